/*
 * Provides a generic header view for a titled row holding two horizontal lists, with two sort tabs
 * that switch between them; subclasses supply the content for a data object of type D. setData is
 * the entry point. Null hides the view. Otherwise it stores the data, builds both lists through
 * createAdapter and createCustomAdapter, and wires the tabs in bindTabs. It then makes the view
 * visible and calls bindContent. Tapping the default tab shows the first list, tapping the light
 * tab shows the second list and the tips icon, and each tap reports to the trackEvent hook.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AbstractTabHeaderView<D> extends RelativeLayout {
    /**
     * Each method that opens with a PatchProxy.isSupport check skips its own body when that check
     * returns true and lets accessDispatch handle the call with the same arguments; otherwise the
     * body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last non-null value passed to setData; it stays null until then and is not cleared when
     * setData later receives null.
     */
    public D data;
    public TextView lightSortNewTab;
    public ImageView celebrityTipsIcon;
    public View titleBar;
    public TextView titleView;
    public View topDivider;
    public TextView actionText;
    public ImageView arrowIcon;
    public View rightLayout;
    public View splitLine;
    public View sortLayout;
    public TextView defaultSortTab;
    public TextView lightSortTab;
    public RecyclerView recyclerView;
    /**
     * Both adapters are replaced on every setData call, so a reference taken earlier through
     * getRcAdapter or getRcAdapterCustom may point at an adapter no longer attached.
     */
    public RecyclerView.Adapter rcAdapter;
    public RecyclerView recyclerViewCustom;
    public RecyclerView.Adapter rcAdapterCustom;
    public View bottomDivider;

    /**
     * Called by setData only with non-null data, after both adapters are attached and the view is
     * visible, so an implementation can already use getRcAdapter and getRcAdapterCustom.
     */
    public abstract void bindContent(D d);

    /**
     * Builds the adapter for recyclerView; createCustomAdapter does the same for
     * recyclerViewCustom, and both get the same data on each setData call.
     */
    public abstract RecyclerView.Adapter createAdapter(D d);

    public abstract RecyclerView.Adapter createCustomAdapter(D d);

    /**
     * Delegates down to the three-argument constructor with a null attribute set and style 0, so
     * every constructor ends up inflating the layout and finding the child views.
     */
    public AbstractTabHeaderView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12714165)) {
            PatchProxy.accessDispatch(args, this, redirect, 12714165);
        }
    }

    public AbstractTabHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4485098)) {
            PatchProxy.accessDispatch(args, this, redirect, 4485098);
        }
    }

    /**
     * Inflating with this as root attaches the layout's views as children of this RelativeLayout
     * and returns this, so each findViewById below searches the view's own subtree; an id missing
     * from the layout would leave its field null until it is used.
     */
    public AbstractTabHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14963978)) {
            PatchProxy.accessDispatch(args, this, redirect, 14963978);
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.component_layout_horizon_title_access, this);
        this.topDivider = inflate.findViewById(R.id.top_divider);
        this.titleBar = inflate.findViewById(R.id.rl_title);
        this.sortLayout = inflate.findViewById(R.id.ll_sort);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.defaultSortTab = (TextView) inflate.findViewById(R.id.tv_default_sort);
        this.splitLine = inflate.findViewById(R.id.line_split);
        this.lightSortTab = (TextView) inflate.findViewById(R.id.tv_light_sort);
        this.lightSortNewTab = (TextView) inflate.findViewById(R.id.tv_light_sort_new);
        this.celebrityTipsIcon = (ImageView) inflate.findViewById(R.id.iv_celebrity_tips);
        this.rightLayout = inflate.findViewById(R.id.ll_right);
        this.actionText = (TextView) inflate.findViewById(R.id.tv_action);
        this.arrowIcon = (ImageView) inflate.findViewById(R.id.iv_arrow);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        this.recyclerViewCustom = (RecyclerView) inflate.findViewById(R.id.recyclerviewCustom);
        this.bottomDivider = inflate.findViewById(R.id.bottom_divider);
    }

    /**
     * Hook called by the tab click listeners with an event id and a value of "1" for the default
     * tab or "2" for the light tab; it does nothing unless a subclass overrides it.
     */
    public void trackEvent(String bid, String value) {
    }

    /**
     * Runs on every setData call, so both lists get new adapters and the tabs get new listeners
     * each time, replacing the earlier ones. It selects no tab itself, so which list shows before
     * the first tap comes from the inflated layout or from subclass code.
     */
    private void bindTabs(D d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, 12521881)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, 12521881);
            return;
        }
        this.recyclerView.setHasFixedSize(true);
        // getLayoutManger returns a new instance on each call, which both lists need because one
        // LayoutManager cannot be attached to two RecyclerViews at once.
        this.recyclerView.setLayoutManager(getLayoutManger());
        this.rcAdapter = createAdapter(d);
        this.recyclerView.setAdapter(this.rcAdapter);
        this.recyclerViewCustom.setHasFixedSize(true);
        this.recyclerViewCustom.setLayoutManager(getLayoutManger());
        this.rcAdapterCustom = createCustomAdapter(d);
        this.recyclerViewCustom.setAdapter(this.rcAdapterCustom);
        this.defaultSortTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The default tab shows the first list and hides the
                // second list and the tips icon. The light tab does the opposite.
                setSelectedTab(AbstractTabHeaderView.this.defaultSortTab);
                setUnSelectTab(AbstractTabHeaderView.this.lightSortTab);
                AbstractTabHeaderView.this.recyclerView.setVisibility(View.VISIBLE);
                AbstractTabHeaderView.this.recyclerViewCustom.setVisibility(View.GONE);
                AbstractTabHeaderView.this.celebrityTipsIcon.setVisibility(View.GONE);
                trackEvent("b_movie_dpdev6ch_mc", "1");
            }
        });
        this.lightSortTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setSelectedTab(AbstractTabHeaderView.this.lightSortTab);
                setUnSelectTab(AbstractTabHeaderView.this.defaultSortTab);
                AbstractTabHeaderView.this.celebrityTipsIcon.setVisibility(View.VISIBLE);
                AbstractTabHeaderView.this.recyclerView.setVisibility(View.GONE);
                AbstractTabHeaderView.this.recyclerViewCustom.setVisibility(View.VISIBLE);
                trackEvent("b_movie_dpdev6ch_mc", "2");
            }
        });
        // This third tab does not switch lists; it only forwards celebrityTipsIcon to the
        // onHeaderClick hook.
        this.lightSortNewTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onHeaderClick(AbstractTabHeaderView.this.celebrityTipsIcon);
            }
        });
    }

    /**
     * Styles a tab as unselected with the _60_ffffff colour and a normal typeface. setSelectedTab
     * is its counterpart with hex_ffffff and bold, and each click listener calls one of them for
     * each of the two sort tabs.
     */
    public void setUnSelectTab(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, 14469731)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, 14469731);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color._60_ffffff));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public void setSelectedTab(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, 8437218)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, 8437218);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.hex_ffffff));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Hook for the third tab's click, which receives celebrityTipsIcon as its view; empty here.
     */
    public void onHeaderClick(View view) {
    }

    /**
     * Horizontal and not reversed, so items run left to right in one row that scrolls sideways.
     */
    public RecyclerView.LayoutManager getLayoutManger() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14102130) ? (RecyclerView.LayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14102130) : new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    public RecyclerView.Adapter getRcAdapter() {
        return this.rcAdapter;
    }

    public RecyclerView.Adapter getRcAdapterCustom() {
        return this.rcAdapterCustom;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public RecyclerView getRecyclerViewCustom() {
        return this.recyclerViewCustom;
    }

    /**
     * Example: setData(null) only sets GONE and leaves data, adapters and listeners as they were;
     * setData(x) rebuilds both lists from x, shows the view, then calls bindContent(x).
     */
    public void setData(D d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, 2208137)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, 2208137);
        } else if (d != null) {
            this.data = d;
            bindTabs(d);
            setVisibility(View.VISIBLE);
            bindContent(d);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setRightButtonText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 15886508)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 15886508);
        } else {
            this.actionText.setText(text);
        }
    }

    /**
     * The listener is set on rightLayout rather than on actionText or arrowIcon.
     */
    public void setOnRightButtonClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, 2742874)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, 2742874);
        } else {
            this.rightLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Only topDivider changes; bottomDivider keeps its visibility. Pass a View constant such as
     * View.GONE.
     */
    public void setDividerVisible(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 9701370)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 9701370);
        } else {
            this.topDivider.setVisibility(visibility);
        }
    }
}
