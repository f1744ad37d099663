/*
 * Opens a full-screen page that shows a MovieRelatedShareFragment, passing it the movie id,
 * content, share type and provider read from the launching intent. The fragment is attached
 * whenever an intent is present, but its arguments are set only when the movie id is non-zero.
 * getPageName turns the stored share type into the analytics page name.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MovieRelatedShareActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long movieId;
    public String provider;
    public MovieRelatedShareFragment shareFragment;
    public int shareType;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6deb9c83dc1d4549ae72cb20f9b7fe48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6deb9c83dc1d4549ae72cb20f9b7fe48");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().hide();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // A missing extra leaves the movie id at 0, and that value skips the argument bundle
            // below.
            this.movieId = intent.getLongExtra("movieId", 0);
            this.content = intent.getStringExtra("content");
            this.shareType = intent.getIntExtra("shareType", 0);
            this.provider = intent.getStringExtra("provider");
            String str = this.provider;
            if (str == null) {
                str = "";
            }
            // A missing provider becomes an empty string, so the fragment never receives null for
            // it.
            this.provider = str;
            this.shareFragment = new MovieRelatedShareFragment();
            // With movie id 0 the fragment is still shown below, only without arguments.
            if (this.movieId != 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putLong("movieId", this.movieId);
                bundle2.putString("content", this.content);
                bundle2.putInt("shareType", this.shareType);
                bundle2.putString("provider", this.provider);
                this.shareFragment.setArguments(bundle2);
            }
            setContentView(R.layout.activity_empty);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.shareFragment).commit();
        }
    }

    @Override
    public final String getPageName() {
        // Share types 11 and 12 map to the same page name; any other type, including the default
        // 0, gives an empty name.
        int i = this.shareType;
        if (11 == i) {
            return "c_pa9r5h9c";
        }
        if (12 == i) {
            return "c_pa9r5h9c";
        }
        return "";
    }
}
