/*
 * Serializable group of five strings (title, body, cancel and confirm labels, and a confirm
 * redirect URL), carried in ScanEntrance as quitTip.
 */
package com.drarevel.rest.model.springfestival;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ScanQuitTip implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public String confirmRedirectUrl;
}
