package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonCommentFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 漫画影评Activity
 */

public class CartoonCommentActivity extends BaseActivity {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 23134, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 23134, new Class[0],
                    void.class);
        } else {
            Factory factory = new Factory("CartoonCommentActivity.java", CartoonCommentActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate",
                            "com.sankuai.movie.movie.cartoon.activity.CartoonCommentActivity",
                            "android.os.Bundle", "savedInstanceState", "",
                            "void"), 16);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (!PatchProxy.isSupport(new Object[] {bundle}, this, patchRedirect, false, 23133,
                        new Class[] {Bundle.class}, void.class)) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                ActivityCreateAspect.getInstance()
                        .aroundOnCreate(new CartoonCommentOnCreateWrapper(new Object[] {this, bundle, joinPoint}).linkClosureAndJoinPoint());
                return;
            }
            PatchProxy.accessDispatch(new Object[] {bundle}, this, patchRedirect, false, 23133,
                    new Class[] {Bundle.class}, void.class);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setupContent(CartoonCommentActivity cartoonCommentActivity, Bundle bundle) {
        cartoonCommentActivity.super$onCreate(bundle);
        cartoonCommentActivity.setContentView(R.layout.activity_empty);
        cartoonCommentActivity.getSupportActionBar().setTitle(R.string.tip_movie_comments);
        CartoonCommentFragment cartoonCommentFragment = new CartoonCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("_extra_id",
                cartoonCommentActivity.getIntent().getLongExtra("", 0L));
        cartoonCommentFragment.setArguments(bundle2);
        cartoonCommentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, cartoonCommentFragment).commitAllowingStateLoss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
