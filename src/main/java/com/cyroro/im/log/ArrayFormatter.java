/*
 * Turns array arguments into readable text before they reach a formatter.
 */
package com.cyroro.im.log;

import java.util.Arrays;

public class ArrayFormatter {
	
	/**
	 * Rewrites args in place, so the caller's array sees the change: short, int, long and object
	 * arrays become Arrays.toString text (int[]{1, 2} becomes "[1, 2]"), while other types and a
	 * null args are left as they are.
	 */
	public static void formatArrays(Object... args) {
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				if (args[i] instanceof short[]) {
					args[i] = Arrays.toString(((short[])args[i]));
				} else if (args[i] instanceof int[]) {
					args[i] = Arrays.toString(((int[])args[i]));
				} else if (args[i] instanceof long[]) {
					args[i] = Arrays.toString(((long[])args[i]));
				} else if (args[i] instanceof Object[]) {
					args[i] = Arrays.toString(((Object[])args[i]));
				}
			}
		}
	}

}
