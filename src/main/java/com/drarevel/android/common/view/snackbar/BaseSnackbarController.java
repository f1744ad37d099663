/*
 * Wraps a SnackbarContainer as a SnackbarController: show, hide and hideAnimated forward straight
 * to the container, and setDismissListener turns the container's dismiss action into a
 * DismissListener callback that receives this controller. The constructor and every method except
 * show first ask the Robust PatchProxy whether a patch is installed in changeQuickRedirect; if so,
 * the call goes to the patch and the body below is skipped.
 */
package com.drarevel.android.common.view.snackbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base class that delegates showing, hiding and dismiss notification to a SnackbarContainer. The container
 * must be non-null because show, hide and setDismissListener use it directly.
 */
public abstract class BaseSnackbarController implements SnackbarController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SnackbarContainer container;
    /**
     * Read by the dismiss Runnable when it runs rather than captured, so the callback uses
     * whichever listener is stored at dismiss time.
     */
    public DismissListener listener;

    public BaseSnackbarController(SnackbarContainer container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 14865459)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 14865459);
            return;
        }
        this.container = container;
    }

    public void show() {
        container.show();
    }

    /**
     * 隐藏当前 Snackbar
     */
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12368983)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12368983);
            return;
        }
        container.hide();
    }

    /**
     * 设置消失监听器
     *
     * @param listener 监听器
     */
    public final void setDismissListener(DismissListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1835397)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1835397);
            return;
        }
        this.listener = listener;
        // A null listener clears the container's dismiss action instead of installing a Runnable
        // that would do nothing.
        container.setOnDismissAction(listener != null ? new Runnable() {
            @Override
            public void run() {
                if (BaseSnackbarController.this.listener != null) {
                    BaseSnackbarController.this.listener.onDismissed(BaseSnackbarController.this);
                }
            }
        } : null);
    }

    public final void hideAnimated(boolean animate) {
        if (PatchProxy.isSupport(new Object[]{(byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 14807565)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 14807565);
            return;
        }
        container.hideAnimated(animate);
    }
}
