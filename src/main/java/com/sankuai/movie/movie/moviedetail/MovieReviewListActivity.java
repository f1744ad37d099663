/*
 * Hosts a single review-list fragment for one movie and adds a menu action that leads to writing a
 * long comment. createIntent packs the movie id, poster and ready-show flag as extras; onCreate
 * reads them back into fields and passes them to MovieReviewFragment. The menu handler and the
 * page-tracking methods reuse the stored movieId. The write action first checks the login session
 * and sends a logged-out user to the login screen. Otherwise it logs a click event and opens the
 * comment editor with the user's existing score.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.SubmitLongMovieCommentActivity;
import com.sankuai.movie.mine.mine.IMyCommentProvider;

import java.util.HashMap;
import java.util.Map;

public class MovieReviewListActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    /**
     * Boxed flag filled from the ready_show extra in onCreate and forwarded unchanged to the
     * fragment.
     */
    public Boolean readyShow;
    public long movieId;
    public String moviePoster;



    /**
     * Builds the only intent shape onCreate can read, so the extra keys here must match the ones
     * read there. For the redirect check the boolean travels as a byte, 1 for true and 0 for
     * false. The target is null because there is no instance.
     */
    public static Intent createIntent(Context context, long movieId, boolean readyShow, String moviePoster) {
        if (PatchProxy.isSupport(new Object[]{context,new Long(movieId),readyShow?(byte)1:(byte)0,moviePoster},null,changeQuickRedirect,9362656)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context,new Long(movieId),readyShow?(byte)1:(byte)0,moviePoster},null, changeQuickRedirect,9362656);
        }
        Intent intent = new Intent(context, MovieReviewListActivity.class);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("movie_poster", moviePoster);
        intent.putExtra("ready_show", readyShow);
        return intent;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A redirect returns before super.onCreate, so none of the setup below runs in that case.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,12533830)) {
             PatchProxy.accessDispatch(new Object[]{savedInstanceState},this, changeQuickRedirect,12533830);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.sankuai.movie.R.layout.activity_empty);
        // getExtras() is dereferenced without a check, so the activity must be started with
        // extras, as createIntent does. A missing movie_id falls back to 0.
        Bundle extras = getIntent().getExtras();
        readyShow = extras.getBoolean("ready_show");
        movieId = extras.getLong("movie_id", 0L);
        moviePoster = extras.getString("movie_poster");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        // On recreation the fragment manager restores the earlier fragment under the same tag, so
        // adding one only when there is no saved state avoids a second copy.
        if (savedInstanceState == null){
            MovieReviewFragment movieReviewFragment = MovieReviewFragment.newInstance(movieId, moviePoster,readyShow);
            getSupportFragmentManager().beginTransaction().add(com.sankuai.movie.R.id.content_layout, movieReviewFragment, "movie_review_list_fragment").commit();
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect,3082716)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect,3082716);
        }
        getMenuInflater().inflate(com.sankuai.movie.R.menu.activity_menu_text, menu);
        // Reuses a generic text-menu layout and only swaps the item's title to the write-comment
        // text; onOptionsItemSelected matches the same action_text id.
        menu.findItem(com.sankuai.movie.R.id.action_text).setTitle(com.sankuai.movie.R.string.write_long_movie_comment);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem},this,changeQuickRedirect,10977759)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menuItem},this, changeQuickRedirect,10977759);
        }
        if (menuItem.getItemId() == com.sankuai.movie.R.id.action_text) {
            // A logged-out user gets a snackbar and the login screen with request code 100, and
            // the item is reported as handled without opening the editor.
            if (!ServiceLoaderFacade.load(this, ILoginSession.class).isLogin()) {
                SnackbarUtils.showResource(this, com.sankuai.movie.R.string.tip_login_before_comment);
                startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
                return true;
            }
            IMyCommentProvider iMyCommentProvider = ServiceLoaderFacade.load(getApplicationContext(), IMyCommentProvider.class);
            MYMovieComment movieComment = iMyCommentProvider.getMovieComment(movieId);
            // If there is no saved comment for this movie, the editor starts with a score of 0.
            float score = movieComment != null ? movieComment.getScore() : 0.0f;
            HashMap<String, Object> params = new HashMap(1);
            params.put("movie_id", Long.valueOf(movieId));
            // The event reports the same page name string that getPageName returns, with movie_id
            // as its only parameter.
            IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_8w8js8l1").setPageName("c_9hnqqxp1").setLegacyEventName("click").setParams(params).build();
            IAnalyseClient analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
            analyseClient.advancedLogMge(analyseEvent);
            startActivity(SubmitLongMovieCommentActivity.newIntent(this, movieId, score));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,11827539)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,11827539);
        }
        HashMap<String, Object> tagsMap = new HashMap();
        tagsMap.put("movie_id", Long.valueOf(movieId));
        return tagsMap;
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,13869311)) {
            return (String) PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,13869311);
        }
        return "c_9hnqqxp1";
    }

}
