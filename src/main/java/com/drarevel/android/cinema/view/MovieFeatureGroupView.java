/*
 * Lays out children in left-to-right rows, wraps when a child's right edge would pass the usable
 * width, and can cap the row count with a "..." text view. onMeasure measures each visible child
 * at its natural size, works out its right edge and its row's bottom, and stores both in a
 * FlowItemTag set as that child's tag. onLayout only reads those tags, so it depends on a measure
 * pass having run first. Between items on a row the gap is verticalSpacing, and between rows it is
 * horizontalSpacing. moreView is rebuilt on each measure pass when a cap is set, and it is
 * attached during layout beside the child marked showMore.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFeatureGroupView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int verticalSpacing;
    public int horizontalSpacing;
    /**
     * Row cap; Integer.MAX_VALUE means no cap and no "..." view.
     */
    public int maxLineNum;
    public TextView moreView;
    public int moreTextColor;
    public int moreTextSize;

    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    public MovieFeatureGroupView(Context context) {
        super(context);
        // When PatchProxy reports a patch for this method, the patch handles the call and the body
        // is skipped; every method in this file opens with the same guard. This constructor reads
        // no attributes, so every int field stays 0, including maxLineNum, which onMeasure then
        // treats as a cap.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3d7934b17d2e77f35289e585099fa411", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3d7934b17d2e77f35289e585099fa411");
            return;
        }
    }

    public MovieFeatureGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1021ed19e7ff06f87a6b86f579a64a0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1021ed19e7ff06f87a6b86f579a64a0f");
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieFeatureGroupView);
        // getDimension returns pixels as a float; the cast drops the fraction.
        verticalSpacing = (int)typedArray.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceVertical, 0);
        horizontalSpacing = (int)typedArray.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceHorizontal, 0);
        maxLineNum = typedArray.getInt(R.styleable.MovieFeatureGroupView_movieMaxLineNum, Integer.MAX_VALUE);
        // Color.WHITE is the int -1, which createMoreView treats as unset, so both the default and
        // an explicit white leave the "..." view's own text color.
        moreTextColor = typedArray.getColor(R.styleable.MovieFeatureGroupView_movieMoreTextColor, Color.WHITE);
        // -1 marks the size as unset, and createMoreView then keeps the TextView's default size.
        moreTextSize = typedArray.getInt(R.styleable.MovieFeatureGroupView_movieMoreTextSize, -1);
        // Padding is copied once here and onMeasure reads only these copies, so padding changed
        // later through setPadding is not picked up.
        paddingTop = this.getPaddingTop();
        paddingBottom = this.getPaddingBottom();
        paddingLeft = this.getPaddingLeft();
        paddingRight = this.getPaddingRight();
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "43819a5dd3f30b661ea979f94343626b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "43819a5dd3f30b661ea979f94343626b");
            return;
        }
        // The "..." view of the last pass goes, so each pass leaves at most one attached.
        removeView(moreView);
        int count = getChildCount();
        // allowWidth is an absolute x limit, because row positions start at paddingLeft and are
        // compared against it.
        int allowWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingRight;
        if (maxLineNum != Integer.MAX_VALUE) {
            // With a cap set, room for the "..." view plus one item gap is taken off every row, so
            // the marker fits after the last item kept. measure(0, 0) is an UNSPECIFIED spec,
            // which gives the text its natural size.
            moreView = createMoreView();
            moreView.measure(0, 0);
            allowWidth = allowWidth - (moreView.getMeasuredWidth() + verticalSpacing);
        }
        int lineNum = 0;
        int curLineRight = paddingLeft;
        int curLineTop = paddingTop;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children also get UNSPECIFIED specs, so each takes its natural size and a child
            // wider than allowWidth is not shrunk.
            child.measure(0, 0);
            int mw = child.getMeasuredWidth();
            int mh = child.getMeasuredHeight();

            // Only the first visible child enters here, and it moves curLineTop from the top
            // padding to the bottom of row one. Each row's height is that of the child opening it,
            // not the tallest child on the row.
            if (curLineTop <= paddingTop) {
                curLineTop += mh;
            }

            if (i == 0) {
                curLineRight += mw;
            } else {
                curLineRight += verticalSpacing + mw;
            }
            // Example: allowWidth 300, paddingLeft 0, gap 10 and children 100 wide give right
            // edges 100, 210 and 320. Since 320 passes 300, the third child opens a new row with
            // right edge 100, and curLineTop grows by its height plus horizontalSpacing.
            if (curLineRight > allowWidth) {
                lineNum++;
                // Reaching the cap marks the previous child so that layout puts "..." after it,
                // and the loop stops; this child and all later ones get no new tag. getChildAt
                // returns null for index -1, and the null check covers that case when the first
                // child overflows.
                if (lineNum >= maxLineNum) {
                    View beforeMore = getChildAt(i - 1);
                    if (beforeMore != null) {
                        FlowItemTag tag = (FlowItemTag) beforeMore.getTag();
                        if (tag != null) {
                            tag.showMore = true;
                        }
                    }
                    break;
                }
                curLineRight = paddingLeft + mw;
                curLineTop += mh + horizontalSpacing;
            }
            // The tag holds the child's right edge and its row's bottom, so the children on a row
            // share one bottom line.
            child.setTag(new FlowItemTag(curLineRight, curLineTop));
        }
        // UNSPECIFIED has zero mode bits, so the height passed is exactly curLineTop +
        // paddingBottom.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(curLineTop + paddingBottom, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "abf61f9945d6f07e5fcd52eb928c94c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "abf61f9945d6f07e5fcd52eb928c94c4");
            return;
        }
        // Each child is placed so that its right and bottom edges match its tag.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // A visible child without a tag, such as one onMeasure never reached, ends layout for
            // that child and for every later child.
            if (child.getTag() == null) return;
            FlowItemTag tag = (FlowItemTag) child.getTag();
            if (tag == null) continue;
            child.layout(tag.right - child.getMeasuredWidth(),
                    tag.bottom - child.getMeasuredHeight(), tag.right, tag.bottom);
            if (tag.showMore && moreView != null) {
                // Removing before adding keeps moreView attached at most once. It sits
                // verticalSpacing to the right of the marked child and is bottom-aligned with it.
                removeView(moreView);
                addView(moreView);
                moreView.layout(child.getRight() + verticalSpacing,
                        child.getBottom() - moreView.getMeasuredHeight(),
                        child.getRight() + verticalSpacing + moreView.getMeasuredWidth(),
                        child.getBottom());
            }
        }
    }

    /**
     * Builds the centred "..." marker. The -1 checks skip the color and size the constructor left
     * unset, and setTextSize takes its value in scaled pixels.
     */
    private TextView createMoreView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbec7461563a2ab897eeae7e3840daeb", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbec7461563a2ab897eeae7e3840daeb");
        }
        TextView moreView = new TextView(getContext());
        moreView.setText("...");
        moreView.setGravity(Gravity.CENTER);
        if (moreTextColor != -1) {
            moreView.setTextColor(moreTextColor);
        }
        if (moreTextSize != -1) {
            moreView.setTextSize(moreTextSize);
        }
        return moreView;
    }

    /**
     * Per-child record written by onMeasure and read by onLayout; showMore starts false and is set
     * only on the last child kept under the row cap.
     */
    final class FlowItemTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int right;
        public int bottom;
        public boolean showMore;

        public FlowItemTag(int right, int bottom) {
            if (PatchProxy.isSupport(new Object[]{MovieFeatureGroupView.this, new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "8cb1370461a80ba3ef34995137f9dc64", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieFeatureGroupView.this, new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "8cb1370461a80ba3ef34995137f9dc64");
                return;
            }
            this.right = right;
            this.bottom = bottom;
        }
    }

}
