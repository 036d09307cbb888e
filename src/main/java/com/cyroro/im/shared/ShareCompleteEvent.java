/*
 * Empty marker type with no fields or methods, carrying no data.
 */
package com.cyroro.im.shared;

public class ShareCompleteEvent {
}
