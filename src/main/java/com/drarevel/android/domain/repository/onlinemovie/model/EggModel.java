/*
 * Holds the single content string of the eggs section.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class EggModel {
    public String content;
    public static ChangeQuickRedirect changeQuickRedirect;
}
