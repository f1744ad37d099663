/*
 * Rank data: whether a rank exists, its position and popular value.
 */
package com.drarevel.rest.model.actor;

public class ActorRank {
    public boolean existed;
    public int rank;
    public int popularValue;
}
