package com.sankuai.titans.adapter.base.white.state;

import com.sankuai.titans.adapter.base.white.CheckerContext;

/**
 * One step of the white-screen checker's StateMachine: its number, the work done on entering it
 * and the state that follows it.
 */
public interface State {
    int getState();

    void onState(CheckerContext context);

    State getNextState(CheckerContext context);
}
