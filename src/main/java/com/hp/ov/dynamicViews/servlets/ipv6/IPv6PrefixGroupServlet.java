package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.AddressType;
import com.hp.ov.nmtopology.BatchInfo;
import com.hp.ov.nmtopology.IPLevel;
import com.hp.ov.nmtopology.NmosInterface;
import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.nmtopology.ObjID;
import com.hp.ov.nmtopology.ObjectStatus;
import com.hp.ov.nmtopology.SubnetEndPoint;
import com.hp.ov.nmtopology.TopoFilter;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.HtmlUtil;
import com.hp.ov.topology.NMOSTopologyAPI;
import com.hp.ov.topology.Topology;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Servlet for the prefix group table: a title block for one IPv6 prefix group, then one row per
 * interface of each node in it, with a combo box to pick another group.
 */
public class IPv6PrefixGroupServlet extends IPv6DynamicViewServlet {
	
	public IPv6PrefixGroupServlet() {
		super("prefixgroup", "prefixGroup");
	}
    
	
    /**
     * Each lookup step writes its own error page and returns when the topology exception is a
     * database error; other topology exceptions are swallowed and the page carries on with what it
     * has.
     */
    protected void createHtmlPage(HttpServletRequest request, PrintWriter out, IPv6Topology topology, IPv6Util v6Util) {

    	BrowserInfo browInfo  = v6Util.getBrowserInfo();
    	if (!checkEnabledFunctionalityOrFail(6, v6Util.getNmosTopologyApi(), out, browInfo)) {
    		return;
    	}
        NMOSTopologyAPI topoAPI = v6Util.getNmosTopologyApi();
        String title = getTitle(browInfo);
        
        // get parm values from request
        // prefix group value is contained in a combo box, with the text/label value being the descr.  if descr is null, then the name
        NmosSubnet currentPreGroup = null;
        String prefixGroupName = getParmValue(request, "prefixName" );
        String prefixGroupId = getParmValue(request, "prefixId");
        // An id that resolves wins over the name parameter: the group's description, or its name
        // where it has none, replaces the name so the combo box preselects the matching entry.
        if (prefixGroupId != null && prefixGroupId.length() > 0) {
        	currentPreGroup = getPrefixById(prefixGroupId, topoAPI);
        	if (currentPreGroup != null) {
        		prefixGroupName = (currentPreGroup.getDescr() != null) ? currentPreGroup.getDescr() : currentPreGroup.getName();
        	} 
        	else {
        		// When the id does not resolve and no name was given, the id itself is used as the
        		// name, so the not-in-topology message still shows what was asked for.
        		if (prefixGroupName.length() == 0) prefixGroupName = prefixGroupId;
        	}
        }
        
        String choiceOptions = null;
        
        try {
            choiceOptions = getPrefixGroupChoiceHTML(prefixGroupName, v6Util, topoAPI, browInfo);
        } catch (NmosTopoAPIException e) {
            if (v6Util.isDatabaseException(e)) {
                outputH1AndDatabaseError(out, title, null, e, v6Util.getBrowserInfo());
                return;
            }
        }

        // first find the prefix group
        // check parms
        if ((prefixGroupName.length() == 0 ) && (prefixGroupId.length() == 0)) {
        	outputH1ControlsAndError(out, title, choiceOptions, 
        			MsgHandler.getString(browInfo.getResourceBundle(), 34, "You must specify a prefix group for Prefix Group Table."), browInfo);        	
        	return;
        }
                

        // get the prefix group
        if (currentPreGroup == null) {
        	try {
    			currentPreGroup = getPrefixGroupByParmValue(prefixGroupName, v6Util, topoAPI);
        	} catch (NmosTopoAPIException e) {
        		if (v6Util.isDatabaseException(e)) {
        			outputH1AndDatabaseError(out, title, null, e, v6Util.getBrowserInfo());
        			return;
        		}
        	}
        }
        if (currentPreGroup == null) {
        	outputH1AndObjNotInTopologyError(out, title, choiceOptions, 
        			MsgHandler.getString(browInfo.getResourceBundle(), 14, "Prefix Group"), prefixGroupName, null, browInfo);
        	return;
        }
        
        // The table is appended after the toolbar and written in one println, so a database error
        // in the contents yields an error page instead of a half-written table.
        StringBuffer buff = getH1TitleAndToolbarWithControlsHTML(choiceOptions, browInfo);
        try {
            String html = getPrefixGroupContents(currentPreGroup, v6Util, browInfo, topoAPI);
            buff.append(html);
        } catch (NmosTopoAPIException e) {
            if (v6Util.isDatabaseException(e)) {
                outputH1AndDatabaseError(out, title, null, e, v6Util.getBrowserInfo());
                return;
            }
        }
        
        // writing it all out
        out.println(buff.toString());
    }



