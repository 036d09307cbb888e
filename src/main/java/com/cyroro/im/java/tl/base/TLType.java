package com.cyroro.im.java.tl.base;

/**
 * Interface for all java TL representation classes
 * It describes serialization-deserialization routines
 */
public interface TLType {
    /**
     * Calculate serialized size for type without boxed constructor id
     * @return size in bytes
     */
    int bareSize();

    /**
     * Calculate serialized size for type
     * @param boxed if set to true, boxed constructor id size will be taken as well
     * @return size in bytes
     */
    int size(boolean boxed);

    /**
     * Calculate serialized size for type with boxed constructor id
     * @return size in bytes
     */
    int boxedSize();

    /**
     * Writes to writer object with boxed constructor id
     */
    void write(Writer writer) throws EncodingException;

    /**
     * Writes to writer object
     * @param boxed if set to true, boxed constructor id will be out as well
     */
    void write(Writer writer, boolean boxed) throws EncodingException;

    /**
     * @return serialized object representation as byte array
     */
    byte[] toBytes() throws EncodingException;
}
