/*
 * Adapter contract exposing a click listener hook and its data source.
 */
package com.cyroro.im.sharedmedia;

public interface SharedMediaAdapter {

    void setListener(SharedMediaAdapterListener listener);

    SharedMediaDataSource getDataSource();

}
