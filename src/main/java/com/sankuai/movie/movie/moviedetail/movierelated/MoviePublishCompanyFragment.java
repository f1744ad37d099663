/*
 * Lists the companies linked to one movie, grouped under the type name each group carries, and
 * requests them by offset. onCreate copies movieId from the arguments. createAdapter supplies a
 * CompanyAdapter, and doLoad asks ActorDataApi for that movie's companies at the given offset.
 * formatData passes the result through unchanged, and isPageEmpty checks the stored mResource.
 * Each adapter row renders one group with a clickable line per company, and a click opens
 * CompanyDetialActivity for that company. movieId must be set in onCreate before doLoad runs,
 * otherwise the request is sent with 0.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.QuickRcAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MoviePublishCompany;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.company.CompanyDetialActivity;
import com.sankuai.movie.request.ActorDataApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.Observable;

public class MoviePublishCompanyFragment extends DrareVelRxRcFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays at its default 0 when the fragment has no arguments or the "movieId" key is absent;
     * doLoad sends whatever value it holds at request time.
     */
    public long movieId;

    /**
     * Binds one MoviePublishCompany per row: the group's type name becomes the title, and each
     * entry in getItems() gets its own child view.
     */
    static final class CompanyAdapter extends QuickRcAdapter<MoviePublishCompany> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CompanyAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d6ce01e2b49bbddcc549f6fdca9519c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d6ce01e2b49bbddcc549f6fdca9519c1");
            }
        }

        @Override
        public final View inflaterItemView(ViewGroup parent, int viewType) {
            // When PatchProxy.isSupport reports this method as handled, the dispatched View is
            // returned and no layout is inflated here.
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "ccbd900a5f02769d237cdc787bb27afb", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "ccbd900a5f02769d237cdc787bb27afb");
            }
            // attachToRoot is false, so the parent only supplies layout params and the
            // RecyclerView attaches the row itself.
            return this.mInflater.inflate(R.layout.list_item_relate_company, parent, false);
        }

        @Override
        public final void bindData(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "a860f301f5ef9ad87ebc32d935c1b7c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "a860f301f5ef9ad87ebc32d935c1b7c7");
                return;
            }
            MoviePublishCompany company = getItem(position);
            holder.setText(R.id.company_title, company.getCmpTypeName());
            LinearLayout containerView = (LinearLayout) holder.getView(R.id.company_item_container);
            // Holders are recycled, so the container may still hold sub-items from a group bound
            // earlier; clearing first keeps a group with 3 entries at exactly 3 children instead
            // of adding them to the old ones.
            containerView.removeAllViews();
            for (final MoviePublishCompany.ItemsEntity item : company.getItems()) {
                // Each sub-item is inflated against the container only for its layout params and
                // is then added explicitly, one view per entry in list order.
                View viewChild = this.mInflater.inflate(R.layout.publish_company_sub_item, containerView, false);
                ((TextView) viewChild.findViewById(R.id.text_backstage_item)).setText(item.getDesc());
                // item is final per iteration, so each listener opens the entry it was built for
                // rather than the last one in the loop.
                viewChild.setOnClickListener(clickedView -> onItemClick(item, clickedView));
                containerView.addView(viewChild);
            }
        }

        private void onItemClick(MoviePublishCompany.ItemsEntity item, View view) {
            if (PatchProxy.isSupport(new Object[]{item, view}, this, changeQuickRedirect, false, "b9a3e729ba2a7e0863dab43073487124", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item, view}, this, changeQuickRedirect, false, "b9a3e729ba2a7e0863dab43073487124");
                // The click is reported to the analytics helper on both the dispatched path and
                // the normal path.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent(this.mContext, CompanyDetialActivity.class);
            // The id is widened to long before it is stored under the "company_Id" key.
            intent.putExtra("company_Id", (long) item.getId());
            this.mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static MoviePublishCompanyFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "449830ef05af993c61e81f186c35d513", 4611686018427387904L)) {
            return (MoviePublishCompanyFragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "449830ef05af993c61e81f186c35d513");
        }
        MoviePublishCompanyFragment fragment = new MoviePublishCompanyFragment();
        // The caller's Bundle becomes the fragment arguments, and onCreate later reads the long
        // "movieId" from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2f77f9cd75d4d6297f9881251c037b6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2f77f9cd75d4d6297f9881251c037b6e");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong returns 0 when the key is missing, so a Bundle built without "movieId"
            // leaves movieId at 0.
            this.movieId = getArguments().getLong("movieId", 0);
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a3db8448ed28a26844c7989c5aab9e9", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a3db8448ed28a26844c7989c5aab9e9");
        }
        return new CompanyAdapter(getActivity());
    }

    @Override
    public final Observable<? extends List<MoviePublishCompany>> doLoad(String offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, "d9142521f5102f56380670bd73998af9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, "d9142521f5102f56380670bd73998af9");
        }
        // offset is forwarded unchanged together with movieId, and a new ActorDataApi is built
        // from the current context on each load.
        return new ActorDataApi(getContext()).getPublishCompanies(this.movieId, offset);
    }

    @Override
    public final List formatData(Object data) {
        // toCompanyList returns the same list instance, so the page keeps the list the request
        // emitted; the raw cast checks no element types.
        return toCompanyList((List) data);
    }

    private static List<MoviePublishCompany> toCompanyList(List<MoviePublishCompany> dataList) {
        return dataList;
    }

    @Override
    public final boolean isPageEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e74d97f38045ba2df59cebf6468916f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e74d97f38045ba2df59cebf6468916f")).booleanValue();
        }
        // Emptiness is judged by the loaded data in mResource, not by the adapter's item count.
        return CollectionUtils.isEmpty((List) this.mResource);
    }

    public final int getPageSize() {
        // Fixed at 300 regardless of movieId or offset.
        return 300;
    }
}
