package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

/**
 * Desc  : 字母导航
 */


public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;
    public static  String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint paint = new Paint();
    private boolean highlighted;
    private int selectedIndex;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchingEnded();
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = event.getY();// 点击y坐标
        int lenght = LETTERS.length;
        float rate = y / getHeight();
        // This is the slot under the finger. With height 540 and 27 letters, y = 100 gives 100 /
        // 540 * 27 = 5, which is "F". Casting truncates toward zero, so a y just above the top
        // still gives 0.
        final int index = (int) (rate * lenght);// 点击y坐标所占总高度的比例*字母数组的长度即为点击的字母索引
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selectedIndex = index;
                //如果在触摸区域
                if (index >= 0 && index < lenght) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (listener != null) {
                    listener.onTouchingEnded();
                }
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // Notifies only when the finger moves onto a different letter.
                if (index != selectedIndex && index >= 0 && index < lenght) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                        selectedIndex = index;
                    }
                }
                break;
        }
        // Consumes every event without calling super, so this view keeps the whole gesture and
        // onTouchEvent is not reached from here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlighted) {
            canvas.drawColor(Color.parseColor("#BFBFBF"));//设置背景高亮色灰色
        }
        int height = getHeight();// 高
        int width = getWidth();// 宽
        // This is integer division, so leftover pixels collect below the last letter.
        int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(R.color.qiju_color_FF2C7B));
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenUtils.dpToPx(getContext(), 14f));
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of each letter's slot.
            canvas.drawText(LETTERS[i], xPos, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }
}
