/*
 * Lets a value encode itself to bytes whose length size() predicts exactly.
 */
package com.cyroro.im.db;

import com.cyroro.im.db.peer.TPEncodingException;

/**
 * A value stored in a BLOB column: size() is the exact byte count that encodeObject() writes.
 */
public interface TPEncodable {

    int size();

    byte[] encodeObject() throws TPEncodingException;
}
