/*
 * Pairs a Post with an int kind so both move as one item; only post has a getter, and kind is read
 * from the field.
 */
package com.sankuai.movie.community.holder;

import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PostHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Post post;
    public int kind;

    /**
     * This constructor skips the patch check, leaving post null and kind 0 until the fields are
     * assigned.
     */
    public PostHolder() {
    }

    public PostHolder(Post post, int i) {
        Object[] objArr = {post, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PostHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11034251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11034251);
            return;
        }
        this.post = post;
        this.kind = i;
    }

    public final Post getPost() {
        return this.post;
    }
}
