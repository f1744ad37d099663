/*
 * Blurs bitmaps with RenderScript's built-in Gaussian blur, behind the BlurEngine prepare, blur
 * and release calls. prepare creates the RenderScript context and blur script once, then makes a
 * fresh input and output allocation pair sized to the given bitmap. blur copies the pixels in,
 * runs the script and copies the result out, and release destroys everything. The four instance
 * fields carry state between these calls, so blur only works after a prepare that returned true
 * and before release.
 */
package com.sankuai.movie.movie.moviedetail.block.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// RenderScriptBlur: 使用 RenderScript 对 bitmap 进行模糊处理
public final class RenderScriptBlur implements BlurEngine {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 输入渲染内容
    public Allocation inputAllocation;
    // 输出渲染内容
    public Allocation outputAllocation;
    // 模糊脚本，使用 gaussian blurring algorithm 模糊图像
    public ScriptIntrinsicBlur blurScript;
    public RenderScript renderScript;
    // 应用是否可调试（debuggable）
    public static Boolean debuggable;
    // 在使用前，需要调用该方法初始化
    @Override
    public final boolean prepare(Context context, Bitmap bitmap, float radius) {
        Object[] objArr = {context, bitmap, Float.valueOf(radius)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the redirected result is returned
        // and none of the body runs; each method in this class starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10153620)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10153620)).booleanValue();
        }
        // 初始化 RenderScript
        if (this.renderScript == null) {
            // Creation runs only while renderScript is null, so later prepare calls reuse the
            // context and script and only change the radius and allocations.
            try {
                renderScript = RenderScript.create(context);
                // 创建模糊脚本
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // 若应用可调试，则抛出渲染脚本初始化异常
                if (isDebuggable(context)) {
                    throw e;
                }
                // On a non-debuggable build the failure is swallowed. release destroys anything
                // partly created, such as a context whose script failed, so the next prepare
                // starts over. Returning false tells the caller not to call blur.
                release();
                return false;
            }
        }
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25 and throws for any other value.
        blurScript.setRadius(radius);
        // The old allocations are sized to the previous bitmap, so they are destroyed before new
        // ones are made; otherwise each prepare would keep native memory alive.
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        // The output takes the input's Type, so both have the bitmap's width, height and element,
        // which forEach needs.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }
    // 使用后释放资源
    @Override
    public final void release() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7352630)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7352630);
            return;
        }
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
    // 执行模糊并输出
    @Override
    public final void blur(Bitmap input, Bitmap output) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{input, output}, this, changeQuickRedirect2, 13508628)) {
            PatchProxy.accessDispatch(new Object[]{input, output}, this, changeQuickRedirect2, 13508628);
            return;
        }
        // 将输入 bitmap 的内容拷贝到 inputAllocation 中
        inputAllocation.copyFrom(input);
        // 设置模糊操作的输入
        blurScript.setInput(inputAllocation);
        // 执行模糊，结果写入 outputAllocation
        blurScript.forEach(outputAllocation);
        // 将模糊后的内容拷贝到输出的 bitmap 中
        outputAllocation.copyTo(output);
    }
    // 通过应用信息的 flags 判断应用是否可调试
    private static boolean isDebuggable(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 25141)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 25141)).booleanValue();
        }
        // The flag is read once and cached in a static field. If the context is null and nothing
        // is cached yet, the method returns false and the exception is swallowed.
        if (debuggable == null && context != null) {
            debuggable = Boolean.valueOf((context.getApplicationInfo().flags & 2) != 0);
        }
        return Boolean.TRUE.equals(debuggable);
    }
}
