/*
 * Shows one actor board as a pull-to-refresh vertical list of actors, with a header carrying the
 * board's title, creation text and content, and an optional share menu item. newInstance stores
 * the board id and type in the arguments, and onCreate reads them back. createViewFactory builds
 * the refreshable list view and createViewModel builds the use case and ListViewModel;
 * onViewCreated needs both of these fields to be set already. initParams requests pages for mId.
 * Each page that viewModel emits reaches call(), which reads the board from the use case, fills
 * the header, turns the share menu on or off, and hands the actors to the adapter.
 */
package com.sankuai.movie.movie.moviefixboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.BoardActor;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.ActorAdapter;
import com.sankuai.movie.movie.moviefixboard.params.FixBoardParam;
import com.sankuai.movie.movie.moviefixboard.usecase.FixBoardCertificateUseCase;
import com.sankuai.movie.share.builder.BoardShare;

import rx.functions.Action1;

public class MovieActorBoardNewFragment extends QuickFragment<FixBoardParam, Void> implements ActorAdapter.ClickListener, Action1<PageBase<BoardActor>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorAdapter actorNewAdapter;
    public FixBoardCertificateUseCase fixBoardCertificateUseCase;
    public HeaderFooterRcview headerFooterRcview;
    public View headerView;
    /**
     * Replaced on every page delivered to call(), and read by the share action, which needs at
     * least one celebrity on it.
     */
    public FixBoard mFixBoard;
    public int mId;
    public int mType;
    /**
     * Created on the first share tap that has a board with celebrities, then reused by later taps.
     */
    public BoardShare movieBoardShare;
    public CompatPullToRefreshHeaderFooterRcView pullToRefreshHeaderFooterRcView;
    public ListViewModel<FixBoardParam, BoardActor> viewModel;

    /**
     * Writes both values into the arguments Bundle rather than into fields, so onCreate can read
     * them back when the fragment is re-created from its arguments.
     */
    public static MovieActorBoardNewFragment newInstance(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e3d74cc664848e6bbce369fcafd27b65", 4611686018427387904L)) {
            return (MovieActorBoardNewFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e3d74cc664848e6bbce369fcafd27b65");
        }
        MovieActorBoardNewFragment movieActorBoardNewFragment = new MovieActorBoardNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", i);
        bundle.putInt("board_type", i2);
        movieActorBoardNewFragment.setArguments(bundle);
        return movieActorBoardNewFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbf714c801e537d5daf6e4eb6c267532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbf714c801e537d5daf6e4eb6c267532");
            return;
        }
        super.onCreate(bundle);
        // Without arguments, mId and mType stay at their default of 0.
        if (getArguments() != null) {
            this.mId = getArguments().getInt("board_id");
            this.mType = getArguments().getInt("board_type");
        }
        // The share menu starts hidden; call() turns it on only after a loaded board allows
        // sharing.
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Object[] objArr = {menu, menuInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b08a62f6580834ecd1556c4018b11e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b08a62f6580834ecd1556c4018b11e35");
            return;
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f40a0f69c120d5d6fedd965408286167", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f40a0f69c120d5d6fedd965408286167")).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // Sharing needs a loaded board with at least one celebrity, because the first
            // celebrity's avatar is the share image. For example, with three celebrities the
            // avatar at index 0 is used. With none, nothing is shown but the tap is still
            // consumed.
            if (!(this.mFixBoard == null || this.mFixBoard.getCelebrities() == null || this.mFixBoard.getCelebrities().size() <= 0)) {
                String avatar = ((BoardActor) this.mFixBoard.getCelebrities().get(0)).getAvatar();
                // Because the instance is built only once, later taps keep the id, avatar and
                // title from the first tap, even if mFixBoard has changed since then.
                if (this.movieBoardShare == null) {
                    this.movieBoardShare = new BoardShare(getActivity(), this.mFixBoard.getId(), avatar, this.mFixBoard.getTitle());
                }
                this.movieBoardShare.show();
            }
            return true;
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        // The returned factory stores the view it builds in pullToRefreshHeaderFooterRcView, which
        // onViewCreated later reads to get the inner list.
        return (layoutInflater, viewGroup) -> {
            Object[] objArr = {layoutInflater, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bcd72478e2e5101d5b067e1558b22cec", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bcd72478e2e5101d5b067e1558b22cec");
            }
            this.pullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(viewGroup.getContext());
            this.pullToRefreshHeaderFooterRcView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
            return this.pullToRefreshHeaderFooterRcView;
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19ed5516e93b1f1a819bcfd548aee8cb", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19ed5516e93b1f1a819bcfd548aee8cb");
        }
        // The use case is kept in a field, beside the view model that wraps it, because call()
        // asks it directly for the loaded FixBoard.
        this.fixBoardCertificateUseCase = new FixBoardCertificateUseCase(requireContext());
        this.viewModel = new ListViewModel<>(this.fixBoardCertificateUseCase);
        return this.viewModel;
    }

    @Override
    public PageRequest<FixBoardParam> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35e49b0a82a58a9f5d3e58a94c83ea6e", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35e49b0a82a58a9f5d3e58a94c83ea6e");
        }
        // Only boardId is filled in; mType is not passed to the request.
        FixBoardParam actorBoardParams = new FixBoardParam();
        actorBoardParams.boardId = this.mId;
        return new PageRequest<>(actorBoardParams);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cce4c6407a88b0b4ba86856afa47ccd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cce4c6407a88b0b4ba86856afa47ccd3");
            return;
        }
        super.onViewCreated(view, bundle);
        // The adapter and layout manager go on the inner HeaderFooterRcview, not on the
        // pull-to-refresh wrapper that createViewFactory returned.
        this.headerFooterRcview = this.pullToRefreshHeaderFooterRcView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.headerFooterRcview.setLayoutManager(linearLayoutManager);
        this.actorNewAdapter = new ActorAdapter(getActivity());
        this.headerFooterRcview.setAdapter(this.actorNewAdapter);
        // Inflated against the list without attaching, then added through addHeader. setHeaderData
        // later looks up its TextViews in this kept reference.
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.board_header, this.headerFooterRcview, false);
        this.headerFooterRcview.addHeader(this.headerView);
        this.actorNewAdapter.setClickListener(this);
        PageGuideHelper.bind(new PageableView(this.headerFooterRcview), this.viewModel);
        // bindToLifecycle ties the subscription to the fragment's lifecycle. Each emitted page
        // reaches call() through SubscriberWrapper, because this fragment is the Action1 being
        // wrapped.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.create(this));
    }

    @Override
    public void call(PageBase<BoardActor> pageBase) {
        Object[] objArr = {pageBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53876ed54b64f81ae28d2020f7e23c2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53876ed54b64f81ae28d2020f7e23c2c");
            return;
        }
        // The board is read from the use case, not from pageBase, so it reflects whatever board
        // the use case last loaded.
        this.mFixBoard = this.fixBoardCertificateUseCase.getFixBoard();
        // setHeaderData is called before the null check below, so it receives the board even when
        // it is null.
        setHeaderData(this.mFixBoard);
        if (this.mFixBoard != null) {
            // A shareHidden of exactly 1 hides the share item, and any other value shows it. If
            // the board is null, the menu state is left as it was.
            if (this.mFixBoard.getShareHidden() == 1) {
                setHasOptionsMenu(false);
            } else {
                setHasOptionsMenu(true);
            }
        }
        // The adapter gets the data of the page just delivered.
        this.actorNewAdapter.setData(pageBase.getData());
    }

    /**
     * Reads fixBoard without a null check. Its title, created text and content go into the
     * header's board_name, create and content TextViews.
     */
    private void setHeaderData(FixBoard fixBoard) {
        Object[] objArr = {fixBoard};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7973d96194db1208f1a5ffd56129f01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7973d96194db1208f1a5ffd56129f01");
            return;
        }
        ((TextView) this.headerView.findViewById(R.id.board_name)).setText(fixBoard.getTitle());
        ((TextView) this.headerView.findViewById(R.id.create)).setText(fixBoard.getCreated());
        ((TextView) this.headerView.findViewById(R.id.content)).setText(fixBoard.getContent());
    }

    @Override
    public void clickItemBoardActor(BoardActor boardActor, int i) {
        Object[] objArr = {boardActor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b370e97799c46c40ce4d16b12188c316", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b370e97799c46c40ce4d16b12188c316");
        } else if (boardActor != null) {
            Intent intent = MovieIntents.openCelebrityMrn(boardActor.getId(), boardActor.getCnm());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        }
    }
}
