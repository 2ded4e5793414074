// Stand-in for the topology console's web framework (com.hp.ov.topology): a map's objects by ovwdb id; not the real product.
package com.hp.ov.topology;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class OvwIdList {

    private final BrowserInfo browserInfo;
    private final Map objects = new LinkedHashMap();

    public OvwIdList(BrowserInfo browserInfo) {
        this.browserInfo = browserInfo;
    }

    public BrowserInfo getBrowserInfo() {
        return browserInfo;
    }

    protected void addDynamicStatusObj(DynamicStatusObj obj) {
        objects.put(Integer.valueOf(obj.getOvwId()), obj);
    }

    public boolean containsOvwId(int ovwId) {
        return objects.containsKey(Integer.valueOf(ovwId));
    }

    /** The object with that ovwdb id, or null. */
    public Object find(int ovwId) {
        return objects.get(Integer.valueOf(ovwId));
    }

    /** One element per object added, in the order added. */
    protected void appendSeenOvwObjectIdsXML(StringBuffer xml, MouseOver mouseOver) {
        for (Iterator it = objects.values().iterator(); it.hasNext();)
            ((DynamicStatusObj) it.next()).appendXML(xml, mouseOver);
    }
}
