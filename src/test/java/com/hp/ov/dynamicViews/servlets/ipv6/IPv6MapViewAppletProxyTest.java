/*
 * Checks the XML that the applet proxy returns for the IPv6 map view, requested with
 * view=ipv6MapView and positional parameters p0 to p4. The map helper builds the query. p0 says
 * whether the map covers all nodes, p1 names the starting node, p2 is the hop count, p3 is always
 * true here (the event test uses it to choose the global map over the site-local one) and p4 asks
 * for end nodes. Assertions match object, edge, error and warning fragments of the netGraph
 * document.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class IPv6MapViewAppletProxyTest {

	@Before
	public void useTestTopology() {
		WebAppServer.useTopology("topology.xml");
	}

	/** The global map, of all nodes where startNode is null. */
	private static String map(String startNode, int hops, boolean showEndNodes) throws Exception {
		// With a null start node, p0 is "true" and p1 is empty; otherwise p0 is "false" and p1
		// carries the name. For example, map("h1", 1, false) gives
		// p0=false&p1=h1&p2=1&p3=true&p4=false.
		return WebAppServer.get("/appletProxy?view=ipv6MapView&p0=" + (startNode == null) + "&p1="
			+ (startNode == null ? "" : startNode) + "&p2=" + hops + "&p3=true&p4=" + showEndNodes);
	}

	@Test
	public void allNodesGlobalMapShowsGlobalGroupsAndRoutersWithTheirEdges() throws Exception {
		// With all nodes and no end nodes, the map holds prefix groups 31, 32 and 33 and routers
		// r1 and r2. It leaves out group 34 and the end node h1.
		String xml = map(null, 0, false);
		assertTrue(xml.contains("<netGraph layout=\"CIRCULAR\">"));
		assertTrue(xml.contains("<object ovwId=\"31\" objId=\"31\" label=\"2001:db8:a::/64\" descr=\"Core\" "
			+ "category=\"Network:GlobalV6\" url=\"/topology/prefixGroup?prefixId=31\" status=\"1\" statusName=\"Normal\" "
			+ "lastChange=\"1700000000\" special=\"false\"><mouseOver>2001:db8:a::/64\nEntity Name: 2001:db8:a::/64\n"
			+ "Scope: Global\nStatus: Normal\n"));
		assertTrue(xml.contains("<object ovwId=\"11\" objId=\"11\" label=\"r1\" descr=\"r1\" category=\"Connector:V6\" "
			+ "url=\"/topology/ipv6NodeDetail?node=11\" status=\"1\" statusName=\"Normal\" lastChange=\"1700000000\" "
			+ "special=\"false\"><mouseOver>r1\nEntity Name: r1\nDevice Type: IPv6 Router\n#Interfaces: 2\n"));
		// The category of r2 is Connector:Unknown rather than Connector:V6, in line with its
		// Unknown Router device type in the node detail test.
		assertTrue(xml.contains("label=\"r2\" descr=\"r2\" category=\"Connector:Unknown\""));
		assertTrue(xml.contains("ovwId=\"32\"") && xml.contains("ovwId=\"33\""));
		// The two edges from r1 appear on consecutive lines, to group 31 and then to group 32.
		assertTrue(xml.contains("<edge from=\"11\" to=\"31\"/>\n<edge from=\"11\" to=\"32\"/>"));
		assertTrue(xml.contains("<edge from=\"12\" to=\"33\"/>"));
		assertFalse(xml.contains("ovwId=\"34\""));
		assertFalse(xml.contains("label=\"h1\""));
	}

	@Test
	public void hopsBoundTheGroupsShown() throws Exception {
		// Starting from h1, one hop reaches group 31 and router 11 but not group 32. Two hops add
		// group 32 and router 12, while group 33 is still left out.
		String oneHop = map("h1", 1, false);
		assertTrue(oneHop.contains("ovwId=\"31\"") && oneHop.contains("ovwId=\"11\""));
		assertFalse(oneHop.contains("ovwId=\"32\""));
		String twoHops = map("h1", 2, false);
		assertTrue(twoHops.contains("ovwId=\"32\"") && twoHops.contains("ovwId=\"12\""));
		assertFalse(twoHops.contains("ovwId=\"33\""));
	}

	@Test
	public void endNodesManageableOrNotAreDevicesShownOnlyWhenAskedForOrRequested() throws Exception {
		// With p4 true, end nodes appear as Device:V6 objects, and n0 shows a dash for its device
		// type and Unknown for its status.
		String all = map(null, 0, true);
		assertTrue(all.contains("label=\"h1\" descr=\"h1\" category=\"Device:V6\""));
		assertTrue(all.contains("label=\"h2\" descr=\"h2\" category=\"Device:V6\""));
		assertTrue(all.contains("<mouseOver>n0\nEntity Name: n0\nDevice Type: -\nStatus: Unknown\n"));
		// The starting node, whose detail link is node 13, is drawn even though p4 is false, and
		// it is the object marked special="true".
		String requested = map("h1", 1, false);
		assertTrue(requested.contains("url=\"/topology/ipv6NodeDetail?node=13\" status=\"1\" statusName=\"Normal\" "
			+ "lastChange=\"1700000000\" special=\"true\""));
	}

	@Test
	public void unknownStartingNodeAndPrefixGroupNameGetTheirErrors() throws Exception {
		// Each case gets its own message: an unknown name, a name that matches a prefix group
		// instead of a node, and a zero hop count. With zero hops nothing is within range, so a
		// warning replaces the map.
		assertTrue(map("zz", 1, false).contains("<error>Node zz not found in IPv6 topology.</error>"));
		assertTrue(map("2001:db8:b::/64", 1, false).contains("<error>2001:db8:b::/64 is not an IPv6 node.</error>"));
		assertTrue(map("h1", 0, false).contains("<warning title=\"No IPv6 Devices to Display\">"
			+ "No IPv6 objects passed filters (Global Scope and Within Specified Range)."));
	}
}
