/*
 * Frame layout that holds one error, one empty and one loading view plus at most one custom
 * content child, and shows one of them at a time from an integer state. The constructor builds and
 * adds the three state views and wires their clicks through the two click-handler classes back
 * into static methods here. setState then switches visibility through updateStateViews. The custom
 * child is the one added later, for example from XML, and addView records it.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingLayoutBase extends FrameLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static final int STATE_LOADING = 0;
    public static final int STATE_HAS_DATA = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public View errorView;
    public View emptyView;
    public View loadingView;
    public View customView;

    /**
     * Starts at -1, which matches no state constant, so the first setState call with any state
     * always redraws; until then every state view is GONE and the custom child keeps its own
     * visibility.
     */
    public int state = -1;

    public ErrorLayoutClickListener errorClickListener;
    public EmptyLayoutClickListener emptyClickListener;

    public LoadingLayoutBase(Context context) {
        this(context, null);
    }

    public LoadingLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = getErrorView();
        emptyView = getEmptyView();
        loadingView = getLoadingView();

        // The three state views must be assigned before these addView calls, because the addView
        // override compares each child against these fields to tell them apart from the custom
        // child.
        addView(errorView);
        addView(emptyView);
        addView(loadingView);

        errorView.setOnClickListener(ErrorLayoutClickHandler.create(this));
        emptyView.setOnClickListener(EmptyLayoutClickHandler.create(this));
    }

    /**
     * Static entry used by ErrorLayoutClickHandler; the view argument is not used, and a click
     * with no listener set does nothing.
     */
    public static void handleErrorClick(LoadingLayoutBase base, View view) {
        base.dispatchErrorClick();
    }

    public static void handleEmptyClick(LoadingLayoutBase base, View view) {
        base.onEmptyViewClick();
    }

    /**
     * Setting the state it already has returns without touching any view visibility.
     */
    public final void setState(@State int state) {
        if (this.state != state) {
            int oldState = this.state;
            this.state = state;
            updateStateViews(oldState, state);
        }
    }

    public View getErrorView() {
        return createStateView(R.attr.cashier_page_error, R.string.cashier_net_error_tips);
    }

    public void setErrorStateText(CharSequence text) {
    }

    public View getEmptyView() {
        return createStateView(R.attr.cashier_page_empty, R.string.cashier_net_empty_tips);
    }

    public void setEmptyStateText(CharSequence text) {
    }

    public View getLoadingView() {
        return createStateView(R.attr.cashier_page_loading, R.string.cashier_data_loading);
    }

    /**
     * Reads one theme attribute from the context's theme; when it resolves to a layout resource
     * that layout is inflated, otherwise a plain TextView showing the fallback string resource is
     * created.
     */
    private View createStateView(int attr, int fallbackString) {
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{attr});
        View view;
        int loadingRes = ta.getResourceId(0, 0);
        if (loadingRes != 0) {
            view = View.inflate(getContext(), loadingRes, null);
        } else {
            view = new TextView(getContext());
            ((TextView) view).setText(fallbackString);
        }
        // The TypedArray must be recycled after reading and before returning, whichever branch
        // ran.
        ta.recycle();
        // Each state view starts hidden, so nothing state-related shows before the first setState.
        view.setVisibility(GONE);
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any child other than the three state views counts as the custom child. With the three
        // state views present the count is 3, so a first custom child is accepted and a second
        // one, at count 4, throws.
        if (child != errorView && child != emptyView && child != loadingView) {
            if (getChildCount() >= 4) {
                throw new IllegalStateException("MovieLoadingLayout can only contain one custom child.");
            }
            customView = child;
        }
        super.addView(child, index, params);
    }

    public
    @State
    int getState() {
        return state;
    }

    public final void setOnErrorLayoutClickListener(ErrorLayoutClickListener listener) {
        this.errorClickListener = listener;
    }

    private void dispatchErrorClick() {
        if (errorClickListener != null) {
            errorClickListener.onErrorClick(this);
        }
    }

    public final void setOnEmptyLayoutClickListener(EmptyLayoutClickListener listener) {
        this.emptyClickListener = listener;
    }

    /**
     * The first argument, the previous state, is not read. A value matching no constant hides all
     * three state views and makes the custom child INVISIBLE.
     */
    private void updateStateViews(int type, @State int state) {
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (null != customView) {
            // INVISIBLE rather than GONE keeps the content's space in the layout while a state
            // view is showing.
            customView.setVisibility(state == STATE_HAS_DATA ? VISIBLE : INVISIBLE);
        }
    }

    private void onEmptyViewClick() {
    }

    public interface ErrorLayoutClickListener {
        void onErrorClick(LoadingLayoutBase view);
    }

    public interface EmptyLayoutClickListener {

    }
}
