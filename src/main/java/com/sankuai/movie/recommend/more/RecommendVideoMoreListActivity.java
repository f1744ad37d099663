/*
 * Shows a list of recommended videos for one movie module. buildIntent encodes movie id, movie
 * name, module id, module name, offset and show status as query parameters of a VIEW Uri. onCreate
 * then runs parseIntent, initViews and initFragment in that order: parseIntent copies the
 * parameters into fields, initViews sets the title from moduleName, and initFragment passes all
 * six fields to RecommendVideoMoreListFragment. Each method routes to PatchProxy.accessDispatch
 * when PatchProxy.isSupport returns true.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class RecommendVideoMoreListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect quickRedirect;

    public String movieName;

    public int movieId;

    public String moduleName;

    public int moduleId;

    public int offset;

    public int showStatus;

    /**
     * Ids are written as long strings, but parseIntent narrows them to int, so only ids within int
     * range come back unchanged. For example, 2147483648 would be read as -2147483648.
     */
    public static Intent buildIntent(long movieId, String movieName, long moduleId, String moduleName, int offset, int showStatus) {
        Object[] objArr = {new Long(movieId), movieName, new Long(moduleId), moduleName, Integer.valueOf(offset), Integer.valueOf(showStatus)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "41ef46eb0c22057c87a185eca1d32823", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "41ef46eb0c22057c87a185eca1d32823");
        }
        Uri.Builder builder = new Uri.Builder();
        // appendQueryParameter encodes names that contain spaces or reserved characters, and
        // Uri.getQueryParameter-style reads decode them again.
        builder.scheme("movieapp").authority("www.movieapp.example").appendEncodedPath("movie/videomodulelist").appendQueryParameter("movieid", String.valueOf(movieId)).appendQueryParameter("moviename", movieName).appendQueryParameter("moduleid", String.valueOf(moduleId)).appendQueryParameter("modulename", moduleName).appendQueryParameter("offset", String.valueOf(offset)).appendQueryParameter("showstatus", String.valueOf(showStatus));
        // An implicit VIEW intent: Android opens whichever activity declares a filter matching
        // this Uri.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(builder.build());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        if (!PatchProxy.isSupport(objArr, this, quickRedirect, false, "3ff295ed270925cc21129e73be55b89c", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_recommend_video_more_list);
            // parseIntent must run first, because initViews and initFragment read the fields it
            // sets.
            parseIntent();
            initViews();
            initFragment();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "3ff295ed270925cc21129e73be55b89c");
    }

    private void parseIntent() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "12c94f3ddf99fdd339fc6f40071916da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "12c94f3ddf99fdd339fc6f40071916da");
            return;
        }
        Intent intent = getIntent();
        // Without an intent or Uri, every field keeps its Java default: ids, offset and showStatus
        // are 0, and both names are null.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // Parse failures open the exception page.
                this.movieId = (int) MovieIntents.getLongParamOrDefault(true, data, "movieid", this::showExceptionPage);
                this.movieName = MovieIntents.getStringParamOrDefault(true, data, "moviename", this::showExceptionPage);
                this.moduleId = (int) MovieIntents.getLongParamOrDefault(true, data, "moduleid", this::showExceptionPage);
                this.moduleName = MovieIntents.getStringParamOrDefault(true, data, "modulename", this::showExceptionPage);
                this.offset = MovieIntents.getIntParamOrDefault(0, data, "offset", this::showExceptionPage);
                this.showStatus = MovieIntents.getIntParamOrDefault(-1, data, "showstatus", this::showExceptionPage);
            }
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "968540099f2213c2aec67dd8d4e2b2e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "968540099f2213c2aec67dd8d4e2b2e6");
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText(this.moduleName);
        imageView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        Object[] objArr = {view};
        // The tap is recorded after the back action, and the dispatch path below records it too.
        if (!PatchProxy.isSupport(objArr, this, quickRedirect, false, "88f39a36f8361c63cadc500804eda20b", 4611686018427387904L)) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "88f39a36f8361c63cadc500804eda20b");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "5d14b7e90e5d68241d7ae56313d03564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "5d14b7e90e5d68241d7ae56313d03564");
            return;
        }
        RecommendVideoMoreListFragment fragment = RecommendVideoMoreListFragment.newInstance(this.movieId, this.movieName, this.moduleId, this.moduleName, this.offset, this.showStatus);
        // replace puts a fresh fragment into the container on every onCreate, including
        // recreation. commitAllowingStateLoss does not throw if the state has already been saved,
        // but such a commit can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /**
     * Returns a fixed page identifier string for this screen.
     */
    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "c83e439dd9a12f65db1a6c98370bae31", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "c83e439dd9a12f65db1a6c98370bae31");
        }
        return "c_movie_8m37iff7";
    }
}
