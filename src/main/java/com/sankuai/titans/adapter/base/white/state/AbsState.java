/*
 * Base for the checker's states. It keeps the shared StateMachine. On entering any state it stores
 * the current time under that state's number and logs the time elapsed since the entry stored
 * under state 1. Every shown subclass calls super.onState first, so its own timing tags can read
 * these entries.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public abstract class AbsState implements State {


    public static ChangeQuickRedirect changeQuickRedirect;

    public StateMachine machine;

    public AbsState(StateMachine machine) {
        if (PatchProxy.isSupport(new Object[]{machine}, this, changeQuickRedirect, 4405873)) {
            PatchProxy.accessDispatch(new Object[]{machine}, this, changeQuickRedirect, 4405873);
            return;
        }
        this.machine = machine;
    }

    @Override
    public void onState(CheckerContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 544501)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 544501);
            return;
        }
        // Both stored entries are unboxed in the subtraction below, so a timestamp for state 1
        // must already be present.
        machine.timestamps.put(getState(), System.currentTimeMillis());
        context.Logger().info(
                WhiteScreenChecker.TAG,
                "onState: " +
                        getState() + " " + getClass().getSimpleName() +
                        " time=" +
                        (machine.timestamps.get(getState()) - machine.timestamps.get(1))
        );
    }

}
