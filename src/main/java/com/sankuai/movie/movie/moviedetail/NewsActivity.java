/*
 * Hosts a NewsFragment for one target. newIntent packs the target ID, a type and a title into the
 * extras, and onCreate passes those same extras to the fragment, shows the title in the action bar
 * and keeps the type for getPageName.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class NewsActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;

    /**
     * j is stored as targetId, i as type and name as title_name; onCreate reads type and
     * title_name back under these keys.
     */
    public static Intent newIntent(Context context, long j, int i, String name) {
        Object[] objArr = {context, Long.valueOf(j), Integer.valueOf(i), name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bd728bce3ae7023d5a0e2dc77720ab87", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bd728bce3ae7023d5a0e2dc77720ab87");
        }
        Intent intent = new Intent(context, NewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("targetId", j);
        bundle.putInt("type", i);
        bundle.putString("title_name", name);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public final String getPageName() {
        // Picks one of two page identifiers; type is 0 until onCreate reads it, so earlier calls
        // take the second branch.
        return this.type == 1 ? "c_bmvgjx0a" : "c_4j27gbeh";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "619920b976f1a21b4a0b3c4d60968af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "619920b976f1a21b4a0b3c4d60968af1");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // earlier one, and replacing it would discard that instance's state.
        if (bundle == null) {
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, newsFragment).commit();
        }
        // Assumes the activity was started with extras, as newIntent provides; without them
        // getExtras() returns null.
        this.type = getIntent().getExtras().getInt("type");
        getSupportActionBar().setTitle(getIntent().getExtras().getString("title_name"));
    }
}
