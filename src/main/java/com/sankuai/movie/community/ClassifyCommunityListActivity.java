/*
 * Opens a screen for one community category. The category arrives as JSON in the "classify" extra
 * and is parsed with the shared Gson instance. Its name titles the action bar, and its id and name
 * become arguments of a ClassifyCommunityListFragment that fills the content area.
 */
package com.sankuai.movie.community;

import android.os.Bundle;

import com.meituan.movie.model.dao.CommunityClassify;
import com.sankuai.movie.provider.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class ClassifyCommunityListActivity extends DrareVelBaseActivity {

    /**
     * Intent extra key. Its value must be a CommunityClassify serialized as a JSON string, not a
     * parcelled object.
     */
    public static final String TAG_CLASSIFY = "classify";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2d8f5bc48d56b14f32e0ba66fff624e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2d8f5bc48d56b14f32e0ba66fff624e6");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        String classifyStr = getIntent().getStringExtra(TAG_CLASSIFY);
        CommunityClassify communityClassify = GsonProvider.getInstance().get().fromJson(classifyStr,
                CommunityClassify.class);
        // The title is the category name followed by the word for "community".
        getSupportActionBar().setTitle(communityClassify.getName() + "社区");

        ClassifyCommunityListFragment fragment = new ClassifyCommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ClassifyCommunityListFragment.TAG_CLASSIFY_ID, communityClassify.getId());
        bundle.putString(ClassifyCommunityListFragment.TAG_CLASSIFY_NAME, communityClassify.getName());
        fragment.setArguments(bundle);
        // Using replace rather than add leaves content_layout with only this fragment, even when
        // onCreate runs again for a recreated activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
    }
}
