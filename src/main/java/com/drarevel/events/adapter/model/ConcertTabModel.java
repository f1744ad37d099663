/*
 * Concert tab payload with a name, two drawables, a StateListDrawable, a generic ad of type T and
 * a turnItem string, all public and set directly.
 */
package com.drarevel.events.adapter.model;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ConcertTabModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Drawable activeBitmap;
    public T concertTabAd;
    public String concertTabName;
    public Drawable defaultBitmap;
    public StateListDrawable stateListDrawable;
    public String turnItem;
}
