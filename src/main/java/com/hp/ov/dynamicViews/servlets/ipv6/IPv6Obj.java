/*
 * Common base for the IPv6 map objects. Both constructors pass the parsed NNM object id, the
 * object id, two names, the topology category and a link to DynamicStatusObj, and keep the
 * BrowserInfo for subclasses' localized text. A node passes its name twice, a subnet its name and
 * description.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.DynamicStatusObj;

abstract class IPv6Obj extends DynamicStatusObj {

   protected final BrowserInfo browserInfo;

   public IPv6Obj(final NmosNode nmosObj, final String id, final BrowserInfo browserInfo, final String topoCategory)
      throws IllegalArgumentException
   {
      // A non-numeric id string makes Integer.parseInt throw NumberFormatException, which is an
      // IllegalArgumentException as declared.
      super( Integer.parseInt(nmosObj.getNNMObjID().getStringValue()),
             nmosObj.getObjID(),
             nmosObj.getName(),
             nmosObj.getName(),
             topoCategory,
             id);
      this.browserInfo = browserInfo;
   }

   public IPv6Obj(final NmosSubnet nmosObj, final String id, final BrowserInfo browserInfo, final String topoCategory)
      throws IllegalArgumentException
   {
      super( Integer.parseInt(nmosObj.getNNMObjID().getStringValue()),
             nmosObj.getObjID(),
             nmosObj.getName(),
             nmosObj.getDescr(),
             topoCategory,
             id);
      this.browserInfo = browserInfo;
   }
}
