// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): the server, holding one topology read from a file; not the real product.
package com.hp.ov.nmtopology;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The topology server: one in-memory topology, read from the file that the system property
 * "topology.file" names. open() answers null when that file can't be read.
 */
public class NmosTopoAPI {

    private static String openedFile;
    private static NmosTopoAPI opened;

    private final Set functionality = new HashSet();
    private final Map nodes = new LinkedHashMap();
    private final Map interfaces = new LinkedHashMap();
    private final Map subnets = new LinkedHashMap();
    private final Map addresses = new LinkedHashMap();

    /** The topology of the file named by "topology.file", read once per file; null if it can't be read. */
    public static synchronized NmosTopoAPI open() {
        String file = System.getProperty("topology.file");
        if (file != null && file.equals(openedFile))
            return opened;
        try {
            opened = new NmosTopoAPI(new File(file));
            openedFile = file;
            return opened;
        } catch (Exception e) {
            System.err.println("topology server: can't read topology file " + file + ": " + e);
            return null;
        }
    }

    private NmosTopoAPI(File file) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(file).getDocumentElement();
        String[] enabled = root.getAttribute("functionality").trim().split("\\s+");
        for (int i = 0; i < enabled.length; i++) {
            if (enabled[i].length() > 0)
                functionality.add(Integer.valueOf(enabled[i]));
        }
        NodeList groups = root.getElementsByTagName("prefixGroup");
        for (int i = 0; i < groups.getLength(); i++) {
            Element g = (Element) groups.item(i);
            NmosSubnet subnet = new NmosSubnet(id(g), text(g, "name"), text(g, "descr"),
                ObjectStatus.parse(g.getAttribute("status")), changed(g));
            subnets.put(subnet.getObjID(), subnet);
        }
        NodeList nodeList = root.getElementsByTagName("node");
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element n = (Element) nodeList.item(i);
            NmosNode node = new NmosNode(id(n), text(n, "name"), text(n, "descr"),
                flag(n, "router"), flag(n, "manageable"), ObjectStatus.parse(n.getAttribute("status")),
                ObjectStatus.parse(n.getAttribute("global")), ObjectStatus.parse(n.getAttribute("site")),
                changed(n));
            nodes.put(node.getObjID(), node);
            NodeList itfs = n.getElementsByTagName("interface");
            for (int j = 0; j < itfs.getLength(); j++)
                readInterface(node, (Element) itfs.item(j));
        }
    }

    private void readInterface(NmosNode node, Element e) {
        NmosInterface itf = new NmosInterface(id(e), text(e, "name"), text(e, "descr"), text(e, "mac"),
            ObjectStatus.parse(e.getAttribute("status")), ObjectStatus.parse(e.getAttribute("global")),
            ObjectStatus.parse(e.getAttribute("site")));
        node.interfaces.put(itf.getObjID(), itf);
        interfaces.put(itf.getObjID(), itf);
        NodeList list = e.getElementsByTagName("address");
        for (int k = 0; k < list.getLength(); k++) {
            Element a = (Element) list.item(k);
            int scope = Integer.parseInt(a.getAttribute("scope"));
            ObjID subnetID = null;
            if (a.getAttribute("prefixGroup").length() > 0) {
                subnetID = new ObjID(Long.parseLong(a.getAttribute("prefixGroup")));
                if (!subnets.containsKey(subnetID))
                    throw new IllegalArgumentException("no prefix group " + subnetID);
            }
            String dns = a.getAttribute("dns").trim();
            MonitoredInetAddressIPv6 address = new MonitoredInetAddressIPv6(addresses.size() + 1,
                a.getAttribute("value"), scope, subnetID, ObjectStatus.parse(a.getAttribute("ping")),
                dns.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(dns.split("\\s+"))));
            addresses.put(address.getAddressID(), address);
            itf.addresses.add(address);
            if (subnetID != null) {
                NmosSubnet subnet = (NmosSubnet) subnets.get(subnetID);
                subnet.endPoints.add(new SubnetEndPoint(node.getObjID(), itf.getObjID(), address.getAddressID()));
                subnet.scope = scope;
            }
        }
    }

    private static long id(Element e) {
        return Long.parseLong(e.getAttribute("id"));
    }

    private static String text(Element e, String attribute) {
        return e.hasAttribute(attribute) ? e.getAttribute(attribute) : null;
    }

    private static Boolean flag(Element e, String attribute) {
        return e.hasAttribute(attribute) ? Boolean.valueOf(e.getAttribute(attribute)) : null;
    }

    private static long changed(Element e) {
        return e.hasAttribute("changed") ? Long.parseLong(e.getAttribute("changed")) : 0;
    }

    public boolean isFunctionalityEnabled(int functionalityNumber) {
        return functionality.contains(Integer.valueOf(functionalityNumber));
    }

    private static Object find(Map objects, ObjID id, String kind) throws NmosTopoAPIException {
        Object o = (id == null) ? null : objects.get(id);
        if (o == null)
            throw new NmosTopoAPIException(NmosTopoAPIException.NOT_FOUND, "no " + kind + " " + id);
        return o;
    }

    public NmosNode getNodeByObjID(ObjID id) throws NmosTopoAPIException {
        return (NmosNode) find(nodes, id, "node");
    }

    public NmosInterface getInterfaceByObjID(ObjID id) throws NmosTopoAPIException {
        return (NmosInterface) find(interfaces, id, "interface");
    }

    public NmosSubnet getSubnetByObjID(ObjID id) throws NmosTopoAPIException {
        return (NmosSubnet) find(subnets, id, "prefix group");
    }

    public InetAddressIPv6 getAddressByObjID(ObjID id) throws NmosTopoAPIException {
        return (InetAddressIPv6) find(addresses, id, "address");
    }

    /** The DNS names of an address, as Strings. */
    public List resolveIPv6ToDNS(ObjID addressID) throws NmosTopoAPIException {
        return new ArrayList(((MonitoredInetAddressIPv6) find(addresses, addressID, "address")).dnsNames);
    }

    /** The keys of the prefix groups that pass the filter. */
    public List getSubnetIDsByFilter(TopoFilter filter, BatchInfo batch) {
        List ids = new ArrayList();
        for (Iterator it = subnets.values().iterator(); it.hasNext();) {
            NmosSubnet subnet = (NmosSubnet) it.next();
            if (filter.passes(subnet.scope))
                ids.add(subnet.getObjID());
        }
        return ids;
    }

    /** The keys of the nodes that have an address that passes the filter. */
    public List getNodeIDsByFilter(TopoFilter filter, BatchInfo batch) {
        List ids = new ArrayList();
        for (Iterator it = nodes.values().iterator(); it.hasNext();) {
            NmosNode node = (NmosNode) it.next();
            for (Iterator a = node.monitoredAddresses().iterator(); a.hasNext();) {
                if (filter.passes(((InetAddressIPv6) a.next()).getScopeType().toInt())) {
                    ids.add(node.getObjID());
                    break;
                }
            }
        }
        return ids;
    }

    /**
     * The keys of the prefix groups within hops steps of the node: step 1 gives the groups that the
     * node has an address in, each further step the groups of the nodes reached. Only groups that
     * pass the filter are counted and walked.
     */
    public List getBoundedSubnetIDs(int hops, NmosNode node, TopoFilter filter, BatchInfo batch) {
        Set found = new LinkedHashSet();
        Set reachedNodes = new HashSet();
        List frontier = new ArrayList();
        frontier.add(node.getObjID());
        for (int step = 0; step < hops && !frontier.isEmpty(); step++) {
            List nextNodes = new ArrayList();
            for (Iterator n = frontier.iterator(); n.hasNext();) {
                NmosNode reached = (NmosNode) nodes.get(n.next());
                reachedNodes.add(reached.getObjID());
                for (Iterator a = reached.monitoredAddresses().iterator(); a.hasNext();) {
                    ObjID subnetID = ((MonitoredInetAddressIPv6) a.next()).getSubnetID();
                    NmosSubnet subnet = (NmosSubnet) subnets.get(subnetID);
                    if (subnet == null || !filter.passes(subnet.scope) || !found.add(subnetID))
                        continue;
                    for (Iterator e = subnet.endPoints.iterator(); e.hasNext();) {
                        ObjID next = ((SubnetEndPoint) e.next()).getNodeID();
                        if (!reachedNodes.contains(next) && !nextNodes.contains(next))
                            nextNodes.add(next);
                    }
                }
            }
            frontier = nextNodes;
        }
        return new ArrayList(found);
    }
}
