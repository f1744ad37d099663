/*
 * Describes one related video returned by getExclusiveVideos, together with two static helpers
 * that interpret its numeric type code. getVideoType turns the code into a display label and
 * isExclusiveType tells whether the code counts as exclusive.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExclusiveVideo {

    public long id;
    public String img;
    public String videoName;
    public int time;
    public long count;
    public String url;
    public String movieName;
    public String majorName;
    public int type;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a type code to its label through the switch: for example, 3 yields the label MV, and
     * any unlisted code, such as 1, yields an empty label.
     */
    public static CharSequence getVideoType(int type) {
        // When PatchProxy reports that a patch redirect is installed, the patched result is
        // returned instead of running the switch.
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "735f72d8cd76f96b0016bc38640af898", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "735f72d8cd76f96b0016bc38640af898");
        }
        switch (type) {
            case 2:
                return "制作特辑";
            case 3:
                return "MV";
            case 4:
                return "片段/彩蛋";
            case 102:
                return "主创说";
            case 103:
                return "独家片段";
            default:
                return "";
        }
    }

    /**
     * Returns true only for the codes 4, 102 and 103. Codes 2 and 3 have labels but are not
     * exclusive.
     */
    public static boolean isExclusiveType(int type){
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "382a6e398d541ed0aa4dada1362714a3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "382a6e398d541ed0aa4dada1362714a3");
        }
        return type == 4 || type == 102 || type == 103;
    }
}
