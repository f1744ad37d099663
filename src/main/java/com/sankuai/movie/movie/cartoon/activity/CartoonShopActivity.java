/*
 * Shows a CartoonShopFragment below a toolbar. onCreate sends the activity, its saved state and a
 * join point through ActivityCreateAspect, and onCreateBody then requests a window feature,
 * installs the toolbar layout and adds the fragment with an empty argument bundle.
 */
package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonShopFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CartoonShopActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by initJoinPoint from the static initializer.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initJoinPoint();
    }

    // Builds the AspectJ join point describing onCreate
    private static void initJoinPoint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 23137, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 23137, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("CartoonShopActivity.java", CartoonShopActivity.class);
        // Records this class's onCreate(Bundle) signature for the join points made in onCreate.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.cartoon.activity.CartoonShopActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 15);
    }

    // Actual onCreate logic, run through the aspect's around advice
    static final void onCreateBody(CartoonShopActivity activity, Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super$onCreate and setContentView.
        activity.requestWindowFeature(9);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_with_toolbar);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
        // The fragment gets a non-null arguments Bundle that holds no keys.
        Bundle bundle = new Bundle();
        CartoonShopFragment mCartoonShopFragment = new CartoonShopFragment();
        mCartoonShopFragment.setArguments(bundle);
        // commitAllowingStateLoss avoids an exception after state has been saved, and on
        // recreation the restored fragment is replaced by a fresh one.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, mCartoonShopFragment).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23136, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23136, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ActivityCreateAspect executor = ActivityCreateAspect.getInstance();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The call object receives the activity, the saved state and the join point, in that
            // order.
            executor.aroundOnCreate(new ShopOnCreateCall(args).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Rethrows any Throwable, checked or not, unchanged.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Lets the static onCreateBody reach BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
    }
}
