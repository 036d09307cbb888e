/*
 * Internal peer identified by a boxed long id and a boxed integer rid.
 */
package com.cyroro.im.model.peer;

public interface SinglePeer extends InternalPeer {

    Long getId();

    Integer getRid();

}
