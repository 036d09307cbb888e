/*
 * Contract for an object that holds shared data items and can clear them.
 */
package com.cyroro.im.shared.interfaces;

import java.util.ArrayList;

public interface SharedDataHolder {
	void clear();

	ArrayList<BaseSharedData> getSharedData();
}
