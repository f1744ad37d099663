package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.yoda.util.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The viewfinder mask drawn over the face camera's preview: its shape's place as shares of the
 * preview, the progress ring's animations, the tips' look, the colour outside the viewfinder, and
 * the FAQ entry that it adds to the page's container as the business's UI config asks.
 */
public abstract class CameraFaceMask implements SurfaceHolder.Callback {
    public WeakReference<ViewGroup> container;
    public CameraSurfacePreview cameraSurfacePreview;
    public JSONObject uiConfig;

    public abstract float getViewfinderWidthRatio();

    public abstract float getViewfinderHeightRatio();

    public abstract float getViewfinderMarginTopRatio();

    public abstract float getTipsTopMargin();

    public abstract void drawMask(Canvas canvas);

    public abstract void setTargetAngle(float targetAngle, ValueAnimator.AnimatorUpdateListener listener);

    public abstract void startFaceDetectSuccessAnimation(float from, float to, long dur, Animator.AnimatorListener finalListener, ValueAnimator.AnimatorUpdateListener listener);

    public abstract void configFapButton(View.OnClickListener listener);

    public abstract int getTipsTextColor();

    public abstract float getTipsFontSize();

    public abstract void setBackgroundColor(int color);

    public abstract int getBackgroundColor();

    public abstract void saveOriginColor();

    public abstract void resetOriginalColor();

    /**
     * The FAQ entry at the bottom of the container, 60 dp above its edge: shown unless
     * "faceFaqShowFaqEntry" is false, its text, colour and size from "faceFaqActionTitle",
     * "faceFaqActionTitleColor" and "faceFaqActionTitleFontSize", as the face page's own entry.
     */
    public void doConfigFaqButton(View.OnClickListener listener) {
        ViewGroup parent = container == null ? null : container.get();
        if (parent == null) {
            return;
        }
        TextView faq = new TextView(parent.getContext());
        try {
            if (uiConfig != null && uiConfig.has("faceFaqShowFaqEntry") && !uiConfig.getBoolean("faceFaqShowFaqEntry")) {
                faq.setVisibility(View.GONE);
            }
            faq.setText(uiConfig != null && uiConfig.has("faceFaqActionTitle") ? uiConfig.getString("faceFaqActionTitle") : "人脸验证遇到问题？可以点这里试试");
            String color = uiConfig != null && uiConfig.has("faceFaqActionTitleColor") ? uiConfig.getString("faceFaqActionTitleColor") : "#FFC700";
            faq.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            faq.setTextSize(uiConfig != null && uiConfig.has("faceFaqActionTitleFontSize") ? uiConfig.getInt("faceFaqActionTitleFontSize") : 14);
        } catch (Exception e) {
            faq.setText("人脸验证遇到问题");
            faq.setTextSize(14);
            faq.setTextColor(Color.parseColor("#FE8C00"));
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        layoutParams.bottomMargin = Utils.dpUpper2px(60);
        faq.setLayoutParams(layoutParams);
        faq.setOnClickListener(listener);
        parent.addView(faq);
    }
}
