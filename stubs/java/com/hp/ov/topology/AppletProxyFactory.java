// Stand-in for the topology console's web framework (com.hp.ov.topology): the graph client's connection to the map views; not the real product.
package com.hp.ov.topology;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Keeps the map views by name and, as a servlet, stands in for the graph client's connection.
 * A request with "view" and the session parameters p0, p1, ... opens that map in the HTTP session
 * and answers with what its proxy sent. A later request of the session with "event" (the specific
 * event number), "ovwId", "status", "vb5" and "sent" hands that status event to the open map and
 * answers with what it sent. Answers are XML.
 */
public class AppletProxyFactory extends HttpServlet {

    private static final String PROXY_ATTRIBUTE = "appletProxy";

    private static final Map views = new HashMap();

    public static synchronized void registerView(String name, DynamicViewAppletProxyable view) {
        views.put(name, view);
    }

    private static synchronized DynamicViewAppletProxyable getView(String name) {
        return (DynamicViewAppletProxyable) views.get(name);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        req.setCharacterEncoding("UTF-8");
        String answer;
        try {
            answer = (req.getParameter("event") != null) ? sendEvent(req, resp) : openMap(req, resp);
        } catch (Exception e) {
            Debug.error("AppletProxyFactory: " + e);
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            answer = DynamicViewAppletProxy.errorXML(e.toString());
        }
        resp.setContentType("text/xml; charset=UTF-8");
        PrintWriter writer = resp.getWriter();
        writer.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<appletProxy>\n" + answer + "</appletProxy>\n");
    }

    private String openMap(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        String name = HtmlUtil.getNonNullParm(req, "view");
        DynamicViewAppletProxyable view = getView(name);
        if (view == null) {
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return DynamicViewAppletProxy.errorXML("No view named \"" + name + "\".");
        }
        List parameters = new ArrayList();
        for (int i = 0; req.getParameter("p" + i) != null; i++)
            parameters.add(req.getParameter("p" + i));
        Locale locale = req.getLocale();
        BrowserInfo browserInfo = new BrowserInfo(locale,
            (view instanceof DynamicViewServlet) ? ((DynamicViewServlet) view).getResourceBundle(locale) : null);
        DynamicViewAppletProxy proxy = view.createAppletProxy(
            new SessionParameters(browserInfo, (String[]) parameters.toArray(new String[parameters.size()])));
        proxy.doPostPageWorkThread();
        req.getSession().setAttribute(PROXY_ATTRIBUTE, proxy);
        return proxy.takeOutput();
    }

    private String sendEvent(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        HttpSession session = req.getSession(false);
        DynamicViewAppletProxy proxy = (session == null) ? null
            : (DynamicViewAppletProxy) session.getAttribute(PROXY_ATTRIBUTE);
        if (proxy == null) {
            resp.setStatus(HttpServletResponse.SC_CONFLICT);
            return DynamicViewAppletProxy.errorXML("No map is open in this session.");
        }
        String sent = req.getParameter("sent");
        TopoStatusEvent event = new TopoStatusEvent(
            Integer.parseInt(req.getParameter("event")),
            Integer.parseInt(HtmlUtil.getNonNullParm(req, "ovwId")),
            Integer.parseInt(HtmlUtil.getNonNullParm(req, "status")),
            HtmlUtil.getNonNullParm(req, "vb5"),
            (sent == null) ? System.currentTimeMillis() / 1000 : Long.parseLong(sent));
        synchronized (proxy) {
            proxy.processEvent(event);
            return proxy.takeOutput();
        }
    }
}
