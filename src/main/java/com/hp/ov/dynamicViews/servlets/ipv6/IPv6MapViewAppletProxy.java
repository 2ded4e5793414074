/*
 * Builds the IPv6 map view for one applet session. The constructor reads five positional session
 * parameters. doPostPageWorkThread then asks the topology API for prefix groups (NmosSubnet
 * objects) under one IPv6 filter: either all of them, or only those within a hop bound of a named
 * starting node. determineContent registers each group and each displayed node in the shared
 * topology from getTopology(), and appends one edge per node-group pair to an XML buffer. The
 * topology XML plus those edges is sent as a circular net graph; when nothing matches or the
 * starting node is not found, a warning or error message is sent instead.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.AddressType;
import com.hp.ov.nmtopology.BatchInfo;
import com.hp.ov.nmtopology.IPLevel;
import com.hp.ov.nmtopology.IPv6ScopeType;
import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.nmtopology.NmosTopoAPI;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.nmtopology.ObjID;
import com.hp.ov.nmtopology.TopoFilter;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.NMOSTopologyAPI;
import com.hp.ov.topology.SessionParameters;
import com.hp.ov.topology.XEdgeXML;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All request settings are final fields read once in the constructor, so one proxy serves exactly
 * one parameter set.
 */
public final class IPv6MapViewAppletProxy extends IPv6DynamicViewAppletProxy {

   private final IPv6Util   v6Util;
   private final boolean    allNodes;
   private final int        hops;
   private final String     startingNodeName;
   /**
    * Holds 3 or 2 as chosen in the constructor; it feeds the filter's IPv6ScopeType,
    * isGlobalScope, the category picked in processPrefixGroup, the localized scope label and
    * addTopoDumpableNode.
    */
   private final int        scope;
   /**
    * When false, determineContent shows only routers and the requesting node, so end nodes are
    * hidden.
    */
   private final boolean    showEndNodes;

   public IPv6MapViewAppletProxy (final IPv6DynamicViewServlet servlet, final SessionParameters params) {
      super(servlet, params);
      v6Util = new IPv6Util(browserInfo);

      // Parameters are positional: 0 all-nodes flag, 1 starting node name, 2 hop count, 3
      // global-scope flag, 4 show-end-nodes flag; changing an index changes which value lands in
      // which field.
      allNodes          = params.getParameterAsBoolean(0);
      startingNodeName  = params.getParameterAsString (1);
      hops              = params.getParameterAsInt    (2);
      final boolean scopeIsGlobal = params.getParameterAsBoolean(3);
      showEndNodes      = params.getParameterAsBoolean(4);
      // 3 is the global scope, 2 the site-local scope
      scope             = scopeIsGlobal ? 3
                                        : 2;
   }


