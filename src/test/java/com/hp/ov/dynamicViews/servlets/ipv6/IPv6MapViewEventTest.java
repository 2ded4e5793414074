/*
 * Checks that status events sent to the applet proxy update a map that is already open. openMap
 * requests an all-nodes map and keeps its session cookie. event then sends an event number, an
 * object id, status 6 and a change time in vb5 under that cookie, so the proxy can match the event
 * to the map opened in that session. An update comes back inside <update>, and an ignored event
 * gives the empty appletProxy element.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

public class IPv6MapViewEventTest {

	private static final String NO_UPDATE = "<appletProxy>\n</appletProxy>\n";

	@Before
	public void useTestTopology() {
		WebAppServer.useTopology("topology.xml");
	}

	/** Opens the map of all nodes, global or site-local, and returns its session cookie. */
	private static String openMap(boolean global) throws Exception {
		HttpURLConnection c = WebAppServer.connect(
			"/appletProxy?view=ipv6MapView&p0=true&p1=&p2=0&p3=" + global + "&p4=false", null, null);
		assertTrue(WebAppServer.read(c).contains("<netGraph"));
		// This keeps only the name=value pair before the first semicolon, which is the form a
		// Cookie request header takes.
		return c.getHeaderField("Set-Cookie").split(";")[0];
	}

	private static String event(String session, int specificEvent, int ovwId, String vb5) throws Exception {
		return WebAppServer.get("/appletProxy?event=" + specificEvent + "&ovwId=" + ovwId + "&status=6&vb5=" + vb5,
			null, session);
	}

	@Test
	public void globalStatusEventUpdatesTheObjectOnTheMap() throws Exception {
		// Status 6 is rendered as Critical, and a numeric vb5 becomes lastChange unchanged.
		String update = event(openMap(true), 60000374, 11, "1700001234");
		assertTrue(update.contains("<update>\n<object ovwId=\"11\" objId=\"11\" label=\"r1\""));
		assertTrue(update.contains("status=\"6\" statusName=\"Critical\" lastChange=\"1700001234\""));
		assertTrue(update.contains("Status: Critical\n"));
	}

	@Test
	public void eachMapIgnoresTheOtherScopesEventsAndOverallEvents() throws Exception {
		String global = openMap(true);
		// On the global map only 60000374 produces an update, and 60000380 and 60000368 are
		// ignored. On the site-local map it is the other way round: 60000380 updates and 60000374
		// does not.
		assertTrue(event(global, 60000380, 11, "1").endsWith(NO_UPDATE));
		assertTrue(event(global, 60000368, 11, "1").endsWith(NO_UPDATE));
		String site = openMap(false);
		assertTrue(event(site, 60000374, 11, "1").endsWith(NO_UPDATE));
		assertTrue(event(site, 60000380, 11, "1").contains("statusName=\"Critical\""));
	}

	@Test
	public void eventForAnObjectNotOnTheMapIsIgnored() throws Exception {
		assertTrue(event(openMap(true), 60000374, 99, "1").endsWith(NO_UPDATE));
	}

	@Test
	public void changeTimeFallsBackToNowInSeconds() throws Exception {
		long before = System.currentTimeMillis() / 1000;
		// A vb5 that is not a number gives the current time in seconds. The value must therefore
		// fall between the two clock readings taken around the request, each divided by 1000.
		String update = event(openMap(true), 60000374, 11, "not-a-number");
		long after = System.currentTimeMillis() / 1000;
		Matcher m = Pattern.compile("lastChange=\"(\\d+)\"").matcher(update);
		assertTrue(m.find());
		long changed = Long.parseLong(m.group(1));
		assertTrue(changed >= before && changed <= after);
	}
}
