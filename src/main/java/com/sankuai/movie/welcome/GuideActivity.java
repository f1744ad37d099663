/*
 * Shows a full-screen guide pager whose pages are drawable backgrounds, and closes with RESULT_OK
 * when the jump or start button is tapped. onCreate hands a closure to ActivityCreateAspect's
 * around advice, and running that closure reaches onCreate_aroundBody0. That body binds the pager,
 * indicator and status-bar helper, then installs the inner adapter, which reads the helper and
 * uses the activity as its click listener. Each method with a PatchProxy check first asks whether
 * a redirect applies and, if so, hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.movie.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.util.statusbar.StatusBarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import com.sankuai.common.views.CirclePageIndicator;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handle passed to every PatchProxy check in this class; a check that reports support routes
     * the call to accessDispatch in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of the onCreate execution join point, set by ajc$preClinit during class
     * initialisation and passed to Factory.makeJP on each onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Assigned in onCreate_aroundBody0; read by the adapter's applyStatusBarMargin and by
     * getInsetHelper, so both see null if used before that body has run.
     */
    private StatusBarHelper insetHelper;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    public GuideActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1ccf3e3bfd6832964441e25e136808ed", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ccf3e3bfd6832964441e25e136808ed", new Class[0], Void.TYPE);
        }
    }

    // The real work runs in onCreate_aroundBody0, passed through the aspect's around advice.
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "b77607c1a1cdbec5b04d99afcdc62a20", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "b77607c1a1cdbec5b04d99afcdc62a20", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                // The closure's state array is this, the bundle and a fresh join point, in that
                // order, matching the casts in GuideActivity$AjcClosure1.run.
                ActivityCreateAspect.getInstance().aroundOnCreate(new GuideActivity$AjcClosure1(new Object[]{this, bundle, Factory.makeJP(ajc$tjp_0, this, this, bundle)}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, propagates unchanged through rethrow
            // even though onCreate declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Needs viewPager and pageIndicator already bound, which is why it is the last step of
     * onCreate_aroundBody0.
     */
    private void setupViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1813f9ccd636ed9b5b2a7d50d72e422", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1813f9ccd636ed9b5b2a7d50d72e422", new Class[0], Void.TYPE);
            return;
        }
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();
        this.viewPager.setAdapter(guidePagerAdapter);
        this.pageIndicator.setViewPager(this.viewPager);
        // pageResIds holds a single drawable, so the count is 1 and the indicator is hidden.
        if (guidePagerAdapter.getCount() <= 1) {
            this.pageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "0a6424783a3c181e6db4e0fe83ff796a", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "0a6424783a3c181e6db4e0fe83ff796a", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Back returns true without calling super, so it does not close the guide; other keys get
        // the base handling.
        if (i == KeyEvent.KEYCODE_BACK || super.onKeyDown(i, keyEvent)) {
            return true;
        }
        return false;
    }

    private void finishWithResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f35e7dad35b328a79c27de4b0408173", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f35e7dad35b328a79c27de4b0408173", new Class[0], Void.TYPE);
            return;
        }
        // Hands the launching intent back as result data with RESULT_OK, so the caller receives
        // its own extras back.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0f17edbd8deea585cb07da6540201496", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0f17edbd8deea585cb07da6540201496", new Class[]{View.class}, Void.TYPE);
        } else {
            // Both tv_jump and ib_start register this activity as listener, so either button ends
            // the guide the same way.
            finishWithResult();
        }
    }

    /**
     * Runs once at class initialisation and builds the join-point static part describing
     * onCreate(Bundle savedInstanceState) returning void.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GuideActivity.java", GuideActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.welcome.GuideActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 27);
    }

    // Rethrows any throwable unchanged, without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class: the outer activity serves as inflation context, click listener and source of
     * insetHelper.
     */
    final class GuidePagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One entry per page; its length is the page count and its last index gets the start
         * button.
         */
        public int[] pageResIds;

        public GuidePagerAdapter() {
            if (PatchProxy.isSupportConstructor(new Object[]{GuideActivity.this}, this, changeQuickRedirect, false, "a47522e649331b3611f9675f151b2ad4", new Class[]{GuideActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{GuideActivity.this}, this, changeQuickRedirect, false, "a47522e649331b3611f9675f151b2ad4", new Class[]{GuideActivity.class}, Void.TYPE);
            } else {
                this.pageResIds = new int[]{R.drawable.guide_page};
            }
        }

        @Override
        public final int getCount() {
            return this.pageResIds.length;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "d5fe77ba73e3eacb22305bb47edb3af0", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "d5fe77ba73e3eacb22305bb47edb3af0", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            // Inflated without attaching, so the view is added to the container below and also
            // returned as the page key.
            View inflate = LayoutInflater.from(GuideActivity.this).inflate(R.layout.guide_item, viewGroup, false);
            inflate.setBackgroundResource(this.pageResIds[i]);
            View findViewById = inflate.findViewById(R.id.tv_jump);
            View findViewById2 = inflate.findViewById(R.id.ib_start);
            // Pages before the last show the jump link; the last shows the start button. With
            // length 1, i = 0 is not less than 0, so only ib_start appears.
            if (i < this.pageResIds.length - 1) {
                findViewById.setVisibility(View.VISIBLE);
                findViewById.setOnClickListener(GuideActivity.this);
                applyStatusBarMargin(findViewById);
                findViewById2.setVisibility(View.GONE);
            } else {
                findViewById.setVisibility(View.GONE);
                findViewById2.setOnClickListener(GuideActivity.this);
                findViewById2.setVisibility(View.VISIBLE);
            }
            viewGroup.addView(inflate);
            return inflate;
        }

        /**
         * Requires the view's layout params to be MarginLayoutParams, or the cast fails. From API
         * 19 on, the status-bar height is added to the top margin; each call gets a newly inflated
         * view, so the height is added once per view.
         */
        private void applyStatusBarMargin(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "78c549b74dd6bcc6ca00f1f97e9df086", new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "78c549b74dd6bcc6ca00f1f97e9df086", new Class[]{View.class}, Void.TYPE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin += GuideActivity.this.insetHelper.getStatusBarHeight();
            }
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // A page is keyed by its own view, the object instantiateItem returns.
            return view == obj;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "e484c225ca7ad2670af2ad975672b808", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "e484c225ca7ad2670af2ad975672b808", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                // obj is the view instantiateItem added, so removing it undoes that add.
                viewGroup.removeView((View) obj);
            }
        }
    }

    /**
     * The real onCreate body, static with the activity passed in so the closure can call it. Views
     * and insetHelper are bound before setupViewPager, which the adapter depends on.
     */
    public static final void onCreate_aroundBody0(GuideActivity guideActivity, Bundle bundle, JoinPoint joinPoint) {
        guideActivity.superOnCreate(bundle);
        guideActivity.setContentView(R.layout.activity_guide);
        guideActivity.viewPager = (ViewPager) guideActivity.findViewById(R.id.viewpager);
        guideActivity.pageIndicator = (CirclePageIndicator) guideActivity.findViewById(R.id.indicator);
        guideActivity.insetHelper = StatusBarHelper.getInstance((Context) guideActivity);
        guideActivity.setupViewPager();
    }

    /**
     * Lets the static body reach BaseActivity.onCreate, which a static method cannot call through
     * super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    static {
        // Fills ajc$tjp_0 through ajc$preClinit unless a patch takes over; onCreate passes that
        // field to Factory.makeJP.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "47abf06914500dd20131c311c450d2ce", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "47abf06914500dd20131c311c450d2ce", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    /**
     * Static accessor for the private helper; returns null until onCreate_aroundBody0 has set it.
     */
    public static StatusBarHelper getInsetHelper(GuideActivity guideActivity) {
        return guideActivity.insetHelper;
    }
}
