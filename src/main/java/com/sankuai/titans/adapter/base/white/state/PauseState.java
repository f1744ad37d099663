/*
 * State 3: if the run is not canceled, it marks the context as paused and refreshes the machine's
 * remaining delay, storing 0 for a negative result. If the run is canceled, it moves at once. Its
 * next state is CancelState when canceled and TimedWaitingState otherwise.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.CheckerContext;

public class PauseState extends AbsState {


    public static ChangeQuickRedirect changeQuickRedirect;

    public PauseState(StateMachine machine) {
        super(machine);
        if (PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, 7760707)) {
            PatchProxy.accessDispatch(new Object[]{machine}, this, changeQuickRedirect, 7760707);
            return;
        }
    }

    @Override
    public int getState() {
        return 3;
    }

    @Override
    public State getNextState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7271035)) {
            return (State) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7271035);
        }
        if (machine.isCanceled()) {
            return new CancelState(machine);
        } else {
            return new TimedWaitingState(machine);
        }
    }

    @Override
    public void onState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12859262)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12859262);
            return;
        }
        super.onState(context);

        if (!machine.isCanceled()) {
            context.addTag("paused", true);
            // This branch never calls move(), so the machine stays in this state until it is moved
            // from elsewhere; a remaining delay that has already run out, say -30 ms, is stored as
            // 0.
            if (machine.updateRemainDelayMillis() < 0) {
                machine.setRemainDelayMillis(0);
            }
        } else {
            machine.move();
        }
    }

}
