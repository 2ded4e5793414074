// Stand-in for the topology console's web framework (com.hp.ov.topology): what a view knows of the browser; not the real product.
package com.hp.ov.topology;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The browser's locale and the view's texts for it (null for the English defaults).
 */
public class BrowserInfo {

    private final Locale locale;
    private final ResourceBundle resourceBundle;

    public BrowserInfo(Locale locale, ResourceBundle resourceBundle) {
        this.locale = locale;
        this.resourceBundle = resourceBundle;
    }

    public Locale getBrowserLocale() {
        return locale;
    }

    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    /** The bundle's text for the key that is the id in decimal, else the default. */
    public String getString(int id, String defaultText) {
        if (resourceBundle == null)
            return defaultText;
        try {
            return resourceBundle.getString(String.valueOf(id));
        } catch (MissingResourceException e) {
            return defaultText;
        }
    }

    public MouseOver createMouseOver() {
        return new MouseOver(this);
    }

    /** A date and time in the browser's locale, for seconds since 1970. */
    public String getLocaleTime_tDateStr(long epochSecs) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale)
            .format(new Date(epochSecs * 1000));
    }
}
