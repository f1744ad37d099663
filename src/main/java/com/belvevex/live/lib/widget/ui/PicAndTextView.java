package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.live.R;

import java.util.ArrayList;

/**
 * Desc  : 显示混合不同类型的ViewGroup
 */


public class PicAndTextView extends ViewGroup {

    private int contentWidth;
    private int contentHeight;

    private TextPaint defaultPaint;

    /**
     * These indexes point into ATTRS and must follow its order.
     */
    private static int textSizeIndex;
    private static int textColorIndex = 1;
    private static int textStyleIndex = 2;
    private static int fontFamilyIndex = 3;
    private static int typefaceIndex = 4;

    private static int[] ATTRS = new int[]{
            android.R.attr.textSize,        //textSizeIndex
            android.R.attr.textColor,        //textColorIndex
            android.R.attr.textStyle,        //textStyleIndex
            android.R.attr.fontFamily,    //fontFamilyIndex
            android.R.attr.typeface,        //typefaceIndex
    };

    private boolean useFixedWidth = false;
    private int fixedWidth = 0;
    private int lineCount;
    private ArrayList<TextEntry> layoutEntries = new ArrayList<TextEntry>();
    private ArrayList<LineInfo> lines = new ArrayList<LineInfo>();
    /**
     * Holds views and text in display order. itemPaints is keyed by the index into this list, so a
     * paint must be put at its text's index.
     */
    private ArrayList<Object> items = new ArrayList<Object>();//存放View item / text item
    private SparseArray<TextPaint> itemPaints = new SparseArray<TextPaint>();//item text paint
    private int lineOffset = 0;
    private int minLineHeight = 10;
    private CharSequence pendingText;
    private LineInfo currentLine;
    private Rect highlightRect;
    private TextEntry highlightEntry;

    private Rect tempBounds = new Rect();

