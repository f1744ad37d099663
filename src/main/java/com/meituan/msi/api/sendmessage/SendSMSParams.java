package com.meituan.msi.api.sendmessage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * sendSMS's request: the text and the number the SMS app opens with.
 */
@MsiSupport
public class SendSMSParams {
    public String content;
    public String phoneNumber;
}
