/*
 * Builds a titled card that lists AssistInfo items in a RecyclerView and stays hidden until data
 * arrives. Construction reads the orientation the LinearLayout was given, inflates the layout
 * resource, binds the title, subtitle, title row and list views, and gives the list a
 * LinearLayoutManager in that orientation before forcing the cell itself vertical. Callers attach
 * an AssistInfoAdapter with setAssistAdapter, then push items through setAssistList or updateList.
 * Those methods decide the cell's visibility, the list's visibility, the title row padding and the
 * adapter's full-width mode. The title and subtitle setters only touch their own text views.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.rest.model.actor.AssistInfo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public class AssistInfoCell extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setAssistAdapter; updateList needs it non-null before any rows are shown,
     * otherwise only the title row appears.
     */
    public AssistInfoAdapter adapter;
    /**
     * Holds the orientation the LinearLayout had from its attributes before initView forced it
     * vertical. It becomes the list's scroll direction, and a value of 1 (vertical) makes the
     * adapter full width.
     */
    public int orientation;
    public HeaderFooterRcview recyclerView;
    public TextView subtitleView;
    public View titleLayout;
    public TextView titleView;

    public AssistInfoCell(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The delegated constructor has already inflated and bound the views by this point, so a
        // redirect here only adds the dispatched call and cannot skip initialisation.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33dc3e77851d148cd52fa10fa76da7f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33dc3e77851d148cd52fa10fa76da7f3");
        }
    }

    public AssistInfoCell(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d4f846477286593d541e0a8af55f21d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d4f846477286593d541e0a8af55f21d");
        }
    }

    public AssistInfoCell(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered redirect, the call is handed to accessDispatch and
        // the return skips reading the orientation and inflating, which leaves every view field
        // null; each method below starts with this same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfc6856d11ed69f45c6aceed69a3c7f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfc6856d11ed69f45c6aceed69a3c7f8");
            return;
        }
        // Must run before initView, which sets the layout vertical; read afterwards it would
        // always be vertical and the list could never scroll horizontally. With no orientation
        // attribute, LinearLayout reports horizontal (0).
        this.orientation = getOrientation();
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a729837df0434cf3e6d2e489201e84e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a729837df0434cf3e6d2e489201e84e");
            return;
        }
        // The inflated layout must contain assist_rc and assist_title_ll: recyclerView is used on
        // the next lines and titleLayout in updateList without null checks, so a missing id ends
        // in a NullPointerException.
        inflate(context, getLayoutRes(), this);
        this.titleView = (TextView) findViewById(R.id.assist_title);
        this.subtitleView = (TextView) findViewById(R.id.assist_subtitle);
        this.titleLayout = findViewById(R.id.assist_title_ll);
        this.recyclerView = (HeaderFooterRcview) findViewById(R.id.assist_rc);
        this.recyclerView.setLayoutManager(createLayoutManager());
        this.recyclerView.setFocusable(false);
        setOrientation(LinearLayout.VERTICAL);
        // Hidden until updateList finds something to show, so an unfilled cell takes no space in
        // its parent.
        setVisibility(View.GONE);
    }

    private LinearLayoutManager createLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "229fc3231695e37ef24d242421d3cd90", 4611686018427387904L)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "229fc3231695e37ef24d242421d3cd90");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Uses the orientation captured in the constructor, so the list scrolls horizontally
        // unless the cell was declared vertical.
        linearLayoutManager.setOrientation(this.orientation);
        return linearLayoutManager;
    }

    public void setAssistAdapter(AssistInfoAdapter assistInfoAdapter) {
        Object[] objArr = {assistInfoAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d2c97045fc9fe607ad913969eadf53e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d2c97045fc9fe607ad913969eadf53e");
            return;
        }
        // Stored even if the list view is absent, so updateList can still feed it. A newly
        // attached adapter holds no items until the next setAssistList or updateList call.
        this.adapter = assistInfoAdapter;
        HeaderFooterRcview headerFooterRcview = this.recyclerView;
        if (headerFooterRcview != null) {
            headerFooterRcview.setAdapter(this.adapter);
        }
    }

    public void setAssistList(List<AssistInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6db69ab2e246d0a460d0b5ec549e634", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6db69ab2e246d0a460d0b5ec549e634");
        } else {
            // Passes false, so an empty list hides the whole cell, title included.
            updateList(list, false);
        }
    }

    /* Shows the items; with showWhenEmpty the cell stays visible even without items. */
    public final void updateList(List<AssistInfo> list, boolean showWhenEmpty) {
        // An empty list with showWhenEmpty false hides the cell. An empty list with showWhenEmpty
        // true, or any list while no adapter is set, shows only the title row with a 15 dp bottom
        // pad and the list gone. Otherwise the adapter receives the items and the title row drops
        // its bottom pad.
        Object[] objArr = {list, (byte) (showWhenEmpty ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b63cabfa876894b02ea5bf63181c39e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b63cabfa876894b02ea5bf63181c39e8");
        } else if (!CollectionUtils2.isEmpty(list) || showWhenEmpty) {
            setVisibility(View.VISIBLE);
            if (this.adapter == null || CollectionUtils2.isEmpty(list)) {
                this.titleLayout.setPadding(DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f), DimensionUtils.dpToPx(15.0f));
                this.recyclerView.setVisibility(View.GONE);
                return;
            }
            // Full width when the list is vertical or holds exactly one item. Horizontal with 1
            // item gives true; horizontal with 3 items gives false, leaving sizing to the
            // adapter's other mode.
            this.adapter.setFullWidth(this.orientation == 1 || list.size() == 1);
            this.adapter.setData(list);
            // The side padding stays at 15 dp in both branches; only the bottom value changes with
            // whether the list is shown.
            this.titleLayout.setPadding(DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f), 0);
            this.recyclerView.setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setTitle(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3525629c9bb0c10db5168c4bf2eaa432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3525629c9bb0c10db5168c4bf2eaa432");
            return;
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    public void setSubtitle(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99b82bfdd828baf86489a642d7066eb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99b82bfdd828baf86489a642d7066eb5");
            return;
        }
        TextView textView = this.subtitleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    /**
     * Expects a View visibility constant such as View.GONE; the title view is unaffected.
     */
    public void setSubtitleVisible(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce17b62855983fac1dd5a02c061cfb78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce17b62855983fac1dd5a02c061cfb78");
            return;
        }
        TextView textView = this.subtitleView;
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    public void setSubtitleListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb8462880f6e6beb6eed1ad0cb202dfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb8462880f6e6beb6eed1ad0cb202dfe");
            return;
        }
        TextView textView = this.subtitleView;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Called from initView during construction, so a subclass override runs before the subclass's
     * own fields are assigned. It must return a layout holding the same view ids.
     */
    public int getLayoutRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa2042a911d59b2bc06cffd4e9a94f9c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa2042a911d59b2bc06cffd4e9a94f9c")).intValue();
        }
        return R.layout.assist_info_cell;
    }
}
