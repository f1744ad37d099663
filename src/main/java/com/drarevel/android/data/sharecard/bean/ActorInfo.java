/*
 * Extends the common Actor model with a bgImg string for share-card data.
 */
package com.drarevel.android.data.sharecard.bean;

import com.drarevel.android.common.model.Actor;
import com.meituan.robust.ChangeQuickRedirect;

public class ActorInfo extends Actor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bgImg;//明星头图背景

}
