package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.rest.model.actor.AssistCelebrityList;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.CollectionUtils2;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.movie.search.adapter.AssistCelebrityAdapter;
import com.sankuai.movie.repository.AssistRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.Observable;

public class AssistSearchResultFragment extends DrareVelRxRcFragment {
    // Set by the Robust hotfix framework when a patch for this class is loaded.
    public static ChangeQuickRedirect patchRedirect;
    public AssistCelebrityAdapter adapter;
    public String keyword;
    public View progressContainer;
    public AssistRepository searchService;

    @Override
    public final List formatData(Object obj) {
        return extractCelebrities((AssistCelebrityList) obj);
    }

    @Override
    public final Observable<? extends AssistCelebrityList> doLoad(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{type}, this, patchRedirect, false, "");
        }
        return this.searchService.searchAssistCelebrities(this.keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        this.searchService = new AssistRepository(getContext());
        readArguments(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        setupProgressView();
        this.mRcView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        styleEmptyView();
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "");
        } else if (bundle != null) {
            this.keyword = bundle.getString("_extra_keyword");
        }
    }

    private void setupProgressView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.progressContainer = this.progressView;
        android.widget.FrameLayout.LayoutParams frameLayoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.topMargin = DimensionUtils.dpToPx(90.0f);
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.progressContainer.setLayoutParams(frameLayoutParams);
    }

    private List extractCelebrities(AssistCelebrityList celebrityList) {
        if (PatchProxy.isSupport(new Object[]{celebrityList}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{celebrityList}, this, patchRedirect, false, "");
        }
        return celebrityList.getCelebrityList();
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        this.adapter = new AssistCelebrityAdapter(getActivity(), this.keyword);
        return this.adapter;
    }

    private View styleEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        View rootView = this.emptyView;
        ((TextView) rootView.findViewById(R.id.no_info_text)).setText(getEmptyText());
        ((TextView) rootView.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_333333));
        ImageView emptyImage = (ImageView) rootView.findViewById(R.id.no_info_img);
        emptyImage.setImageResource(getEmptyIconRes());
        emptyImage.setOnClickListener(clicked -> onRetryClick(clicked));
        return rootView;
    }

    private void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        setPageStatus(1);
        refresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).intValue();
        }
        return com.sankuai.movie.R.drawable.ic_no_film;
    }

    public final int getLoadMode() {
        return 3;
    }

    @Override
    public final String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return getString(R.string.assist_actor_no_find);
    }

    @Override
    public final boolean isPageEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        return CollectionUtils2.isEmpty(((AssistCelebrityList) this.mResource).getCelebrityList());
    }

    @Override
    public final void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.onCompleted();
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).bindViews();
        }
    }
}
