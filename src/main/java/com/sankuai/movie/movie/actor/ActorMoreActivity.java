package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActorMoreActivity extends DrareVelBaseActivity {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ActorMoreActivity.java", ActorMoreActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.actor.ActorMoreActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 16);
    }

    public ActorMoreActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect aopAnnotationHandler = ActivityCreateAspect.getInstance();
            Object[] objArr = new Object[]{this, bundle, makeJP};
            // The real onCreate body runs through the aspect's around advice.
            aopAnnotationHandler.aroundOnCreate(new OnCreateClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onCreate_aroundBody0(ActorMoreActivity actorMoreActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{actorMoreActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{ActorMoreActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorMoreActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", new Class[]{ActorMoreActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        actorMoreActivity.super$onCreate(bundle);
        actorMoreActivity.setContentView(R.layout.activity_empty);
        String stringExtra = actorMoreActivity.getIntent().getStringExtra("actorName");
        actorMoreActivity.getSupportActionBar().setTitle(actorMoreActivity.getString(R.string.works_title, new Object[]{stringExtra, Integer.valueOf(actorMoreActivity.getIntent().getIntExtra("workTotal", 0))}));
        ActorMoreFragment actorMoreFragment = new ActorMoreFragment();
        actorMoreFragment.setArguments(actorMoreActivity.getIntent().getExtras());
        actorMoreActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, actorMoreFragment).commit();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
