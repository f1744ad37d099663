package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The dialog a factor's extension asks to show (the server's "display_window" object). Nothing in the
 * app reads its contents yet, so it has no fields.
 */
@JsonBean
public class DisplayDialog implements Serializable {
    private static final long serialVersionUID = 1L;
}
