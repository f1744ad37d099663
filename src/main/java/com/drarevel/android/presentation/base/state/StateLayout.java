/*
 * Switches a screen between loading, empty, error and content views built by pluggable factories.
 * StateLayoutBuilder collects ViewFactory instances, with the content factory required, and build
 * passes them to the private constructor. createView must run next: it inflates each configured
 * view into a new FrameLayout, hides them all and clears currentState. States then arrive through
 * setState, either directly or via onNext when the layout subscribes as an rx Observer.
 */
package com.drarevel.android.presentation.base.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * StateLayout 抽离了View的生成逻辑和数据的展现逻辑。
 */
@SuppressWarnings("Duplicates")
public final class StateLayout implements StateObserver {
    /**
     * Keeps one view per LoadState in stateViews, indexed by LoadState.index, and shows at most
     * one at a time. Once NORMAL is shown, requests for loading, empty or error are ignored until
     * reset().
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Content factory; always non-null when built through StateLayoutBuilder.of, and createView
     * requires the view it makes.
     */
    public ViewFactory normalFactory;
    /**
     * Optional factories; a null factory leaves its slot in stateViews empty.
     */
    public ViewFactory emptyFactory;
    public ViewFactory errorFactory;
    public ViewFactory loadingFactory;

    /** 四种视图的缓存，务必先调用#createView() */
    public View[] stateViews = new View[4];

    /**
     * Null after createView or reset, which lets any state through, including loading, empty and
     * error.
     */
    public LoadState currentState;

    /**
     * Lets a StateLayout subscribe to a LoadState stream; each value goes through the same checks
     * as setState.
     */
    @Override
    public final void onNext(LoadState viewState) {
        setState(viewState);
    }

    @Override
    public final void onCompleted() {
        // do nothing
    }

    /**
     * A failing stream does not show the error view; only an emitted ERROR value does.
     */
    @Override
    public final void onError(Throwable e) {
        // do nothing
    }

