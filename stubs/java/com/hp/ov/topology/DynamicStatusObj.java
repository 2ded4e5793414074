// Stand-in for the topology console's web framework (com.hp.ov.topology): an object on a map; not the real product.
package com.hp.ov.topology;

import com.hp.ov.nmtopology.ObjID;
import com.hp.ov.nmtopology.ObjectStatus;

/**
 * A map object by its ovwdb id: label, category, URL of its page, status (ObjectStatus's numbering),
 * last status change in seconds since 1970, and whether it is flagged special.
 */
public abstract class DynamicStatusObj {

    private final int ovwId;
    private final ObjID objID;
    private final String label;
    private final String descr;
    private final String category;
    private final String url;
    private int status;
    private long lastChangeSecs;
    private boolean special;

    public DynamicStatusObj(int ovwId, ObjID objID, String label, String descr, String category, String url) {
        this.ovwId = ovwId;
        this.objID = objID;
        this.label = label;
        this.descr = descr;
        this.category = category;
        this.url = url;
    }

    public int getOvwId() {
        return ovwId;
    }

    public String getLabel() {
        return label;
    }

    public void initializeStatus(int status, long lastChangeSecs) {
        this.status = status;
        this.lastChangeSecs = lastChangeSecs;
    }

    /** A new status from an event, changed at the given seconds since 1970. */
    public void updateStatus(int status, int changeTimeSecs) {
        initializeStatus(status, changeTimeSecs);
    }

    public void flagAsSpecial() {
        special = true;
    }

    /** Subclasses add their lines first, then call this for the status lines. */
    public void appendMouseOver(MouseOver m) {
        m.appendLine("Status: " + ObjectStatus.getName(status));
        m.appendLine("Last Status Change: " + m.browserInfo.getLocaleTime_tDateStr(lastChangeSecs));
    }

    /** One element for this object, with its mouse-over text. */
    void appendXML(StringBuffer xml, MouseOver m) {
        m.clear();
        appendMouseOver(m);
        xml.append("<object ovwId=\"").append(ovwId)
            .append("\" objId=\"").append(objID)
            .append("\" label=\"").append(text(label))
            .append("\" descr=\"").append(text(descr))
            .append("\" category=\"").append(text(category))
            .append("\" url=\"").append(text(url))
            .append("\" status=\"").append(status)
            .append("\" statusName=\"").append(ObjectStatus.getName(status))
            .append("\" lastChange=\"").append(lastChangeSecs)
            .append("\" special=\"").append(special)
            .append("\"><mouseOver>").append(text(m.toString())).append("</mouseOver></object>\n");
    }

    private static String text(String s) {
        return (s == null) ? "" : HtmlUtil.escape(s);
    }
}
