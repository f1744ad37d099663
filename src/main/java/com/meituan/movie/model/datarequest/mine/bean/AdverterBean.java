/*
 * Plain data holder with only public mutable fields and no methods, covering ids, names, titles,
 * image and link URLs, flags and a start and end time.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdverterBean {
    public String app;
    public String bigImgTypeUrl;
    public String bigImgUrlSize;
    public String businessIds;
    public String businessName;
    public int channelType;
    /**
     * This is the only field initialised at declaration, to an empty HashMap, so it is non-null on
     * a new instance. All other reference fields start null.
     */
    public Map<String, String> channelListMap = new HashMap<>();
    public int closable;
    public String commonTitle;
    public long endTime;
    public int id;
    public String imgUrl;
    public String imgUrlSize;
    public int level;
    public List<Integer> movieIdList;
    public String name;
    public int newUser;
    public List<Integer> standIdList;
    public long startTime;
    public String title;
    public int type;
    public String typeDesc;
    public String url;
}
