/*
 * Switches one FrameLayout between loading, empty, error and content displays. The constructor
 * builds the three state views through overridable getters, adds them as children and wires clicks
 * on the error and empty views. A later child added by the caller becomes the content view.
 * setState shows or hides all four views for the new state, and a click on the error or empty view
 * calls the registered listener and then emits on the matching PublishSubject.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.subjects.PublishSubject;

public class MovieLoadingLayoutBase extends FrameLayout {

    /**
     * State values for setState; any other value hides every state view and leaves the content
     * view INVISIBLE.
     */
    public static final int LOADING = 0;
    public static final int CONTENT = 1;
    public static final int ERROR = 3;
    public static final int EMPTY = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public View errorView;
    public View emptyView;
    public View loadingView;
    /**
     * Each emits null on a click of the error or empty view, after the listener is called; as
     * PublishSubjects they reach only subscribers present at the time of the click.
     */
    public PublishSubject<Void> errorClickSubject;
    public PublishSubject<Void> emptyClickSubject;
    public View customView;
    /**
     * Starts at -1, which matches no constant, so the first setState with any of them runs
     * updateStateViews.
     */
    public int state;
    public OnErrorLayoutClickListener errorLayoutClickListener;
    public OnEmptyLayoutClickListener emptyLayoutClickListener;

    public MovieLoadingLayoutBase(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5343845)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5343845);
        }
    }

    public MovieLoadingLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8227851)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8227851);
            return;
        }
        state = -1;
        errorClickSubject = PublishSubject.create();
        emptyClickSubject = PublishSubject.create();
        // The getters run during construction, so a subclass override executes before that
        // subclass's own field initializers and constructor body. Each field is assigned before
        // its addView call so that addView recognises it as a state view.
        errorView = getErrorView();
        emptyView = getEmptyView();
        loadingView = getLoadingView();
        addView(errorView);
        addView(emptyView);
        addView(loadingView);
        // Only the error and empty views react to clicks; the loading view has no listener.
        errorView.setOnClickListener(v -> onErrorViewClick(v));
        emptyView.setOnClickListener(v -> onEmptyViewClick(v));
    }


    void onErrorViewClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 5086808)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 5086808);
            return;
        }
        notifyErrorListener();
        errorClickSubject.onNext(null);
    }


    void onEmptyViewClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 5822223)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 5822223);
            return;
        }
        notifyEmptyListener();
        emptyClickSubject.onNext(null);
    }

    public final void setState(@State int s) {
        if (PatchProxy.isSupport(new Object[]{new Integer(s)}, this, changeQuickRedirect, 1594690)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(s)}, this, changeQuickRedirect, 1594690);
            return;
        }
        // Setting the current state again does nothing, so the views are touched only on a change.
        if (state != s) {
            @State int oldState = state;
            state = s;
            updateStateViews(oldState, s);
        }
    }


    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 277704)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 277704);
        }
        return createStateView(R.attr.movie_layout_error, R.string.movie_net_error_tips);
    }


    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7412825)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7412825);
        }
        return createStateView(R.attr.movie_layout_empty, R.string.movie_net_empty_tips);
    }


    public View getLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10653706)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10653706);
        }
        return createStateView(R.attr.movie_layout_loading, R.string.movie_loading);
    }

    private View createStateView(int attrRes, int textRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(attrRes), new Integer(textRes)}, this, changeQuickRedirect, 1282816)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(attrRes), new Integer(textRes)}, this, changeQuickRedirect, 1282816);
        }
        View loadingView;
        // Looks up a layout resource for attrRes in the context's theme. When the theme gives
        // none, getResourceId returns 0 and a plain TextView showing textRes is used instead.
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{attrRes});
        int layoutId = ta.getResourceId(0, 0);
        if (layoutId != 0) {
            loadingView = View.inflate(getContext(), layoutId, null);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(textRes);
            loadingView = textView;
        }
        ta.recycle();
        // Every state view starts GONE, so until the first setState only the content child can
        // show.
        loadingView.setVisibility(GONE);
        return loadingView;
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(index), params}, this, changeQuickRedirect, 2599052)) {
            PatchProxy.accessDispatch(new Object[]{child, new Integer(index), params}, this, changeQuickRedirect, 2599052);
            return;
        }
        // Every addView overload ends here, including the three calls in the constructor.
        if (child == errorView || child == emptyView || child == loadingView) {
            // the built-in state views are not tracked as the custom content child
        } else if (getChildCount() < 4) {
            customView = child;
        } else {
            throw new IllegalStateException("MovieLoadingLayout can only contain one custom child.");
        }

        super.addView(child, index, params);
    }

    @State
    public int getState() {
        return state;
    }

    public final void setOnErrorLayoutClickListener(OnErrorLayoutClickListener errorClickListener) {
        this.errorLayoutClickListener = errorClickListener;
    }

    private void notifyErrorListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3690756)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3690756);
            return;
        }
        // With no listener set, a click only emits on the subject.
        if (this.errorLayoutClickListener != null) {
            this.errorLayoutClickListener.onErrorLayoutClick(this);
        }
    }

    public final void setOnEmptyLayoutClickListener(OnEmptyLayoutClickListener emptyClickListener) {
        this.emptyLayoutClickListener = emptyClickListener;
    }

    private void notifyEmptyListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15596529)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15596529);
            return;
        }
        if (this.emptyLayoutClickListener != null) {
            this.emptyLayoutClickListener.onEmptyLayoutClick(this);
        }
    }

    private void updateStateViews(@State int oldState, @State int newState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldState), new Integer(newState)}, this, changeQuickRedirect, 5409294)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(oldState), new Integer(newState)}, this, changeQuickRedirect, 5409294);
            return;
        }
        // For LOADING, EMPTY or ERROR exactly one state view is VISIBLE. The content view becomes
        // INVISIBLE rather than GONE, so it keeps its size and place in the frame while a state
        // view covers it.
        errorView.setVisibility(newState == ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(newState == EMPTY ? VISIBLE : GONE);
        loadingView.setVisibility(newState == LOADING ? VISIBLE : GONE);
        if (customView != null) {
            customView.setVisibility(newState == CONTENT ? VISIBLE : INVISIBLE);
        }
    }


    public void setEmptyStateText(CharSequence text) {
    }


    public void setErrorStateText(CharSequence text) {
    }

    /**
     * Source-only marker for int values that hold one of the state constants; it lists no allowed
     * values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

    public interface OnErrorLayoutClickListener {

        void onErrorLayoutClick(MovieLoadingLayoutBase loadingLayout);
    }

    public interface OnEmptyLayoutClickListener {

        void onEmptyLayoutClick(MovieLoadingLayoutBase loadingLayout);
    }
}
