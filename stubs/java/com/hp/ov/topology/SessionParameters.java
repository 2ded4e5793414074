// Stand-in for the topology console's web framework (com.hp.ov.topology): a map session's parameters; not the real product.
package com.hp.ov.topology;

/**
 * The parameters that a map was opened with, by position, with the browser's BrowserInfo and the
 * map's object list.
 */
public class SessionParameters {

    private final BrowserInfo browserInfo;
    private final String[] parameters;
    private OvwIdList ovwIdList;

    public SessionParameters(BrowserInfo browserInfo, String[] parameters) {
        this.browserInfo = browserInfo;
        this.parameters = parameters;
    }

    public BrowserInfo getBrowserInfo() {
        return browserInfo;
    }

    public String getParameterAsString(int index) {
        return parameters[index];
    }

    public boolean getParameterAsBoolean(int index) {
        return Boolean.valueOf(parameters[index].trim()).booleanValue();
    }

    public int getParameterAsInt(int index) {
        return Integer.parseInt(parameters[index].trim());
    }

    public OvwIdList getOvwIdList() {
        return ovwIdList;
    }

    void setOvwIdList(OvwIdList ovwIdList) {
        this.ovwIdList = ovwIdList;
    }
}
