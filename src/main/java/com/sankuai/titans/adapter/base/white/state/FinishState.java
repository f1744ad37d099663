/*
 * State 7 is the end of the chain. It shuts down the machine's executor, derives the total and
 * analysis durations from the stored entry timestamps, tags the white-screen result and sends one
 * report carrying all of the context's tags. It never calls move(), and getNextState returns the
 * same instance.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public class FinishState extends AbsState {


    public static ChangeQuickRedirect changeQuickRedirect;

    public FinishState(StateMachine machine) {
        super(machine);
        if (PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, 16633615)) {
            PatchProxy.accessDispatch(new Object[]{machine}, this, changeQuickRedirect, 16633615);
            return;
        }
    }

    @Override
    public int getState() {
        return 7;
    }

    //FinishState是终点, 状态不再进行转移
    @Override
    public State getNextState(CheckerContext context) {
        return this;
    }

    @Override
    public void onState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5719743)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5719743);
            return;
        }
        super.onState(context);

        //结束执行器
        machine.shutdownExecutor();

        //结束时间减去开始时间即检测耗时
        long detectionDuration = machine.timestamps.get(getState()) - machine.timestamps.get(1);
        // Total duration runs from the state-1 entry to this state's entry; for example, 1000 ms
        // and 1350 ms give 350 ms, which is also passed to report directly.
        context.addTag("detectionDuration", detectionDuration);
        //是否为白屏
        context.addTag("isWhiteScreen", machine.getIsWhiteScreen());

        context.addTag("TYPE_REPORT", "KEY_FINISH");

        // 截屏分析耗时
        Long times = null;
        // State 5 has an entry only if AnalyseState ran, so the analysis time is tagged only then.
        // For example, an entry at 1200 ms and a finish at 1350 ms give 150 ms, which includes any
        // time spent in CancelState in between.
        if ((times = machine.timestamps.get(5)) != null) {
            context.addTag("imageAnalyseDuration", machine.timestamps.get(getState()) - times);
        }
        context.Logger().report(WhiteScreenChecker.TAG, detectionDuration, context.getTags());
    }


}
