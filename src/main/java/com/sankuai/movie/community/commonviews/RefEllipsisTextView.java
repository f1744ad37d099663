/*
 * Displays text that folds to a fixed number of lines with an arrow when it runs longer, and
 * unfolds fully when tapped. Layout decides the state: refreshState either restores a stored state
 * or lifts the line limit and sets needsLayoutCheck. The next onLayout then compares the line
 * count with maxCollapsedLines, and a posted CollapseTask or ShortContentTask applies the result.
 * Each outcome is written back into the shared CommentRefViewLayoutStatus as an integer (2 folded,
 * 1 short or deleted, 3 unfolded), so the next bind with that object can skip measuring. Once the
 * text is shown in full, taps go to the OnAfterUnFoldedClickListener.
 */
package com.sankuai.movie.community.commonviews;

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

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.community.CommentRefViewLayoutStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class RefEllipsisTextView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives taps once the text is fully visible; while it is null those taps do nothing.
     */
    private OnAfterUnFoldedClickListener afterUnFoldedListener;
    private CollapseTask collapseTask;
    private TextView contentView;
    private ImageView arrowView;
    /**
     * Line limit when folded, read from styleable index 3 with a default of 3.
     */
    private int maxCollapsedLines;
    /**
     * True while the next onLayout must measure the full text and pick a state. The constructor
     * and expandContent set it; onLayout, hideArrow and collapseContent clear it.
     */
    private boolean needsLayoutCheck;
    /**
     * Together with collapseTask, a single runnable created once in the constructor and posted
     * from onLayout, so repeated checks reuse the same instances.
     */
    private ShortContentTask shortContentTask;
    /**
     * State object owned by the caller, possibly null. refreshState reads it; the tasks, onClick
     * and setContentDelete write to it.
     */
    private CommentRefViewLayoutStatus status;

    public RefEllipsisTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "b45777832b220e6f69efe90cfc5c035e", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b45777832b220e6f69efe90cfc5c035e", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public RefEllipsisTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "879cb97c482d319a2d3dda87fe43d3bc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "879cb97c482d319a2d3dda87fe43d3bc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public RefEllipsisTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "c8b485d31f89eb900d602e63010ad8ae", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "c8b485d31f89eb900d602e63010ad8ae", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            // Returning here skips all field setup, inflation and attribute reading below,
            // including the initial needsLayoutCheck.
            return;
        }
        this.needsLayoutCheck = true;
        setOrientation(LinearLayout.VERTICAL);
        this.collapseTask = new CollapseTask();
        this.shortContentTask = new ShortContentTask();
        View inflate = inflate(context, R.layout.ellipsistextview, this);
        this.contentView = (TextView) inflate.findViewById(R.id.content);
        this.arrowView = (ImageView) inflate.findViewById(R.id.arrow);
        // The arrow gets 8dp above it and no margin below, overriding whatever margins the layout
        // file gave it.
        this.arrowView.setImageResource(R.drawable.ellpistextview_arraw);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.arrowView.getLayoutParams();
        layoutParams.topMargin = DimensionUtils.dpToPx(8.0f);
        layoutParams.bottomMargin = 0;
        this.arrowView.setLayoutParams(layoutParams);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.EllipsisTextView);
        // Attributes are read by index: 3 line limit (default 3), 1 text colour, 0 text size in
        // pixels (default 13), 2 extra line spacing (default 0) and 4 gravity choice (default 1).
        this.maxCollapsedLines = obtainStyledAttributes.getInt(3, 3);
        this.contentView.setTextColor(obtainStyledAttributes.getColor(1, -16777216));
        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) obtainStyledAttributes.getDimensionPixelOffset(0, 13));
        this.contentView.setLineSpacing((float) obtainStyledAttributes.getDimensionPixelOffset(2, 0), 1.0f);
        int i2 = obtainStyledAttributes.getInt(4, 1);
        // Recycled before the switch because every value is already read and each switch branch
        // returns.
        obtainStyledAttributes.recycle();
        // 0, 1 and 2 choose left, right and centre gravity for the children; with the attribute
        // absent the default 1 gives right, and any other value leaves gravity unchanged.
        switch (i2) {
            case 0:
                setGravity(Gravity.LEFT);
                return;
            case 1:
                setGravity(Gravity.RIGHT);
                return;
            case 2:
                setGravity(Gravity.CENTER);
                return;
            default:
                return;
        }
    }

    public final void setContent(CharSequence charSequence, CommentRefViewLayoutStatus commentRefViewLayoutStatus) {
        if (PatchProxy.isSupport(new Object[]{charSequence, commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "aebc68cc8d2840f5bf6039637e7e299c", new Class[]{CharSequence.class, CommentRefViewLayoutStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "aebc68cc8d2840f5bf6039637e7e299c", new Class[]{CharSequence.class, CommentRefViewLayoutStatus.class}, Void.TYPE);
            return;
        }
        // refreshState runs before setText, so the line limit that matches the stored status is in
        // place before the new text is laid out.
        this.status = commentRefViewLayoutStatus;
        refreshState();
        this.contentView.setText(charSequence);
        // Forces a layout pass so onLayout runs the line check if expandContent set
        // needsLayoutCheck.
        requestLayout();
    }

    public final void setContentDelete(CommentRefViewLayoutStatus commentRefViewLayoutStatus) {
        if (PatchProxy.isSupport(new Object[]{commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "811638526034438859dfb73fe3f24aa1", new Class[]{CommentRefViewLayoutStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "811638526034438859dfb73fe3f24aa1", new Class[]{CommentRefViewLayoutStatus.class}, Void.TYPE);
            return;
        }
        this.status = commentRefViewLayoutStatus;
        // With a non-null status the forced value 1 sends refreshState to hideArrow, so the
        // placeholder shows in full without measuring; with null it goes through expandContent and
        // is measured like any other text.
        if (this.status != null) {
            this.status.setStatus(1);
        }
        refreshState();
        this.contentView.setText(getContext().getString(R.string.reply_deleted));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "374b176cd7c6275a61a0bea55094a2a0", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "374b176cd7c6275a61a0bea55094a2a0", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Unfold the content; later clicks go to the after-unfolded listener
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "852b64f6431d03acddec55324cd7de4b", new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "852b64f6431d03acddec55324cd7de4b", new Class[]{View.class}, Void.TYPE);
                } else if (RefEllipsisTextView.this.afterUnFoldedListener != null) {
                    RefEllipsisTextView.this.afterUnFoldedListener.onAfterUnFoldedClick(view);
                }
            }
        });
        this.arrowView.setVisibility(View.GONE);
        // Ellipsize is still END from CollapseTask, but with no line limit no text is cut off.
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        if (this.status != null) {
            // 3 is neither 0 nor 2, so a later refreshState with this object goes to hideArrow and
            // shows the text unfolded again.
            this.status.setStatus(3);
        }
        requestLayout();
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "99d56f8ec790e2d0776801f05d881275", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "99d56f8ec790e2d0776801f05d881275", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Once the full text has been laid out, decide whether it needs collapsing
        if (this.needsLayoutCheck) {
            // Cleared before posting so that the relayout caused by the posted task does not start
            // a second check.
            this.needsLayoutCheck = false;
            // The count is taken over the full text, since expandContent removed the limit. With
            // maxCollapsedLines 3, a 3-line text goes to ShortContentTask and a 5-line text to
            // CollapseTask. Posting delays the maxLines change until after the current layout
            // pass.
            if (this.contentView.getLineCount() <= this.maxCollapsedLines) {
                post(this.shortContentTask);
            } else {
                post(this.collapseTask);
            }
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    private void expandContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e36a86cce50e1a8130200ced019daa80", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e36a86cce50e1a8130200ced019daa80", new Class[0], Void.TYPE);
            return;
        }
        // Runs for status null or 0. It lifts the limit so the next layout counts every line, and
        // the arrow stays visible until a task decides; the click listener is left unchanged.
        this.needsLayoutCheck = true;
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        this.arrowView.setVisibility(View.VISIBLE);
    }

    private void hideArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d21394adf45f5d5fb193489999d7251", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d21394adf45f5d5fb193489999d7251", new Class[0], Void.TYPE);
            return;
        }
        // Runs for any status other than null, 0 and 2. It shows all the text without measuring
        // and sends taps to the after-unfolded listener.
        this.needsLayoutCheck = false;
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        this.arrowView.setVisibility(View.GONE);
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6c99e124c4019e63202ea1001a133fc4", new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6c99e124c4019e63202ea1001a133fc4", new Class[]{View.class}, Void.TYPE);
                } else if (RefEllipsisTextView.this.afterUnFoldedListener != null) {
                    RefEllipsisTextView.this.afterUnFoldedListener.onAfterUnFoldedClick(view);
                }
            }
        });
    }

    private void collapseContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e69e43bfa76b10d19077efa6d56e5423", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e69e43bfa76b10d19077efa6d56e5423", new Class[0], Void.TYPE);
            return;
        }
        this.needsLayoutCheck = false;
        // Runs for status 2. It reapplies the fold straight from the stored state and routes taps
        // to onClick, which unfolds.
        this.contentView.setMaxLines(this.maxCollapsedLines);
        this.arrowView.setVisibility(View.VISIBLE);
        setOnClickListener(this);
    }

    private void refreshState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8a13ae7838ac8c9ab89b773b1939924", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8a13ae7838ac8c9ab89b773b1939924", new Class[0], Void.TYPE);
        } else if (this.status == null || this.status.getStatus() == 0) {
            expandContent();
        } else if (this.status.getStatus() != 2) {
            hideArrow();
        } else {
            collapseContent();
        }
    }

    /**
     * Callback for taps that arrive once the text is fully visible; the view passed is this
     * RefEllipsisTextView.
     */
    interface OnAfterUnFoldedClickListener {
        void onAfterUnFoldedClick(View view);
    }

    public void setOnAfterUnFoldedClickListener(OnAfterUnFoldedClickListener onAfterUnFoldedClickListener) {
        this.afterUnFoldedListener = onAfterUnFoldedClickListener;
    }

    /**
     * Posted when the full text had more lines than maxCollapsedLines: it folds to that many lines
     * with a trailing ellipsis, shows the arrow, routes taps to onClick, and records status 2.
     */
    final class CollapseTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CollapseTask() {
            if (PatchProxy.isSupportConstructor(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "1feb897c98be053f557e14715c49d6f1", new Class[]{RefEllipsisTextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "1feb897c98be053f557e14715c49d6f1", new Class[]{RefEllipsisTextView.class}, Void.TYPE);
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df153b49b4d1d4cc31601c05df8b91a0", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df153b49b4d1d4cc31601c05df8b91a0", new Class[0], Void.TYPE);
                return;
            }
            RefEllipsisTextView.this.contentView.setMaxLines(RefEllipsisTextView.this.maxCollapsedLines);
            RefEllipsisTextView.this.contentView.setEllipsize(TextUtils.TruncateAt.END);
            RefEllipsisTextView.this.arrowView.setVisibility(View.VISIBLE);
            // Passing this sends the next tap to onClick, which unfolds the text.
            RefEllipsisTextView.this.setOnClickListener(RefEllipsisTextView.this);
            if (RefEllipsisTextView.this.status != null) {
                RefEllipsisTextView.this.status.setStatus(2);
            }
        }
    }

    /**
     * Posted when the full text fit within maxCollapsedLines: it hides the arrow, sends taps to
     * the after-unfolded listener and records status 1.
     */
    final class ShortContentTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShortContentTask() {
            if (PatchProxy.isSupportConstructor(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "a597d50de4b6aacd4fa8ae256a4b858a", new Class[]{RefEllipsisTextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "a597d50de4b6aacd4fa8ae256a4b858a", new Class[]{RefEllipsisTextView.class}, Void.TYPE);
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c9663a6128eb76522105f9258faf518", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c9663a6128eb76522105f9258faf518", new Class[0], Void.TYPE);
                return;
            }
            RefEllipsisTextView.this.arrowView.setVisibility(View.GONE);
            // The limit is maxCollapsedLines + 1 (4 with the default 3), and the text already
            // measured at or below maxCollapsedLines, so none of it is cut.
            RefEllipsisTextView.this.contentView.setMaxLines(RefEllipsisTextView.this.maxCollapsedLines + 1);
            RefEllipsisTextView.this.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "98076e448325896f14f524c80311ed34", new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "98076e448325896f14f524c80311ed34", new Class[]{View.class}, Void.TYPE);
                    } else if (RefEllipsisTextView.this.afterUnFoldedListener != null) {
                        RefEllipsisTextView.this.afterUnFoldedListener.onAfterUnFoldedClick(view);
                    }
                }
            });
            if (RefEllipsisTextView.this.status != null) {
                // Status 1 sends later refreshState calls to hideArrow, which gives the same
                // no-arrow, full-text result without measuring again.
                RefEllipsisTextView.this.status.setStatus(1);
            }
        }
    }
}
