// Stand-in for the topology console's web framework (com.hp.ov.topology): HTML helpers of the views; not the real product.
package com.hp.ov.topology;

import com.hp.ov.nmtopology.ObjectStatus;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Detail page URLs, request parameters, tables, statuses and forms.
 */
public final class HtmlUtil {

    private static final String CONTEXT = "/topology";

    /** A color for each status number of ObjectStatus. */
    private static final String[] STATUS_COLORS = {
        "#808080", "#00A000", "#4080FF", "#C0A000", "#E08000", "#E04000", "#E00000"
    };

    private HtmlUtil() {
    }

    public static String getNodeDetailUrl(int ovwId) {
        return CONTEXT + "/ipv6NodeDetail?node=" + ovwId;
    }

    public static String getItfDetailUrl(int ovwId) {
        return CONTEXT + "/ipv6InterfaceDetail?itf=" + ovwId;
    }

    public static String getPGViewUrl(int ovwId) {
        return CONTEXT + "/prefixGroup?prefixId=" + ovwId;
    }

    /** The request parameter, or "" where the request has none. */
    public static String getNonNullParm(HttpServletRequest req, String parmName) {
        String value = req.getParameter(parmName);
        return (value == null) ? "" : value;
    }

    public static String getBRtag() {
        return "<BR>";
    }

    public static String startTable() {
        return "<TABLE BORDER=1 CELLPADDING=3>\n";
    }

    public static String endTable() {
        return "</TABLE>\n";
    }

    /** Rows of a heading and its value, each row a two-element list. */
    public static String fillTitle(ArrayList titleData) {
        StringBuffer html = new StringBuffer();
        for (Iterator it = titleData.iterator(); it.hasNext();) {
            ArrayList row = (ArrayList) it.next();
            html.append("<TR><TH ALIGN=LEFT>").append(row.get(0)).append("</TH><TD>")
                .append(cell(row.get(1))).append("</TD></TR>\n");
        }
        return html.toString();
    }

    public static String createColumnHeadings(String[] headings) {
        StringBuffer html = new StringBuffer("<TR>");
        for (int i = 0; i < headings.length; i++)
            html.append("<TH>").append(headings[i]).append("</TH>");
        return html.append("</TR>\n").toString();
    }

    /** Data rows, each row a list of cells. */
    public static String fillTable(ArrayList rows) {
        StringBuffer html = new StringBuffer();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            ArrayList row = (ArrayList) it.next();
            html.append("<TR>");
            for (Iterator c = row.iterator(); c.hasNext();)
                html.append("<TD>").append(cell(c.next())).append("</TD>");
            html.append("</TR>\n");
        }
        return html.toString();
    }

    /** A cell's HTML; a line break in its text becomes a break on the page. */
    private static String cell(Object value) {
        return String.valueOf(value).replaceAll("\n", getBRtag() + "\n");
    }

    /** A status number as colored text, centered when it goes in a table cell. */
    public static String getHtmlStatus(BrowserInfo browserInfo, int status, boolean inTableCell) {
        int shown = ObjectStatus.isValid(status) ? status : ObjectStatus.UNKNOWN;
        String html = "<FONT COLOR=\"" + STATUS_COLORS[shown] + "\">" + ObjectStatus.getName(shown) + "</FONT>";
        return inTableCell ? "<CENTER>" + html + "</CENTER>" : html;
    }

    /** A form with a submit button that posts an empty parameter. */
    public static String getFormButtonHTML(String label, String parmName, String action, boolean newWindow) {
        return startForm(action, newWindow) + "<INPUT TYPE=HIDDEN NAME=\"" + escape(parmName) + "\" VALUE=\"\">"
            + "<INPUT TYPE=SUBMIT VALUE=\"" + escape(label) + "\"></FORM>\n";
    }

    /** A form with a combo box of the items, the selected one marked, and a submit button. */
    public static String getFormComboButtonHTML(String label, String parmName, String[] items, String action,
                                                String selected, boolean newWindow) {
        StringBuffer html = new StringBuffer(startForm(action, newWindow));
        html.append("<SELECT NAME=\"").append(escape(parmName)).append("\">");
        for (int i = 0; i < items.length; i++) {
            html.append("<OPTION VALUE=\"").append(escape(items[i])).append('"');
            if (items[i].equals(selected))
                html.append(" SELECTED");
            html.append('>').append(escape(items[i])).append("</OPTION>");
        }
        html.append("</SELECT> <INPUT TYPE=SUBMIT VALUE=\"").append(escape(label)).append("\"></FORM>\n");
        return html.toString();
    }

    private static String startForm(String action, boolean newWindow) {
        return "<FORM METHOD=POST ACTION=\"" + escape(action) + "\"" + (newWindow ? " TARGET=_blank" : "") + ">";
    }

    /** Text made safe for HTML and XML, in content and in quoted attributes. */
    static String escape(String s) {
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
