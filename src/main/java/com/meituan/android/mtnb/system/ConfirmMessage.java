/*
 * Gson-filled holder for a confirm dialog's title, text and button labels.
 */
package com.meituan.android.mtnb.system;

public class ConfirmMessage {

    public String title;

    public String message;

    public String okButton;

    public String cancelButton;

}
