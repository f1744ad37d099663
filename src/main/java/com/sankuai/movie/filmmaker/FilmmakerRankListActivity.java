/*
 * Hosts the filmmaker ranking screen. onCreate hands control to ActivityCreateAspect's
 * around-advice through FilmmakerRankListActivity$AjcClosure1, whose run calls
 * onCreate_aroundBody0. That body reads the "type" value from the intent's data URI, builds the
 * toolbar's custom view and commits a FilmmakerContentFragment given the same type. The custom
 * view's header container and divider are kept in static fields so the fragment can restyle them
 * through updateHeaderState as its background alpha changes. onDestroy clears those fields only
 * while they still belong to this instance, and the back button finishes the activity.
 */
package com.sankuai.movie.filmmaker;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FilmmakerRankListActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Static description of onCreate's execution, built once in the static initializer and
     * combined with each call's arguments into a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so the fragment can reach them through updateHeaderState without holding the
     * activity. They point to the most recent setupToolbar's views and are null before it runs
     * and after the activity that set them is destroyed.
     */
    private static RelativeLayout actionBarLayout;
    private static View lineDivider;
    private FilmmakerContentFragment contentFragment;
    private RelativeLayout backButton;
    /**
     * Starts empty so it is non-null before the intent is read. setupToolbar picks the title from
     * it, and the fragment receives it as "type".
     */
    private String rankType;
    private TextView titleView;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "098b5ce4686d4aaff55a4aa6c1ce8eeb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "098b5ce4686d4aaff55a4aa6c1ce8eeb", new Class[0], Void.TYPE);
        } else {
            // Runs unless a patch takes over class initialization; if a patch does, ajc$tjp_0
            // stays null.
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FilmmakerRankListActivity.java", FilmmakerRankListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.filmmaker.FilmmakerRankListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 39);
    }

    public FilmmakerRankListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ac0aff6fa7350c0a1dc95e5aa9662ac", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ac0aff6fa7350c0a1dc95e5aa9662ac", new Class[0], Void.TYPE);
            return;
        }
        this.rankType = "";
    }

    public static void updateHeaderState(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "32b1d0a4698341070261bccccaaedc45", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "32b1d0a4698341070261bccccaaedc45", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (lineDivider == null) {
            // Nothing to update before setupToolbar runs or after its activity is destroyed.
            return;
        } else if (i == 0) {
            // Alpha 0 means the colour layer is invisible: the divider is hidden and the header
            // shows the mongolia_layer_up drawable. Any other alpha, 1 through 255, shows the
            // divider and gives the header a transparent background. actionBarLayout is assigned
            // and cleared together with lineDivider, so it is non-null here.
            lineDivider.setVisibility(View.INVISIBLE);
            actionBarLayout.setBackgroundResource(R.drawable.mongolia_layer_up);
        } else {
            lineDivider.setVisibility(View.VISIBLE);
            actionBarLayout.setBackgroundResource(R.color.hex_00000000);
        }
    }

    // Runs the real onCreate body through the AOP around-advice
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6df0be87a7dba3aee2c619fcb530a9b1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6df0be87a7dba3aee2c619fcb530a9b1", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The join point records this activity as both this and target, with the Bundle as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] objArr = {this, bundle, joinPoint};
            // The aspect receives the closure, and when it proceeds, run calls
            // onCreate_aroundBody0 with the three state values in this order.
            handler.aroundOnCreate(new FilmmakerRankListActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws any Throwable on unchanged, checked ones included, even though
            // onCreate declares none.
            throw rethrow$(undeclared$);
        }
    }

    public final void reloadContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39425af20c5619063408fa017e524709", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39425af20c5619063408fa017e524709", new Class[0], Void.TYPE);
        } else {
            // Delegates to the inherited reload unless a patch handles the call.
            reload();
        }
    }

    private void setupToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb3383429827c39006541e86ecb81203", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb3383429827c39006541e86ecb81203", new Class[0], Void.TYPE);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout may lack a toolbar. In that case the activity's existing action bar is used,
        // and it must exist or the calls below throw.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Stays transparent until the fragment's setBackgroundAlpha installs its layered drawable.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
        View inflate = LayoutInflater.from(this).inflate(R.layout.rank_actionbar_customview, null);
        // Assigning the statics replaces views left by any other instance, so updateHeaderState
        // always targets the newest toolbar.
        actionBarLayout = (RelativeLayout) inflate.findViewById(R.id.action_bar_back);
        this.backButton = (RelativeLayout) inflate.findViewById(R.id.backBtn);
        lineDivider = inflate.findViewById(R.id.line_divider);
        // Stays GONE until the first updateHeaderState call switches it to INVISIBLE or VISIBLE.
        lineDivider.setVisibility(View.GONE);
        this.titleView = (TextView) inflate.findViewById(R.id.rank_title);
        // Only an exact "hot" shows star_rank; any other type, including "", shows
        // refresh_star_rank.
        if (this.rankType.equals("hot")) {
            this.titleView.setText(R.string.star_rank);
        } else {
            this.titleView.setText(R.string.refresh_star_rank);
        }
        this.backButton.setOnClickListener(this);
        this.titleView.setOnClickListener(this);
        // The custom view was inflated with no parent and takes its size from these MATCH_PARENT
        // params.
        getSupportActionBar().setCustomView(inflate, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a2ebd914283d76ff6334034802d737e1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a2ebd914283d76ff6334034802d737e1", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The root-view check ties the statics to this instance. If a newer activity has since
        // replaced them, their root differs from this title's root, and they are left for that
        // activity.
        if (this.titleView != null && lineDivider != null && lineDivider.getRootView() == this.titleView.getRootView()) {
            lineDivider = null;
            actionBarLayout = null;
        }
    }

    public static final void onCreate_aroundBody0(FilmmakerRankListActivity filmmakerRankListActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{filmmakerRankListActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "971e4c34b573e43dca5037afd23457a2", 4611686018427387904L, new Class[]{FilmmakerRankListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filmmakerRankListActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "971e4c34b573e43dca5037afd23457a2", new Class[]{FilmmakerRankListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Calls DrareVelBaseActivity.onCreate directly, because calling this class's onCreate
        // would go through the aspect again.
        filmmakerRankListActivity.super$onCreate(bundle);
        filmmakerRankListActivity.setContentView(R.layout.activity_rannlist_with_toolbar);
        // Without intent data nothing below runs: rankType stays "", the toolbar is not set up, no
        // fragment is added and the statics keep their earlier values.
        if (filmmakerRankListActivity.getIntent() != null && filmmakerRankListActivity.getIntent().getData() != null) {
            filmmakerRankListActivity.rankType = MovieIntents.getStringParam(filmmakerRankListActivity.getIntent().getData(), "type", new RankTypeParamCallback(filmmakerRankListActivity));
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", filmmakerRankListActivity.rankType);
            // Runs after rankType is set, since the title depends on it. It also runs before the
            // fragment is committed, so the statics exist when the fragment first calls
            // updateHeaderState.
            filmmakerRankListActivity.setupToolbar();
            filmmakerRankListActivity.contentFragment = new FilmmakerContentFragment();
            filmmakerRankListActivity.contentFragment.setArguments(bundle2);
            // replace swaps out any fragment already in content_layout.
            filmmakerRankListActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, filmmakerRankListActivity.contentFragment).commit();
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause. At the call site T is inferred as RuntimeException, and the method never returns a
     * value.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the superclass onCreate, which super cannot do
     * from a static context.
     */
    private void super$onCreate(Bundle p0) {
        super.onCreate(p0);
    }
}
