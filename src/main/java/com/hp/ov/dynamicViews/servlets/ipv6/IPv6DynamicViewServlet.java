package com.hp.ov.dynamicViews.servlets.ipv6;

import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.DynamicViewServlet;
import com.hp.ov.topology.HtmlUtil;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
* Abstract superclass for all dynamic view servlets on the IPv6 topology.
* Creates the <CODE>IPv6Topology</CODE> and <CODE>IPv6Util</CODE> objects,
* then calls <CODE>createHtmlPage</CODE>.
* <P>
* Subclasses must override
* <CODE>createHtmlPage(HttpServletRequest, PrintWriter, IPv6Topology, IPv6Util)</CODE>.
*/
public abstract class IPv6DynamicViewServlet extends DynamicViewServlet {

	
	/**
	 * HTML placeholder for an empty table cell; dashTitle is the plain form used in the title
	 * table.
	 */
	private static final String dashCenter = "<CENTER> - </CENTER>";
	private static final String dashTitle = "-";

	/**
	* Constructor; the help toolbar is displayed.
	* @param objectTypeStr --the object type string
	* @param helpFileShortName --Name of the help file WITHOUT trailing
	*                                  ".html" (e.g. "ci-table")
	*/

	protected IPv6DynamicViewServlet(String objectTypeStr, String helpFileShortName) {
		super (objectTypeStr, helpFileShortName, true);
	}

	protected IPv6DynamicViewServlet(String objectTypeStr,
		                             String helpFileShortName,
		                             boolean displayToolbar) {
		super (objectTypeStr, helpFileShortName, displayToolbar);
	}

	/**
	* Overridden to give the framework this project's texts for the locale.
	*/
	protected ResourceBundle getResourceBundle(Locale locale) {
		return MsgHandler.getResourceBundle(locale);
	}

	/**
	* Overriden to call protected method of same name, after creating
	* the util and topology objects.
	*/
	public void createHtmlPage(
		HttpServletRequest      req,
		PrintWriter             writer,
		BrowserInfo             browserInfo) {

		IPv6Util util = new IPv6Util(browserInfo);
		// A new topology and util object are built for every request.
		createHtmlPage(req, writer, new IPv6Topology(browserInfo), util);
	}

	/**
	* Subclasses must override.  This is called from the public
	* createHtmlPage method of this class.
	* @param req the servlet request
	* @param writer -- Write the html to this.
	* @param ipv6Topology the ipv6Topology object
	* @param ipv6Util -- util object
	*/
	protected void createHtmlPage(
		HttpServletRequest      req,
		PrintWriter             writer,
		IPv6Topology            ipv6Topology,
		IPv6Util                ipv6Util) {

		// Only reached when a subclass did not override, because the public createHtmlPage always
		// dispatches here.
		throw new IllegalStateException("You must override createHtmlPage()");
	}


	/**
	 * Writes the not-in-topology error with the localized word for a node as the object type; h1
	 * and controls may be null.
	 */
	protected final void outputH1AndNodeNotInTopologyError(
        PrintWriter         writer,
		String              h1 /*may be null*/,
		String              controls /* may be null*/,
		String              nodeName,
		String              extraString /*extra text, like how to get to the node, or why it can't be found*/,
		BrowserInfo         browserInfo)
	{
        outputH1AndObjNotInTopologyError(writer,
        		h1,
				controls,
				MsgHandler.getString(browserInfo.getResourceBundle(),
						1, "Node"),
						nodeName,
						extraString,
						browserInfo);
	}

	protected final void outputH1AndObjNotInTopologyError(
	        PrintWriter         writer,
			String              h1 /*may be null*/,
			String              controls /* may be null*/,
			String              objType,
			String              objName,
			String              extraString /*extra text, like how to get to the object, or why it can't be found*/,
			BrowserInfo         browserInfo)

	{
        // The pattern takes {0} as the type and {1} as the name, e.g. "Node <I>host1</I> is not in
        // the IPv6 topology."; MessageFormat treats single quotes as escapes, so a translated
        // pattern needs apostrophes doubled.
        MessageFormat form = new MessageFormat(
        		MsgHandler.getString(
        				browserInfo.getResourceBundle(),
						2, "{0} <I>{1}</I> is not in the IPv6 topology."));
        String objErr = form.format(
        		new Object[]{objType, objName });

		// Null or empty extra text adds nothing, not even the break tag.
		if (extraString != null && extraString.length() > 0 ) {
			objErr = objErr + HtmlUtil.getBRtag() + extraString;
		}
        outputH1ControlsAndError(writer, h1, controls, objErr, browserInfo);
	}

    protected final void outputH1AndDatabaseError(
        PrintWriter writer,
        String h1,
        String controls,
        NmosTopoAPIException ntae,
                BrowserInfo browserInfo)
    {
        // The detailed API status goes only to the log; the page shows a generic message and
        // points the user to the log.
        Debug.error("NmosTopology api database error: " +
            ntae.getAPIStatus().toString());
        String s
            = MsgHandler.getString(
                browserInfo.getResourceBundle(),
                        3, "Error accessing database.");
        outputH1ControlsAndError(writer, h1, controls,
                                s + "\n\n" +
                                DynamicViewServlet.getForMoreDetailsSeeLogText(
                                    browserInfo),
                                browserInfo);
    }

    /**
     * A short-cut for getting a parameter in a non-null form from the request object. */
    protected final String getParmValue(HttpServletRequest req, String parmName) {
        // Callers test for an absent parameter with length() == 0 instead of a null check.
        return HtmlUtil.getNonNullParm(req, parmName);
    }



    /**
     * Pairs each heading with its data value; returns one two-element row
     * per data value. */
    protected final ArrayList makeTitleArrayList(String[] parmHeadingArray, ArrayList parmData) {
    	
        // parmHeadingArray must have at least parmData.size() entries or this throws
        // ArrayIndexOutOfBoundsException; extra headings are ignored. For example, 4 headings and
        // 4 values give 4 rows of [heading, value].
        ArrayList titleData = new ArrayList(parmData.size());
        int listSize = parmData.size();
        for (int i = 0; i < listSize; i++) {
        	ArrayList rowData = new ArrayList(2);
        	rowData.add(parmHeadingArray[i]);
        	rowData.add(parmData.get(i));

        	titleData.add(rowData);
        	
        }
    	return titleData;
    }
    /**
    * Creates the html for the content part of this object's detail view.
    */
    protected final String makeHtml(ArrayList titleData, ArrayList contentData,
                                    String[] cHeadingArray, BrowserInfo browserInfo) {

       String html = "";
       html = html + "<P> <CENTER>" + HtmlUtil.startTable();
       html = html + HtmlUtil.fillTitle(titleData);
       html = html + HtmlUtil.endTable();
       html = html + "<BR> </BR>";

       // Null or empty content shows the localized no-data text in place of the second table, and
       // cHeadingArray is then not used.
       if ( contentData != null && contentData.size() > 0) {
        	html = html + HtmlUtil.startTable();

        	html = html + HtmlUtil.createColumnHeadings(cHeadingArray);

        	html = html + HtmlUtil.fillTable(contentData);
            html = html + HtmlUtil.endTable();
        } else {
        	html = html + MsgHandler.getString(browserInfo.getResourceBundle(),
        			                           4, "No detailed data available for this object");
        }

       html = html + "</CENTER>\n";

       return html;
    }
    
    protected static final String getDash() { return dashCenter; }
    protected static final String getDashTitle() { return dashTitle; }
}
