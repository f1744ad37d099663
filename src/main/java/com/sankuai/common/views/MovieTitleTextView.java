/*
 * Narrows a single-line, end-ellipsized TextView that has a right compound drawable, so its width
 * fits the text plus paddings and the drawable sits next to the text.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MovieTitleTextView extends TextView {

  public MovieTitleTextView(Context context) {
    super(context);
  }

  public MovieTitleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MovieTitleTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (getEllipsize() == TextUtils.TruncateAt.END && getLineCount() == 1) {
      Drawable[] drawables = getCompoundDrawables();
      // Index 2 of getCompoundDrawables is the right drawable.
      if (drawables != null && drawables[2] != null) {
        TextPaint paint = getPaint();
        final CharSequence text = getLayout().getText();
        final int drawableSiz =
            getCompoundPaddingLeft() + getCompoundPaddingRight() + (int) paint.measureText(text.toString())
                + getPaddingLeft() + getPaddingRight();
        // For example, 100 px of text plus 40 px of paddings gives 140; with a measured width of
        // 300, the view becomes 140 wide and never grows wider.
        this.setMeasuredDimension(Math.min(drawableSiz, getMeasuredWidth()), getMeasuredHeight());
      }
    }
  }
}
