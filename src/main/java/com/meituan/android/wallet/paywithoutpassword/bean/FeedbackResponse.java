/*
 * Serializable response type that declares no fields or methods of its own.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class FeedbackResponse implements Serializable {
}
