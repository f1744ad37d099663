/*
 * Public-field record for one celebrity: ids, name variants, image URLs, hot level, popular value,
 * rank and rank status, a deleted flag, role, and a list of AssistInfo entries.
 */
package com.drarevel.rest.model.actor;

import java.util.List;

public class AssistCelebrity {

    public long id;
    public long celebrityId;
    public String celebrityName;
    public String cname;
    public String ename;
    public String oname;
    public String background;
    public String avatar;
    public String searchAvatar;
    public String celebrityAvatar;
    public int hotLevel;
    public long popularValue;
    public int rank;
    public int rankStatus;
    public int deleted;
    public String role;
    public List<AssistInfo> assistInfo;
}
