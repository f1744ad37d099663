/*
 * Turns a throwable's full printed stack trace into a String. It prints the trace into an
 * in-memory byte buffer and decodes the bytes as UTF-8. A null throwable gives null.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * 返回异常堆栈的工具类
 */
public final class StackTraceUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static String stackTraceToString(Throwable throwable) {
    Object[] objArr = {throwable};
    ChangeQuickRedirect changeQuickRedirect = StackTraceUtils.changeQuickRedirect;
    // When a patch is registered for this method ID, PatchProxy handles the call and its result is
    // returned in place of the code below.
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 797555)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 797555);
    }
    if (throwable == null) {
      return null;
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      throwable.printStackTrace(new PrintStream(baos));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        baos.close();
      } catch (Exception e4) {
        e4.printStackTrace();
      }
    }
    String str = null;
    try {
      // If decoding fails, str stays null and null is returned. UTF-8 is a charset every Java
      // platform must support.
      str = baos.toString("UTF-8");
    } catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
    }
    return str;
  }
}
