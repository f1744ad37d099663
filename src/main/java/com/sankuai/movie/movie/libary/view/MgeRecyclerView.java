package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MgeRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int lastTouchX;
    public OnScrollMgeListener scrollListener;

    public interface OnScrollMgeListener {
        void onSwipe();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 844512)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 844512)).booleanValue();
        }
        // Notify the listener when the finger moved at least 10px horizontally between down and up.
        int x = (int) motionEvent.getX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = x;
                break;
            case MotionEvent.ACTION_UP:
                int abs = Math.abs(this.lastTouchX - x);
                if (abs >= 10) {
                    if (this.scrollListener != null) {
                        this.scrollListener.onSwipe();
                    }
                    break;
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    public MgeRecyclerView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 560492)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 560492);
        }
    }

    public MgeRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 721634)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 721634);
        }
    }

    public MgeRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7271897)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7271897);
        }
    }

    public void setOnScrollMgeListener(OnScrollMgeListener onScrollMgeListener) {
        this.scrollListener = onScrollMgeListener;
    }
}
