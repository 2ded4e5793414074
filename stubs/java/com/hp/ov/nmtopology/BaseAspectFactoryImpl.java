// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): the aspect factory; not the real product.
package com.hp.ov.nmtopology;

/**
 * Knows one aspect, "MonitoredIPv6Aspect", held by the nodes and interfaces of an open topology
 * that have IPv6 monitoring data: a global or site-local status, or monitored addresses.
 */
public class BaseAspectFactoryImpl implements AspectFactory {

    private static final String MONITORED_IPV6 = "MonitoredIPv6Aspect";

    private final NmosTopoAPI handle;

    public BaseAspectFactoryImpl(NmosTopoAPI handle) {
        this.handle = handle;
    }

    public boolean isAspectValid(NmosEntity e, String aspectName) {
        return handle != null && MONITORED_IPV6.equals(aspectName)
            && (e instanceof NmosNode || e instanceof NmosInterface)
            && (e.globalStatus != null || e.siteLocalStatus != null
                || !e.monitoredAddresses().isEmpty());
    }

    public Object createAspect(NmosEntity e, String aspectName) {
        if (!isAspectValid(e, aspectName))
            throw new IllegalArgumentException(e.getName() + " has no aspect " + aspectName);
        return new MonitoredIPv6Aspect(e);
    }
}
