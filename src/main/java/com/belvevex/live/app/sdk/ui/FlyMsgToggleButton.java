/*
 * Draws a two-label switch: checked shows the right label over the checked background, unchecked
 * shows the left label over the unchecked one. Clicks go through performClick, which flips the
 * state. setChecked redraws and notifies the listener only when the value changes.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;

// Two-state toggle button for fly messages.
public class FlyMsgToggleButton extends RelativeLayout implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Starts false; until the state first changes, the look comes from the inflated layout alone
     * because updateState has not yet run.
     */
    private boolean checked;

    private View background;
    private TextView leftText;
    private TextView rightText;

    private OnCheckedChangeListener listener;

    public FlyMsgToggleButton(Context context) {
        super(context);
        initView();
    }

    public FlyMsgToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FlyMsgToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_view_flymsg_toggle_button, this);
        background = findViewById(R.id.v_flymsg_bg);
        leftText = (TextView) findViewById(R.id.tv_flymsg_left);
        rightText = (TextView) findViewById(R.id.tv_flymsg_right);
    }

    private void updateState() {
        if (checked) {
            background.setBackgroundResource(R.drawable.qiju_li_bg_flymsg_toggle_button_down_checked);
            leftText.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.VISIBLE);
        } else {
            background.setBackgroundResource(R.drawable.qiju_li_bg_flymsg_toggle_button_down_unchecked);
            leftText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // Toggled before super.performClick so that any click listener already sees the new state.
        toggle();

        final boolean handled = super.performClick();
        // View.performClick returns false when no click listener ran, and a listener call already
        // plays the sound, so the click sound is played here only in that case.
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }

        return handled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing: no redraw and no callback.
        if (this.checked != checked) {
            this.checked = checked;
            updateState();
            if (listener != null) {
                listener.onCheckedChanged(this.checked);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
