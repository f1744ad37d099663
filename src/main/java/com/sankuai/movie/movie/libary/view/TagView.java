/*
 * A ViewGroup that shows a list of string tags as inflated TextViews and positions them itself
 * during onMeasure, since onLayout is empty. setTags replaces every child with one view per tag
 * and marks each with the tag value 1. Measuring then takes one of two paths. With multiLine set,
 * an optional icon and a trailing text view are appended, and tags fill a single row until the
 * text and icon would no longer fit. Otherwise tags wrap onto new rows. Clicks on tags report the
 * tag's index through OnTagClickListener; the trailing text reports -1.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.movie.R;

import java.util.List;

public class TagView extends ViewGroup {
    /**
     * Used as the trailing text when no text attribute is given, so that view is never empty.
     */
    public static final String ellipsis = " \u2026 ";
    public int textWidth;
    public int textHeight;
    public int iconWidth;
    public int iconHeight;
    public ImageView icon;
    public TextView textView;
    public boolean autoWidth;
    public boolean multiLine;
    public int horizontalSpacing, verticalSpacing;

    public int padding;
    public LayoutInflater inflater;
    public List<String> tags;

    public int tagBackground;
    public float textSize;
    public String text;
    public boolean showIcon;
    public boolean showText;
    public int itemLayoutId;
    public int viewWidth;
    public int viewHeight;
    public OnTagClickListener listener;


    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);

        // Attributes are read by index into R.styleable.TagView, each with a fallback. The
        // fallbacks for padding and spacing are raw pixels, and textSize is later applied in sp.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TagView,
                defStyle, defStyle);
        textSize = a.getInteger(13, 14);
        tagBackground = a.getResourceId(0, R.drawable.btn_movie_tag_stroke_red_solid);
        padding = a.getDimensionPixelSize(1, 6);
        horizontalSpacing = a.getDimensionPixelSize(5, 8);
        verticalSpacing = a.getDimensionPixelSize(6, 5);
        autoWidth = a.getBoolean(3, true);
        multiLine = a.getBoolean(10, false);
        showIcon = a.getBoolean(9, true);
        showText = a.getBoolean(8, true);
        text = a.getString(4);
        itemLayoutId = a.getResourceId(11, R.layout.view_tag);
        a.recycle();
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In this mode every touch is intercepted, so the tag and text children never get their
        // clicks.
        if (!autoWidth && multiLine) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The width is always taken from the spec. Height comes from the spec only in EXACTLY
        // mode; otherwise it is the height returned by the layout pass.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        addIconAndText(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        if (multiLine) {
            height = layoutInRow(0, verticalSpacing);
        } else {
            height = layoutWrapped(0, verticalSpacing);
        }
        setMeasuredDimension(viewWidth, heightMode == MeasureSpec.EXACTLY ? viewHeight : height);
    }

    /**
     * Each call creates and adds a new icon and text view. Their measured sizes are cached in the
     * fields that layoutInRow uses to reserve space at the right end of the row.
     */
    private void addIconAndText(int widthMeasureSpec, int heightMeasureSpec) {
        if (!multiLine) {
            return;
        }
        if (showIcon) {
            icon = new ImageView(getContext());
            icon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            measureChild(icon, widthMeasureSpec, heightMeasureSpec);
            iconWidth = icon.getMeasuredWidth();
            iconHeight = icon.getMeasuredHeight();
            addView(icon);
        }
        if (showText) {
            // The item background and text size attributes are applied only to the default item
            // layout; a custom itemLayoutId keeps its own styling.
            textView = (TextView) inflater.inflate(itemLayoutId, null);
            if (itemLayoutId == R.layout.view_tag) {
                textView.setBackgroundResource(tagBackground);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setText(text == null || text.equals("") ? ellipsis : text);
            measureChild(textView, widthMeasureSpec, heightMeasureSpec);
            textHeight = textView.getMeasuredHeight();
            textWidth = textView.getMeasuredWidth();
            addView(textView);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(-1);
                    }
                }
            });
        }
    }

    private int layoutInRow(int y, int row) {
        int left = 0;
        left = left + padding;
        // If all tags fit beside the icon, the trailing text is dropped: its field is cleared and
        // its width zeroed, so it gets no position. For example, two 40px tags with 6px padding
        // and 8px spacing give 108, which fits when viewWidth minus iconWidth is above 108.
        if (getTextTotalWidth() < (viewWidth - iconWidth)) {
            textView = null;
            textWidth = 0;
        }

        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // The first child sets the row bottom to padding plus its height, and every child is
            // placed with that bottom. Later children add horizontalSpacing before their width.
            if (j == 0) {
                left += width;
                row = padding + height;
            } else {
                left += horizontalSpacing + width;
            }
            if (null != child.getTag() && (Integer) child.getTag() == 1) {
                //判断可不可以放下
                if (left + horizontalSpacing + padding + padding + textWidth + iconWidth >= viewWidth) {
                    left -= width + padding;
                    break;
                }
                child.layout(left - width + verticalSpacing, row - height, left + verticalSpacing, row);
            }
        }
        if (textView != null) {
            textView.layout(left + padding + verticalSpacing, row - textHeight, left + padding + verticalSpacing + textWidth, row);
        }
        // The returned height is the row bottom plus padding. The icon is right-aligned and
        // centred in it: with a row of 32 and an icon 20 high, its top is (32-20)/2 = 6.
        row += padding;
        if (icon != null) {
            icon.layout(viewWidth - iconWidth - padding, (row - iconHeight) / 2, viewWidth - padding, (row - iconHeight) / 2 + iconHeight);
        }
        return row;
    }

    /**
     * Children advance x by width plus padding. When the right edge plus spacing and padding
     * passes viewWidth, the child starts a new row below. For example, with padding 6, spacing 8,
     * vertical spacing 5, viewWidth 100 and two 40x20 tags, the first goes at 14..54 with bottom
     * 26. The second gets x = 92; 106 exceeds 100, so it wraps to 14..54 with bottom 51, and the
     * method returns 57.
     */
    private int layoutWrapped(int x, int y) {
        for (int j = 0; j < this.getChildCount(); j++) {
            View child = this.getChildAt(j);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            x += width + padding;
            if (j == 0) {
                y = height + padding;
            }
            if ((x + horizontalSpacing + padding) > viewWidth) {
                x = width + padding;
                y += height + verticalSpacing;
                child.layout(padding + horizontalSpacing, y - height, x + horizontalSpacing, y);
            } else {
                child.layout(x - width + horizontalSpacing, y - height, x + horizontalSpacing, y);
            }
        }
        y += padding;
        return y;
    }

    /**
     * Sums only tag views (tag value 1), each with one padding, then adds two horizontal spacings.
     * It returns 0 when there are no children.
     */
    private int getTextTotalWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        int width = 0;
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            if (child.getTag() != null && (Integer) child.getTag() == 1) {
                width += child.getMeasuredWidth() + padding;
            }
        }
        width += horizontalSpacing * 2;
        return width;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        // Removing all views also drops any icon and text added by an earlier measure.
        removeAllViews();
        if (this.tags != null && this.tags.size() > 0) {
            for (int i = 0; i < this.tags.size(); i++) {
                TextView textView = (TextView) inflater.inflate(itemLayoutId, null);
                if (itemLayoutId == R.layout.view_tag) {
                    textView.setBackgroundResource(tagBackground);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                textView.setText(this.tags.get(i));
                textView.setTag(1);
                // The index is copied into a final local so each click listener reports its own
                // position.
                final int position = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTagClick(position);
                        }
                    }
                });
                addView(textView);
            }
        }
        postInvalidate();
    }

    /**
     * Positions are set in onMeasure, so nothing is done here.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public static interface OnTagClickListener {
        public void onTagClick(int position);
    }
}
