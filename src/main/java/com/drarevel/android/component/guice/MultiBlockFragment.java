/*
 * Makes a QuickFragment with no model data type, whose presenter is a ComponentBlock built by the
 * subclass's factory. Subclasses supply only getBlockFactory, and createPresenter is final, so
 * QuickFragment.onCreate always receives a block from that factory.
 */
package com.drarevel.android.component.guice;

import com.drarevel.android.component.presenter.ComponentBlock;
import com.drarevel.android.component.presenter.ComponentPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MultiBlockFragment extends QuickFragment<Void> {
    /**
     * Separate from the inherited changeQuickRedirect, so redirects for this class are looked up
     * independently of QuickFragment's.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;

    public abstract ComponentBlock.BlockFactory getBlockFactory();

    public MultiBlockFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect2, false, "1c829f00c2a6cad7d4c63be0b0a8744c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "1c829f00c2a6cad7d4c63be0b0a8744c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final ComponentPresenter createPresenter() {
        // Called from QuickFragment.onCreate, and each call goes back to the factory for a block.
        return getComponentBlock();
    }

    private ComponentBlock getComponentBlock() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "2968db67cb1c1df3400373a2a2c7641d", new Class[0], ComponentBlock.class) ? (ComponentBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "2968db67cb1c1df3400373a2a2c7641d", new Class[0], ComponentBlock.class) : getBlockFactory().createBlock();
    }
}
