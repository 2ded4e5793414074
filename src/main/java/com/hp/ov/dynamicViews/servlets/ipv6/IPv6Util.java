package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.AspectFactory;
import com.hp.ov.nmtopology.BaseAspectFactoryImpl;
import com.hp.ov.nmtopology.InetAddressDNS;
import com.hp.ov.nmtopology.InetAddressIPv6;
import com.hp.ov.nmtopology.MonitoredIPv6Aspect;
import com.hp.ov.nmtopology.NmosEntity;
import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.nmtopology.ObjID;
import com.hp.ov.nmtopology.ObjectStatus;
import com.hp.ov.nmtopology.SubnetEndPoint;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.NMOSTopologyAPI;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps topology lookups for the IPv6 views, with text localized for the caller's browser.
 */
public class IPv6Util {
	// global NMS functions encapsulated in this API interface.
	private NMOSTopologyAPI nmosTopologyAPI;

	/* AspectFactory is the core class to request new aspects */
	private AspectFactory asFac;

	private BrowserInfo browserInfo = null;

	/**
	 * The topology API handle is opened first, because the aspect factory is built from it.
	 */
	public IPv6Util(BrowserInfo browserInfo) {
		this.browserInfo = browserInfo;
		this.browserInfo.getResourceBundle();
		nmosTopologyAPI = new NMOSTopologyAPI(this.browserInfo.getBrowserLocale());
		if (Debug.isDbg()) {
			// handle of OV topology doc instance
			Debug.debug("handle is " + nmosTopologyAPI.getHandle());
		}
		// Every aspect this class looks up goes through this factory, so it shares the handle of
		// nmosTopologyAPI.
		asFac = new BaseAspectFactoryImpl(nmosTopologyAPI.getHandle());
	}

	/**
	 * Returns the unique nodes referenced by the end points of the prefix group.
	 * End points whose node can't be retrieved are skipped.
	 *
	 * @param pg NmosSubnet of interest
	 * @return collection of nodes in the prefix group, or null if it has no end points
	 *
	 * @throws  NmosTopoAPIException on database errors
	 */
	public List getNodesInPrefixGroup(NmosSubnet pg) throws NmosTopoAPIException {
		NmosNode node_tmp = null;
		// get aggregated address ranges
		List endPts = pg.getSubnetEndPoints();
		// A null list returns null rather than an empty list, so callers must check for null
		// before iterating.
		if (endPts == null) {
			if (Debug.isDbg()) {
				Debug.debug("no end points in prefix group " + pg.getName());
			}
			return null;
		}

		List listNodes = new LinkedList();

		// iterate through aggregated address ranges
		for (Iterator nodeIter = endPts.iterator(); nodeIter.hasNext();) {
			SubnetEndPoint elem = (SubnetEndPoint) nodeIter.next();
			// get associated node (if any) from end point 
			ObjID nodeID = elem.getNodeID();
			try {
				// get reference to node object
				node_tmp = nmosTopologyAPI.getNodeByObjID(nodeID);
			} catch (NmosTopoAPIException mae) {
				// Database errors propagate; any other lookup failure only drops this end point.
				if (isDatabaseException(mae))
					throw mae;
				node_tmp = null;
				continue;  // Don't let an invalid reference disrupt the rest of the method.
			}
			// Several end points can point at the same node, so the contains check keeps each node
			// once. On a LinkedList this check is linear, so the loop is quadratic in the number
			// of nodes.
			if (null != node_tmp) {
				// if we don't already have it, add the node to our list
				if (!listNodes.contains(node_tmp)) {
					listNodes.add(node_tmp);
				}
			}
		}
		if (Debug.isDbg()) {
			Debug.debug(listNodes.size() + " unique nodes in prefix group " + pg.getName());
		}
		return listNodes;
	}

	/**
	 * Return the scope of this prefix group, taken from the address of its
	 * first end point. Returns 0 if it can't be determined.
	 * @param pg NmosSubnet of interest
	 * @return int
	 * @throws NmosTopoAPIException on database errors
	 */
	public int getScope(NmosSubnet pg) throws NmosTopoAPIException {
		// get aggregated address ranges
		List endPts = pg.getSubnetEndPoints();
		// Only the first end point is read, so the scope assumes all end points in the group share
		// one scope.
		if (endPts != null && endPts.size() > 0) {
			// get pointer to first address range
			SubnetEndPoint elem = (SubnetEndPoint) endPts.get(0);
			// get reference to address
			ObjID addressID = elem.getAddressID();
			try {
				// The cast assumes the address is IPv6; a different type would throw
				// ClassCastException, which is not caught here.
				InetAddressIPv6 v6 = (InetAddressIPv6) nmosTopologyAPI.getAddressByObjID(addressID);
				// convert scope to enumeration type
				return v6.getScopeType().toInt();
			} catch (NmosTopoAPIException mae) {
				if (isDatabaseException(mae))
					throw mae;
			}
		}
		// Zero is reached on no end points or a non-database lookup failure, and getLocalizedScope
		// maps it to "Unknown".
		return 0;
	}