	public String getTitle(BrowserInfo browInfo) {
		return browInfo.getString(35, "Prefix Groups");
	}


	// get name, prefix, Scope, status

	private ArrayList makeTitleData(NmosSubnet pregroup, IPv6Util v6Util, int size, BrowserInfo browInfo) throws NmosTopoAPIException {

		ArrayList dataList = new ArrayList(size);
		// Order must match the headings in makeTitle: description under "Name:", name under
		// "Prefix:", then scope and status.
		String value = ((pregroup.getDescr() != null) ? escapeHtml(pregroup.getDescr()) : IPv6DynamicViewServlet.getDashTitle());
		dataList.add(value);
		value = ((pregroup.getName() != null) ? escapeHtml(pregroup.getName()) : IPv6DynamicViewServlet.getDashTitle());
		dataList.add(value);

		// Scope
		value = null;
		try {
			value = v6Util.getLocalizedScope(pregroup);
		} catch (NmosTopoAPIException e) { 
			// Non-database errors leave the scope as a dash instead of failing the page.
			if (v6Util.isDatabaseException(e)) throw e;
		}
		if (value == null) value = IPv6DynamicViewServlet.getDashTitle();
		dataList.add(value);

		// status

		ObjectStatus status = pregroup.getV6OverallStatus();
		if (status == null) {
			value = IPv6DynamicViewServlet.getDashTitle();
		}
		else {
			// The false flag is passed for the title status; table cells pass true.
			value = HtmlUtil.getHtmlStatus(browInfo, Topology.getPolledStatusNum(pregroup, status), false);
		}
		dataList.add(value);
		return(dataList);
	}

