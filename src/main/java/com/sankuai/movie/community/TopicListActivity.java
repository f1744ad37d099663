/*
 * Builds its intent from the application context with the community id. On first creation it puts
 * a TopicListFragment carrying that id into the empty layout.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Topic list of one community, shown by TopicListFragment.
 */
public class TopicListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_ID = "id";

    public static Intent createIntent(long id) {
        // The application context is used, so callers need no context of their own to build this
        // intent.
        return new Intent(MovieApplication.getAppContext(), TopicListActivity.class).putExtra(EXTRA_ID, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment with its arguments, and adding again would stack a second list.
        if (savedInstanceState == null) {
            TopicListFragment fragment = new TopicListFragment();
            // A missing id extra becomes 0 here.
            Bundle args = new Bundle();
            // TopicListFragment reads the community id under this key.
            args.putLong("", getIntent().getLongExtra(EXTRA_ID, 0L));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
        }
    }
}
