/*
 * Shows a list of offer entries in a dialog that spans the full width and sits at the bottom of
 * the screen, with one row per entry, and reports which entry the user taps. The constructor
 * stores the list. onCreate inflates the layout, wires the close control and sets the window
 * attributes, then builds the rows from the stored list. Row taps go through a static handler to
 * the optional selection listener. That listener is read at tap time, so it can be set with the
 * chainable setter at any point before a tap. Every method except the setter first asks PatchProxy
 * whether a replacement is registered under its key; if so, it hands the call over and skips its
 * own body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.OnItemSelectListener;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MoviePreferentialListDialog extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout contentLayout;
    public OnItemSelectListener<PreInfo> onPreInfoClickListener;
    /**
     * Read only by initPreferentialData; when CollectionUtils2.isEmpty reports it empty, no rows
     * are built.
     */
    public List<PreInfo> preInfos;

    public MoviePreferentialListDialog(Context context, List<PreInfo> list) {
        super(context);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc25d50769cbfbfec34fdf4c85f22063", 4611686018427387904L)) {
            // When this branch is taken, the assignment below does not run and preInfos stays
            // null.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc25d50769cbfbfec34fdf4c85f22063");
        } else {
            this.preInfos = list;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd06ca04e8032e22a9b39d86b43a3cdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd06ca04e8032e22a9b39d86b43a3cdb");
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before initView, because its findViewById lookups search this
        // content.
        setContentView(R.layout.movie_preferential_list_dialog);
        initView();
        // Must follow initView, which assigns contentLayout; this method dereferences it without a
        // null check.
        initPreferentialData();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4701441b69f5c307d80eba5c1c964128", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4701441b69f5c307d80eba5c1c964128");
            return;
        }
        this.contentLayout = (LinearLayout) findViewById(R.id.movie_preferential_dialog_content);
        TextView textView = (TextView) findViewById(R.id.preferential_close_tv);
        // The null check lets a layout without the close label still open; when present, tapping
        // it dismisses the dialog.
        if (textView != null) {
            textView.setOnClickListener(v -> _lambda$initView$18(this, v));
        }
        Window window = getWindow();
        if (window != null) {
            // Replaces the window's default background so that only what the inflated layout draws
            // is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width matches the screen, the height follows the content and gravity pins the
            // dialog to the bottom edge; setAttributes writes the copy back so the values take
            // effect.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    public static void _lambda$initView$18(MoviePreferentialListDialog moviePreferentialListDialog, View view) {
        Object[] objArr = {moviePreferentialListDialog, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c2f5597b8932a1caca1bd97d29ddaa17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c2f5597b8932a1caca1bd97d29ddaa17");
        } else {
            moviePreferentialListDialog.dismiss();
        }
    }

    /**
     * Returns this so the call can be chained, e.g. new MoviePreferentialListDialog(ctx,
     * list).setOnPreInfoClickListener(l).show().
     */
    public MoviePreferentialListDialog setOnPreInfoClickListener(OnItemSelectListener<PreInfo> onItemSelectListener) {
        this.onPreInfoClickListener = onItemSelectListener;
        return this;
    }

    private void initPreferentialData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63213fa2fe428cb0abaa75d96875358c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63213fa2fe428cb0abaa75d96875358c");
            return;
        }
        // Clearing first stops a repeated call from stacking a second set of rows.
        this.contentLayout.removeAllViews();
        if (!CollectionUtils2.isEmpty(this.preInfos)) {
            for (PreInfo preInfo : this.preInfos) {
                // indexOf returns the first equal entry's position. For a list [a, b, a] where
                // both a entries are equal, both a rows get index 0 and b gets 1.
                PreInfoItemView preferentialItemView = new PreInfoItemView(getContext(), preInfo, this.preInfos.indexOf(preInfo));
                // The lambda captures this iteration's preInfo, so each row reports its own entry.
                preferentialItemView.setOnClickListener(v -> _lambda$initPreferentialData$19(this, preInfo, v));
                this.contentLayout.addView(preferentialItemView);
            }
        }
    }

    public static void _lambda$initPreferentialData$19(MoviePreferentialListDialog moviePreferentialListDialog, PreInfo preInfo, View view) {
        Object[] objArr = {moviePreferentialListDialog, preInfo, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "71b1b92798ad83bc40db288dfffacb4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "71b1b92798ad83bc40db288dfffacb4c");
        } else if (moviePreferentialListDialog.onPreInfoClickListener != null) {
            moviePreferentialListDialog.onPreInfoClickListener.onItemSelect(view, preInfo);
        }
    }
}
