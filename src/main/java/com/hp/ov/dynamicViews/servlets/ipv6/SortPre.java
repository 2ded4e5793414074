/*
 * Orders plain strings with String.compareTo; any element that is not a String throws
 * ClassCastException.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import java.util.Comparator;

/**
 * Class to sort strings alphabetically
 */
final class SortPre implements Comparator {

	public int compare(Object o1, Object o2) {
		String x1 = (String) o1;
		String x2 = (String) o2;
		int n = x1.compareTo(x2);
		return n;
	}
}
