/*
 * Common base for message actions that both encode to bytes and implement the message action
 * model.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.action.MessageAction;

public abstract class TPMessageAction implements TPEncodable, MessageAction {
	
}
