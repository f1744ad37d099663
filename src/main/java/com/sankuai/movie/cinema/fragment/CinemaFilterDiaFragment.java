/*
 * Shows a dimmed dialog, pinned at a given top offset, with one tab per cinema filter category
 * (district, subway, hall type, brand, service) and a panel beneath for the chosen tab's options.
 * newInstance packs the filter data, the current selection and the offset into arguments, and
 * onCreate reads them back. onCreateView sizes the window, and onViewCreated builds the tabs and
 * clicks the preselected ones so a panel is already shown on open. A tab click passes its option,
 * the shared selection and a FilterCallback tied to the parent FilterHost to FilterParamsBuilder,
 * whose result fills filter_container, while a static flag records whether a dialog is open.
 */
package com.sankuai.movie.cinema.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.util.ViewContainerUtils;
import com.meituan.movie.model.rxrequest.bean.cinema.MovieCinemaFilterInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.filter.FilterHost;
import com.sankuai.movie.cinema.filter.FilterItem;
import com.sankuai.movie.cinema.filter.FilterParamsBuilder;
import com.sankuai.movie.cinema.filter.SelectedFilterInfo;

public class CinemaFilterDiaFragment extends DialogFragment {

    /**
     * When this is set and PatchProxy reports support, each method below hands its call to
     * PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance: it is true from onCreate until onDismiss and is read through
     * isShowing.
     */
    private static Boolean showing = false;
    private LinearLayout filterLayout;
    private MovieCinemaFilterInfo filterInfo;
    private SelectedFilterInfo selectedFilterInfo;
    /**
     * Vertical offset of the dialog window, applied as params.y in setupWindow.
     */
    int top;

