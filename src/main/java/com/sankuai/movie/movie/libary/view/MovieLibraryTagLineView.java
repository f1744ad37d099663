/*
 * Renders a list of movie tags as one horizontally scrolling row and tracks which tags are
 * selected. setData builds a single LinearLayout child. If the first entry's numeric id is
 * negative it becomes a grey label, and each later entry becomes an inflated TextView. A tag view
 * is marked selected when its bean is in mSelectBeans, and clicking it reports its list index to
 * the OnTagClickListener. After layout the row scrolls toward the first selected tag. onTouchEvent
 * compares touch-down and touch-up X positions to report drags to the OnTagLineScrollListener, and
 * getSelectedBean returns the selection sorted by numeric tag id.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each method starts with a PatchProxy check. When isSupport returns true, the call goes to
 * accessDispatch and the normal body is skipped, so any fields that body would set keep their
 * defaults.
 */
public class MovieLibraryTagLineView extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemMargin;
    /**
     * X of the latest ACTION_DOWN in this view's pixel coordinates, compared against the ACTION_UP
     * position to detect a horizontal drag.
     */
    public int lastTouchX;
    public HeaderViewListener mHeaderViewListener;
    public OnTagClickListener mOnTagClickListener;
    public OnTagLineScrollListener mOnTagLineScrollListener;
    public TagIdComparator mTagComparator;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    /**
     * Selected tags, tested with contains and therefore with MovieTagBean.equals. It starts empty,
     * and setData adds the first "all" tag while it is still empty. getSelectedBean returns this
     * same list, so callers share and can change it.
     */
    public List<MovieTagBean> mSelectBeans;
    /**
     * Sizes below are in pixels, converted from dp once in the constructor and read only by
     * setData.
     */
    public int tagHeight;

    public interface HeaderViewListener {
    }

    public interface OnTagClickListener {
        /**
         * Receives the tag's index in the list given to setData, so the first clickable tag
         * reports 1, not 0.
         */
        void onTagClick(int i);
    }

    public interface OnTagLineScrollListener {
        /**
         * Fired on ACTION_UP when the finger moved at least 10 px horizontally since ACTION_DOWN.
         */
        void onTagLineScroll();
    }

    /**
     * Static accessor that the anonymous click listener in setData uses to reach the current click
     * listener at click time.
     */
    public static OnTagClickListener getOnTagClickListener(MovieLibraryTagLineView movieLibraryTagLineView) {
        return movieLibraryTagLineView.mOnTagClickListener;
    }

    /**
     * Unchecked cast: a non-List argument throws ClassCastException, and the list's elements are
     * later read as MovieTagBean.
     */
    public void setData(Object obj) {
        setData((List) obj);
    }

    /**
     * The one- and two-argument constructors chain down to the three-argument one with a null
     * AttributeSet and a zero default style, so all field setup happens there.
     */
    public MovieLibraryTagLineView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86993e7c462264eb14fdbde14c285733", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86993e7c462264eb14fdbde14c285733");
        }
    }

    public MovieLibraryTagLineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ede66fbb11d542e21d8a841adb71db0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ede66fbb11d542e21d8a841adb71db0b");
        }
    }

    public MovieLibraryTagLineView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97ec5d64380016acedea88a90a5efd9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97ec5d64380016acedea88a90a5efd9f");
            return;
        }
        this.mSelectBeans = new ArrayList<>();
        this.mTagComparator = new TagIdComparator();
        this.tagHeight = DimensionUtils.dpToPx(26.0f);
        this.paddingBottom = DimensionUtils.dpToPx(15.0f);
        this.paddingLeft = DimensionUtils.dpToPx(15.0f);
        this.paddingRight = DimensionUtils.dpToPx(15.0f);
        this.itemMargin = DimensionUtils.dpToPx(10.0f);
        // The tag row scrolls without a visible scrollbar.
        setHorizontalScrollBarEnabled(false);
    }

    private void setSelectBean(List<MovieTagBean> list) {
        this.mSelectBeans = list;
    }

    private void updateSelection(TextView textView, MovieTagBean movieTagBean) {
        Object[] objArr = {textView, movieTagBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06485cf5ae875355b725c277ed60abdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06485cf5ae875355b725c277ed60abdd");
        } else if (this.mSelectBeans.contains(movieTagBean)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    private void scrollToView(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5951d5d09abd271c931cea3732b1141a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5951d5d09abd271c931cea3732b1141a");
        } else {
            // Before layout, getLeft is not yet meaningful, so the check waits for the next global
            // layout pass.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGlobalLayout() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "23a5375bbc40325bef277df6465ddde4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "23a5375bbc40325bef277df6465ddde4");
                        return;
                    }
                    // Removing the listener first makes the scroll happen only once, not on every
                    // later layout pass.
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Tags whose left edge is within the first screen width cause no scroll. For
                    // example, with width 1080 and left 1500, scrollTo(1500 - 540) = 960 puts the
                    // tag's left edge at the middle of the view.
                    if (textView.getLeft() > MovieLibraryTagLineView.this.getWidth()) {
                        MovieLibraryTagLineView.this.scrollTo(textView.getLeft() - (MovieLibraryTagLineView.this.getWidth() / 2), 0);
                    }
                }
            });
        }
    }

    public void setData(List<MovieTagBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81d533505a7460c8d2a2b76ccdcf9d7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81d533505a7460c8d2a2b76ccdcf9d7f");
            return;
        }
        // A null or empty list adds no child and leaves the view blank.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        // horizontal, centered vertically
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // This one LayoutParams instance is shared by every tag view: 10 dp left margin, 26 dp
        // height, width wrapping the text.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.leftMargin = this.itemMargin;
        itemParams.height = this.tagHeight;
        itemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // a negative tag id on the first entry shows it as a plain label; clickable tags start at index 1
        if (Integer.parseInt(list.get(0).getTagId()) < 0) {
            TextView labelView = new TextView(getContext());
            labelView.setTextColor(Color.parseColor("#666666"));
            labelView.setTextSize(14.0f);
            labelView.setText(list.get(0).getTagName());
            linearLayout.addView(labelView);
        }
        boolean scrolled = false;
        // The loop starts at index 1 whether or not entry 0 was shown as a label.
        for (int index = 1; index < list.size(); index++) {
            MovieTagBean movieTagBean = list.get(index);
            // Inflated with no parent, so the layout's own root params are dropped and itemParams
            // applies when the view is added below.
            TextView tagView = (TextView) inflater.inflate(R.layout.view_movie_library_tag_text, null);
            tagView.setText(movieTagBean.getTagName());
            // A final copy of the loop index lets the click listener report this tag's list
            // position.
            final int position = index;
            tagView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7bde187dd6211041d9fb1a8cbfbd50a1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7bde187dd6211041d9fb1a8cbfbd50a1");
                        return;
                    }
                    // The listener is called without a null check, so setOnTagClickListener must
                    // be called before any tag can be clicked.
                    MovieLibraryTagLineView.getOnTagClickListener(MovieLibraryTagLineView.this).onTagClick(position);
                }
            });
            tagView.setTag(movieTagBean);
            // With no prior selection, the first bean flagged isAll becomes selected by default
            // before its view state is applied.
            if (movieTagBean.isAll() && this.mSelectBeans.isEmpty()) {
                this.mSelectBeans.add(movieTagBean);
            }
            updateSelection(tagView, movieTagBean);
            // scroll only to the first selected tag
            if (!scrolled && tagView.isSelected()) {
                scrollToView(tagView);
                scrolled = true;
            }
            linearLayout.addView(tagView, itemParams);
        }
        // The row wraps its content in width so it can extend past the screen and scroll, and it
        // fills the height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(this.paddingLeft, 0, this.paddingRight, this.paddingBottom);
        // HorizontalScrollView accepts only one direct child, so setData can add this row only
        // once per instance.
        addView(linearLayout, layoutParams);
    }

    public List<MovieTagBean> getSelectedBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bba3396d964727273b268db0047bdff6", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bba3396d964727273b268db0047bdff6");
        }
        // Sorts the shared list in place by ascending numeric id; for example, ids "7" and "2"
        // come back as 2, then 7.
        Collections.sort(this.mSelectBeans, this.mTagComparator);
        return this.mSelectBeans;
    }

    public void setHeaderViewListener(HeaderViewListener headerViewListener) {
        this.mHeaderViewListener = headerViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a886675c13c1942d51058f8da4dfad3a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a886675c13c1942d51058f8da4dfad3a")).booleanValue();
        }
        int x = (int) motionEvent.getX();
        // Only DOWN and UP are tracked; MOVE and CANCEL leave lastTouchX unchanged.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = x;
                break;
            case MotionEvent.ACTION_UP:
                // Only horizontal distance counts. For example, down at x=200 and up at x=188
                // gives 12 ≥ 10, so the callback fires; up at x=195 gives 5, so it does not.
                if (Math.abs(this.lastTouchX - x) >= 10 && this.mOnTagLineScrollListener != null) {
                    this.mOnTagLineScrollListener.onTagLineScroll();
                    break;
                }
                break;
        }
        // The event is always passed to the superclass, so normal scrolling and flinging still
        // happen.
        return super.onTouchEvent(motionEvent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagLineScrollListener(OnTagLineScrollListener onTagLineScrollListener) {
        this.mOnTagLineScrollListener = onTagLineScrollListener;
    }

    static final class TagIdComparator implements Comparator<MovieTagBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TagIdComparator() {
        }

        @Override
        public final int compare(MovieTagBean first, MovieTagBean second) {
            Object[] objArr = {first, second};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01aec152de8abadfe7f988546a9a3dbe", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01aec152de8abadfe7f988546a9a3dbe")).intValue();
            }
            // Orders by parsed numeric id, not string order, so "10" sorts after "9"; a
            // non-numeric id throws NumberFormatException during sorting.
            return Integer.parseInt(first.getTagId()) - Integer.parseInt(second.getTagId());
        }
    }
}
