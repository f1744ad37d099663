package com.sankuai.common.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;
import com.sankuai.movie.listener.BuyCountListener;

/**
 * Drives a buy-count row: a minus button, the count and a plus button. The count stays between
 * the least a user must buy and the most that may still be bought.
 */
public class BuyCountController implements View.OnClickListener {
    private final View minusView;
    private final View plusView;
    private final TextView countView;
    private BuyCountListener listener;
    private int min;
    private int max;
    private int count;

    public BuyCountController(Context context, View root) {
        this.minusView = root.findViewById(R.id.cut);
        this.plusView = root.findViewById(R.id.add);
        this.countView = (TextView) root.findViewById(R.id.buy_num);
        this.minusView.setOnClickListener(this);
        this.plusView.setOnClickListener(this);
    }

    public void setOnCountChangeListener(BuyCountListener listener) {
        this.listener = listener;
    }

    /* remain: what the user may still buy; orderMax: the most for one order (0 for no limit). */
    public void init(int remain, int orderMax, int userMin, int count) {
        this.max = orderMax > 0 ? Math.min(remain, orderMax) : remain;
        this.min = Math.min(Math.max(userMin, 1), this.max);
        setCount(count);
    }

    @Override
    public void onClick(View view) {
        if (view == this.minusView) {
            setCount(this.count - 1);
        } else if (view == this.plusView) {
            setCount(this.count + 1);
        }
    }

    private void setCount(int newCount) {
        this.count = Math.max(this.min, Math.min(this.max, newCount));
        this.countView.setText(String.valueOf(this.count));
        this.minusView.setEnabled(this.count > this.min);
        this.plusView.setEnabled(this.count < this.max);
        if (this.listener != null) {
            this.listener.onCountChanged(this.count);
        }
    }
}
