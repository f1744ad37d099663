/*
 * Reuses SetTitleCommand's behavior unchanged under a separate command class.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

public class SetHtmlTitleCommad extends SetTitleCommand {
}
