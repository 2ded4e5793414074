// Stand-in for the topology console's web framework (com.hp.ov.topology): a view that the graph client can open; not the real product.
package com.hp.ov.topology;

public interface DynamicViewAppletProxyable {

    DynamicViewAppletProxy createAppletProxy(SessionParameters params);

    OvwIdList getObjectList(BrowserInfo browserInfo);
}
