/*
 * Follow result holding a success flag, remainder tag time and fan rank.
 */
package com.drarevel.rest.model.idols;

public class StarFollowResult {

    public boolean success;
    public int remainderTagTime;
    public int celebrityFanRank;

}
