// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an IPv6 scope (3 global, 2 site-local, 1 link-local); not the real product.
package com.hp.ov.nmtopology;

public class IPv6ScopeType {

    private final int value;

    public IPv6ScopeType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
