/*
 * Abstract Timber.Tree that adds nothing, so concrete subclasses still implement Timber's log
 * method.
 */
package com.cyroro.im.log.timber.custom;

import timber.log.Timber;

public abstract class CustomTree extends Timber.Tree {
}