   /**
    * Gets the native handle before any query, because subnet objects are fetched through it after
    * the id lookup. Every early return sends a single error or warning message in place of a
    * graph.
    */
   protected final void doPostPageWorkThread () throws NmosTopoAPIException {
      final NMOSTopologyAPI api = v6Util.getNmosTopologyApi();
      final NmosTopoAPI handle = api.getHandle();
      if (handle == null) {
         sendErrorMsg("INTERNAL ERROR: Unable to getHandle(). Turn on ovas debugging and try again to obtain further information.");
         return;
      }

      // Staying null in all-nodes mode is what determineContent reads as having no requesting node
      // to flag.
      NmosNode node = null;  // initalize just in case allNodes and then not used.

      // The same filter is reused by the starting-node lookup and by the prefix-group lookup in
      // sendNoNodeError, so every search here sees the same scope and address restrictions.
      final TopoFilter filter = new TopoFilter();
      filter.setV6ScopeType(new IPv6ScopeType(scope));
      filter.setIPLevel    (new IPLevel(6));
      filter.setAddressType(new AddressType(2));

      final List subnetIds;
      if (allNodes) {
         subnetIds = api.getSubnetIDsByFilter(filter, new BatchInfo());
      } else {
         // A null result means no filtered node matched the starting name by description or by
         // name.
         node = getNodeByParmValue(filter, api);
         if (node == null) {
            sendNoNodeError(api, filter);
            return;
         }

         subnetIds = api.
                        getBoundedSubnetIDs(hops, node, filter, new BatchInfo());
      }
      if (Debug.isStatus())
         Debug.status("IPv6MapViewAppletProxy.doPostPageWorkThread(scope:" + scope + " allNodes:" + allNodes +
                      ") subnetIds.size():"+subnetIds.size());
      // The warning names the active selection, e.g. global scope with allNodes true fills {0}
      // with "Global Scope" and {1} with "All Nodes", or their localized strings.
      if (subnetIds.size() == 0) { // then it should say there were not any.
         final String  scopeMsg= (isGlobalScope()) ? MsgHandler.getString(browserInfo.getResourceBundle(), 17, "Global Scope")
                                                   : MsgHandler.getString(browserInfo.getResourceBundle(), 51, "Site-Local Scope");
         final String nodesMsg = (allNodes)    ? MsgHandler.getString(browserInfo.getResourceBundle(), 18, "All Nodes")
                                               : MsgHandler.getString(browserInfo.getResourceBundle(), 52, "Within Specified Range") ;
         final MessageFormat mf = new MessageFormat(MsgHandler.getString(browserInfo.getResourceBundle(), 19,
                                     "No IPv6 objects passed filters ({0} and {1}).\n"+
                                     "Please try a less restrictive request, or verify you have discovered IPv6 devices via\n"+
                                     "    $OV_MAIN_PATH/support/NM/ovet_topoquery getAllNodes -ipv6\n"+
                                     "and check your configuration in $OV_CONF/nnmet/IPv6Seed.conf")
                                   );
         final Object[] args = {scopeMsg, nodesMsg};
         sendWarnMsg(MsgHandler.getString(browserInfo.getResourceBundle(), 20, "No IPv6 Devices to Display"), mf.format(args));
         return;
      }
      final ArrayList list = new ArrayList();
      // Each id is turned into a full NmosSubnet through the handle, in id order; determineContent
      // casts every element to NmosSubnet.
      for (final Iterator it = subnetIds.iterator(); it.hasNext();) {
         final ObjID objId = (ObjID)it.next();
         final NmosSubnet subnetObj = handle.getSubnetByObjID(objId);
         list.add(subnetObj);
      }
      final String contentXML = determineContent(list, node);
      // The topology part comes first and the edge XML after it, and the whole is wrapped with the
      // "CIRCULAR" layout name.
      wrapAndSendNetGraphXML(new StringBuffer(contentXML), "CIRCULAR");
   }


   /**
    * Called when the starting name matched no node: if it matches a prefix group instead, the user
    * is told the name is not an IPv6 node, otherwise that it is not in the IPv6 topology at all.
    */
   private void sendNoNodeError(final NMOSTopologyAPI api, final TopoFilter filter) throws NmosTopoAPIException {
      final NmosSubnet prefixGroup = getPrefixGroupByParmValue(startingNodeName, v6Util, filter, api);
      if (prefixGroup == null)
         sendErrorMsg(new MessageFormat(MsgHandler.getString(browserInfo.getResourceBundle(), 21, "Node {0} not found in IPv6 topology.")).format(
                        new Object[] {startingNodeName }));
      else
         sendErrorMsg(new MessageFormat(MsgHandler.getString(browserInfo.getResourceBundle(), 22, "{0} is not an IPv6 node.")).format(
                            new Object[] {startingNodeName }));
   }


   /**
    * Used for both prefix groups and nodes, so each non-positive id is reported in the same form
    * before the object is skipped.
    */
   private void logNoIdWarning (final int ovwDbId, final String name) {
      Debug.warning("Object "+name+" has an ovwdb object id of "+ovwDbId+". It must have an id greater than 0 to be processed by the gui.");
   }

