/*
 * A Toolbar whose title can be redirected to a TextView supplied by an ICreator. Once one is
 * attached with incerpect, setTitle writes to that view and getTitle reads from it, so both stay
 * on the same view instead of the Toolbar's built-in title.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meituan.android.yoda.interfaces.ICreator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YodaToolbar extends Toolbar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ICreator<TextView> mInterceptor;

    public YodaToolbar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16588707)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16588707);
            return;
        }
    }

    public YodaToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9885497)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9885497);
            return;
        }
    }

    public YodaToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 15954514)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 15954514);
            return;
        }
    }

    /**
     * Stores the interceptor and returns this so the call can be chained after construction;
     * passing null restores the Toolbar's own title handling.
     */
    public YodaToolbar incerpect(ICreator<TextView> interceptor) {
     this.mInterceptor = interceptor;
     return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 4865558)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 4865558);
            return;
        }
        // With an interceptor set, title must be non-null because toString is called on it, and
        // the built-in title is left unchanged.
        if (mInterceptor != null) {
            mInterceptor.getTarget().setText(title.toString());
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10182639)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10182639);
        }
        // Returns the target view's current text, which can differ from the last setTitle value if
        // other code changed that TextView.
        if (mInterceptor != null) {
          return mInterceptor.getTarget().getText();
        }
        return super.getTitle();
    }
}
