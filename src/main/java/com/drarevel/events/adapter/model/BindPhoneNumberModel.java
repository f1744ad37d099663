/*
 * Payload with one public phone string and no constructor, so senders assign the field directly.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BindPhoneNumberModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String phone;
}
