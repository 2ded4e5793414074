/*
 * Resolves numeric message ids to localized text, and returns the caller's default whenever the
 * bundle is absent or lacks the key.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler {

	public static String getString(ResourceBundle res, int id, String defstr) {
		if (res == null)
			return defstr;
		try {
			return res.getString(id + "");
		} catch (Exception e) {
		}
		return defstr;
	}

	public static ResourceBundle getResourceBundle(Locale locale) {
		if (locale == null)
			locale = Locale.getDefault();
		String lang = locale.getLanguage();
		// English gets no bundle, so every lookup for it falls back to the built-in default
		// strings.
		if (lang.equals("en"))
			return null;
		try {
			return ResourceBundle.getBundle("com.hp.ov.dynamicViews.servlets.ipv6.dynamicViewsServletsIpv6Res", locale);
		} catch (Exception e) {
		}
		return null;
	}
}
