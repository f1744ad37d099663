package com.belvevex.live.common.debug;

import android.content.Context;
import android.widget.TextView;

/**
 * One block of the debug page: a text view, filled with its lines once it is in place.
 */
public abstract class DebugModule {

    private final TextView view;

    protected DebugModule(Context context) {
        view = new TextView(context);
    }

    public TextView getView() {
        return view;
    }

    /** Fills the view with the module's lines. */
    public void init() {
        view.setText(lines());
    }

    protected abstract String lines();
}
