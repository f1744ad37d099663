/*
 * A MediaController that shows and hides an attached support ActionBar together with itself, so
 * the bar and the playback controls appear and disappear as a pair.
 */
package com.belvevex.live.app.widget.media;

import android.content.Context;
import androidx.appcompat.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements ToolbarHost {
    /**
     * Views to set GONE on the next hide; the list is emptied afterwards, so each listed view is
     * hidden once.
     */
    private ArrayList<View> mHiddenViews = new ArrayList<View>();
    private ActionBar mActionBar = null;


    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void hide() {
        super.hide();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        for (View view : mHiddenViews) {
            view.setVisibility(View.GONE);
        }
        mHiddenViews.clear();
    }

    /**
     * Brings the new bar into line with the controller at once: it is shown only if the controls
     * are currently showing.
     */
    public void setSupportActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void show() {
        super.show();
        if (mActionBar != null) {
            mActionBar.show();
        }
    }
}
