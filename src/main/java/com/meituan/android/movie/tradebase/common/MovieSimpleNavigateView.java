/*
 * Vertical layout inflated from movie_view_simple_navigate, holding a title, a break line and a
 * content placeholder that callers replace with their own view. The base constructor calls
 * initViews, which inflates the layout into this view and looks up the title and break line before
 * the constructors below run any code of their own. setTitle and setContentView work on those
 * inflated views, and getBreakLine returns the line. Binding data stays abstract for concrete
 * subclasses.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieSimpleNavigateView<T> extends MovieLinearLayoutBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned inside initViews during the base constructor; it has no initializer here because
     * one would reset it to null after initViews ran.
     */
    public View breakLine;
    public TextView titleView;

    @Override // com.meituan.android.movie.tradebase.common.MovieLinearLayoutBase
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb09b91383c956e4a9498ebafe57d265", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb09b91383c956e4a9498ebafe57d265");
            return;
        }
        // Orientation is set before inflating so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the layout's views directly as children of this view.
        inflate(getContext(), R.layout.movie_view_simple_navigate, this);
        this.titleView = (TextView) super.findViewById(R.id.navigate_title);
        this.breakLine = super.findViewById(R.id.breakLine);
    }

    /**
     * The constructors only delegate; all view setup reaches this class through the base
     * constructor calling initViews.
     */
    public MovieSimpleNavigateView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "89db2dc044eac93981d6d0154d13d944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "89db2dc044eac93981d6d0154d13d944");
        }
    }

    public MovieSimpleNavigateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "0d7e1f99a44b8e20f420552987ba5611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "0d7e1f99a44b8e20f420552987ba5611");
        }
    }

    public MovieSimpleNavigateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "46d57ae99b6f939cab95c62beee75c22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "46d57ae99b6f939cab95c62beee75c22");
        }
    }

    public void setTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "a9de4d2489e8a365a8d2de49c9440b23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "a9de4d2489e8a365a8d2de49c9440b23");
        } else {
            // Called only after construction, when titleView has already been looked up by
            // initViews.
            TradeViewUtils.setTextOrGone(this.titleView, str);
        }
    }

    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd4c37cd1d4b96b5858456795cb70560", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd4c37cd1d4b96b5858456795cb70560");
        } else {
            // The placeholder is looked up by id on each call rather than being cached in
            // initViews.
            ViewStubs.replaceViewStub(super.findViewById(R.id.navigate_content_layout), view);
        }
    }

    /**
     * Null until initViews has run, or if the inflated layout has no breakLine id.
     */
    public View getBreakLine() {
        return this.breakLine;
    }

    /**
     * Redeclared abstract, leaving value binding to concrete subclasses.
     */
    @Override
    public abstract void setData(T t);
}
