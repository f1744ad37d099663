/*
 * Serializable data holder for one show listing, built by Gson from the "data" array that
 * HotShowResult parses. Its description and poster labels use the shared Tag type.
 */
package com.drarevel.rest.model.main;

import java.io.Serializable;
import java.util.List;

public class Show implements Serializable {
    public String address;
    public int cityId;
    public String detailUrl;
    public String name;
    public long performanceId;
    public String postUrlForShare;
    public String posterUrl;
    public String priceRange;
    public int priceRangeType;
    public String shortName;
    public String showTimeRange;
    public int ticketStatus;
    public String ticketStatusTag;
    public String cityName;
    public List<Tag> descTags;
    public List<Tag> posterTag;
    public String thirdPartyDesc;
    public String shopName;
    public long shopId;
    public int seatType;
    public int categoryId;
}
