/*
 * Shows a list of other apps fetched through AppsAccess, with a progress view while loading.
 * onCreate sets up the title bar and layout, creates the adapter and item click listener, then
 * starts the request with a callback and a ProgressUpdater bound to progressText. onAppsLoaded
 * hides the progress view and, for a non-empty list, keeps the list in apps, hands it to the
 * adapter and attaches the adapter to the list view. onDestroy detaches the request's listeners
 * before cancelling it and dismisses any dialog still showing.
 */
package com.sankuai.movie.otherapp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.common.net.ProgressTask;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;
import com.sankuai.movie.activity.TitleBarHelper;

import java.util.List;

import roboguice.inject.InjectView;

import com.meituan.movie.model.dao.OtherApp;
import com.sankuai.common.net.ProgressListener;
import com.sankuai.common.utils.ImagePool;
import com.sankuai.movie.mine.options.otherapp.OtherAppAdapter;

public class OtherAppsActivity extends BaseFragmentActivity {

    OtherAppAdapter adapter;

    List<OtherApp> apps;

    private RequestCallback<List<OtherApp>> appsCallback = new AppsCallback(this);

    private ProgressTask<List<OtherApp>> appsRequest;

    @Inject
    private AppsAccess mAccess;

    private TitleBarHelper actionBarHelper;

    Dialog dialog;

    @InjectView(R.id.list_otherapps)
    ListView listView;

    @Inject
    ImagePool mImagePool;

    @InjectView(R.id.progress_with_text)
    View progressView;

    @InjectView(R.id.progress_num)
    private TextView progressText;

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    /**
     * An empty list only hides the progress view, so the list view never gets an adapter.
     */
    static void onAppsLoaded(OtherAppsActivity activity, List apps) {
        if (apps.isEmpty()) {
            activity.progressView.setVisibility(View.GONE);
        } else {
            activity.progressView.setVisibility(View.GONE);
            activity.apps = apps;
            activity.adapter.setData(apps);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarHelper = new TitleBarHelper(this);
        // Order matters: requestFeatures comes before setContentView, and setup and the title wait
        // until onPostCreate.
        actionBarHelper.requestFeatures();

        setContentView(R.layout.activity_otherapps);

        adapter = new OtherAppAdapter(getApplicationContext());
        // listView is an @InjectView field, which RoboGuice fills once the content view is set, so
        // this must come after setContentView.
        listView.setOnItemClickListener(itemClickListener);

        if (appsRequest != null) {
            appsRequest.setProgressListener((ProgressListener) null);
            appsRequest.setCallback((RequestCallback<List<OtherApp>>) null);
            appsRequest.cancel(true);
            appsRequest = null;
        }
        appsRequest = mAccess.getOtherApps(false);
        // When getOtherApps returns null, the progress view stays in its layout state and nothing
        // is loaded.
        if (appsRequest != null) {
            progressView.setVisibility(View.VISIBLE);
            appsRequest.setCallback(appsCallback).setProgressListener(new ProgressUpdater(progressText)).execute();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel so that a late result or progress update cannot
        // reach views of a destroyed activity.
        if (appsRequest != null) {
            appsRequest.setProgressListener((ProgressListener) null);
            appsRequest.setCallback((RequestCallback<List<OtherApp>>) null);
            appsRequest.cancel(true);
            appsRequest = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarHelper.setup();
        actionBarHelper.setTitle(R.string.text_title_app);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
