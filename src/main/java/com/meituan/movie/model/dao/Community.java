/*
 * Holds one community record: ids, title, intro text, counters, flags, the string fields
 * creatorStr, imageStr and adminUsersStr, and the creator, image and adminUsers objects, each with
 * a getter and setter. Gson maps the JSON keys "intro" and "new" onto introduction and newTag.
 * Every constructor sets the five string fields to empty strings so they start non-null, and
 * getUserRole looks up a user id in adminUsers. The constructors, the three count setters and
 * getUserRole first ask PatchProxy for a redirect; when one exists the call is dispatched there
 * and the rest of the body is skipped.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Community {
    /**
     * Static redirect slot shared by all instances; each guarded method copies it into a local and
     * passes it to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed, so it may be null; pk is the only field the one-argument constructor sets beyond the
     * string defaults.
     */
    public Long pk;
    public Long id;
    public String title;

    /**
     * Gson reads and writes this field under the JSON key "intro" instead of the field name.
     */
    @SerializedName("intro")
    public String introduction;

    /**
     * Starts as "" in every constructor, but the setter and the full constructor accept null.
     */
    public String creatorStr;
    public String imageStr;
    public long followCount;
    public long topicCount;
    public long newTopicCount;
    public boolean hot;

    /**
     * The JSON key is "new", a Java keyword that cannot be a field name, so Gson maps it onto
     * newTag.
     */
    @SerializedName("new")
    public boolean newTag;

    public String adminUsersStr;
    /**
     * No constructor sets creator, image, adminUsers or supportPublish, so they stay null or false
     * until a setter or Gson fills them.
     */
    public User creator;
    public CommunityImage image;
    public List<User> adminUsers;
    public boolean supportPublish;

    /**
     * When no redirect applies, the five string fields become "" and numbers, flags and objects
     * keep Java defaults (0, false, null); the early return after a dispatch skips these defaults.
     */
    public Community() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // isSupport is checked with the method's key string; if it reports true, accessDispatch
        // runs instead and the constructor returns at once.
        if (PatchProxy.isSupport(args, this, redirect, false, "7adbb7f0aca9d0d5a973b3e04d7968cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7adbb7f0aca9d0d5a973b3e04d7968cd");
            return;
        }
        this.title = "";
        this.introduction = "";
        this.creatorStr = "";
        this.imageStr = "";
        this.adminUsersStr = "";
    }

    /**
     * Same string defaults as the no-argument constructor, plus pk, which may be passed as null.
     */
    public Community(Long pk) {
        Object[] args = {pk};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3770c42e52627a97ea2e24ce2ff2d10a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3770c42e52627a97ea2e24ce2ff2d10a");
            return;
        }
        this.title = "";
        this.introduction = "";
        this.creatorStr = "";
        this.imageStr = "";
        this.adminUsersStr = "";
        this.pk = pk;
    }

    /**
     * Sets the twelve scalar and string fields from the arguments. The empty-string defaults are
     * written first and then overwritten, so a null title or intro argument still leaves that
     * field null.
     */
    public Community(Long pk, Long id, String title, String introduction, String creatorStr, String imageStr, long followCount, long topicCount, long newTopicCount, boolean hot, boolean newTag, String adminUsersStr) {
        // The args array is Object[], so each long is boxed as a Long and each boolean goes in as
        // byte 1 or 0.
        Object[] args = {pk, id, title, introduction, creatorStr, imageStr, new Long(followCount), new Long(topicCount), new Long(newTopicCount), hot ? (byte) 1 : (byte) 0, newTag ? (byte) 1 : (byte) 0, adminUsersStr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "166dbfa006de7a8e5245753b373d6266", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "166dbfa006de7a8e5245753b373d6266");
            return;
        }
        this.title = "";
        this.introduction = "";
        this.creatorStr = "";
        this.imageStr = "";
        this.adminUsersStr = "";
        this.pk = pk;
        this.id = id;
        this.title = title;
        this.introduction = introduction;
        this.creatorStr = creatorStr;
        this.imageStr = imageStr;
        this.followCount = followCount;
        this.topicCount = topicCount;
        this.newTopicCount = newTopicCount;
        this.hot = hot;
        this.newTag = newTag;
        this.adminUsersStr = adminUsersStr;
    }

    public Long getPk() {
        return this.pk;
    }

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCreatorStr() {
        return this.creatorStr;
    }

    public void setCreatorStr(String creatorStr) {
        this.creatorStr = creatorStr;
    }

    public String getImageStr() {
        return this.imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public long getFollowCount() {
        return this.followCount;
    }

    /**
     * One of only three setters that check PatchProxy; when a redirect exists, the assignment
     * below does not run.
     */
    public void setFollowCount(long followCount) {
        Object[] args = {new Long(followCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fc701df64179c9825a15529f793bf032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fc701df64179c9825a15529f793bf032");
            return;
        }
        this.followCount = followCount;
    }

    public long getTopicCount() {
        return this.topicCount;
    }

    public void setTopicCount(long topicCount) {
        Object[] args = {new Long(topicCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "91f10e40fb12a86a5dcde2101bc4d450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "91f10e40fb12a86a5dcde2101bc4d450");
            return;
        }
        this.topicCount = topicCount;
    }

    public long getNewTopicCount() {
        return this.newTopicCount;
    }

    public void setNewTopicCount(long newTopicCount) {
        Object[] args = {new Long(newTopicCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "31413af853d447f25691d814e2699d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "31413af853d447f25691d814e2699d4a");
            return;
        }
        this.newTopicCount = newTopicCount;
    }

    public boolean getHot() {
        return this.hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean getNewTag() {
        return this.newTag;
    }

    public void setNewTag(boolean newTag) {
        this.newTag = newTag;
    }

    public String getAdminUsersStr() {
        return this.adminUsersStr;
    }

    public void setAdminUsersStr(String adminUsersStr) {
        this.adminUsersStr = adminUsersStr;
    }

    public User getCreator() {
        return this.creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public CommunityImage getImage() {
        return this.image;
    }

    public void setImage(CommunityImage image) {
        this.image = image;
    }

    public List<User> getAdminUsers() {
        return this.adminUsers;
    }

    public void setAdminUsers(List<User> adminUsers) {
        this.adminUsers = adminUsers;
    }

    /**
     * Scans adminUsers in list order and returns getRoleInfo() of the first user whose id equals
     * userId. With admins of ids 5 and 9, getUserRole(9) returns the second user's role info;
     * getUserRole(7), a null list or an empty list returns "". If two admins share an id, the
     * first one wins.
     */
    public String getUserRole(long userId) {
        Object[] args = {new Long(userId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3d38847aeaca3f9ed14e3286246f6fcf", 4611686018427387904L)) {
            // A redirected call returns whatever the dispatch yields, cast to String.
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "3d38847aeaca3f9ed14e3286246f6fcf");
        }
        if (getAdminUsers() != null) {
            for (User next : getAdminUsers()) {
                if (next.getId() == userId) {
                    return next.getRoleInfo();
                }
            }
        }
        return "";
    }

    public boolean getSupportPublish() {
        return this.supportPublish;
    }

    public void setSupportPublish(boolean supportPublish) {
        this.supportPublish = supportPublish;
    }
}
