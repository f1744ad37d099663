/*
 * Keeps a progress label lined up with a SeekBar's thumb inside one RelativeLayout and shows the
 * progress number in it. bindViews must be called once the children exist; it finds the SeekBar
 * and TextView, records the text's starting margin and attaches a ProgressListener. Until then,
 * positioning and getProcess do nothing. Each layout pass in onLayout reapplies the label position
 * for the current progress.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

public class SeekBarRelativeLayout extends RelativeLayout {

    private SeekBar seekBar;

    TextView progressText;

    /**
     * The text's left margin from the layout, captured in bindViews and added back each time the
     * margin is recomputed.
     */
    private int textMarginBase = 0;

    public SeekBarRelativeLayout(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the label's left margin to the progress fraction of the track width, where the track is
     * the bar width minus its paddings. An offset then moves linearly from +10.5 dp at 0 to -10.5
     * dp at max, and half the label width is subtracted. For example, max 100, progress 25 and a
     * 400 px track give 100 px, plus an offset of 0.5 × bound. Before the first layout the bar
     * width is 0.
     */
    final void setMarginLeftForTextView(int progress) {
        if (seekBar != null && progressText != null) {
            LayoutParams lpProgressText = (LayoutParams) progressText.getLayoutParams();
            seekBar.getLayoutParams();

            int w = seekBar.getWidth();
            w -= seekBar.getPaddingLeft();
            w -= seekBar.getPaddingRight();

            lpProgressText.leftMargin = (int) ((float) progress / seekBar.getMax() * w);

            //修正
            float ratio = (float) progress / seekBar.getMax();
            float bias = 0.5f;
            int bound = ScreenUtils.dpToPx(getContext(), 10.5f);
            int offset = (int) ((bias - ratio) * 2 * bound);
            lpProgressText.leftMargin = lpProgressText.leftMargin - progressText.getWidth() / 2 + textMarginBase + seekBar.getPaddingRight() + offset;

            setText(Integer.toString(progress));
            progressText.setLayoutParams(lpProgressText);
        }
    }

    private void setText(String text) {
        progressText.setText(text);
    }

    /**
     * Returns 0 until bindViews has found a SeekBar.
     */
    public int getProcess() {
        int progress = 0;

        if (seekBar != null) {
            progress = seekBar.getProgress();
        }

        return progress;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        setMarginLeftForTextView(getProcess());
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    public void bindViews() {
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        progressText = (TextView) findViewById(R.id.tv_progress);

        LayoutParams params = (LayoutParams) progressText.getLayoutParams();
        // Read once here. The margin is later overwritten by setMarginLeftForTextView, so calling
        // bindViews again would record the computed margin instead of the layout's.
        textMarginBase = params.leftMargin;

        if (seekBar != null && progressText != null) {
            seekBar.setOnSeekBarChangeListener(new ProgressListener(this));
        }
    }

    SeekBar.OnSeekBarChangeListener seekBarListener;

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener s) {
        seekBarListener = s;
    }

    public void setProgress(int p) {
        if (seekBar != null) {
            seekBar.setProgress(p);
        }
    }

}
