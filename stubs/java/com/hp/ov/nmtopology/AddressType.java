// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an address type (2 for an address pool); not the real product.
package com.hp.ov.nmtopology;

public class AddressType {

    private final int value;

    public AddressType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
