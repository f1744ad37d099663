/*
 * State 6 tags the context as canceled, along with the reason the machine holds, and then moves
 * on. Its next state is always a new FinishState, so a canceled run still reaches the final
 * report.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.CheckerContext;

public class CancelState extends AbsState {


    public static ChangeQuickRedirect changeQuickRedirect;

    public CancelState(StateMachine machine) {
        super(machine);
        if (PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, 10455128)) {
            PatchProxy.accessDispatch(new Object[]{machine}, this, changeQuickRedirect, 10455128);
            return;
        }
    }

    @Override
    public int getState() {
        return 6;
    }

    @Override
    public State getNextState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10232443)) {
            return (State) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10232443);
        }
        return new FinishState(machine);
    }

    @Override
    public void onState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14447614)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14447614);
            return;
        }
        super.onState(context);

        // These tags are set before advancing, and FinishState sends all of the context's tags in
        // its report.
        context.addTag("canceled", true);
        context.addTag("reasonForEnding", machine.getCancelReason());
        machine.move();
    }

}
