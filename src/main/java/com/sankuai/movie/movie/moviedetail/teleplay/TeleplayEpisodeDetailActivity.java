package com.sankuai.movie.movie.moviedetail.teleplay;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class TeleplayEpisodeDetailActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        if (intent != null) {
            long longExtra = intent.getLongExtra("movieId", -1);
            long longExtra2 = intent.getLongExtra("episode_id", -1);
            int intExtra = intent.getIntExtra("episodes", 0);
            int intExtra2 = intent.getIntExtra("episode", 0);
            long longExtra3 = intent.getLongExtra("topicId", -1);
            String stringExtra = intent.getStringExtra("movie_name");
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, TeleplayEpisodeDetailFragment.newInstance(longExtra, longExtra3, longExtra2, intExtra, intExtra2, stringExtra)).commit();
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : "";
    }
}
