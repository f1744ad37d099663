/*
 * Holds four counts: wish, watched, hot and uncomment.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description 我的想看信息
 */
public class MineWishNumberModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int wish;
    public int watched;
    public int hot;
    public int uncomment;

    public MineWishNumberModel() {
        // On the normal path, all four start at -1 instead of the int default 0. If the hook takes
        // the constructor, this branch is skipped and the fields stay 0 unless the dispatched code
        // sets them.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16083132)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16083132);
        } else {
            wish = -1;
            watched = -1;
            hot = -1;
            uncomment = -1;
        }
    }

}
