// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): where aspects of objects are asked for; not the real product.
package com.hp.ov.nmtopology;

public interface AspectFactory {

    boolean isAspectValid(NmosEntity entity, String aspectName);

    Object createAspect(NmosEntity entity, String aspectName);
}