	private ArrayList makeTitle(NmosSubnet pregroup, IPv6Util v6Util, BrowserInfo browInfo) throws NmosTopoAPIException {

		// name, prefix, scope, status
        String[] headings = { 
        		MsgHandler.getString(browInfo.getResourceBundle(), 7, "Name:"),
				MsgHandler.getString(browInfo.getResourceBundle(), 36, "Prefix:"),
				MsgHandler.getString(browInfo.getResourceBundle(), 37, "Scope:"),
				MsgHandler.getString(browInfo.getResourceBundle(), 38, "Status:")
			};
        
        ArrayList dataFields = null;
        try {
        	// A swallowed non-database error leaves dataFields null for makeTitleArrayList.
        	dataFields = makeTitleData(pregroup, v6Util, headings.length, browInfo);
        } 
        catch (NmosTopoAPIException e) {
        	if (v6Util.isDatabaseException(e)) { 
        		throw e;
        	}
        }
        
        ArrayList titleTableData = makeTitleArrayList(headings, dataFields);
        
        return(titleTableData);
	}

	
	// Returns an ArrayList of ArrayLists.  Each element in the outer ArrayList has one interface and its native addresses.
	// it's possible though that there may be no  interfaces in this ArrayList
	//
	private ArrayList processInterfaces(NmosSubnet pregroup, NmosNode node, IPv6Util v6Util, BrowserInfo browInfo, NMOSTopologyAPI topoAPI) throws NmosTopoAPIException {

		// now go through the interfaces
		Map interfaceIdTointerfaceMap = node.getInterfaces();
		if (Debug.isInfo()) Debug.info("size of process interfaces is " + interfaceIdTointerfaceMap.size());
		ArrayList toReturn = new ArrayList();

		// find the available incident SubnetEndPoints
		List subnetEndPoints = pregroup.getSubnetEndPoints();


		int pregroupScope = 0;
		try {
			// Scope is read once per node; 3 selects global status, 2 site-local status, anything
			// else leaves the interface status as a dash.
			pregroupScope = v6Util.getScope(pregroup);
		} catch (NmosTopoAPIException e) {
			if (v6Util.isDatabaseException(e)) {
				throw e;
			}
		}

		Iterator interfaceItr = interfaceIdTointerfaceMap.values().iterator();
		while (interfaceItr.hasNext()) {
			NmosInterface nmosinterface = (NmosInterface) interfaceItr.next();

			ArrayList aRow = null;
			
			// status and addresses
			String statusHtml = IPv6DynamicViewServlet.getDash();
			String ipAddressesString = "";
			
			// Every endpoint is checked against the interface; if several match, each rebuilds the
			// row and only the last one is kept, while addresses and status accumulate across
			// them.
			Iterator endPointItr = subnetEndPoints.iterator();
			while (endPointItr.hasNext()) {


				// The separator is chosen before the address is fetched, so addresses after the
				// first are joined with a comma and line break.
				String separator = "";
				if (ipAddressesString.length() > 0) separator = ", \n";
				SubnetEndPoint endpoint = (SubnetEndPoint) endPointItr.next();
				ObjectStatus objectStatus = null;
				if (nmosinterface.getObjID().equals(endpoint.getIFID())) {
					// scope 3 = global, 2 = site local
					if (pregroupScope == 3) {
						objectStatus = v6Util.getEntityGlobalStatus(nmosinterface);
					}
					else if (pregroupScope == 2) {
						objectStatus = v6Util.getEntitySiteLocalStatus(nmosinterface);
					}
					if (objectStatus != null) {
						statusHtml = HtmlUtil.getHtmlStatus(browInfo, Topology.getPolledStatusNum(nmosinterface, objectStatus), true);
					}
					String htmlStr = "<A HREF=\"" + HtmlUtil.getItfDetailUrl(nmosinterface.getNNMObjectID()) +
						"\" TARGET=_self>" +
						escapeHtml(nmosinterface.getName()) + "</A>";

					// process ipv6 addresses.  get all addresses for each endpoint, but they should only have one. get each address one at a time, so
					// that if there's an exception, you can respond by not displaying that IP address, but the others for this interface will show up
					try {
						String ipAddress = topoAPI.getAddressByObjID(endpoint.getAddressID()).getAddressAsString();
						if (ipAddress != null && ipAddress.length() > 0) {
							if (ipAddressesString != null && ipAddressesString.length() > 0) {
								ipAddressesString = ipAddressesString + separator;
							}
							ipAddressesString = ipAddressesString + ipAddress;
						}
					} catch (Throwable t) {
						Debug.error("Got error " + t.toString() + " processing v6 addresses for " + nmosinterface.getName());
						// ignore, and continue loop
					}
					if ((ipAddressesString == null) || (ipAddressesString.length() <= 0)) {
						ipAddressesString = IPv6DynamicViewServlet.getDash();
					}
					
					// this aRow ArrayList represents a row in a table
					aRow = new ArrayList();
					aRow.add(htmlStr);
					aRow.add(statusHtml);
					aRow.add(ipAddressesString);
				}
			}
			// add the element in toReturn
			if (aRow != null) toReturn.add(aRow);
		}	
		return(toReturn);
	}
	
	
	
	

