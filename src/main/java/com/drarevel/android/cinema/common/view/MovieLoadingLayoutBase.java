/*
 * Wraps one custom content child in a FrameLayout with three generated state views (error, empty,
 * loading) and shows the one that matches an integer state. The constructor builds the three views
 * from theme attributes, or a plain text fallback, adds them hidden and wires their clicks. The
 * addView override then treats any other child as the custom view and allows only one. setState
 * stores a changed state and calls updateStateViews, which sets the visibility of all four views.
 * A click on the error or empty view goes first to the registered listener and then to the
 * matching subject.
 */
package com.drarevel.android.cinema.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLoadingLayoutBase extends FrameLayout {
    /**
     * Methods that begin with a PatchProxy.isSupport check hand the call to accessDispatch when it
     * returns true, and those with a return after it then skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // -1 before any state is set; 0 loading, 1 content, 2 empty, 3 error
    public int state;

    /**
     * Set through setOnErrorLayoutClickListener and may stay null, in which case fireErrorClick
     * does nothing.
     */
    public ErrorClickListener errorClickListener;

    public EmptyClickListener emptyClickListener;

    /**
     * Each emits a null item on every click of its view, after the matching listener has run; both
     * are created in the constructor before any view can be clicked.
     */
    public rx.subjects.PublishSubject<Void> errorSubject;
    public rx.subjects.PublishSubject<Void> emptySubject;

    /**
     * The single child that is not one of the three state views; it stays null until such a child
     * is added, and is then shown only in state 1.
     */
    public View customView;

    /**
     * These are compared by identity in addView to tell state views from the custom child.
     */
    public View errorView;
    public View emptyView;
    public View loadingView;

    public MovieLoadingLayoutBase(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2169bda8b299722445c033ff87a5b8a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2169bda8b299722445c033ff87a5b8a4");
        }
    }

    public MovieLoadingLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e45a916aa2f67b08efbc5a17776d4a50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e45a916aa2f67b08efbc5a17776d4a50");
            return;
        }
        // Starting at -1 means the first setState call with any of 0 to 3 differs from it and so
        // triggers updateStateViews; until then the state views stay hidden and a custom child
        // keeps its own visibility.
        state = -1;
        errorSubject = rx.subjects.PublishSubject.create();
        emptySubject = rx.subjects.PublishSubject.create();

        // The fields must be assigned before the addView calls below, because addView compares
        // each child against them; adding first would count errorView as the custom child. The
        // getters are public and may be overridden, and an override runs here before any subclass
        // field initializers.
        errorView = getErrorView();
        emptyView = getEmptyView();
        loadingView = getLoadingView();

        // After these three calls getChildCount() is 3, which the limit in addView relies on.
        addView(errorView);
        addView(emptyView);
        addView(loadingView);

        // Only the error and empty views get click listeners; the loading view does not respond to
        // clicks.
        errorView.setOnClickListener(view -> onErrorViewClick(this, view));
        emptyView.setOnClickListener(view -> onEmptyViewClick(this, view));

    }

    public static void onErrorViewClick(MovieLoadingLayoutBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "c17a78fb96686e38759757214589ede5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "c17a78fb96686e38759757214589ede5");
            return;
        }
        // The listener runs before the subject emits, so a listener that throws stops the
        // emission.
        base.fireErrorClick();
        base.errorSubject.onNext(null);
    }

    public static void onEmptyViewClick(MovieLoadingLayoutBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "63b9a6415f1d4ae0d1c2a7d8417c49cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "63b9a6415f1d4ae0d1c2a7d8417c49cd");
            return;
        }
        base.fireEmptyClick();
        base.emptySubject.onNext(null);
    }

    public final void setState(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "e91125f25cea0c9cef6a146d111bffae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "e91125f25cea0c9cef6a146d111bffae");
            return;
        }
        // Does nothing when the state is unchanged, so repeated calls with the same value leave
        // visibility alone; any int is stored, including values outside 0 to 3.
        if (this.state != state) {
            int oldState = this.state;
            this.state = state;
            updateStateViews(oldState, state);
        }
    }

    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "02962096bcae59ed7b5de027412c3821", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "02962096bcae59ed7b5de027412c3821");
        }
        // Overriding these getters lets a subclass supply its own state views; each default reads
        // one theme attribute and falls back to a TextView showing the given string.
        return createStateView(R.attr.movie_layout_error, R.string.movie_net_error_tips);
    }

    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e6081f79672feaf2f01ad28087a3acc3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e6081f79672feaf2f01ad28087a3acc3");
        }
        return createStateView(R.attr.movie_layout_empty, R.string.movie_net_empty_tips);
    }

    public View getLoadingView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "cc8f079fa45a31a3151c5b6d9105e754", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "cc8f079fa45a31a3151c5b6d9105e754");
        }
        return createStateView(R.attr.movie_layout_loading, R.string.movie_data_loading);
    }

    private View createStateView(int stateId, int stringId) {
        if (PatchProxy.isSupport(new Object[]{stateId, stringId}, this, changeQuickRedirect, false, "9cfcdebdf6fdaa2e3b6a7b0cdb02d85e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{stateId, stringId}, this, changeQuickRedirect, false, "9cfcdebdf6fdaa2e3b6a7b0cdb02d85e");
        }
        // Only the single attribute is read from the current theme, so index 0 in getResourceId
        // refers to stateId.
        TypedArray typedArray = getContext().obtainStyledAttributes (new int[]{stateId});
        int layoutId = typedArray.getResourceId(0, 0); // 未配置布局时退回为文案

        View stateView;

        if (layoutId != 0) {
            // The layout is inflated with no parent, so its root's own layout_ attributes are
            // dropped and addView later gives it FrameLayout default params.
            stateView = inflate(getContext(), layoutId, null);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(stringId);
            stateView = textView;
        }

        // Recycled only after the resource id has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
        // Every state view starts GONE, so nothing but a custom child is visible until setState is
        // called.
        stateView.setVisibility(GONE);
        return stateView;
    }

    /**
     * Any child other than the error, empty or loading view is taken as the single custom content view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{child, index, params}, this, changeQuickRedirect, false, "05e559bcc31c819ff64da5a65873d690", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{child, index, params}, this, changeQuickRedirect, false, "05e559bcc31c819ff64da5a65873d690");
            return;
        }
        // The addView overloads of ViewGroup all end in this three-argument form, so this check
        // covers children from XML inflation and from code alike.
        if (child != errorView &&
                child != emptyView &&
                child != loadingView) {
            // The three state views are already children, so the first custom child sees a count
            // of 3 and is kept, while a second sees 4 and throws.
            if (getChildCount() >= 4) {
                throw new IllegalStateException("MovieLoadingLayout can only contain one custom child.");
            } else {
                customView = child;
            }
        }
        super.addView(child, index, params);
    }

    /**
     * @return the current state.
     */
    public int getState(){
        return state;
    }

    /**
     * Sets the listener to call onClick when the error layout is clicked.
     */
    public final void setOnErrorLayoutClickListener(ErrorClickListener listener) {
        errorClickListener = listener;
    }

    private void fireErrorClick() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "509ad936dd8c1825885987b348290114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "509ad936dd8c1825885987b348290114");
            return;
        }
        // With no listener set, a click reaches only errorSubject.
        if (errorClickListener != null) {
            errorClickListener.onClick(this);
        }
    }

    /**
     * Sets the listener to call onClick when the empty layout is clicked.
     */
    public final void setOnEmptyLayoutClickListener(EmptyClickListener listener) {
        emptyClickListener = listener;
    }

    private void fireEmptyClick() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "15f6522e1256fe1ea0425f9603721153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "15f6522e1256fe1ea0425f9603721153");
            return;
        }
        // With no listener set, a click reaches only emptySubject.
        if (emptyClickListener != null) {
            emptyClickListener.onClick(this);
        }
    }

    /**
     * Shows the view that matches the new state and hides the others.
     */
    private void updateStateViews(int oldState, int newState) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(oldState), newState}, this, changeQuickRedirect, false, "06a98de8d8773c379a577b68880e569d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(oldState), newState}, this, changeQuickRedirect, false, "06a98de8d8773c379a577b68880e569d");
            return;
        }
        // Each state view is VISIBLE only for its own code and GONE otherwise. For example, state
        // 2 shows emptyView, hides the other two and makes customView INVISIBLE. A code outside 0
        // to 3, including -1, hides all four.
        errorView.setVisibility(newState == 3 ? VISIBLE : GONE);
        emptyView.setVisibility(newState == 2 ? VISIBLE : GONE);
        loadingView.setVisibility(newState == 0 ? VISIBLE : GONE);
        if(customView != null){
            // INVISIBLE rather than GONE keeps the custom view measured and laid out, so a
            // wrap_content frame keeps its size while a state view is shown.
            customView.setVisibility(newState == 1 ? VISIBLE : INVISIBLE);
        }
    }

    public void setEmptyStateText(CharSequence placeholderText) {
    }

    public void setErrorStateText(CharSequence errorStateText) {
    }

    /**
     * Interface definition for the callback to be invoked when the empty layout is clicked.
     */
    public interface EmptyClickListener {
        void onClick(MovieLoadingLayoutBase emptyLayout);
    }

    /**
     * Interface definition for the callback to be invoked when the error layout is clicked.
     */
    public interface ErrorClickListener {
        void onClick(MovieLoadingLayoutBase errLayout);
    }

}
