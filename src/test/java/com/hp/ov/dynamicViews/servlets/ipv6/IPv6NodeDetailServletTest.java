/*
 * Checks the IPv6 node detail page, its error and disabled pages, and IPv6Util.getDeviceType.
 * Pages come from the embedded web app reading topology.xml, except in the last test, which
 * switches to disabled.xml; the @Before method switches back before each test.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.NMOSTopologyAPI;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class IPv6NodeDetailServletTest {

	@Before
	public void useTestTopology() {
		WebAppServer.useTopology("topology.xml");
	}

	@Test
	public void showsTitleTableThenOneRowPerInterfaceSortedByName() throws Exception {
		String page = WebAppServer.get("/ipv6NodeDetail?node=11");
		assertTrue(page.contains("<TH ALIGN=LEFT>Name:</TH><TD>r1</TD>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>Description:</TH><TD>r1.test</TD>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>Device Type:</TH><TD>IPv6 Router</TD>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>Overall Status:</TH><TD><FONT COLOR=\"#00A000\">Normal</FONT></TD>"));
		// Each interface row has a linked name followed by three status cells, and for b1 the last
		// cell is a dash. Row a1 must come before b1, which means rows are sorted by interface
		// name, not by id (22 is a1, 21 is b1).
		int a1 = page.indexOf("<TR><TD><A HREF=\"/topology/ipv6InterfaceDetail?itf=22\" TARGET=_self>a1</A></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#C0A000\">Warning</FONT></CENTER></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#C0A000\">Warning</FONT></CENTER></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#E08000\">Minor</FONT></CENTER></TD></TR>");
		int b1 = page.indexOf("<TR><TD><A HREF=\"/topology/ipv6InterfaceDetail?itf=21\" TARGET=_self>b1</A></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#00A000\">Normal</FONT></CENTER></TD>"
			+ "<TD><CENTER><FONT COLOR=\"#00A000\">Normal</FONT></CENTER></TD><TD><CENTER> - </CENTER></TD></TR>");
		assertTrue(a1 > 0 && b1 > a1);
	}

	@Test
	public void deviceTypeComesFromRouterAndManageableAndIsNullWithoutCapabilities() throws Exception {
		IPv6Util util = new IPv6Util(new BrowserInfo(Locale.ENGLISH, null));
		NMOSTopologyAPI api = util.getNmosTopologyApi();
		// The three strings come from the router and manageable flags of nodes 11, 12 and 13. Node
		// 15 carries neither flag, so getCapabilities is null and getDeviceType returns null,
		// which the page shows as a dash.
		assertEquals("IPv6 Router", util.getDeviceType(api.getNodeByOvwDbId(11)));
		assertEquals("Unknown Router", util.getDeviceType(api.getNodeByOvwDbId(12)));
		assertEquals("IPv6 Device", util.getDeviceType(api.getNodeByOvwDbId(13)));
		assertNull(util.getDeviceType(api.getNodeByOvwDbId(15)));
		assertTrue(WebAppServer.get("/ipv6NodeDetail?node=15").contains("<TH ALIGN=LEFT>Device Type:</TH><TD>-</TD>"));
	}

	@Test
	public void mistakesGetTheirOwnPage() throws Exception {
		assertTrue(WebAppServer.get("/ipv6NodeDetail?node=").contains(
			"<P><B>You must specify an argument for the IPv6 Node Detail view.</B></P>"));
		assertTrue(WebAppServer.get("/ipv6NodeDetail?node=99").contains(
			"<P><B>IPv6 Node <I>99</I> is not in the IPv6 topology.</B></P>"));
	}

	@Test
	public void disabledFunctionalityGivesTheFailurePageAndNoTable() throws Exception {
		// NmosTopoAPI.open rereads only when the file name changes, so this switch takes effect on
		// the next request. The page must then give the failure message and no table at all.
		WebAppServer.useTopology("disabled.xml");
		String page = WebAppServer.get("/ipv6NodeDetail?node=11");
		assertTrue(page.contains("This view is not enabled in the topology server."));
		assertFalse(page.contains("<TABLE"));
	}
}
