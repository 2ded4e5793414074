/*
 * Checks that page and map texts follow the Accept-Language header through MsgHandler's resource
 * bundles. It also checks that MsgHandler.getString returns the given default when a key or the
 * whole bundle is missing.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class MsgHandlerTest {

	@Before
	public void useTestTopology() {
		WebAppServer.useTopology("topology.xml");
	}

	@Test
	public void nodeDetailPageAskedForInJapaneseShowsJapaneseTexts() throws Exception {
		String page = WebAppServer.get("/ipv6NodeDetail?node=11", "ja-JP", null);
		assertTrue(page.contains("<TITLE>ノード詳細</TITLE>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>名前:</TH><TD>r1</TD>"));
		assertTrue(page.contains("<TH ALIGN=LEFT>デバイス・タイプ:</TH><TD>IPv6 ルータ</TD>"));
		assertTrue(page.contains("<TH>インタフェース</TH><TH>全体ステータス</TH>"));
	}

	@Test
	public void mapAskedForInChineseTakesItsTextsFromTheBundle() throws Exception {
		// Only the labels taken from the bundle are translated; the Status: line of the mouse-over
		// stays in English.
		String map = WebAppServer.get("/appletProxy?view=ipv6MapView&p0=true&p1=&p2=0&p3=true&p4=true", "zh-CN", null);
		assertTrue(map.contains("<mouseOver>h1\n实体名称: h1\n设备类型: IPv6 设备\nStatus: Normal\n"));
		String none = WebAppServer.get("/appletProxy?view=ipv6MapView&p0=false&p1=h1&p2=0&p3=true&p4=true", "zh-CN", null);
		assertTrue(none.contains("<warning title=\"没有要显示的 IPv6 设备\">没有任何 IPv6 对象通过了过滤器(全局范围 和 在特定范围内)。"));
	}

	@Test
	public void missingKeyOrBundleGivesTheDefault() {
		// Key 999 is absent from the Japanese bundle, and a null bundle has no keys, so both calls
		// return the third argument.
		assertEquals("default", MsgHandler.getString(MsgHandler.getResourceBundle(Locale.JAPANESE), 999, "default"));
		assertEquals("default", MsgHandler.getString(null, 7, "default"));
	}

	@Test
	public void englishGetsNoBundle() {
		// English has no bundle at all, so for English every getString call falls back to its
		// default.
		assertNull(MsgHandler.getResourceBundle(Locale.ENGLISH));
	}
}
