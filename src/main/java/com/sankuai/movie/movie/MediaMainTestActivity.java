/*
 * Before the fragment goes in, the body paints the window white and sets a fixed action bar title.
 * The static initializer fills the join point description first, so each onCreate call can pack
 * this activity, the bundle and a fresh join point into MediaMainTestActivity$AjcClosure1 and hand
 * it to ActivityCreateAspect. When the advice proceeds, control reaches onCreate_aroundBody0. That
 * method calls BaseActivity.onCreate through super$onCreate before any view work.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.main.MainMediaPageFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Hosts one MainMediaPageFragment in the empty activity layout. onCreate is routed through
 * ActivityCreateAspect's around advice rather than running its body directly.
 */
public class MediaMainTestActivity extends BaseActivity {
    /**
     * Set once by ajc$preClinit in the static initializer; if a patch takes that path instead, it
     * stays null. onCreate reads it for every join point it builds.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e4bb48d2dd735b4c4998a3ca5237e045", new Class[0], Void.TYPE)) {
            ajc$preClinit();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e4bb48d2dd735b4c4998a3ca5237e045", new Class[0], Void.TYPE);
        }
    }

    public static final void onCreate_aroundBody0(MediaMainTestActivity mediaMainTestActivity, Bundle bundle, JoinPoint joinPoint) {
        // BaseActivity.onCreate must run before any window or view calls; a static method cannot
        // use super, hence the private bridge.
        mediaMainTestActivity.super$onCreate(bundle);
        mediaMainTestActivity.getWindow().setBackgroundDrawableResource(R.color.hex_ffffff);
        mediaMainTestActivity.getSupportActionBar().setTitle("电视剧");
        // The layout is set before the transaction so that content_layout exists when the fragment
        // is placed into it.
        mediaMainTestActivity.setContentView(R.layout.activity_empty);
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of losing this transaction if the activity is later restored from that state.
        mediaMainTestActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MainMediaPageFragment.newInstance(3, "", false)).commitAllowingStateLoss();
    }

    public MediaMainTestActivity() {
        if (!PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "439bf3cb5471c346a6fe782c50e0b08e", new Class[0], Void.TYPE)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "439bf3cb5471c346a6fe782c50e0b08e", new Class[0], Void.TYPE);
    }

    // The body runs through the aspect's around advice.
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "24a82dff9ede060544db980c85e34096", new Class[]{Bundle.class}, Void.TYPE)) {
                // Each call builds a new join point holding this activity and the bundle; the
                // closure's state carries the same three values in the order its run method casts
                // them.
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                ActivityCreateAspect advice = ActivityCreateAspect.getInstance();
                Object[] objArr = {this, bundle, makeJP};
                advice.aroundOnCreate(new MediaMainTestActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
                return;
            }
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "24a82dff9ede060544db980c85e34096", new Class[]{Bundle.class}, Void.TYPE);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MediaMainTestActivity.java", MediaMainTestActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.MediaMainTestActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 20);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static body reach BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle p0) {
        super.onCreate(p0);
    }
}
