/*
 * Shows a movie's parental guidance entries as a list, with an optional header that invites the
 * user to add one. doLoad fetches a ParentGuideResult, and formatData flattens it through
 * buildItems into a mixed list of title strings, ParentGuideBean entries and DividerItem markers.
 * GuideAdapter then picks a layout for each item by its runtime class. onCreate reads isOpen and
 * url from the arguments; this must happen before onViewCreated, because addUgcHeader checks
 * isOpen and the header's click handler uses url. Most methods first ask PatchProxy whether a
 * redirect is registered, and if one is, they return the dispatched result instead of running
 * their own body.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.QuickRcAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideBean;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.request.ActorDataApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ParentGuideFragment extends DrareVelRxRcFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the "isOpen" argument in onCreate; when false, no header is built and ugcHeader
     * stays null.
     */
    public boolean isOpen;
    /**
     * Target of a logged-in header tap; if it is null or empty, the tap opens nothing.
     */
    public String url;
    /**
     * Non-null only after addUgcHeader has run with isOpen true.
     */
    public LinearLayout ugcHeader;

    /**
     * Renders the flat list from buildItems, using each item's class to choose both its layout and
     * how it is bound.
     */
    final class GuideAdapter extends QuickRcAdapter<Object> {
        public static ChangeQuickRedirect patchRedirect;

        public GuideAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{ParentGuideFragment.this, context}, this, patchRedirect, false, "b2e606f5b745e02ed451bf685dc404a9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ParentGuideFragment.this, context}, this, patchRedirect, false, "b2e606f5b745e02ed451bf685dc404a9");
            }
        }

        // 0: section title, 1: guide entry, 2: divider
        @Override
        public final int getItemViewType(int i) {
            // The default of 1 covers ParentGuideBean. Strings map to 0, DividerItem to 2 and any
            // other class to -1. For example, [tips, bean, bean, divider, userTitle, bean] gives
            // 0,1,1,2,0,1.
            int viewType = 1;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "b898db5b2d4e0e8264c00144ee1eafee", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "b898db5b2d4e0e8264c00144ee1eafee")).intValue();
            }
            Object item = getItem(i);
            if (item instanceof String) {
                viewType = 0;
            } else if (!(item instanceof ParentGuideBean)) {
                viewType = item instanceof DividerItem ? 2 : -1;
            }
            return viewType;
        }

        @Override
        public final int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "50a674b853613f0e8fac0391d4f69182", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "50a674b853613f0e8fac0391d4f69182")).intValue();
            }
            return super.getItemCount();
        }

        @Override
        public final View inflaterItemView(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, patchRedirect, false, "2a02564a04728dfc7da665c0b0fd849f", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, patchRedirect, false, "2a02564a04728dfc7da665c0b0fd849f");
            }
            View view;
            // Type -1 falls to the default branch and produces a null view.
            switch (i) {
                case 0:
                    view = ParentGuideFragment.this.layoutInflater.inflate(R.layout.parent_title, viewGroup, false);
                    break;
                case 1:
                    view = ParentGuideFragment.this.layoutInflater.inflate(R.layout.parent_cell, viewGroup, false);
                    break;
                case 2:
                    view = ParentGuideFragment.this.layoutInflater.inflate(R.layout.line_gray_divider, viewGroup, false);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        @Override
        public final void bindData(RecyclerViewHolder holder, int i) {
            if (!PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(i)}, this, patchRedirect, false, "4d90c5e54a2ff865c187a84265bb391d", 4611686018427387904L)) {
                // The type is derived again here, so each cast below matches the instanceof check
                // that chose the type. Dividers (type 2) carry no text, so they fall to the plain
                // return.
                switch (getItemViewType(i)) {
                    case 0:
                        holder.setText(R.id.parent_title, (String) getItem(i));
                        return;
                    case 1:
                        holder.setText(R.id.parent_cell, ((ParentGuideBean) getItem(i)).getDesc());
                        return;
                    default:
                        return;
                }
            }
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(i)}, this, patchRedirect, false, "4d90c5e54a2ff865c187a84265bb391d");
        }
    }

    @Override
    public final List formatData(Object obj) {
        return buildItems((ParentGuideResult) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "90dad1d6144e3415cd1752b25f2213e3", 4611686018427387904L)) {
            super.onCreate(bundle);
            // getArguments() must be non-null. Under Bundle defaults, a missing "isOpen" reads as
            // false and a missing "url" as null.
            this.isOpen = getArguments().getBoolean("isOpen");
            this.url = getArguments().getString("url");
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "90dad1d6144e3415cd1752b25f2213e3");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "de54b30ae7aab158a906e77428a039ae", 4611686018427387904L)) {
            super.onViewCreated(view, bundle);
            // Runs after super.onViewCreated, because addUgcHeader inflates against getRcView().
            addUgcHeader();
            if (this.ugcHeader != null) {
                getRcView().addHeader(this.ugcHeader);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "de54b30ae7aab158a906e77428a039ae");
    }

    @Override
    public final Observable<? extends ParentGuideResult> doLoad(String str) {
        if (!PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "d14eaf0359f5663dec9aceb1eba477e5", 4611686018427387904L)) {
            // The movie id comes from the static field on MovieRelatedActivity, not from this
            // fragment's arguments; str is passed through unchanged.
            return new ActorDataApi(getContext()).getParentGuide(MovieRelatedActivity.movieId, str);
        }
        return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "d14eaf0359f5663dec9aceb1eba477e5");
    }

    private void addUgcHeader() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f825f52395177bd6e6dafcb8f3475595", 4611686018427387904L)) {
            if (this.isOpen) {
                // getRcView() is passed only as the inflation parent, with attach false. The next
                // line replaces the params with RecyclerView ones (full width, wrap height),
                // because the view is added as a RecyclerView header.
                this.ugcHeader = (LinearLayout) this.layoutInflater.inflate(R.layout.movie_related_ugc_layout, getRcView(), false);
                this.ugcHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) this.ugcHeader.findViewById(R.id.ugc_text)).setText(getResources().getString(R.string.ugc_add_parent_guide));
                this.ugcHeader.findViewById(R.id.ugc_divider).setVisibility(View.VISIBLE);
                this.ugcHeader.findViewById(R.id.ugc_text).setOnClickListener(view -> onUgcClick(view));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f825f52395177bd6e6dafcb8f3475595");
    }

    private void onUgcClick(View view) {
        // Even on the redirected path, the click is still reported to SensorsDataAutoTrackHelper,
        // so tracking happens on both paths.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6aebff563f13dc55014d770c101fdc9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6aebff563f13dc55014d770c101fdc9d");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // A logged-in user follows url through MovieIntents. Otherwise a login prompt is shown and
        // the login screen starts with request code 100. Because it starts through the activity,
        // the result goes to the activity's onActivityResult, not to this fragment's.
        if (accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(this.url)) {
                MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(this.url), null);
            }
        } else {
            ToastUtils.show(getActivity(), getResources().getString(R.string.ugc_need_for_login_parent_guide));
            getActivity().startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns a constant and does not consult PatchProxy, so this value cannot be redirected.
     */
    public final int getPreloadOffset() {
        return 300;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2ea9717d5f1211bff06bf1d737a46173", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2ea9717d5f1211bff06bf1d737a46173");
        }
        // The adapter is built with the hosting activity as its context.
        return new GuideAdapter(getActivity());
    }

    /**
     * Builds the official section (title from movie_related_parentguide_tips, then its beans, then
     * a DividerItem), followed by the user section (title from movie_related_parentguide_user,
     * then its beans). Each section appears only when its list is non-empty, and the divider
     * follows only the official section. Example: two official beans and no user beans give [tips,
     * b, b, divider]. No official beans and one user bean give [userTitle, b]. Both empty gives an
     * empty list.
     */
    private List<Object> buildItems(ParentGuideResult parentGuideResult) {
        if (PatchProxy.isSupport(new Object[]{parentGuideResult}, this, patchRedirect, false, "079a6ad64cbf2cc19591a64abc5bef5c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{parentGuideResult}, this, patchRedirect, false, "079a6ad64cbf2cc19591a64abc5bef5c");
        }
        List<Object> arrayList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(parentGuideResult.getGov())) {
            arrayList.add(getResources().getString(R.string.movie_related_parentguide_tips));
            for (ParentGuideBean bean : parentGuideResult.getGov()) {
                arrayList.add(bean);
            }
            arrayList.add(new DividerItem());
        }
        // No divider follows this section, so the list never ends with a DividerItem from the user
        // section.
        if (!CollectionUtils.isEmpty(parentGuideResult.getUser())) {
            arrayList.add(getResources().getString(R.string.movie_related_parentguide_user));
            for (ParentGuideBean bean : parentGuideResult.getUser()) {
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    /**
     * Like getPreloadOffset, this is a fixed constant with no PatchProxy check.
     */
    public final int getSpanCount() {
        return 3;
    }
}
