package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.MonitoredInetAddressIPv6;

import java.util.Comparator;

/*
 *  Class to sort monitored IPv6 addresses by their address string 
 */
final class SortAddresses implements Comparator {

    /**
     * Orders by address string, which is lexicographic and not numeric.
     */
    public int compare(Object o1, Object o2) {
        MonitoredInetAddressIPv6 x1 = (MonitoredInetAddressIPv6) o1;
        MonitoredInetAddressIPv6 x2 = (MonitoredInetAddressIPv6) o2;
        return x1.getAddressAsString().compareTo(x2.getAddressAsString());
    }


}
