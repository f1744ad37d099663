/*
 * First state of the white-screen check: it reports a start event, reads the delay from the
 * strategy, stores it in the machine as the remaining delay with a fresh start time, and then
 * moves straight on. A negative delay cancels the machine instead, so the following move lands in
 * CancelState rather than TimedWaitingState.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public class StartState extends AbsState {

    public StartState(StateMachine machine) {
        super(machine);
    }

    /**
     *   Start(current) -> TimedWaiting
     *   Start(current) -> Cancel
     */
    @Override
    public State getNextState(CheckerContext context) {
        if (machine.isCanceled()) {
            return new CancelState(machine);
        } else {
            return new TimedWaitingState(machine);
        }
    }

    @Override
    public void onState(CheckerContext context) {
        super.onState(context);
        context.addTag("TYPE_REPORT", "KEY_START");
        context.Logger().report(WhiteScreenChecker.TAG, 1.0, context.getTags());

        long delayMills = context.getStrategy().delayMillis();
        if (delayMills < 0) {
            machine.setCanceled(null, "remain delay time < 0");
            context.Logger().warn(WhiteScreenChecker.TAG, "delay < 0: " + delayMills);
        } else {
            context.addTag("timerInterval", delayMills);
            machine.setRemainDelayMillis(delayMills);
            machine.updateStartTimestamp();
        }
        // This runs inside the synchronized onStart or move, so the nested move re-enters the lock
        // and picks the next state from the canceled flag set just above.
        machine.move();
    }

    @Override
    public int getState() {
        return 1;
    }
}
