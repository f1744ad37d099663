/*
 * Single-line, end-ellipsized topic chip that toggles between a normal and a selected look on each
 * click. The constructor reads the colours and start symbols from XML attributes, falling back to
 * built-in defaults. It then builds a state-list background with rounded corners and hooks its own
 * click handler, which flips the selected state and reports the topic text and new state to a
 * TopicItemClickListener. setSelected swaps the text colour and the leading symbol, and shows
 * tagPicDrawable at the end. The chip's text comes from bindTopic.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.utils.DimensionUtils;

public class MYTopicTextView extends AppCompatTextView {
    private static final int smallCornerRadius = DimensionUtils.dpToPx(2f);
    private static final int largeCornerRadius = DimensionUtils.dpToPx(15f);

    /**
     * Only bottomLeftRadius is written explicitly; the other three start at 0. updateBackground
     * treats any value of 0 or less as "use the default", so both starting values act the same.
     */
    private int topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius = -1;
    private String topicText;
    /**
     * Nothing shown ever sets this to true, so refreshText always clears tagPicDrawable.
     */
    private boolean keepTagPic;

    private int pressedTextColor, pressedStrokeColor, pressedSolidColor;
    private int normalTextColor, normalStrokeColor, normalSolidColor;

    private Drawable normalStartSymbol, pressedStartSymbol, tagPicDrawable;

    private MYTopicTextView.TopicItemClickListener topicItemClickListener;

    public MYTopicTextView(Context context) {
        this(context, null);
    }

    public MYTopicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYTopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MYTopicTextView);
        pressedTextColor = typedArray.getColor(R.styleable.MYTopicTextView_drarevel_mc_pressedTextColor, Color.parseColor("#F03D37"));
        pressedStrokeColor = typedArray.getColor(R.styleable.MYTopicTextView_drarevel_mc_pressedStrokeColor, Color.parseColor("#F03D37"));
        pressedSolidColor = typedArray.getColor(R.styleable.MYTopicTextView_drarevel_mc_pressedSolidColor, Color.parseColor("#1AF03D37"));

        normalTextColor = typedArray.getColor(R.styleable.MYTopicTextView_drarevel_mc_normalTextColor, Color.parseColor("#333333"));
        normalStrokeColor = typedArray.getColor(R.styleable.MYTopicTextView_drarevel_mc_normalStrokeColor, Color.parseColor("#00000000"));
        normalSolidColor = typedArray.getColor(R.styleable.MYTopicTextView_drarevel_mc_normalSolidColor, Color.parseColor("#F5F5F5"));

        tagPicDrawable = typedArray.getDrawable(R.styleable.MYTopicTextView_drarevel_mc_tag_pic);
        normalStartSymbol = typedArray.getDrawable(R.styleable.MYTopicTextView_drarevel_mc_normalStartSymbol);
        if (normalStartSymbol == null) {
            normalStartSymbol = getResources().getDrawable(R.drawable.drarevel_mc_topic_symbol_black);
        }

        pressedStartSymbol = typedArray.getDrawable(R.styleable.MYTopicTextView_drarevel_mc_pressedStartSymbol);
        if (pressedStartSymbol == null) {
            pressedStartSymbol = getResources().getDrawable(R.drawable.drarevel_mc_topic_symbol_red);
        }

        typedArray.recycle();

        // Fixed insets of 12dp on the sides and 7.5dp on the top and bottom replace any padding
        // given in XML, because they are applied after the super constructor.
        setPadding(
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(7.5f),
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(7.5f));
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

        // updateBackground ends by calling setSelected, which sets the first text colour and
        // compound drawables; without it the chip would show no start symbol until its first
        // click.
        updateBackground();

        // super is used because this class's own setOnClickListener discards its argument; this
        // internal handler is the only click listener, and callers hear about clicks through
        // setOnTopicItemClickListener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is toggled before the listener runs, so the listener receives the new
                // state: an unselected chip reports true on its first click.
                v.setSelected(!v.isSelected());
                if (topicItemClickListener != null) {
                    topicItemClickListener.onItemClick(((MYTopicTextView) v).getText().toString(), v.isSelected());
                }
            }
        });
        refreshText();
    }

    /**
     * Any listener passed here is dropped so that the toggle handler installed in the constructor
     * cannot be replaced.
     */
    @Override
    @Deprecated
    public void setOnClickListener(View.OnClickListener l) {
    }

    public void setOnTopicItemClickListener(TopicItemClickListener listener) {
        topicItemClickListener = listener;
    }

    /**
     * @param topic      要绑定的文案
     * @param keepAnimal 未使用
     */
    public final void bindTopic(String topic, boolean keepAnimal) {
        // Null and empty topics are stored as an empty string, which refreshText then skips, so
        // the old text stays on screen.
        this.topicText = TextUtils.isEmpty(topic) ? "" : topic;
        this.keepTagPic = false;
        refreshText();
    }

    /**
     * This only stores the drawable; it appears once setSelected next runs. A later bindTopic with
     * non-empty text clears it again.
     */
    public void setTagPicDrawable(Drawable tagPic) {
        this.tagPicDrawable = tagPic;
    }

    /**
     * Clearing tagPicDrawable does not remove an end icon that is already shown; the change shows
     * only when setSelected next redraws the compound drawables. In the constructor topicText is
     * still null, so this call returns at once.
     */
    private void refreshText() {
        if (TextUtils.isEmpty(topicText)) {
            return;
        }
        setText(topicText);
        if (!keepTagPic) {
            tagPicDrawable = null;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            setTextColor(pressedTextColor);
            // The start symbol goes on the left and tagPicDrawable on the right; each is sized to
            // its intrinsic bounds, and a null tag means no end icon.
            setCompoundDrawablesWithIntrinsicBounds(pressedStartSymbol, null, tagPicDrawable, null);
        } else {
            setTextColor(normalTextColor);
            setCompoundDrawablesWithIntrinsicBounds(normalStartSymbol, null, tagPicDrawable, null);
        }
        super.setSelected(selected);
    }

    private void updateBackground() {
        StateListDrawable drawable = new StateListDrawable();

        // With the radius fields at their initial 0 or -1, the top-left corner gets the small 2dp
        // radius and the other three get 15dp.
        final int lt = topLeftRadius <= 0 ? smallCornerRadius : topLeftRadius;
        final int rt = topRightRadius <= 0 ? largeCornerRadius : topRightRadius;
        final int rb = bottomRightRadius <= 0 ? largeCornerRadius : bottomRightRadius;
        final int lb = bottomLeftRadius <= 0 ? largeCornerRadius : bottomLeftRadius;

        // GradientDrawable takes x and y radii in pairs, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice.
        float[] radiusArray = new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setStroke(DimensionUtils.dpToPx(0.5f), pressedStrokeColor);
        selectedDrawable.setCornerRadii(radiusArray);
        selectedDrawable.setColor(pressedSolidColor);
        // A StateListDrawable uses the first state that matches, so the selected entry must be
        // added before the empty-state entry, which matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setStroke(DimensionUtils.dpToPx(0.5f), normalStrokeColor);
        normalDrawable.setCornerRadii(radiusArray);
        normalDrawable.setColor(normalSolidColor);
        // The empty state array is the catch-all used whenever the view is not selected.
        drawable.addState(new int[]{}, normalDrawable);
        setBackground(drawable);
        setSelected(isSelected());
    }

    public interface TopicItemClickListener {
        void onItemClick(String topicName, boolean isSelected);
    }
}
