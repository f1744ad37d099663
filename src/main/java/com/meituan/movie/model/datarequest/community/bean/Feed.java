/*
 * Holds one feed item's text, counts, group, timestamp, author User and CommunityImage list as
 * mutable fields. Each setter first asks PatchProxy, through the static changeQuickRedirect,
 * whether to take over the call; if it does, accessDispatchVoid runs and the field is untouched,
 * and otherwise the value is assigned. Getters return fields directly, and no method relates one
 * field to another, so imageCount is never derived from images.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Feed {
    /**
     * Null by default, which sends every setter straight to its assignment.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int commentCount;
    private String description;
    private int groupId;
    private String groupName;
    private int id;
    private int imageCount;
    private List<CommunityImage> images;
    private int style;
    private String tag;
    private long time;
    private String title;
    private int upCount;
    private String url;
    private User user;
    /**
     * viewCount is a long while upCount, commentCount and imageCount are ints, so only viewCount
     * can hold values above 2147483647.
     */
    private long viewCount;

    public long getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(long viewCount) {
        // The long is boxed as Long for PatchProxy; a redirected call leaves viewCount at its
        // earlier value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(viewCount)}, this, changeQuickRedirect, false)) {
            this.viewCount = viewCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(viewCount)}, this, changeQuickRedirect, false);
        }
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        // id is boxed to Integer only to build PatchProxy's argument array; the assignment uses
        // the primitive.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id)}, this, changeQuickRedirect, false);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false)) {
            this.title = title;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        // url is stored verbatim; no parsing or validation happens here.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            this.url = url;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        }
    }

    public List<CommunityImage> getImages() {
        return this.images;
    }

    /**
     * The list reference is stored without copying, so edits the caller makes afterwards are
     * visible through getImages.
     */
    public void setImages(List<CommunityImage> images) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, false)) {
            this.images = images;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{images}, this, changeQuickRedirect, false);
        }
    }

    public User getUser() {
        return this.user;
    }

    /**
     * A null User is stored as given, and getUser then returns null.
     */
    public void setUser(User user) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false)) {
            this.user = user;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{user}, this, changeQuickRedirect, false);
        }
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        // time is stored as any long, with no unit conversion or range check in this class.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false)) {
            this.time = time;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(time)}, this, changeQuickRedirect, false);
        }
    }

    public int getUpCount() {
        return this.upCount;
    }

    public void setUpCount(int upCount) {
        // No lower bound is enforced, so a negative upCount is kept as passed.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(upCount)}, this, changeQuickRedirect, false)) {
            this.upCount = upCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(upCount)}, this, changeQuickRedirect, false);
        }
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        // commentCount is independent of any comment list, and only this setter changes it.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false)) {
            this.commentCount = commentCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false);
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        // description, like title and tag, is assigned without trimming or null checks.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false)) {
            this.description = description;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{description}, this, changeQuickRedirect, false);
        }
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        // tag is a single String, not a list, so a new call replaces the previous tag entirely.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false)) {
            this.tag = tag;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{tag}, this, changeQuickRedirect, false);
        }
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{groupName}, this, changeQuickRedirect, false)) {
            this.groupName = groupName;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{groupName}, this, changeQuickRedirect, false);
        }
    }

    public int getImageCount() {
        return this.imageCount;
    }

    public void setImageCount(int imageCount) {
        // imageCount is set separately from setImages, so the two can differ; for example,
        // setImages with three images leaves imageCount at 0 until setImageCount(3) is called.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(imageCount)}, this, changeQuickRedirect, false)) {
            this.imageCount = imageCount;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(imageCount)}, this, changeQuickRedirect, false);
        }
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        // groupId and groupName are stored independently; setting one never updates the other.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false)) {
            this.groupId = groupId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false);
        }
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        // style is kept as a plain int, and this class gives its values no meaning.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(style)}, this, changeQuickRedirect, false)) {
            this.style = style;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(style)}, this, changeQuickRedirect, false);
        }
    }
}
