/*
 * Hosts a share screen for an ask-and-answer item: the "ask_answer" string extra of the launching
 * Intent is handed to an AskAnswerShareFragment placed in the content container, and that
 * fragment's initContent runs again on each resume. Creation passes through ActivityCreateAspect:
 * onCreate wraps the activity, Bundle and join point in a closure, and the closure calls back into
 * onCreateBody. One MovieCopyWriterInflaterFactory is shared by the view factory hook, which
 * passes each created view to it, and by refreshCopywriter, which reapplies its skin. The
 * constructor, the static initializer and each overridden method first ask PatchProxy whether a
 * replacement should run instead of their own body.
 */
package com.sankuai.movie.share;

import android.content.Context;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AskAnswerShareActivity extends BaseActivity implements CopywriterCallback {
    /**
     * Passed to each PatchProxy check in this class; that check decides whether a method runs its
     * own body or the dispatched replacement.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AskAnswerShareFragment fragment;
    private MovieCopyWriterInflaterFactory copywriter;
    private String askAnswer;

    public AskAnswerShareActivity() {
        // When a patch redirect supports this constructor, it runs instead and the
        // MovieCopyWriterInflaterFactory is not created here.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2331c299ce83f796b7b48a5d5820ca16", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2331c299ce83f796b7b48a5d5820ca16", new Class[0], Void.TYPE);
        } else {
            this.copywriter = new MovieCopyWriterInflaterFactory();
        }
    }

    // Accessor used by the anonymous listener in getViewFactory().
    public static MovieCopyWriterInflaterFactory getCopywriter(AskAnswerShareActivity askAnswerShareActivity) {
        return askAnswerShareActivity.copywriter;
    }

    /**
     * Gives the static onCreateBody a way to reach BaseActivity.onCreate, since a static method
     * cannot call super itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Body of onCreate, reached only through the closure's run; it must call superOnCreate first,
     * as every Activity.onCreate override has to.
     */
    public static final void onCreateBody(AskAnswerShareActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.getSupportActionBar().hide();
        if (activity.getIntent() != null) {
            // A missing extra yields null, and that null is passed on unchanged under the same key
            // in the fragment's arguments.
            activity.askAnswer = activity.getIntent().getStringExtra("ask_answer");
            activity.fragment = new AskAnswerShareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ask_answer", activity.askAnswer);
            activity.fragment.setArguments(bundle);
            activity.setContentView(R.layout.activity_empty);
            // The replace targets R.id.content_layout, so it must follow setContentView;
            // commitAllowingStateLoss still commits if state was already saved, at the cost of the
            // change possibly being lost on restore.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, activity.fragment).commitAllowingStateLoss();
        }

    }

    // The real body runs through the AspectJ around advice via the closure.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "12229e69ea539461de76efb6acc98d07", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "12229e69ea539461de76efb6acc98d07", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                // Uses the static part set up in initJoinPoints, so the static initializer must
                // have run that method.
                JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
                ActivityCreateAspect.getInstance().aroundOnCreate(new AskAnswerShareActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect or body threw, checked exceptions included, without
            // onCreate having to declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        // Unless patched, each call returns a new ViewFactory whose hook forwards every created
        // view to this activity's copywriter.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5fc2493c257b71f5941a4986f079fab", new Class[0], ViewFactory.class) ? (ViewFactory)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5fc2493c257b71f5941a4986f079fab", new Class[0], ViewFactory.class) : new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attrs, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, "6ce611ae3044d80d12db187a83c4697e", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, "6ce611ae3044d80d12db187a83c4697e", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                } else {
                    AskAnswerShareActivity.getCopywriter(AskAnswerShareActivity.this).layoutInflatedHookCreateView(context, attrs, view);
                }
            }
        };
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fea27431cdefd067e52c49c35c90eae4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fea27431cdefd067e52c49c35c90eae4", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Runs on every resume and relies on fragment having been assigned in onCreateBody; the
            // card is filled again from the movie once it has arrived.
            this.fragment.initContent();
        }
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b255ccf23362dca2cf80a02e39a2a0a2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b255ccf23362dca2cf80a02e39a2a0a2", new Class[0], Void.TYPE);
        } else {
            // Reapplies the skin through the same copywriter instance that the view factory hook
            // feeds.
            this.copywriter.applySkin();
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged and unchecked; the
     * RuntimeException return type only lets callers write throw, and nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AskAnswerShareActivity.java", AskAnswerShareActivity.class);
        // Describes the execution of onCreate(Bundle savedInstanceState) returning void, which
        // Factory.makeJP later pairs with the live arguments.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.share.AskAnswerShareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 28);
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        // When a patch takes over static initialization, initJoinPoints is skipped and
        // onCreateJoinPoint stays null.
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, "dfadfa931cbac42a37979da7e11672f2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, "dfadfa931cbac42a37979da7e11672f2", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }
}