	/**
	 * Returns null when the group has no nodes, otherwise one row per matching interface with six
	 * cells each, matching the headings in getPrefixGroupContents.
	 */
	private ArrayList makeContentData(NmosSubnet pregroup, IPv6Util v6Util, BrowserInfo browInfo, NMOSTopologyAPI topoAPI) throws NmosTopoAPIException {

		// to be returned - headers are node name, node status, device type, interface, interface status, ip v6 address
		// node name, node status, and device type could repeat.  the number of rows would correspond to the number of interfaces connected to the ip v6 prefix group
	    // node name, node status, device type columns would be blank for additional interface rows (not the first row)

		// get the nodes associated with the Prefix group
		List nodes = null;
		try {
			nodes = v6Util.getNodesInPrefixGroup(pregroup);
		} catch (NmosTopoAPIException e) {
			if (v6Util.isDatabaseException(e)) throw e;
		}

		
		// check for no nodes
		if (nodes == null || nodes.size() == 0) {
			return( null );
		}

		// Nodes are sorted by their natural ordering so the table order is stable between
		// requests.
		Collections.sort(nodes);
		ArrayList resultsAL = new ArrayList();
		
		if (Debug.isInfo()) Debug.info("number of nodes in prefix group " + pregroup.getName() + " is " + nodes.size());

		Iterator itr = nodes.iterator();
		while (itr.hasNext()) {
			ArrayList aRow = null;
			
			NmosNode node = (NmosNode) itr.next();
			
			// get the status - depends on the prefix group scope
			int pregroupScope = 0;
			try {
				pregroupScope = v6Util.getScope(pregroup);
			} catch (NmosTopoAPIException e) {
				if (v6Util.isDatabaseException(e)) throw e;
			}

			ObjectStatus objectStatus = null;
			String statusHtml;
			// scope 3 = global, 2 = site local
			if (pregroupScope == 3) {
				objectStatus = v6Util.getEntityGlobalStatus(node);
			}
			else if (pregroupScope == 2) {
				objectStatus = v6Util.getEntitySiteLocalStatus(node);
			}
			// now get device type
			String deviceType = v6Util.getDeviceType(node);
			if (deviceType == null || deviceType.length() == 0) deviceType = IPv6DynamicViewServlet.getDash();
				
			// processInterfaces returns an ArrayList of ArrayLists.  Each element in the outer ArrayList has one interface and its native addresses.
			// it's possible though that there may be no  interfaces in this ArrayList
			ArrayList interfaceElts = processInterfaces(pregroup, node, v6Util, browInfo, topoAPI);
			
			if (Debug.isInfo()) Debug.info("number of interfaces in node " + node.getName() + " is " + interfaceElts.size());
			
			// Only the first interface row of a node carries the node link, status and device
			// type; later rows get three empty cells so the node appears grouped.
			if (interfaceElts != null && interfaceElts.size() > 0 ) {
				
				// resultsAL is an ArrayList containg all the rows for the table.
				for (int i = 0; i < interfaceElts.size(); i++) {
					aRow = new ArrayList();

					String nodeName = node.getName();
					if (nodeName == null || nodeName.length() == 0) nodeName = node.getDescr();
					String nodeHtml;
					if (nodeName == null) {
						nodeHtml = IPv6DynamicViewServlet.getDash();
					}
					else {
						nodeHtml = "<A HREF=\"" + HtmlUtil.getNodeDetailUrl(node.getNNMObjectId()) + 
							"\" TARGET=_self>" + 
		                    escapeHtml(nodeName) + "</A>";
					}
					
					if (i == 0) {
						
						// node, node status and device type cells only filled for the first entry in the interfaceElts ArrayList
						aRow.add(nodeHtml);
						if (objectStatus !=null) {
							statusHtml = HtmlUtil.getHtmlStatus(browInfo, Topology.getPolledStatusNum(node, objectStatus), true);
						}
						else {
							statusHtml = IPv6DynamicViewServlet.getDash();
						}
						aRow.add(statusHtml);
						aRow.add(deviceType);
					}
					else {
						aRow.add("");
						aRow.add("");
						aRow.add("");
					}
					ArrayList cells = (ArrayList) interfaceElts.get(i);
					for (int j = 0; j < cells.size(); j++) {
						aRow.add(cells.get(j));
					}
					resultsAL.add(aRow);
				}
			}
			
			
			// the node does not contain any interfaces with mathcing SubnetEndPoints
			else {
				aRow = new ArrayList();
				String nodeName = node.getName();
				if (nodeName == null || nodeName.length() == 0) nodeName = node.getDescr();
				String nodeHtml;
				if (nodeName == null) {
					nodeHtml = IPv6DynamicViewServlet.getDash();
				}
				else {
					nodeHtml = "<A HREF=\"" + HtmlUtil.getNodeDetailUrl(node.getNNMObjectId()) + 
						"\" TARGET=_self>" + 
	                    escapeHtml(nodeName) + "</A>";
				}
				
				// data as columns is nodeName, status, device type, and a dash for the three interface columns
				aRow.add(nodeHtml);
				// Unlike the interface rows, the status here is formatted even when objectStatus
				// is null; an empty result falls back to a dash.
				statusHtml = HtmlUtil.getHtmlStatus(browInfo, Topology.getPolledStatusNum(node, objectStatus), true);
				if (statusHtml == null || statusHtml.length() == 0) statusHtml = IPv6DynamicViewServlet.getDash();
				aRow.add(statusHtml);
				aRow.add(deviceType);
				aRow.add(IPv6DynamicViewServlet.getDash());
				aRow.add(IPv6DynamicViewServlet.getDash());
				aRow.add(IPv6DynamicViewServlet.getDash());
				// one entry in the rows ArrayList per row in the table
				resultsAL.add(aRow);
			}
		}
		return(resultsAL);
	}


