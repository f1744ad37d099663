/*
 * Wraps a list of UserCareerWork entries in one public field, works.
 */
package com.drarevel.android.presentation.feed.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserCareerWorksVO {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UserCareerWork> works;

}
