/*
 * Describes one tab read from JSON, with "id" mapped to columnId, "channelUrl" to uri and "floors"
 * to floorPOJOList, plus display and channel settings. getFloorPOJOListToString flattens the
 * floors into a single string. For each floor it appends floorId, then the tab names and the
 * more-info values at indexes 0, 1 and 2. An empty floor list gives an empty string.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 页签
 */
public class TabTitle {


    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;


    public static final int TAB_STYLE_NORMAL = 1;
    public static final int TAB_STYLE_CONCERT = 2; // 演唱会
    public static final int TAB_STYLE_HUANXI = 3;
    public static final int TAB_STYLE_MRN = 9;
    /**
     * TYPE_VIDEO shares the value 1 with TYPE_1, TAB_STYLE_NORMAL and
     * DEFAULT_OR_RECOMMEND_CHANNEL, so compare each field only against the constants of its own
     * group.
     */
    public static final int TYPE_VIDEO = 1;

    public static final int NORMAL_CHANNEL = 0;
    public static final int DEFAULT_OR_RECOMMEND_CHANNEL = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(value = "id")
    public int columnId;

    public String name;

    public int type;

    public int hotAndComing;

    public int rank;

    @SerializedName(value = "channelUrl")
    public String uri;

    public String putIconUrl;

    public String headImgColor;

    public String putIconUpdate;

    public String putIconText;

    public int putIconType;
    public int channel;

    public int isSupportChannel;

    public int isDefaultChannel; // 是否是默认渠道。

    public int channelStyle;

    public String newChannelNameImgUrl;
    public int newChannelNameImgUrlWidth;
    public int newChannelNameImgUrlHeight;
    
    @SerializedName(value = "floors")
    public List<MovieMainFloorBean.FloorBean> floorPOJOList;

    /**
     * Each floor adds seven values in a fixed order with nothing between them, so the result is
     * one unbroken run of text for all floors in list order.
     */
    public String getFloorPOJOListToString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1402269)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1402269);
        } else if (CollectionUtils2.isEmpty(this.floorPOJOList)) {
            return "";
        } else {
            StringBuilder buf = new StringBuilder();
            for (MovieMainFloorBean.FloorBean floor : this.floorPOJOList) {
                buf.append(floor.floorId);
                buf.append(floor.getTabName(0));
                buf.append(floor.getTabName(1));
                buf.append(floor.getTabName(2));
                buf.append(floor.getTabMoreInfo(0));
                buf.append(floor.getTabMoreInfo(1));
                buf.append(floor.getTabMoreInfo(2));
            }
            return buf.toString();
        }
    }
}