     // Content of the page for a prefix group
	private String getPrefixGroupContents(NmosSubnet pregroup, IPv6Util v6Util, BrowserInfo browInfo, NMOSTopologyAPI topoAPI ) throws NmosTopoAPIException {

        String[] headings = {
            	MsgHandler.getString(browInfo.getResourceBundle(), 39, "Node Name"),
            	MsgHandler.getString(browInfo.getResourceBundle(), 40, "Node Status"),
            	MsgHandler.getString(browInfo.getResourceBundle(), 24, "Device Type"),
            	MsgHandler.getString(browInfo.getResourceBundle(), 29, "Interface"),
            	MsgHandler.getString(browInfo.getResourceBundle(), 41, "Interface Status"),
            	MsgHandler.getString(browInfo.getResourceBundle(), 42, "IPv6 Address(es)")
        };

        ArrayList title = makeTitle(pregroup, v6Util, browInfo);
        ArrayList data = makeContentData(pregroup, v6Util, browInfo, topoAPI);
        String html = makeHtml(title, data, headings, browInfo);
        
		return(html);
		
	}

	/**
	 * Option labels use the description, falling back to the name, so a selected value posted back
	 * as prefixName matches what getPrefixGroupByParmValue compares against.
	 */
	private String getPrefixGroupChoiceHTML(String descOfSelectedItem, IPv6Util v6Util, NMOSTopologyAPI topoAPI, BrowserInfo browInfo)  throws NmosTopoAPIException {
	
		// combo box choice list contains the prefix group descriptions, sorted
		
		// get prefix groups - all subnets that have an IPLevel that is ipv6 and addresstype pool
		List itemList = null;
		try {
			TopoFilter topoFilter = new TopoFilter();
			topoFilter.setIPLevel(new IPLevel(6));
			// IP level 6 with address type 2 is the filter that selects prefix groups among
			// subnets; getPrefixGroupByParmValue uses the same filter.
			topoFilter.setAddressType(new AddressType(2));
			itemList = topoAPI.getSubnetIDsByFilter(topoFilter, new BatchInfo());
		} catch (NmosTopoAPIException e) {
			if (Debug.isInfo()) Debug.info("a nmostopoapi exception was thrown");
			if (v6Util.isDatabaseException(e)) {
				if (Debug.isInfo()) Debug.info(" and it's a database error");
				throw e;
			}
		}

		// With no prefix groups a plain Show button is returned in place of the combo box.
		if (itemList == null || itemList.size() == 0) {
			Debug.warning("Didn't get any prefix groups");
			return (HtmlUtil.getFormButtonHTML(browInfo.getString(43, "Show"), "prefixName", "/topology/prefixGroup", false));
		}

		String [] labels = new String[itemList.size()];
		if (Debug.isInfo()) Debug.info("number of prefix groups is " + itemList.size());
		
		int index = 0;
		Iterator itr = itemList.iterator();
		while (itr.hasNext()) {
			ObjID subnetId = (ObjID) itr.next();
			NmosSubnet aSubnet = null;
			try {
				aSubnet = topoAPI.getSubnetByObjID(subnetId);
			} catch (NmosTopoAPIException e) {
				if (Debug.isInfo()) Debug.printStackTraceForStatus("a nmostopoapi exception was thrown", e);
				if (v6Util.isDatabaseException(e)) {
					throw e;
				}
			}
			// a group that could not be loaded is left out of the combo box
			if (aSubnet == null) continue;
			// get string description, and put in array
			if (aSubnet.getDescr() != null ) {
				labels[index] = aSubnet.getDescr();
			}
			else {
				labels[index] = aSubnet.getName();
			}
			index++;
		}
		if (index < labels.length) labels = Arrays.copyOf(labels, index);
		
		// Sorted with SortPre so the combo box lists groups in a fixed order regardless of
		// retrieval order.
		Arrays.sort(labels, new SortPre());
		
	    return (HtmlUtil.getFormComboButtonHTML(browInfo.getString(43, "Show"), "prefixName", labels,
                "/topology/prefixGroup",
                descOfSelectedItem, false));
		
	}



