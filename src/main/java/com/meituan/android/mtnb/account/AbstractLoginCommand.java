package com.meituan.android.mtnb.account;

import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

/**
 * Base for the app's sign-in command: the app signs the user in and notifies a LoginResult as
 * the result's inner data.
 */
public abstract class AbstractLoginCommand extends JsAbstractWebviewCodeCommand {

    /**
     * The sign-in's outcome: whether it succeeded, the token to keep in the page's cookie and the
     * page to load when another web view asked for it.
     */
    public static class LoginResult extends JsAbstractWebviewCodeCommand.InnerData {
        private boolean ok;
        private String token;
        private String url;

        public boolean isOk() {
            return ok;
        }

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }
    }
}
