/*
 * Wraps topology nodes and prefix groups in status-bearing objects and registers each one with the
 * inherited id list. Every wrapper and the mouse-over used for XML output share the one browser
 * info given at construction. Node status comes from the scope passed in by the caller, and
 * getTopoXML writes the seen object ids into a new buffer.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.nmtopology.ObjectStatus;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.MouseOver;
import com.hp.ov.topology.OvwIdList;
import com.hp.ov.topology.Topology;

public class IPv6Topology
    extends OvwIdList {

    private BrowserInfo browserInfo;
    
    public IPv6Topology(BrowserInfo browParm) {
        super(browParm);
        browserInfo = browParm;
    }

    protected IPv6Node addTopoDumpableNode(NmosNode node, String topoCategory, int scope,
    	    String deviceType, IPv6Util v6util) {
    	   
        // get status based on subnet scope (3 = global, otherwise site local)
        ObjectStatus objectStatus = null;
        // Only scope 3 selects global status; every other value, including 2 or 0, falls back to
        // site-local status.
        if (scope == 3) { 
        	objectStatus = v6util.getEntityGlobalStatus(node);
        }
        else {
        	objectStatus = v6util.getEntitySiteLocalStatus(node);
        }

        // get numeric status to use from ObjectStatus
        int statusToUse;
        // A node with no status object is still registered, with status number 2, rather than
        // skipped.
        if (objectStatus == null) {
            statusToUse = 2;
        }
        else {
            statusToUse = Topology.getPolledStatusNum(node, objectStatus);
        }
        
        if (Debug.isInfo()) Debug.info("IPv6 addTopoDumpableNode() objectStatus:" + objectStatus + " statusNum:" + statusToUse);
        
        IPv6Node dumpNode = new IPv6Node(node, browserInfo, topoCategory, statusToUse, deviceType);
        // The wrapper is both registered and returned, so callers can keep working with the same
        // object.
        addDynamicStatusObj(dumpNode);
        return dumpNode;
    }

    protected void addTopoDumpablePrefixGroup(NmosSubnet subnet, String topoCategory,  String scope) {
    	IPv6PrefixGroup prefixGroup = new IPv6PrefixGroup(subnet, browserInfo, topoCategory, scope); 
        addDynamicStatusObj(prefixGroup);
    }

    protected StringBuffer getTopoXML() {
        MouseOver mouseOver = browserInfo.createMouseOver();
        StringBuffer xml = new StringBuffer();
        appendSeenOvwObjectIdsXML( xml, mouseOver );
        return xml;
    }
}
