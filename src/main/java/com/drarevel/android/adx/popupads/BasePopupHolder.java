/*
 * Base for popup holders: keeps a dialog, popup id and typed data; subclasses supply a layout
 * resource and bind data into it.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;

public abstract class BasePopupHolder<T> {
    public Dialog dialog;
    public long popupId;
    public T data;

    public abstract int getLayoutId();

    public abstract void bind(T data);

    public BasePopupHolder(Dialog dialog, long popupId, T data) {
        this.dialog = dialog;
        this.popupId = popupId;
        this.data = data;
    }
}
