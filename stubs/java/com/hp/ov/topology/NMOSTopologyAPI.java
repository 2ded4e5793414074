// Stand-in for the topology console's web framework (com.hp.ov.topology): the views' way to the topology server; not the real product.
package com.hp.ov.topology;

import com.hp.ov.nmtopology.InetAddressIPv6;
import com.hp.ov.nmtopology.NmosInterface;
import com.hp.ov.nmtopology.NmosNode;
import com.hp.ov.nmtopology.NmosSubnet;
import com.hp.ov.nmtopology.NmosTopoAPI;
import com.hp.ov.nmtopology.NmosTopoAPIException;
import com.hp.ov.nmtopology.ObjID;
import com.hp.ov.nmtopology.BatchInfo;
import com.hp.ov.nmtopology.TopoFilter;

import java.util.List;
import java.util.Locale;

/**
 * Opens the topology server for a view. Where the server can't be opened, getHandle() is null and
 * every query throws a database error.
 */
public class NMOSTopologyAPI {

    private final NmosTopoAPI handle;

    public NMOSTopologyAPI(Locale locale) {
        handle = NmosTopoAPI.open();
    }

    public NmosTopoAPI getHandle() {
        return handle;
    }

    private NmosTopoAPI server() throws NmosTopoAPIException {
        if (handle == null)
            throw new NmosTopoAPIException(NmosTopoAPIException.DATABASE_ERROR, "the topology can't be read");
        return handle;
    }

    public boolean isFunctionalityEnabled(int functionality) {
        return handle != null && handle.isFunctionalityEnabled(functionality);
    }

    public NmosNode getNodeByObjID(ObjID id) throws NmosTopoAPIException {
        return server().getNodeByObjID(id);
    }

    public NmosNode getNodeByOvwDbId(int ovwId) throws NmosTopoAPIException {
        return server().getNodeByObjID(new ObjID(ovwId));
    }

    public NmosInterface getInterfaceByOvwDbId(int ovwId) throws NmosTopoAPIException {
        return server().getInterfaceByObjID(new ObjID(ovwId));
    }

    public NmosSubnet getSubnetByObjID(ObjID id) throws NmosTopoAPIException {
        return server().getSubnetByObjID(id);
    }

    public NmosSubnet getSubnetByOvwDbId(int ovwId) throws NmosTopoAPIException {
        return server().getSubnetByObjID(new ObjID(ovwId));
    }

    public InetAddressIPv6 getAddressByObjID(ObjID id) throws NmosTopoAPIException {
        return server().getAddressByObjID(id);
    }

    /** The address's DNS names. */
    public List<String> resolveIPv6ToDNS(ObjID addressID) throws NmosTopoAPIException {
        return server().resolveIPv6ToDNS(addressID);
    }

    public List getSubnetIDsByFilter(TopoFilter filter, BatchInfo batch) throws NmosTopoAPIException {
        return server().getSubnetIDsByFilter(filter, batch);
    }

    public List getNodeIDsByFilter(TopoFilter filter, BatchInfo batch) throws NmosTopoAPIException {
        return server().getNodeIDsByFilter(filter, batch);
    }

    public List getBoundedSubnetIDs(int hops, NmosNode node, TopoFilter filter, BatchInfo batch)
        throws NmosTopoAPIException {
        return server().getBoundedSubnetIDs(hops, node, filter, batch);
    }
}
