// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an IPv6 address; not the real product.
package com.hp.ov.nmtopology;

public class InetAddressIPv6 {

    private final String address;
    private final IPv6ScopeType scopeType;

    InetAddressIPv6(String address, int scope) {
        this.address = address;
        this.scopeType = new IPv6ScopeType(scope);
    }

    public String getAddressAsString() {
        return address;
    }

    public IPv6ScopeType getScopeType() {
        return scopeType;
    }
}
