/*
 * Celebrity linked to a news item: id, English and Chinese names, avatar, representative text,
 * follower count and follow state. Its accessors wrap the public fields, and only setId goes
 * through PatchProxy. followSt has no accessor and is reached only through the field.
 */
package com.meituan.movie.model.datarequest.community.news;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SNSRelativeCelebrity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String enm;
    public String cnm;
    public String avatar;
    public String representative;
    public int followCount;
    public int followSt;
    public long getId() {
        return id;
    }

    /**
     * When PatchProxy reports a patch for this method, the patched code runs instead and the plain
     * assignment is skipped. The long is boxed because PatchProxy takes its arguments as an Object
     * array.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 4263746)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 4263746);
        } else {
            this.id = id;
        }
    }

    public String getEnm() {
        return enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }
}
