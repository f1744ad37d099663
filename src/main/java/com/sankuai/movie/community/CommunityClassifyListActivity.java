/*
 * Shows the list of community categories. The activity reuses the search layout and turns its
 * search box into a button that opens CommunitySearchActivity. It then puts
 * CommunityClassifyListFragment into the content area. The fragment fetches the category list from
 * SnsService and hands it unchanged to CommunityClassifyListAdapter, which draws one row per
 * category. Tapping a row passes that category as JSON to ClassifyCommunityListActivity. Every
 * method first asks PatchProxy whether a redirect exists for it; if one does, the call is
 * dispatched there and the rest of the body is skipped.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.dao.CommunityClassify;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.serviceimpl.SnsService;

import java.util.List;

public class CommunityClassifyListActivity extends DrareVelBaseActivity {
    /**
     * Shared by the PatchProxy checks in the activity's own methods and lambdas; each nested class
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3b3b2023571223a05c5ef139f7622e2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3b3b2023571223a05c5ef139f7622e2a");
            return;
        }
        super.onCreate(savedInstanceState);
        // The search layout is used here only for its search box and its content_layout container,
        // which the fragment fills below.
        setContentView(R.layout.activity_community_search);
        getSupportActionBar().setTitle("社区分类");

        View editText = findViewById(R.id.et_search);
        // With focus off in both modes, the box never opens the keyboard, so a tap reaches the
        // click listener and moves to the real search screen instead of editing text here.
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        editText.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c22910d0c7a94da6869f2773af5e7ba6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c22910d0c7a94da6869f2773af5e7ba6");
                return;
            }
            startActivity(new Intent(getApplicationContext(), CommunitySearchActivity.class));
        });

        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new CommunityClassifyListFragment()).commit();
    }

    /**
     * Binds CommunityClassify items for the fragment; gsonProvider supplies the Gson used to
     * serialize a tapped item.
     */
    static class CommunityClassifyListAdapter extends HeaderFooterAdapter<CommunityClassify> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public GsonProvider gsonProvider;

        public CommunityClassifyListAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3a841c443945bb98154be5726b0a33da", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3a841c443945bb98154be5726b0a33da");
                return;
            }
            // Fetched once per adapter and reused by the click listener of every row.
            this.gsonProvider = GsonProvider.getInstance();
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "5d80f32f5b46a7f3df7b71a01c9a1e69", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "5d80f32f5b46a7f3df7b71a01c9a1e69");
            }
            return this.mInflater.inflate(R.layout.community_item, parent, false);
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "e5a5be02ba79d78d349956efebe1d5dd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "e5a5be02ba79d78d349956efebe1d5dd");
                return;
            }
            CommunityClassify classify = getItem(position);
            // The name is followed by the group count in brackets; for example, name "Film" with
            // count 12 shows "Film(12)".
            holder.setText(R.id.tv_comm_title, classify.getName() + "(" + classify.getGroupCount() + ")");
            holder.setText(R.id.tv_comm_des, classify.getIntro());
            RoundImageView communityIcon = (RoundImageView) holder.getView(R.id.iv_comm_icon);
            // A category without an image passes null, so a recycled row does not keep the
            // previous category's URL.
            communityIcon.setImageUrl(classify.getImage() != null ? classify.getImage().getUrl() : null);
            communityIcon.loadImage();
            // The listener captures this row's classify, so it is set again on every bind to match
            // the item now in the holder.
            holder.itemView.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{classify, v}, this, changeQuickRedirect, false, "e7422584d6e49dcdacc470df633fa88c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{classify, v}, this, changeQuickRedirect, false, "e7422584d6e49dcdacc470df633fa88c");
                    return;
                }
                Intent intent = new Intent(CommunityClassifyListAdapter.this.mContext, ClassifyCommunityListActivity.class);
                // The whole category travels as a JSON string under the key "classify" instead of
                // as separate extras.
                intent.putExtra("classify", this.gsonProvider.get().toJson(classify));
                CommunityClassifyListAdapter.this.mContext.startActivity(intent);
            });
        }
    }

    /**
     * A single-request list screen: doLoad supplies the data, createAdapter the adapter, and the
     * other overrides set options on the base fragment.
     */
    public static class CommunityClassifyListFragment extends DrareVelRxRcFragment<List<CommunityClassify>> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public rx.Observable<? extends List<CommunityClassify>> doLoad(String callTag) {
            if (PatchProxy.isSupport(new Object[]{callTag}, this, changeQuickRedirect, false, "1c726097e0c01bd0c7828cba657da9a1", 4611686018427387904L)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{callTag}, this, changeQuickRedirect, false, "1c726097e0c01bd0c7828cba657da9a1");
            }
            return new SnsService(getContext()).getCommunityClassifyList(callTag);
        }

        @Override
        public HeaderFooterAdapter createAdapter() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ef989fd46cd46183a18369b0f08b2c", 4611686018427387904L)) {
                return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ef989fd46cd46183a18369b0f08b2c");
            }
            return new CommunityClassifyListAdapter(getContext());
        }

        @Override
        public List formatData(List<CommunityClassify> data) {
            // The list is shown exactly as the service returned it, with no header row added.
            return data;
        }

        @Override
        public int getRequestCacheTime() {
            // Passed to the base class as the request cache time; its unit is defined there.
            return 1800;
        }

        @Override
        public int getRefreshViewType() {
            return 3;
        }
    }


}
