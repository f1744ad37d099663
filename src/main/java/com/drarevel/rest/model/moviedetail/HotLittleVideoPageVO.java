/*
 * Page of short videos whose getData never returns null: it creates the wrapper and an empty list
 * on demand and stores both back into the object. HotLittleVideoItem holds the page's name,
 * schema, the video list and a separate list of hot ids. Each VideoListItem exposes null-safe
 * string getters over its nested image, video and tag objects, plus a formatted approval count.
 * VideoListItem and HotIdsItem compare and hash by id alone, so equality checks, sets and map keys
 * treat two entries with the same id as one.
 */
package com.drarevel.rest.model.moviedetail;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotLittleVideoPageVO extends PageBase<HotLittleVideoPageVO.VideoListItem> {
  public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null after parsing; getData fills it in on first call.
     */
    public HotLittleVideoItem data;

    @Override
    public List<VideoListItem> getData() {
        // When a patch is installed for this method, its result is returned instead of the body
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11446506)) {
            return (List<VideoListItem>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11446506);
        }
        // Creating the wrapper here gives callers a list they can use even when the response had
        // no data object.
        if (data == null) {
            data = new HotLittleVideoItem();
        }
        // When CollectionUtils2 reports the list empty, a fresh ArrayList is stored, so the list
        // returned is always the one held in data.videos and a caller that adds to it changes this
        // page.
        if (CollectionUtils2.isEmpty(data.videos)) {
            data.videos = new ArrayList<>();
        }
        return data.videos;
    }

    public static class HotLittleVideoItem {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String schema;
        public List<VideoListItem> videos;

        /**
         * Kept apart from videos; getData never reads or fills it.
         */
        public List<HotIdsItem> hotVideos;

    }


    public static class TagVO {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String url;
    }

    public static class UrlItem {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
    }

    public static class VideoListItem {
      public static ChangeQuickRedirect changeQuickRedirect;
        public UrlItem image;
        public long approve;
        public long id;
        public TagVO tag;
        public UrlItem video;

        public String getImageUrl() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8044754)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8044754);
            }
            // Yields an empty string rather than null when image or its url is missing or empty;
            // getVideoUrl, getTopTitle and getTopIcon follow the same rule over their own fields.
            return image != null && !TextUtils.isEmpty(image.url) ? image.url : "";
        }

        public String getVideoUrl() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13247072)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13247072);
            }
            return video != null && !TextUtils.isEmpty(video.url) ? video.url : "";
        }

        public String getTopTitle() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 534815)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 534815);
            }
            // Title text comes from tag.content, while getTopIcon below reads tag.url from the
            // same tag.
            return tag != null && !TextUtils.isEmpty(tag.content) ? tag.content : "";
        }

        public String getTopIcon() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10655089)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10655089);
            }
            return tag != null && !TextUtils.isEmpty(tag.url) ? tag.url : "";
        }

        public String getApproveTxt() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14711450)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14711450);
            }
            // Formatting is left to getVideoNumsDown, so a zero or negative count gives an empty
            // string here.
            return getVideoNumsDown(approve);
        }

        /**
         * Static, so the patch check passes null in place of a target object.
         */
        private static String getVideoNumsDown(long num) {
            if (PatchProxy.isSupport(new Object[]{new Long(num)}, null, changeQuickRedirect, 1536303)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Long(num)}, null, changeQuickRedirect, 1536303);
            }
            // Counts of zero or below fall through to the empty string and show nothing.
            if (num > 0) {
                // From 10000 up, the count is divided by 10000 and cut to one decimal with
                // RoundingMode.DOWN, then 万 is appended: 12345 gives 1.2万, 19999 gives 1.9万, 10000
                // gives 1.0万.
                if (num > 9999) {
                    return new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toString() + "万";
                } else {
                    // Counts from 1 to 9999 are shown as the plain number, so 9999 gives 9999.
                    return String.valueOf(num);
                }
            }
            return "";
        }

        @Override
        public boolean equals( Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 5083417)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 5083417);
            }
            if (this == o) return true;
            // Comparing getClass rejects subclasses as well as unrelated types.
            if (o == null || getClass() != o.getClass()) return false;
            VideoListItem videoListItem = (VideoListItem) o;
            // Only id is compared; image, video, tag and approve are ignored, matching hashCode
            // below.
            return id == videoListItem.id;
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12927524)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12927524);
            }
            // Hashes id alone so items that are equal by id also share a hash code.
            return Objects.hash(id);
        }
    }


    public static class HotIdsItem implements Serializable {
      public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        /**
         * The JSON key videoUrl maps to this field.
         */
        @SerializedName("videoUrl")
        public String url;

        /**
         * Builds an entry with no url; since equals compares id only, it still matches entries
         * that carry one.
         */
        public HotIdsItem(long id) {
            if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 2980229)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 2980229);
                return;
            }
            this.id = id;
        }

        public HotIdsItem(long id, String url) {
            if (PatchProxy.isSupport(new Object[]{new Long(id), url}, this, changeQuickRedirect, 5913180)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id), url}, this, changeQuickRedirect, 5913180);
                return;
            }
            this.id = id;
            this.url = url;
        }

        /**
         * No-arg constructor skips the patch check and leaves id at 0 and url null; Gson can use
         * it when parsing.
         */
        public HotIdsItem() {
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 12226923)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 12226923);
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HotIdsItem videoListItem = (HotIdsItem) o;
            // Same id-only rule as VideoListItem; url plays no part.
            return id == videoListItem.id;
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14422766)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14422766);
            }
            return Objects.hash(id);
        }
    }

}
