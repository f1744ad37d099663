package com.sankuai.movie.movie.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.adapter.ShowSearchAdapter;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.model.SearchRequest;
import com.sankuai.movie.movie.search.usecase.SearchUseCase;

import rx.android.schedulers.AndroidSchedulers;

public class ShowSearchResultFragment extends QuickFragment<SearchRequest, PageBase<ShowInfo>> implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_KEYWORD = "_extra_keyword";
    public ShowSearchAdapter adapter;
    public String keyword;
    public HeaderFooterRcview mRcView;
    public boolean isCorrection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        initData(getArguments());
    }

    public void initData(Bundle argument) {
        if (PatchProxy.isSupport(new Object[]{argument}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{argument}, this, changeQuickRedirect, false, "");
            return;
        }
        if (argument != null) {
            this.keyword = argument.getString(EXTRA_KEYWORD);
            this.isCorrection = argument.getBoolean("extra_result_iscorrection", false);
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new ResourceViewFactory(R.layout.fragment_recycleview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "");
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mRcView = (HeaderFooterRcview) v.findViewById(R.id.list);
        mRcView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcView.setLayoutManager(linearLayoutManager);
        PageGuideHelper.bind(new PageableView(mRcView), (PageViewModel) mBaseViewModel);
        adapter = new ShowSearchAdapter(getContext(), TextFormatUtils.removePunctuation(keyword), this);
        mRcView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mBaseViewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(listPageBase -> {
            if (PatchProxy.isSupport(new Object[]{listPageBase}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listPageBase}, this, changeQuickRedirect, false, "");
                return;
            }
            onLoadFinished();
            if (listPageBase != null && listPageBase.getData() != null) {
                adapter.setData(listPageBase.getData());
            }
        });
    }

    private void onLoadFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Fragment fragment = getParentFragment();
        if (fragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) fragment).bindViews();
        }
    }

    @Override
    public BaseViewModel2<SearchRequest, ?, PageBase<ShowInfo>> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new ListViewModel<>(new SearchUseCase(SearchRepositoryImpl.getInstance(requireContext())));
    }

    @Override
    public PageRequest<SearchRequest> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        //将keyword设置为搜索框里输入的keyword
        SearchRequest param = new SearchRequest();
        param.keyword = keyword;
        param.isCorrection = isCorrection;
        return new PageRequest<>(param);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "");
            return;
        }
        ShowInfo showInfo = adapter.getItem(position);
        MovieIntents.openUri(getActivity(), showInfo.url);
        Analyse.sendEvent("", new Object[0]);
        if (getParentFragment() instanceof SearchBaseFragment) {
            ((SearchBaseFragment) getParentFragment()).setHistoryKeyword(keyword);
        }

    }

    public void refreshSearchData(Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (keyword != null && keyword.equals(arguments.getString(EXTRA_KEYWORD))) {
            onLoadFinished();
            return;
        }
        initData(arguments);
        mParams = initParams();
        mBaseViewModel.load(new PageParams<>(mParams.cachePolicy, mParams.data, mParams.paging));
    }
}
