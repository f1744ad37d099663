/*
 * Login callback that keeps the LikeClickListener it was built with in a final field; its success
 * and failure callbacks take no action.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;

public final class LikeLoginCallback implements ILoginSession.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LikeClickListener likeListener;

    public LikeLoginCallback(LikeClickListener listener) {
        this.likeListener = listener;
    }

    @Override
    public final void loginFail() {
    }

    @Override
    public final void loginSucess() {
    }
}
