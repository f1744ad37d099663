/*
 * Marks a JSON response that has no fields to read; only a serialVersionUID is declared, so any
 * keys in the body go unused.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class FeedbackResponse implements Serializable {
    private static final long serialVersionUID = -7788092601337873104L;
}
