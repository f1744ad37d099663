/*
 * Shows a ProScoreListFragment, built from the intent's extras, inside an empty layout. onCreate
 * passes ActivityCreateAspect a closure that calls onCreate_aroundBody0, where the setup actually
 * runs. The constructor, onCreate, that body and the static initializer each first let PatchProxy
 * run a patch in place of their own code.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProScoreListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static join point for onCreate, set by ajc$preClinit and passed to Factory.makeJP on each
     * onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    public ProScoreListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3f15dcccfe0a47de3a77848c70efe0ac", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3f15dcccfe0a47de3a77848c70efe0ac", new Class[0], Void.TYPE);
        }
    }

    // The real work runs in onCreate_aroundBody0, reached through the annotation aspect.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e9fbc1c201eeeb242f8d4c40ddeeb23b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e9fbc1c201eeeb242f8d4c40ddeeb23b", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            // The order must match the casts in the closure's run method; the body runs only if
            // the aspect runs the closure.
            Object[] state = {this, savedInstanceState, joinPoint};
            handler.aroundOnCreate(new ProScoreListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onCreate_aroundBody0(ProScoreListActivity proScoreListActivity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        if (PatchProxy.isSupport(new Object[]{proScoreListActivity, savedInstanceState, thisJoinPoint}, null, patchRedirect, true, "7ae2a33a4d6dc1ad58fa5881cae9cebb", 4611686018427387904L, new Class[]{ProScoreListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{proScoreListActivity, savedInstanceState, thisJoinPoint}, null, patchRedirect, true, "7ae2a33a4d6dc1ad58fa5881cae9cebb", new Class[]{ProScoreListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Calls through super$onCreate because a static method cannot use super directly.
        proScoreListActivity.super$onCreate(savedInstanceState);
        // The layout must come first, because commitNow runs the add immediately and
        // content_layout has to exist already.
        proScoreListActivity.setContentView(R.layout.activity_empty);
        // All extras are forwarded unchanged, and getExtras returns null when the intent carries
        // none.
        ProScoreListFragment fragment = ProScoreListFragment.newInstance(proScoreListActivity.getIntent().getExtras());
        // The tag lets findFragmentByTag locate this fragment later, but only with this exact
        // spelling.
        proScoreListActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment, "professinalscorelist").commitNow();
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "7140c7ecd0164fa9a5669f7475000a50", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "7140c7ecd0164fa9a5669f7475000a50", new Class[0], Void.TYPE);
        } else {
            // ajc$preClinit runs only when no patch handles static initialization, setting
            // ajc$tjp_0 before onCreate reads it.
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ProScoreListActivity.java", ProScoreListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.ProScoreListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 16);
    }

    @Override
    public final String getPageName() {
        return "c_na0cjk74";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because the cast to T is unchecked, the throwable is thrown unchanged; the return type
        // only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
