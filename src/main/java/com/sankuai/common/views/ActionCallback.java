/*
 * Declares two methods: a boolean query and an action to run.
 */
package com.sankuai.common.views;

public interface ActionCallback {
    boolean isActionEnabled();

    void performAction();
}