    public PicAndTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public PicAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        defaultPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        int color = Color.BLACK;
        int textSize = 15;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            color = a.getColor(textColorIndex, Color.BLACK);
            // Defaults to 15px; the styled size is already in pixels.
            textSize = a.getDimensionPixelSize(textSizeIndex, 15);
            a.recycle();
        }
        defaultPaint.setColor(color);
        defaultPaint.setTextSize(textSize);
    }

    public void setFixedWidth(boolean fixed, int width) {
        this.useFixedWidth = fixed;
        this.fixedWidth = width;
    }

    public void addText(CharSequence text) {
        this.items.add(text);
    }

    public void addTextWithPaint(CharSequence text, TextPaint paint) {
        addStyledText(text, paint, false);
    }

    public void addStyledText(CharSequence text, TextPaint paint, boolean pendingText) {
        if (pendingText)
            this.pendingText = text;
        this.items.add(text);
        this.itemPaints.put(items.size() - 1, paint);
    }

    public void clearItems() {
        items.clear();
        itemPaints.clear();
        pendingText = null;
        highlightRect = null;
        contentHeight = 0;
        removeAllViews();
    }

    public void addViewItem(View child) {
        if (child.getParent() != null)
            ((ViewGroup) child.getParent()).removeView(child);
        addView(child);
        this.items.add(child);
    }

    /**
     * Lays text out one line piece at a time, feeding the unused tail back in until nothing is
     * left.
     */
    private final void splitText(CharSequence text, TextPaint paint) {
        int remaining = 0;
        do {
            remaining = layoutLine(text, paint);
            if (remaining > 0) {
                text = text.subSequence(text.length() - remaining, text.length());
            }
        } while (remaining > 0);
    }

    private final int layoutLine(CharSequence text, TextPaint paint) {
        if (paint == null)
            paint = defaultPaint;
        // If less than about one character's width is left, the line is closed and the text starts
        // a fresh line. For example, with text size 30 and 20px left, 29 > 20.
        if (currentLine != null && ((paint.getTextSize() - 1) > currentLine.remainingWidth())) {
            currentLine.full = true;
        }
        int end = -1;
        StaticLayout staticLayout;
        if (currentLine == null || currentLine.full) {
            staticLayout = createLayout(text, contentWidth - getPaddingRight() - getPaddingLeft(), paint);
        } else {
            staticLayout = createLayout(text, currentLine.remainingWidth(), paint);
        }
        // end is where the first visual line breaks; everything after it goes to the next round.
        end = staticLayout.getLineEnd(0);
        // Rebuilds the layout with only that prefix, so it holds exactly one line and its width is
        // that line's width.
        if (end < text.length()) {
            if (currentLine == null || currentLine.full) {
                staticLayout = createLayout(text.subSequence(0, end), contentWidth - getPaddingRight() - getPaddingLeft(), paint);
            } else {
                staticLayout = createLayout(text.subSequence(0, end), currentLine.remainingWidth(), paint);
            }
        }
        addLayout(staticLayout, currentLine);
        // The number of characters still to place; 0 ends splitText.
        return text.length() - end;
    }

    private final void addLayout(StaticLayout layout, LineInfo currentLine) {
        layout.getLineBounds(0, tempBounds);
        int advance = (int) layout.getLineWidth(0);
        int lineHeight = tempBounds.height();
        // Starts a new line when there is none or the current one is full. The parameter shadows
        // the field, so both are updated.
        if (currentLine == null || currentLine.full) {
            currentLine = createLine(computeLineHeight(null, tempBounds.height()), currentLine, lineCount++);
            this.currentLine = currentLine;
            this.lines.add(currentLine);
        }
        TextEntry entry = new TextEntry(layout, currentLine.lineNumber);
        computeLineHeight(currentLine.bounds, lineHeight);
        // Left is the x offset within the line. Bottom holds the piece's height, which drawEntry
        // uses to bottom-align it.
        entry.rect = new Rect(currentLine.x, tempBounds.top, currentLine.x + advance, lineHeight);
        currentLine.advance(advance);
        // Matches only when the whole pending text fit in one piece. A split piece is a shorter
        // subsequence and does not match.
        if (layout.getText().equals(pendingText)) {
            highlightEntry = entry;
        }
        layoutEntries.add(entry);
    }

    private final void addViewToLine(View view, LineInfo currentLine) {
        int width, height;
        height = view.getMeasuredHeight();
        width = view.getMeasuredWidth();
        MarginLayoutParams mparams = (MarginLayoutParams) view.getLayoutParams();
        width = width + mparams.leftMargin + mparams.rightMargin;
        height = height + mparams.bottomMargin + mparams.topMargin;
        // The view moves to a new line when it does not fit with its margins included.
        if (currentLine == null || (currentLine != null && currentLine.full) || (currentLine != null && currentLine.remainingWidth() < width)) {
            currentLine = createLine(computeLineHeight(null, height), currentLine, lineCount++);
            this.currentLine = currentLine;
            this.lines.add(currentLine);
            view.getLayoutParams();
        }
        ViewEntry entry = new ViewEntry(view, currentLine.lineNumber);
        computeLineHeight(currentLine.bounds, height);
        // Stored without margins; layoutChild adds the margins back.
        entry.rect = new Rect(currentLine.x, 0, currentLine.x + width - (mparams.rightMargin + mparams.leftMargin), height - (mparams.bottomMargin + mparams.topMargin));
        currentLine.advance(width);
        // onLayout reads this entry back from the tag.
        view.setTag(R.id.qiju_li_pic_text_view_tag, entry);
    }

    private int computeLineHeight(Rect line, int height) {
        // A new line is at least minLineHeight tall. An existing line only grows to fit its
        // tallest entry.
        if (line == null)
            return Math.max(height, minLineHeight);
        int lineHeight = Math.max(line.height(), height);
        line.bottom = line.top + lineHeight;
        return lineHeight;
    }

    private final LineInfo createLine(int lineHeight, final LineInfo previous, int lineCount) {
        Rect bounds = new Rect();
        if (previous == null)
            bounds.top = getPaddingTop();
        else {
            // Lines are stacked with lineOffset between them, and onMeasure adds the same gaps to
            // the height.
            bounds.top = previous.bounds.bottom + lineOffset;
        }
        bounds.left = getPaddingLeft();
        bounds.right = contentWidth - getPaddingRight();
        bounds.bottom = bounds.top + lineHeight;
        return new LineInfo(bounds, lineCount);
    }

    public int getLineOffset() {
        return lineOffset;
    }

    public void setLineOffset(int lineOffset) {
        this.lineOffset = lineOffset;
    }

    private StaticLayout createLayout(CharSequence text, int availableWidth, TextPaint paint) {
        return new StaticLayout(
                text,
                paint == null ? defaultPaint : paint,
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            ViewEntry viewEntry = (ViewEntry) child.getTag(R.id.qiju_li_pic_text_view_tag);
            // Stops at the first child that has no entry, so later children are not laid out in
            // that pass.
            if (viewEntry == null) {
                return;
            }
            LineInfo line = lines.get(viewEntry.line);
            layoutChild(child, (MarginLayoutParams) child.getLayoutParams(), line, viewEntry);
        }
    }

    protected void layoutChild(View child, MarginLayoutParams mparams, LineInfo line, ViewEntry viewEntry) {
        int top, bottom, left, right;
        int gravity = Gravity.BOTTOM;
        if (mparams instanceof GravityLayoutParams) {
            gravity = ((GravityLayoutParams) mparams).gravity;
        }
        // Only exact gravity values match. Combined values such as CENTER_VERTICAL | LEFT fall
        // through to the bottom case.
        switch (gravity) {
            case Gravity.CENTER:
            case Gravity.CENTER_VERTICAL:
                // Centering ignores the vertical margins.
                top = line.bounds.top + (line.bounds.height() - viewEntry.rect.height()) / 2;
                bottom = top + viewEntry.rect.height();
                break;
            case Gravity.TOP:
                top = line.bounds.top + mparams.topMargin;
                bottom = top + viewEntry.rect.height();
                break;
            case Gravity.BOTTOM:
            default:
                top = line.bounds.bottom - viewEntry.rect.height() - mparams.bottomMargin;
                bottom = top + viewEntry.rect.height();
                break;
        }
        left = line.bounds.left + viewEntry.rect.left + mparams.leftMargin;
        right = left + viewEntry.rect.width();
        child.layout(left, top, right, bottom);
    }

    public static class GravityLayoutParams extends MarginLayoutParams {
        public int gravity = Gravity.BOTTOM;

        public GravityLayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.save();
        // Text is drawn before the children, so views paint over it. Each entry is wrapped in
        // save/restore because drawEntry translates the canvas.
        for (TextEntry text : layoutEntries) {
            canvas.save();
            drawEntry(canvas, text);
            canvas.restore();
        }
        canvas.restoreToCount(saved);
        super.dispatchDraw(canvas);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Plain params are wrapped because addViewToLine and measureChildWithMargins expect
        // MarginLayoutParams.
        if (!(p instanceof MarginLayoutParams)
                && !(p instanceof GravityLayoutParams)) {
            return new GravityLayoutParams(p.width, p.height, Gravity.BOTTOM);
        } else {
            return p;
        }

    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new GravityLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    private final void drawEntry(Canvas canvas, TextEntry textEntry) {
        LineInfo line = lines.get(textEntry.line);
        Rect rect = textEntry.rect;
        // Moves to the line's left edge and drops the piece so its bottom meets the line's bottom.
        canvas.translate(line.bounds.left + rect.left, line.bounds.top + line.bounds.height() - rect.bottom);
        textEntry.layout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lines are rebuilt from items on every measure pass.
        layoutEntries.clear();
        highlightEntry = null;
        lines.clear();
        if (useFixedWidth)
            contentWidth = fixedWidth;
        else
            contentWidth = getMeasuredWidth();
        this.currentLine = null;
        contentHeight = 0;
        lineCount = 0;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            Object o = items.get(i);
            if (o instanceof View) {
                View view = (View) o;
                measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                placeView(view);
            } else if (o instanceof CharSequence) {
                splitText((CharSequence) o, itemPaints.get(i));
            }
        }
        if (highlightEntry != null) {
            LineInfo hl = lines.get(highlightEntry.line);
            Rect r = highlightEntry.rect;
            int top = hl.bounds.bottom - r.bottom;
            highlightRect = new Rect(hl.bounds.left + r.left, top, hl.bounds.left + r.right, top + r.bottom);
        }
        // Height is padding plus all line heights plus one lineOffset per gap. Three 20px lines
        // with offset 4 and no padding give 60 + 8 = 68.
        contentHeight = getPaddingBottom() + getPaddingTop();
        int lineSize = lines.size();
        for (int i = 0; i < lineSize; i++) {
            contentHeight += lines.get(i).bounds.height();
        }
        // A single line shrinks to the width it uses. With content width 500, padding 10 on each
        // side and 120px used, the width becomes 120 + 20 = 140.
        if (lines.size() == 1 && !useFixedWidth) {
            contentWidth = lines.get(0).bounds.width() - lines.get(0).remainingWidth() + getPaddingRight() + getPaddingLeft();
        }
        contentHeight += lineOffset * (Math.max(lines.size() - 1, 0));

        // Both sizes are reported as exact, whatever the parent allowed.
        final int widthSize = contentWidth;
        final int widthMode = MeasureSpec.EXACTLY;
        final int heightSize = contentHeight;
        final int heightMode = MeasureSpec.EXACTLY;
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    private final void placeView(View view) {
        addViewToLine(view, currentLine);
    }

    private boolean touchInside = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlightRect == null)
            return false;
        // The decision made on DOWN holds for the rest of the gesture. Touches outside the
        // highlighted text are not handled, so they reach the parent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // The edges are exclusive.
            if (x > highlightRect.left && x < highlightRect.right
                    && y > highlightRect.top && y < highlightRect.bottom) {
                touchInside = true;
            } else {
                touchInside = false;
            }
        }
        if (touchInside)
            return super.onTouchEvent(event);
        else
            return false;
    }

    private class LineInfo {
        public Rect bounds;
        public int x;
        public int y;
        public boolean full;
        public int lineNumber;

        public LineInfo(Rect bounds, int lineNumber) {
            super();
            this.bounds = bounds;
            this.lineNumber = lineNumber;
            this.x = 0;
            this.y = 0;
        }

        public int remainingWidth() {
            return bounds.width() - x;
        }

        public void advance(int advance) {
            this.x += advance;
            // x is an int, so x + 0.5 rounds to x + 1. A line of width 480 is full once x reaches
            // 479.
            if (Math.round(x + 0.5) >= (bounds.width())) {
                full = true;
            }
        }

        @Override
        public String toString() {
            return "RectWapper{" +
                    "rect=" + bounds +
                    ", x=" + x +
                    ", y=" + y +
                    ", full=" + full +
                    ", lineNumber=" + lineNumber +
                    '}';
        }
    }


    private class TextEntry {
        public StaticLayout layout;
        public int line;
        public Rect rect;

        public TextEntry(StaticLayout staticLayout, int line) {
            this.layout = staticLayout;
            this.line = line;
        }

        @Override
        public String toString() {
            return "StaticLayoutEntry{" +
                    "rect=" + rect +
                    ", line=" + line +
                    ", staticLayout=" + layout +
                    '}';
        }
    }

    private class ViewEntry {
        public View view;
        public int line;
        public Rect rect;

        public ViewEntry(View view, int line) {
            this.view = view;
            this.line = line;
        }

        @Override
        public String toString() {
            return "ViewLayoutEntry{" +
                    "child=" + view +
                    ", line=" + line +
                    ", rect=" + rect +
                    '}';
        }
    }

    public TextPaint getPaint() {
        return defaultPaint;
    }
}
