/*
 * Builds a movie board screen from the launching Intent's Uri. onCreate reads id, boardType and
 * title from the Uri, sets the screen title, and places the fragment that boardType selects into
 * content_layout. When the title is missing, getBoardTitle derives one from boardType. Each method
 * first passes its own numeric id to PatchProxy.isSupport, and when that returns true the call
 * goes to accessDispatch and the method's own body is skipped.
 */
package com.sankuai.movie.movie;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.moviefixboard.BoxOfficeBoardFragment;
import com.sankuai.movie.movie.moviefixboard.DollsBoardFragment;
import com.sankuai.movie.movie.moviefixboard.MovieBoardFragment;
import com.sankuai.movie.movie.moviefixboard.ScoreBoardFragment;

public class MovieFixboardActivity extends DrareVelBaseActivity {
    /**
     * Every method reads this static into a local before passing it to PatchProxy, so all methods
     * of the class share one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only from the Uri, so it stays 0 when there is no Uri, which selects no fragment and the
     * default title.
     */
    public int boardType;
    /**
     * Also stays 0 without a Uri; it is forwarded to every fragment, but the title choice ignores
     * it.
     */
    public int movieId;
    /**
     * Stays null without a Uri or when the Uri lacks it, and then the derived board title is used.
     */
    public String title;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless PatchProxy takes the call, this returns a fixed page identifier string.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6523448) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6523448) : "c_cvq8xt9e";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A dispatched call returns before super.onCreate, so the layout, the title and the
        // fragment are all left to the dispatched code.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7607540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7607540);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Uri data = getIntent().getData();
        if (data != null) {
            this.movieId = com.drarevel.utils.MovieIntents.getIntParam(data, "id", new IdParamCallback(this));
            this.boardType = com.drarevel.utils.MovieIntents.getIntParam(data, "boardType", new BoardTypeParamCallback(this));
            this.title = com.drarevel.utils.MovieIntents.getStringParam(data, "title", new TitleParamCallback(this));
        }
        // For example, a Uri with boardType=3 and no title gives the hot_box_movie string; with
        // title=Foo the title is Foo whatever the boardType is.
        setTitle(TextUtils.isEmpty(this.title) ? getBoardTitle(this.movieId, this.boardType) : this.title);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Types 1 and 7 share ScoreBoardFragment, and 2 and 6 share MovieBoardFragment, so
        // boardType is passed on for the fragment to tell them apart. Type 0 (no Uri) and any
        // unlisted type add no fragment, but the transaction below still runs.
        switch (this.boardType) {
            case 1:
                transaction.replace(R.id.content_layout, ScoreBoardFragment.newInstance(this.movieId, this.boardType));
                break;
            case 2:
                transaction.replace(R.id.content_layout, MovieBoardFragment.newInstance(this.movieId, this.boardType));
                break;
            case 3:
                transaction.replace(R.id.content_layout, BoxOfficeBoardFragment.newInstance(this.movieId, this.boardType));
                break;
            case 4:
                transaction.replace(R.id.content_layout, DollsBoardFragment.newInstance(this.movieId, this.boardType));
                break;
            case 6:
                transaction.replace(R.id.content_layout, MovieBoardFragment.newInstance(this.movieId, this.boardType));
                break;
            case 7:
                transaction.replace(R.id.content_layout, ScoreBoardFragment.newInstance(this.movieId, this.boardType));
                break;
            default:
                break;
        }
        // Commit runs even when no case matched, so an unknown type commits an empty transaction
        // and leaves content_layout as the layout defines it.
        transaction.commit();
    }

    /**
     * Like the other two private handlers, its only effect when not dispatched is to call
     * showExceptionPage; it is reached from outside only through its static accessor.
     */
    private void onUserProfileOpened() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 649688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 649688);
        } else {
            showExceptionPage();
        }
    }

    private void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11974126)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11974126);
        } else {
            showExceptionPage();
        }
    }

    private void refreshAfterTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9877911)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9877911);
        } else {
            showExceptionPage();
        }
    }

    /**
     * Only boardType picks the title. Types 1, 3, 4, 6 and 7 get their own string, and every other
     * value, including 2 and 0, gets drarevel_board.
     */
    private String getBoardTitle(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The checks test distinct values, so their order does not change the result; for example,
        // getBoardTitle(42, 4) and getBoardTitle(0, 4) both give the_north_american_board.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14583796) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14583796) : i2 == 7 ? getString(R.string.all_hot_movie) : i2 == 1 ? getString(R.string.top_100) : i2 == 3 ? getString(R.string.hot_box_movie) : i2 == 6 ? getString(R.string.want_to_see_board) : i2 == 4 ? getString(R.string.the_north_american_board) : getString(R.string.drarevel_board);
    }

    // Static accessors for the private handlers above.
    public static void accessOnUserProfileOpened(MovieFixboardActivity activity) {
        // Each accessor calls the handler on the activity it is given, so a null argument throws a
        // NullPointerException here.
        activity.onUserProfileOpened();
    }

    public static void accessOnActionButtonClick(MovieFixboardActivity activity) {
        activity.onActionButtonClick();
    }

    public static void accessRefreshAfterTitle(MovieFixboardActivity activity) {
        activity.refreshAfterTitle();
    }
}
