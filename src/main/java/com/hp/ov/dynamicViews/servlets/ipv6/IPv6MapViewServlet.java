/*
 * Registers the IPv6 map view under "ipv6MapView" and acts as its factory: each session gets a new
 * IPv6MapViewAppletProxy and the object list is a fresh IPv6Topology. No HTML page is produced, so
 * getTitle throws.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.topology.AppletProxyFactory;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.DynamicViewAppletProxy;
import com.hp.ov.topology.DynamicViewAppletProxyable;
import com.hp.ov.topology.OvwIdList;
import com.hp.ov.topology.SessionParameters;

public class IPv6MapViewServlet extends IPv6DynamicViewServlet implements DynamicViewAppletProxyable {

   /**
    * Servlet prefix is "ipv6mapview".
    */
   public IPv6MapViewServlet () {
      super("ipv6mapview", "ipv6MapView", false);
   }

   /**
    * Registers this view with the applet proxy factory.
    */
   public void init () {
      AppletProxyFactory.registerView("ipv6MapView", this);
   }

   public DynamicViewAppletProxy createAppletProxy(final SessionParameters params) {
      return new IPv6MapViewAppletProxy(new IPv6MapViewServlet(), params);
   }
   public OvwIdList getObjectList(final BrowserInfo browserInfo) {
      return new IPv6Topology(browserInfo);
   }
   /**
    * Throws IllegalStateException on every call, since this view sends a graph and no HTML page.
    */
   public final String getTitle (final BrowserInfo browserInfo) {throw new IllegalStateException("IPv6MapViewServlet doesn't output HTML");}
}