    /**
     * Private, so instances come only from StateLayoutBuilder.build.
     */
    private StateLayout(ViewFactory normalFactory, ViewFactory emptyFactory, ViewFactory errorFactory, ViewFactory loadingFactory) {
        Object[] args = {normalFactory, emptyFactory, errorFactory, loadingFactory};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15273953)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15273953);
            return;
        }
        this.normalFactory = normalFactory;
        this.emptyFactory = emptyFactory;
        this.errorFactory = errorFactory;
        this.loadingFactory = loadingFactory;
    }

    /**
     * 创建视图
     *
     * @param parent 视图容器
     * @return 完整的自定义视图
     */
    public final View createView(ViewGroup parent) {
        Object[] args = {parent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9224203)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9224203);
        }
        // Makes a new container on every call. The factories run again and overwrite their slots,
        // so views from an earlier call are no longer tracked.
        FrameLayout content = new FrameLayout(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (emptyFactory != null) {
            stateViews[LoadState.EMPTY.index] = emptyFactory.createView(inflater, content);
            attachView(content, stateViews[LoadState.EMPTY.index]);
        }
        if (loadingFactory != null) {
            stateViews[LoadState.LOADING.index] = loadingFactory.createView(inflater, content);
            attachView(content, stateViews[LoadState.LOADING.index]);
        }

        if (errorFactory != null) {
            stateViews[LoadState.ERROR.index] = errorFactory.createView(inflater, content);
            attachView(content, stateViews[LoadState.ERROR.index]);
        }

        // The content view is added last. Unlike the optional views, a null result here throws
        // with the message below.
        stateViews[LoadState.NORMAL.index] = normalFactory.createView(inflater, content);
        requireNonNull(stateViews[LoadState.NORMAL.index], "Content ViewFactory created view should Not be NULL!");
        attachView(content, stateViews[LoadState.NORMAL.index]);

        // Hides everything and forgets the state, so the first setState takes effect whatever
        // LoadState it carries.
        for (View v : stateViews) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
        currentState = null;
        return content;
    }

    private void attachView(ViewGroup viewGroup, View child) {
        Object[] args = {viewGroup, child};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14048605)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14048605);
            return;
        }
        // addView throws if the child already has a parent, so a view still attached elsewhere is
        // detached first; a view already in this container is left as it is.
        ViewParent oldParent = child.getParent();
        if (oldParent != null) {
            if (oldParent == viewGroup) {
                return;
            }
            ((ViewGroup) oldParent).removeView(child);
        }
        viewGroup.addView(child);
    }

    /**
     * @return 获取实现正常显示效果的View
     */
    public final View getNormalView() {
        // Null until createView has run.
        return stateViews[LoadState.NORMAL.index];
    }

    /**
     * @return ErrorView 的点击事件。
     * <p/>
     * 如果开发者需要在ViewState发生变化时候修改并复用这个errorFactory的View，
     * 请在该Observable里面接受事件。
     */
    public final Observable<Void> errorClicks() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2686667)) {
            return (Observable<Void>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2686667);
        }
        // Reads the error slot, so call this after createView; without an error factory the slot
        // is null.
        return ViewClicks.clicks(stateViews[LoadState.ERROR.index]);
    }

    /**
     * @return EmptyView 的点击事件。
     * 如果开发者需要在ViewState发生变化时候修改并复用这个emptyFactory的View，
     * 请在该Observable里面接受事件。
     */
    public final Observable<Void> emptyClicks() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10729856)) {
            return (Observable<Void>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10729856);
        }
        // Same as errorClicks, but for the empty slot.
        return ViewClicks.clicks(stateViews[LoadState.EMPTY.index]);
    }

    /**
     * 显示Loading view
     */
    private void showLoading() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6823414)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6823414);
            return;
        }
        if (canShowLoading()) {
            switchState(LoadState.LOADING);
        }
    }

    /**
     * 显示Empty view，请先调用#createView()
     */
    private void showEmpty() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16289541)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16289541);
            return;
        }
        if (canShowEmpty()) {
            switchState(LoadState.EMPTY);
        }
    }

    /**
     * 显示Error view
     */
    private void showError() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12616913)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12616913);
            return;
        }
        if (canShowError()) {
            switchState(LoadState.ERROR);
        }
    }

    /**
     * 显示正常的view
     */
    private void showNormal() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9759736)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9759736);
            return;
        }
        // No guard here: content can always replace loading, empty or error.
        switchState(LoadState.NORMAL);
    }

    /**
     * 切换状态，只显示目标状态对应的View
     */
    private void switchState(LoadState state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9165309)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9165309);
            return;
        }
        // Slots without a view are skipped, so switching to a state whose factory was not set
        // hides every view. Example: setState(EMPTY) with no empty factory leaves the container
        // blank while currentState becomes EMPTY.
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(state.index == i ? View.VISIBLE : View.GONE);
            }
        }
        currentState = state;
    }

    private boolean isNotNormal() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6246004)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6246004);
        }
        // True while currentState is null, so all three other states are allowed before any state
        // is set.
        return !LoadState.NORMAL.equals(currentState);
    }

    private boolean canShowLoading() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14348558)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14348558);
        }
        // The three canShow checks apply the same rule but are kept separate, so each state's
        // ability to override content can change on its own.
        return isNotNormal();
    }

    private boolean canShowEmpty() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7127207)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7127207);
        }
        return isNotNormal();
    }

    private boolean canShowError() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3535740)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3535740);
        }
        return isNotNormal();
    }

    /**
     * 切换状态
     *
     * @param state 目标状态
     */
    public final void setState(LoadState state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 437186)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 437186);
            return;
        }
        // Repeating the current state is a no-op. A null state passes this check and then fails in
        // the switch with NullPointerException.
        if (currentState != null && currentState.equals(state)) {
            return;
        }

        // Example: LOADING, then NORMAL, then ERROR leaves the content visible, because ERROR is
        // refused once NORMAL is current; after reset(), the same ERROR shows the error view.
        switch (state) {
            case LOADING:
                showLoading();
                break;
            case NORMAL:
                showNormal();
                break;
            case EMPTY:
                showEmpty();
                break;
            case ERROR:
                showError();
                break;
        }
    }

    /**
     * Only forgets the state and leaves visibility untouched, so the content stays on screen until
     * the next setState switches views.
     */
    public final void reset() {
        currentState = null;
    }

    /**
     * Returns obj so the check can wrap an expression; because the method is static, PatchProxy
     * gets null as the receiver.
     */
    public static <T> T requireNonNull(T obj, String message) {
        Object[] args = {obj, message};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7744152)) {
            return (T) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7744152);
        }
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Collects factories for one StateLayout; start from of or withDefaults, then override with
     * the setters.
     */
    public static final class StateLayoutBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewFactory normalFactory;

        public ViewFactory emptyFactory;
        public ViewFactory errorFactory;
        public ViewFactory loadingFactory;

        public static StateLayoutBuilder of(ViewFactory normalFactory) {
            Object[] args = {normalFactory};
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13150114)) {
                return (StateLayoutBuilder) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13150114);
            }
            // Fails fast here so createView can rely on having a content factory.
            requireNonNull(normalFactory, "Content ViewFacotry should be Not NULL!");
            StateLayoutBuilder builder = new StateLayoutBuilder();
            builder.normalFactory = normalFactory;
            return builder;
        }

        public final StateLayout build() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7885551)) {
                return (StateLayout) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7885551);
            }
            // Each build makes a new layout that shares these factory objects; the builder stays
            // usable afterwards.
            return new StateLayout(normalFactory, emptyFactory, errorFactory, loadingFactory);

        }

        /**
         * Setters chain and accept null, which removes that state's view.
         */
        public final StateLayoutBuilder setEmptyFactory(ViewFactory emptyFactory) {
            this.emptyFactory = emptyFactory;
            return this;
        }

        public final StateLayoutBuilder setLoadingFactory(ViewFactory loadingFactory) {
            this.loadingFactory = loadingFactory;
            return this;
        }

        public final StateLayoutBuilder setErrorFactory(ViewFactory errorFactory) {
            this.errorFactory = errorFactory;
            return this;
        }

        /**
         * 默认的视图样式，开发者可以不使用。
         */
        public static StateLayoutBuilder withDefaults(ViewFactory normalFactory) {
            Object[] args = {normalFactory};
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7168421)) {
                return (StateLayoutBuilder) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7168421);
            }
            // Goes through of, so the content factory is still required. Each default is inflated
            // through CompactViewUtils.inflateStub with a bundled layout, and callers may replace
            // any of them afterwards through the setters.
            return of(normalFactory).
                    setEmptyFactory(new ViewFactory() {
                        @Override
                        public final View createView(LayoutInflater inflater, ViewGroup parent) {
                            return CompactViewUtils.inflateStub(inflater, parent, R.layout.drarevel_component_empty_view);
                        }
                    }).setLoadingFactory(new ViewFactory() {
                        @Override
                        public final View createView(LayoutInflater inflater, ViewGroup parent) {
                            return CompactViewUtils.inflateStub(inflater, parent, R.layout.drarevel_component_loading_view);
                        }
                    }).setErrorFactory(new ViewFactory() {
                        @Override
                        public final View createView(LayoutInflater inflater, ViewGroup parent) {
                            return CompactViewUtils.inflateStub(inflater, parent, R.layout.drarevel_component_error_view);
                        }
                    });
        }

    }
}
