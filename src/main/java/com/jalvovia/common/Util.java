/*
 * Tells whether a string is null or has no characters.
 */
package com.jalvovia.common;

public class Util {
	
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
}
