/*
 * Runnable that calls adjustProfileMargin on the held MineFragment each time it is run and does
 * nothing else.
 */
package com.sankuai.movie.mine;

public final class DelayedTask implements Runnable {
    public final MineFragment presenter;

    public DelayedTask(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void run() {
        this.presenter.adjustProfileMargin();
    }
}
