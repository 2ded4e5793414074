/*
 * Prefix group shown in the IPv6 map. It is built from an NmosSubnet with a prefix-group view link
 * keyed by its ovw id, takes its status and last change time from the subnet, and keeps the subnet
 * name and a scope label for its mouse-over.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.HtmlUtil;
import com.hp.ov.topology.MouseOver;
import com.hp.ov.topology.Topology;

import java.util.Date;

public class IPv6PrefixGroup extends IPv6Obj {

   private String number;
   private String scope;

   public IPv6PrefixGroup (final NmosSubnet subnet,
                           final BrowserInfo browserInfo,
                           final String topoCategory,
                           final String scope
                          )
    {
      super(subnet, HtmlUtil.getPGViewUrl(Integer.parseInt(subnet.getNNMObjID().getStringValue())), browserInfo, topoCategory);
      // Status is the polled number from the overall IPv6 status, unlike IPv6Node, whose status
      // IPv6Topology picks by scope.
      final int intStatus = Topology.getPolledStatusNum(subnet, subnet.getV6OverallStatus());
      final Date tmpDate = subnet.getStatusChangeTime();
      long timeOfLastStatusChange = 0;
      // The change time is kept in whole seconds, and stays 0 when not positive, as in IPv6Node.
      if (tmpDate.getTime() > 0)
         timeOfLastStatusChange = tmpDate.getTime()/1000;

      this.initializeStatus(intStatus, timeOfLastStatusChange);
      // The subnet name is what the mouse-over shows under the "Entity Name" label.
      this.number=subnet.getName();
      this.scope = scope;
   }

   /**
    * The title, name and scope rows come before the rows that the parent class adds.
    */
   public void appendMouseOver (final MouseOver m) {
      m.appendTitle  (getLabel());
      m.appendPair   (23,  "Entity Name", number);
      m.appendPair   (13,           "Scope", scope);
      super.appendMouseOver(m);
   }
}
