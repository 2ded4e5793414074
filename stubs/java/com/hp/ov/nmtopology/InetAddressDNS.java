// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a DNS name; not the real product.
package com.hp.ov.nmtopology;

public class InetAddressDNS {

    private final String name;

    public InetAddressDNS(String name) {
        this.name = name;
    }

    public String getAddressAsString() {
        return name;
    }
}
