/*
 * Gson-filled fields for a prompt dialog, including the input placeholder text.
 */
package com.meituan.android.mtnb.system;

public class PromptMessage {

    public String title;

    public String message;

    public String placeHolder;

    public String okButton;

    public String cancelButton;

}
