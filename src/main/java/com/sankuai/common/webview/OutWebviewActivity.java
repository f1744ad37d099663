/*
 * Hosts one OutWebviewFragment in an empty layout and passes it the url and title extras of the
 * launching Intent. onCreate does not run its body directly: it builds a join point and hands
 * ActivityCreateAspect a closure whose run calls onCreate_aroundBody0, where super.onCreate,
 * setContentView and the fragment setup happen. On first creation a new fragment is added; after
 * recreation the one restored by the fragment manager is looked up. onKeyDown gives the fragment
 * the first chance at each key press.
 */
package com.sankuai.common.webview;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OutWebviewActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of the onCreate execution join point; it is assigned only by
     * ajc$preClinit from the static block and reused by every onCreate call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private OutWebviewFragment fragment;

    static {
        // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the class's
        // own code is skipped; the other methods here use the same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cf531b025108381a1cfb62e3308bde51", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cf531b025108381a1cfb62e3308bde51", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OutWebviewActivity.java", OutWebviewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.common.webview.OutWebviewActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    public OutWebviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "355929cc9b442948c69c413208500424", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "355929cc9b442948c69c413208500424", new Class[0], Void.TYPE);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0c4b15e00b940dd694862ce45322e129", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0c4b15e00b940dd694862ce45322e129", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            // The closure state order {this, bundle, joinPoint} is what
            // OutWebviewActivity$AjcClosure1.run reads back by index.
            ActivityCreateAspect.getInstance().aroundOnCreate(new OutWebviewActivity$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect, checked ones included, are rethrown unchanged because
            // onCreate cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Gives the static body a way to reach Activity's onCreate, since super calls are only
     * possible from an instance method.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * super$onCreate runs first so the fragment manager has restored any saved fragments before
     * the branch below looks for one.
     */
    public static final void onCreate_aroundBody0(OutWebviewActivity outWebviewActivity, Bundle bundle, JoinPoint joinPoint) {
        outWebviewActivity.super$onCreate(bundle);
        outWebviewActivity.setContentView(R.layout.activity_empty);
        if (bundle == null) {
            String title = outWebviewActivity.getIntent().getStringExtra("title");
            outWebviewActivity.fragment = OutWebviewFragment.newInstance(outWebviewActivity.getIntent().getStringExtra("url"), title);
            // commitAllowingStateLoss does not throw if state was already saved, at the cost of
            // possibly losing this transaction.
            outWebviewActivity.getSupportFragmentManager().beginTransaction().add(com.drarevel.rest.R.id.content_layout, outWebviewActivity.fragment).commitAllowingStateLoss();
        } else {
            // Reusing the restored fragment avoids adding a second one to the container; the
            // result is null if none is there, which onKeyDown tolerates.
            outWebviewActivity.fragment = (OutWebviewFragment) outWebviewActivity.getSupportFragmentManager().findFragmentById(com.drarevel.rest.R.id.content_layout);
        }
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // A back press (code 4) with page history makes handleKeyDown go back and return true, so
        // super.onKeyDown is skipped; without history, or with no added fragment, the key falls
        // through to super.onKeyDown.
        return (PatchProxy.isSupport(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "e944e58f53ec2b8e42a29f6720e738b3", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "e944e58f53ec2b8e42a29f6720e738b3", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue() : this.fragment != null && this.fragment.isAdded() && this.fragment.handleKeyDown(i, keyEvent) || super.onKeyDown(i, keyEvent);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
