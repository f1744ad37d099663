package com.sankuai.movie.community;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class TopicPostActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = new Bundle();
        setContentView(R.layout.activity_empty);
        if (getIntent() != null && getIntent().getData() != null) {
            arguments.putLong("topic_id", MovieIntents.getLongParam(getIntent().getData(), "", TopicPostActivity.this::onTopicIdMissing));
            arguments.putString("topic_title", MovieIntents.getStringParam(getIntent().getData(), "title", TopicPostActivity.this::onTitleMissing));
            String url = MovieIntents.getStringParam(getIntent().getData(), "imageurl", TopicPostActivity.this::onCoverMissing);
            if (TextUtils.isEmpty(url)) {
                arguments.putString("topic_cover_url", "http://images.example/movie/686e315c9bf536901f4d885c27c32d928271.png");
            } else {
                arguments.putString("topic_cover_url", url);
            }
        }
        getSupportActionBar().setTitle(arguments.getString("topic_title"));
        TopicPostListFragment fragment = new TopicPostListFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
    }

    private void onTopicIdMissing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        showExceptionPage();
    }

    private void onTitleMissing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        showExceptionPage();
    }

    private void onCoverMissing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        showExceptionPage();
    }
}
