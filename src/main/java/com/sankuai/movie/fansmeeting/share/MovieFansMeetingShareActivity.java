/*
 * Hosts MovieFansMeetingShareFragment for one fans-meeting sequence number. onCreate takes seqNo
 * from the launch URI's query, falls back to the intent extra of the same name, and passes the
 * result to a new fragment. If the container already holds a fragment, as after recreation,
 * onCreate keeps that fragment and does not add another.
 */
package com.sankuai.movie.fansmeeting.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drarevel.android.cinema.fansmeeting.MovieFansMeetingShareFragment;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieFansMeetingShareActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on every onCreate, either to the new fragment or to the one already in the container.
     */
    public MovieFansMeetingShareFragment shareFragment;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d7aa102c4a415f68688fbfb1587c7d4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d7aa102c4a415f68688fbfb1587c7d4b");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        Uri data = intent.getData();
        String str = null;
        // The data URI is null when the activity was started without one; only then is the URI
        // skipped.
        if (data != null) {
            str = UriParams.getStringParam(data, "seqNo");
        }
        // An empty URI value also falls back to the extra; if both are missing, the fragment
        // receives null.
        if (TextUtils.isEmpty(str)) {
            str = intent.getStringExtra("seqNo");
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (fragment == null) {
            this.shareFragment = MovieFansMeetingShareFragment.newInstance(str);
            // commitNow adds the fragment synchronously, so it is already attached when onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, this.shareFragment).commitNow();
            return;
        }
        // The cast assumes that whatever sits in content_layout is this fragment type.
        this.shareFragment = (MovieFansMeetingShareFragment) fragment;
    }
}
