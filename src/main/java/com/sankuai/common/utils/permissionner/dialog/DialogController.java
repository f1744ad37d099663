/*
 * Contract for checking, showing and dismissing one dialog.
 */
package com.sankuai.common.utils.permissionner.dialog;

/**
 * description: 对Dialog的控制;
 */
public interface DialogController {
    boolean isDialogGone();

    void showDialog();

    void dismissDialog();
}
