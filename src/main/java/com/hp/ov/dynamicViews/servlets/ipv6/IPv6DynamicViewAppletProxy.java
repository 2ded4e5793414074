package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.topology.Debug;
import com.hp.ov.topology.DynamicStatusObj;
import com.hp.ov.topology.DynamicViewAppletProxy;
import com.hp.ov.topology.DynamicViewServlet;
import com.hp.ov.topology.SessionParameters;
import com.hp.ov.topology.TopoStatusEvent;

import java.util.Date;

/**
* Overridden to store IPv6Topology object; also
* new processEvent().
* <P>
* Cannot be used directly; must use a subclass :
*     <UL>
*     <LI>  IPv6MapViewAppletProxy
*     </UL>
*/
abstract class IPv6DynamicViewAppletProxy extends DynamicViewAppletProxy {

   /**
    * Constructor.
    * @param servlet the dynamic view servlet object
    * @param sessionParms the session parameters.
    */
   public IPv6DynamicViewAppletProxy(DynamicViewServlet servlet, 
		                             SessionParameters sessionParms) {
      super(servlet, sessionParms);
   }


   /**
   * Gets the <CODE>IPv6Topology</CODE> object from the ovwId list.
   * Overridden from super.
   */
   protected IPv6Topology getTopology() {
      // The cast assumes the ovwId list held by this proxy is always an IPv6Topology; any other
      // list type throws ClassCastException here.
      return (IPv6Topology) getOvwIdList();
   }

   /**
   * Processes a single event -- overridden from super.
   * <P>
   */
   public void processEvent(TopoStatusEvent event) throws Exception {
      if (Debug.isInfo()) {
  	     Debug.info(getMyDebugName() + ".processEvent()");
  	     Debug.info("Event info:" + event.toString());
      }

      // if this is a map view, we may need to ignore this event:
      // overall events are always ignored, the global applet ignores
      // site events and the site view applet ignores global events
      if (this instanceof IPv6MapViewAppletProxy) {
       	 if (Debug.isInfo()) {
		    Debug.info("process event in instance of IPv6MapViewAppletProxy");
       	 }
		 IPv6MapViewAppletProxy mvap = (IPv6MapViewAppletProxy) this;
	     // Overall events are dropped first, for every map view, before scope is checked.
	     switch (event.getSpecificEvent()) {
         case 60000366:
         case 60000367:
         case 60000368:
         case 60000369:
         case 60000370:
         case 60000371:
	        if (Debug.isInfo()) {
		       Debug.info("event is overall, so return");
	        }
            return;
         }

	     // Scope decides which of the remaining two groups is dropped; an event outside all three
	     // groups goes on to the status update.
	     if (mvap.isGlobalScope()) {
            switch(event.getSpecificEvent()) {
            case 60000378:
            case 60000379:
            case 60000380:
            case 60000381:
            case 60000382:
            case 60000383:
           	   if (Debug.isInfo()) {
                  Debug.info("scope is global and event is site so return");
       	       }
               return;
            }
         } else {   // map view has site scope; it ignores global events
            switch(event.getSpecificEvent()) {
            case 60000372:
            case 60000373:
            case 60000374:
            case 60000375:
            case 60000376:
            case 60000377:
           	   if (Debug.isInfo()) {
                  Debug.info("scope is site and event is global so return");
       	       }
               return;
            }
         }
      }

      // The change time is taken from the event's extra data as epoch seconds; if that does not
      // parse, the current time is used.
      int statusChangeTime = 0;
      try {
         String statusChangeTimeStr = event.getExtraDataVB5();
         String eventTime
             = getBrowserInfo().getLocaleTime_tDateStr(
                            event.getSentTimeEpocSecs());
         if (Debug.isInfo())
            Debug.info("statusChangeTimeStr:" + statusChangeTimeStr +
                       " eventTime:" + event.getSentTimeEpocSecs() +
                       " ("    +      eventTime + ")");
         // Integer.parseInt also throws NumberFormatException for null, so missing extra data
         // takes the same fallback.
         statusChangeTime = Integer.parseInt(statusChangeTimeStr);
      } catch (NumberFormatException nfe) {
         Date currentTime = new Date();
         long millis = currentTime.getTime();   // returns millis since 1970
         // For example, 1700000000123 ms becomes 1700000000 s.
         statusChangeTime = (int) (millis / 1000);   // the change time is in seconds
      }

      // Get the status obj in our map, and update it from the event's info.
      DynamicStatusObj statObj
          = (DynamicStatusObj) getSessionParameters().getOvwIdList().find(
                                      event.getOvwIdForNodeOrIface());

      // An event for an ovwId that is not in this session's list is dropped without error and
      // sends no update.
      if (statObj == null) {
        if (Debug.isInfo())
            Debug.info("Ignoring event for unknown ovwId:" +
                       event.getOvwIdForNodeOrIface());
       return;
      }

      // Update our object with the new information from the event.
      statObj.updateStatus(event.getStatus(), statusChangeTime);

      // Send update to client browser.
      flagChangeAndSendNetGraphXmlUpdateForObject(statObj, browserInfo);
   }

}
