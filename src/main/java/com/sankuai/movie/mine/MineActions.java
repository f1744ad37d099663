package com.sankuai.movie.mine;

/**
 * What the blocks of the mine page ask of their host.
 */
public final class MineActions {
    private MineActions() {
    }

    /**
     * Runs the task once the user is signed in: at once when already signed in, else after the
     * login that the host starts. The string names the page that asks, for the login screen.
     */
    public interface LoginCallback {
        void afterLoginTodo(String from, Runnable task);
    }
}
