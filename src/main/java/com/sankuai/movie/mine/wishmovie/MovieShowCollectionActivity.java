/*
 * Shows a collection list by hosting a single CollectListFragment in the activity_show_collection
 * layout.
 */
package com.sankuai.movie.mine.wishmovie;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.wishmovie.tabs.CollectListFragment;

public class MovieShowCollectionActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The patch check runs before super.onCreate, so a registered patch replaces the whole method,
     * including that call.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df082471213cf2c61b67e29e661aed30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df082471213cf2c61b67e29e661aed30");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_collection);
        CollectListFragment collectionFragment = new CollectListFragment(false);
        // Using replace rather than add means that, after recreation, a fragment the system
        // restored into fragment_container is swapped for the new one instead of being stacked
        // beneath it. The class name serves as the tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, collectionFragment, CollectListFragment.class.getName()).commitAllowingStateLoss();
    }
}
