/*
 * Marker subtype of internal peer with no methods; signed channels extend it.
 */
package com.cyroro.im.model.peer;

public interface MultiPeer extends InternalPeer {
}
