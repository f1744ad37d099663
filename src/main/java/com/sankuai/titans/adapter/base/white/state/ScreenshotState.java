/*
 * State 4 takes the screenshot that AnalyseState later reads from the machine. onState cancels
 * when no activity is available; otherwise it uses the strategy's executeOnUIThread to register an
 * idle handler on that thread's message queue. The handler runs captureScreen, which checks
 * cancellation and the strategy, validates the scale and asks ScreenshotTaker for a bitmap. The
 * synchronous exits advance with move(), and the callbacks advance with moveOnExecutor().
 * getNextState picks CancelState if canceled or if the strategy declines analysis, and
 * AnalyseState otherwise.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public class ScreenshotState extends AbsState {


    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenshotState(StateMachine machine) {
        super(machine);
        if (PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, 8081266)) {
            PatchProxy.accessDispatch(new Object[]{machine}, this, changeQuickRedirect, 8081266);
            return;
        }
    }

    @Override
    public int getState() {
        return 4;
    }

    @Override
    public State getNextState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10767375)) {
            return (State) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10767375);
        }
        if (machine.isCanceled() || !context.getStrategy().shouldAnalyse()) {
            return new CancelState(machine);
        } else {
            return new AnalyseState(machine);
        }
    }

    @Override
    public void onState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12806536)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12806536);
            return;
        }
        super.onState(context);

        // These early returns register no idle handler, so move() must be called here or nothing
        // in this state would advance the machine.
        if (context.getActivityIfAvailable() == null) {
            machine.setCanceled(null, "activity is unavailable");
            machine.move();
            return;
        }
        if (machine.isCanceled()) {
            machine.move();
            return;
        }

        // Taken before the hand-off to executeOnUIThread, so idleWaitingTime covers both the
        // posting delay and the wait for idleness.
        final long idleWaitingStart = System.currentTimeMillis();
        context.getStrategy().executeOnUIThread(new Runnable() {
            @Override
            public void run() {
                //[截屏等待]
                machine.startIdleWaiting();
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        // captureScreen returns false on every path, so the message queue removes
                        // this handler after its first call and capture is attempted at most once.
                        return captureScreen(idleWaitingStart, context);
                    }
                });
            }
        });

    }

    private boolean captureScreen(final long idleWaitingStart, final CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{new Long(idleWaitingStart), context}, this, changeQuickRedirect, 10160907)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Long(idleWaitingStart), context}, this, changeQuickRedirect, 10160907);
        }


        // If the machine declines this idle turn, the handler is dropped without capturing or
        // advancing.
        if (!machine.tryOnIdle()) {
            return false;
        }
        if (machine.isCanceled()) {
            machine.moveOnExecutor();
            return false;
        }

        context.addTag("idleWaitingTime", System.currentTimeMillis() - idleWaitingStart);

        long shouldScreenshotStart = System.currentTimeMillis();
        if (!context.getStrategy().shouldScreenshot()) {
            machine.setCanceled(null, "should not screenshot");
            machine.moveOnExecutor();
            return false;
        }
        context.addTag("shouldScreenshotCost", System.currentTimeMillis() - shouldScreenshotStart);

        try {
            Pair<Float, Float> scale = context.getStrategy().getScreenshotScale();
            // Each scale factor must be non-null and within 0 to 1, so 0.5 passes while 1.2 or a
            // negative value cancels the run; a null pair throws and is handled by the catch
            // below.
            if (scale.first == null || scale.first < 0 || scale.first > 1
                    || scale.second == null || scale.second < 0 || scale.second > 1) {
                machine.setCanceled(null, "invalid scale");
                machine.moveOnExecutor();
                return false;
            }


            final long screenshotStart = System.currentTimeMillis();
            ScreenshotTaker.capture(context.getActivityIfAvailable(), scale.first, scale.second,
                    new ScreenshotTaker.BitmapCallback() {

                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            // Measured from just before capture, so it covers the whole time until
                            // the callback fires.
                            long screenShotDuration = System.currentTimeMillis() - screenshotStart;
                            context.addTag("screenShotDuration", screenShotDuration);

                            // Both outcomes advance the machine; a stored bitmap is what
                            // AnalyseState reads, while a null one cancels the run so the next
                            // state is CancelState.
                            if (bitmap == null) {
                                machine.setCanceled(null, "fail to take screenshot: get null");
                            } else {
                                machine.setScreenshot(bitmap);
                                context.Logger().info(WhiteScreenChecker.TAG,
                                        "screenshot: scale=" + String.valueOf(scale) + " w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());

                            }
                            machine.moveOnExecutor();
                        }
                    });

        } catch (Throwable e) {
            // Any exception while reading the scale or capturing cancels the run with the stack
            // trace as the reason and still advances, so the run is not left in this state.
            machine.setCanceled(null, "fail to take screenshot: " + Log.getStackTraceString(e));
            machine.moveOnExecutor();
        }

        return false;
    }

}
