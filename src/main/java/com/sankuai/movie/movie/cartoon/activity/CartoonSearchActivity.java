/*
 * Shows a CartoonSearchFragment with the action bar hidden and asks for the soft keyboard while
 * the screen is being created. onCreate hands the activity, its saved state and a join point to
 * ActivityCreateAspect, and onCreateBody does the set-up. Back presses go to the search fragment
 * whenever it occupies content_layout.
 */
package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonSearchFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CartoonSearchActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by initJoinPoint at class load and read on each onCreate.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initJoinPoint();
    }

    // Builds the AspectJ join point describing onCreate
    private static void initJoinPoint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 23143, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 23143, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("CartoonSearchActivity.java", CartoonSearchActivity.class);
        // Describes this class's onCreate(Bundle) as a method-execution join point.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.cartoon.activity.CartoonSearchActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 14);
    }

    // Actual onCreate logic, run through the aspect's around advice
    static final void onCreateBody(CartoonSearchActivity activity, Bundle savedInstanceState) {
        activity.super$onCreate(savedInstanceState);
        // The bar is hidden outright, and nothing in this class shows it again.
        activity.getSupportActionBar().hide();
        activity.setContentView(R.layout.activity_empty);
        // drareVelInputManager is inherited from BaseActivity. The keyboard is requested before the
        // fragment is added.
        activity.drareVelInputManager.showSoftInput();
        // The transaction runs asynchronously, so the fragment is not yet in content_layout when
        // onCreateBody returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new CartoonSearchFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23141, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23141, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ActivityCreateAspect executor = ActivityCreateAspect.getInstance();
            Object[] args = {this, savedInstanceState, joinPoint};
            executor.aroundOnCreate(new SearchOnCreateCall(args).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23142, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23142, new Class[0], Void.TYPE);
            return;
        }
        // Before the transaction has run, this lookup can return null, and null fails the
        // instanceof check below.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // When the search fragment is present it handles the press by itself, and
        // super.onBackPressed is not called on this branch.
        if (fragment instanceof CartoonSearchFragment) {
            ((CartoonSearchFragment) fragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic erasure lets checked throwables from the aspect leave onCreate unwrapped.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Gives the static onCreateBody access to BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
    }
}
