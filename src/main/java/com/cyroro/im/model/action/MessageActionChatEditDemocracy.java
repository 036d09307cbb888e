/*
 * Democracy-setting action with a boxed Boolean, so null is possible besides true and false.
 */
package com.cyroro.im.model.action;

public interface MessageActionChatEditDemocracy extends MessageAction {

    Boolean getDemocracy();
}
