package com.sankuai.movie.mine.options.otherapp;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 其它应用的Activity
 */

public class OtherAppsActivity extends BaseActivity {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 20370, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 20370, new Class[0],
                    void.class);
        } else {
            Factory factory = new Factory("OtherAppsActivity.java", OtherAppsActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate",
                            "com.sankuai.movie.mine.options.otherapp.OtherAppsActivity", "android.os.Bundle",
                            "savedInstanceState", "", "void"), 12);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (!PatchProxy.isSupport(new Object[] {bundle}, this, patchRedirect, false, 20369,
                        new Class[] {Bundle.class}, void.class)) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                ActivityCreateAspect.getInstance()
                        .aroundOnCreate(new OtherAppsOnCreateWrapper(new Object[] {this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
                return;
            }
            PatchProxy.accessDispatch(new Object[] {bundle}, this, patchRedirect, false, 20369,
                    new Class[] {Bundle.class}, void.class);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setupContent(OtherAppsActivity otherAppsActivity, Bundle bundle) {
        otherAppsActivity.super$onCreate(bundle);
        otherAppsActivity.setContentView(R.layout.activity_empty);
        otherAppsActivity.getSupportActionBar().setTitle(R.string.text_title_app);
        otherAppsActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new OtherAppFragment()).commitAllowingStateLoss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
