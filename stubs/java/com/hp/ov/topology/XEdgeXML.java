// Stand-in for the topology console's web framework (com.hp.ov.topology): edges of a map; not the real product.
package com.hp.ov.topology;

public final class XEdgeXML {

    private XEdgeXML() {
    }

    /** One element for an edge between two map objects, by their ovwdb ids. */
    public static void appendEdgeNoPorts(StringBuffer xml, BrowserInfo browserInfo, int fromOvwId, int toOvwId) {
        xml.append("<edge from=\"").append(fromOvwId).append("\" to=\"").append(toOvwId).append("\"/>\n");
    }
}
