/*
 * Shows a tag label beside one line of content text and, when the text runs past that line, lets a
 * tap reveal the rest. After the first layout pass, a one-shot global-layout listener calls
 * measureEllipsis. It uses the content view's paint to count how many characters fit on the first
 * line, on a full line, and on a full line minus the arrow. From these counts it decides whether
 * the text is cut and where the up arrow should sit. onClick then switches between the single-line
 * state and an expanded state that adds a TextView with the remaining characters plus an up arrow,
 * and removes them again. Most methods first ask PatchProxy whether to dispatch the call
 * elsewhere, and skip their own body when it does.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class TagEcllipsisView extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public TextView tagView;
    public TextView contentView;
    public LinearLayout parentLayout;
    public ImageView arrowView;
    public ImageView upArrowView;
    public String contentText;
    public TextView expandedTextView;
    public Paint paint;
    public int viewWidth;       //显示文字的 model 宽度
    public int contentWidth;    //显示文字的内容宽度
    public int contentBreakIndex;  //显示文字的内容字串长度
    public int fullBreakIndex;     //一行的文字
    public int arrowBreakIndex;    //一行去掉箭头部分的字串长度
    /**
     * Set by measureEllipsis when the first line cannot hold all of contentText; onClick does
     * nothing while it is false.
     */
    public boolean ellipsized;
    /**
     * Flipped by onClick; true while expandedTextView and upArrowView are attached.
     */
    public boolean expanded;
    /**
     * Chooses the up arrow's bottom margin in createUpArrowView: 17dp when true, 2dp when false.
     * It stays false if measureEllipsis skips its line count because fullBreakIndex is 0.
     */
    public boolean arrowRaised;
    /**
     * Index into both theme arrays, so only 0 and 1 are valid; any other value throws when
     * initView or setTagTheme reads the arrays.
     */
    public int tagTheme = 0;
    public int[] themeTextColors = new int[]{R.color.hex_80b2bf, R.color.hex_ffffff};
    public int[] themeBackgrounds = new int[]{R.drawable.action_txt_stroke_lightblue, R.drawable.shape_solid_rectangle_lightblue};
    /**
     * Read only by measureEllipsis, and only when the text fits, so it must be set before the
     * first layout to have any effect.
     */
    public boolean showRightArrow = true;
    public int contentTextColor; //显示文字颜色

    public TagEcllipsisView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a5395292efa68d62518c2004b72c9dcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a5395292efa68d62518c2004b72c9dcd");
        } else {
            initView(context);
        }
    }

    public TagEcllipsisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "140b96e85d3f1a803d2c7fad6ca9240b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "140b96e85d3f1a803d2c7fad6ca9240b");
        } else {
            initView(context);
        }
    }

    public TagEcllipsisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "4131766a2444d382ae46818ae38d5117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "4131766a2444d382ae46818ae38d5117");
        } else {
            initView(context);
            // Only this constructor reads the styled attributes; the other two keep the inflated
            // color and size. Index 1 is the text color, defaulting to opaque black, and index 0
            // is the text size in pixels, defaulting to 15 px.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.drarevel_common_EllipsisTextView);
            contentTextColor = typedArray.getColor(1, 0xff000000); //文字颜色
            contentView.setTextColor(contentTextColor);

            int textSize = typedArray.getDimensionPixelOffset(0, 15); //字符大小
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2065e86d4e2b167cea34e29d89bee162", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2065e86d4e2b167cea34e29d89bee162");
            return;
        }
        this.context = context;
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // lookups below search the inflated children.
        View view = inflate(this.context, R.layout.icon_ellipsis_view, this);
        parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        tagView = (TextView) view.findViewById(com.drarevel.rest.R.id.tv_tag);
        contentView = (TextView) view.findViewById(com.drarevel.rest.R.id.tv_content);
        // The content view's own paint is kept so measureEllipsis measures with the font and size
        // the text is drawn with.
        paint = contentView.getPaint();
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        tagView.setTextColor(getResources().getColor(themeTextColors[tagTheme]));
        tagView.setBackgroundResource(themeBackgrounds[tagTheme]);
        /**如果没有传递tag大小，则隐藏*/
        if (tagView.getTextSize() <= 0) {
            tagView.setVisibility(INVISIBLE);
        }
        // Widths are zero until the view is laid out, so measuring waits for the first global
        // layout. The listener removes itself first, so measureEllipsis runs once and later
        // layouts never re-measure.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29476bc58c5b46b46580d3e007df28b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29476bc58c5b46b46580d3e007df28b3");
                    return;
                }
                if (Build.VERSION.SDK_INT < 17) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                measureEllipsis();
            }
        });
    }

    /**
     * Needs contentText set before the first layout; a null contentText makes breakText throw.
     * Each breakText call returns how many leading characters fit in the given width, measured
     * forwards.
     */
    private void measureEllipsis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74c630e19f90c77d8c09891944da47b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74c630e19f90c77d8c09891944da47b1");
            return;
        }
        viewWidth = getWidth();
        contentWidth = contentView.getWidth();
        contentBreakIndex = paint.breakText(contentText, true, contentWidth, null);
        fullBreakIndex = paint.breakText(contentText, true, viewWidth, null);
        arrowBreakIndex = paint.breakText(contentText, true, viewWidth - arrowView.getWidth(), null);
        // The text counts as cut when contentView's width beside the tag cannot hold every
        // character. Only then does the arrow get its image and the view become clickable;
        // otherwise showRightArrow decides whether the arrow shows.
        ellipsized = contentBreakIndex != contentText.length();
        if (ellipsized) {
            arrowView.setImageResource(com.drarevel.rest.R.drawable.drarevel_common_view_ellpistextview_arraw);
            setOnClickListener(this);
        } else {
            arrowView.setVisibility(showRightArrow ? View.VISIBLE : View.GONE);
        }
        /**完整的行数 没有包括最后一行 必大于等于0*/
        if (fullBreakIndex > 0) {
            // Example: 50 characters, contentBreakIndex 10, fullBreakIndex 15 and arrowBreakIndex
            // 13 give fullLine 40 / 15 = 2, fullLineLength 30 and lastLineLength 10. Since 10 <=
            // 13 - 2, arrowRaised is true. lastLineLength is the remainder of (length -
            // contentBreakIndex) divided by fullBreakIndex, so it is 0 when the rest divides
            // evenly. The guard above prevents division by zero when no character fits a full
            // line.
            int fullLine = (contentText.length() - contentBreakIndex) / fullBreakIndex;
            int fullLineLength = fullLine * fullBreakIndex;
            int lastLineLength = contentText.length() - contentBreakIndex - fullLineLength;
            /**最后一行没有回退的字数*/
            int dSize = 2;

            // True when the last line, shortened by a margin of dSize characters, still fits in
            // the width left beside the arrow.
            arrowRaised = lastLineLength <= arrowBreakIndex - dSize;
        }
    }

    /**
     * Builds the continuation holding every character from contentBreakIndex to the end, so
     * onClick must set that index first. It keeps TextView's default color and size rather than
     * copying contentView's.
     */
    private TextView createExpandedTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "669d6b7c8ee23b7bd0f7dd1e9e22cef3", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "669d6b7c8ee23b7bd0f7dd1e9e22cef3");
        }
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        String moreContentText = contentText.substring(contentBreakIndex, contentText.length());
        textView.setText(moreContentText);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Pins the up arrow to the bottom-right corner of this FrameLayout, on top of the content.
     */
    private ImageView createUpArrowView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f72809081560e23b6b5b7f373e93e81", 4611686018427387904L)) {
            return (ImageView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f72809081560e23b6b5b7f373e93e81");
        }

        ImageView arrowUpView = new ImageView(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        /**底部是否升起边距*/
        if (arrowRaised) {
            params.bottomMargin = DimensionUtils.dpToPx(17.0F);
        } else {
            params.bottomMargin = DimensionUtils.dpToPx(2.0F);
        }

        arrowUpView.setLayoutParams(params);
        arrowUpView.setImageResource(com.drarevel.rest.R.drawable.drarevel_common_view_ellpistextview_arrow_up);

        return arrowUpView;
    }

    /**
     * Makes the tag visible, undoing the INVISIBLE that initView sets when the tag has no text
     * size.
     */
    public void setTagText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "be8395f946010f6d76efd9fb17032021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "be8395f946010f6d76efd9fb17032021");
            return;
        }
        tagView.setVisibility(VISIBLE);
        tagView.setText(text);
    }

    /**
     * Must be called before the first layout for measureEllipsis to see the text; later calls
     * change the shown text but not the break indices.
     */
    public void setContentText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "0e09f9af2cf38fe782b6f1d7d729432a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "0e09f9af2cf38fe782b6f1d7d729432a");
            return;
        }
        contentText = text;
        contentView.setText(text);
    }

    public int getTagTheme() {
        return tagTheme;
    }

    /**
     * Stores the index and recolors the tag at once when it exists.
     */
    public void setTagTheme(int tagTheme) {
        if (PatchProxy.isSupport(new Object[]{tagTheme}, this, changeQuickRedirect, false, "5e152fa2b40f8cb92dfb63d46edd9283", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tagTheme}, this, changeQuickRedirect, false, "5e152fa2b40f8cb92dfb63d46edd9283");
            return;
        }
        this.tagTheme = tagTheme;
        if (tagView != null) {
            tagView.setTextColor(getResources().getColor(themeTextColors[tagTheme]));
            tagView.setBackgroundResource(themeBackgrounds[tagTheme]);
        }
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    /**
     * Registered only when measureEllipsis found the text cut, and also guarded by ellipsized.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ff78eb2aac85675354527cb8dd5bc0eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ff78eb2aac85675354527cb8dd5bc0eb");
            return;
        }
        if (!ellipsized) {
            return;
        }
        if (!expanded) {
            // Expanding hides the side arrow, drops the ellipsis, then appends the remaining text
            // and the up arrow. contentBreakIndex is recomputed before createExpandedTextView
            // because that method splits the text there.
            arrowView.setVisibility(GONE);
            contentView.setEllipsize(null);//需要接口的内容去掉省略号
            contentBreakIndex = paint.breakText(contentText, true, contentWidth - arrowView.getVisibility(), null);
            expandedTextView = createExpandedTextView();
            parentLayout.addView(expandedTextView);
            upArrowView = createUpArrowView();
            addView(upArrowView);
            expanded = true;
        } else {
            // Collapsing reverses each step and clears the references, so the next expand builds
            // new views.
            arrowView.setVisibility(VISIBLE);
            contentView.setEllipsize(TextUtils.TruncateAt.END);//需要接口的内容放回省略号
            parentLayout.removeView(expandedTextView);
            expandedTextView = null;
            removeView(upArrowView);
            upArrowView = null;
            expanded = false;
        }
    }
}
