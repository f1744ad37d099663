/*
 * Holds a QR code response whose img string is its only data field.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 二维码字符串
 */
public class QrcodeString {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String img;
}
