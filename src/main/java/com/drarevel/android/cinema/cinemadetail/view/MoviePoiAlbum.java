package com.drarevel.android.cinema.cinemadetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoviePoiAlbum implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MoviePoiAlbumPart> data;

    public List<MoviePoiPic> getPics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List<MoviePoiPic>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        List<MoviePoiPic> pics = new ArrayList<>();
        if (data != null) {
            for (MoviePoiAlbumPart part: data) {
                if (part.imgs != null && !part.imgs.isEmpty()) {
                    pics.addAll(part.imgs);
                }
            }
        }
        return pics;
    }

    public int getPicsCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        int picsCount = 0;
        for (MoviePoiPic pic : getPics()) {
            if (pic.urls != null) {
                picsCount += pic.urls.size();
            }
        }
        return picsCount;
    }

    class MoviePoiAlbumPart implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long typeid;
        public String typeName;
        public List<MoviePoiPic> imgs;
        public MoviePoiAlbumPart() {
            if (PatchProxy.isSupport(new Object[]{MoviePoiAlbum.this}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MoviePoiAlbum.this}, this, changeQuickRedirect, false, "");
            }

        }
    }

    class MoviePoiPic implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imgDesc;
        public int isOfficial;
        public int officialAlbumType;
        public List<String> urls;
        public int count;

        public MoviePoiPic() {}
    }
}
