/*
 * Orders interfaces by name using case-sensitive String comparison, so uppercase letters sort
 * before lowercase ones.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosInterface;

import java.util.Comparator;

/**
 * Class to sort interfaces alphabetically
 */
final class SortInterfaces implements Comparator {

	public int compare(Object o1, Object o2) {
		NmosInterface x1 = (NmosInterface) o1;
		NmosInterface x2 = (NmosInterface) o2;
		return x1.getName().compareTo(x2.getName());
	}
}
