/*
 * Builds a detail page out of independently loading blocks and lays them out in one vertical
 * column above a terms strip and a bottom spacer. Subclasses register their blocks in
 * addBusinessBlock, startLoading asks the BlockManager to load them all, and each finished block
 * comes back through onBlockLoaded, which places it in the column and keeps a loading view at the
 * bottom. The header block's result decides the page status, and on failure it stops all other
 * blocks. An ActionBarScrollHelper reports scroll progress to onProgress, which drives the action
 * bar title alpha. Each method first asks PatchProxy whether to dispatch elsewhere and, if so,
 * returns without running its own body.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.actionbar.TitleAlphaTarget;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelRxDetailFragment;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.base.ui.blockitemview.BlockLoader;
import com.sankuai.movie.base.ui.blockitemview.BlockManager;
import com.sankuai.movie.moviedetail.view.HotTopicBlockView;
import com.sankuai.movie.moviedetail.view.PrivacyTermsBlock;
import com.sankuai.movie.moviedetail.view.TermsView;

public abstract class AbstractBlockedDetailFragment extends DrareVelRxDetailFragment implements ActionBarScrollHelper.ScrollProgressListener, BlockLoader.Callback {
    /**
     * Checked by every method's PatchProxy.isSupport call; when that check succeeds,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate and destroyed in onDestroyView; it owns the registered blocks and
     * reports back through onBlockLoaded and onAllLoaded.
     */
    public BlockManager mBlockManager;
    /**
     * Null until onActivityCreated, and it stays null if an override of genImmersionHelper returns
     * null, so every use checks it first.
     */
    public ActionBarScrollHelper immersionHelper;
    /**
     * Holds the blocks in the order they finish loading, with mLoadView kept as its last child
     * while loading goes on.
     */
    public LinearLayout mRealContainer;
    public LinearLayout mRootContainer;
    /**
     * Loading indicator built in onViewCreated; onBlockLoaded and onAllLoaded add and remove it
     * from mRealContainer.
     */
    public View mLoadView;
    public View viewBottomHolder;
    /**
     * Pixel height of the bottom spacer, converted from 60dp in the constructor; at a density of 3
     * this is 180px.
     */
    public int viewBottomHolderHeight;
    public TermsView viewTerms;
    /**
     * Pixel height of the terms strip, converted from 106dp; at a density of 3 this is 318px.
     */
    public int viewTermsHeight;

    /**
     * View handed to ActionBarScrollHelper in genImmersionHelper.
     */
    public abstract View getImmersionView();

    /**
     * Called from onCreate with getArguments(), which is null when the fragment was given no
     * arguments.
     */
    public abstract void receiveArgument(Bundle bundle);

    /**
     * Subclasses call addBlock here; it runs in onViewCreated, before startLoading, so every block
     * registered here is part of loadAll.
     */
    public abstract void addBusinessBlock();

    /**
     * Compared by reference in onBlockLoaded, so it must return the same instance that was passed
     * to addBlock.
     */
    public abstract Block getHeaderBlock();

    /**
     * When this block loads with result 0, onBlockLoaded casts it to HotTopicBlockView, so it must
     * be of that type or the cast throws ClassCastException.
     */
    public abstract Block getHotTopicBlock();

    /**
     * Receives the hot topic block's tabVisible flag and tabCount after it loads with result 0.
     */
    public abstract void updateTab(boolean z, long j);

    @Override
    public boolean autoLoad() {
        return false;
    }

    @Override
    public rx.Observable doLoad(String str) {
        return null;
    }

    public AbstractBlockedDetailFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad40db5bd9a336d7c27dbf107e36e57f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad40db5bd9a336d7c27dbf107e36e57f");
            return;
        }
        // Converted once here; createContentView uses these pixel values for the terms strip and
        // bottom spacer.
        this.viewTermsHeight = DimensionUtils.dpToPx(106.0f);
        this.viewBottomHolderHeight = DimensionUtils.dpToPx(60.0f);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "baf7834ee1d80cc5b70b97d5eb2ad76f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "baf7834ee1d80cc5b70b97d5eb2ad76f");
            return;
        }
        super.onCreate(bundle);
        this.mBlockManager = new BlockManager();
        // The manager must exist before onViewCreated, because addBusinessBlock registers blocks
        // through addBlock. Setting the callbacks routes every block result to
        // onBlockLoaded.
        this.mBlockManager.setCallback(this);
        receiveArgument(getArguments());
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ca1960c56792b3632af6d8e68cf7e96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ca1960c56792b3632af6d8e68cf7e96");
            return;
        }
        super.onViewCreated(view, bundle);
        // Order matters. Blocks are registered before loadAll runs in startLoading. mLoadView is
        // created before any load can finish, because onBlockLoaded dereferences it.
        addBusinessBlock();
        this.mLoadView = createLoadingView();
        startLoading();
    }

    /**
     * Needs mBlockManager, so it can only be called after onCreate, such as from addBusinessBlock.
     */
    public void addBlock(Block blockItemView) {
        Object[] objArr = {blockItemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b73620ececf5f0bb903c7f0780d4d6c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b73620ececf5f0bb903c7f0780d4d6c7");
            return;
        }
        this.mBlockManager.addBlock(blockItemView);
    }

    public void startLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2baa657d83afdc48d377c54cbec032ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2baa657d83afdc48d377c54cbec032ad");
            return;
        }
        // Status 1 is set right after every registered block has been asked to load.
        this.mBlockManager.loadAll();
        setPageStatus(1);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec711b2b213c7a18da454f4d6909c3c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec711b2b213c7a18da454f4d6909c3c6");
            return;
        }
        super.onActivityCreated(bundle);
        // Built here rather than in onCreate because it needs getActivity(); alpha starts at 0 and
        // only loadHeaderErr raises it to 1.
        this.immersionHelper = genImmersionHelper();
        if (this.immersionHelper != null) {
            this.immersionHelper.setProgressListener(this);
            this.immersionHelper.setAlpha(0.0f);
        }
    }

    public ActionBarScrollHelper getImmersionHelper() {
        return this.immersionHelper;
    }

    /**
     * Overridable; returning null turns off the scroll-driven title alpha, since onActivityCreated
     * then skips the listener.
     */
    public ActionBarScrollHelper genImmersionHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0035d1554512e9116daeb8a3f85c8466", 4611686018427387904L)) {
            return (ActionBarScrollHelper) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0035d1554512e9116daeb8a3f85c8466");
        }
        return new ActionBarScrollHelper(getActivity(), getImmersionView(), R.color.actionbar_color);
    }

    @Override
    public void onBlockLoaded(Block blockItemView) {
        Object[] objArr = {blockItemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7f278ef5604633c06b39e8743d83e6ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7f278ef5604633c06b39e8743d83e6ed");
            return;
        }
        // Runs for every block, whatever its result, before the header result is checked.
        loadFinished();
        if (blockItemView == getHeaderBlock()) {
            // A failed header block fails the whole page
            switch (blockItemView.getLoadResult()) {
                // Result 0 on the header sets status 4 and clears the window background; the hot
                // topic check below also treats 0 as loaded.
                case 0:
                    setPageStatus(4);
                    if (getActivity() != null && getActivity().getWindow() != null) {
                        getActivity().getWindow().setBackgroundDrawable(null);
                    }
                    break;
                // Results 1 and 2 both report the header error and stop every other block, but
                // with statuses 3 and 2. Result 1 returns at once, so the header is not added to
                // the column; result 2 falls through and the header and loading view are still
                // added. Any other result changes no status.
                case 1:
                    loadFinished();
                    setPageStatus(3);
                    loadHeaderErr();
                    this.mBlockManager.stopAll();
                    return;
                case 2:
                    loadFinished();
                    setPageStatus(2);
                    loadHeaderErr();
                    this.mBlockManager.stopAll();
                    break;
            }
        } else {
            // Taking the loading view out here and adding it back at the end keeps it last: if
            // block A finishes after the header, the column goes header, A, loading view.
            this.mRealContainer.removeView(this.mLoadView);
        }
        if (blockItemView == getHotTopicBlock()) {
            if (blockItemView.getLoadResult() == 0) {
                HotTopicBlockView hotTopicBlockView = (HotTopicBlockView) blockItemView;
                updateTab(hotTopicBlockView.tabVisible, hotTopicBlockView.tabCount);
            }
        }
        if (blockItemView.ready) {
            blockItemView.ready = false;
        }
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that already has one, so a block that reports again, for example after retry, stays
        // where it is.
        if (blockItemView.getParent() == null) {
            this.mRealContainer.addView(blockItemView);
        }
        if (this.mLoadView.getParent() == null) {
            this.mRealContainer.addView(this.mLoadView);
        }
    }

    /**
     * Tells the host activity about the error only if it implements DetailActionCallback, then
     * sets the title alpha and the helper alpha to 1. The title cast needs a DrareVelBaseActivity
     * whose action bar custom view implements TitleAlphaTarget.
     */
    private void loadHeaderErr() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5bdb1ef8bc0b978b2b06d68768754c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5bdb1ef8bc0b978b2b06d68768754c6");
            return;
        }
        if (isAdded() && (getActivity() instanceof DetailActionCallback)) {
            ((DetailActionCallback) getActivity()).onNetError();
        }
        ((TitleAlphaTarget) ((DrareVelBaseActivity) getActivity()).getSupportActionBar().getCustomView()).setTitleAlpha(1.0f);
        if (this.immersionHelper != null) {
            this.immersionHelper.setAlpha(1.0f);
        }
    }

    /**
     * Reuses the block error layout and only changes its text; it is inflated without a parent, so
     * layout params are supplied when it is added to mRealContainer.
     */
    private View createLoadingView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b66ff1df4cbf20e48b27a3cb6832022", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b66ff1df4cbf20e48b27a3cb6832022");
        }
        View inflate = this.layoutInflater.inflate(R.layout.block_load_error, null);
        ((TextView) inflate.findViewById(R.id.load_error)).setText("正在加载中...");
        return inflate;
    }

    @Override
    public View createContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d5d9247308c830f3160e53b814526d7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d5d9247308c830f3160e53b814526d7");
        }
        this.mRootContainer = new LinearLayout(getActivity());
        this.mRootContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mRootContainer.setOrientation(LinearLayout.VERTICAL);
        this.mRealContainer = new LinearLayout(getActivity());
        this.mRealContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mRealContainer.setOrientation(LinearLayout.VERTICAL);
        this.viewTerms = new TermsView(this.mRootContainer.getContext());
        this.viewTerms.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.viewTermsHeight));
        this.viewTerms.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // The terms strip is bound to the shared PrivacyTermsBlock.INSTANCE action.
        this.viewTerms.bindAction(PrivacyTermsBlock.INSTANCE);
        this.viewBottomHolder = new View(this.mRootContainer.getContext());
        this.viewBottomHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.viewBottomHolderHeight));
        this.viewBottomHolder.setBackgroundColor(Color.parseColor("#F5F5F5"));
        this.mRootContainer.addView(this.mRealContainer);
        this.mRootContainer.addView(this.viewTerms);
        this.mRootContainer.addView(this.viewBottomHolder);
        return this.mRootContainer;
    }

    /**
     * The BlockManager gets activity results only if the host calls this, so blocks that start
     * activities depend on the host forwarding results here.
     */
    public void handleResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46fdc990dbe5a8febdbd9b2996482ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46fdc990dbe5a8febdbd9b2996482ae0");
            return;
        }
        this.mBlockManager.onActivityResult(i, i2, intent);
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1945be1efee7fb900b692aea71dcc380", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1945be1efee7fb900b692aea71dcc380");
            return;
        }
        this.mBlockManager.retry();
    }

    /**
     * scrollView comes from the base class; 0 is returned when it is null, for example before the
     * content view exists.
     */
    public float getCurrentScrollY() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ca902110565221ee4fe2b4767416e1b", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ca902110565221ee4fe2b4767416e1b")).floatValue();
        } else if (this.scrollView != null) {
            return (float) this.scrollView.getScrollY();
        } else {
            return 0.0f;
        }
    }

    /**
     * Exposes the base class's scroll view, which may be null.
     */
    public NestedScrollView getScollView() {
        return this.scrollView;
    }

    /**
     * Posts the scroll to a Handler on the calling thread's Looper, so it runs on a later pass of
     * that message loop, not immediately; new Handler() needs the calling thread to have a Looper.
     */
    public void scrollToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63ca04937d0f3c4f839fd29ab3c17029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63ca04937d0f3c4f839fd29ab3c17029");
        } else {
            new Handler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9262eccb8979cad6e740bdb4bed86a34", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9262eccb8979cad6e740bdb4bed86a34");
                    } else {
                        AbstractBlockedDetailFragment.this.scrollView.scrollTo(0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3286cdc383c9169642a2c6a2dea2999", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3286cdc383c9169642a2c6a2dea2999");
            return;
        }
        super.onDestroyView();
        if (this.mBlockManager != null) {
            this.mBlockManager.destroy();
        }
    }

    @Override
    public void onProgress(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff0c98967fe2e4df34150c96030f09f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff0c98967fe2e4df34150c96030f09f2");
        } else if (isAdded()) {
            ((TitleAlphaTarget) ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView()).setTitleAlpha(f);
        }
    }

    @Override
    public void onAllLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "205908399ff8a4392ff840fd0c044eb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "205908399ff8a4392ff840fd0c044eb4");
            return;
        }
        this.mRealContainer.removeView(this.mLoadView);
        loadFinished();
    }

    /**
     * Takes a View visibility constant; View.GONE removes the spacer's 60dp from the layout, while
     * View.INVISIBLE keeps the space.
     */
    public void setBottomHolderVisibility(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7feb7703b74dc9913fddc5772d09d808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7feb7703b74dc9913fddc5772d09d808");
            return;
        }
        this.viewBottomHolder.setVisibility(i);
    }
}
