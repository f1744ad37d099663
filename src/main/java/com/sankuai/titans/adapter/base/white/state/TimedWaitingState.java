/*
 * Waits out the machine's remaining delay through a delayed main-looper message, then leads to
 * CancelState, PauseState or ScreenshotState, checking the canceled and pause flags in that order.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.sankuai.titans.adapter.base.white.CheckerContext;

public class TimedWaitingState extends AbsState {

    public TimedWaitingState(StateMachine machine) {
        super(machine);
    }

    /**
     *   TimedWaiting(current) -> Screenshot
     *   TimedWaiting(current) -> Pause
     *   TimedWaiting(current) -> Cancel
     */
    @Override
    public State getNextState(CheckerContext context) {
        if (machine.isCanceled()) {
            return new CancelState(machine);
        } else if (machine.needPause()) {
            return new PauseState(machine);
        } else {
            return new ScreenshotState(machine);
        }
    }

    @Override
    public void onState(CheckerContext context) {
        super.onState(context);
        // A set pause flag is cleared here so that the next move does not lead to PauseState. The
        // clock also restarts, so later elapsed time counts from this point.
        if (machine.needPause()) {
            machine.proceed();
            machine.updateStartTimestamp();
        }
        machine.startTimedWaiting();
    }

    @Override
    public int getState() {
        return 2;
    }
}
