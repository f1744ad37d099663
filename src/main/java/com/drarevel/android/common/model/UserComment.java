/*
 * Carries one comment's id, text and float score as a serializable bean whose fields are public.
 * Both constructors and setId first let PatchProxy run a loaded patch in place of their body; the
 * other accessors read or write their fields directly.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class UserComment implements Serializable {

    // Robust hotfix hook: when a patch is loaded, PatchProxy runs it instead of the method body
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long id;
    public float score;

    public UserComment() {
        // If a patch handles construction, content is never set to "" and stays null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12930362)) {
            int patchId = 12930362;
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, patchId);
            return;
        }
        this.content = "";
    }

    public UserComment(long id, String content, float score) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), content, new Float(score)}, this, changeQuickRedirect, 4989394)) {
            int patchId = 4989394;
            PatchProxy.accessDispatch(new Object[]{new Long(id), content, new Float(score)}, this, changeQuickRedirect, patchId);
            return;
        }
        // content is first set to "" and then replaced by the argument, so passing null leaves
        // content null, unlike the no-argument constructor.
        this.content = "";
        this.id = id;
        this.content = content;
        this.score = score;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // The id is boxed into an Object array for dispatch, and when a patch applies the
        // assignment below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 13540496)) {
            int patchId = 13540496;
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, patchId);
            return;
        }
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
