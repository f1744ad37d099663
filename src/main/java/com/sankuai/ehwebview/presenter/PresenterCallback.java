package com.sankuai.ehwebview.presenter;

/**
 * Told when the page stack is closed and its host may finish.
 */
public interface PresenterCallback {
    void onFinish();
}
