/*
 * Renders the detail page for one IPv6 interface named by the "itf" request parameter.
 * createHtmlPage first checks that the feature is enabled, then parses the parameter as an integer
 * id and looks the interface up through the topology API; failures are reported with the
 * superclass error helpers. On success it writes the title and toolbar, a small title table (name,
 * MAC address, description, overall status) and a sorted table of monitored IPv6 addresses, both
 * laid out by makeHtml. Each cell of an address row falls back to a dash when building it throws,
 * so one bad address never stops the rest of the table.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.MonitoredInetAddressIPv6;
import com.hp.ov.nmtopology.NmosInterface;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.nmtopology.ObjectStatus;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.HtmlUtil;
import com.hp.ov.topology.NMOSTopologyAPI;
import com.hp.ov.topology.Topology;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class IPv6InterfaceDetailServlet extends IPv6DynamicViewServlet {
   
	public IPv6InterfaceDetailServlet() {
       // Uses the two-argument superclass constructor, which passes true so the help toolbar is
       // shown.
       super("ipv6interfacedetail", "ipv6InterfaceDetail");
    }

    protected void createHtmlPage(HttpServletRequest req, PrintWriter writer,
                                  IPv6Topology ipv6Topo, IPv6Util util) {


        BrowserInfo browserInfo = util.getBrowserInfo();
        // When this check fails, the method returns and writes nothing further itself.
        if (!checkEnabledFunctionalityOrFail(
                                        5,
                                        util.getNmosTopologyApi(),
                                        writer,
                                        browserInfo)) {
            return;
        }
    	
        NMOSTopologyAPI api = util.getNmosTopologyApi();

        // getParmValue gives a non-null form of the parameter, so a missing "itf" shows up as an
        // empty string and is caught by the length test below.
        String interfaceId = getParmValue(req, "itf");
        
        String h1 = getTitle(browserInfo);
        
        if (interfaceId.length() == 0) {
           outputH1AndError(writer, h1,
        		   MsgHandler.getString(
        		          browserInfo.getResourceBundle(),
        		          5, "You must specify an argument for the IPv6 Interface Detail view."),
						  util.getBrowserInfo());
           return;
        }

        NmosInterface intf = null;

        // attempt to get the given interface -- and guard against errors.
        try {
        	// A non-numeric id such as "abc" throws NumberFormatException from parseInt; intf then
        	// stays null and the page reports that the interface is not in the topology. An API
        	// exception that isDatabaseException does not flag also leaves intf null and takes
        	// that same path.
        	intf = getInterfaceByParmValue(interfaceId, api, util);
        } catch (NmosTopoAPIException e) { 
            if (util.isDatabaseException(e)) { // probably database error
                outputH1AndDatabaseError(writer, h1, null, e,
                						 util.getBrowserInfo());
            	return;
            }
        } catch (NumberFormatException e) { // not an ovwdb id: no interface
        }
        
        // finish the validation of the parameters, etc.
        if (intf == null) {
            // invalid parms --give message and return
          
            outputH1AndObjNotInTopologyError(writer, h1, null,
            		                      MsgHandler.getString(
            		                          browserInfo.getResourceBundle(),
            		                          6, "IPv6 Interface"),
            		                          	interfaceId, null, browserInfo);
            
            return;
        }

        // The title and toolbar HTML goes first, and the detail tables are appended after it.
        StringBuffer sb = getTitleAndToolbarHTML(browserInfo);
        sb.append(getInterfaceDetailContent(intf, util, browserInfo, api));
        writer.println(sb.toString());

    }

    /**
     * Gets the data values for the small title table at the top of the
     * detail page. */
    private ArrayList makeTitleData(NmosInterface intf, int parmHeadingArrayLength, 
    		BrowserInfo browserInfo) {

    	// A null name, MAC address or description shows as the plain "-" title dash rather than
    	// the centered dash used in table cells.
    	String name = (intf.getName() != null )
                ? intf.getName() :
                	getDashTitle();
            
    	String mac = (intf.getPhysicalAddress() != null)
                ? intf.getPhysicalAddress() : 
                	getDashTitle();
            
    	String descr = (intf.getDescr() != null )
                ? intf.getDescr() :
                	getDashTitle();
            

        // A null overall IPv6 status shows as a dash. Otherwise it is mapped through
        // getPolledStatusNum and rendered with false as the last argument, where the address rows
        // below pass true.
        ObjectStatus os = intf.getV6OverallStatus();
        String overall = null;
        if (os != null) {
           int stat = Topology.getPolledStatusNum(intf, os);
           overall = HtmlUtil.getHtmlStatus(browserInfo, stat, false);
        } else {
    	   overall = getDashTitle();
        }

        // The order name, MAC, description, status must match the heading order in makeTitle,
        // because makeTitleArrayList pairs headings and values by index. With four values and four
        // headings each value gets its own label.
        ArrayList titleData = new ArrayList(parmHeadingArrayLength);

        titleData.add(name);
        titleData.add(mac);
        titleData.add(descr);
        titleData.add(overall);

        return titleData;
    }

    private ArrayList makeTitle(NmosInterface intf, BrowserInfo browserInfo) {

        //Interface name, MAC address, Description, Overall Status
    	String[] intfHeadingArray = {
    			MsgHandler.getString(
    					browserInfo.getResourceBundle(),
    					7, "Name:"),
		        MsgHandler.getString(
		        		browserInfo.getResourceBundle(),
		        		8, "MAC Address:"),
		        MsgHandler.getString(
		        		browserInfo.getResourceBundle(),
		        		9, "Description:"),
		        MsgHandler.getString(
		        		browserInfo.getResourceBundle(),
		        		10, "Overall Status:")
    	};

    	// Gives four two-element rows, e.g. ["Name:", intf name], which makeHtml fills into the
    	// title table.
    	return makeTitleArrayList(intfHeadingArray,
    			makeTitleData(intf,intfHeadingArray.length,browserInfo));

    }

    private ArrayList makeContentData(NmosInterface intf,
    		                          IPv6Util util,
    		                          BrowserInfo browserInfo,
    		                          NMOSTopologyAPI api) {
       List monitoredIPv6Addresses = util.getMonitoredIPv6Addresses(intf);
       
       if (monitoredIPv6Addresses == null || 
    		   monitoredIPv6Addresses.size() == 0) {
    	  Debug.warning("IPv6InterfaceDetailServlet: There are no monitored addresses for " + intf.getName());
    	  // Returning null rather than an empty list leads makeHtml to print the "No detailed data
    	  // available" message in place of the address table.
    	  return null;
       }
       
       // sort addresses
       Collections.sort(monitoredIPv6Addresses, new SortAddresses());
       ArrayList contentData = new ArrayList();

       Iterator iPv6Addresses = monitoredIPv6Addresses.iterator();
       // return an ArrayList of ArrayLists -- each inner ArrayList
       // is one row for a monitored IPv6 address.
       while (iPv6Addresses.hasNext()) {
          // Each address becomes one row of five cells: address, status, scope, prefix group and
          // DNS names, in the same order as the headings built in getInterfaceDetailContent.
          MonitoredInetAddressIPv6 monitoredAddress = 
    	          (MonitoredInetAddressIPv6) iPv6Addresses.next();
    	  String ipAddress = 
    			  ( monitoredAddress.getAddressAsString()
          						!= null )
          		? monitoredAddress.getAddressAsString() :
          			getDash();
     	  
          String overallStatus = null;
          try {
            // link-local addresses (scope 1) get a dash instead of a status.
            int scopeType = monitoredAddress.getScopeType().toInt();
          

            // The scope type is read inside the try, so if reading it throws, the catch below also
            // turns the status into a dash.
            if ( scopeType == 1) {
              overallStatus = getDash();
          
            } else {
              int stat = Topology.getPolledStatusNum(intf,
            		                                 monitoredAddress.getPingStatus().getStatus());
              overallStatus = HtmlUtil.getHtmlStatus(browserInfo, stat, true);
            }
          }  catch (Throwable t) {  // make sure we don't quit loop because of error
             Debug.warning("IPv6InterfaceDetailServlet: caught exception " + t.toString() + 
            		       " creating status for " + ipAddress);
             overallStatus = getDash();
          }
    		  
          String localizedScope = null;
          // put either the localized string of IPv6 address
          // scope into the table or a dash.
          try {
              localizedScope = util.getLocalizedScope(monitoredAddress.getScopeType().toInt());
          }  catch (Throwable t) {  // make sure we don't quit loop because of error
              Debug.warning("IPv6InterfaceDetailServlet: caught exception " + t.toString() + 
            		        " creating scope for " + ipAddress);
              localizedScope = getDash();
           }
          
          String prefixGroup = null;
          // put either the link to the prefix group
          // containing this IPv6 address
          // or a dash.
          try {
 
             // Any failure here, whether a lookup exception, a null subnet or an object id that is
             // not an integer, falls to the catch and yields a dash. The link text is the subnet
             // description when it is non-null, otherwise the subnet name.
             NmosSubnet subnet = 
        	                api.getSubnetByObjID(monitoredAddress.getSubnetID());
             int subnetOvwId = 
                Integer.parseInt(subnet.getNNMObjID().getStringValue());
             prefixGroup = 
            	"<A HREF=\"" + HtmlUtil.getPGViewUrl(subnetOvwId) +
            	"\" TARGET=_self>" + ((subnet.getDescr() != null) ? subnet.getDescr() : subnet.getName()) + "</A>";
          }  catch (Throwable t) {  // make sure we don't quit loop because of error
              Debug.warning("IPv6InterfaceDetailServlet: caught exception " + t.toString() + 
            		        " creating prefix group for " + ipAddress);
              prefixGroup = getDash();
           }
           // Starts empty so the separator logic can tell whether a name has already been added.
           String dnsAddress = "";
           // put either the dns address into the table
           // or a dash.
           try {
        	
        	   // Get the dns names for the given address
	           List<String> dnsAdds = api.resolveIPv6ToDNS(monitoredAddress.getAddressID()); 

	           // A null list only logs here; the for loop below then throws on it, and the catch
	           // turns the cell into a dash.
	           if (dnsAdds == null || dnsAdds.size() == 0)
	             Debug.info(" there are no dns addresses");
	        
	           // separate the entries with a comma and a newline.
               for (String address: dnsAdds) {
                  // The separator is chosen before empty entries are skipped, so a skipped entry
                  // never adds one. For example ["a", "", "b"] gives "a, \nb".
                  String seps = "";
                  if (dnsAddress.length() > 0)
            	      seps = ", \n";
                  Debug.info("dns string is " + address);	
                  // skip empty strings
      	          if (address == null || address.length() <=0)
      	        	  continue;
  	    	        	

                  if (dnsAddress != null && dnsAddress.length() > 0)
  					dnsAddress += seps;
  				  dnsAddress += address;
     	       }
           // If every entry was null or empty, the cell shows a dash instead of an empty string.
           if (dnsAddress.length() <= 0)
          	   dnsAddress = getDash();
 	    
           }  catch (Throwable t) {  // make sure we don't quit loop because of error
              Debug.warning("IPv6InterfaceDetailServlet: caught exception " + t.toString() + 
            		        " creating dns for " + ipAddress);
              dnsAddress = getDash();
           }
           // Cell order here must stay in step with contentHeadingArray.
           ArrayList row = new ArrayList();
           row.add(ipAddress);
           row.add(overallStatus);
           row.add(localizedScope);
           row.add(prefixGroup);
           row.add(dnsAddress);
           
           
           contentData.add(row);	    
       }		
    	return contentData;
    }

    private String getInterfaceDetailContent(NmosInterface intf,
    		                                 IPv6Util util,
    		                                 BrowserInfo browserInfo,
    		                                 NMOSTopologyAPI api) {
   
    	// These five headings label, in order, the five cells of each row from makeContentData.
    	String contentHeadingArray[] = 
    		{MsgHandler.getString(
					browserInfo.getResourceBundle(),
					11, "IPv6 Address"),
	         MsgHandler.getString(
				    browserInfo.getResourceBundle(),
				    12, "Status"),
		     MsgHandler.getString(
				    browserInfo.getResourceBundle(),
				    13, "Scope"),
	         MsgHandler.getString(
				    browserInfo.getResourceBundle(),
				    14, "Prefix Group"),
	         MsgHandler.getString(
				    browserInfo.getResourceBundle(),
				    15, "DNS Name")};
    	
       // The content data may be null (no monitored addresses); makeHtml then prints the no-data
       // message in place of the address table.
       return makeHtml(makeTitle(intf, browserInfo),
    		           makeContentData(intf, util, browserInfo, api),
    		           contentHeadingArray,
    		           browserInfo);
    }
    
        
    private NmosInterface getInterfaceByParmValue(String parmValue, 
    		                                      NMOSTopologyAPI api,
    		                                      IPv6Util util) throws NmosTopoAPIException {
       // The NumberFormatException from parseInt is not caught here; createHtmlPage catches it and
       // reports the interface as not found.
       return api.getInterfaceByOvwDbId(Integer.parseInt(parmValue));
    }

    /**
     * The "title" is the string displayed at top of browser in title bar.
     */
    public final String getTitle(BrowserInfo browserInfo) {
         // Looks up message 16 in the browser's locale, with "Interface Detail" as the default
         // text.
         return browserInfo.getString(
         		16, "Interface Detail");
    }

	
}
