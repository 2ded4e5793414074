/*
 * Node shown in the IPv6 map. It is built from an NmosNode with a node-detail link keyed by its
 * ovw id, stores its status, device type, entity name and interface count, and lists them in its
 * mouse-over text.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.HtmlUtil;
import com.hp.ov.topology.MouseOver;

import java.util.Date;
import java.util.Map;

public class IPv6Node extends IPv6Obj {
   
   private String deviceType;    // router, PC, etc.
   /**
    * Kept as a string; it stays null when interfaces are not counted.
    */
   private String numInterfaces;
   private String entityName;

   public IPv6Node (final NmosNode node,
                    final BrowserInfo browserInfo,
                    final String topoCategory,
                    final int status,
                    final String deviceType
                   ) {
      super(node, HtmlUtil.getNodeDetailUrl(Integer.parseInt(node.getNNMObjID().getStringValue())), browserInfo, topoCategory);
      final Date tmpDate = node.getStatusChangeTime();
      // The change time is stored in whole seconds, e.g. 1500 ms becomes 1; a time of 0 or less
      // stays 0.
      long timeOfLastStatusChange = 0;
      if (tmpDate.getTime() > 0)
         timeOfLastStatusChange = tmpDate.getTime()/1000;

      this.initializeStatus(status, timeOfLastStatusChange);
      this.deviceType = deviceType;
      Map itf = null;
      entityName = node.getName();

      // Interfaces are only counted for typed devices; "IPv6 Device" and a node without a type
      // show no count, and a failed lookup leaves the count null.
      if (this.deviceType != null && !this.deviceType.equals(browserInfo.getString(50, "IPv6 Device"))) {
         try {
            itf= node.getInterfaces();
         } catch (final NmosTopoAPIException tae) {
            Debug.printStackTraceForStatus("Could not get interfaces()", tae);
         }
         if (itf != null)
            numInterfaces = String.valueOf(itf.size());
      }
   }

   /**
    * The interface row uses the same device-type test as the constructor, so it appears only for
    * nodes whose interfaces were looked up.
    */
   public void appendMouseOver (final MouseOver m) {
      m.appendTitle(getLabel());
      m.appendPair(23,  "Entity Name", entityName);
      m.appendPair(24,  "Device Type",  deviceType);
      if (deviceType != null && !deviceType.equals(browserInfo.getString(50, "IPv6 Device")))
        m.appendPair(25, "#Interfaces",  numInterfaces);
      super.appendMouseOver(m);
   }
}
