/*
 * Shows wish-to-watch and watched counts, an on-show label, a to-be-reviewed label and three
 * tappable layers, all inflated from layout_mine_home_page_view. The constructor inflates the
 * layout and caches the child views. bindClicks must run after that to attach listeners, and it
 * also resets all counts to placeholders through refreshCounts. Each tap hands a runnable to
 * MineActions.LoginCallback.afterLoginTodo; that runnable opens the user profile or one of two
 * user movie list screens and reports a click analytics event. updateCounts formats the numbers:
 * plain counts show a dash when negative and are capped at 999+, while labelled counts are hidden
 * at zero or below. Each constructor and method of the class, though not the listeners or lambdas,
 * first asks PatchProxy whether a replacement is registered and, if so, dispatches to it and skips
 * its own body.
 */
package com.sankuai.movie.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.mine.MineActions;

/**
 * 我的界面，入口
 */
public class MineHomePageView extends ConstraintLayout {
    /**
     * Shared by all instances and passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tap targets wired by bindClicks; they stay null until initViews has run.
     */
    public View homePageLayer;
    public View wishWatchLayer;
    public View watchedLayer;
    /**
     * The two plain counts are formatted by setCountText. onShowCountView and waitCommentView go
     * through setCountWithLabel, which also toggles their visibility.
     */
    public TextView wishWatchCountView;
    public TextView watchedCountView;
    public TextView onShowCountView;
    public TextView waitCommentView;

