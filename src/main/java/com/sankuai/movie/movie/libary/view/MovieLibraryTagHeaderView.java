/*
 * Builds a vertical header of horizontally scrolling tag rows (type, area, time and hot) from a
 * MovieTagListBean, keeps one list of selected tags per category, and moves the header between an
 * inline wrapper and a separate host container. setFilter or setData fixes the starting selection,
 * and buildRows then rebuilds the rows, attaches a detail text view to the host container and
 * installs a touch listener. Tag clicks update the matching selection list, notify the
 * HeaderViewListener and restyle every tag. Scroll gestures reach updateDetailVisibility, which
 * shows or hides the detail view and collapses the header. expand, collapse and
 * updateDetailVisibility rely on createWrapper and buildRows having run first.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MovieLibraryTagHeaderView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout wrapper;
    public TextView detailView;
    /**
     * Pending tag ids from setFilter, read by the next setData that gets a non-null bean and then
     * reset to null, so each filter applies once.
     */
    public String typeTagId;
    public String areaTagId;
    public String timeTagId;
    public int rowHeight;
    public int tagMinWidth;
    public int tagHeight;
    public int rowPaddingLeft;
    public int rowPaddingRight;
    /**
     * Starts as 15 and is turned into pixels in the constructor; used by isOffScreen and as the
     * extra height given to the wrapper.
     */
    public int bottomOffset;
    public ViewGroup hostContainer;
    /**
     * Shared by expand and collapse, so the header gets the same match-width, wrap-height params
     * in either parent.
     */
    public ViewGroup.LayoutParams matchWidthParams;
    public TagIdComparator tagComparator;
    public HeaderViewListener headerViewListener;
    public MovieTagListBean tagListBean;
    /**
     * Selections per category; tags with type code 2 go here, 1 to areas, 3 to times and 4 to
     * hots. In single-select mode each holds at most one tag.
     */
    public List<MovieTagBean> selectedTypes;
    public List<MovieTagBean> selectedAreas;
    public List<MovieTagBean> selectedTimes;
    public List<MovieTagBean> selectedHots;
    /**
     * Horizontal tag rows in build order; refreshSelection walks them to restyle tags after a
     * click.
     */
    public List<LinearLayout> rowLayouts;
    /**
     * True while the header sits in hostContainer (after expand) rather than in the wrapper.
     */
    public boolean isExpanded;
    public boolean isMultiSelect;
    public GestureDetector gestureDetector;

    /**
     * Static accessor used by the layout listener in createWrapper to reach the wrapper field.
     */
    public static LinearLayout getWrapper(MovieLibraryTagHeaderView view) {
        return view.wrapper;
    }

    /**
     * Untyped entry point; the argument must be a MovieTagListBean or null, or the cast throws
     * ClassCastException.
     */
    public void setData(Object o) {
        setData((MovieTagListBean) o);
    }

    public MovieLibraryTagHeaderView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered redirect for this method, accessDispatch handles
        // the call; in methods that return after it, the body below is skipped. Every method in
        // this class follows this pattern.
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "1af15dede1f1f573c9a15c8f86845b65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "1af15dede1f1f573c9a15c8f86845b65");
        }
    }

    public MovieLibraryTagHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "461231259f6a1b5cfd7a14fab64004b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "461231259f6a1b5cfd7a14fab64004b2");
        }
    }

    public MovieLibraryTagHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "77ad1acdc05dbf45467233ac90c618db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "77ad1acdc05dbf45467233ac90c618db");
            return;
        }
        // Default sizes in dp; addTagRow uses the same numbers as literals.
        this.rowHeight = 45;
        this.tagMinWidth = 60;
        this.tagHeight = 27;
        this.rowPaddingLeft = 7;
        this.rowPaddingRight = 15;
        this.bottomOffset = 15;
        this.matchWidthParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.isMultiSelect = false;
        this.tagComparator = new TagIdComparator();
        this.selectedTypes = new ArrayList<>();
        this.selectedAreas = new ArrayList<>();
        this.selectedTimes = new ArrayList<>();
        this.selectedHots = new ArrayList<>();
        this.rowLayouts = new ArrayList();
        this.isExpanded = false;
        // Detector fed from handleTouch; each scroll it reports runs
        // updateDetailVisibility(false), which may hide the detail view or show it and collapse
        // the header.
        this.gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "6d609916dcfb83b6e3747989d07ed9a4", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "6d609916dcfb83b6e3747989d07ed9a4")).booleanValue();
                }
                MovieLibraryTagHeaderView.this.updateDetailVisibility(false);
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            }
        });
        setOrientation(LinearLayout.VERTICAL);
        // Converted once here, so bottomOffset holds pixels from now on; 15 dp at a density of 3
        // gives 45 px.
        this.bottomOffset = DimensionUtils.dpToPx((float) this.bottomOffset);
    }

    /**
     * Feeds every event to the gesture detector and returns false, so the touched container still
     * handles the event itself.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "5359af4330a038277da0e55b3273b232", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "5359af4330a038277da0e55b3273b232")).booleanValue();
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    /**
     * Resets all four selections, then preselects from the pending ids: the first type, area and
     * time tag whose id equals the pending id, and the first hot tag marked isAll. It builds no
     * views; buildRows has to run to show the result.
     */
    public void setData(MovieTagListBean movieTagListBean) {
        Object[] objArr = {movieTagListBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "560db3ce601c24a478a088bcbd86ed17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "560db3ce601c24a478a088bcbd86ed17");
            return;
        }
        this.tagListBean = movieTagListBean;
        this.selectedTypes.clear();
        this.selectedAreas.clear();
        this.selectedTimes.clear();
        this.selectedHots.clear();
        // With a null bean the selections stay empty and the pending ids are kept for the next
        // call.
        if (this.tagListBean != null) {
            List<MovieTagBean> typeList = this.tagListBean.getTypeList();
            if (!CollectionUtils.isEmpty(typeList)) {
                Iterator<MovieTagBean> it = typeList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        MovieTagBean next = it.next();
                        // A null or unmatched pending id selects nothing here; addTagRow then
                        // falls back to the row's isAll tag, because that category's list is still
                        // empty.
                        if (next.getTagId().equals(this.typeTagId)) {
                            this.selectedTypes.add(next);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            List<MovieTagBean> areaList = this.tagListBean.getAreaList();
            if (!CollectionUtils.isEmpty(areaList)) {
                Iterator<MovieTagBean> it2 = areaList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        MovieTagBean next2 = it2.next();
                        if (next2.getTagId().equals(this.areaTagId)) {
                            this.selectedAreas.add(next2);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            List<MovieTagBean> timeList = this.tagListBean.getTimeList();
            if (!CollectionUtils.isEmpty(timeList)) {
                Iterator<MovieTagBean> it3 = timeList.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        MovieTagBean next3 = it3.next();
                        if (next3.getTagId().equals(this.timeTagId)) {
                            this.selectedTimes.add(next3);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            List<MovieTagBean> hotList = this.tagListBean.getHotList();
            if (!CollectionUtils.isEmpty(hotList)) {
                Iterator<MovieTagBean> it4 = hotList.iterator();
                while (true) {
                    if (it4.hasNext()) {
                        MovieTagBean next4 = it4.next();
                        if (next4.isAll()) {
                            this.selectedHots.add(next4);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Cleared only after a bean was consumed, so a later setData without setFilter keeps
            // no stale ids.
            this.typeTagId = null;
            this.areaTagId = null;
            this.timeTagId = null;
        }
    }

    /**
     * The first group receives the touch listener that drives scroll handling; the second becomes
     * hostContainer and holds the detail view. Does nothing until setData has supplied a bean.
     */
    public final void buildRows(ViewGroup viewGroup, ViewGroup viewGroup2) {
        Object[] objArr = {viewGroup, viewGroup2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "87987e18bca780125347bfe4faead7ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "87987e18bca780125347bfe4faead7ec");
        } else if (this.tagListBean != null) {
            // Clearing views and rowLayouts first lets buildRows run again without duplicating
            // rows. The selection lists are kept, so earlier clicks survive a rebuild.
            removeAllViews();
            this.rowLayouts.clear();
            // Rows appear in this fixed order; addTagRow skips empty or null lists, so a bean may
            // yield fewer than four rows.
            addTagRow(this.tagListBean.getTypeList());
            addTagRow(this.tagListBean.getAreaList());
            addTagRow(this.tagListBean.getTimeList());
            addTagRow(this.tagListBean.getHotList());
            attachDetailView(viewGroup2);
            // Replaces any touch listener the container had before.
            viewGroup.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        }
    }

    /**
     * Stores the three ids as pending and applies them at once through setData; call buildRows
     * afterwards to show the result.
     */
    public final void setFilter(String str, String str2, String str3, MovieTagListBean movieTagListBean) {
        Object[] objArr = {str, str2, str3, movieTagListBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "48970a61baff88d8d72ec6ebc529a8aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "48970a61baff88d8d72ec6ebc529a8aa");
            return;
        }
        this.typeTagId = str;
        this.areaTagId = str2;
        this.timeTagId = str3;
        setData(movieTagListBean);
    }

    /**
     * Builds one row: a HorizontalScrollView holding a horizontal LinearLayout with one TextView
     * per tag. Each TextView carries its MovieTagBean as its view tag and this view as its click
     * listener.
     */
    private void addTagRow(List<MovieTagBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "fce67001cd952831057662bc4263ed20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "fce67001cd952831057662bc4263ed20");
        } else if (!CollectionUtils.isEmpty(list)) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            this.rowLayouts.add(linearLayout);
            // Row padding is 7 dp on the left and 15 dp on the right.
            int a = DimensionUtils.dpToPx(7.0f);
            int a2 = DimensionUtils.dpToPx(15.0f);
            LayoutInflater from = LayoutInflater.from(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets a left margin of 15 - 7 = 8 dp, so the first tag starts 7 + 8 = 15 dp
            // from the row edge, matching the 15 dp right padding. One params object is shared by
            // every tag in the row.
            layoutParams.leftMargin = a2 - a;
            layoutParams.height = DimensionUtils.dpToPx(27.0f);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            Iterator<MovieTagBean> it = list.iterator();
            boolean z = false;
            while (it.hasNext()) {
                MovieTagBean next = it.next();
                TextView textView = (TextView) from.inflate(R.layout.view_movie_library_tag_text, null);
                textView.setText(next.getTagName());
                textView.setOnClickListener(this);
                textView.setTag(next);
                // An isAll tag becomes the default only when its category has no selection yet, so
                // a selection set in setData or by earlier clicks wins. Type codes outside 1 to 4
                // get no default.
                if (next.isAll()) {
                    if (next.getType() == 2 && this.selectedTypes.isEmpty()) {
                        this.selectedTypes.add(next);
                    } else if (next.getType() == 1 && this.selectedAreas.isEmpty()) {
                        this.selectedAreas.add(next);
                    } else if (next.getType() == 3 && this.selectedTimes.isEmpty()) {
                        this.selectedTimes.add(next);
                    } else if (next.getType() == 4 && this.selectedHots.isEmpty()) {
                        this.selectedHots.add(next);
                    }
                }
                // Styling comes after the default is added, so the isAll tag picked just now
                // already shows as selected.
                updateSelected(textView, next);
                // only the first selected tag of the row is scrolled into view
                if (!z && textView.isSelected()) {
                    scrollToTag(horizontalScrollView, textView);
                    z = true;
                }
                linearLayout.addView(textView, layoutParams);
            }
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Padding goes on the inner row, so it scrolls along with the tags.
            linearLayout.setPadding(a, 0, a2, 0);
            horizontalScrollView.addView(linearLayout, layoutParams2);
            // Each row is 45 dp high and fills the header width.
            addView(horizontalScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(45.0f)));
            // Passing this as the root attaches the inflated R.layout.line_one_px layout to the
            // header, so every row is followed by it.
            from.inflate(R.layout.line_one_px, (ViewGroup) this);
        }
    }

    /**
     * Scrolls the row so the given tag can be seen, once its position is known.
     */
    private void scrollToTag(HorizontalScrollView horizontalScrollView, TextView textView) {
        Object[] objArr = {horizontalScrollView, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "a1ec49f2c451232e1ce8a7a53fd1992f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "a1ec49f2c451232e1ce8a7a53fd1992f");
        } else {
            // Coordinates are zero before layout, so the check waits for the tag's first global
            // layout; the listener removes itself, so it runs only once.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGlobalLayout() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "215583f1fa881fa26efcea6aefb80d1c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "215583f1fa881fa26efcea6aefb80d1c");
                    } else {
                        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int left = textView.getLeft();
                        int width = textView.getWidth();
                        // Scrolls only when the tag's right edge lies past the header's width,
                        // then puts the tag's left edge half a header width from the visible
                        // start. With a 1080 px header, a tag at left 1200 and width 150 ends at
                        // 1350 > 1080, so the row scrolls to 1200 - 540 = 660 and the tag starts
                        // mid-screen.
                        if (left + width > MovieLibraryTagHeaderView.this.getWidth()) {
                            horizontalScrollView.scrollTo(textView.getLeft() - (MovieLibraryTagHeaderView.this.getWidth() / 2), 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * A tag shows as selected when any of the four lists contains its bean, judged by each list's
     * contains check.
     */
    private void updateSelected(TextView textView, MovieTagBean movieTagBean) {
        Object[] objArr = {textView, movieTagBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "3bf29346d40834adbc2880c50d759401", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "3bf29346d40834adbc2880c50d759401");
        } else if (this.selectedTypes.contains(movieTagBean) || this.selectedAreas.contains(movieTagBean) || this.selectedTimes.contains(movieTagBean) || this.selectedHots.contains(movieTagBean)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    private void refreshSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "570c6056f79f3f7f72323f7d8f927acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "570c6056f79f3f7f72323f7d8f927acd");
            return;
        }
        // Every child of a row is a TextView carrying a MovieTagBean, since addTagRow adds nothing
        // else, so these casts hold.
        for (LinearLayout next : this.rowLayouts) {
            for (int i = 0; i < next.getChildCount(); i++) {
                TextView textView = (TextView) next.getChildAt(i);
                updateSelected(textView, (MovieTagBean) textView.getTag());
            }
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "3d5314b4034401f48285f3e823de4ea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "3d5314b4034401f48285f3e823de4ea4");
            return;
        }
        // Tag views land in the first case only if their inflated layout gives them the id
        // R.id.tag; the detail view must have R.id.tag_detail.
        switch (view.getId()) {
            case R.id.tag:
                MovieTagBean movieTagBean = (MovieTagBean) view.getTag();
                List<MovieTagBean> list = null;
                if (movieTagBean.getType() == 1) {
                    list = this.selectedAreas;
                } else if (movieTagBean.getType() == 2) {
                    list = this.selectedTypes;
                } else if (movieTagBean.getType() == 3) {
                    list = this.selectedTimes;
                } else if (movieTagBean.getType() == 4) {
                    list = this.selectedHots;
                }
                // Tapping the tag that is already the only selection does nothing and does not
                // notify the listener, so a category can never be left empty by a tap. The check
                // compares by identity.
                if (list.size() != 1 || list.get(0) != movieTagBean) {
                    // Multi-select example: [All] plus a tap on A gives [All, A], and
                    // removeAllOption drops All, leaving [A]. A tap on B gives [A, B]; tapping B
                    // again gives [A]; tapping All resets the list to [All].
                    if (this.isMultiSelect) {
                        if (movieTagBean.isAll()) {
                            list.clear();
                            list.add(movieTagBean);
                        } else if (list.contains(movieTagBean)) {
                            list.remove(movieTagBean);
                        } else {
                            list.add(movieTagBean);
                        }
                        removeAllOption(list);
                    } else {
                        // Single-select replaces the category's selection with the tapped tag.
                        list.clear();
                        list.add(movieTagBean);
                    }
                    // The listener gets the tapped tag's name and type code even when that tap
                    // removed it from a multi-select list.
                    if (this.headerViewListener != null) {
                        this.headerViewListener.onTagSelected(movieTagBean.getTagName(), movieTagBean.getType());
                    }
                    // Restyles all rows, since one tap can deselect other tags in the same row.
                    refreshSelection();
                    return;
                }
                return;
            // Tapping the detail view moves the header into the host container.
            case R.id.tag_detail:
                expand();
                return;
            default:
                return;
        }
    }

    /**
     * Drops the first isAll tag, but only when the list holds more than one entry, so a list
     * holding just [All] stays as it is. At most one entry is removed.
     */
    private void removeAllOption(List<MovieTagBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "f93794f2b700fcb9388ec58e9a1ed264", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "f93794f2b700fcb9388ec58e9a1ed264");
            return;
        }
        // Size is read before the scan, and the removal happens after the loop ends, so the
        // iterator never sees a change.
        int size = list.size();
        Iterator<MovieTagBean> it = list.iterator();
        MovieTagBean movieTagBean = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MovieTagBean next = it.next();
            if (next.isAll() && size > 1) {
                movieTagBean = next;
                break;
            }
        }
        if (movieTagBean != null) {
            list.remove(movieTagBean);
        }
    }

    /**
     * Sorts the live selection in place by numeric tag id and returns that same list, so callers
     * see, and can change, the view's own state.
     */
    public List<MovieTagBean> getSelectedAreaBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "b82966431b2773f3829887ac6641eb14", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "b82966431b2773f3829887ac6641eb14");
        }
        Collections.sort(this.selectedAreas, this.tagComparator);
        return this.selectedAreas;
    }

    public List<MovieTagBean> getSelectedTypeBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "30423f86f55488a010d36bdfc74e5cec", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "30423f86f55488a010d36bdfc74e5cec");
        }
        Collections.sort(this.selectedTypes, this.tagComparator);
        return this.selectedTypes;
    }

    public List<MovieTagBean> getSelectedTimeBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "4d843cfb98d6f6bbb90fba794d60d0ab", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "4d843cfb98d6f6bbb90fba794d60d0ab");
        }
        Collections.sort(this.selectedTimes, this.tagComparator);
        return this.selectedTimes;
    }

    public List<MovieTagBean> getSelectedHotBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "8f9601f88880192529dd27272a70e1b9", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "8f9601f88880192529dd27272a70e1b9");
        }
        Collections.sort(this.selectedHots, this.tagComparator);
        return this.selectedHots;
    }

    /**
     * Uses getBottom, which is relative to the parent: the result is true while the header's
     * bottom edge lies more than bottomOffset below the parent's top, and false otherwise.
     */
    private boolean isOffScreen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "bc239f338f2a01c2fd13f4071f4b6ea7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "bc239f338f2a01c2fd13f4071f4b6ea7")).booleanValue();
        }
        if (getBottom() - this.bottomOffset <= 0) {
            return false;
        }
        return true;
    }

    public void setIsMutil(boolean z) {
        this.isMultiSelect = z;
    }

    /**
     * Clearing the animation first stops a running entry animation from carrying on after the view
     * is hidden.
     */
    private void hideDetail() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "4030b1108bce668566d9ac525a240b72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "4030b1108bce668566d9ac525a240b72");
        } else if (this.detailView != null) {
            this.detailView.clearAnimation();
            this.detailView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the header is expanded. The entry animation plays only on a change from
     * not visible to visible, so repeated calls while scrolling don't restart it.
     */
    private void showDetail() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "97fc1dcce5076223b4a2b3664fea6728", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "97fc1dcce5076223b4a2b3664fea6728");
        } else if (!this.isExpanded && this.detailView != null) {
            if (this.detailView.getVisibility() != View.VISIBLE) {
                this.detailView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tag_detail_in));
            }
            this.detailView.setVisibility(View.VISIBLE);
        }
    }

    // moves this header out of the wrapper into the host container
    public final void expand() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "82c83d25e02d9956b53401920373d618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "82c83d25e02d9956b53401920373d618");
            return;
        }
        // The detail view is hidden even when the header is already expanded; the flag guard below
        // makes a repeat call otherwise a no-op.
        hideDetail();
        if (!this.isExpanded) {
            // removeViewInLayout detaches the header without asking for a layout pass itself; the
            // addView that follows requests one. Requires createWrapper and buildRows to have set
            // wrapper and hostContainer.
            this.wrapper.removeViewInLayout(this);
            this.hostContainer.addView(this, this.matchWidthParams);
            setBackgroundResource(R.color.white);
            this.isExpanded = true;
        }
    }

    // puts this header back at the top of the wrapper
    public final void collapse() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "6bd48a68c313e848e9b6cc355836b468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "6bd48a68c313e848e9b6cc355836b468");
        } else if (this.isExpanded) {
            this.hostContainer.removeViewInLayout(this);
            // Index 0 puts the header back above the R.layout.movie_search_line layout that
            // createWrapper added to the wrapper.
            this.wrapper.addView(this, 0, this.matchWidthParams);
            setBackgroundResource(android.R.color.transparent);
            this.isExpanded = false;
        }
    }

    /**
     * Creates a vertical, bottom-gravity wrapper holding this header followed by the
     * R.layout.movie_search_line layout, and returns it for the caller to place.
     */
    public final LinearLayout createWrapper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "a6e1d73c7775588f32e5333d1a8cb611", 4611686018427387904L)) {
            return (LinearLayout) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "a6e1d73c7775588f32e5333d1a8cb611");
        }
        this.wrapper = new LinearLayout(getContext());
        this.wrapper.setGravity(Gravity.BOTTOM);
        this.wrapper.setOrientation(LinearLayout.VERTICAL);
        // After the header's first layout, the wrapper height is fixed at header height plus
        // bottomOffset, e.g. 200 + 45 = 245 px. That fixed height stays in place while expand has
        // moved the header out.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "ca8d5784bd28c1e7e7adff1e3acb728e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "ca8d5784bd28c1e7e7adff1e3acb728e");
                    return;
                }
                MovieLibraryTagHeaderView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = MovieLibraryTagHeaderView.getWrapper(MovieLibraryTagHeaderView.this).getLayoutParams();
                // Params exist only once the caller has added the wrapper to a parent; if that has
                // not happened by the first layout, no height is set, since the listener is
                // already removed.
                if (layoutParams != null) {
                    layoutParams.height = MovieLibraryTagHeaderView.this.getHeight() + MovieLibraryTagHeaderView.this.bottomOffset;
                    MovieLibraryTagHeaderView.getWrapper(MovieLibraryTagHeaderView.this).setLayoutParams(layoutParams);
                }
            }
        });
        this.wrapper.addView(this);
        LayoutInflater.from(getContext()).inflate(R.layout.movie_search_line, this.wrapper);
        return this.wrapper;
    }

    /**
     * Replaces any previous detail view, records the host container, and adds a fresh hidden 37 dp
     * detail view whose clicks go to onClick.
     */
    private void attachDetailView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "3de0089d09d69157f76184601e128e71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "3de0089d09d69157f76184601e128e71");
            return;
        }
        // Detaches the old detail view so that repeated buildRows calls leave only one in the host
        // container.
        if (this.detailView != null && this.detailView.getParent() != null) {
            ((ViewGroup) this.detailView.getParent()).removeView(this.detailView);
        }
        this.hostContainer = viewGroup;
        this.detailView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_movie_library_tag_detail_text, null);
        this.hostContainer.addView(this.detailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(37.0f)));
        this.detailView.setVisibility(View.GONE);
        this.detailView.setOnClickListener(this);
        // Called after the new detail view is in place, so the listener can already use it, for
        // example through setTagText.
        if (this.headerViewListener != null) {
            this.headerViewListener.onDetailAttached();
        }
    }

    /**
     * Needs both the wrapper and the host container, or it does nothing. With the wrapper attached
     * and isOffScreen true, the detail view is hidden; otherwise the detail view is shown, and
     * with a false argument, as from scroll gestures, the header is also collapsed.
     */
    public final void updateDetailVisibility(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "c945844547393df4959f2b831b5c05e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "c945844547393df4959f2b831b5c05e4");
        } else if (this.wrapper != null && this.hostContainer != null) {
            boolean z2 = true;
            if (this.wrapper.getParent() == null || !isOffScreen()) {
                z2 = false;
            }
            if (z2) {
                hideDetail();
            } else if (z) {
                showDetail();
            } else {
                showDetail();
                collapse();
            }
        }
    }

    /**
     * Requires a detail view, so buildRows must have run, or detailView is still null.
     */
    public void setTagText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "33354adac806ab135bd74338f7a18e9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "33354adac806ab135bd74338f7a18e9e");
            return;
        }
        this.detailView.setText(str);
    }

    public void setHeaderViewListener(HeaderViewListener headerViewListener2) {
        this.headerViewListener = headerViewListener2;
    }

    /**
     * Orders tags by their ids read as decimal integers; an id that is not such a string makes
     * Integer.parseInt throw NumberFormatException.
     */
    static final class TagIdComparator implements Comparator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TagIdComparator() {
        }

        private int compareTagId(MovieTagBean movieTagBean, MovieTagBean movieTagBean2) {
            Object[] objArr = {movieTagBean, movieTagBean2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "ffe09e5cab7300d64e501fdce03b1ce1", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "ffe09e5cab7300d64e501fdce03b1ce1")).intValue() : Integer.parseInt(movieTagBean.getTagId()) - Integer.parseInt(movieTagBean2.getTagId());
        }

        @Override
        public final int compare(Object obj, Object obj2) {
            return compareTagId((MovieTagBean) obj, (MovieTagBean) obj2);
        }
    }

    /**
     * Callbacks for the host: onDetailAttached after each new detail view, and onTagSelected with
     * the tag name and its type code (1 to 4) on each effective tap.
     */
    public interface HeaderViewListener {
        void onDetailAttached();

        void onTagSelected(String str, int i);
    }
}
