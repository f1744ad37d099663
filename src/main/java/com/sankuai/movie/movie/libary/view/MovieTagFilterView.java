/*
 * Builds a vertical stack of horizontally scrolling tag rows for four categories (area, type, time
 * and hot, told apart by tag type 1 to 4), keeps one selection list per category, and can move
 * itself between a wrapper layout and a separate container. setFilter or setData stores the tag
 * list and preselects tags by id; render then builds one row per non-empty category, selects each
 * category's "all" tag where nothing was preselected, and adds a hidden detail text to the second
 * container. Clicks rewrite the matching selection list, notify the HeaderViewListener and refresh
 * every row. createWrapperLayout must run before updateDetailVisibility or enterDetailMode, which
 * swap the view's parent and show or hide the detail text on scroll gestures over the first
 * container passed to render.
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

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MovieTagFilterView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last list passed to setData; render draws nothing while it is null.
     */
    public MovieTagListBean tagListData;
    /**
     * Selected tags per category; the lists are shared with callers through the getSelected
     * methods, which return these same instances.
     */
    public List<MovieTagBean> typeSelected;
    public List<MovieTagBean> areaSelected;
    public List<MovieTagBean> timeSelected;
    public List<MovieTagBean> hotSelected;
    public boolean multiSelect;
    public TextView detailText;
    public ViewGroup parentContainer;
    /**
     * One horizontal row per rendered category, in render order; refreshSelection walks their
     * children, which are all tag TextViews carrying their MovieTagBean as the view tag.
     */
    public List<LinearLayout> rowLayouts;
    /**
     * True while this view sits in parentContainer instead of wrapperLayout; enterDetailMode and
     * exitDetailMode each act only from the opposite state.
     */
    public boolean inDetailMode;
    public ViewGroup.LayoutParams defaultParams;
    public LinearLayout wrapperLayout;
    /**
     * Starts as 15 and is turned into pixels in the constructor, so after construction it holds
     * 15dp in pixels.
     */
    public int bottomOffset;
    public HeaderViewListener headerListener;
    public TagComparator comparator;
    public GestureDetector gestureDetector;
    /**
     * Tag ids waiting to be preselected by the next setData call, which resets them to null after
     * use.
     */
    public String typeTagId;
    public String areaTagId;
    public String timeTagId;

    public interface HeaderViewListener {
        void onTagSelected(String str, int i);

        void onDetailAttached();
    }

    /**
     * Orders tags by their tag id parsed as an int, so ids must be numeric or sorting throws
     * NumberFormatException; for example ids "10" and "9" sort as 9 then 10, not in string order.
     */
    static final class TagComparator implements Serializable, Comparator<MovieTagBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TagComparator() {
        }

        private int compareByTagId(MovieTagBean movieTagBean, MovieTagBean movieTagBean2) {
            // When a redirect is installed and PatchProxy supports this call, the result comes
            // from PatchProxy and the body below is skipped; the same guard opens the other
            // methods here.
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieTagBean, movieTagBean2}, this, changeQuickRedirect, 11645057)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{movieTagBean, movieTagBean2}, this, changeQuickRedirect, 11645057)).intValue();
            }
            return Integer.parseInt(movieTagBean.getTagId()) - Integer.parseInt(movieTagBean2.getTagId());
        }

        @Override
        public final int compare(MovieTagBean movieTagBean, MovieTagBean movieTagBean2) {
            return compareByTagId(movieTagBean, movieTagBean2);
        }
    }

    /**
     * Static accessors let the anonymous layout listener and TagTouchListener reach this view's
     * private state.
     */
    public static LinearLayout getWrapperLayout(MovieTagFilterView movieTagFilterView) {
        return movieTagFilterView.wrapperLayout;
    }

    public static boolean dispatchTouch(MovieTagFilterView movieTagFilterView, View view, MotionEvent motionEvent) {
        return movieTagFilterView.handleTouch(view, motionEvent);
    }

    public MovieTagFilterView(Context context) {
        this(context, (AttributeSet) null);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13848577)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13848577);
        }
    }

    private MovieTagFilterView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 12281893)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 12281893);
    }

    private MovieTagFilterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 3268393)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 3268393);
            return;
        }
        // Everything below is skipped when the constructor call is dispatched through PatchProxy,
        // leaving the lists and detector unset.
        this.bottomOffset = 15;
        this.defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.multiSelect = false;
        this.comparator = new TagComparator();
        this.typeSelected = new ArrayList();
        this.areaSelected = new ArrayList();
        this.timeSelected = new ArrayList();
        this.hotSelected = new ArrayList();
        this.rowLayouts = new ArrayList();
        this.inDetailMode = false;
        // Any scroll gesture seen by the detector calls updateDetailVisibility(false), which hides
        // or shows the detail text and can pull the view out of detail mode.
        this.gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                MovieTagFilterView.this.updateDetailVisibility(false);
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            }
        });
        setOrientation(LinearLayout.VERTICAL);
        this.bottomOffset = DimensionUtils.dpToPx(this.bottomOffset);
    }

    /**
     * Untyped entry point; any argument that is not a MovieTagListBean or null throws
     * ClassCastException.
     */
    public final void setData(Object obj) {
        setData((MovieTagListBean) obj);
    }

    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, 1428063)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, 1428063)).booleanValue();
        }
        // Feeds the gesture detector and returns false, so the touched view still receives and
        // handles the event itself.
        this.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    public final void setFilter(String str, String str2, String str3, MovieTagListBean movieTagListBean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str, str2, str3, movieTagListBean}, this, changeQuickRedirect, 10467788)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, str3, movieTagListBean}, this, changeQuickRedirect, 10467788);
            return;
        }
        this.typeTagId = str;
        this.areaTagId = str2;
        this.timeTagId = str3;
        // setData reads the three ids just stored and then clears them, so they apply only to this
        // one call.
        setData(movieTagListBean);
    }

    public final void setData(MovieTagListBean movieTagListBean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieTagListBean}, this, changeQuickRedirect, 3059003)) {
            PatchProxy.accessDispatch(new Object[]{movieTagListBean}, this, changeQuickRedirect, 3059003);
            return;
        }
        // Clearing all four lists first means a new list never keeps an old selection; with a null
        // list they stay empty and nothing more happens.
        this.tagListData = movieTagListBean;
        this.typeSelected.clear();
        this.areaSelected.clear();
        this.timeSelected.clear();
        this.hotSelected.clear();
        if (this.tagListData == null) {
            return;
        }
        List<MovieTagBean> typeList = this.tagListData.getTypeList();
        if (!CollectionUtils2.isEmpty(typeList)) {
            Iterator<MovieTagBean> it = typeList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MovieTagBean next = it.next();
                // At most one tag per category is preselected, the first whose id equals the
                // stored id; a null stored id never matches, so the category stays empty and
                // render later falls back to its "all" tag.
                if (next.getTagId().equals(this.typeTagId)) {
                    this.typeSelected.add(next);
                    break;
                }
            }
        }
        List<MovieTagBean> areaList = this.tagListData.getAreaList();
        if (!CollectionUtils2.isEmpty(areaList)) {
            Iterator<MovieTagBean> it2 = areaList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                MovieTagBean next2 = it2.next();
                if (next2.getTagId().equals(this.areaTagId)) {
                    this.areaSelected.add(next2);
                    break;
                }
            }
        }
        List<MovieTagBean> timeList = this.tagListData.getTimeList();
        if (!CollectionUtils2.isEmpty(timeList)) {
            Iterator<MovieTagBean> it3 = timeList.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                MovieTagBean next3 = it3.next();
                if (next3.getTagId().equals(this.timeTagId)) {
                    this.timeSelected.add(next3);
                    break;
                }
            }
        }
        List<MovieTagBean> hotList = this.tagListData.getHotList();
        if (!CollectionUtils2.isEmpty(hotList)) {
            Iterator<MovieTagBean> it4 = hotList.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                MovieTagBean next4 = it4.next();
                // The hot category is never preselected by id; it takes the first tag flagged as
                // "all", if any.
                if (next4.isAll()) {
                    this.hotSelected.add(next4);
                    break;
                }
            }
        }
        this.typeTagId = null;
        this.areaTagId = null;
        this.timeTagId = null;
    }

    /**
     * The first container receives the touch listener that drives the scroll detector; the second
     * receives the detail text. Rows are rebuilt, but the selection lists are kept, so a repeated
     * render shows the same selection.
     */
    public final void render(ViewGroup viewGroup, ViewGroup viewGroup2) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{viewGroup, viewGroup2}, this, changeQuickRedirect, 13950913)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, viewGroup2}, this, changeQuickRedirect, 13950913);
            return;
        }
        if (this.tagListData == null) {
            return;
        }
        // Clearing rowLayouts along with the child views stops refreshSelection from touching rows
        // that were dropped.
        removeAllViews();
        this.rowLayouts.clear();
        addTagRow(this.tagListData.getTypeList());
        addTagRow(this.tagListData.getAreaList());
        addTagRow(this.tagListData.getTimeList());
        addTagRow(this.tagListData.getHotList());
        addDetailText(viewGroup2);
        viewGroup.setOnTouchListener(new TagTouchListener(this));
    }

    /**
     * Requires render to have run first, since detailText is created there.
     */
    public final void setTagText(String str) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 6873609)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 6873609);
        } else {
            this.detailText.setText(str);
        }
    }

    private void addDetailText(ViewGroup viewGroup) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, 13271436)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, 13271436);
            return;
        }
        this.parentContainer = viewGroup;
        // Each render inflates and adds a new detail text to the container; detailText and
        // parentContainer then point at the newest one.
        this.detailText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_movie_library_tag_detail_text, (ViewGroup) null);
        this.parentContainer.addView(this.detailText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(37.0f)));
        this.detailText.setVisibility(View.GONE);
        this.detailText.setOnClickListener(this);
        if (this.headerListener != null) {
            this.headerListener.onDetailAttached();
        }
    }

    /**
     * Rows are added to this view in call order, each followed by a one-pixel divider line; an
     * empty or null list adds neither row nor divider.
     */
    private void addTagRow(List<MovieTagBean> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 16355346)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 16355346);
            return;
        }
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.rowLayouts.add(linearLayout);
        int dpToPx = DimensionUtils.dpToPx(7.0f);
        int dpToPx2 = DimensionUtils.dpToPx(15.0f);
        LayoutInflater from = LayoutInflater.from(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves an 8dp gap before each tag; with the row's 7dp left padding set below, the first
        // tag starts 15dp from the edge, and the 15dp right padding matches it at the end.
        layoutParams.leftMargin = dpToPx2 - dpToPx;
        layoutParams.height = DimensionUtils.dpToPx(27.0f);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        boolean z = false;
        for (MovieTagBean movieTagBean : list) {
            TextView textView = (TextView) from.inflate(R.layout.view_movie_library_tag_text, (ViewGroup) null);
            textView.setText(movieTagBean.getTagName());
            textView.setOnClickListener(this);
            textView.setTag(movieTagBean);
            // Fills an empty category with its "all" tag so each rendered category shows a
            // selection; a category that already has a tag from setData or an earlier click keeps
            // it.
            if (movieTagBean.isAll()) {
                if (movieTagBean.getType() == 2 && this.typeSelected.isEmpty()) {
                    this.typeSelected.add(movieTagBean);
                } else if (movieTagBean.getType() == 1 && this.areaSelected.isEmpty()) {
                    this.areaSelected.add(movieTagBean);
                } else if (movieTagBean.getType() == 3 && this.timeSelected.isEmpty()) {
                    this.timeSelected.add(movieTagBean);
                } else if (movieTagBean.getType() == 4 && this.hotSelected.isEmpty()) {
                    this.hotSelected.add(movieTagBean);
                }
            }
            updateSelectedState(textView, movieTagBean);
            // Only the first selected tag in a row is scrolled into view.
            if (!z && textView.isSelected()) {
                scrollToTag(horizontalScrollView, textView);
                z = true;
            }
            linearLayout.addView(textView, layoutParams);
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(dpToPx, 0, dpToPx2, 0);
        horizontalScrollView.addView(linearLayout, layoutParams2);
        addView(horizontalScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(45.0f)));
        from.inflate(R.layout.line_one_px, this);
    }

    /**
     * Waits for the first layout pass so positions are known, then removes itself so it runs once.
     * If the tag's right edge passes this view's width, the row scrolls so the tag's left edge
     * sits at mid-width: with width 1080, left 1500 and tag width 200, 1700 > 1080, so it scrolls
     * to 960 and the tag starts at 540.
     */
    private void scrollToTag(final HorizontalScrollView horizontalScrollView, final TextView textView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{horizontalScrollView, textView}, this, changeQuickRedirect, 12387566)) {
            PatchProxy.accessDispatch(new Object[]{horizontalScrollView, textView}, this, changeQuickRedirect, 12387566);
        } else {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (textView.getLeft() + textView.getWidth() > MovieTagFilterView.this.getWidth()) {
                        horizontalScrollView.scrollTo(textView.getLeft() - (MovieTagFilterView.this.getWidth() / 2), 0);
                    }
                }
            });
        }
    }

    private void updateSelectedState(TextView textView, MovieTagBean movieTagBean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{textView, movieTagBean}, this, changeQuickRedirect, 8903187)) {
            PatchProxy.accessDispatch(new Object[]{textView, movieTagBean}, this, changeQuickRedirect, 8903187);
        } else {
            // A tag is drawn selected when it is in any of the four lists; contains uses
            // MovieTagBean.equals.
            textView.setSelected(this.typeSelected.contains(movieTagBean) || this.areaSelected.contains(movieTagBean) || this.timeSelected.contains(movieTagBean) || this.hotSelected.contains(movieTagBean));
        }
    }

    private void refreshSelection() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2440799)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2440799);
            return;
        }
        // Redraws every tag in every row after a click, since one click can deselect tags other
        // than the one clicked.
        for (LinearLayout linearLayout : this.rowLayouts) {
            int childCount = linearLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView textView = (TextView) linearLayout.getChildAt(i);
                updateSelectedState(textView, (MovieTagBean) textView.getTag());
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12572391)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12572391);
            return;
        }
        // Tag views and the detail text share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.tag:
                MovieTagBean movieTagBean = (MovieTagBean) view.getTag();
                List<MovieTagBean> list = null;
                if (movieTagBean.getType() == 1) {
                    list = this.areaSelected;
                } else if (movieTagBean.getType() == 2) {
                    list = this.typeSelected;
                } else if (movieTagBean.getType() == 3) {
                    list = this.timeSelected;
                } else if (movieTagBean.getType() == 4) {
                    list = this.hotSelected;
                }
                // Clicking the only selected tag of a category does nothing, so a category can
                // never be left with no selection; the check compares by identity.
                if (list != null && (list.size() != 1 || list.get(0) != movieTagBean)) {
                    if (this.multiSelect) {
                        // In multi-select, the "all" tag replaces the whole selection and any
                        // other tag toggles. For example, [all] plus a click on tag A gives [all,
                        // A], and removeAllOption then leaves [A].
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
                        // In single select the clicked tag replaces the previous one.
                        list.clear();
                        list.add(movieTagBean);
                    }
                    // The listener is called before the rows are redrawn, with the tag's name and
                    // its type 1 to 4.
                    if (this.headerListener != null) {
                        this.headerListener.onTagSelected(movieTagBean.getTagName(), movieTagBean.getType());
                    }
                    refreshSelection();
                    return;
                }
                return;
            case R.id.tag_detail:
                enterDetailMode();
                return;
            default:
                return;
        }
    }

    // Drops the "all" tag when other tags are selected together with it.
    private void removeAllOption(List<MovieTagBean> list) {
        // Only the first "all" tag found is removed, and only when the list holds more than one
        // tag, so a list of just [all] is left as it is.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 12695889)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 12695889);
            return;
        }
        int size = list.size();
        MovieTagBean movieTagBean = null;
        Iterator<MovieTagBean> it = list.iterator();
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

    public final List<MovieTagBean> getSelectedTypeBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2134356)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2134356);
        }
        // Sorts the live list in place by numeric tag id before returning it, so the stored order
        // changes too and later edits by the caller change this view's selection.
        Collections.sort(this.typeSelected, this.comparator);
        return this.typeSelected;
    }

    public final List<MovieTagBean> getSelectedAreaBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3846625)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3846625);
        }
        Collections.sort(this.areaSelected, this.comparator);
        return this.areaSelected;
    }

    public final List<MovieTagBean> getSelectedTimeBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16026502)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16026502);
        }
        Collections.sort(this.timeSelected, this.comparator);
        return this.timeSelected;
    }

    public final List<MovieTagBean> getSelectedHotBean() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10898214)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10898214);
        }
        Collections.sort(this.hotSelected, this.comparator);
        return this.hotSelected;
    }

    private boolean isOverflowing() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4272235)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4272235)).booleanValue();
        }
        // True when this view's bottom edge lies more than bottomOffset pixels below the top of
        // its parent.
        return getBottom() - this.bottomOffset > 0;
    }

    public final void updateDetailVisibility(boolean z) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6085295)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6085295);
        } else if (this.wrapperLayout == null || this.parentContainer == null) {
        } else {
            // Requires both createWrapperLayout and render to have run; until then the call does
            // nothing. While the view sits in the wrapper and its bottom passes the offset, the
            // detail text is hidden; otherwise it is shown, and with false the view also leaves
            // detail mode.
            if ((this.wrapperLayout.getParent() == null || !isOverflowing()) ? false : true) {
                hideDetail();
            } else if (z) {
                showDetail();
            } else {
                // showDetail does nothing while in detail mode, so when false arrives in detail
                // mode the view moves back to the wrapper but the detail text stays hidden until a
                // later call.
                showDetail();
                exitDetailMode();
            }
        }
    }

    private void showDetail() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2317998)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2317998);
        } else if (this.inDetailMode || this.detailText == null) {
        } else {
            // The slide-in animation plays only when the text was not already visible, so repeated
            // calls during a scroll do not restart it.
            if (this.detailText.getVisibility() != View.VISIBLE) {
                this.detailText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tag_detail_in));
            }
            this.detailText.setVisibility(View.VISIBLE);
        }
    }

    private void hideDetail() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2550045)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2550045);
        } else if (this.detailText == null) {
        } else {
            // Clearing the animation first stops a running slide-in from continuing on a view that
            // is now gone.
            this.detailText.clearAnimation();
            this.detailText.setVisibility(View.GONE);
        }
    }

    public final void enterDetailMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3669052)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3669052);
            return;
        }
        // The detail text is hidden even when already in detail mode.
        hideDetail();
        if (this.inDetailMode) {
            return;
        }
        // Moves this view from the wrapper into the container that holds the detail text and gives
        // it a white background; wrapperLayout must exist, so createWrapperLayout has to run
        // before this.
        this.wrapperLayout.removeViewInLayout(this);
        this.parentContainer.addView(this, this.defaultParams);
        setBackgroundResource(R.color.white);
        this.inDetailMode = true;
    }

    public final void exitDetailMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8544838)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8544838);
        } else if (!this.inDetailMode) {
        } else {
            this.parentContainer.removeViewInLayout(this);
            // Index 0 puts the view back above the divider line that createWrapperLayout added to
            // the wrapper.
            this.wrapperLayout.addView(this, 0, this.defaultParams);
            setBackgroundResource(android.R.color.transparent);
            this.inDetailMode = false;
        }
    }

    public final LinearLayout createWrapperLayout() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9700580)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9700580);
        }
        // Each call builds a new wrapper and adds this view to it, so it should run while the view
        // has no parent, since addView throws for a view that already has one.
        this.wrapperLayout = new LinearLayout(getContext());
        this.wrapperLayout.setGravity(Gravity.BOTTOM);
        this.wrapperLayout.setOrientation(LinearLayout.VERTICAL);
        // After the first layout, the wrapper's height is set to this view's height plus
        // bottomOffset; with a 200px view and a 45px offset (15dp at density 3) the wrapper
        // becomes 245px, leaving room below for the divider.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                MovieTagFilterView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = MovieTagFilterView.getWrapperLayout(MovieTagFilterView.this).getLayoutParams();
                // The height is set only if the caller has already placed the wrapper in a parent
                // that gave it layout params.
                if (layoutParams != null) {
                    layoutParams.height = MovieTagFilterView.this.getHeight() + MovieTagFilterView.this.bottomOffset;
                    MovieTagFilterView.getWrapperLayout(MovieTagFilterView.this).setLayoutParams(layoutParams);
                }
            }
        });
        this.wrapperLayout.addView(this);
        LayoutInflater.from(getContext()).inflate(R.layout.movie_search_line, this.wrapperLayout);
        return this.wrapperLayout;
    }

    public final void setHeaderViewListener(HeaderViewListener headerViewListener) {
        this.headerListener = headerViewListener;
    }

    /**
     * Takes effect on the next click; selections already made are not changed.
     */
    public final void setIsMutil(boolean z) {
        this.multiSelect = z;
    }
}
