/*
 * Builds a movie detail page from four blocks that load on their own and are stacked in a vertical
 * layout as each one reports in. onCreate reads the movie arguments and creates the block manager,
 * onViewCreated builds and registers the blocks and starts loading them, and onActivityCreated
 * ties the action bar fade to the header's info view. The header block's result sets the page
 * status, shows the action bar and stops all loading, and the movie it reports is kept for sharing
 * and passed to two other blocks through a subject. Nearly every method first checks PatchProxy
 * and, if it dispatches a replacement, skips its own body.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.TitleAlphaTarget;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelRxDetailFragment;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.base.ui.blockitemview.BlockLoader;
import com.sankuai.movie.base.ui.blockitemview.BlockManager;
import com.sankuai.movie.eventbus.events.MovieStateEvent;
import com.sankuai.movie.movie.MovieDetailBlockActivity;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailInfoBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieOnlyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailCommentBlock;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailTopicBlock;
import com.sankuai.movie.share.builder.MovieShare;

public class MovieDetailContentFragment extends DrareVelRxDetailFragment<Movie>
        implements ActionBarScrollHelper.ScrollProgressListener, BlockLoader.Callback,
        MovieOnlyDetailHeaderBlock.MovieDetailListener {
    /**
     * Handed to every PatchProxy.isSupport and accessDispatch call in this class; the nested
     * Runnable in scrollToTop declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDetailInfoBlock detailBlock;
    public MovieDetailCommentBlock movieNewsBlock;
    public MovieDetailTopicBlock relatedBlock;
    /**
     * Read from the "id" argument in onCreate, 0 when absent, and passed unchanged to every block
     * and to the share analytics map.
     */
    private long movieId;
    private String movieName;
    /**
     * Created in onCreate, so dispatchActivityResult and the block loading in onViewCreated rely
     * on onCreate having run; it reports back through onBlockLoaded and onAllLoaded.
     */
    protected BlockManager blockItemManager;
    public MovieOnlyDetailHeaderBlock movieInfoBlock;
    /**
     * Built in onActivityCreated; showActionBar dereferences it, so a header result that arrives
     * before that point would find it null.
     */
    private ActionBarScrollHelper actionBarController;
    /**
     * Replaced with a new MovieShare on each successful share() call.
     */
    private MovieShare shareManager;
    /**
     * Created by createContentView and filled only by onBlockLoaded, which appends blocks in the
     * order they finish loading.
     */
    private LinearLayout contentLayout;
    /**
     * Footer created in onViewCreated, kept as the last child of contentLayout while blocks load,
     * and removed in onAllLoaded.
     */
    public View loadingView;
    /**
     * Read from the "refer" argument; passed to the header block only when it is non-empty.
     */
    private String refer;
    /**
     * Created in onCreate and handed to MovieDetailInfoBlock and MovieDetailCommentBlock in onViewCreated, so
     * setMovie must not run before onCreate.
     */
    private rx.subjects.Subject<Movie, Movie> movieSubject;
    /**
     * Null until onMovieDetailLoaded runs; share() falls back to a toast while it is null.
     */
    private Movie movie;

    /**
     * Does nothing beyond the PatchProxy check; setup waits for onCreate because getArguments is
     * read there.
     */
    public MovieDetailContentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48c5a8903f29158dd246d19fcae368fc",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "48c5a8903f29158dd246d19fcae368fc", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false,
                "600703fe1b0a880f1258ad344a1e10eb", 4611686018427387904L,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false,
                    "600703fe1b0a880f1258ad344a1e10eb", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.blockItemManager = new BlockManager();
        this.blockItemManager.setCallback(this);
        // Missing arguments fall back to 0 and empty strings, so a fragment without arguments
        // still builds its blocks for id 0.
        this.movieId = getArguments().getLong("id", 0);
        this.movieName = getArguments().getString("movieName", "");
        this.refer = getArguments().getString("refer", "");
        setHasOptionsMenu(true);
        // A BehaviorSubject keeps the latest movie and replays it to any later subscriber, so
        // blocks that subscribe after the header has reported still receive it.
        this.movieSubject = rx.subjects.BehaviorSubject.create();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false,
                "61cf90588eb436ba85cf5645eaf373f6", 4611686018427387904L,
                new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false,
                    "61cf90588eb436ba85cf5645eaf373f6", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // The cast requires the host activity to be a MovieDetailBlockActivity; any other host
        // throws ClassCastException here.
        this.movieInfoBlock = new MovieOnlyDetailHeaderBlock(getActivity(), this.movieId,
                (MovieDetailBlockActivity) getActivity(), this.movieName);
        // Registers this fragment so the header's loaded movie arrives in onMovieDetailLoaded.
        this.movieInfoBlock.setMovieDetailListener(this);
        if (!TextUtils.isEmpty(this.refer)) {
            this.movieInfoBlock.setReferAndFromMovieId(this.refer);
        }
        // This block and the comment block get movieSubject, so they see the movie the header
        // reports; the topic block gets no subject.
        this.detailBlock = new MovieDetailInfoBlock(getActivity(), this.movieId, this.movieName, this.movieSubject);
        this.detailBlock.setBackgroundColor(Color.WHITE);
        this.movieNewsBlock = new MovieDetailCommentBlock(getActivity(), this.movieId, this.movieName, this.movieSubject);
        this.movieNewsBlock.setBindFragment(this);
        this.movieNewsBlock.setBackgroundColor(Color.WHITE);
        this.relatedBlock = new MovieDetailTopicBlock(getActivity(), this.movieId, this.movieName);
        this.relatedBlock.setBackgroundColor(Color.WHITE);
        // The footer must exist before loadBlocks, because onBlockLoaded reads
        // loadingView.getParent() for every block.
        this.loadingView = createLoadingView();
        // Registration order is header, comment block, info block, topic block; the layout order
        // still follows load completion in onBlockLoaded.
        addBlock(this.movieInfoBlock);
        addBlock(this.movieNewsBlock);
        addBlock(this.detailBlock);
        addBlock(this.relatedBlock);
        loadBlocks();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false,
                "39aca7fd3a08a35d9480bc7a887d414b", 4611686018427387904L,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false,
                    "39aca7fd3a08a35d9480bc7a887d414b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // getMovieInfoView needs movieInfoBlock, which onViewCreated creates first, so this only
        // finds the header view because onViewCreated runs before onActivityCreated.
        this.actionBarController =
                new ActionBarScrollHelper(getActivity(), getMovieInfoView(), R.color.actionbar_color);
        this.actionBarController.setProgressListener(this);
        // Starts fully transparent; showActionBar sets it to 1 once the header has loaded, and
        // onProgress changes the title alpha as the page scrolls.
        this.actionBarController.setAlpha(0.0f);
    }

    public final void share() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "7e90cf87c3f73ea4322ab59c7eaaef30", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "7e90cf87c3f73ea4322ab59c7eaaef30", new Class[0], Void.TYPE);
        } else if (this.movie != null) {
            this.shareManager = new MovieShare(getActivity(), this.movie);
            // The analytics map carries the movie id read from the arguments, not an id taken from
            // the loaded movie.
            this.shareManager.setExtraParams(AnalyseMapUtils.buildMap("movieId", Long.valueOf(this.movieId)));
            this.shareManager.show();
        } else {
            ToastUtils.show(getContext(), R.string.share_fail_try_refresh);
        }
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "af635ee00aa3224969fb89ae72fb9c82", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "af635ee00aa3224969fb89ae72fb9c82", new Class[0], Void.TYPE);
            return;
        }
        // Only the header block, the comment block and the activity's AdapterRefresher are
        // refreshed here; the info and topic blocks are not.
        super.refresh();
        if (this.movieInfoBlock != null) {
            this.movieInfoBlock.refresh();
        }
        // Looks up the AdapterRefresher registered for this activity context and refreshes it
        // between the two block refreshes.
        ActivityDataBus.getData(getContext(), AdapterRefresher.class).refresh();
        if (this.movieNewsBlock != null) {
            this.movieNewsBlock.refresh();
        }
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this,
                changeQuickRedirect, false, "ed619f746e7fbdcff12a20b39d6a0f9d", 4611686018427387904L,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this,
                    changeQuickRedirect, false, "ed619f746e7fbdcff12a20b39d6a0f9d",
                    new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Forwards every result to the block manager to route to its blocks; blockItemManager
        // exists only after onCreate.
        this.blockItemManager.onActivityResult(requestCode, resultCode, intent);
    }

    private void addBlock(Block blockItemView) {
        if (PatchProxy.isSupport(new Object[]{blockItemView}, this, changeQuickRedirect, false,
                "2d03fe41228fbc641059347012132095", 4611686018427387904L,
                new Class[]{Block.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockItemView}, this, changeQuickRedirect, false,
                    "2d03fe41228fbc641059347012132095", new Class[]{Block.class}, Void.TYPE);
        } else {
            this.blockItemManager.addBlock(blockItemView);
        }
    }

    private void loadBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "46660f1752e18ceee7e24f34744f16db", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "46660f1752e18ceee7e24f34744f16db", new Class[0], Void.TYPE);
            return;
        }
        this.blockItemManager.loadAll();
        // Page status 1 is set right after all loads start; onBlockLoaded later replaces it with
        // 2, 3 or 4 according to the header's result.
        setPageStatus(1);
    }

    @Override
    public final void onBlockLoaded(Block blockItemView) {
        if (PatchProxy.isSupport(new Object[]{blockItemView}, this, changeQuickRedirect, false,
                "48bfa7f43e04b0828a2e5b500c391286", 4611686018427387904L,
                new Class[]{Block.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockItemView}, this, changeQuickRedirect, false,
                    "48bfa7f43e04b0828a2e5b500c391286", new Class[]{Block.class}, Void.TYPE);
            return;
        }
        // Runs for every block, before the header check, so the progress indicator hides as soon
        // as any block reports.
        hideProgress();
        if (blockItemView == this.movieInfoBlock) {
            // Result 1 sets status 3 and returns right after stopping all blocks, so the layout
            // steps below are skipped; result 2 sets status 2, does the same work and falls
            // through to them; result 0 only sets status 4.
            switch (blockItemView.getLoadResult()) {
                case 1:
                    hideProgress();
                    setPageStatus(3);
                    postMovieEvent();
                    showActionBar();
                    this.blockItemManager.stopAll();
                    return;
                case 2:
                    hideProgress();
                    setPageStatus(2);
                    postMovieEvent();
                    showActionBar();
                    this.blockItemManager.stopAll();
                    break;
                case 0:
                    setPageStatus(4);
                    break;
            }
        } else {
            // The footer is taken out so that it can be put back after the new block. With
            // [header, footer], a comment block loading gives [header] then [header, comment] then
            // [header, comment, footer].
            this.contentLayout.removeView(this.loadingView);
        }
        // Clears the block's ready flag after its load has been reported.
        if (blockItemView.ready) {
            blockItemView.ready = false;
        }
        // A block that is already attached, for example one reporting again after a retry, is not
        // added a second time.
        if (blockItemView.getParent() == null) {
            this.contentLayout.addView(blockItemView);
        }
        // Keep the loading footer below the blocks added so far
        if (this.loadingView.getParent() == null) {
            this.contentLayout.addView(this.loadingView);
        }
    }

    /**
     * Posts a MovieStateEvent holding the movie name from the arguments on the base fragment's
     * eventBus; onBlockLoaded calls it for header results 1 and 2.
     */
    private void postMovieEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ce5cec2c3d9e88829dd4d20028c70e5d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ce5cec2c3d9e88829dd4d20028c70e5d", new Class[0], Void.TYPE);
            return;
        }
        MovieStateEvent movieStateEvent = new MovieStateEvent();
        movieStateEvent.movieName = this.movieName;
        this.eventBus.post(movieStateEvent);
    }

    @Override
    public final void onAllLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "26d1f5e0b472a430bf87d5655390f8d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "26d1f5e0b472a430bf87d5655390f8d1", new Class[0], Void.TYPE);
            return;
        }
        // Removes the footer once the manager reports every block done; removeView does nothing if
        // it is already detached.
        this.contentLayout.removeView(this.loadingView);
        hideProgress();
    }

    /**
     * Used only after the header block has loaded, to show the action bar fully instead of waiting
     * for scroll progress.
     */
    private void showActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d81543a20bde1c2df615d939a564bbd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d81543a20bde1c2df615d939a564bbd4", new Class[0], Void.TYPE);
            return;
        }
        ((MovieDetailBlockActivity) getActivity()).clearBackground();
        ((TitleAlphaTarget) ((DrareVelBaseActivity) getActivity()).getSupportActionBar().getCustomView())
                .setTitleAlpha(1.0f);
        // Sets the helper's alpha to 1, matching the title alpha set on the line above.
        this.actionBarController.setAlpha(1.0f);
    }

    private View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e3816fb74f9d59fbb27e3152d9ca6aca", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e3816fb74f9d59fbb27e3152d9ca6aca", new Class[0], View.class);
        }
        // Inflated without a parent because onBlockLoaded attaches it to contentLayout and
        // detaches it as blocks arrive.
        View view = this.layoutInflater.inflate(R.layout.block_load_error, null);
        ((TextView) view.findViewById(R.id.load_error)).setText("正在加载中...");
        return view;
    }

    /**
     * Called by ActionBarScrollHelper as the page scrolls; alpha goes straight to the title view.
     */
    @Override
    public final void onProgress(float alpha) {
        if (PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false,
                "4bac965788b243cb142fcc6408420080", 4611686018427387904L, new Class[]{Float.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false,
                    "4bac965788b243cb142fcc6408420080", new Class[]{Float.TYPE}, Void.TYPE);
        } else if (isAdded()) {
            ((TitleAlphaTarget) ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView())
                    .setTitleAlpha(alpha);
        }
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "43cced5ef76e64836fed2c27d4af3169", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "43cced5ef76e64836fed2c27d4af3169", new Class[0], View.class);
        }
        // Starts empty; blocks and the footer are appended only as onBlockLoaded runs.
        this.contentLayout = new LinearLayout(getActivity());
        // Full width and wrap-content height, so the layout grows with each appended block inside
        // the scroll view.
        this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        return this.contentLayout;
    }

    @Override
    public final boolean autoLoad() {
        // The base class loads nothing on start; the blocks load themselves, and refreshes come
        // through refresh() and onRefreshRequested().
        return false;
    }

    public final void onRefreshRequested() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "f1d4907dec9a3aad4b6fd8cbf151d4c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f1d4907dec9a3aad4b6fd8cbf151d4c5", new Class[0], Void.TYPE);
            return;
        }
        // Retries the blocks first, then sends the "MovieDetailRefreshEvent" action through
        // LocalBroadcastManager, which reaches only receivers registered in this app process.
        this.blockItemManager.retry();
        Intent intent = new Intent("MovieDetailRefreshEvent");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public final float getScrollOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3eef1e74bbb0c53923795b12605168e9", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3eef1e74bbb0c53923795b12605168e9", new Class[0], Float.TYPE)).floatValue();
        } else if (this.scrollView != null) {
            // Returns the scroll view's vertical offset in pixels, or 0 when the base class has no
            // scroll view.
            return (float) this.scrollView.getScrollY();
        } else {
            return 0.0f;
        }
    }

    public final NestedScrollView getNestedScrollView() {
        return this.scrollView;
    }

    @Override
    public final rx.Observable<? extends Movie> doLoad(String str) {
        return null;
    }

    public final void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "bab5edf109c219afeb7a961b33ca0d24", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "bab5edf109c219afeb7a961b33ca0d24", new Class[0], Void.TYPE);
        } else {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread with a Looper; the scroll runs after the messages already queued there.
            new Handler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "e7ce3d315d68bdac79fefdfd671e1827", 4611686018427387904L, new Class[0],
                            Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "e7ce3d315d68bdac79fefdfd671e1827", new Class[0], Void.TYPE);
                    } else {
                        MovieDetailContentFragment.this.scrollView.scrollTo(0, 0);
                    }
                }
            });
        }
    }

    @Override
    public final int getRefreshViewType() {
        return 2;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "43a01f0054e4815d3527e5f9d5df90f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "43a01f0054e4815d3527e5f9d5df90f6", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // The null check covers a view being destroyed when onCreate has not created the manager.
        if (this.blockItemManager != null) {
            // Destroys the blocks registered in onViewCreated along with the view that holds them.
            this.blockItemManager.destroy();
        }
    }

    public final View getMovieInfoView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "4b5f309f1fdaefebb1ada06ef4b6bbcc", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4b5f309f1fdaefebb1ada06ef4b6bbcc", new Class[0], View.class);
        } else if (this.movieInfoBlock != null) {
            // Looks up the fl_movie_info view inside the header block; before onViewCreated there
            // is no header and this returns null.
            return this.movieInfoBlock.findViewById(R.id.fl_movie_info);
        } else {
            return null;
        }
    }

    /**
     * Called by the header block through the listener set in onViewCreated.
     */
    @Override
    public final void onMovieDetailLoaded(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false,
                "96c1922c0790631effb38fe8a74e59b3", 4611686018427387904L, new Class[]{Movie.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false,
                    "96c1922c0790631effb38fe8a74e59b3", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        this.movie = movie;
        // Publishes the movie to the info and comment blocks through the subject; share() reads
        // the stored copy set on the line above.
        this.movieSubject.onNext(movie);
    }

    public final MovieOnlyDetailHeaderBlock getMovieInfoBlock() {
        if (this.movieInfoBlock != null) {
            return this.movieInfoBlock;
        }
        return null;
    }

    /**
     * Apart from the PatchProxy check, its body is empty.
     */
    public final void onPageReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "8679df4cde813e6f9ed46bffa9a535ab", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8679df4cde813e6f9ed46bffa9a535ab", new Class[0], Void.TYPE);
            return;
        }
    }
}
