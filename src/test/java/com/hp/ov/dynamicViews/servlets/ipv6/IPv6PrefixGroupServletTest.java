/*
 * Checks the prefix group page, looked up by prefixName or by prefixId, and
 * IPv6Util.getNodesInPrefixGroup. The page starts with a form whose select lists every group
 * label, then a table about the chosen group, then one row for each node and interface with an
 * address in the group.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.topology.BrowserInfo;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class IPv6PrefixGroupServletTest {

	@Before
	public void useTestTopology() {
		WebAppServer.useTopology("topology.xml");
	}

	@Test
	public void showsComboBoxTitleTableThenNodesAndTheirInterfacesInTheGroup() throws Exception {
		String page = WebAppServer.get("/prefixGroup?prefixName=Edge");
		// The options are in alphabetical label order, and the requested one is SELECTED. Core
		// appears twice because group 31's description and group 33's name are both Core.
		assertTrue(page.contains("<FORM METHOD=POST ACTION=\"/topology/prefixGroup\"><SELECT NAME=\"prefixName\">"
			+ "<OPTION VALUE=\"Core\">Core</OPTION><OPTION VALUE=\"Core\">Core</OPTION>"
			+ "<OPTION VALUE=\"Edge\" SELECTED>Edge</OPTION><OPTION VALUE=\"Site\">Site</OPTION></SELECT>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>Name:</TH><TD>Edge</TD></TR>\n"
			+ "<TR><TH ALIGN=LEFT>Prefix:</TH><TD>2001:db8:b::/64</TD></TR>\n"
			+ "<TR><TH ALIGN=LEFT>Scope:</TH><TD>Global</TD></TR>\n"
			+ "<TR><TH ALIGN=LEFT>Status:</TH><TD><FONT COLOR=\"#E08000\">Minor</FONT></TD>"));
		// Row r1 must come before r2, so node rows are sorted by node name. Each row links the
		// node and shows its status and device type, then one of its interfaces in the group with
		// that interface's status and address.
		int r1 = page.indexOf("<TR><TD><A HREF=\"/topology/ipv6NodeDetail?node=11\" TARGET=_self>r1</A></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#00A000\">Normal</FONT></CENTER></TD><TD>IPv6 Router</TD>"
			+ "<TD><A HREF=\"/topology/ipv6InterfaceDetail?itf=22\" TARGET=_self>a1</A></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#C0A000\">Warning</FONT></CENTER></TD><TD>2001:db8:b::1</TD></TR>");
		// Only the start of r2's row is matched: its Major status, its Unknown Router type and its
		// link to interface e0.
		int r2 = page.indexOf("<TR><TD><A HREF=\"/topology/ipv6NodeDetail?node=12\" TARGET=_self>r2</A></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#E04000\">Major</FONT></CENTER></TD><TD>Unknown Router</TD>"
			+ "<TD><A HREF=\"/topology/ipv6InterfaceDetail?itf=23\" TARGET=_self>e0</A></TD>");
		assertTrue(r1 > 0 && r2 > r1);
	}

	@Test
	public void descriptionMatchWinsOverNameMatch() throws Exception {
		// Group 33 is named "Core" and comes first; group 31's description is "Core".
		assertTrue(WebAppServer.get("/prefixGroup?prefixName=Core").contains(
			"<TH ALIGN=LEFT>Prefix:</TH><TD>2001:db8:a::/64</TD>"));
	}

	@Test
	public void idPathShowsThatGroupEvenWithoutDescription() throws Exception {
		// The Name row shows the group's description and the Prefix row shows its name. Group 33
		// is named Core and has no description, so it gets a dash and Core.
		String page = WebAppServer.get("/prefixGroup?prefixId=33");
		assertTrue(page.contains("<TH ALIGN=LEFT>Name:</TH><TD>-</TD></TR>\n"
			+ "<TR><TH ALIGN=LEFT>Prefix:</TH><TD>Core</TD>"));
		assertTrue(page.contains("<A HREF=\"/topology/ipv6NodeDetail?node=12\" TARGET=_self>r2</A>"));
		// An id missing from the topology gets its own message page.
		assertTrue(WebAppServer.get("/prefixGroup?prefixId=99").contains(
			"<P><B>Prefix Group <I>99</I> is not in the IPv6 topology.</B></P>"));
	}

	@Test
	public void nodesInPrefixGroupAreKeptOnceAndThoseTheTopologyLacksAreSkipped() throws Exception {
		IPv6Util util = new IPv6Util(new BrowserInfo(Locale.ENGLISH, null));
		NmosSubnet core = util.getNmosTopologyApi().getSubnetByOvwDbId(31);
		// Group 31 gives r1 and then h1, each node once, in the order of the group's end points.
		List nodes = util.getNodesInPrefixGroup(core);
		assertEquals(2, nodes.size());
		assertEquals("r1", ((NmosNode) nodes.get(0)).getName());
		assertEquals("h1", ((NmosNode) nodes.get(1)).getName());

		// After the switch, only r1 comes back, so a node the new topology cannot find is skipped
		// instead of failing the call. The subnet object core still comes from the first file.
		WebAppServer.useTopology("partial.xml");
		nodes = new IPv6Util(new BrowserInfo(Locale.ENGLISH, null)).getNodesInPrefixGroup(core);
		assertEquals(1, nodes.size());
		assertEquals("r1", ((NmosNode) nodes.get(0)).getName());
	}
}
