package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One reason offered when the user turns off paying without a password; the list shows its message
 * and the chosen id goes back to the server.
 */
@JsonBean
public class FeedbackItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
