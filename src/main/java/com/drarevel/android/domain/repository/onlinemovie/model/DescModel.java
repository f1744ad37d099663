/*
 * Holds the description text of the combination response.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class DescModel {

    public String content;

    public static ChangeQuickRedirect changeQuickRedirect;
}
