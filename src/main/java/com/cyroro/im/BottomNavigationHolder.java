/*
 * Lets a host hide or show its bottom navigation on request.
 */
package com.cyroro.im;

public interface BottomNavigationHolder {
	void hideBottomNavigation();

	void showBottomNavigation();
}
