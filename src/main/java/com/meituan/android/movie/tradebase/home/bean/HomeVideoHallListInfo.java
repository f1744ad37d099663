/*
 * Serializable list of video hall entries with a title, total, schema URL and button-style flag;
 * each entry carries its own title, image, score, view count, button text and an optional icon.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class HomeVideoHallListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isButtonStyle;
    public List<VideoHallItemInfo> onlineMovieList;
    public String schemaUrl;
    public String title;
    public int total;

    /**
     * Non-static inner class whose constructor passes the enclosing HomeVideoHallListInfo to
     * PatchProxy under its own id; the object is created whether or not the call is dispatched.
     */
    public class VideoHallItemInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String buttonText;
        public String desc;
        public IconVoInfo iconVO;
        public String img;
        public long movieId;
        public int preSellStatus;
        public String score;
        public String scoreLabel;
        public int time;
        public String title;
        public String url;
        public long viewCount;

        public VideoHallItemInfo() {
            Object[] args = {HomeVideoHallListInfo.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10678736)) {
                PatchProxy.accessDispatch(args, this, redirect, 10678736);
            }
        }
    }

    /**
     * Icon text and integer value attached to an entry through its iconVO field.
     */
    public class IconVoInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconText;
        public int iconValue;
    }
}
