package com.meituan.msi.api.component.canvas.clip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

/**
 * Canvas that keeps its own reference to the target bitmap, so clipping can copy the pixels
 * off-screen and draw them back.
 */
public final class BitmapClipCanvas extends Canvas {
    public Bitmap bitmap;

    public BitmapClipCanvas() {

    }

    public BitmapClipCanvas(Bitmap bitmap) {
        super(bitmap);
        if (null != bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * 将当前位图裁剪到指定矩形。
     * 用当前Bitmap创建一个临时画布，离屏绘制后再写回当前位图。
     *
     * @param left   矩形左边界x
     * @param top    矩形上边界y
     * @param right  矩形右边界x
     * @param bottom 矩形下边界y
     */
    public final void clipBitmapToRect(float left, float top, float right, float bottom) {
        // There is nothing to clip without a live bitmap, and drawing a recycled bitmap throws.
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        //rect 矩形，rect2 整个画布大小
        final RectF rect = new RectF(left, top, right, bottom);
        final RectF rect2 = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Region.Op op = Region.Op.INTERSECT;
        //离屏绘制，处理剪切后的图片数据。
        Bitmap tmpBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(tmpBitmap);
        tmpCanvas.clipRect(rect);
        // From API 28, clip ops other than intersect and difference are rejected, so the op
        // overload is used only below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //API 28 起只使用不带op参数的clipRect
            tmpCanvas.clipRect(rect2);
        } else {
            tmpCanvas.clipRect(rect2, op);
        }
        tmpCanvas.drawBitmap(bitmap, 0, 0, null);
        //将clip后的图片数据写回当前位图
        if (!tmpBitmap.isRecycled()) {
            //清空data数据
            bitmap.eraseColor(0);
            //clip的图片数据转移
            this.drawBitmap(tmpBitmap, 0, 0, null);
            //释放临时位图
            tmpBitmap.recycle();
        }
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            // Re-setting the same bitmap returns early so the recycle below cannot destroy the
            // bitmap still in use.
            if (bitmap.equals(this.bitmap)) {
                return;
            }
        }
        super.setBitmap(bitmap);
        // The previous bitmap is recycled once the canvas has switched, even when null is passed;
        // callers must not reuse it.
        if (null != this.bitmap && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
    }
}
