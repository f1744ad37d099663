package com.drarevel.android.common.view.snackbar;

/**
 * Snackbar 控制器
 */
public interface SnackbarController {
    /**
     * Snackbar 显示监听器
     */
    interface ShowListener {
        /**
         * 当 Snackbar 显示时回调
         *
         * @param snackbarController SnackbarController
         */
        void onShown(SnackbarController snackbarController);
    }

    /**
     * Snackbar 消失监听器
     */
    interface DismissListener {
        /**
         * 当 Snackbar 消失时回调
         *
         * @param snackbarController SnackbarController
         */
        void onDismissed(SnackbarController snackbarController);
    }

}
