/*
 * Shows one titled group of filter options as a three-column grid of toggleable tags, limited to
 * six tags until the user expands it. bindBlock takes the group and the previously chosen options,
 * copies the choices into selectedSubItems and decides the starting expanded state. Tag clicks
 * then add or remove entries in that list, and onClick on the label or arrow swaps the adapter
 * between the full list and its first six entries. Callers read the result back through
 * getSelectedSubItemList and getBlockType, and clearSelection empties it. Tag toggles and expand
 * toggles are each logged through MovieStatistics, and most methods first ask PatchProxy whether a
 * replacement is registered and, if so, hand it their arguments instead of running their own body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.SelectFilterAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FilterBlockView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in initViews; later only its items change, switching between the full option
     * list and its first six entries.
     */
    public SelectFilterAdapter adapter;
    /**
     * The group last bound; null until bindBlock accepts a non-empty group, which is why the
     * selection report falls back to an empty type.
     */
    public MovieCinemaSelectInfo.ItemVO block;
    /**
     * True while every option is shown; starts false in the constructor, is set by bindBlock and
     * is flipped by onClick.
     */
    public boolean expanded;
    public TextView expandText;
    public ImageView expandArrow;
    public TextView groupTitle;
    public RecyclerView recyclerView;
    /**
     * This view's own copy of the chosen options, toggled by tag clicks; null until bindBlock
     * runs, so clearSelection and tag clicks need a prior bind.
     */
    public List<MovieCinemaSelectInfo.SubItemVO> selectedSubItems;
    /**
     * The group's full option list, held by reference; the collapsed grid shows a subList view
     * over it.
     */
    public List<MovieCinemaSelectInfo.SubItemVO> subItems;

    /**
     * Chains through the two-argument constructor into the three-argument one, where the setup
     * happens; the patch check here runs only after that setup has finished.
     */
    public FilterBlockView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6228666)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6228666);
        }
    }

    private FilterBlockView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9928685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9928685);
        }
    }

    private FilterBlockView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2258418)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2258418);
            return;
        }
        // Setup runs only when no patch has taken over the constructor: expanded starts false and
        // initViews builds the child views.
        this.expanded = false;
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8157827)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8157827);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_cinema_filter_block, this);
        this.groupTitle = (TextView) findViewById(R.id.group_title);
        this.expandText = (TextView) findViewById(R.id.expand_tv);
        this.expandArrow = (ImageView) findViewById(R.id.expand_arrow);
        // The arrow starts pointing down to match the collapsed starting state.
        this.expandArrow.setImageResource(R.drawable.movie_ic_filter_arrow_down);
        // Label and arrow share one listener, onClick, which recognises them by id.
        this.expandText.setOnClickListener(this);
        this.expandArrow.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Three columns; GridSpacingDecoration relies on this same count of three for its column
        // and last-row arithmetic.
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        this.recyclerView.setNestedScrollingEnabled(false);
        // Offsets are converted at the current density: 7dp becomes the gap left of the middle
        // column, and 10dp both the gap right of it and the bottom gap under every row except the
        // last.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(dpToPx(getContext(), 7.0f), dpToPx(getContext(), 10.0f)));
        this.adapter = new SelectFilterAdapter();
        this.adapter.setItemClickListener(new SelectFilterAdapter.SelectItemClickListener() {

            @Override
            public final void onItemClick(SelectFilterAdapter.SelectViewHolder selectViewHolder, MovieCinemaSelectInfo.SubItemVO subItemVO, int i) {
                // A null option is ignored and nothing is logged; otherwise the option is removed
                // when already chosen and appended when not.
                if (subItemVO != null) {
                    boolean z = false;
                    // Membership is decided by comparing code strings, so two option objects with
                    // the same code count as the same choice; the clicked option's code must be
                    // non-null here.
                    for (int i2 = 0; i2 < FilterBlockView.this.selectedSubItems.size(); i2++) {
                        if (subItemVO.code.equals(FilterBlockView.this.selectedSubItems.get(i2).code)) {
                            z = true;
                            break;
                        }
                    }
                    if (z) {
                        FilterBlockView.this.selectedSubItems.remove(subItemVO);
                    } else {
                        FilterBlockView.this.selectedSubItems.add(subItemVO);
                    }
                    // Asks the adapter to rebind every cell after the selection change.
                    FilterBlockView.this.adapter.notifyDataSetChanged();
                    // Logged after the toggle for both selecting and deselecting, with the
                    // option's code and name and the group's type.
                    FilterBlockView.this.reportSelectionEvent(subItemVO.code, subItemVO.name, FilterBlockView.this.block != null ? FilterBlockView.this.block.type : "");
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Binds a group and the options chosen earlier; a null choice list starts with nothing
     * selected. A null group, or one with no options, hides the view and leaves all earlier state
     * in place.
     */
    public final void bindBlock(MovieCinemaSelectInfo.ItemVO itemVO, List<MovieCinemaSelectInfo.SubItemVO> list) {
        Object[] objArr = {itemVO, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1841983)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1841983);
        } else if (itemVO == null || CollectionUtils2.isEmpty(itemVO.subItems)) {
            setVisibility(View.GONE);
        } else {
            this.block = itemVO;
            this.subItems = itemVO.subItems;
            // Copied so that tag toggles edit this view's list and not the caller's;
            // getSelectedSubItemList later hands back this copy.
            this.selectedSubItems = list == null ? new ArrayList() : new ArrayList(list);
            this.groupTitle.setText(itemVO.name);
            // Three starting states: a choice sitting beyond the sixth option forces the expanded
            // state so it is visible; more than six options with no such choice starts collapsed
            // with the toggle shown; six or fewer hides the toggle.
            if (hasSelectedBeyondLimit(this.subItems, this.selectedSubItems)) {
                this.expanded = true;
                this.expandText.setText("收起");
                this.expandText.setVisibility(View.VISIBLE);
                this.expandArrow.setImageResource(R.drawable.movie_ic_filter_arrow_up);
                this.expandArrow.setVisibility(View.VISIBLE);
            } else if (this.subItems.size() > 6) {
                this.expanded = false;
                this.expandText.setText("展开");
                this.expandText.setVisibility(View.VISIBLE);
                this.expandArrow.setVisibility(View.VISIBLE);
                this.expandArrow.setImageResource(R.drawable.movie_ic_filter_arrow_down);
            } else {
                this.expandText.setVisibility(View.GONE);
                this.expandArrow.setVisibility(View.GONE);
            }
            // subList(0, min(size, 6)) keeps at most six: with 9 options it shows indices 0 to 5
            // and with 4 options all four, so for six or fewer options the expanded flag makes no
            // visible difference.
            this.adapter.setItems(this.expanded ? this.subItems : this.subItems.subList(0, Math.min(this.subItems.size(), 6)), this.selectedSubItems);
        }
    }

    /**
     * Returns true when the group has more than six options and some chosen option's code equals
     * that of an option at index 6 or later. Example: with 8 options, a choice matching index 7
     * gives true, while a choice matching only index 5 gives false. Null options or null codes on
     * either side never match.
     */
    private boolean hasSelectedBeyondLimit(List<MovieCinemaSelectInfo.SubItemVO> list, List<MovieCinemaSelectInfo.SubItemVO> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6004729)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6004729)).booleanValue();
        } else if (CollectionUtils2.isEmpty(list2) || CollectionUtils2.isEmpty(list) || list.size() <= 6) {
            return false;
        } else {
            for (MovieCinemaSelectInfo.SubItemVO subItemVO : list2) {
                for (int i = 0; i < list.size(); i++) {
                    // The negated chain reads: both options and both codes non-null, codes equal,
                    // and index above 5.
                    if (!(subItemVO == null || subItemVO.code == null || list.get(i) == null || list.get(i).code == null || !subItemVO.code.equals(list.get(i).code) || i <= 5)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Needs a prior successful bindBlock, since block is null before it.
     */
    public final String getBlockType() {
        return this.block.type;
    }

    /**
     * Returns the live list rather than a copy, so later tag clicks and clearSelection show
     * through the returned reference.
     */
    public final List<MovieCinemaSelectInfo.SubItemVO> getSelectedSubItemList() {
        return this.selectedSubItems;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 7dp gives
     * 19.25 + 0.5 = 19.75, truncated to 19, and 10dp gives 27.5 + 0.5 = 28.
     */
    private int dpToPx(Context context, float f) {
        Object[] objArr = {context, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11866264)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11866264)).intValue();
        }
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Empties the selection in place, so a list obtained earlier from getSelectedSubItemList
     * becomes empty too; the expanded state is left unchanged.
     */
    public final void clearSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12525455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12525455);
            return;
        }
        this.selectedSubItems.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3972336)) {
            // Only the label and arrow register this listener; any other id falls through with no
            // effect.
            if (view.getId() == R.id.expand_arrow || view.getId() == R.id.expand_tv) {
                this.expanded = !this.expanded;
                // Logged with the new state: 2 when the block has just expanded, 1 when it has
                // just collapsed.
                reportClick(this.block.type, this.expanded ? 2 : 1);
                List<MovieCinemaSelectInfo.SubItemVO> list = null;
                if (this.expanded) {
                    this.expandText.setText("收起");
                    this.expandArrow.setImageResource(R.drawable.movie_ic_filter_arrow_up);
                    list = this.subItems;
                } else {
                    this.expandText.setText("展开");
                    this.expandArrow.setImageResource(R.drawable.movie_ic_filter_arrow_down);
                    list = this.subItems.subList(0, Math.min(this.subItems.size(), 6));
                }
                // Toggling keeps the selection: choices past the sixth option stay in
                // selectedSubItems while they are hidden.
                this.adapter.setItems(list, this.selectedSubItems);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3972336);
    }

    /**
     * Gives the middle column of the three-column grid horizontal offsets and every row except the
     * last a bottom offset.
     */
    final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int leftSpacing;
        /**
         * Also used as the bottom offset between rows.
         */
        public int rightSpacing;

        private GridSpacingDecoration(int i, int i2) {
            Object[] objArr = {FilterBlockView.this, new Integer(i), new Integer(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5311284)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5311284);
                return;
            }
            this.leftSpacing = i;
            this.rightSpacing = i2;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Object[] objArr = {rect, view, recyclerView, state};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14651593)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14651593);
                return;
            }
            // Position % 3 == 1 is the middle column, so only the middle cell gets horizontal
            // offsets, 7dp on its left and 10dp on its right; cells in columns 0 and 2 get none.
            if (recyclerView.getChildLayoutPosition(view) % 3 == 1) {
                rect.left = this.leftSpacing;
                rect.right = this.rightSpacing;
            } else {
                rect.left = 0;
                rect.right = 0;
            }
            // Last position before the final row; items of the final row get no bottom spacing.
            int i = (recyclerView.getAdapter().getItemCount() % 3 == 0 ? recyclerView.getAdapter().getItemCount() - 3
                    : recyclerView.getAdapter().getItemCount() / 3 * 3) - 1;
            // Example: 7 items give 7 / 3 * 3 - 1 = 5, so position 6, alone in the last row, gets
            // no bottom offset; 6 items give 6 - 3 - 1 = 2, so positions 3 to 5 get none.
            if (recyclerView.getChildLayoutPosition(view) > i) {
                rect.bottom = 0;
            } else {
                rect.bottom = this.rightSpacing;
            }
        }
    }

    /**
     * Logs a click on the expand toggle with the group type and click_type (1 or 2, as chosen in
     * onClick) under a fixed event id, passing the movie_cinema_cid_new string resource as the
     * last argument.
     */
    private void reportClick(String str, int i) {
        Object[] objArr = {str, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3886216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3886216);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_type", Integer.valueOf(i));
        hashMap.put("type", str);
        MovieStatistics.logClick(getContext(), "b_movie_wzhpe3sp_mc", hashMap, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Logs a tag toggle with the option's code as id, its name and the group type, under a
     * separate event id.
     */
    private void reportSelectionEvent(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5518408)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5518408);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", str);
        hashMap.put("name", str2);
        hashMap.put("type", str3);
        MovieStatistics.logClick(getContext(), "b_movie_5k26hslj_mc", hashMap, getContext().getString(R.string.movie_cinema_cid_new));
    }
}
