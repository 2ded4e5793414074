// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a query filter; not the real product.
package com.hp.ov.nmtopology;

/**
 * A field left unset matches everything. Every address and prefix group this server holds is an
 * IPv6 (IP level 6) address pool (address type 2).
 */
public class TopoFilter {

    private IPv6ScopeType scopeType;
    private IPLevel ipLevel;
    private AddressType addressType;

    public void setV6ScopeType(IPv6ScopeType scopeType) {
        this.scopeType = scopeType;
    }

    public void setIPLevel(IPLevel ipLevel) {
        this.ipLevel = ipLevel;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    /** Whether an address or prefix group of this scope passes. */
    boolean passes(int scope) {
        return (scopeType == null || scopeType.toInt() == scope)
            && (ipLevel == null || ipLevel.toInt() == 6)
            && (addressType == null || addressType.toInt() == 2);
    }
}
