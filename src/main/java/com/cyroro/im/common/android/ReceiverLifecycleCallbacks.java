package com.cyroro.im.common.android;

/**
 * Callbacks for receivers, registered using {@link LifecycleApplication#addReceiverCallbacks(ReceiverLifecycleCallbacks)}
 */
public interface ReceiverLifecycleCallbacks {

}
