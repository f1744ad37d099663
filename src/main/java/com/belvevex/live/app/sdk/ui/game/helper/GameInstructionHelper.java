package com.belvevex.live.app.sdk.ui.game.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvevex.live.R;

/**
 * The rules of a room game, shown in a window over the game's panel (the view bound) and closed by
 * a tap outside it.
 */
public class GameInstructionHelper {

    private final Context context;
    private View anchor;
    private PopupWindow window;

    public GameInstructionHelper(Context context) {
        this.context = context;
    }

    public void bindView(View anchor) {
        this.anchor = anchor;
    }

    public void show() {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (window == null) {
            View content = LayoutInflater.from(context).inflate(R.layout.qiju_li_game_instructions, null);
            window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
        }
        if (!window.isShowing()) {
            window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
