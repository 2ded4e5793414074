// Stand-in for the topology console's web framework (com.hp.ov.topology): the server side of a graph client's map; not the real product.
package com.hp.ov.topology;

/**
 * One open map: its session parameters, the browser's BrowserInfo and the map's object list, which
 * comes from the view's getObjectList and is shared with the session parameters. What the proxy
 * sends goes to its output, which AppletProxyFactory answers with.
 */
public abstract class DynamicViewAppletProxy {

    private final SessionParameters sessionParms;
    protected final BrowserInfo browserInfo;
    private final OvwIdList ovwIdList;
    private final StringBuffer output = new StringBuffer();

    public DynamicViewAppletProxy(DynamicViewServlet servlet, SessionParameters sessionParms) {
        this.sessionParms = sessionParms;
        this.browserInfo = sessionParms.getBrowserInfo();
        this.ovwIdList = ((DynamicViewAppletProxyable) servlet).getObjectList(browserInfo);
        sessionParms.setOvwIdList(ovwIdList);
    }

    /** Computes the map and sends it. */
    protected abstract void doPostPageWorkThread() throws Exception;

    public abstract void processEvent(TopoStatusEvent event) throws Exception;

    public OvwIdList getOvwIdList() {
        return ovwIdList;
    }

    public SessionParameters getSessionParameters() {
        return sessionParms;
    }

    public BrowserInfo getBrowserInfo() {
        return browserInfo;
    }

    protected String getMyDebugName() {
        return getClass().getName();
    }

    protected void sendErrorMsg(String msg) {
        output.append(errorXML(msg));
    }

    /** The element that carries an error to the graph client. */
    static String errorXML(String msg) {
        return "<error>" + HtmlUtil.escape(msg) + "</error>\n";
    }

    protected void sendWarnMsg(String title, String msg) {
        output.append("<warning title=\"").append(HtmlUtil.escape(title)).append("\">")
            .append(HtmlUtil.escape(msg)).append("</warning>\n");
    }

    /** The map's objects and edges, with the layout the client should give them. */
    protected void wrapAndSendNetGraphXML(StringBuffer xml, String layout) {
        output.append("<netGraph layout=\"").append(HtmlUtil.escape(layout)).append("\">\n")
            .append(xml).append("</netGraph>\n");
    }

    /** An update of one object whose status changed. */
    protected void flagChangeAndSendNetGraphXmlUpdateForObject(DynamicStatusObj obj, BrowserInfo browserInfo) {
        StringBuffer xml = new StringBuffer();
        obj.appendXML(xml, browserInfo.createMouseOver());
        output.append("<update>\n").append(xml).append("</update>\n");
    }

    /** What was sent since the last call. */
    String takeOutput() {
        String sent = output.toString();
        output.setLength(0);
        return sent;
    }
}
