package com.sankuai.movie.movie.basic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.MovieFormatParser;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MovieBasicInfoFragment extends BaseViewModelFragment<Long, MovieBasicData> implements ViewFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ReleaseTimeAdapter adapter;
    public long movieId;
    public CompatPullToRefreshHeaderFooterRcView pullRefreshView;
    public HeaderFooterRcview recyclerView;
    public MovieFake movie;
    public View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2279858)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2279858);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            movieId = arguments.getLong("movie_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 13548584)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 13548584);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReleaseTimeAdapter(getContext());
        recyclerView.setAdapter(adapter);
        viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<MovieBasicData>() {

            @Override
            public void call(final MovieBasicData data) {
                adapter.setData(data.showInfos != null ? data.showInfos : new ArrayList<ShowInfo>());
                if (data.movie != null) {
                    movie = data.movie;
                    headerView = createInfoLayout();
                    recyclerView.addHeader(headerView);
                }
            }
        }));
    }

    private View createInfoLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14855281)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14855281);
        }
        LinearLayout ll = new LinearLayout(getContext());
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        //片名，没有则不显示
        if (!TextUtils.isEmpty(movie.getNm())) {
            View item = createInfoItem("", movie.getNm());
            ll.addView(item);
        }
        //英文片名，没有则不显示
        if (!TextUtils.isEmpty(movie.getEnm())) {
            View item = createInfoItem("", movie.getEnm());
            ll.addView(item);
        }
        //别名，没有则不显示
        if (!TextUtils.isEmpty(movie.filmAlias)) {
            View item = createInfoItem("", movie.filmAlias.replace(",", " / "));
            ll.addView(item);
        }
        //类型
        View item = createInfoItem("", movie.getTypeDesc());
        ll.addView(item);
        if (!TextUtils.isEmpty(movie.getCat())) {
            item = createInfoItem("", movie.getCat().replace(",", " / "));
            ll.addView(item);
        }
        //电影版本说明，根据movie_type 显示对应的icon
        if (movie.isAbsMovie() && !TextUtils.isEmpty(movie.getMovieType())) {
            List<Integer> icons = MovieFormatParser.INSTANCE.getFormatIcons(movie.getMovieType());
            if (!CollectionUtils2.isEmpty(icons)) {
                item = createVersionItem(icons);
                ll.addView(item);
            }
        }
        //语言
        if (!TextUtils.isEmpty(movie.oriLang)) {
            item = createInfoItem("", movie.oriLang.replace(",", " / "));
            ll.addView(item);
        }
        //剧集集数及更新状态
        if (movie.getEpisodes() != 0) {
            final String amount = movie.isAbsVariety() ? "" : "";
            item = createInfoItem(amount + "", movie.getEpisodes() + amount + (TextUtils.isEmpty(movie.updateStatus) ? "" : " / " + movie.updateStatus));
            ll.addView(item);
        }
        //时长
        if (movie.getDur() != 0) {
            if (movie.isAbsMovie()) {
                item = createInfoItem("", movie.getDur() + "");
                ll.addView(item);
            } else {
                final String amount = movie.isAbsVariety() ? "" : "";
                item = createInfoItem("", amount + movie.getDur() + "");
                ll.addView(item);
            }
        }
        //来源信息
        if (!TextUtils.isEmpty(movie.getSrc())) {
            item = createInfoItem("", movie.getSrc().replace(",", " / "));
            ll.addView(item);
        }
        return ll;
    }

    private View createInfoItem(String key, String value) {

        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 6341541)) {
            return (View) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 6341541);
        }
        View root = LayoutInflater.from(getContext()).inflate(R.layout.movie_basic_info_item, null);
        TextView tvKey = root.findViewById(R.id.tv_movie_info_key);
        TextView tvValue = root.findViewById(R.id.tv_movie_info_value);

        tvKey.setText(key);
        tvValue.setText(value);
        return root;
    }

    /**
     * 创建格式icon的item
     */
    private View createVersionItem(List<Integer> icons) {
        if (PatchProxy.isSupport(new Object[]{icons}, this, changeQuickRedirect, 12840820)) {
            return (View) PatchProxy.accessDispatch(new Object[]{icons}, this, changeQuickRedirect, 12840820);
        }
        View root = LayoutInflater.from(getContext()).inflate(R.layout.movie_basic_info_item, null);
        TextView tvKey = root.findViewById(R.id.tv_movie_info_key);
        TextView tvValue = root.findViewById(R.id.tv_movie_info_value);

        tvKey.setText("");
        tvValue.setVisibility(View.GONE);

        LabelWrapView labelView = root.findViewById(R.id.movie_version_info);
        labelView.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (Integer iconId : icons) {
            ImageView versionView = new ImageView(getContext());
            versionView.setLayoutParams(params);
            versionView.setPadding(0, DimensionUtils.dpToPx(3.0f), DimensionUtils.dpToPx(6.0f), DimensionUtils.dpToPx(3.0f));
            versionView.setImageResource(iconId);
            labelView.addView(versionView);
        }

        return root;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 672871)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 672871);
        }
        pullRefreshView = new CompatPullToRefreshHeaderFooterRcView(container.getContext());
        pullRefreshView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullRefreshView.getRefreshableView();
        return pullRefreshView;
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5963853)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5963853);
        }
        Context context = getContext();
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        return new SimpleViewModel<>(new MovieBasicInfoLoader(context));
    }

    @Override
    public final PageParams<Long> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 89050)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 89050);
        }
        PageParams<Long> params = new PageParams<>(Long.valueOf(movieId));
        params.setSchedulers(CachePolicy2.create(true));
        return params;
    }

    @Override
    public final ViewFactory getViewFactory() {
        return this;
    }

}
