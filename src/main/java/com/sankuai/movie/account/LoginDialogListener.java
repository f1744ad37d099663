package com.sankuai.movie.account;

/**
 * The OK of the build info dialog that the sign-in screen shows for admin/admin: the entered
 * name and password are cleared, so they are not sent as a sign-in.
 */
final class LoginDialogListener implements Runnable {
    private final Login login;

    LoginDialogListener(Login login) {
        this.login = login;
    }

    @Override
    public void run() {
        login.userNameInput.setText("");
        login.passwordInput.setText("");
    }
}
