/*
 * Overlay that shows a line of text and hides itself three seconds later; showTipResource loads
 * the text from a resource and goes through showTip.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;

public class EffectTipView extends RelativeLayout {
    private TextView tipText;

    /**
     * Static nested class that holds only the view to hide and is posted on that view's own
     * message queue.
     */
    private static class HideTask implements Runnable {
        private final EffectTipView tipView;

        private HideTask(EffectTipView view) {
            tipView = view;
        }

        @Override
        public void run() {
            tipView.setVisibility(View.GONE);
        }
    }

    public EffectTipView(Context context) {
        super(context);
        initView(null, 0);
    }

    public EffectTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public EffectTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_layout_effect_tip, this);
        tipText = (TextView) findViewById(R.id.tv_tip);
    }

    public void showTip(CharSequence tip) {
        tipText.setText(tip);
        setVisibility(View.VISIBLE);
        // Each call posts its own hide task, so the view becomes GONE 3000 ms after this call.
        postDelayed(new HideTask(this), 3000);
    }

    public void showTipResource(int resId) {
        showTip(getContext().getResources().getText(resId));
    }
}
