/*
 * Shows one login option as a LinearLayout holding an icon and a caption, both taken from the
 * LoginItemView XML attributes textContent and imageSrc. The shorter constructors chain to the
 * three-argument one, which reads the attributes before inflating passport_item_login into the
 * view, so initViews finds the text and drawable already set. Nothing pushes later changes of the
 * public fields into the child views; they are applied once, at construction.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when imageSrc isn't given, which leaves the icon view without an image.
     */
    public Drawable iconDrawable;

    public ImageView iconView;

    public TextView descView;

    /**
     * Null when textContent isn't given, in which case the caption shows no text.
     */
    public String text;

    public LoginItemView(Context context) {
        this(context, (AttributeSet)null);
        ChangeQuickRedirect changeQuickRedirect = LoginItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, "6938a95c447edd23122b32cd716f29fd", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, "6938a95c447edd23122b32cd716f29fd");
    }

    public LoginItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        ChangeQuickRedirect changeQuickRedirect = LoginItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, false, "6c50f9e7c7b8c6b19456c7ede7f8d5f5", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, false, "6c50f9e7c7b8c6b19456c7ede7f8d5f5");
    }

    /**
     * Only this constructor does the work; the other two pass their arguments down to it.
     */
    public LoginItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect changeQuickRedirect = LoginItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, attrs, Integer.valueOf(defStyleAttr) }, this, changeQuickRedirect, false, "f753c70cbc52e86d211282f4faa64704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs, Integer.valueOf(defStyleAttr) }, this, changeQuickRedirect, false, "f753c70cbc52e86d211282f4faa64704");
            return;
        }
        // Attributes must be read first; swapping these two calls would bind null text and icon to
        // the freshly inflated views.
        readAttributes(context, attrs);
        initViews();
    }

    private void initViews() {
        ChangeQuickRedirect changeQuickRedirect = LoginItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe4dae11be39c5fcb4618b559d15fc51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe4dae11be39c5fcb4618b559d15fc51");
            return;
        }
        // Inflating with this view as root and attachToRoot true puts the layout's children inside
        // this LinearLayout, and the returned view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.passport_item_login, this, true);
        this.iconView = (ImageView)view.findViewById(R.id.image);
        this.descView = (TextView)view.findViewById(R.id.desc);
        this.descView.setText(this.text);
        this.iconView.setImageDrawable(this.iconDrawable);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        ChangeQuickRedirect changeQuickRedirect = LoginItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, false, "b9a5c335f06cd13b6cd71cd7e4ff50ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, false, "b9a5c335f06cd13b6cd71cd7e4ff50ff");
            return;
        }
        // Starts as null so the finally block can tell whether obtainStyledAttributes returned
        // before anything failed.
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginItemView);
            this.text = typedArray.getString(R.styleable.LoginItemView_textContent);
            this.iconDrawable = typedArray.getDrawable(R.styleable.LoginItemView_imageSrc);
        } finally {
            // Recycling in finally hands the TypedArray back even when reading an attribute
            // throws.
            if (typedArray != null)
                typedArray.recycle();
        }
    }
}
