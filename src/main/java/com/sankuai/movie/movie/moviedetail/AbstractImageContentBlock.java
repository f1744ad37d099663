/*
 * Base RelativeLayout whose views are inflated from item_image_content and exposed as public
 * fields, for subclasses to fill from data of type D. The one- and two-argument constructors chain
 * to the three-argument one, which does the inflation, so every construction path ends with the
 * four view fields bound. The base setData only hides the block for null, and setDividerVisible
 * shows or collapses the bottom divider.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RemoteImageView;
import com.sankuai.movie.R;

/**
 * 图标加上下两行文字的block，底部带分割线
 */

public abstract class AbstractImageContentBlock<D>  extends RelativeLayout{

    public static ChangeQuickRedirect changeQuickRedirect;
    public RemoteImageView icon;
    public TextView contentUp;
    public TextView contentDown;
    public View bottomDivider;

    public AbstractImageContentBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7542e04b4845d5ba1c68207eedb60365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7542e04b4845d5ba1c68207eedb60365");
            return;
        }
    }

    public AbstractImageContentBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "03c0e219dea15be478ca090c61bd3960", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "03c0e219dea15be478ca090c61bd3960");
        }
    }

    public AbstractImageContentBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "7ee55c789d4c280ae83d21ed9e1daabd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "7ee55c789d4c280ae83d21ed9e1daabd");
            return;
        }
        // attachToRoot true puts the layout's views inside this block, which the findViewById
        // lookups below depend on, so they must stay after the inflate.
        LayoutInflater.from(context).inflate(R.layout.item_image_content, this, true);

        icon = (RemoteImageView) findViewById(R.id.icon);
        contentUp = (TextView) findViewById(R.id.content_up);
        contentDown = (TextView) findViewById(R.id.content_down);
        bottomDivider = findViewById(R.id.bottom_divider);
    }

    /**
     * Null data sets the block GONE. Non-null data changes nothing in this base method: visibility
     * is not restored and no view is filled.
     */
    public void setData(D data){
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "f57cff30e0f20026a345e87b6b5817ec", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "f57cff30e0f20026a345e87b6b5817ec");
            return;
        }
        if (null == data) {
            setVisibility(GONE);
        }
    }

    public void setDividerVisible(boolean visible){
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array.
        if(PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "55a4af4427d0118ac2cbde3f05219d07", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "55a4af4427d0118ac2cbde3f05219d07");
            return;
        }
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the layout.
        bottomDivider.setVisibility(visible? VISIBLE : GONE);

    }
}
