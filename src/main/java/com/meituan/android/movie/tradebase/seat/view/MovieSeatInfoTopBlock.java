/*
 * Builds the strip at the top of the seat screen that shows seat sections as one horizontal row of
 * chips. onInit inflates the layout and keeps the scroll view and its inner row in fields.
 * showSections then either hides the strip, or clears the row and refills it with one
 * MovieSeatSelectPartItem per section, ordered through sortedSections and compareByIndex.
 * getWhiteSpaceHeight reads the scroll view's laid-out height. For that reason both public methods
 * need onInit to have run first, because the two view fields stay null until it does.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLinearLayout;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MovieSeatInfoTopBlock extends MovieLinearLayout {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class. When a redirect
     * applies, the method's arguments go to accessDispatch instead, and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HorizontalScrollView sectionScrollView;
    public LinearLayout sectionLayout;

    public MovieSeatInfoTopBlock(Context context) {
        super(context);
        // The constructors only pass their arguments to the superclass. Nothing is inflated here;
        // views are looked up only in onInit.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "202d51907b9f1e397c4bfdfce7a619b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "202d51907b9f1e397c4bfdfce7a619b2");
        }
    }

    public MovieSeatInfoTopBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "af00c0631c16a816ef82aa786e8985d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "af00c0631c16a816ef82aa786e8985d8");
        }
    }

    public MovieSeatInfoTopBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "bee93a5b044280703c0d0b0e81ac6a97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "bee93a5b044280703c0d0b0e81ac6a97");
        }
    }

    @Override // com.meituan.android.movie.tradebase.common.view.MovieLinearLayout
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2574d916ed6491a65bcebc568cbfafcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2574d916ed6491a65bcebc568cbfafcc");
            return;
        }
        // Attaches the layout to this view as its root. The two lookups below need the ids
        // section_scrollview and ll_section_layout to exist in that layout, otherwise the casts
        // receive null.
        inflate(getContext(), R.layout.movie_block_seat_info_top, this);
        this.sectionScrollView = (HorizontalScrollView) findViewById(R.id.section_scrollview);
        this.sectionLayout = (LinearLayout) findViewById(R.id.ll_section_layout);
    }

    /**
     * z decides whether the strip is shown at all. A null movieSeatInfo returns before any change,
     * so the strip keeps its previous visibility and previous chips.
     */
    public final void showSections(MovieSeatInfo movieSeatInfo, boolean z) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2de34032554d3862dc2a12132ec0a322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2de34032554d3862dc2a12132ec0a322");
            return;
        }
        if (movieSeatInfo == null) {
            return;
        }
        if (!z) {
            // Hiding does not remove the old chips. They are cleared only by the next call with z
            // true.
            this.sectionScrollView.setVisibility(View.GONE);
            return;
        }
        this.sectionScrollView.setVisibility(View.VISIBLE);
        // The row is cleared before the seat data is checked. A missing seat or an empty section
        // map therefore leaves a visible but empty strip.
        this.sectionLayout.removeAllViews();
        MovieSeatInfo.MovieSeatBean movieSeat = movieSeatInfo.seat;
        if (movieSeat == null || movieSeat.section == null || movieSeat.section.size() <= 0) {
            return;
        }
        // Chips are added left to right in ascending index order. For example, sections with index
        // 2, 0 and 1 appear as 0, 1, 2, whatever order the map returns.
        for (MovieSeatInfo.SectionInfo sectionInfo : sortedSections(movieSeat.section)) {
            MovieSeatSelectPartItem movieSeatSelectPartItem = new MovieSeatSelectPartItem(getContext(), sectionInfo);
            this.sectionLayout.addView(movieSeatSelectPartItem);
        }
    }

    /**
     * Collects the map's non-null values into a new list and sorts it by index; keys are ignored.
     * Because of the sort, the map's own iteration order only matters for sections that share an
     * index.
     */
    private List<MovieSeatInfo.SectionInfo> sortedSections(Map<String, MovieSeatInfo.SectionInfo> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "785dcb9df3b5607c4302a239e8e767d7", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "785dcb9df3b5607c4302a239e8e767d7");
        }
        ArrayList<MovieSeatInfo.SectionInfo> arrayList = new ArrayList<>();
        for (String str : map.keySet()) {
            MovieSeatInfo.SectionInfo sectionInfo = map.get(str);
            if (sectionInfo != null && sectionInfo != null) {
                arrayList.add(sectionInfo);
            }
        }
        // Collections.sort is stable. Sections with equal index keep the order in which the map's
        // key set returned them.
        Collections.sort(arrayList, MovieSeatInfoTopBlock::compareByIndex);
        return arrayList;
    }

    /**
     * Orders by the difference of the two indexes. For example, indexes 3 and 1 give 2, which is
     * positive, so the section with index 1 sorts first.
     */
    public static int compareByIndex(MovieSeatInfo.SectionInfo sectionInfo, MovieSeatInfo.SectionInfo sectionInfo2) {
        return PatchProxy.isSupport(new Object[]{sectionInfo, sectionInfo2}, null, changeQuickRedirect, true, "9e4f3f922da768f96688d744e03671c9", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[]{sectionInfo, sectionInfo2}, null, changeQuickRedirect, true, "9e4f3f922da768f96688d744e03671c9")).intValue() : sectionInfo.index - sectionInfo2.index;
    }

    /**
     * Returns the scroll view's current height in pixels. This is 0 until the strip has gone
     * through a layout pass.
     */
    public int getWhiteSpaceHeight() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26e52c322bc06a7a558425c9161bd240", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26e52c322bc06a7a558425c9161bd240")).intValue() : this.sectionScrollView.getHeight();
    }
}
