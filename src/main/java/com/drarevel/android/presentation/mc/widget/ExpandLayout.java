/*
 * A RelativeLayout that shows text cut to maxLines and ending in "...", with an expand control
 * (icon, text or both) that switches between the short and the full text when the view is tapped.
 * The constructor reads the XML attributes, then inflates and styles the child views.
 * setContentAndListener stores the text, and once a width is known, from onMeasure or a one-shot
 * global layout listener, refresh calls layoutText. layoutText lays the text out with StaticLayout
 * to decide whether the control is needed; if so, ellipsizeText builds shrunkText,
 * appendNewlineIfNeeded may append a newline to content, and showExpanded or showCollapsed draws
 * the current state and notifies the ExpandCallback. Most methods first ask PatchProxy.isSupport
 * and, when it reports support, run accessDispatch instead of their own body.
 */
package com.drarevel.android.presentation.mc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandLayout extends RelativeLayout implements View.OnClickListener{
    /**
     * Passed to each PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the return value of inflate with this view as root, so it refers to this layout;
     * setContentAndListener treats null as "initViews has not run".
     */
    public View rootView;
    public TextView contentText;
    public LinearLayout expandContainer;
    public ImageView expandIcon;
    public TextView expandText;
    public TextView helperText;
    public ExpandCallback listener;

    public Context context;

    /**
     * Number of lines shown when collapsed; ellipsizeText reads line index maxLines - 1, and
     * readAttributes raises values below 1 to 1.
     */
    public int maxLines;
    /**
     * Current state; layoutText uses it to redraw the same state after a re-layout, onClick uses
     * it to pick the toggle direction, and the icon setters use it to decide whether to swap the
     * image now.
     */
    public boolean expanded;
    public int expandIconRes;
    public int collapseIconRes;
    public String expandMoreText;
    public String collapseLessText;
    public int contentTextSize;
    public int contentTextColor;
    public int expandTextSize;
    public int expandTextColor;
    /**
     * 展开文字的样式
     */
    public int expandStyle;
    /**
     * Pixels reserved for the icon in styles 0 and 1 when getExpandLayoutReservedWidth works out
     * how much room the control needs.
     */
    public int expandIconWidth;
    /**
     * Extra pixel gap that only ellipsizeText adds to the room kept free on the last collapsed
     * line.
     */
    public int spaceMargin;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    /**
     * When true, appendNewlineIfNeeded always adds a newline, so the control gets a line of its
     * own in the expanded text.
     */
    public boolean alwaysNewLine;
    /**
     * Full text as set by the caller; appendNewlineIfNeeded may append "\n" to it, and
     * showExpanded displays it.
     */
    public String content;
    /**
     * Collapsed text: the whole content when it fits in maxLines, otherwise the cut text ending in
     * "...".
     */
    public CharSequence shrunkText;
    /**
     * Width in pixels used for text layout; 0 until the first positive measurement, after which
     * onMeasure does not refresh again.
     */
    public int cachedWidth;

    public ExpandLayout(Context context) {
        this(context, null);
        // Chains to the two-argument constructor, so all setup happens in the three-argument one;
        // this dispatch check runs afterwards and has no return, so it cannot skip that setup.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3564600)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3564600);
        }
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9701050)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9701050);
        }
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A supported dispatch returns here before any defaults, attributes or child views are set
        // up.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 8128741)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 8128741);
            return;
        }
        // Defaults for a null or attribute-free AttributeSet; readAttributes overwrites them from
        // the styled attributes.
        maxLines = 2;
        expanded = false;
        expandStyle = 0;
        expandIconWidth = 15;
        spaceMargin = 20;
        lineSpacingExtra = 0.0f;
        lineSpacingMultiplier = 1.0f;
        alwaysNewLine = false;
        this.context = context;
        // Must run before initViews, which applies the sizes, colors, texts and icon read here to
        // the inflated children.
        readAttributes(context, attrs);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5622561)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5622561);
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.ExpandLayout);
        if(a != null){
            // Attribute defaults mirror the constructor: 2 lines, 14sp text sizes, a 15dp icon and
            // a 20dp margin, converted to pixels with the display density.
            maxLines = a.getInt(R.styleable.ExpandLayout_maxLines, 2);
            expandIconRes = a.getResourceId(R.styleable.ExpandLayout_expandIconResId,0);
            collapseIconRes = a.getResourceId(R.styleable.ExpandLayout_collapseIconResId,0);
            expandMoreText = a.getString(R.styleable.ExpandLayout_expandMoreText);
            collapseLessText = a.getString(R.styleable.ExpandLayout_collapseLessText);
            contentTextSize = a.getDimensionPixelSize(R.styleable.ExpandLayout_contentTextSize, spToPx(context, 14));
            contentTextColor = a.getColor(R.styleable.ExpandLayout_contentTextColor,0);
            expandTextSize = a.getDimensionPixelSize(R.styleable.ExpandLayout_expandTextSize,spToPx(context,14));
            expandTextColor = a.getColor(R.styleable.ExpandLayout_expandTextColor,0);
            expandStyle = a.getInt(R.styleable.ExpandLayout_expandStyle,0);
            expandIconWidth = a.getDimensionPixelSize(R.styleable.ExpandLayout_expandIconWidth,dpToPx(context,15));
            spaceMargin = a.getDimensionPixelSize(R.styleable.ExpandLayout_spaceMargin,dpToPx(context,20));

            // Read as a whole-pixel dimension and stored as a float for setLineSpacing and
            // StaticLayout.
            lineSpacingExtra = a.getDimensionPixelSize(R.styleable.ExpandLayout_lineSpacingExtra,0);
            lineSpacingMultiplier = a.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier,1.0f);
            alwaysNewLine = a.getBoolean(R.styleable.ExpandLayout_expandTextAlwaysNewLine,false);
            a.recycle();
        }
        // For example, maxLines="0" becomes 1, so ellipsizeText reads line index 0 and never a
        // negative index.
        if (maxLines <= 0) {
            maxLines = 1;
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15433634)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15433634);
            return;
        }
        // Attaches the layout to this view; the findViewById calls below depend on it being
        // attached.
        rootView = inflate(context, R.layout.layout_expand, this);

        contentText = (TextView) findViewById(R.id.expand_content_tv);
        expandContainer = (LinearLayout) findViewById(R.id.expand_ll);
        expandIcon = (ImageView) findViewById(R.id.expand_iv);
        expandText = (TextView) findViewById(R.id.expand_tv);
        helperText = (TextView) findViewById(R.id.expand_helper_tv);
        expandText.setText(expandMoreText);
        // Sizes are already pixels from getDimensionPixelSize, so they are applied as
        // COMPLEX_UNIT_PX to avoid scaling them a second time.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        helperText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        expandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize);
        // The same line spacing is passed to StaticLayout in layoutText, so the measured line
        // breaks match what the TextView draws.
        contentText.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        helperText.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        expandText.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // These setters ignore 0, so a missing icon or color attribute keeps whatever the inflated
        // layout defines.
        setExpandMoreIcon(expandIconRes);
        setContentTextColor(contentTextColor);
        setExpandTextColor(expandTextColor);
        // Style 0 shows icon and text, 1 only the icon, 2 only the text; any other value shows
        // both, like style 0.
        switch (expandStyle) {
            case 0:
                expandIcon.setVisibility(VISIBLE);
                expandText.setVisibility(VISIBLE);
                break;
            case 1:
                expandIcon.setVisibility(VISIBLE);
                expandText.setVisibility(GONE);
                break;
            case 2:
                expandIcon.setVisibility(GONE);
                expandText.setVisibility(VISIBLE);
                break;
            default:
                expandIcon.setVisibility(VISIBLE);
                expandText.setVisibility(VISIBLE);
                break;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 3338268)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 3338268);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first positive measured width triggers a refresh; later measurements with a
        // different width keep the cached value.
        if (cachedWidth <= 0 && getMeasuredWidth() > 0) {
            cachedWidth = getMeasuredWidth();
            refresh(cachedWidth);
        }
    }

    public void setContent(String content){
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 10021314)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 10021314);
            return;
        }
        // Passes a null listener, which replaces any listener set earlier.
        setContentAndListener(content, null);
    }

    public final void setContentAndListener(String content, ExpandCallback listener){
        if (PatchProxy.isSupport(new Object[]{content, listener}, this, changeQuickRedirect, 9083748)) {
            PatchProxy.accessDispatch(new Object[]{content, listener}, this, changeQuickRedirect, 9083748);
            return;
        }
        // Null or empty text is ignored, leaving the previous content and listener in place;
        // nothing happens before initViews has run.
        if (!TextUtils.isEmpty(content) && rootView != null) {
            this.content = content;
            this.listener = listener;
            // Caps the view at maxLines until refresh, which may run only after the next layout
            // pass, replaces the text.
            contentText.setMaxLines(maxLines);
            contentText.setText(this.content);
            if (cachedWidth > 0) {
                refresh(cachedWidth);
            } else {
                // No width yet, so the refresh waits for the next layout pass; the listener
                // removes itself first so it runs only once.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        cachedWidth = getMeasuredWidth();
                        refresh(cachedWidth);
                    }
                });
            }

        }
    }

    private void refresh(int layoutWidth) {
        if (PatchProxy.isSupport(new Object[]{layoutWidth}, this, changeQuickRedirect, 7819546)) {
            PatchProxy.accessDispatch(new Object[]{layoutWidth}, this, changeQuickRedirect, 7819546);
            return;
        }
        // Guards against a refresh from onMeasure before any content has been set.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        layoutText(layoutWidth);
    }

    /**
     * we should determine to show the expand button. with help of {@link StaticLayout#getLineCount()}
     * do this work helps us to show exactly when the expand button should be shown.
     */
    private void layoutText(int layoutWidth) {
        if (PatchProxy.isSupport(new Object[]{layoutWidth}, this, changeQuickRedirect, 1076436)) {
            PatchProxy.accessDispatch(new Object[]{layoutWidth}, this, changeQuickRedirect, 1076436);
            return;
        }
        final TextPaint mTextPaint = contentText.getPaint();
        // Lays out the full text with the content view's paint at layoutWidth, with no extra font
        // padding, to count lines exactly as wrapping would.
        StaticLayout staticLayout = new StaticLayout(content, mTextPaint,
                layoutWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, false);
        int lineCount = staticLayout.getLineCount();
        // For example, with maxLines 2, text that wraps to 2 lines is shown in full with no
        // control, while 3 lines lead to the else branch.
        if (lineCount <= maxLines) {
            shrunkText = content;
            expandContainer.setVisibility(GONE);
            contentText.setMaxLines(Integer.MAX_VALUE);
            contentText.setText(content);
        } else {
            // The whole layout becomes the tap target for toggling, not only the icon or label.
            rootView.setOnClickListener(this);
            expandContainer.setVisibility(VISIBLE);

            // ellipsizeText must read content before appendNewlineIfNeeded may append "\n" to it.
            ellipsizeText(staticLayout, layoutWidth);
            //防止未收起的状态时,最后一行没有留出展开文字位置
            appendNewlineIfNeeded(staticLayout, layoutWidth);
            // Keeps the state the user chose across a re-layout; either branch also fires
            // onExpanded or onCollapsed, so the listener hears about every refresh, not only taps.
            if (expanded) {
                showExpanded();
            } else {
                showCollapsed();
            }
        }
    }

    private void ellipsizeText(StaticLayout staticLayout, int layoutWidth) {
        if (PatchProxy.isSupport(new Object[]{staticLayout, layoutWidth}, this, changeQuickRedirect, 14009059)) {
            PatchProxy.accessDispatch(new Object[]{staticLayout, layoutWidth}, this, changeQuickRedirect, 14009059);
            return;
        }
        TextPaint mTextPaint = contentText.getPaint();
        //示例: 收起状态的文字，使最后一行留出部分空白区域用于展示展开文字，而之后只显示省略号
        int textLineStart = staticLayout.getLineStart(maxLines - 1);
        int textLineEnd = staticLayout.getLineEnd(maxLines - 1);
        // Clamps keep the substring bounds inside content and in order.
        if(textLineStart<0){
            textLineStart = 0;
        }
        if(textLineEnd>content.length()){
            textLineEnd = content.length();
        }
        if (textLineStart > textLineEnd) {
            textLineStart = textLineEnd;
        }
        String textLineString = content.substring(textLineStart, textLineEnd);
        float eWidth;
        if (textLineString != null) {
            eWidth = mTextPaint.measureText(textLineString);
        } else {
            eWidth = 0;
        }

        // Room the last collapsed line would need: its own text plus "...", the control and
        // spaceMargin.
        float ellipsizeWidth = spaceMargin + mTextPaint.measureText("...") + getExpandLayoutReservedWidth() + eWidth;
        if (ellipsizeWidth > layoutWidth) {
            float extra = ellipsizeWidth - layoutWidth;
            if (eWidth != 0) {
                // Cuts characters in proportion to the overflow, assuming an average character
                // width. Example: line chars 100 to 150, eWidth 900, spaceMargin 60, "..." 30,
                // control 105, layoutWidth 1000 give 1095, extra 95, and 95 / 900 * 50 = 5.28,
                // cast to 5, so textLineEnd becomes 145.
                textLineEnd -= (int) ((extra / eWidth * 1.0f) * (textLineEnd - textLineStart));
            }
        }
        // A line that ends at a hard break includes the "\n"; dropping it keeps "..." on the same
        // line as the text before it.
        shrunkText = trimTrailingNewline(content.substring(0, textLineEnd)) + "...";
    }

    private void appendNewlineIfNeeded(StaticLayout staticLayout, int layoutWidth) {
        if (PatchProxy.isSupport(new Object[]{staticLayout, layoutWidth}, this, changeQuickRedirect, 611446)) {
            PatchProxy.accessDispatch(new Object[]{staticLayout, layoutWidth}, this, changeQuickRedirect, 611446);
            return;
        }
        // Measures the last line of the full text, not the last collapsed line.
        int lineCount = staticLayout.getLineCount();
        if (lineCount <= 0) {
            return;
        }
        int lastIndex = lineCount - 1;
        int textLineStart = staticLayout.getLineStart(lastIndex);
        int textLineEnd = staticLayout.getLineEnd(lastIndex);
        if(textLineStart<0){
            textLineStart = 0;
        }
        if(textLineEnd>content.length()){
            textLineEnd = content.length();
        }
        if (textLineStart > textLineEnd) {
            textLineStart = textLineEnd;
        }
        String textLineString = content.substring(textLineStart, textLineEnd);
        TextPaint mTextPaint = contentText.getPaint();
        float eWidth;
        if (textLineString != null) {
            eWidth = mTextPaint.measureText(textLineString);
        } else {
            eWidth = 0;
        }
        float expandLayoutWidth = getExpandLayoutReservedWidth();

        if (alwaysNewLine || eWidth + expandLayoutWidth > layoutWidth) {
            content = content + "\n";
        }
    }

    /**
     * Icon width for styles 0 and 1, plus the measured expand-more text, if set, for styles 0 and 2. For
     * example, style 0 with a 45px icon and 60px of text gives 105. The collapse text is never
     * measured.
     */
    private float getExpandLayoutReservedWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3661352)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3661352)).floatValue();
        }
        int iconWidth = 0;
        if (expandStyle == 0 || expandStyle == 1) {
            iconWidth = expandIconWidth;
        }
        float textWidth = 0;
        if ((expandStyle == 0 || expandStyle == 2) && expandMoreText != null) {
            // Measured with the expand label's own paint, so expandTextSize affects the reserved
            // width.
            textWidth = expandText.getPaint().measureText(expandMoreText);
        }
        return iconWidth + textWidth;
    }

    private String trimTrailingNewline(CharSequence charSeq) {
        if (PatchProxy.isSupport(new Object[]{charSeq}, this, changeQuickRedirect, 9373677)) {
            return (String) PatchProxy.accessDispatch(new Object[]{charSeq}, this, changeQuickRedirect, 9373677);
        }
        if (charSeq == null) {
            return null;
        }
        String str = charSeq.toString();
        // Removes one trailing "\n" only: "a\n\n" becomes "a\n".
        if (str.endsWith("\n")) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    public void setContentTextColor(int color){
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 1442684)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 1442684);
            return;
        }
        // Zero counts as "not set", so a fully transparent color value cannot be applied through
        // this setter.
        if(color!=0){
            contentTextColor = color;
            contentText.setTextColor(color);
        }
    }

    public void setExpandTextColor(int color){
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 2839618)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 2839618);
            return;
        }
        if(color != 0){
            expandTextColor = color;
            expandText.setTextColor(color);
        }
    }

    public void setExpandMoreIcon(int expandMoreIcon) {
        if (PatchProxy.isSupport(new Object[]{expandMoreIcon}, this, changeQuickRedirect, 10842478)) {
            PatchProxy.accessDispatch(new Object[]{expandMoreIcon}, this, changeQuickRedirect, 10842478);
            return;
        }
        // The resource is always stored, but shown now only when collapsed; otherwise
        // showCollapsed applies it on the next collapse.
        if(expandMoreIcon != 0){
            expandIconRes = expandMoreIcon;
            if (!expanded) {
                expandIcon.setImageResource(expandMoreIcon);
            }
        }
    }

    public void setCollapseLessIcon(int collapseLessIcon){
        if (PatchProxy.isSupport(new Object[]{collapseLessIcon}, this, changeQuickRedirect, 15102363)) {
            PatchProxy.accessDispatch(new Object[]{collapseLessIcon}, this, changeQuickRedirect, 15102363);
            return;
        }
        // Mirror of setExpandMoreIcon: stored now, shown now only when expanded, else applied by
        // showExpanded.
        if (collapseLessIcon != 0) {
            collapseIconRes = collapseLessIcon;
            if (expanded) {
                expandIcon.setImageResource(collapseLessIcon);
            }
        }
    }

    private void showExpanded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1346247)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1346247);
            return;
        }
        // Sets the flag before redrawing so onClick's next tap collapses.
        setIsExpand(true);
        contentText.setMaxLines(Integer.MAX_VALUE);
        // Shows content, which may end in the "\n" from appendNewlineIfNeeded, leaving room for
        // the control.
        contentText.setText(content);
        expandText.setText(collapseLessText);
        if (collapseIconRes != 0) {
            expandIcon.setImageResource(collapseIconRes);
        }
        if (listener != null) {
            listener.onExpanded();
        }
    }

    private void showCollapsed(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4048307)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4048307);
            return;
        }
        setIsExpand(false);
        // shrunkText is already cut to fit maxLines, so the line cap is lifted instead of left in
        // place.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(shrunkText);
        expandText.setText(expandMoreText);
        if (expandIconRes != 0) {
            expandIcon.setImageResource(expandIconRes);
        }
        if (listener != null) {
            listener.onCollapsed();
        }
    }

    public int getLineCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2866703)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2866703)).intValue();
        }
        // Reports the lines of what the TextView shows now, which depends on the current state.
        if (contentText == null) {
            return 0;
        }
        return contentText.getLineCount();
    }

    public void setShrinkLines(int maxLines) {
        // Used on the next refresh; changing it does not re-run layoutText by itself.
        this.maxLines = maxLines;
    }

    public void setIsExpand(boolean isExpand) {
        // Only flips the flag; calling it before setContent makes the first layout open expanded,
        // since layoutText reads it.
        this.expanded = isExpand;
    }

    private int dpToPx(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, dpValue}, this, changeQuickRedirect, 5757876)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, dpValue}, this, changeQuickRedirect, 5757876)).intValue();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 15dp at density 3.0 gives 45.5, truncated to 45.
        return (int) (dpValue * scale + 0.5f);
    }

    private int spToPx(Context context, float spValue) {
        if (PatchProxy.isSupport(new Object[]{context, Float.valueOf(14.0f)}, this, changeQuickRedirect, 9523769)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, Float.valueOf(14.0f)}, this, changeQuickRedirect, 9523769)).intValue();
        }
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: 14sp at scaledDensity 3.0 gives 42.5, truncated to 42.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 13964182)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 13964182);
            return;
        }
        // showExpanded or showCollapsed fires onExpanded or onCollapsed first, then the
        // click-specific callback follows.
        if (!expanded) {
            showExpanded();
            if(listener!=null){
                listener.onExpandClick();
            }
        } else {
            showCollapsed();
            if(listener!=null){
                listener.onCollapseClick();
            }
        }
    }

    /**
     * onCollapsed and onExpanded fire on every draw of a state, including refreshes; onExpandClick
     * and onCollapseClick fire only from taps.
     */
    public interface ExpandCallback {

        void onCollapsed();

        void onExpanded();

        void onExpandClick();

        void onCollapseClick();
    }
}
