/*
 * Builds a titled card with a horizontally scrolling list of AssistCelebrity entries, hidden until
 * a non-empty list arrives. Construction inflates the same assist_info_cell layout that
 * AssistInfoCell uses, binds the title text, title row and list, and fixes the list to horizontal
 * scrolling while the cell itself stacks vertically. Callers attach an AssistCelebrityAdapter with
 * setAssistAdapter; setAssistList then shows or hides the cell and hands the items to that
 * adapter. setTitle only sets the heading text.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.rest.model.actor.AssistCelebrity;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.movie.search.adapter.AssistCelebrityAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public class IdolsInfoCell extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setAssistAdapter; without it, setAssistList still makes the cell visible but
     * passes no items anywhere.
     */
    public AssistCelebrityAdapter adapter;
    public HeaderFooterRcview recyclerView;
    public View titleLayout;
    public TextView titleView;

    public IdolsInfoCell(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8f619ace7928e331b4d19edd0ba5143", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8f619ace7928e331b4d19edd0ba5143");
        }
    }

    public IdolsInfoCell(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The delegated constructor has already inflated the views, so a redirect here cannot skip
        // them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7fcc74f01cb7ccfd3e26357e298909c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7fcc74f01cb7ccfd3e26357e298909c1");
        }
    }

    public IdolsInfoCell(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirect returns before initView, which leaves recyclerView, titleLayout and titleView
        // null for the later methods.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65a99f084c049774870fbadd027e928c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65a99f084c049774870fbadd027e928c");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d004f67c567fb2059d00c19d2894bd19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d004f67c567fb2059d00c19d2894bd19");
            return;
        }
        // Only assist_title, assist_title_ll and assist_rc are bound here; any subtitle view in
        // the layout keeps whatever state the layout defines.
        inflate(context, getLayoutRes(), this);
        this.titleView = (TextView) findViewById(R.id.assist_title);
        this.titleLayout = findViewById(R.id.assist_title_ll);
        this.recyclerView = (HeaderFooterRcview) findViewById(R.id.assist_rc);
        this.recyclerView.setLayoutManager(createLayoutManager());
        setOrientation(LinearLayout.VERTICAL);
        // Starts hidden so the cell takes no space before setAssistList receives items.
        setVisibility(View.GONE);
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9762249bc3e3d2b7ecece30be1340bca", 4611686018427387904L)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9762249bc3e3d2b7ecece30be1340bca");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Always horizontal regardless of any orientation attribute, unlike AssistInfoCell, which
        // copies the attribute.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    public void setAssistAdapter(AssistCelebrityAdapter assistCelebrityAdapter) {
        Object[] objArr = {assistCelebrityAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6518580f2bd96349a72ad488ac40bc39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6518580f2bd96349a72ad488ac40bc39");
            return;
        }
        // A newly attached adapter stays empty until setAssistList runs again.
        this.adapter = assistCelebrityAdapter;
        HeaderFooterRcview headerFooterRcview = this.recyclerView;
        if (headerFooterRcview != null) {
            headerFooterRcview.setAdapter(this.adapter);
        }
    }

    public void setAssistList(List<AssistCelebrity> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abbce24cf399fac8956feb08867b2ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abbce24cf399fac8956feb08867b2ee3");
        } else if (CollectionUtils2.isEmpty(list)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            AssistCelebrityAdapter assistCelebrityAdapter = this.adapter;
            // With no adapter the cell still becomes visible, but padding and list visibility stay
            // as the layout set them.
            if (assistCelebrityAdapter != null) {
                assistCelebrityAdapter.setData(list);
                // The title row gets 18 dp above, 15 dp below and no side padding, and the 15 dp
                // left inset moves onto the title text instead, unlike AssistInfoCell, which pads
                // the row's sides.
                this.titleLayout.setPadding(0, DimensionUtils.dpToPx(18.0f), 0, DimensionUtils.dpToPx(15.0f));
                this.titleView.setPadding(DimensionUtils.dpToPx(15.0f), 0, 0, 0);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing if the layout has no assist_title view.
     */
    public void setTitle(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "037dcd5ff3620d88f750bca303b0bd9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "037dcd5ff3620d88f750bca303b0bd9a");
            return;
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    /**
     * Private, so unlike AssistInfoCell.getLayoutRes it cannot be overridden to swap the layout.
     */
    private int getLayoutRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "567450cfbf1ace676ee8d88e7012ee34", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "567450cfbf1ace676ee8d88e7012ee34")).intValue();
        }
        return R.layout.assist_info_cell;
    }
}
