/*
 * Shows text that folds to maxLineNum lines behind an arrow and unfolds on tap. setDesc sets the
 * text and requests layout; the next onLayout with laidOut false compares the line count with
 * maxLineNum. It either marks the text as needing no fold or posts ExpandToggle, which flips
 * between collapsed and expanded, swaps the arrow level and tells the StateListener. A click
 * clears laidOut so the check and toggle run again. expandState and laidOut link these steps, and
 * reset() clears both before reuse.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class EllipsisTextView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private TextView contentView;
    private ImageView arrowView;
    // 0: 无需折叠, 1: 已折叠, 2: 已展开
    private int expandState;
    /**
     * False until onLayout has run the line-count check; clearing it makes the next layout check
     * again.
     */
    private boolean laidOut;
    private int maxLineNum;
    private ClickCallback clickCallback;
    private StateListener stateListener;
    private ExpandToggle expandToggle;

    /**
     * 点击时需要处理的事情
     */
    public interface ClickCallback {
        /**
         * 点击之后调用的函数
         */
        public void onClick(View v);
    }

    /**
     * 当展开状态改变时发生的回调
     */
    public interface StateListener {
        /**
         * 当展开关闭状态改变时调用
         *
         * @param expanded 是否已展开
         */
        public void onExpandChanged(boolean expanded);
    }

    public EllipsisTextView(Context context) {
        this(context, null);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        this.expandToggle = new ExpandToggle();
        View view;
        view = inflate(context, R.layout.ellipsistextview, this);
        contentView = (TextView) view.findViewById(com.drarevel.rest.R.id.content);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
        expandState = 0;
        laidOut = false;
        // Attribute indices: 0 text size, 1 colour, 2 extra line spacing, 3 max lines, 4 gravity;
        // defaults are 13 px, black, 0, 3 and 1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsisTextView);
        maxLineNum = a.getInt(3, 3);
        contentView.setTextColor(a.getColor(1, Color.BLACK));
        // getDimensionPixelOffset yields pixels, hence COMPLEX_UNIT_PX; the default 13 is
        // therefore 13 px, not sp.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelOffset(0, 13));
        contentView.setLineSpacing(a.getDimensionPixelOffset(2, 0), 1);
        int gravity = a.getInt(4, 1);
        a.recycle();
        // 0 left, 1 right (the default), 2 centre; any other value leaves this layout's gravity as
        // it was.
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.RIGHT);
                break;
            case 2:
                setGravity(Gravity.CENTER);
                break;
            default:
                break;
        }
        setOnClickListener(this);
    }

    /**
     * 设置文本内容
     *
     * @param desc 文本内容
     */
    public final void setDesc(CharSequence desc) {
        if (PatchProxy.isSupport(new Object[]{desc}, this, patchRedirect, false, 16219, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desc}, this, patchRedirect, false, 16219, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        contentView.setText(desc);
        // State 0 becomes 2, so when the layout check finds too many lines the posted toggle
        // collapses it to 1. laidOut is not cleared here, so new text is measured again only after
        // reset() or a click. E.g. after reset(), five lines with maxLineNum 3 go 0 to 2, then the
        // toggle sets 1 and three lines.
        expandState = expandState == 0 ? 2 : expandState;
        requestLayout();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16220, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16220, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clearing laidOut before requestLayout makes the next onLayout rerun the check, which
        // posts the toggle when the text exceeds maxLineNum; the callback runs before that layout.
        laidOut = false;
        if (clickCallback != null) {
            clickCallback.onClick(v);
        }
        requestLayout();
    }

    /**
     * 设置点击回调callback
     */
    public void setOnClick(ClickCallback onClickCallback) {
        this.clickCallback = onClickCallback;
    }

    /**
     * 切换展开状态和状态对应的箭头图片及行数
     */
    final class ExpandToggle implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16649, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16649, new Class[0], Void.TYPE);
                return;
            }
            // Passed to the listener: true only after expanding. If the state is 0, neither branch
            // runs and the listener still gets false.
            boolean z = false;
            if (expandState == 2) {
                contentView.setMaxLines(maxLineNum);
                expandState = 1;
                // The arrow drawable is switched by level: 0 while collapsed, 1 while expanded.
                arrowView.getDrawable().setLevel(0);
                arrowView.setVisibility(View.VISIBLE);
            } else if (expandState == 1) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                expandState = 2;
                arrowView.getDrawable().setLevel(1);
                arrowView.setVisibility(View.VISIBLE);
                z = true;
            }
            if (stateListener != null) {
                stateListener.onExpandChanged(z);
            }
        }
    }

    /**
     * 进行布局重绘
     *
     * @param changed 是否需要改变
     * @param left    左顶点坐标
     * @param top     上顶点坐标
     * @param right   右顶点坐标
     * @param bottom  底顶点坐标
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, 16221, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, 16221, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        // Runs once per laidOut reset; later layouts, including those caused by the toggle's own
        // setMaxLines, go straight to the superclass.
        if (!laidOut) {
            laidOut = true;
            int lineCount = contentView.getLineCount();
            if (lineCount <= maxLineNum) {
                // Text within the limit, e.g. 2 lines with maxLineNum 3: state 0 and the arrow
                // removed from layout.
                expandState = 0;
                arrowView.setVisibility(View.GONE);
                contentView.setMaxLines(maxLineNum + 1);
            } else {
                // Posted so the toggle changes maxLines after this layout pass instead of in the
                // middle of it.
                post(expandToggle);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 重置布局
     */
    public final void reset() {
        // Clearing both lets setDesc start again from state 0 and makes the next layout check the
        // new text.
        laidOut = false;
        expandState = 0;
    }

    /**
     * 设置展开状态变化时发生的回调
     */
    public void setOnStateChanged(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Only stored; the new limit is applied by the next layout check or toggle, not immediately.
     */
    public void setDefaultMaxLineNum(int num) {
        this.maxLineNum = num;
    }

    public int getDefaultMaxLineNum() {
        return this.maxLineNum;
    }
}
