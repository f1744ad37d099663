/*
 * Leaves the welcome screen for MovieMainActivity. It starts the main activity, swaps in the fade
 * animations for that transition, then finishes the welcome activity so back does not return to
 * it.
 */
package com.sankuai.movie.welcome;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;

/**
 * 闪屏页面跳转辅助类
 * 负责从欢迎页面跳转到主页面
 */
public final class WelcomeNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void navigateToMain(Welcome welcome) {
        Object[] args = {welcome};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11312027)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11312027);
            return;
        }
        welcome.startActivity(new Intent(welcome, MovieMainActivity.class));
        // 使用渐现动画过渡
        welcome.overridePendingTransition(R.anim.poster_fade_in, R.anim.poster_fade_out);
        welcome.finish();
    }
}
