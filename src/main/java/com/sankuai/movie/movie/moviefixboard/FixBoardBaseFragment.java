package com.sankuai.movie.movie.moviefixboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.BaseBoardAdapter;
import com.sankuai.movie.movie.moviefixboard.params.FixBoardParam;
import com.sankuai.movie.movie.moviefixboard.usecase.FixBoardMoviesUseCase;
import com.sankuai.movie.share.builder.BoardShare;

import rx.functions.Action1;

public abstract class FixBoardBaseFragment extends BaseViewModelFragment<FixBoardParam, Void> implements BaseBoardAdapter.OnItemClickListener, Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseBoardAdapter adapter;
    public int boardId;
    public int boardType;
    public FixBoard board;
    public FixBoardMoviesUseCase useCase;
    public View headerView;
    public CompatPullToRefreshHeaderFooterRcView refreshView;
    public HeaderFooterRcview recyclerView;
    public BoardShare shareHelper;
    public boolean skipResume;
    public ListViewModel<FixBoardParam, Movie> viewModel;

    public FixBoardBaseFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4247754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4247754);
            return;
        }
        this.skipResume = true;
    }

    // Lets the login and logout observers reach the private reload.
    public static void onAccountChanged(FixBoardBaseFragment fragment) {
        fragment.reloadOnAccountChange();
    }

    public abstract BaseBoardAdapter createAdapter();

    @Override // rx.functions.Action1
    public void call(Object obj) {
        handleData((PageBase) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4359243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4359243);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.boardId = arguments.getInt("board_id");
            this.boardType = arguments.getInt("board_type");
        }
        setHasOptionsMenu(false);
        registerAccountEvents();
    }

    private void registerAccountEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16636415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16636415);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                onLogin((LoginEventModel) obj);
            }

            private void onLogin(LoginEventModel loginEventModel) {
                FixBoardBaseFragment.onAccountChanged(FixBoardBaseFragment.this);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                onLogout((LogoutEventModel) obj);
            }

            private void onLogout(LogoutEventModel logoutEventModel) {
                FixBoardBaseFragment.onAccountChanged(FixBoardBaseFragment.this);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Object[] objArr = {menu, menuInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12092330)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12092330);
            return;
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12055835)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12055835)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share) {
            FixBoard fixBoard = this.board;
            if (fixBoard != null && fixBoard.getMovies() != null && this.board.getMovies().size() > 0) {
                String img = this.board.getMovies().get(0).getImg();
                if (this.shareHelper == null) {
                    this.shareHelper = new BoardShare(getActivity(), this.board.getId(), img, this.board.getTitle());
                }
                this.shareHelper.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseViewModelFragment
    public final ViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4802311)) {
            return (ViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4802311);
        }
        this.useCase = new FixBoardMoviesUseCase(requireContext());
        this.viewModel = new ListViewModel<>(this.useCase);
        return this.viewModel;
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseViewModelFragment
    public final PageParams<FixBoardParam> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8673047)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8673047);
        }
        FixBoardParam fixBoardParam = new FixBoardParam();
        fixBoardParam.boardId = this.boardId;
        return new PageParams<>(fixBoardParam);
    }

    @Override // com.drarevel.android.presentation.base.guide.BaseViewModelFragment
    public final ViewFactory getViewFactory() {
        return new FixBoardViewCreator(this);
    }

    // Gives FixBoardViewCreator access to the private view creation.
    public static View createView(FixBoardBaseFragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return fragment.createHeaderView(layoutInflater, viewGroup);
    }

    private View createHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3048371)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3048371);
        }
        this.refreshView = new CompatPullToRefreshHeaderFooterRcView(viewGroup.getContext());
        this.refreshView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
        return this.refreshView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6665911)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6665911);
            return;
        }
        super.onViewCreated(view, bundle);
        this.recyclerView = this.refreshView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = createAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.board_header, this.recyclerView, false);
        this.recyclerView.addHeader(this.headerView);
        this.adapter.setItemListener(this);
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(this.recyclerView), this.viewModel);
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(this));
    }

    @Override // com.sankuai.movie.movie.moviefixboard.adapter.BaseBoardAdapter.OnItemClickListener
    public final void onItemClick(Movie movie, int i) {
        Object[] objArr = {movie, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16132777)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16132777);
        } else if (movie != null) {
            Analyse.sendEvent("", new Object[0]);
            Intent openMovie = MovieIntents.openMovie(movie.getId(), movie.getNm(), null);
            Context context = getContext();
            if (context == null) {
                context = MovieApplication.getInstance();
            }
            MovieIntents.startIntentWithCallback(context, openMovie, null);
        }
    }

    private void handleData(PageBase<Movie> pageBase) {
        Object[] objArr = {pageBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15945469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15945469);
            return;
        }
        this.board = this.useCase.getBoard();
        bindBoardHeader(this.board);
        if (this.board != null) {
            setHasOptionsMenu(this.board.getShareHidden() != 1);
        }
        this.adapter.setData(pageBase.getData());
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7107914)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7107914);
            return;
        }
        super.onResume();
        // The first resume only clears the flag; later ones refresh the list.
        if (!this.skipResume) {
            refreshAdapter();
        }
        if (this.skipResume) {
            this.skipResume = false;
        }
    }

    private void bindBoardHeader(FixBoard fixBoard) {
        Object[] objArr = {fixBoard};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13153341)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13153341);
            return;
        }
        this.headerView.findViewById(R.id.board_name).setVisibility(View.GONE);
        ((TextView) this.headerView.findViewById(R.id.create)).setText(fixBoard.getCreated());
        ((TextView) this.headerView.findViewById(R.id.content)).setText(fixBoard.getContent());
    }

    private void refreshAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2369310)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2369310);
        } else if (this.adapter != null && this.adapter.getItemCount() != 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void reloadOnAccountChange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11557817)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11557817);
            return;
        }
        this.dataSource.setSchedulers(CachePolicy2.ForceNetWork);
        this.viewModel.load(this.dataSource);
    }
}
