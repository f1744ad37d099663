package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's answer to an update of the account's real-name details; nothing of it is read.
 */
@JsonBean
public class UpdateRealNameResult implements Serializable {
}
