/*
 * Holds a did id, two counts, a lastModified stamp and a guide string, all as nullable wrapper
 * types. The class is Serializable. Gson fills count and countWithPic from the JSON keys total and
 * total_withpic, while the other fields use their own names. Getters and setters are final and do
 * no checks.
 */
package com.sankuai.meituan.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class DealCommentState implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long did;
    /**
     * Gson reads and writes this field under the JSON key total rather than count, so renaming the
     * field does not change the JSON mapping.
     */
    @SerializedName("total")
    private Integer count;
    /**
     * Mapped to the JSON key total_withpic, so the Java name can change without touching the JSON
     * format.
     */
    @SerializedName("total_withpic")
    private Integer countWithPic;
    private Long lastModified;
    private String guide;

    /**
     * Leaves every field null, so Gson or the setters can fill them afterwards.
     */
    public DealCommentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7df4e73c87c6192885cc11744cf1715a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7df4e73c87c6192885cc11744cf1715a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Stores all five arguments as given, nulls included, unless the patch redirect takes over the
     * call.
     */
    public DealCommentState(Long did, Integer count, Integer countWithPic, Long lastModified, String guide) {
        if (PatchProxy.isSupport(new Object[]{did, count, countWithPic, lastModified, guide}, this, changeQuickRedirect, false, "32b21bfdd9665a6c488f51697f1b2986", 4611686018427387904L, new Class[]{Long.class, Integer.class, Integer.class, Long.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{did, count, countWithPic, lastModified, guide}, this, changeQuickRedirect, false, "32b21bfdd9665a6c488f51697f1b2986", new Class[]{Long.class, Integer.class, Integer.class, Long.class, String.class}, Void.TYPE);
            return;
        }
        this.did = did;
        this.count = count;
        this.countWithPic = countWithPic;
        this.lastModified = lastModified;
        this.guide = guide;
    }

    public final Long getDid() {
        return this.did;
    }

    public final void setDid(Long did) {
        this.did = did;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final Integer getCountWithPic() {
        return this.countWithPic;
    }

    public final void setCountWithPic(Integer countWithPic) {
        this.countWithPic = countWithPic;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public final String getGuide() {
        return this.guide;
    }

    public final void setGuide(String guide) {
        this.guide = guide;
    }
}