    /******************************************************************************
     * Determine what should go in the XML gml file. Elements of passedFilters
     *     must be NmosSubnet objects.
     * Note: prefix groups and nodes with an object id of 0 or less are skipped
     *       with a warning, since the gui cannot tell them apart.
     *****************************************************************************/
   private String determineContent (final ArrayList passedFilters, final NmosNode requestingNode)
                                       throws NmosTopoAPIException {
      final StringBuffer xml = new StringBuffer();
      for(final Iterator iter = passedFilters.iterator(); iter.hasNext();) {
         final NmosSubnet subnet = (NmosSubnet) iter.next();
         if (Debug.isDbg())
            Debug.debug("prefix group id is "+subnet.getNNMObjID().getLongValue());
         // The NNM object id's string form is parsed as the int ovw id used for duplicate checks
         // and edges; a non-numeric string throws NumberFormatException out of this method.
         final int pgOvwId = Integer.parseInt(subnet.getNNMObjID().getStringValue());
         if (pgOvwId <= 0) {
            logNoIdWarning(pgOvwId, subnet.getName());
            continue;
         }
         // A group already in the topology is skipped together with its nodes, so an id repeated
         // in the list adds neither a second group nor duplicate edges.
         if (getTopology().containsOvwId(pgOvwId))
            continue;
         if (Debug.isDbg())
            Debug.debug("process prefix group since id is good it's "+pgOvwId);
         processPrefixGroup(subnet);


         // A null list means the group has no nodes, and only the group itself is shown.
         final List nodes=  v6Util.getNodesInPrefixGroup(subnet);
         if (nodes == null) {
            if (Debug.isDbg())
               Debug.debug("no nodes in prefix group");
            continue;
         }
         if (Debug.isDbg())
            Debug.debug("are nodes in prefix group");

         for(final Iterator it = nodes.iterator(); it.hasNext();) {
            final NmosNode node = (NmosNode)it.next();
            // Compared with equals, so the requesting node is recognized in every group that holds
            // it, and it is shown even as an end node with showEndNodes false.
            final boolean isRequestingNode = (requestingNode != null) ? requestingNode.equals(node)
                                                                      : false;
            if (node.isRouter() || showEndNodes || isRequestingNode) // display all nodes if they said to show all nodes.
               processNode(node, subnet, isRequestingNode, xml);
         }
      }
      if (Debug.isDbg())
         Debug.debug("Done determining content");
      // The topology XML holds the groups and nodes gathered over all passes, and the edges follow
      // it in one string.
      return getTopology().getTopoXML() + xml.toString();
   }

   /**
    * Registers the subnet in the shared topology with a category chosen by scope, e.g. scope 3
    * gives "Network:GlobalV6" and scope 2 "Network:SiteLocalV6", plus the localized scope label.
    */
   private final void processPrefixGroup (final NmosSubnet subnet) {
      final String netType = (isGlobalScope()) ? "Network:GlobalV6"
                                               : "Network:SiteLocalV6";
      if (Debug.isDbg())
          Debug.debug("processPrefixGroup() addTopoDumpablePrefixGroup()...");
      getTopology().addTopoDumpablePrefixGroup(subnet, netType, v6Util.getLocalizedScope(scope));
      if (Debug.isDbg())
          Debug.debug("done dumping prefix group");
   }

   /**
    * Adds the node to the topology only on its first appearance, but adds an edge on every call,
    * so a node in two prefix groups appears once with two edges. A non-positive id skips both the
    * node and its edge.
    */
   private final void processNode (final NmosNode node,
                                   final NmosSubnet subnet,
                                   final boolean isRequestingNode,
                                   final StringBuffer xml) {
      if (Debug.isDbg())
         Debug.debug ("process node "+node.getDescr()+" for prefix group "+subnet.getDescr());
      final int objId = Integer.parseInt(node.getNNMObjID().getStringValue());
      if (objId <= 0) {
         logNoIdWarning(objId, node.getName());
         return;
      }
         if (!getTopology().containsOvwId(objId)) {
         if (Debug.isDbg())
            Debug.debug("node is new"+node.getDescr());
         String specialCat = "";
         String topoCategory;
         // A manageable router is classed "Connector:V6", any other router "Connector:Unknown";
         // a node that does not route is an end node, manageable or not, as in getDeviceType.
         if (node.isRouter() && node.isManageable()) {
            topoCategory = "Connector:V6";
         } else if (node.isRouter()) {
            topoCategory = "Connector:Unknown";
         } else { // end node
            if (Debug.isDbg())
               Debug.debug("it's an end node");
            topoCategory = "Device:V6";
         }
         final IPv6Node n = getTopology().addTopoDumpableNode(node, topoCategory, scope, v6Util.getDeviceType(node), v6Util);

         // The special flag is set when the node is first added, and since isRequestingNode is the
         // same in every group, that first time is enough.
         if (isRequestingNode)
            n.flagAsSpecial();
         }
      // Runs for new and already-known nodes alike, which is how a node gets one edge per group.
      addConnection(node, subnet, xml);
   }

