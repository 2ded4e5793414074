// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an IP level (6 for IPv6); not the real product.
package com.hp.ov.nmtopology;

public class IPLevel {

    private final int value;

    public IPLevel(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
