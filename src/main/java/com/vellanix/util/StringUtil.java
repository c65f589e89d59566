package com.vellanix.util;

/**
 * String helpers shared by the report classes.
 */
public class StringUtil {

	/**
	 * The string form of pobjValue, or pstrDefault when pobjValue is null.
	 */
	public static String nvl(Object pobjValue, String pstrDefault) {
		if (pobjValue == null)
			return pstrDefault;
		return pobjValue.toString();
	}
}
