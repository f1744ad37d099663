/*
 * Screen that lists more recommended videos for one movie module. createIntent encodes the movie
 * and module ids, their names, a start offset and a show status as query parameters of a VIEW
 * intent. onCreate reads them back from the intent's data URI, sets the title and back button, and
 * then hosts a RecommendMoreListFragment built from the same values. A parameter that fails to
 * parse is reported through ParamLoadListener, which shows the exception page.
 */
package com.sankuai.movie.recommend.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class RecommendMoreListActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int moduleId;
    public String moduleName;

    public int movieId;
    public String movieName;
    public int offset;
    public int showStatus;

    /**
     * Query keys written here must match those readIntentParams reads: movieid, moviename,
     * moduleid, modulename, offset and showstatus.
     */
    public static Intent createIntent(
            long movieId, String movieName, long moduleId, String moduleName, int offset, int showStatus) {
        if (PatchProxy.isSupport(
                new Object[]{movieId, movieName, moduleId, moduleName, offset, showStatus},
                null,
                changeQuickRedirect,
                6192682)) {
            return (Intent) PatchProxy.accessDispatch(
                    new Object[]{
                        Long.valueOf(movieId),
                        movieName,
                        Long.valueOf(moduleId),
                        moduleName,
                        Integer.valueOf(offset),
                        Integer.valueOf(showStatus)
                    },
                    null,
                    changeQuickRedirect,
                    6192682);
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = (new Uri.Builder()).scheme("meituanmovie").authority("www.meituan.com").appendEncodedPath("movie/videomodulelist").appendQueryParameter("movieid", String.valueOf(movieId)).appendQueryParameter("moviename", movieName).appendQueryParameter("moduleid", String.valueOf(moduleId)).appendQueryParameter("modulename", moduleName).appendQueryParameter("offset", String.valueOf(offset)).appendQueryParameter("showstatus", String.valueOf(showStatus)).build();
            intent.setData(uri);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 400783)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 400783);
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set first so the title, back button and fragment container exist.
            this.setContentView(R.layout.activity_recommend_video_more_list);
            // Params must be read before the next two calls, since the title shows moduleName and
            // the fragment is built from all six fields.
            this.readIntentParams();
            this.onActionButtonClick();
            this.onUserProfileOpened();
        }
    }

    private void readIntentParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2473566)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2473566);
        } else {
            Intent intent = this.getIntent();
            // With no intent or no data URI the fields keep their defaults, 0 and null, and no
            // error callback runs.
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // Ids go through the strict int parser and names through the default-returning
                    // string parser; each call gets its own ParamLoadListener.
                    this.movieId = MovieIntents.getIntParamStrict(true, uri, "movieid", new ParamLoadListener(this));
                    this.movieName = MovieIntents.getStringParamOrDefault(true, uri, "moviename", new ParamLoadListener(this));
                    this.moduleId = MovieIntents.getIntParamStrict(true, uri, "moduleid", new ParamLoadListener(this));
                    this.moduleName = MovieIntents.getStringParamOrDefault(true, uri, "modulename", new ParamLoadListener(this));
                    // A missing offset means starting from 0; a missing show status becomes -1.
                    this.offset = MovieIntents.getIntParamOrDefault(0, uri, "offset", new ParamLoadListener(this));
                    this.showStatus = MovieIntents.getIntParamOrDefault(-1, uri, "showstatus", new ParamLoadListener(this));
                }
            }
        }
    }

    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6176619)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6176619);
        } else {
            ImageView backBtn = this.findViewById(R.id.iv_back);
            TextView textView = this.findViewById(R.id.tv_title);
            textView.setText(this.moduleName);
            // The back button routes through handleBackClick to goBack, which behaves like the
            // system back key.
            backBtn.setOnClickListener(new BackClickListener(this));
        }
    }

    private void goBack(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5964096)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5964096);
        } else {
            this.onBackPressed();
        }
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15345567)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15345567);
        } else {
            RecommendMoreListFragment fragment = RecommendMoreListFragment.newInstance(this.movieId, this.movieName, this.moduleId, this.moduleName, this.offset, this.showStatus);
            // Uses replace, not add, so any fragment already in the container is swapped out
            // rather than stacked.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Static bridge that lets BackClickListener reach the private goBack.
     */
    public static void handleBackClick(RecommendMoreListActivity activity, View view) {
        activity.goBack(view);
    }

    @Override
    public final String getPageName() {
        // Returns a fixed page identifier unless a patch handles the call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11020329) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11020329) : "c_movie_8m37iff7";
    }
}
