package com.sankuai.movie.movie.actor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Actor;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelScrollViewFragment;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.base.ui.blockitemview.BlockLoader;
import com.sankuai.movie.base.ui.blockitemview.BlockManager;
import com.sankuai.movie.share.builder.ShareHelper2;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class ActorDetailFragment extends DrareVelScrollViewFragment implements BlockLoader.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected BlockManager blockManager;
    private long actorId;
    private LinearLayout contentLayout;
    private View errorView;
    private SystemBarTintManager approveEvent;
    private Drawable[] currentAlpha;
    private LayerDrawable layers;
    protected int stateLoading;
    protected int stateLoaded;
    protected int stateError;
    protected int stateEmpty;
    private ShareHelper2 shareDialog;
    private int titleFadeStartDp;
    private int titleFadeRangeDp;
    public int titleFadeStart;
    public int titleFadeRange;
    public ActorListProvider headerBlock;
    public boolean pendingScrollReset;
    private int lastTitleAlpha;
    public ActorInfoBlock infoBlock;
    public ActorWorksBlock worksBlock;
    private int referType;

    public ActorDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.stateLoading = 0;
        this.stateLoaded = 1;
        this.stateError = 2;
        this.stateEmpty = 3;
        this.titleFadeStartDp = 130;
        this.titleFadeRangeDp = 60;
        this.titleFadeStart = 0;
        this.titleFadeRange = 0;
        this.lastTitleAlpha = -1;
        this.referType = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.blockManager = new BlockManager();
        this.blockManager.setCallback(this);
        this.actorId = getArguments().getLong("actorId", -1);
        this.referType = getArguments().getInt("refer");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.headerBlock = new ActorListProvider(getActivity(), this.actorId, this.referType);
        this.headerBlock.setActorHeaderListener((ActorDetailActivity) getActivity());
        this.headerBlock.setBindFragment(this);
        this.infoBlock = new ActorInfoBlock(getActivity(), this.actorId);
        this.infoBlock.setBackgroundColor(Color.WHITE);
        this.worksBlock = new ActorWorksBlock(getActivity(), this.actorId);
        this.worksBlock.setBackgroundColor(Color.WHITE);
        this.errorView = createErrorView();
        addBlock(this.headerBlock);
        addBlock(this.infoBlock);
        addBlock(this.worksBlock);
        startLoading();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        this.approveEvent = new SystemBarTintManager(getActivity());
        this.approveEvent.setStatusBarTintEnabled(true);
        initTitleScroll();
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.refresh();
        this.infoBlock.refresh();
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], View.class);
        }
        this.contentLayout = new LinearLayout(getActivity());
        this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        return this.contentLayout;
    }

    private void initTitleScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.pendingScrollReset = true;
        this.currentAlpha = new Drawable[2];
        this.currentAlpha[0] = new ColorDrawable(getResources().getColor(R.color.hex_d43e37));
        this.currentAlpha[1] = new ColorDrawable(getResources().getColor(R.color.hex_00000000));
        this.layers = new LayerDrawable(this.currentAlpha);
        this.approveEvent.setStatusBarTintColor(getResources().getColor(R.color.actionbar_color));
        applyTitleAlpha(0);
        ((CustomActionBar) getActionBar().getCustomView()).setTitleAlpha(0.0f);
        this.titleFadeStart = DimensionUtils.dpToPx((float) this.titleFadeStartDp);
        this.titleFadeRange = DimensionUtils.dpToPx((float) this.titleFadeRangeDp);
        if (this.scrollView != null) {
            this.scrollView.setScrollY(0);
            // Fades the action bar title and background in as the header scrolls out of view.
            this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onScrollChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                        return;
                    }
                    if (ActorDetailFragment.this.isAdded()) {
                        int scrollY;
                        if (ActorDetailFragment.this.pendingScrollReset) {
                            ActorDetailFragment.this.scrollView.setScrollY(0);
                            ActorDetailFragment.this.pendingScrollReset = false;
                            return;
                        }
                        scrollY = ActorDetailFragment.this.scrollView.getScrollY();
                        float f;
                        if (scrollY >= ActorDetailFragment.this.titleFadeStart && scrollY < ActorDetailFragment.this.titleFadeStart + ActorDetailFragment.this.titleFadeRange) {
                            f = ((float) (scrollY - ActorDetailFragment.this.titleFadeStart)) / ((float) ActorDetailFragment.this.titleFadeRange);
                            ((CustomActionBar) ActorDetailFragment.this.getActionBar().getCustomView()).setTitleAlpha(f);
                            ActorDetailFragment.this.applyTitleAlpha((int) (255.0f * f));
                        } else if (scrollY >= ActorDetailFragment.this.titleFadeStart + ActorDetailFragment.this.titleFadeRange) {
                            ((CustomActionBar) ActorDetailFragment.this.getActionBar().getCustomView()).setTitleAlpha(1.0f);
                            ActorDetailFragment.this.applyTitleAlpha(255);
                        } else {
                            ((CustomActionBar) ActorDetailFragment.this.getActionBar().getCustomView()).setTitleAlpha(0.0f);
                            ActorDetailFragment.this.applyTitleAlpha(0);
                        }
                    }
                }
            });
        }
    }

    private void applyTitleAlpha(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.lastTitleAlpha != i) {
            this.lastTitleAlpha = i;
            this.currentAlpha[0].setAlpha(i);
            this.currentAlpha[1].setAlpha(255 - i);
            getActionBar().setBackgroundDrawable(this.layers);
            this.approveEvent.setStatusBarAlpha(((float) i) / 255.0f);
        }
    }

    @Override
    public final void onBlockLoaded(Block aVar) {
        if (PatchProxy.isSupport(new Object[]{aVar}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Block.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aVar}, this, changeQuickRedirect, false, "", new Class[]{Block.class}, Void.TYPE);
            return;
        }
        if (aVar == this.headerBlock) {
            switch (aVar.getLoadResult()) {
                case 0:
                    setState(1);
                    break;
                case 1:
                    setState(3);
                    this.blockManager.stopAll();
                    return;
                case 2:
                    setState(2);
                    this.blockManager.stopAll();
                    break;
                default:
                    break;
            }
        } else {
            this.contentLayout.removeView(this.errorView);
        }
        if (aVar.ready) {
            aVar.ready = false;
        }
        if (aVar.getParent() == null && aVar.getLoadResult() == 0) {
            this.contentLayout.addView(aVar);
        } else if (!(aVar.getParent() == null || aVar.getLoadResult() == 0)) {
            this.contentLayout.removeView(aVar);
        }
        if (this.errorView.getParent() == null) {
            this.contentLayout.addView(this.errorView);
        }
    }

    @Override
    public final void onAllLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.contentLayout.removeView(this.errorView);
    }

    public final void retryAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.blockManager.retry();
    }

    @Override
    public final void onLoadFinished(Object obj, Exception exception) {
    }

    public final androidx.loader.content.Loader<Actor> createLoader(boolean z) {
        return null;
    }

    private View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], View.class);
        }
        View inflate = this.layoutInflater.inflate(R.layout.block_load_error, null);
        ((TextView) inflate.findViewById(R.id.load_error)).setText("");
        return inflate;
    }

    private void addBlock(Block aVar) {
        if (PatchProxy.isSupport(new Object[]{aVar}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Block.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aVar}, this, changeQuickRedirect, false, "", new Class[]{Block.class}, Void.TYPE);
        } else {
            this.blockManager.addBlock(aVar);
        }
    }

    private void startLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.blockManager.loadAll();
        setState(0);
    }

    public final void shareActor(ActorInfo actorInfo) {
        if (PatchProxy.isSupport(new Object[]{actorInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo}, this, changeQuickRedirect, false, "", new Class[]{ActorInfo.class}, Void.TYPE);
        } else if (actorInfo != null) {
            Analyse.sendEvent("", new Object[]{});
            this.shareDialog = new ShareHelper2(getActivity(), actorInfo);
            this.shareDialog.show();
        } else {
            ToastUtils.show(getContext(), R.string.share_fail_try_refresh);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        dispatchActivityResult(i, i2, intent);
    }

    public final void dispatchActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        this.blockManager.onActivityResult(i, i2, intent);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (this.blockManager != null) {
            this.blockManager.destroy();
        }
    }

    public final ActorListProvider getHeaderBlock() {
        return this.headerBlock != null ? this.headerBlock : null;
    }
}
