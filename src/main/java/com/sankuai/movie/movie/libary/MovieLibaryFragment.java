/*
 * Builds a scrolling page from four blocks that a SequentialBlock presenter loads, adding each
 * block to a vertical container when its onBlockLoaded callback arrives. createScrollContent
 * creates the blocks and registers them with the presenter, and onViewCreated starts loading. Only
 * the hot board block's result sets the page state, and it can pause the presenter. A loading view
 * stays as the last child of the container until onAllLoaded removes it. The root view is cached,
 * so recreating the view reuses the loaded content instead of starting over.
 */
package com.sankuai.movie.movie.libary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ScrollViewFragment;
import com.sankuai.movie.base.block.Block;
import com.sankuai.movie.base.block.BlockManager;
import com.sankuai.movie.base.block.SequentialBlock;
import com.sankuai.movie.movie.libary.section.HotBoardBlock;
import com.sankuai.movie.movie.libary.section.MovieLibraryAwardSection;
import com.sankuai.movie.movie.libary.section.MovieLibraryLikeSection;
import com.sankuai.movie.movie.libary.section.MovieTagBlock;
import com.sankuai.movie.skin.SkinHeaderAnimator;

public class MovieLibaryFragment extends ScrollViewFragment<Movie> implements BlockManager.BlockCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflated once in createScrollContent. It is moved to the bottom of containerLayout after
     * each block that loads.
     */
    public View loadingView;
    /**
     * Set true by onAllLoaded and false when the hot board block reports result 1. While it is
     * true, onViewCreated skips loading.
     */
    public boolean loadFailed;
    public LinearLayout containerLayout;
    public SkinHeaderAnimator skinManager;
    public HotBoardBlock movieListView;
    public MovieLibraryAwardSection rankView;
    public MovieLibraryLikeSection recommendView;
    public MovieTagBlock tagView;
    /**
     * Replaced by a fresh SequentialBlock whenever attachView finds none, or finds the current one
     * already loaded.
     */
    public SequentialBlock presenter;
    /**
     * Cached first view. onCreateView returns it on later calls, so the attached block views
     * survive view recreation.
     */
    public View rootView;

    public MovieLibaryFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12199158)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12199158);
            return;
        }
        // Skipped under a patch, but the field defaults to false anyway.
        this.loadFailed = false;
    }

    private View onAddRequested() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16452639)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16452639);
        }
        // Inflated with no parent so onBlockLoaded can add and remove it freely. The error
        // layout's text is replaced with a loading message, so the layout serves as a loading
        // indicator.
        View inflate = this.inflater.inflate(R.layout.block_load_error, null);
        ((TextView) inflate.findViewById(R.id.load_error)).setText("正在加载中...");
        return inflate;
    }

    private void onUserProfileOpened() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6768388)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6768388);
            return;
        }
        // Registers this fragment as the callback, so onBlockLoaded and onAllLoaded receive the
        // presenter's events.
        this.presenter = new SequentialBlock();
        this.presenter.setCallback(this);
    }

    @Override
    public final View createScrollContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2699761)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2699761);
        }
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        this.movieListView = new HotBoardBlock(getActivity());
        this.tagView = new MovieTagBlock(getActivity());
        this.rankView = new MovieLibraryAwardSection(getActivity());
        this.recommendView = new MovieLibraryLikeSection(getActivity());
        this.tagView.setBackgroundColor(Color.WHITE);
        this.rankView.setBackgroundColor(Color.WHITE);
        this.recommendView.setBackgroundColor(Color.WHITE);
        this.loadingView = onAddRequested();
        // Blocks are handed to the presenter in this order: tag, hot board, recommendation, award.
        // The container below starts empty and is filled only by onBlockLoaded.
        attachView(this.tagView);
        attachView(this.movieListView);
        attachView(this.recommendView);
        attachView(this.rankView);
        this.containerLayout = new LinearLayout(getActivity());
        this.containerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.containerLayout.setOrientation(LinearLayout.VERTICAL);
        this.containerLayout.setId(16711681);
        return this.containerLayout;
    }

    @Override
    public final void onAllLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3511819)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3511819);
            return;
        }
        // After this the loading view is gone. It returns only if onBlockLoaded runs again, since
        // that method re-adds it whenever it has no parent.
        this.containerLayout.removeView(this.loadingView);
        // Ends a pull-to-refresh that no hot board callback has already finished. refreshView is
        // null-checked here.
        if (this.refreshing) {
            if (this.refreshView != null) {
                this.refreshView.onRefreshComplete();
            }
            this.refreshing = false;
        }
        // Marks the page as fully loaded, so a recreated view in onViewCreated only calls
        // setState(1) and does not load again.
        this.loadFailed = true;
    }

    @Override
    public final void onBlockLoaded(Block block) {
        Object[] objArr = {block};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1611139)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1611139);
            return;
        }
        // The hot board block decides the state of the whole page
        if (block == this.movieListView) {
            if (this.refreshing) {
                // refreshView is used here without a check, so it must be non-null whenever
                // refreshing is true.
                this.refreshView.onRefreshComplete();
                this.refreshing = false;
            }
            // Result 0 sets state 1 and the block is added. Result 1 sets state 3, hides the
            // header, pauses the presenter and returns before the block is added. Result 2 sets
            // state 2, hides the header and pauses the presenter, but the block is still added
            // below. Any other value only adds the block.
            int loadResult = block.getLoadResult();
            if (loadResult != 0) {
                if (loadResult == 1) {
                    // Clearing the flag makes the next onViewCreated start loading again instead
                    // of reusing this state.
                    this.loadFailed = false;
                    this.skinManager.setHeaderHidden(4);
                    setState(3);
                    this.presenter.pause();
                    return;
                }
                if (loadResult == 2) {
                    setState(2);
                    this.skinManager.setHeaderHidden(4);
                    this.presenter.pause();
                }
            } else {
                setState(1);
            }
        } else {
            // For the other blocks the loading view is pulled first. Removing it again below does
            // nothing when it has no parent.
            this.containerLayout.removeView(this.loadingView);
        }
        if (block.loadable) {
            // The loadable flag is cleared once a block has reported, whatever its result.
            block.loadable = false;
        }
        // Trace: with the container at [tag, loading], the hot board arriving gives [tag], then
        // [tag, hotBoard], then [tag, hotBoard, loading].
        this.containerLayout.removeView(this.loadingView);
        // The parent check stops a block that reports again from being added a second time. Adding
        // a view that already has a parent would throw.
        if (block.getParent() == null) {
            this.containerLayout.addView(block);
        }
        // Keep the loading view below the blocks added so far
        if (this.loadingView.getParent() == null) {
            this.containerLayout.addView(this.loadingView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14050208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14050208);
            return;
        }
        super.onCreate(bundle);
        // skinManager must exist before onResume uses it, and creating it in onCreate ensures
        // that.
        this.skinManager = new SkinHeaderAnimator();
        // Creates the presenter early, so attachView normally finds one to add blocks to.
        onUserProfileOpened();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 511213)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 511213);
        }
        // Reuse the view created before, detached from its old parent
        if (this.rootView != null) {
            // A cached view still attached to an old container must be detached first, because a
            // view that has a parent cannot be attached to a new one.
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            view = this.rootView;
        } else {
            this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
            if (this.rootView != null) {
                // Tags the root with this fragment, so holders of the view can reach the fragment
                // through getTag.
                this.rootView.setTag(this);
            }
            view = this.rootView;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7909677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7909677);
            return;
        }
        // The presenter may be null if a patch took over onCreate, hence the check before destroy.
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2476072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2476072);
            return;
        }
        super.onResume();
        // Reapplies the skin on every resume, using the cached root view and the refresh view.
        this.skinManager.applySkin(this.rootView, this.refreshView);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10778354)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10778354);
            return;
        }
        super.onViewCreated(view, bundle);
        // loadFailed being true means onAllLoaded already ran, so the reused view keeps its blocks
        // and only the state is set.
        if (this.loadFailed) {
            setState(1);
        } else {
            loadBlocks();
        }
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10259951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10259951);
            return;
        }
        // Reloads through the same presenter. Results come back through onBlockLoaded, which
        // completes the refresh when the hot board block reports.
        this.presenter.restartLoading();
    }

    private void attachView(Block block) {
        Object[] objArr = {block};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7665128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7665128);
            return;
        }
        // A fresh presenter is made when none exists or the current one is loaded, so new blocks
        // never join a finished sequence.
        if (this.presenter == null || this.presenter.isLoaded()) {
            onUserProfileOpened();
        }
        this.presenter.addBlock(block);
    }

    private void loadBlocks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3778781)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3778781);
            return;
        }
        // State 0 is set before loading starts, so the callbacks from loading can override it.
        setState(0);
        this.presenter.startLoading();
    }
}
