/*
 * Checks the IPv6 interface detail page and the IPv6Util helpers behind it. Pages are fetched from
 * the embedded web app, which reads topology.xml, and the tests match fragments of the returned
 * HTML. Row order is checked by comparing indexOf positions, so a missing row gives -1 and fails
 * the test. The util tests build IPv6Util directly with an English BrowserInfo and look nodes up
 * by their ovwdb id.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ov.nmtopology.MonitoredInetAddressIPv6;
import com.hp.ov.topology.BrowserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class IPv6InterfaceDetailServletTest {

	/**
	 * This runs before every test because other tests point the JVM-wide topology.file property at
	 * other files, such as disabled.xml or partial.xml, and the web app runs in this same JVM.
	 */
	@Before
	public void useTestTopology() {
		WebAppServer.useTopology("topology.xml");
	}

	@Test
	public void showsTitleTableThenOneRowPerAddressSortedByAddress() throws Exception {
		String page = WebAppServer.get("/ipv6InterfaceDetail?itf=21");
		assertTrue(page.contains("<TH ALIGN=LEFT>Name:</TH><TD>b1</TD>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>MAC Address:</TH><TD>00:00:00:00:00:21</TD>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>Description:</TH><TD>to core</TD>"));
		String group = "<TD>Global</TD><TD><A HREF=\"/topology/prefixGroup?prefixId=31\" TARGET=_self>Core</A></TD>";
		// Both rows share the Global scope and the link to prefix group 31, which is labelled by
		// its description, Core. The first address lists its two DNS names joined by a comma and
		// <BR>. The second address has no DNS names, so it gets a centred dash.
		int first = page.indexOf("<TR><TD>2001:db8:a::1</TD><TD><CENTER><FONT COLOR=\"#E08000\">Minor</FONT></CENTER></TD>"
			+ group + "<TD>r1.test, <BR>\nr1b.test</TD></TR>");
		int second = page.indexOf("<TR><TD>2001:db8:a::2</TD><TD><CENTER><FONT COLOR=\"#00A000\">Normal</FONT></CENTER></TD>"
			+ group + "<TD><CENTER> - </CENTER></TD></TR>");
		// Testing first > 0 rather than >= 0 also rejects -1. Testing second > first proves the
		// rows are sorted by address text, so ::1 comes before ::2.
		assertTrue(first > 0 && second > first);
	}

	@Test
	public void linkLocalAddressHasADashForStatusAndPrefixGroup() throws Exception {
		assertTrue(WebAppServer.get("/ipv6InterfaceDetail?itf=22").contains(
			"<TR><TD>fe80::1</TD><TD><CENTER> - </CENTER></TD><TD>Link Local</TD><TD><CENTER> - </CENTER></TD>"));
	}

	@Test
	public void prefixGroupWithoutDescriptionIsLabelledByItsName() throws Exception {
		// Group 33 has no description, so its link text falls back to its name, Core. The Global
		// rows above link group 31 by its description, which is also Core.
		assertTrue(WebAppServer.get("/ipv6InterfaceDetail?itf=23").contains(
			"<A HREF=\"/topology/prefixGroup?prefixId=33\" TARGET=_self>Core</A>"));
	}

	@Test
	public void localizedScopeHasFourOutcomes() {
		IPv6Util util = new IPv6Util(new BrowserInfo(Locale.ENGLISH, null));
		assertEquals("Global", util.getLocalizedScope(3));
		assertEquals("Site Local", util.getLocalizedScope(2));
		assertEquals("Link Local", util.getLocalizedScope(1));
		assertEquals("Unknown", util.getLocalizedScope(0));
	}

	@Test
	public void sortAddressesOrdersByAddressText() throws Exception {
		IPv6Util util = new IPv6Util(new BrowserInfo(Locale.ENGLISH, null));
		List addresses = util.getMonitoredIPv6Addresses(util.getNmosTopologyApi().getNodeByOvwDbId(11));
		Collections.sort(addresses, new SortAddresses());
		// This is plain string order: digits sort before letters, so the 2001: addresses come
		// first, and fe80 comes before fec0 because '8' < 'c'.
		String[] expected = { "2001:db8:a::1", "2001:db8:a::2", "2001:db8:b::1", "fe80::1", "fec0::1" };
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], ((MonitoredInetAddressIPv6) addresses.get(i)).getAddressAsString());
	}

	@Test
	public void mistakesGetTheirOwnPage() throws Exception {
		assertTrue(WebAppServer.get("/ipv6InterfaceDetail?itf=").contains(
			"<P><B>You must specify an argument for the IPv6 Interface Detail view.</B></P>"));
		assertTrue(WebAppServer.get("/ipv6InterfaceDetail?itf=99").contains(
			"<P><B>IPv6 Interface <I>99</I> is not in the IPv6 topology.</B></P>"));
		assertTrue(WebAppServer.get("/ipv6InterfaceDetail?itf=26").contains(
			"No detailed data available for this object"));
	}
}
