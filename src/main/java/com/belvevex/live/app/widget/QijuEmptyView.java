/*
 * A placeholder for empty content. Every constructor inflates the empty-state layout into this
 * RelativeLayout and keeps its text view, which the setEmptyText overloads fill or hide.
 */
package com.belvevex.live.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;

public class QijuEmptyView extends RelativeLayout {
    private TextView emptyText;

    public QijuEmptyView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.qiju_layout_empty, this, true);
        emptyText = (TextView) findViewById(R.id.tv_empty);
    }

    /**
     * A resource id of 0 is treated as no text and hides the label instead of setting it.
     */
    public void setEmptyText(int emptyText) {
        if (emptyText == 0) {
            this.emptyText.setVisibility(GONE);
            return;
        }
        this.emptyText.setText(emptyText);
    }

    public QijuEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Null or empty text hides the label, in the same way as the zero-id overload.
     */
    public void setEmptyText(CharSequence emptyText) {
        if (TextUtils.isEmpty(emptyText)) {
            this.emptyText.setVisibility(GONE);
            return;
        }
        this.emptyText.setText(emptyText);
    }

    public QijuEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
