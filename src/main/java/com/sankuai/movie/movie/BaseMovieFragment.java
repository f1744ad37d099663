/*
 * Base for a movie page whose content comes from a chain of blocks rather than a single data
 * request. Subclasses read arguments, prepare, name the main and topic blocks and supply the
 * action bar anchor. reload runs onPrepare, builds the ActionBarScrollHelper and starts
 * sequentialBlock. Each finished block is appended to a content column inside the header view,
 * with a loading row kept after it until onAllLoaded. The main block's result picks the page
 * status and whether the chain pauses. sequentialBlock is created in onCreate, so addBlock, reload
 * and refresh need onCreate to have run.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.TitleAlphaTarget;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseTrailerHeaderFragment;
import com.sankuai.movie.base.block.Block;
import com.sankuai.movie.base.block.BlockManager;
import com.sankuai.movie.base.block.SequentialBlock;
import com.sankuai.movie.moviedetail.view.MovieHotTopicBlock;
import com.sankuai.movie.moviedetail.view.PrivacyTermsBlock;
import com.sankuai.movie.moviedetail.view.TermsView2;

import rx.Observable;

public abstract class BaseMovieFragment extends BaseTrailerHeaderFragment
        implements ActionBarScrollHelper.ScrollProgressListener, BlockManager.BlockCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel height for termsView, converted from 106dp in the constructor so it is ready before
     * createHeaderView reads it.
     */
    public int termsHeight;
    /**
     * Pixel height for spacerView, converted from 60dp in the constructor.
     */
    public int spacerHeight;
    /**
     * Runs the added blocks and reports back through onBlockLoaded and onAllLoaded. It is null
     * before onCreate and destroyed in onDestroyView.
     */
    public SequentialBlock sequentialBlock;
    public TermsView2 termsView;
    public View spacerView;
    /**
     * Column that receives each loaded block plus the loading row. It is built in
     * createHeaderView, so onBlockLoaded and onAllLoaded need the header to exist.
     */
    public LinearLayout contentLayout;
    public LinearLayout rootLayout;
    /**
     * Row reused as the in-progress marker at the end of contentLayout. It is created in
     * onViewCreated and is not in any parent until the first block reports.
     */
    public View loadingView;
    /**
     * Null until reload runs while an activity is attached. onLoadFailed uses it without a check.
     */
    public ActionBarScrollHelper scrollHelper;

    public BaseMovieFragment() {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped. The same guard opens every method that has it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7290212)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7290212);
            return;
        }
        termsHeight = DimensionUtils.dpToPx(106.0F);
        spacerHeight = DimensionUtils.dpToPx(60.0F);
    }

    public abstract void handleArguments(Bundle args);

    public abstract void onPrepare();

    public abstract Block getMainBlock();

    public abstract Block getTopicBlock();

    public abstract void onTopicStateChanged(boolean hasContent, long count);

    public abstract View getAnchorView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 916500)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 916500);
            return;
        }
        super.onCreate(savedInstanceState);
        sequentialBlock = new SequentialBlock();
        sequentialBlock.setCallback(this);
        // Runs after sequentialBlock exists, so addBlock works from inside handleArguments.
        // getArguments returns null for a fragment created without arguments.
        handleArguments(getArguments());
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 6164219)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 6164219);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Starts in status 1, the same value loadBlocks sets when a load begins.
        setPageStatus(1);
        loadingView = createLoadingView();
    }

    @Override
    public final Observable doLoad(String url) {
        return null;
    }

    @Override
    public final boolean autoLoad() {
        return false;
    }

    /**
     * The page loads through its blocks, so a refresh (the error view's retry, or a pending
     * needRefresh on start) loads them again from the network instead of the data request.
     */
    @Override
    public void refresh() {
        sequentialBlock.restartLoading();
    }

    public final LinearLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * onPrepare runs first. setupActionBar then has to finish before loadBlocks, because a failing
     * main block reaches onLoadFailed, which uses scrollHelper.
     */
    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8547010)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8547010);
            return;
        }
        onPrepare();
        setupActionBar();
        loadBlocks();
    }

    /**
     * Appends to sequentialBlock, so it must be called after onCreate.
     */
    public final void addBlock(Block block) {
        if (PatchProxy.isSupport(new Object[]{block}, this, changeQuickRedirect, 2558559)) {
            PatchProxy.accessDispatch(new Object[]{block}, this, changeQuickRedirect, 2558559);
            return;
        }
        sequentialBlock.addBlock(block);
    }

    private void loadBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16309664)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16309664);
            return;
        }
        sequentialBlock.startLoading();
        // Sets status 1 again, so a reload after a failure returns to the status the page starts
        // with.
        setPageStatus(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3552340)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3552340);
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onBlockLoaded(Block block) {
        if (PatchProxy.isSupport(new Object[]{block}, this, changeQuickRedirect, 1318502)) {
            PatchProxy.accessDispatch(new Object[]{block}, this, changeQuickRedirect, 1318502);
            return;
        }
        // Called for every block whatever its result. Failing main blocks call loadFinished again
        // inside their case.
        loadFinished();
        // Only the main block's result changes the page status. Any other block first removes the
        // loading row, so the row can be re-added after the new block at the end of this method.
        if (block == getMainBlock()) {
            switch (block.getLoadResult()) {
                // Result 0 sets status 4. Under a MovieDetailActivity with a window, it also
                // clears the window background and makes the activity transparent. Otherwise it
                // just breaks and goes on to add the block.
                case 0:
                    setPageStatus(4);
                    FragmentActivity activity = getActivity();
                    if (!(activity instanceof MovieDetailActivity)) {
                        break;
                    }
                    Window window = activity.getWindow();
                    if (window == null) {
                        break;
                    }
                    window.setBackgroundDrawable(null);
                    ((MovieDetailActivity) activity).setTransparentBackground();
                    break;
                // Result 1 sets status 3, shows the error and pauses the chain, then returns.
                // Neither this block nor the loading row is added to contentLayout.
                case 1:
                    loadFinished();
                    setPageStatus(3);
                    onLoadFailed();
                    sequentialBlock.pause();
                    return;
                // Result 2 does the same with status 2 but breaks instead of returning. The block
                // and the loading row are still added below.
                case 2:
                    loadFinished();
                    setPageStatus(2);
                    onLoadFailed();
                    sequentialBlock.pause();
                    break;
                default:
                    break;
            }
        } else {
            contentLayout.removeView(loadingView);
        }
        // The cast assumes the topic block is a MovieHotTopicBlock. Topic state is reported only
        // when that block's result is 0.
        if (block == getTopicBlock() && block.getLoadResult() == 0) {
            MovieHotTopicBlock topicBlock = (MovieHotTopicBlock) block;
            onTopicStateChanged(topicBlock.getHasContent(), topicBlock.getCommentCount());
        }
        if (block.loadable) {
            block.loadable = false;
        }
        // The parent check skips a block that is already in contentLayout, so a block reporting a
        // second time is not added twice.
        if (block.getParent() == null) {
            contentLayout.addView(block);
        }
        // Puts the loading row back at the end of the column. Example: with the main block loaded
        // and a second block arriving, the row is removed, the second block is appended, and the
        // row follows it.
        if (loadingView.getParent() == null) {
            contentLayout.addView(loadingView);
        }
    }

    private View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1299589)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1299589);
        }
        // Reuses the error row layout with its text replaced by a loading message. Inflated with a
        // null parent, so it takes no layout params from contentLayout.
        View view = layoutInflater.inflate(R.layout.block_load_error, null);
        TextView textView = (TextView) view.findViewById(R.id.load_error);
        textView.setText("正在加载中...");
        return view;
    }

    @Override
    public final View createHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4996471)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4996471);
        }
        // rootLayout stacks contentLayout, then termsView, then spacerView, so every loaded block
        // sits above the terms and the spacer.
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        termsView = new TermsView2(rootLayout.getContext());
        termsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, termsHeight));
        termsView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        termsView.bindTerms(PrivacyTermsBlock.INSTANCE);
        spacerView = new View(rootLayout.getContext());
        spacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight));
        spacerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        rootLayout.addView(contentLayout);
        rootLayout.addView(termsView);
        rootLayout.addView(spacerView);
        return rootLayout;
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 16466002)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 16466002);
            return;
        }
        // Hands the activity result to sequentialBlock, which passes it on to its blocks.
        sequentialBlock.dispatchActivityResult(requestCode, resultCode, data);
    }

    public final void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1191060)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1191060);
            return;
        }
        FragmentActivity activity = getActivity();
        // Does nothing when the host is any other activity.
        if (activity instanceof MovieDetailActivity) {
            ((MovieDetailActivity) activity).startLoginActivity();
        }
    }

    public final float getScrollOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13129513)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13129513);
        }
        // Returns 0 when scrollView is null.
        return scrollView != null ? scrollView.getScrollY() : 0F;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14090816)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14090816);
            return;
        }
        super.onDestroyView();
        // Tears the blocks down with the view. sequentialBlock itself is created only in onCreate,
        // not when a view is created.
        if (sequentialBlock != null) {
            sequentialBlock.destroy();
        }
    }

    @Override
    public void onAllLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1024328)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1024328);
            return;
        }
        // The chain has finished: the trailing loading row is removed for good and loading is
        // marked finished.
        contentLayout.removeView(loadingView);
        loadFinished();
    }

    public final void setSpacerVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 4208306)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 4208306);
            return;
        }
        // Needs createHeaderView to have built spacerView. It takes View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        spacerView.setVisibility(visibility);
    }

    @Override
    public final void onProgress(float progress) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(progress)}, this, changeQuickRedirect, 7362085)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(progress)}, this, changeQuickRedirect, 7362085);
            return;
        }
        FragmentActivity activity = getActivity();
        // Progress can arrive while the fragment is not added. In that case it returns before
        // touching the action bar.
        if (!isAdded() || activity == null) {
            return;
        }
        // The cast assumes an AppCompatActivity host. Progress reaches the title only when the
        // bar's custom view implements TitleAlphaTarget, and it is passed through unchanged.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            View view = actionBar.getCustomView();
            if (view instanceof TitleAlphaTarget) {
                ((TitleAlphaTarget) view).setTitleAlpha(progress);
            }
        }
    }

    private void onLoadFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4656604)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4656604);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MovieDetailActivity) {
            ((MovieDetailActivity) activity).showError();
        }
        // Makes the action bar background fully transparent on failure. It needs scrollHelper,
        // which setupActionBar creates.
        scrollHelper.setAlpha(0.0F);
    }

    private void setupActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 909715)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 909715);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The helper follows getAnchorView using the action bar color and starts at alpha 0.
            // With no activity, scrollHelper keeps its previous value.
            scrollHelper = new ActionBarScrollHelper(activity, getAnchorView(), R.color.actionbar_color);
            scrollHelper.setProgressListener(this);
            scrollHelper.setAlpha(0.0F);
        }
    }

    public final ActionBarScrollHelper getScrollHelper() {
        return scrollHelper;
    }
}
