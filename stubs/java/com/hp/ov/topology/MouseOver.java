// Stand-in for the topology console's web framework (com.hp.ov.topology): a map object's mouse-over text; not the real product.
package com.hp.ov.topology;

/**
 * Lines of text shown over a map object: a title, then label and value pairs, the labels taken from
 * the view's texts.
 */
public class MouseOver {

    final BrowserInfo browserInfo;
    private final StringBuffer text = new StringBuffer();

    MouseOver(BrowserInfo browserInfo) {
        this.browserInfo = browserInfo;
    }

    public void appendTitle(String title) {
        appendLine(title);
    }

    public void appendPair(int labelId, String defaultLabel, String value) {
        appendLine(browserInfo.getString(labelId, defaultLabel) + ": " + (value == null ? "-" : value));
    }

    void appendLine(String line) {
        if (text.length() > 0)
            text.append('\n');
        text.append(line);
    }

    void clear() {
        text.setLength(0);
    }

    public String toString() {
        return text.toString();
    }
}