    public static CinemaFilterDiaFragment newInstance(MovieCinemaFilterInfo filterInfo, SelectedFilterInfo selectedFilterInfo, int top) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{filterInfo, selectedFilterInfo, new Integer(top)}, null, changeQuickRedirect, true)) {
            return (CinemaFilterDiaFragment) PatchProxy.accessDispatch(new Object[]{filterInfo, selectedFilterInfo, new Integer(top)}, null, changeQuickRedirect, true);
        }
        Bundle args = new Bundle();
        // Null inputs become empty objects, so onCreate and onViewCreated can dereference both
        // fields without checks.
        if (filterInfo == null) {
            filterInfo = new MovieCinemaFilterInfo();
        }
        if (selectedFilterInfo == null) {
            selectedFilterInfo = new SelectedFilterInfo();
        }
        args.putSerializable("filterInfo", filterInfo);
        args.putSerializable("selectedFilterInfo", selectedFilterInfo);
        args.putInt("top", top);
        CinemaFilterDiaFragment f = new CinemaFilterDiaFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        setShowing(true);
        setStyle(2, R.style.FilterDiaFragment);
        // Arguments must be present, which only holds when the fragment was built through
        // newInstance; otherwise getArguments is null and the reads below throw.
        Bundle args = getArguments();
        this.top = args.getInt("top");
        this.filterInfo = (MovieCinemaFilterInfo) args.getSerializable("filterInfo");
        this.selectedFilterInfo = (SelectedFilterInfo) args.getSerializable("selectedFilterInfo");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false);
            return;
        }
        try {
            // The flag is cleared before the superclass call so that it resets even if that call
            // throws, which the catch then absorbs.
            setShowing(false);
            super.onDismiss(dialog);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        }
        // setupWindow reads getDialog(), so the window is configured here, once the dialog exists,
        // rather than in onCreate.
        setupWindow();
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.filter_dia_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        filterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);
        // The parent fragment must implement FilterHost or the cast throws ClassCastException; a
        // null parent passes through as a null host.
        FilterHost host = (FilterHost) getParentFragment();
        // One callback serves every tab. Observable.just emits synchronously in the order
        // district, subway, hall type, brand, service. District is always selectable, and the
        // others only when selectedFilterInfo holds a value. Each selectable tab is clicked in
        // turn, so the last one wins: with subway and brand selected, district, subway and brand
        // are clicked and the brand panel stays shown.
        FilterCallback callback = new FilterCallback(this, host);
        // Adds a tab for each filter that has options, then clicks the preselected one
        rx.Observable.just(new FilterItem(this.filterInfo.district, 2, true), new FilterItem(this.filterInfo.subway, 3, this.selectedFilterInfo.subway != null), new FilterItem(this.filterInfo.hallType, 4, this.selectedFilterInfo.hallType != null), new FilterItem(this.filterInfo.brand, 1, this.selectedFilterInfo.brand != null), new FilterItem(this.filterInfo.service, 5, this.selectedFilterInfo.service != null)).filter(CinemaFilterDiaFragment::hasLabel).map(item -> addFilterItem(callback, item)).filter(CinemaFilterDiaFragment::isSelectable).concatWith(rx.Observable.<FilterItem>empty()).subscribe(CinemaFilterDiaFragment::clickItem, throwable -> {
        });
    }

    /**
     * Rx filter predicate that keeps only categories whose option data exists, so no tab is built
     * for a missing category.
     */
    static Boolean hasLabel(FilterItem type) {
        return Boolean.valueOf(type.option != null);
    }

    /**
     * Inflates one tab, labels it with the option name, appends it to filterLayout in emission
     * order and wires its click. bindView attaches the view to the item before clickItem later
     * clicks type.view, and the same item is returned so the chain continues with it.
     */
    private FilterItem addFilterItem(FilterCallback callback, FilterItem type) {
        View view = View.inflate(getActivity(), R.layout.list_poi_cinema_filter_item, null);
        TextView checkedTextView = (TextView) view.findViewById(R.id.tv_item);
        checkedTextView.setText(type.option.name);
        this.filterLayout.addView(view);
        view.setOnClickListener(v -> onFilterItemClicked(checkedTextView, type, callback, v));
        type.bindView(view);
        return type;
    }

    /**
     * Does nothing when this tab is already selected (so a re-click never rebuilds its panel) or
     * when the fragment has no view. The TextView is a child of the tab root, and selectView's
     * setSelected on the root is dispatched to children, so isSelected here reflects the tab's
     * state. Otherwise the panel for this tab's option and type code replaces filter_container's
     * content.
     */
    final void onFilterItemClicked(TextView textView, FilterItem type, FilterCallback callback, View view) {
        if (!textView.isSelected() && getView() != null) {
            selectView(this.filterLayout, view);
            ViewContainerUtils.setContent(getView().findViewById(R.id.filter_container), FilterParamsBuilder.build(getActivity(), type.option, this.selectedFilterInfo, type.type, callback));
        }
    }

    static Boolean isSelectable(FilterItem type) {
        return Boolean.valueOf(type.selectable);
    }

    /**
     * Simulates a tap so preselected tabs go through the same path as a user click.
     */
    static void clickItem(FilterItem type) {
        type.view.performClick();
    }

    /**
     * Exactly one child ends up selected, the one identical to view; with a null container or view
     * nothing changes.
     */
    private void selectView(LinearLayout container, View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{container, view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{container, view}, this, changeQuickRedirect, false);
        } else if (container != null && view != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setSelected(container.getChildAt(i) == view);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Static, so any code can check whether a filter dialog is open without holding a reference to
     * it.
     */
    public static void setShowing(boolean isshowing) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(isshowing)}, null, changeQuickRedirect, true)) {
            showing = Boolean.valueOf(isshowing);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isshowing)}, null, changeQuickRedirect, true);
        }
    }

    public static boolean isShowing() {
        return showing.booleanValue();
    }

    private void setupWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Full-width dialog at the top offset, 3/5 of the screen high
        int y = this.top;
        // Example: a display 1920 pixels high gives 1920 * 3 / 5 = 1152 pixels; integer division
        // drops any remainder.
        int h = (getResources().getDisplayMetrics().heightPixels * 3) / 5;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.3f;
        // With width MATCH_PARENT and x at 0, the right gravity has no horizontal effect, while
        // the top gravity makes y count down from the top edge.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 0;
        params.y = y;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = h;
        window.setAttributes(params);
        window.setWindowAnimations(16973826);
    }
}
