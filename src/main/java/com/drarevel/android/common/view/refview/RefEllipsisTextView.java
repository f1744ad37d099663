/*
 * Shows quoted text in a vertical layout holding a text view and an arrow image; the text is
 * folded to a line limit with an ellipsis and unfolded by a tap. bindContent stores the
 * RefContent, picks a state from its status through refreshState, sets the text and requests
 * layout. While no state is known, the next onLayout counts the laid-out lines once and posts
 * FullTextRunnable or CollapseRunnable. Those runnables and onClick write status 1, 2 or 3 back to
 * the RefContent, so binding the same content again skips measuring.
 */
package com.drarevel.android.common.view.refview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.R;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RefEllipsisTextView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; taps made after the text is unfolded are forwarded here, and they are dropped
     * while this is null.
     */
    public OnAfterUnfoldedClickListener afterUnfoldedListener;
    public ImageView arrowView;
    public TextView contentView;
    public RefContent content;
    public CollapseRunnable collapseRunnable;
    public FullTextRunnable fullTextRunnable;
    /**
     * Line limit for the folded state, read from the max_line attribute with a default of 3.
     */
    public int maxLines;
    /**
     * True while a line count is still needed: set by the constructor and prepareMeasure, cleared
     * by the first onLayout that sees it, and cleared directly by showFullText and showCollapsed.
     */
    public boolean pendingLayoutCheck;

    /**
     * Applies the folded state after a layout pass found more lines than maxLines: it clamps the
     * text to maxLines with a trailing ellipsis, shows the arrow, makes a tap on this view unfold
     * it, and records status 2 so later binds go straight to showCollapsed.
     */
    final class CollapseRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CollapseRunnable() {
            Object[] objArr = {RefEllipsisTextView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9685848)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9685848);
            }
        }

        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14669237)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14669237);
                return;
            }
            RefEllipsisTextView.getContentView(RefEllipsisTextView.this).setMaxLines(RefEllipsisTextView.getMaxLines(RefEllipsisTextView.this));
            RefEllipsisTextView.getContentView(RefEllipsisTextView.this).setEllipsize(TextUtils.TruncateAt.END);
            RefEllipsisTextView.getArrowView(RefEllipsisTextView.this).setVisibility(VISIBLE);
            RefEllipsisTextView.this.setOnClickListener(RefEllipsisTextView.this);
            if (RefEllipsisTextView.getContent(RefEllipsisTextView.this) != null) {
                RefEllipsisTextView.getContent(RefEllipsisTextView.this).setStatus(2);
            }
        }
    }

    public interface OnAfterUnfoldedClickListener {
        void onUnfolded(View view);
    }

    /**
     * Applies the fits-as-is state after a layout pass found at most maxLines lines: it hides the
     * arrow, routes taps to the unfolded listener and records status 1.
     */
    final class FullTextRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FullTextRunnable() {
            Object[] objArr = {RefEllipsisTextView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13689940)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13689940);
            }
        }

        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14843269)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14843269);
                return;
            }
            RefEllipsisTextView.getArrowView(RefEllipsisTextView.this).setVisibility(GONE);
            // The limit becomes maxLines + 1, for example 4 when maxLines is 3; since the measured
            // count was at most maxLines, the text is not cut.
            RefEllipsisTextView.getContentView(RefEllipsisTextView.this).setMaxLines(RefEllipsisTextView.getMaxLines(RefEllipsisTextView.this) + 1);
            RefEllipsisTextView.this.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    if (RefEllipsisTextView.getAfterUnfoldedListener(RefEllipsisTextView.this) != null) {
                        RefEllipsisTextView.getAfterUnfoldedListener(RefEllipsisTextView.this).onUnfolded(view);
                    }
                }
            });
            if (RefEllipsisTextView.getContent(RefEllipsisTextView.this) != null) {
                RefEllipsisTextView.getContent(RefEllipsisTextView.this).setStatus(1);
            }
        }
    }

    /**
     * Static accessors used by the inner runnables and anonymous listeners to read the enclosing
     * view's fields; none of them has a patch guard.
     */
    public static OnAfterUnfoldedClickListener getAfterUnfoldedListener(RefEllipsisTextView refEllipsisTextView) {
        return refEllipsisTextView.afterUnfoldedListener;
    }

    public static int getMaxLines(RefEllipsisTextView refEllipsisTextView) {
        return refEllipsisTextView.maxLines;
    }

    public static TextView getContentView(RefEllipsisTextView refEllipsisTextView) {
        return refEllipsisTextView.contentView;
    }

    public static ImageView getArrowView(RefEllipsisTextView refEllipsisTextView) {
        return refEllipsisTextView.arrowView;
    }

    public static RefContent getContent(RefEllipsisTextView refEllipsisTextView) {
        return refEllipsisTextView.content;
    }

    /**
     * Chains to the two-argument constructor with a null attribute set; all setup happens in the
     * three-argument constructor.
     */
    public RefEllipsisTextView(Context context) {
        this(context, (AttributeSet) null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8448389)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8448389);
        }
    }

    public RefEllipsisTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15621030)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15621030);
        }
    }

    public RefEllipsisTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5700784)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5700784);
            return;
        }
        // Starts in the measuring state, so the first layout decides between folded and full text
        // even before any content is bound.
        this.pendingLayoutCheck = true;
        setOrientation(LinearLayout.VERTICAL);
        this.collapseRunnable = new CollapseRunnable();
        this.fullTextRunnable = new FullTextRunnable();
        // Inflating with this as root attaches the layout's children here and returns this view,
        // so the lookups below find the text and arrow children.
        View inflate = inflate(context, R.layout.drarevel_common_view_ellipsistextview, this);
        this.contentView = (TextView) inflate.findViewById(R.id.content);
        this.arrowView = (ImageView) inflate.findViewById(R.id.arrow);
        this.arrowView.setImageResource(R.drawable.drarevel_common_view_ellpistextview_arraw);
        // The cast requires the arrow's parent to give it LinearLayout params; the top margin
        // becomes 8dp converted to pixels and the bottom margin is cleared.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.arrowView.getLayoutParams();
        layoutParams.topMargin = DimensionUtils.dpToPx(8.0f);
        layoutParams.bottomMargin = 0;
        this.arrowView.setLayoutParams(layoutParams);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.drarevel_common_EllipsisTextView);
        this.maxLines = obtainStyledAttributes.getInt(R.styleable.drarevel_common_EllipsisTextView_drarevel_common_view_max_line, 3);
        this.contentView.setTextColor(obtainStyledAttributes.getColor(R.styleable.drarevel_common_EllipsisTextView_android_textColor, -16777216));
        // getDimensionPixelOffset returns its default unchanged, and the unit here is pixels, so
        // without the attribute the size is 13 pixels.
        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.drarevel_common_EllipsisTextView_android_textSize, 13));
        this.contentView.setLineSpacing((float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.drarevel_common_EllipsisTextView_android_lineSpacingExtra, 0), 1.0f);
        int i2 = obtainStyledAttributes.getInt(R.styleable.drarevel_common_EllipsisTextView_drarevel_common_view_arrow_align, 1);
        // Recycled once the last attribute is read; the arrow alignment stays in i2 for the
        // gravity choice below.
        obtainStyledAttributes.recycle();
        // Alignment mapping: 0 gives LEFT, 1 (the default) gives RIGHT, 2 gives CENTER, and any
        // other value leaves gravity unchanged. In this vertical layout, gravity sets where the
        // children, the arrow included, sit horizontally.
        if (i2 == 0) {
            setGravity(Gravity.LEFT);
        } else if (i2 != 1) {
            if (i2 == 2) {
                setGravity(Gravity.CENTER);
            }
        } else {
            setGravity(Gravity.RIGHT);
        }
    }

    /**
     * The content must be stored before refreshState reads its status; requestLayout then makes
     * onLayout run, which performs the line count when refreshState chose prepareMeasure. A null
     * RefContent always takes the measuring path.
     */
    public final void bindContent(CharSequence charSequence, RefContent refContent) {
        Object[] objArr = {charSequence, refContent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10002417)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10002417);
            return;
        }
        this.content = refContent;
        refreshState();
        this.contentView.setText(charSequence);
        requestLayout();
    }

    /**
     * Shows the deleted-reply string in place of the text. Writing status 1 before refreshState
     * sends a non-null content to showFullText, so neither the arrow nor measuring is involved; a
     * null content goes through prepareMeasure instead.
     */
    public final void setContentDelete(RefContent refContent) {
        Object[] objArr = {refContent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 273741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 273741);
            return;
        }
        this.content = refContent;
        if (refContent != null) {
            this.content.setStatus(1);
        }
        refreshState();
        this.contentView.setText(getContext().getString(R.string.drarevel_common_reply_deleted));
    }

    /**
     * Registered as the click listener only in the folded state. The first tap lifts the line
     * limit, hides the arrow and records status 3, then swaps in a listener that forwards later
     * taps to afterUnfoldedListener.
     */
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7747279)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7747279);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (RefEllipsisTextView.getAfterUnfoldedListener(RefEllipsisTextView.this) != null) {
                    RefEllipsisTextView.getAfterUnfoldedListener(RefEllipsisTextView.this).onUnfolded(view);
                }
            }
        });
        this.arrowView.setVisibility(GONE);
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        if (this.content != null) {
            this.content.setStatus(3);
        }
        requestLayout();
    }

    /**
     * Counts lines at most once per measuring cycle; prepareMeasure lifted the line limit, so
     * getLineCount gives the full count. With maxLines 3, a 3-line text posts fullTextRunnable and
     * a 5-line text posts collapseRunnable. Posting makes the change run after this layout pass
     * instead of changing the child during it.
     */
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11241101)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11241101);
            return;
        }
        if (this.pendingLayoutCheck) {
            this.pendingLayoutCheck = false;
            if (this.contentView.getLineCount() <= this.maxLines) {
                post(this.fullTextRunnable);
            } else {
                post(this.collapseRunnable);
            }
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    /**
     * Resets to the measuring state: the line limit is lifted so the next layout sees the whole
     * text, and the arrow is shown until the check picks a state.
     */
    private void prepareMeasure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11450430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11450430);
            return;
        }
        this.pendingLayoutCheck = true;
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        this.arrowView.setVisibility(VISIBLE);
    }

    /**
     * Used for any stored status other than 0 and 2: it lifts the line limit entirely, hides the
     * arrow and sends taps to the unfolded listener, with no new line count.
     */
    private void showFullText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13659415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13659415);
            return;
        }
        this.pendingLayoutCheck = false;
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        this.arrowView.setVisibility(GONE);
        setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (RefEllipsisTextView.getAfterUnfoldedListener(RefEllipsisTextView.this) != null) {
                    RefEllipsisTextView.getAfterUnfoldedListener(RefEllipsisTextView.this).onUnfolded(view);
                }
            }
        });
    }

    /**
     * Restores the folded view directly for a stored status 2 without a layout check, so a tap
     * unfolds it again through onClick.
     */
    private void showCollapsed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15776708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15776708);
            return;
        }
        this.pendingLayoutCheck = false;
        this.contentView.setMaxLines(this.maxLines);
        this.arrowView.setVisibility(VISIBLE);
        setOnClickListener(this);
    }

    public void setOnAfterUnfoldedClickListener(OnAfterUnfoldedClickListener onAfterUnfoldedClickListener) {
        this.afterUnfoldedListener = onAfterUnfoldedClickListener;
    }

    /**
     * Picks a state from the stored content: null or status 0 measures again, status 2 restores
     * the folded view, and any other status, such as 1 or 3, shows the full text without
     * measuring.
     */
    private void refreshState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10509497)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10509497);
        } else if (this.content == null || this.content.getStatus() == 0) {
            prepareMeasure();
        } else if (this.content.getStatus() != 2) {
            showFullText();
        } else {
            showCollapsed();
        }
    }
}
