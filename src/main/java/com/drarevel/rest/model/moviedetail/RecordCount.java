/*
 * A content string with a marked count, plus type constants valued 0, 1 and 2 but declared out of
 * numeric order.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class RecordCount {

    public static final int TYPE_WANT_SEE = 0;// 想看
    public static final int TYPE_HAVE_SEEN = 2;// 看过
    public static final int TYPE_ALL = 1;// 全部
    public static ChangeQuickRedirect changeQuickRedirect;

    public String content;
    public int markedCount;
}
