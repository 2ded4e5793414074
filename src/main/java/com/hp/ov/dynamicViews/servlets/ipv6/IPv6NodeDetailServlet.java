/*
 * Renders the HTML detail page for one IPv6 node, named by the "node" request parameter.
 * createHtmlPage first checks an enabled-functionality gate, then looks the node up by its ovwdb
 * id; on each failure it writes a heading with one error message and stops. On success it writes
 * the title and toolbar, then a header table (name, description, device type, overall status).
 * After that comes one sorted row per interface with overall, global and site-local status;
 * missing values show as dashes.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosInterface;
import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.nmtopology.ObjectStatus;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.HtmlUtil;
import com.hp.ov.topology.NMOSTopologyAPI;
import com.hp.ov.topology.Topology;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class IPv6NodeDetailServlet extends IPv6DynamicViewServlet {

   public IPv6NodeDetailServlet () {
      super("ipv6nodedetail", "ipv6NodeDetail");
   }

   protected void createHtmlPage(final HttpServletRequest req, final PrintWriter writer, final IPv6Topology topology, final IPv6Util v6Util)  {

      final BrowserInfo browserInfo = v6Util.getBrowserInfo();
      if (!checkEnabledFunctionalityOrFail(4, v6Util.getNmosTopologyApi(), writer, browserInfo))
         return;

      final NMOSTopologyAPI api = v6Util.getNmosTopologyApi();

      final String pageTitle = getTitle(browserInfo);

      // The "node" parameter is an ovwdb id; a non-numeric value names no node, so it gets the
      // "not in topology" page.
      final String node = getParmValue(req, "node");
      // An empty parameter gets its own message in place of the not-in-topology page.
      if (node.length() == 0) {
         outputH1AndError(writer, pageTitle, MsgHandler.getString(browserInfo.getResourceBundle(), 26, "You must specify an argument for the IPv6 Node Detail view."), v6Util.getBrowserInfo());
         return;
      }

      NmosNode nmosNode=null;
      // A database exception ends with the database error page; any other topology exception
      // leaves nmosNode null and falls through to the not-in-topology page.
      try {
         nmosNode = getNodeByParmValue(node, api);
      } catch (NmosTopoAPIException tae) {
         if (v6Util.isDatabaseException(tae)) {
            outputH1AndDatabaseError(writer, pageTitle, null, tae, v6Util.getBrowserInfo());
            return;
         }
      } catch (NumberFormatException nfe) {
         // not an ovwdb id: no node
      }
      if (nmosNode == null) {
         outputH1AndObjNotInTopologyError(writer, pageTitle, null, MsgHandler.getString(browserInfo.getResourceBundle(), 27, "IPv6 Node"), node, null, browserInfo);
         return;
      }

      // Only reached with a node, so the content builders below get a non-null node.
      final StringBuffer sb = getTitleAndToolbarHTML(browserInfo);
      sb.append(getNodeDetailContent(nmosNode, browserInfo, v6Util));
      writer.println(sb.toString());

   }

  
   /**
    * Produces values in the same order as the labels in makeTitle. Each missing value becomes the
    * dash title, so all four slots are always filled whatever the node holds.
    */
   private ArrayList makeTitleData(final NmosNode node, final int numCols, final BrowserInfo browserInfo, final IPv6Util v6Util){
      final ArrayList data = new ArrayList(numCols);

      final String name=(node.getName() != null) ? node.getName() : getDashTitle();
      data.add(name);
      
      final String descr=(node.getDescr() != null) ? node.getDescr() : getDashTitle();
      data.add(descr);

      final String deviceType=v6Util.getDeviceType(node);
      data.add((deviceType != null) ? deviceType : getDashTitle());

      final ObjectStatus status = node.getV6OverallStatus();
      if (status == null)
         data.add(getDashTitle());
      else {
         // The raw ObjectStatus is turned into a polled status number for the node, and that
         // number is formatted as HTML.
         final int pollingStatusNumber = Topology.getPolledStatusNum(node, status);
         final String statusFormatted = HtmlUtil.getHtmlStatus(browserInfo, pollingStatusNumber, false);
         data.add(statusFormatted);
      }

      return data;
   }

   /**
    * Pairs each localized label with the value at the same index from makeTitleData, so both must
    * keep the same order.
    */
   private ArrayList makeTitle(final NmosNode node, final BrowserInfo browserInfo, final IPv6Util v6Util){
      final String section[] = {
                                     MsgHandler.getString(browserInfo.getResourceBundle(), 7  , "Name:"              ),
                                     MsgHandler.getString(browserInfo.getResourceBundle(), 9  , "Description:"       ),
                                     MsgHandler.getString(browserInfo.getResourceBundle(), 28 , "Device Type:"       ),
                                     MsgHandler.getString(browserInfo.getResourceBundle(), 10 , "Overall Status:"    )
                                 };
      return makeTitleArrayList(section, makeTitleData(node, section.length, browserInfo, v6Util));
   }

   /**
    * Returns null, not an empty list, when the node has no interfaces or the lookup failed, and
    * makeHtml receives that null as its content.
    */
   private ArrayList makeContentData(final NmosNode node, final BrowserInfo browserInfo, final IPv6Util v6Util){
      final ArrayList interfaceSection = new ArrayList();

      final Map itf_map;
      Object[] itf_array = null;
      try {
         itf_map = node.getInterfaces();
         itf_array = itf_map.values().toArray();
      } catch (NmosTopoAPIException tae) {
         Debug.printStackTraceForStatus("Could not getInterfaces()", tae);
      } catch (Throwable t) {
         // any other failure just leaves the interface table out
      }
      if (itf_array == null || itf_array.length == 0)
         return null;

      // Rows follow the SortInterfaces order, not the order of the interface map.
      Arrays.sort(itf_array, new SortInterfaces());

      for (int i=0; i < itf_array.length; i++) {
         final NmosInterface interface_inst = (NmosInterface) itf_array[i];

         // The interface name becomes a link to its detail page, opened in the same frame.
         final String nameURL = "<A HREF=\""+HtmlUtil.getItfDetailUrl(interface_inst.getNNMObjectID())
                               + "\" TARGET=_self>"+interface_inst.getName()+"</A>";
         final String overallStatus, siteLocalStatus, globalStatus;

         // Each of the three status columns follows one pattern: a missing status becomes a dash,
         // otherwise a polled status number is formatted.
         ObjectStatus status = interface_inst.getV6OverallStatus();
         if (status == null)
            overallStatus = getDash();
         else {
            final int pollingStatusNumber = Topology.getPolledStatusNum(interface_inst, status);
            overallStatus = HtmlUtil.getHtmlStatus(browserInfo, pollingStatusNumber, true);
         }

         status = v6Util.getEntityGlobalStatus(interface_inst);
         if (status == null)
            globalStatus = getDash();
         else {
            final int pollingStatusNumber = Topology.getPolledStatusNum(interface_inst, status);
            globalStatus = HtmlUtil.getHtmlStatus(browserInfo, pollingStatusNumber, true);
         }

         status = v6Util.getEntitySiteLocalStatus(interface_inst);
         if (status == null)
            siteLocalStatus = getDash();
         else {
            final int pollingStatusNumber = Topology.getPolledStatusNum(interface_inst, status);
            siteLocalStatus = HtmlUtil.getHtmlStatus(browserInfo, pollingStatusNumber, true);
         }

         // Cells follow the header order in getNodeDetailContent: interface, overall, global,
         // site-local.
         final ArrayList row = new ArrayList();
         row.add(nameURL);
         row.add(overallStatus);
         row.add(globalStatus );
         row.add(siteLocalStatus );

         interfaceSection.add(row);
      }
      return interfaceSection;
   }


   private final String getNodeDetailContent (final NmosNode node, final BrowserInfo browserInfo, final IPv6Util v6Util) {

      final String[] dataArray = {
          MsgHandler.getString(browserInfo.getResourceBundle(), 29 , "Interface"     ),
          MsgHandler.getString(browserInfo.getResourceBundle(), 30 , "Overall Status"),
          MsgHandler.getString(browserInfo.getResourceBundle(), 31 , "Global Status" ),
          MsgHandler.getString(browserInfo.getResourceBundle(), 32 , "Site-Local Status")
      };

      final ArrayList title = makeTitle(node, browserInfo, v6Util);
      final ArrayList content = makeContentData(node, browserInfo, v6Util);
      return makeHtml(title, content, dataArray, browserInfo);
   }

   public String getTitle (final BrowserInfo browserInfo) { 
      return browserInfo.getString(33, "Node Detail"); 
   }

  /**
   * The string is parsed as an int ovwdb id; a non-numeric value throws NumberFormatException,
   * which createHtmlPage treats as no node.
   */
  private NmosNode getNodeByParmValue (final String strNmosObjId,
                                        final NMOSTopologyAPI api)
                                       throws NmosTopoAPIException {
     return api.getNodeByOvwDbId(Integer.parseInt(strNmosObjId));
  }
}
