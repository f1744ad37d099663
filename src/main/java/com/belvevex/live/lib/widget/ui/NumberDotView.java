package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.belvevex.live.R;
import com.belvevex.live.common.util.Logger;

/**
 * Desc  : 数字的消息小红点
 */


public class NumberDotView extends AppCompatTextView {
    private Context context;

    int startColor = getContext().getResources().getColor(R.color.qiju_color_FF2A68);
    int endColor = getContext().getResources().getColor(R.color.qiju_color_FF22EB);

    public NumberDotView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);//设置字体颜色
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
        setBackgroundResource(R.drawable.qiju_li_msg_dot_little_bg);
        setGravity(Gravity.CENTER);
        // Stays hidden until a count is set.
        setVisibility(GONE);
    }

    public NumberDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /*控制数字的显示*/
    @Override
    public void setText(CharSequence text, BufferType type) {
        // "0" hides the dot but keeps its space (INVISIBLE). Text that is not a number, including
        // null, falls into the catch and is hidden with GONE.
        if (text != null && text.toString().trim().equalsIgnoreCase("0")) {
            setVisibility(INVISIBLE);
        } else {
            try {
                int amount = Integer.parseInt(text.toString().trim());
                // Counts above 99 show as "99+". Negative numbers still parse and are shown.
                if (amount > 99) {
                    text = "99+";
                }
                setVisibility(VISIBLE);
            } catch (Exception e) {
                Logger.log("NumberDotView", "set number error " + text);
                setVisibility(GONE);
            }
        }
        super.setText(text, type);
    }

    /**
     * Rounds to the nearest pixel: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, so 3px.
     */
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
