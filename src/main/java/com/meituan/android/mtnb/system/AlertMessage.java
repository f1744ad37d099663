/*
 * Alert title, text and button label, filled from the request JSON.
 */
package com.meituan.android.mtnb.system;

/**
 * AlertMessage
 */
public class AlertMessage {
   public String title;
   public String message;
   public String button;
}
