/*
 * Wraps a single UserModifyResult in the user field, which is null until assigned; the class has
 * no logic.
 */
package com.drarevel.rest.model.mine;

import com.meituan.movie.model.datarequest.mine.bean.UserModifyResult;
import com.meituan.robust.ChangeQuickRedirect;

public class UserModifyVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserModifyResult user;
}
