package com.sankuai.movie.movie.moviefixboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.eventbus.events.ApproveChangeEvent;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.movie.moviefixboard.adapter.FixBoardBoxBaseAdapter;
import com.sankuai.movie.movie.moviefixboard.params.FixBoardParam;
import com.sankuai.movie.movie.moviefixboard.usecase.FixBoardMoviesUseCase;
import com.sankuai.movie.share.builder.BoardShare;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

public abstract class MovieFixBoardParentNewFragment extends QuickFragment<FixBoardParam, Void> implements FixBoardBoxBaseAdapter.ItemClickListener, Action1<PageBase<Movie>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompatPullToRefreshHeaderFooterRcView pullToRefreshHeaderFooterRcView;

    public HeaderFooterRcview headerFooterRcview;

    public FixBoardBoxBaseAdapter fixBoardBoxBaseAdapter;

    public int mId;

    public int mType;

    public boolean isFirstDoResume;

    public View headerView;

    public BoardShare movieBoardShare;

    public ListViewModel<FixBoardParam, Movie> viewModel;
    public EventBus eventBus;
    public FixBoardMoviesUseCase fixBoardMovieUseCase;
    public FixBoard mFixBoard;

    public abstract FixBoardBoxBaseAdapter createAdapter();

    public MovieFixBoardParentNewFragment() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
        } else {
            this.isFirstDoResume = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.mId = getArguments().getInt("board_id");
            this.mType = getArguments().getInt("board_type");
        }
        setHasOptionsMenu(false);
        this.eventBus = EventBus.getDefault();
        this.eventBus.register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect2, false, "")).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            FixBoard fixBoard = this.mFixBoard;
            if (fixBoard != null && fixBoard.getMovies() != null && this.mFixBoard.getMovies().size() > 0) {
                String str = this.mFixBoard.getMovies().get(0).getImg();
                if (this.movieBoardShare == null) {
                    this.movieBoardShare = new BoardShare(getActivity(), this.mFixBoard.getId(), str, this.mFixBoard.getTitle());
                }
                this.movieBoardShare.show();
            }
            return true;
        }
    }

    @Override
    public BaseViewModel2 createViewModel() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
        }
        this.fixBoardMovieUseCase = new FixBoardMoviesUseCase(requireContext());
        this.viewModel = new ListViewModel(this.fixBoardMovieUseCase);
        return this.viewModel;
    }

    @Override
    public PageRequest<FixBoardParam> initParams() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
        }
        FixBoardParam actorBoardParams = new FixBoardParam();
        actorBoardParams.boardId = this.mId;
        return new PageRequest<>(actorBoardParams);
    }

    @Override
    public ViewFactory createViewFactory() {
        return (LayoutInflater layoutInflater, ViewGroup viewGroup) -> {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect2, false, "");
            }
            this.pullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(viewGroup.getContext());
            this.pullToRefreshHeaderFooterRcView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
            return this.pullToRefreshHeaderFooterRcView;
        };
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        this.headerFooterRcview = this.pullToRefreshHeaderFooterRcView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.headerFooterRcview.setLayoutManager(linearLayoutManager);
        this.fixBoardBoxBaseAdapter = createAdapter();
        this.headerFooterRcview.setAdapter(this.fixBoardBoxBaseAdapter);
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.board_header, this.headerFooterRcview, false);
        this.headerFooterRcview.addHeader(this.headerView);
        this.fixBoardBoxBaseAdapter.setClickListener(this);
        PageGuideHelper.bind(new PageableView(this.headerFooterRcview), this.viewModel);
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(this));
    }

    @Override
    public void clickItemMovie(Movie movie, int i2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(i2)}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(i2)}, this, changeQuickRedirect2, false, "");
        } else if (movie != null) {
            Analyse.sendEvent("", new Object[]{});
            MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openMovie(movie.getId(), movie.getNm(), null), null);
        }
    }

    @Override
    public void call(PageBase<Movie> pageBase) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect2, false, "");
            return;
        }
        this.mFixBoard = this.fixBoardMovieUseCase.getBoard();
        setHeaderData(this.mFixBoard);
        FixBoard fixBoard = this.mFixBoard;
        if (fixBoard != null) {
            if (fixBoard.getShareHidden() == 1) {
                setHasOptionsMenu(false);
            } else {
                setHasOptionsMenu(true);
            }
        }
        this.fixBoardBoxBaseAdapter.setData(pageBase.getData());
        doWishSelected();
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        super.onResume();
        if (!this.isFirstDoResume) {
            bindWishRelatedView();
        }
        this.isFirstDoResume = false;
    }

    private void setHeaderData(FixBoard fixBoard) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect2, false, "");
            return;
        }
        this.headerView.findViewById(R.id.board_name).setVisibility(View.GONE);
        ((TextView) this.headerView.findViewById(R.id.create)).setText(fixBoard.getCreated());
        ((TextView) this.headerView.findViewById(R.id.content)).setText(fixBoard.getContent());
    }

    private void bindWishRelatedView() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        FixBoardBoxBaseAdapter fixBoardBoxBaseAdapter = this.fixBoardBoxBaseAdapter;
        if (fixBoardBoxBaseAdapter != null && fixBoardBoxBaseAdapter.getItemCount() != 0) {
            this.fixBoardBoxBaseAdapter.notifyDataSetChanged();
        }
    }

    private void refresh() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        this.viewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, this.mParams.data, this.mParams.paging));
    }

    public void onEventMainThread(ApproveClickEvent approveClickEvent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{approveClickEvent}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveClickEvent}, this, changeQuickRedirect2, false, "");
            return;
        }
        if (!approveClickEvent.isFromSelf()) {
            refresh();
            approveClickEvent.markHandled();
        }
        if (approveClickEvent.shouldPost()) {
            this.eventBus.removeStickyEvent(approveClickEvent);
        }
    }

    public void onEventMainThread(ApproveChangeEvent approveChangeEvent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{approveChangeEvent}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveChangeEvent}, this, changeQuickRedirect2, false, "");
            return;
        }
        if (!approveChangeEvent.isLocal()) {
            refresh();
            approveChangeEvent.markHandled();
        }
        if (approveChangeEvent.shouldPost()) {
            this.eventBus.removeStickyEvent(approveChangeEvent);
        }
    }

    public void onEventMainThread(ApproveResetEvent approveResetEvent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{approveResetEvent}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveResetEvent}, this, changeQuickRedirect2, false, "");
            return;
        }
        ActivityResultHolder.result = null;
        this.eventBus.removeStickyEvent(approveResetEvent);
    }

    private void doWishSelected() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
        } else if (ActivityResultHolder.result != null) {
            ActivityResultHolder.clear();
        }
    }

    public void toLogin() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDestroy();
        this.eventBus.unregister(this);
    }
}