    /**
     * Chains to the three-argument constructor, so the views are already inflated before this
     * patch check runs.
     */
    public MineHomePageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66ae0cdb1743fb6ddb091ce924310bf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66ae0cdb1743fb6ddb091ce924310bf3");
        }
    }

    public MineHomePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48834fe0c48c775499ced8cb8e5732d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48834fe0c48c775499ced8cb8e5732d0");
        }
    }

    public MineHomePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbcf0e2c746ff88c4a0d95d730fe206e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbcf0e2c746ff88c4a0d95d730fe206e");
        } else {
            // Inflation happens only on this unpatched path; if a patch takes the constructor, the
            // view fields are left unset here.
            initViews(context);
        }
    }

    /**
     * Inflates into this layout itself, so the findViewById calls below resolve the children
     * directly. The seven view fields are assigned here and nowhere else.
     */
    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe02872c06e6af60ff9a705376d4b568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe02872c06e6af60ff9a705376d4b568");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_mine_home_page_view, this);
        this.wishWatchCountView = (TextView) findViewById(R.id.tv_wish_watch_count);
        this.watchedCountView = (TextView) findViewById(R.id.tv_watched_count);
        this.onShowCountView = (TextView) findViewById(R.id.tv_on_show_count);
        this.waitCommentView = (TextView) findViewById(R.id.tv_wait_comment);
        this.homePageLayer = findViewById(R.id.layer_home_page);
        this.wishWatchLayer = findViewById(R.id.layer_wish_watch);
        this.watchedLayer = findViewById(R.id.layer_watched);
    }

    /**
     * The tapped view is unused; the profile is reached only through the login callback.
     */
    private void onHomePageLayerClick(MineActions.LoginCallback loginCallback, View v) {
        Object[] objArr = {loginCallback, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "989729f655c4ed791dc8eb3f053415e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "989729f655c4ed791dc8eb3f053415e4");
        } else {
            openProfileAfterLogin(loginCallback);
        }
    }

    /**
     * Must be called after construction, since it dereferences the three layer fields. Calling it
     * again swaps in listeners bound to the new callback. It also resets every count through
     * refreshCounts, so any values given to updateCounts before this call are overwritten.
     */
    public final void bindClicks(final MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15555cbbc7598335dcebcfc9126fc7c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15555cbbc7598335dcebcfc9126fc7c9");
            return;
        }
        this.homePageLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineHomePageView.this.onHomePageLayerClick(loginCallback, view);
            }
        });
        this.wishWatchLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineHomePageView.this.onWishWatchLayerClick(loginCallback, view);
            }
        });
        this.watchedLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineHomePageView.this.onWatchedLayerClick(loginCallback, view);
            }
        });
        // Runs after the listeners are attached, so a fresh bind always ends in the placeholder
        // state: both plain counts show "-" and both labels are hidden.
        refreshCounts();
    }

    private void onWishWatchLayerClick(MineActions.LoginCallback loginCallback, View v) {
        Object[] objArr = {loginCallback, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c382e3b5553623f08f06fe2d8eed253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c382e3b5553623f08f06fe2d8eed253");
        } else {
            openWishWatchAfterLogin(loginCallback);
        }
    }

    private void onWatchedLayerClick(MineActions.LoginCallback loginCallback, View v) {
        Object[] objArr = {loginCallback, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e29bc8f98d0b4c3ed2e6fdcc24ec9459", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e29bc8f98d0b4c3ed2e6fdcc24ec9459");
        } else {
            openWatchedAfterLogin(loginCallback);
        }
    }

    /**
     * Arguments map in order to the wish-to-watch, watched, on-show and to-be-reviewed views. A
     * negative value shows "-" for the first two and hides the last two.
     */
    public final void updateCounts(int wishWatchCount, int watchedCount, int onShowCount, int waitComment) {
        Object[] objArr = {Integer.valueOf(wishWatchCount), Integer.valueOf(watchedCount), Integer.valueOf(onShowCount), Integer.valueOf(waitComment)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13892b2ff53c2d09ec42e3c6890afe56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13892b2ff53c2d09ec42e3c6890afe56");
            return;
        }
        setCountText(this.wishWatchCountView, wishWatchCount);
        setCountText(this.watchedCountView, watchedCount);
        setCountWithLabel(this.onShowCountView, onShowCount);
        setCountWithLabel(this.waitCommentView, waitComment);
    }

    public final void refreshCounts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db9dd04a0e380dba98407ce094a3b301", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db9dd04a0e380dba98407ce094a3b301");
        } else {
            // -1 falls into the below-zero branch of both formatters, so this is the placeholder
            // state for all four views.
            updateCounts(-1, -1, -1, -1);
        }
    }

    private void setCountText(TextView countView, int count) {
        Object[] objArr = {countView, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ae5b721bcb0bd7933dbec2e8b301afb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ae5b721bcb0bd7933dbec2e8b301afb");
            return;
        }
        // There are three ranges: a negative count gives "-", 0 to 999 gives the number itself (0
        // shows "0"), and anything larger gives "999+"; e.g. 1000 becomes "999+".
        String text = count < 0 ? "-" : count <= 999 ? String.valueOf(count) : "999+";
        countView.setText(text);
    }

    private void setCountWithLabel(TextView countView, int count) {
        Object[] objArr = {countView, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22cbe488c0ac1862ce2f0228a98a1063", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22cbe488c0ac1862ce2f0228a98a1063");
            return;
        }
        // The unit 部 goes in first and the count is inserted at index 0 later, so the final text
        // is count, then 部, then the label; e.g. 5 on the on-show view gives "5部热映中".
        StringBuffer textBuilder = new StringBuffer("部");
        // The label is chosen by identity: only onShowCountView gets 热映中, and any other view,
        // including waitCommentView, gets 待评价.
        if (countView == this.onShowCountView) {
            textBuilder.append("热映中");
        } else {
            textBuilder.append("待评价");
        }
        // Zero or negative hides the view and returns before setText, so the view's previous text
        // stays in place.
        if (count <= 0) {
            countView.setVisibility(View.GONE);
            return;
        }
        countView.setVisibility(View.VISIBLE);
        // Above 999 the count is capped; e.g. 1200 on waitCommentView gives "999+部待评价".
        if (count <= 999) {
            countView.setText(textBuilder.insert(0, count));
        } else {
            countView.setText(textBuilder.insert(0, "999+"));
        }
    }

    /**
     * The profile is not opened here; the runnable is handed to the callback, which decides
     * whether and when it runs.
     */
    private void openProfileAfterLogin(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce6235778d210f1394a5996cb2934d03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce6235778d210f1394a5996cb2934d03");
        } else {
            MineHomePageView view = this;
            loginCallback.afterLoginTodo("", () -> view.openUserProfile());
        }
    }

    private void openUserProfile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "358363d2de2a6f9299749f6a24e9c0a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "358363d2de2a6f9299749f6a24e9c0a9");
            return;
        }
        // The user id and name are read when the runnable runs, not at tap time. The trailing true
        // is passed to UserProfileActivity.newIntent as is.
        AccountService accountService = AccountService.getInstance();
        Intent intent = UserProfileActivity.newIntent(getContext(), accountService.getUserId(), accountService.getUsername(), true);
        getContext().startActivity(intent);
        // The report comes after startActivity, so it is sent only if that call returns normally.
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_1zfz38be"));
    }

    /**
     * Follows the same deferral as openProfileAfterLogin, leading to openWishWatchList.
     */
    private void openWishWatchAfterLogin(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b7369152ec032a7100d49401f1467b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b7369152ec032a7100d49401f1467b6");
        } else {
            MineHomePageView view = this;
            loginCallback.afterLoginTodo("", () -> view.openWishWatchList());
        }
    }

    private void openWishWatchList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34973ac17559a39849d625c8851c84d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34973ac17559a39849d625c8851c84d8");
            return;
        }
        // Builds the user movie list intent for the current user id. It differs from
        // openWatchedList only in its last argument, 0L here and 2L there.
        Intent intent = MovieIntents.createUserMovieListIntent(0, AccountService.getInstance().getUserId(), 0L);
        getContext().startActivity(intent);
        // Each of the three destinations reports a "click" event with its own bid string.
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_s2ut1fsj"));
    }

    /**
     * Follows the same deferral pattern, leading to openWatchedList.
     */
    private void openWatchedAfterLogin(MineActions.LoginCallback loginCallback) {
        Object[] objArr = {loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28e893a3834e023047b73b884723a23c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28e893a3834e023047b73b884723a23c");
        } else {
            MineHomePageView view = this;
            loginCallback.afterLoginTodo("", () -> view.openWatchedList());
        }
    }

    private void openWatchedList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3cf0773834a1b29cc22e660443047ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3cf0773834a1b29cc22e660443047ce");
            return;
        }
        // The last argument, 2L, is the only difference from the wish-to-watch intent.
        Intent intent = MovieIntents.createUserMovieListIntent(0, AccountService.getInstance().getUserId(), 2L);
        getContext().startActivity(intent);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_kmy1v541"));
    }
}
