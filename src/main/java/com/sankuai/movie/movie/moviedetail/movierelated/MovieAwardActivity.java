/*
 * Hosts an AwardFragment that shows the award list for one movie. The movie id and name come from
 * intent extras. The id goes to the fragment under "id", together with the fixed parameter name
 * "awards", and the name becomes the action bar title.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class MovieAwardActivity extends BaseActivity {

    // When set and supporting a call, the call is handed to the patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.act_fragment);
            // With no intent, the layout is shown with no fragment and no title.
            if (getIntent() != null) {
                String movieName = getIntent().getStringExtra("movieName");
                // A missing extra gives id 0, which is passed to the fragment unchanged.
                this.movieId = getIntent().getLongExtra("movieId", 0);
                AwardFragment fragment = new AwardFragment();
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putString("param_name", "awards");
                fragmentBundle.putLong("id", this.movieId);
                fragment.setArguments(fragmentBundle);
                getSupportActionBar().setTitle(movieName);
                // commitAllowingStateLoss does not throw if the activity state was already saved.
                // In that case the transaction may be lost.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        }
    }

    protected final String getRequestKey() {
        // An id of 42 gives "movieid=42".
        return String.format("movieid=%s",this.movieId);
    }
}
