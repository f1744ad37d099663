/*
 * Wraps a list of UserCareerWork entries; the list is null until assigned.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserCareerWorksVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UserCareerWork> works;
}
