/*
 * Data holder for one trailer item, plus two static helpers. One maps a data index to a position
 * in a list by scanning for the item whose _dataIndex matches. The other turns the numeric type
 * into a display category label.
 */
package com.drarevel.android.trailer.model;

import com.drarevel.utils.CollectionUtils2;

import java.util.List;

public class TrailerBean {
    /**
     * Linear scan that returns the position of the first item whose _dataIndex equals dataIndex.
     * It returns -1 for a negative index, for a list CollectionUtils2.isEmpty reports empty, or
     * when nothing matches. E.g. items with _dataIndex -1, 3, 5 and dataIndex 5 give 2.
     */
    public static int dataIndex2ListIndex(int dataIndex, List<TrailerBean> list) {
        if (dataIndex >= 0 && !CollectionUtils2.isEmpty(list)) {
            int index = 0;
            for (TrailerBean info : list) {
                if (info._dataIndex == dataIndex) {
                    return index;
                } else {
                    index++;
                }
            }
        }
        return -1;
    }

    public String url;
    public long id;
    public String img;
    public String tl;
    public String detailUrl;
    public String boardSchema;
    public String boardContent;
    public long count;
    public int type;//1: 预告片 2：特辑 3：mv 4: 精彩片段
    public String movieName;
    public long videoSize;
    /**
     * -1 marks an item with no data index; dataIndex2ListIndex never matches it because it rejects
     * negative indices.
     */
    public int _dataIndex = -1;
    public int wish;
    public int approve;
    public double score;
    public int showSt;
    public ShareInfo shareInfo;
    public boolean isApprove;
    public int comment;
    public int tm;
    public String pubTime;

    /**
     * Returns null for any type outside 1 to 4, so callers must cope with a missing label.
     */
    public static String getVideoCategory(int type) {
        String category = null;
        switch (type) {
            case 1:
                category = "预告";
                break;
            case 2:
                category = "特辑";
                break;
            case 3:
                category = "MV";
                break;
            case 4:
                category = "精彩片段";
                break;
            default:
                break;
        }
        return category;
    }
}
