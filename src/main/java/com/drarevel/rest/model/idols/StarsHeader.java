/*
 * Header data for a celebrity: remaining times, tag day counts, current term and time, names,
 * images, hot level, rank, status flags, a MyContribute and a list of UserRank entries.
 */
package com.drarevel.rest.model.idols;

import java.util.List;

public class StarsHeader {

    public long remainderTime;
    public int remainderTagTime;
    public int tagDays;
    public int continuousTagDays;
    public int currentTerm;
    public long currentTime;
    public long celebrityId;
    public String cname;
    public String ename;
    public String oname;
    public String background;
    public String avatar;
    public int hotLevel;
    public int rank;
    public int deleted;
    public int subscribeStatus;
    public int todayCanTag;
    public MyContribute myContribute;
    public List<UserRank> userRank;
}
