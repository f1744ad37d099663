/*
 * A SurfaceView that center-crops a preview frame so it covers the whole space its parent offers.
 * setPreviewSize stores the frame size in display orientation, swapping width and height for 90
 * and 270 degrees, and requests layout. onMeasure takes the full offered size, scales the frame by
 * the larger of the two axis ratios and lays the view out at a centered, possibly negative,
 * offset. offsetX and offsetY hold the last placement, so layout is re-run only when the offset
 * changes.
 */
package com.sankuai.movie.home.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 裁剪显示的 SurfaceView
 * 根据预览尺寸自动缩放裁剪，填满容器
 */
public class CropSurfaceView extends SurfaceView {

    /**
     * When PatchProxy takes over a constructor, the field setup is skipped and the offsets keep
     * the Java default of 0 instead of -1.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Preview size in display orientation; 0 means unknown, and onMeasure then does no cropping.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Top-left of the last layout applied from onMeasure; negative when the scaled frame overflows
     * the container.
     */
    public int offsetX;
    public int offsetY;

    public CropSurfaceView(Context context) {
        super(context);
        // 支持热修复
        Object[] argsArray = {context};
        //type: class java.lang.Void
        //desc: (Landroid/content/Context;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 8302771)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 8302771);
            return;
        }

        // All three constructors set the same start state; -1 offsets force a layout on the first
        // real measure.
        videoWidth = 0;
        videoHeight = 0;
        offsetX = -1;
        offsetY = -1;
    }

    public CropSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 支持热修复
        Object[] argsArray = {context, attrs};
        //type: class java.lang.Void
        //desc: (Landroid/content/Context;Landroid/util/AttributeSet;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 3293016)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 3293016);
            return;
        }

        videoWidth = 0;
        videoHeight = 0;
        offsetX = -1;
        offsetY = -1;
    }

    public CropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 支持热修复
        Object[] argsArray = {context, attrs, defStyleAttr};
        //type: class java.lang.Void
        //desc: (Landroid/content/Context;Landroid/util/AttributeSet;I)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 11593004)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 11593004);
            return;
        }

        videoWidth = 0;
        videoHeight = 0;
        offsetX = -1;
        offsetY = -1;
    }

    /**
     * 设置预览尺寸，用于计算裁剪
     */
    public final void setPreviewSize(int width, int height, int rotation) {
        // 支持热修复
        Object[] argsArray = {width, height, rotation};
        //type: class java.lang.Void
        //desc: (III)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 1491322)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 1491322);
            return;
        }

        // Non-positive sizes are ignored and the previous size is kept.
        if (width > 0 && height > 0) {
            // 根据旋转角度交换宽高
            if (rotation == 90 || rotation == 270) {
                // Example: a 1920x1080 frame at rotation 90 is stored as 1080 wide and 1920 high.
                videoWidth = height;
                videoHeight = width;
            } else {
                videoWidth = width;
                videoHeight = height;
            }
            // The surface buffer gets the unswapped size, while measuring uses the rotated one.
            getHolder().setFixedSize(width, height);
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 支持热修复
        Object[] argsArray = {widthMeasureSpec, heightMeasureSpec};
        //type: class java.lang.Void
        //desc: (II)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 5293463)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 5293463);
            return;
        }

        // The spec's size is taken whatever its mode, so the view always claims all the space
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        // 计算缩放比例，取较大值以填满容器
        float scaleX = (float) width / videoWidth;
        float scaleY = (float) height / videoHeight;
        // Example: container 1080x2000 and video 1080x1920 give scaleX 1.0 and scaleY about
        // 1.0417, so the frame becomes 1125x2000 with offsetX (1080-1125)/2 = -22 and offsetY 0.
        float scale = Math.max(scaleX, scaleY);

        int scaledWidth = Math.round(videoWidth * scale);
        int scaledHeight = Math.round(videoHeight * scale);

        int newOffsetX = (width - scaledWidth) / 2;
        int newOffsetY = (height - scaledHeight) / 2;

        // Calling layout here places the view with the scaled size, which can be larger than the
        // measured size.
        if (newOffsetX != offsetX || newOffsetY != offsetY) {
            offsetX = newOffsetX;
            offsetY = newOffsetY;
            layout(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);
        }
    }
}