   /**
    * Writes a port-less edge from the node's ovw id to the subnet's ovw id, parsing the same id
    * strings that processNode and determineContent already checked to be positive.
    */
   private final void addConnection (final NmosNode      node,
                                     final NmosSubnet    subnet,
                                     final StringBuffer  xml) {
      if (Debug.isDbg())
         Debug.debug ("add connection between "+node.getDescr()+" and "+subnet.getDescr());
      XEdgeXML.appendEdgeNoPorts(xml, getTopology().getBrowserInfo(), Integer.parseInt(node.getNNMObjID().getStringValue()),
                                             Integer.parseInt(subnet.getNNMObjID().getStringValue()));
   }

   /**
    * True only for 3, the value the constructor picks when the global-scope parameter is true.
    */
   public final boolean isGlobalScope () {
      return scope == 3;
   }


   /**
    * Fetches the NmosNode for each filtered id one at a time. Example: searching "r1" where node
    * A, listed first, has name "r1" and node B has description "r1" returns B.
    */
   private NmosNode getNodeByParmValue (final TopoFilter filter,
                                        final NMOSTopologyAPI api)
                                       throws NmosTopoAPIException {
      // we get the entire (filtered) data set once, then walk through it, comparing strings.

      final List nodeList = api.getNodeIDsByFilter(filter, new BatchInfo());

      // a description match is returned at once; otherwise the
      // last node whose name matches is returned.
      NmosNode nodeNameMatch = null; 
      // A null id list is treated like an empty one, and the result is null.
      if (nodeList != null) {
         for (final Iterator it = nodeList.iterator(); it.hasNext();) {
            final ObjID objId = (ObjID)it.next();
            final NmosNode node = api.getNodeByObjID(objId);
            String label = node.getDescr();
            if (label != null && label.equals(startingNodeName))
               return node;
            label = node.getName();
            if (label != null && label.equals(startingNodeName))
               nodeNameMatch = node;
         }
      }

      // there was not an exact match
      return nodeNameMatch;
   }

   /**
    * Mirrors getNodeByParmValue with the roles swapped, so here a name wins over a description.
    * Example: searching "x" where group P has description "x" and a later group Q has name "x"
    * returns Q.
    */
   private NmosSubnet getPrefixGroupByParmValue(final String searchString,
                                                final IPv6Util v6Util,
                                                final TopoFilter filter,
                                                final NMOSTopologyAPI api)
                                             throws NmosTopoAPIException {
      // we get the entire (filtered) data set once, then walk through it, comparing strings.
      final List prefixGrpList = api.getSubnetIDsByFilter(filter, new BatchInfo());

      // a name match is returned at once; otherwise the last
      // prefix group whose description matches is returned.
      NmosSubnet subnetDescrMatch = null; 
      if (prefixGrpList != null) {
         for (final Iterator it = prefixGrpList.iterator(); it.hasNext();) {
            final ObjID objId = (ObjID)it.next();
            final NmosSubnet subnet = api.getSubnetByObjID(objId);
            // A group without a description is matched by its name alone.
            if (subnet.getName().compareTo(searchString) == 0) {
               return subnet;
            }
            if (subnet.getDescr() != null && subnet.getDescr().compareTo(searchString) == 0) {
               subnetDescrMatch = subnet;
            }
         }
      }
      // there was not an exact match
      return subnetDescrMatch;
   }

}