	/**
	 * Scope codes 3, 2 and 1 map to message ids 44, 45 and 46; any other value maps to 47.
	 */
	public String getLocalizedScope(int scope) {
		String localizedScope = null;
		if (scope == 3) {
			localizedScope = MsgHandler.getString(browserInfo.getResourceBundle(), 44, "Global");
		} else if (scope == 2) {
			localizedScope = MsgHandler.getString(browserInfo.getResourceBundle(), 45, "Site Local");
		} else if (scope == 1) {
			localizedScope = MsgHandler.getString(browserInfo.getResourceBundle(), 46, "Link Local");
		} else {
			localizedScope = MsgHandler.getString(browserInfo.getResourceBundle(), 47, "Unknown");
		}
		return localizedScope;
	}

	public String getLocalizedScope(NmosSubnet pg) throws NmosTopoAPIException {
		int scope = getScope(pg);
		return getLocalizedScope(scope);
	}

	private MonitoredIPv6Aspect getMonitoredV6Aspect(NmosEntity e) {
		MonitoredIPv6Aspect v6aspect = null;
		// When the entity does not carry the aspect, null is returned and the status getters pass
		// that null on.
		if (asFac.isAspectValid(e, "MonitoredIPv6Aspect"))
			v6aspect = (MonitoredIPv6Aspect) asFac.createAspect(e, "MonitoredIPv6Aspect");
		return v6aspect;
	}

	/**
	 * Returns null when the entity has no monitored IPv6 aspect.
	 */
	public ObjectStatus getEntityGlobalStatus(NmosEntity e) {
		MonitoredIPv6Aspect v6aspect = getMonitoredV6Aspect(e);
		ObjectStatus myStatus = null;
		if (v6aspect != null) {
			myStatus = v6aspect.getGlobalStatus();
		}
		return myStatus;
	}

	public ObjectStatus getEntitySiteLocalStatus(NmosEntity e) {
		MonitoredIPv6Aspect v6aspect = getMonitoredV6Aspect(e);
		ObjectStatus myStatus = null;
		if (v6aspect != null) {
			myStatus = v6aspect.getSiteLocalStatus();
		}
		return myStatus;
	}

	/**
	 * Returns null both when the aspect is missing and when the lookup throws.
	 */
	public List getMonitoredIPv6Addresses(NmosEntity e) {
		MonitoredIPv6Aspect v6aspect = getMonitoredV6Aspect(e);
		try {
			return (v6aspect != null) ? v6aspect.getMonitoredIPv6Addresses() : null;
		} catch (NmosTopoAPIException mae) {
			return null;
		}
	}

	/*
	 * Returns the DNS names the address resolves to, one per line,
	 * or an empty string if none are found.
	 */
	protected String getDnsName(ObjID addressID) throws NmosTopoAPIException {
		String allNames = "";
		// resolve network addresses to device names
		List dnsNameObs = null;
		try {
			// A non-database failure leaves dnsNameObs null and yields an empty string.
			dnsNameObs = nmosTopologyAPI.resolveIPv6ToDNS(addressID);
		} catch (NmosTopoAPIException mae) {
			if (isDatabaseException(mae))
				throw mae;
		}
		if (null != dnsNameObs) {
			for (Iterator iterdnsNams = dnsNameObs.iterator(); iterdnsNams.hasNext();) {
				InetAddressDNS dnsObj = (InetAddressDNS) iterdnsNams.next();
				// Every name, the last included, ends with a newline, so two names give "a\nb\n".
				allNames += dnsObj.getAddressAsString() + "\n";
			} // next dns names
			return allNames;
		} else {
			return allNames;
		}
	}

	/**
	 * Returns null when the node has no capabilities, so no device type is guessed.
	 */
	public String getDeviceType(NmosNode node_tmp) {
		String devType = null;
		if (null == node_tmp.getCapabilities())
			return null;
		// capabilities are present, so look at attributes to derive device type
		boolean bRouter = node_tmp.isRouter();
		boolean bManageable = node_tmp.isManageable();
		// A manageable router maps to id 48, an unmanageable router to 49, and any non-router to
		// 50.
		if (bRouter && bManageable) // routing node convention
			devType = browserInfo.getString(48, "IPv6 Router");
		else { // some other node convention
			if (bRouter) {
				devType = browserInfo.getString(49, "Unknown Router");
			} else {
				devType = browserInfo.getString(50, "IPv6 Device");
			}
		}
		return devType;
	}

	public NMOSTopologyAPI getNmosTopologyApi() {
		return nmosTopologyAPI;
	}

	public BrowserInfo getBrowserInfo() {
		return browserInfo;
	}

    public boolean isDatabaseException(NmosTopoAPIException mae) {
        // Status codes listed here count as database errors and are rethrown by callers; every
        // other code is swallowed as a bad reference.
        int exState = mae.getAPIStatus().getStatus();
        if ((exState == 1) || (exState == 8)
            || (exState == 9) || (exState == 15)
            || (exState == 16) || (exState == 17)
            || (exState == 18) || (exState == 20)
            || (exState == 21)
            ) return true;
        return false;
    }
}
