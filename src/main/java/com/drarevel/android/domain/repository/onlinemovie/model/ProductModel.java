/*
 * Holds product display data: an image, a name, a status and a content string.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductModel {

    public String productImg;
    public String productName;
    public int status;
    public String content;

    public static ChangeQuickRedirect changeQuickRedirect;
}
