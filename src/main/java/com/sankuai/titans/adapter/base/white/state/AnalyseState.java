/*
 * State 5 reads the screenshot held by the machine and has ScreenshotAnalyzer check either the
 * whole bitmap or a scaled sub-region for uniform cells. It tags the counts and ratio on the
 * context and flags a white screen when the ratio reaches the strategy threshold. Every path in
 * onState ends with machine.move(). getNextState then routes to CancelState if the machine is
 * canceled and to FinishState otherwise.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.CheckerContext;

public class AnalyseState extends AbsState {


    public static ChangeQuickRedirect changeQuickRedirect;

    public AnalyseState(StateMachine machine) {
        super(machine);
        if (PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, 13294899)) {
            PatchProxy.accessDispatch(new Object[]{machine}, this, changeQuickRedirect, 13294899);
            return;
        }
    }

    @Override
    public int getState() {
        return 5;
    }

    @Override
    public State getNextState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3613367)) {
            return (State) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3613367);
        }
        if (machine.isCanceled()) {
            return new CancelState(machine);
        }
        return new FinishState(machine);
    }

    @Override
    public void onState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2601155)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2601155);
            return;
        }
        super.onState(context);

        // A bitmap under 5 pixels wide or high is rejected here, before the analyser's own
        // small-region handling is reached.
        Bitmap screenshot = machine.getScreenshot();
        if (screenshot == null) {
            machine.setCanceled(null, "no screenshot available");
            machine.move();
            return;
        }
        if (screenshot.getWidth() < 5 || screenshot.getHeight() < 5) {
            machine.setCanceled(null, "invalid bitmap");
            machine.move();
            return;
        }
        if (machine.isCanceled()) {
            machine.move();
            return;
        }

        ScreenshotAnalyzer.Result result;
        Rect checkRect = context.getStrategy().checkRect();
        if (checkRect == null) {
            // 全图检测
            result = ScreenshotAnalyzer.analyse(screenshot, new Rect(0, 0, screenshot.getWidth(), screenshot.getHeight()), context.Logger());
        } else {
            // 按截图缩放比例换算检测区域
            Pair<Float, Float> scale = context.getStrategy().getScreenshotScale();
            // The check rect is given in unscaled coordinates while the screenshot is scaled, so
            // each edge is multiplied by its axis scale and truncated; for example, left 100 with
            // a width scale of 0.5 becomes 50.
            float wScale = scale.first;
            float hScale = scale.second;
            Rect scaledCheckRect = new Rect();
            scaledCheckRect.left = (int) (checkRect.left * wScale);
            scaledCheckRect.right = (int) (checkRect.right * wScale);
            scaledCheckRect.top = (int) (checkRect.top * hScale);
            scaledCheckRect.bottom = (int) (checkRect.bottom * hScale);
            result = ScreenshotAnalyzer.analyse(screenshot, scaledCheckRect, context.Logger());
        }

        // 调用完要释放
        screenshot.recycle();

        context.addTag("snapshotScreen", true);
        // A zero total count means the region was too small to split into cells, so no ratio is
        // tagged.
        if (result.totalCount == 0) {
            context.setCanceled(null, "invalid screenshot");
        } else {
            context.addTag("whiteCount", result.whiteCount);
            context.addTag("totalCount", result.totalCount);
            context.addTag("whiteRatio", result.ratio);
            // The comparison is inclusive: with a threshold of 0.8, a ratio of exactly 0.8 (12
            // uniform cells out of 15) counts as a white screen.
            if (result.ratio >= context.getStrategy().whiteScreenRatio()) {
                machine.setIsWhiteScreen(true);
            } else {
                machine.setIsWhiteScreen(false);
            }
        }
        machine.move();
    }
}
