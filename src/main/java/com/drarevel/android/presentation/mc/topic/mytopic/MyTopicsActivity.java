/*
 * Hosts a UserTopicFragment for a given topic and movie on a titled screen. createIntent packs
 * topic_id and movie_id as extras for launches from inside the app. onCreate instead reads movieid
 * and topicid from the intent's data URI when one is present and falls back to those extras
 * otherwise; it then places the fragment in mc_container. The screen reuses a comment-list layout,
 * hides its subtitle and edit views and sends the back control to onBackPressed.
 */
package com.drarevel.android.presentation.mc.topic.mytopic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 我的话题页面
 */
public class MyTopicsActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long topicId;
    public long movieId;

    /**
     * Static, so PatchProxy gets null as the receiver. Without a redirect it returns an explicit
     * ACTION_VIEW intent whose extras onCreate reads only when no data URI is set.
     */
    public static Intent createIntent(Context context, long topicId, long movieId) {
        Object[] objArr = {context, new Long(topicId), new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = MyTopicsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9068968)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9068968);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, MyTopicsActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("movie_id", movieId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MyTopicsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15551456)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15551456);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarevel_mc_comment_list_activity);
        TextView title = findViewById(R.id.title);
        title.setTextSize(17);
        title.setText("我的参与");
        ((TextView) findViewById(R.id.subtitle)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.edit)).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTopicsActivity.this.onBackPressed();
            }
        });
        // A data URI wins over extras: when both are set, the extras are ignored. Each branch uses
        // 0 as the default, so a URI carrying only movieid=7 gives movieId 7 and topicId 0.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            movieId = UriParamUtils.getLongParam(uri, 0L, "movieid");
            topicId = UriParamUtils.getLongParam(uri, 0L, "topicid");
        } else {
            topicId = getIntent().getLongExtra("topic_id", 0);
            movieId = getIntent().getLongExtra("movie_id", 0);
        }
        // replace rather than add keeps a single fragment in mc_container even when onCreate runs
        // again after the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.mc_container,
                UserTopicFragment.newInstance(topicId, movieId)).commit();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MyTopicsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13847004)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13847004);
        }
        return "c_movie_9so95v61";
    }
}
