// Stand-in for the topology console's web framework (com.hp.ov.topology): the base of the HTML views; not the real product.
package com.hp.ov.topology;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes a view's HTML page in UTF-8: a head with the view's title, a body from createHtmlPage.
 * The BrowserInfo comes from the request's locale and the view's texts for it.
 */
public abstract class DynamicViewServlet extends HttpServlet {

    private final String objectTypeStr;
    private final String helpFileShortName;
    private final boolean displayToolbar;

    protected DynamicViewServlet(String objectTypeStr, String helpFileShortName, boolean displayToolbar) {
        this.objectTypeStr = objectTypeStr;
        this.helpFileShortName = helpFileShortName;
        this.displayToolbar = displayToolbar;
    }

    /** The view's texts for the locale; null gives the English defaults written in the view. */
    protected ResourceBundle getResourceBundle(Locale locale) {
        return null;
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        req.setCharacterEncoding("UTF-8");
        Locale locale = req.getLocale();
        BrowserInfo browserInfo = new BrowserInfo(locale, getResourceBundle(locale));
        resp.setContentType("text/html; charset=UTF-8");
        PrintWriter writer = resp.getWriter();
        writer.println("<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">");
        writer.println("<TITLE>" + getTitle(browserInfo) + "</TITLE></HEAD><BODY>");
        createHtmlPage(req, writer, browserInfo);
        writer.println("</BODY></HTML>");
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doGet(req, resp);
    }

    public abstract void createHtmlPage(HttpServletRequest req, PrintWriter writer, BrowserInfo browserInfo);

    public abstract String getTitle(BrowserInfo browserInfo);

    public static String getForMoreDetailsSeeLogText(BrowserInfo browserInfo) {
        return "For more details, see the log of the servlet container.";
    }

    protected StringBuffer getTitleAndToolbarHTML(BrowserInfo browserInfo) {
        return getH1TitleAndToolbarWithControlsHTML(null, browserInfo);
    }

    /** The title as H1, then the controls (may be null), then the toolbar with its help link. */
    protected StringBuffer getH1TitleAndToolbarWithControlsHTML(String controls, BrowserInfo browserInfo) {
        StringBuffer html = new StringBuffer("<H1>" + getTitle(browserInfo) + "</H1>\n");
        if (controls != null)
            html.append(controls);
        if (displayToolbar)
            html.append("<P><A HREF=\"/topology/help/" + helpFileShortName + ".html\" TARGET=_blank>Help</A></P>\n");
        return html;
    }

    protected void outputH1AndError(PrintWriter writer, String h1, String error, BrowserInfo browserInfo) {
        outputH1ControlsAndError(writer, h1, null, error, browserInfo);
    }

    /** The H1 and the controls where not null, then the error, its line breaks kept. */
    protected void outputH1ControlsAndError(PrintWriter writer, String h1, String controls, String error,
                                            BrowserInfo browserInfo) {
        if (h1 != null)
            writer.println("<H1>" + h1 + "</H1>");
        if (controls != null)
            writer.println(controls);
        writer.println("<P><B>" + error.replaceAll("\n", "<BR>\n") + "</B></P>");
    }

    /** True where the topology server has the functionality enabled, else writes the failure page. */
    protected boolean checkEnabledFunctionalityOrFail(int functionality, NMOSTopologyAPI api, PrintWriter writer,
                                                      BrowserInfo browserInfo) {
        if (api.isFunctionalityEnabled(functionality))
            return true;
        Debug.error(objectTypeStr + ": functionality " + functionality + " is not enabled, or the topology can't be read");
        outputH1AndError(writer, getTitle(browserInfo),
            "This view is not enabled in the topology server.\n\n" + getForMoreDetailsSeeLogText(browserInfo),
            browserInfo);
        return false;
    }
}
