// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an object's key; not the real product.
package com.hp.ov.nmtopology;

/**
 * The server's key of a node, interface, address or prefix group. Nodes, interfaces and prefix
 * groups are keyed by their ovwdb id; addresses get a number of their own when the topology loads.
 */
public class ObjID {

    private final long value;

    public ObjID(long value) {
        this.value = value;
    }

    public long getLongValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }

    public boolean equals(Object o) {
        return (o instanceof ObjID) && ((ObjID) o).value == value;
    }

    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return getStringValue();
    }
}
