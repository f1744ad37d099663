package com.meituan.android.mtnb.account;

import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

/**
 * Base for the app's sign-out command: the app signs the user out and notifies a LogoutResult as
 * the result's inner data.
 */
public abstract class AbstractLogoutCommand extends JsAbstractWebviewCodeCommand {

    /**
     * The sign-out's outcome and the page to load when another web view asked for it.
     */
    public static class LogoutResult extends JsAbstractWebviewCodeCommand.InnerData {
        private boolean logoutOk;
        private String url;

        public boolean isLogoutOk() {
            return logoutOk;
        }

        public String getUrl() {
            return url;
        }
    }
}
