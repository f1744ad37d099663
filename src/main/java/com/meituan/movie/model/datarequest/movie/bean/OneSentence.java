/*
 * Plain holder for one text field, content, with a static patch hook.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OneSentence {
     public static ChangeQuickRedirect changeQuickRedirect;
     public String content;
}
