/*
 * Builds a bottom-sheet search panel with a title, close button, search input, cancel button and a
 * container whose content a ContentCallback supplies. The input starts unfocusable, so a tap
 * reaches the click handler, which enters edit mode (editState 1) with focus, keyboard and cancel
 * button; cancel clears the text and returns to state 0. The callback hears each real state
 * change, watches every input change as a TextWatcher, and gets onSearchSubmitted when the
 * keyboard action fires on non-empty text. setContentView swaps callbacks, detaching the old one
 * before attaching the new.
 */
package com.drarevel.android.vpublish.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Each method with a PatchProxy check first asks whether a patch covers it; if one does, the call
 * is dispatched there and the rest of the body is skipped.
 */
public class SearchBottomSheet extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageButton closeButton;
    public FrameLayout contentContainer;
    /**
     * Current content callback or null; while set it is also registered as a text watcher on
     * searchInput.
     */
    public ContentCallback contentView;
    /**
     * 0 when idle, 1 while editing; changed only in setEditable.
     */
    public int editState;
    public EditText searchInput;
    public TextView titleView;
    public TextView cancelButton;

    /**
     * As a TextWatcher the callback sees every change of the search input, including the clearing
     * done by setEditable(false).
     */
    public interface ContentCallback extends TextWatcher {
        View createContentView(LayoutInflater inflater, ViewGroup container, SearchBottomSheet sheet);

        void onContentAttached(View view);

        void onContentDetached();

        void onEditStateChanged(int editState);

        void onSearchSubmitted(String searchKeyword);
    }

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so the view is
     * already built when their own patch check runs.
     */
    public SearchBottomSheet(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13079549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13079549);
        }
    }

    public SearchBottomSheet(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5351735)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5351735);
        }
    }

    public SearchBottomSheet(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5336352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5336352);
            return;
        }
        // 15dp converted to pixels for this display and truncated; e.g. at density 2.75 that is
        // 41.25, giving 41px on left, top and right, with no bottom padding.
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, getResources().getDisplayMetrics());
        setPadding(applyDimension, applyDimension, applyDimension, 0);
        setBackgroundResource(R.drawable.vpublish_bg_tr18_ffffff);
        inflate(context, R.layout.vpublish_view_search_bottom_sheet, this);
        // The title is looked up by an id from the androidx core library resources, so the
        // inflated layout must use that id for the title view.
        this.titleView = (TextView) findViewById(androidx.core.R.id.title);
        this.closeButton = (ImageButton) findViewById(R.id.close);
        this.searchInput = (EditText) findViewById(R.id.searchInput);
        this.cancelButton = (TextView) findViewById(R.id.cancelEdit);
        this.contentContainer = (FrameLayout) findViewById(R.id.searchResultContainer);
        // Unfocusable at rest, so a tap does not raise the keyboard by itself and is handled by
        // onSearchInputClick instead.
        this.searchInput.setFocusable(false);
        this.editState = 0;
        this.searchInput.setOnClickListener(this::onSearchInputClick);
        this.cancelButton.setOnClickListener(this::onCancelClick);
        // For a key event other than ACTION_DOWN the lambda returns true at once, consuming it
        // without a search, so one key press submits once; a null event or a down event goes on to
        // onEditorAction.
        this.searchInput.setOnEditorActionListener((view, actionId, event) -> (event != null && event.getAction() != KeyEvent.ACTION_DOWN) || onEditorAction(view, actionId, event));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void onSearchInputClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 33203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 33203);
        } else {
            setEditable(true);
        }
    }

    private void onCancelClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10185173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10185173);
        } else {
            setEditable(false);
        }
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object[] objArr = {textView, Integer.valueOf(i), keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10023565)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10023565)).booleanValue();
        }
        ContentCallback contentCallback = this.contentView;
        // Returns false, leaving the action unhandled, when no callback is set or the sheet is not
        // attached to a window.
        if (contentCallback == null || !isAttachedToWindow()) {
            return false;
        }
        String obj = textView.getText().toString();
        // Empty input is not submitted; whitespace-only text is, since only emptiness is checked.
        if (TextUtils.isEmpty(obj)) {
            return false;
        }
        contentCallback.onSearchSubmitted(obj);
        // dismissKeyboard only hides the keyboard; the input keeps focus and editState stays as it
        // was.
        dismissKeyboard();
        return true;
    }

    public void setEditable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1477794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1477794);
        } else if (z) {
            // The previous state is saved so the callback hears only a real change: tapping the
            // input again while editing does not call onEditStateChanged.
            int i = this.editState;
            focusSearchInput();
            this.cancelButton.setVisibility(View.VISIBLE);
            this.editState = 1;
            if (i != 1 && this.contentView != null) {
                this.contentView.onEditStateChanged(1);
            }
        } else {
            // Clearing the text fires the callback's TextWatcher before the state change is
            // reported.
            this.searchInput.setText("");
            dismissKeyboard();
            // Made unfocusable again so the next tap goes back through onSearchInputClick.
            this.searchInput.setFocusable(false);
            this.cancelButton.setVisibility(View.GONE);
            int i2 = this.editState;
            this.editState = 0;
            if (i2 != 0 && this.contentView != null) {
                this.contentView.onEditStateChanged(0);
            }
        }
    }

    public int getEditState() {
        return this.editState;
    }

    public void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12433849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12433849);
        } else {
            this.titleView.setText(str);
        }
    }

    public void setSearchHint(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3463682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3463682);
        } else {
            this.searchInput.setHint(str);
        }
    }

    /**
     * The old callback is detached (watcher removed, onContentDetached) before the new one builds
     * its view, so at most one callback watches the input. Null just empties the container and
     * leaves no callback; passing the current callback detaches it and builds its view again.
     */
    public void setContentView(ContentCallback contentCallback) {
        Object[] objArr = {contentCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13727655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13727655);
            return;
        }
        this.contentContainer.removeAllViews();
        ContentCallback contentCallback2 = this.contentView;
        if (contentCallback2 != null) {
            this.searchInput.removeTextChangedListener(contentCallback2);
            contentCallback2.onContentDetached();
        }
        if (contentCallback != null) {
            View createContentView = contentCallback.createContentView(LayoutInflater.from(getContext()), this.contentContainer, this);
            // A null view is allowed: nothing is added, but the callback is still attached and
            // onContentAttached receives null.
            if (createContentView != null) {
                this.contentContainer.addView(createContentView);
            }
            this.searchInput.addTextChangedListener(contentCallback);
            contentCallback.onContentAttached(createContentView);
        }
        this.contentView = contentCallback;
    }

    public ContentCallback getContentView() {
        return this.contentView;
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2989586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2989586);
        } else {
            this.closeButton.setOnClickListener(onClickListener);
        }
    }

    private void focusSearchInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12783025)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12783025);
            return;
        }
        EditText editText = this.searchInput;
        // Both focus flags are set again because the constructor and setEditable(false) make the
        // input unfocusable, and requestFocus would not take otherwise.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Activity activity = getActivity();
        if (activity != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; with no Activity in the
            // context chain the keyboard is not requested, but focus and cursor are still set.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        editText.setCursorVisible(true);
    }

    /**
     * Hides the keyboard but leaves focus on the input.
     */
    public final void dismissKeyboard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14644597)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14644597);
        } else {
            hideKeyboardAndFocus(false);
        }
    }

    public final void hideKeyboardAndFocus(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 540728)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 540728);
            return;
        }
        View view = this.searchInput;
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            // Hiding needs a window token, so nothing happens when the input is not attached to a
            // window or the manager is inactive.
            if (inputMethodManager != null && inputMethodManager.isActive() && view.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Focus is cleared only when z is true; dismissKeyboard passes false.
        if (z) {
            view.clearFocus();
        }
    }

    // Unwraps ContextWrappers until an Activity is found
    private Activity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6590601)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6590601);
        }
        // E.g. a ContextThemeWrapper around an Activity yields that Activity after one step; a
        // chain ending in a context that is neither an Activity nor a wrapper, or a null context,
        // yields null.
        Context context = getContext();
        while (true) {
            if (context != null) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                if (!(context instanceof ContextWrapper)) {
                    return null;
                }
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
    }
}