	/**
	 * Returns null when the filter query fails or returns nothing; topology errors while loading
	 * an individual subnet propagate to the caller.
	 */
	private NmosSubnet getPrefixGroupByParmValue(String prefixgroupName, IPv6Util v6Util, NMOSTopologyAPI topoAPI)  throws NmosTopoAPIException {
		
		// a description match wins; otherwise the last name match is returned
		boolean didMatch = false;
		NmosSubnet aSubnet = null;
		NmosSubnet matchingSubnet = null;
		TopoFilter topoFilter = null;
		List itemList = null;
		try {
			topoFilter = new TopoFilter();
			topoFilter.setIPLevel(new IPLevel(6));
			topoFilter.setAddressType(new AddressType(2));
			itemList = topoAPI.getSubnetIDsByFilter(topoFilter, new BatchInfo());
		} catch (NmosTopoAPIException e) {
			if (Debug.isInfo()) Debug.printStackTraceForStatus("caught api exception", e);
			return (null);
		}

		if (itemList == null) return(null);

		Iterator itr = itemList.iterator();
		while (itr.hasNext()) {
			ObjID subnetID = (ObjID) itr.next();
			matchingSubnet = topoAPI.getSubnetByObjID(subnetID);
			// A description match stops the scan at once and beats any earlier name match.
			if (matchingSubnet.getDescr() != null && matchingSubnet.getDescr().equals(prefixgroupName)) {
				didMatch = true;
				break;
			}
			if (matchingSubnet.getName().equals(prefixgroupName)) {
				aSubnet = matchingSubnet;
			}
		}
		
		if (didMatch) return(matchingSubnet);
		else return (aSubnet);
		
	}

	/**
	 * The id parameter is a decimal integer; a parse failure or any lookup error yields null so
	 * the caller falls back to the name.
	 */
	private NmosSubnet getPrefixById(String prefixId, NMOSTopologyAPI topoAPI) {
		try {
			NmosSubnet pre = topoAPI.getSubnetByOvwDbId(Integer.parseInt(prefixId));
			return (pre);
		} catch (Throwable t) {
		}
		return (null);
	}

	/**
	 * Escapes the five HTML-special characters, quotes included, so text is usable both in element
	 * content and in attribute values; null stays null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) return (null);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return (sb.toString());
	}

	

}
