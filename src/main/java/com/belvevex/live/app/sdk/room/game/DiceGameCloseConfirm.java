/*
 * Inflates a layout with a confirm label and a cancel label, and reports a click on either one to
 * the callback as a single boolean that is true for confirm. The view consumes every touch that
 * reaches it.
 */
package com.belvevex.live.app.sdk.room.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvevex.live.R;

/**
 * The dice panel's question whether to close the game: confirming or cancelling goes to the
 * callback, which decides what follows.
 */
public class DiceGameCloseConfirm extends RelativeLayout implements View.OnClickListener {

    public interface CloseConfirmCallback {
        void onCloseConfirm(boolean confirmed);
    }

    private CloseConfirmCallback callback;

    public DiceGameCloseConfirm(Context context) {
        super(context);
        initViews();
    }

    public DiceGameCloseConfirm(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiceGameCloseConfirm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so the findViewById calls below find the two labels.
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_game_dice_close_confirm, this, true);
        findViewById(R.id.tv_close_confirm).setOnClickListener(this);
        findViewById(R.id.tv_close_cancel).setOnClickListener(this);
    }

    public void setDiceGameCloseConfirmCallback(CloseConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Covers the panel: taps around the question don't reach the seats below.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Until setDiceGameCloseConfirmCallback is called, clicks on both labels do nothing.
        if (callback == null) {
            return;
        }
        // Any clicked view other than the confirm label counts as cancel.
        callback.onCloseConfirm(v.getId() == R.id.tv_close_confirm);
    }
}
