// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a query's batch request; not the real product.
package com.hp.ov.nmtopology;

/**
 * Asks a list query for its whole answer in one batch, which is the only way this server answers.
 */
public class BatchInfo {
}
