/*
 * Builds a vertical stack of horizontal tag rows from a MovieTagListBean, one row each for the
 * type, area and time lists. A tag click in a row is routed to the matching onTypeSelected,
 * onAreaSelected or onTimeSelected call on the registered IMovieLibraryTagClick. setData rebuilds
 * the rows from scratch each time. The click listener is read only when a click happens, so it may
 * be set before or after the data. Most methods first ask PatchProxy.isSupport whether a
 * replacement body is registered; if so, the call goes to PatchProxy.accessDispatch and the rest
 * of the method is skipped.
 */
package com.sankuai.movie.movie.libary.view.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieLibraryTagLineView;
import com.sankuai.movie.movie.libary.view.widget.IMovieLibraryTagClick;

public class MovieLibrayClassifyView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Untyped entry that casts to MovieTagListBean and hands over to the typed setData. A null
     * passes through the cast and is ignored there, while an object of any other type throws
     * ClassCastException.
     */
    public void setData(Object paramT) {
        setData((MovieTagListBean)paramT);
    }

    public interface IMovieLibraryTagScroll {

    }

    public IMovieLibraryTagScroll tagScrollListener;

    public Context context;

    public int topPadding;

    public IMovieLibraryTagClick tagClickListener;

    /**
     * Chains to the three-argument constructor, so context, padding and orientation are already
     * set when the patch check here runs.
     */
    public MovieLibrayClassifyView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, "468777d275ef4062eb9e8e71c4931fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, "468777d275ef4062eb9e8e71c4931fef");
            return;
        }
    }

    public MovieLibrayClassifyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[] { context, attributeSet }, this, changeQuickRedirect, false, "292a9682afc0f4b4ce0e5d91d6077022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { context, attributeSet }, this, changeQuickRedirect, false, "292a9682afc0f4b4ce0e5d91d6077022");
            return;
        }
    }

    public MovieLibrayClassifyView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        if (PatchProxy.isSupport(new Object[] { context, attributeSet, new Integer(n) }, this, changeQuickRedirect, false, "2ac42232fcb188b13aa1817fc784da4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { context, attributeSet, new Integer(n) }, this, changeQuickRedirect, false, "2ac42232fcb188b13aa1817fc784da4f");
            return;
        }

        this.context = context;
        // 18 dp is converted to pixels through DimensionUtils, kept in topPadding and applied as
        // top padding only; the other three sides are 0.
        this.topPadding = DimensionUtils.dpToPx(18.0F);
        // Vertical, so each tag row added by setData sits below the previous one.
        setOrientation(VERTICAL);
        setPadding(0, topPadding, 0, 0);
    }

    public void setIMovieLibraryTagClick(IMovieLibraryTagClick iMovieLibraryTagClick) {
        this.tagClickListener = iMovieLibraryTagClick;
    }

    public void setIMovieLibraryTagScroll(IMovieLibraryTagScroll iMovieLibraryTagScroll) {
        this.tagScrollListener = iMovieLibraryTagScroll;
    }

    public void setData(MovieTagListBean movieTagListBean) {
        if (PatchProxy.isSupport(new Object[] { movieTagListBean }, this, changeQuickRedirect, false, "edc4ce044d90ceaab815fe25cb7e359b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { movieTagListBean }, this, changeQuickRedirect, false, "edc4ce044d90ceaab815fe25cb7e359b");
            return;
        }

        // Null data leaves the current rows in place; only a non-null bean clears and rebuilds
        // them.
        if (movieTagListBean == null) {
            return;
        }
        // Clearing first keeps repeated setData calls from stacking duplicate rows.
        removeAllViews();
        // typeList

        if (!CollectionUtils2.isEmpty(movieTagListBean.getTypeList())) {

            // Rows are added only for lists that CollectionUtils2.isEmpty does not report as
            // empty, in the order type, area, time. A row's child index therefore depends on which
            // lists are present: with an empty type list, the area row is child 0.
            MovieLibraryTagLineView typeLine = new MovieLibraryTagLineView(this.context);
            typeLine.setData(movieTagListBean.getTypeList());
            // The index reported by the row is forwarded unchanged as position; each row's own
            // lambda fixes which category callback it reaches.
            typeLine.setOnTagClickListener(i -> dispatchTypeTagClick(i));
            typeLine.setOnTagLineScrollListener(() -> {
                onTypeLineScroll();
            });
            addView(typeLine);
        }

        if (!CollectionUtils2.isEmpty(movieTagListBean.getAreaList())) {
            MovieLibraryTagLineView typeLine = new MovieLibraryTagLineView(this.context);
            typeLine.setData(movieTagListBean.getAreaList());
            typeLine.setOnTagClickListener(i -> dispatchAreaTagClick(i));
            typeLine.setOnTagLineScrollListener(() -> {
                onAreaLineScroll();
            });
            addView(typeLine);
        }

        if (!CollectionUtils2.isEmpty(movieTagListBean.getTimeList())) {
            MovieLibraryTagLineView typeLine = new MovieLibraryTagLineView(this.context);
            typeLine.setData(movieTagListBean.getTimeList());
            typeLine.setOnTagClickListener(i -> dispatchTimeTagClick(i));
            typeLine.setOnTagLineScrollListener(() -> {
                onTimeLineScroll();
            });
            addView(typeLine);
        }
    }

    private void dispatchTypeTagClick(int position) {
        if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, false, "a437ee6d6423068e8de79fd31407ec20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, false, "a437ee6d6423068e8de79fd31407ec20");
            return;
        }

        // Copying the field to a local and null-checking it means a click with no listener set is
        // dropped rather than throwing.
        IMovieLibraryTagClick localListener = this.tagClickListener;
        if (null != localListener) {
            localListener.onTypeSelected(position);
        }

    }

    /**
     * Same null-checked forwarding as the type row, but to onAreaSelected.
     */
    private void dispatchAreaTagClick(int position) {
        if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, false, "57e20625869dc133a2d0d096da04d063", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, false, "57e20625869dc133a2d0d096da04d063");
            return;
        }

        IMovieLibraryTagClick localListener = this.tagClickListener;
        if (null != localListener) {
            localListener.onAreaSelected(position);
        }
    }

    /**
     * Same null-checked forwarding as the type row, but to onTimeSelected.
     */
    private void dispatchTimeTagClick(int position) {
        if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, false, "a910212f771bc041be925a6ea4b00605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, false, "a910212f771bc041be925a6ea4b00605");
            return;
        }

        IMovieLibraryTagClick localListener = this.tagClickListener;
        if (null != localListener) {
            localListener.onTimeSelected(position);
        }
    }

    // Scroll callbacks only carry the patch hook
    private void onTimeLineScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdacd8847950b067f9de22abc18b3f94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdacd8847950b067f9de22abc18b3f94");
            return;
        }


    }

    private void onAreaLineScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b25c35d3fbf4d9c7446420bbc379c136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b25c35d3fbf4d9c7446420bbc379c136");
            return;
        }

    }

    private void onTypeLineScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62ddfb23dd85dcf198fd7e1fe94d6b86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62ddfb23dd85dcf198fd7e1fe94d6b86");
            return;
        }


    }
}
