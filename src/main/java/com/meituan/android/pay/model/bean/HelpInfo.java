package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The help dialog that a pay page's help line opens: its title, its text and its button's label.
 */
@JsonBean
public class HelpInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String text;
    private String button;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getButton() {
        return button;
    }
}
