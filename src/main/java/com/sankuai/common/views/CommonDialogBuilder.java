/*
 * Wraps a DialogBuilder behind chainable setters. The constructor stores the Context and creates
 * the dialog. Each setter forwards one option to that dialog and returns this, and show() displays
 * it. Overloads that take an int first resolve a string or drawable resource through the stored
 * Context. Every method except getDialog first asks the Robust PatchProxy whether a patch handles
 * it; if one does, the patch's result is returned and the method's own body is skipped.
 */
package com.sankuai.common.views;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 框架基础,通用dialog
 */
public final class CommonDialogBuilder {
    /**
     * Patch redirect that each PatchProxy.isSupport call in this class consults; while it holds no
     * patch for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public DialogBuilder dialog;

    public CommonDialogBuilder(Context context) {
        // When a patch takes over the constructor, context and dialog are never assigned and stay
        // null, which is why show() checks dialog for null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13081619)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13081619);
            return;
        }
        this.context = context;
        dialog = new DialogBuilder(context);
    }

    public final CommonDialogBuilder setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 4742710)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 4742710);
        }
        // The title is passed straight through, so a null title reaches DialogBuilder.addTitle
        // unchanged.
        dialog.addTitle(title);
        return this;
    }

    // 使用传入的字符串资源作为标题
    public final CommonDialogBuilder setTitle(int msg) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(msg)}, this, changeQuickRedirect, 11069094)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(msg)}, this, changeQuickRedirect, 11069094);
        }
        dialog.addTitle(context.getString(msg));
        return this;
    }

    public final CommonDialogBuilder setMessage(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 15062972)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 15062972);
        }
        dialog.addMessage(message);
        return this;
    }

    public final CommonDialogBuilder setIcon(int id) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, 3074961)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, 3074961);
        }
        // The drawable is loaded with the Context's theme so that theme attributes referenced
        // inside the drawable resolve; an unknown id makes the resource lookup throw
        // Resources.NotFoundException.
        dialog.addIcon(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme()));
        return this;
    }

    public final CommonDialogBuilder setPositiveButton(CharSequence text, Runnable listener) {
        if (PatchProxy.isSupport(new Object[]{text, listener}, this, changeQuickRedirect, 2313370)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{text, listener}, this, changeQuickRedirect, 2313370);
        }
        dialog.addButton(text, listener);
        return this;
    }

    public final CommonDialogBuilder setPositiveButton(int text, Runnable listener) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(text), listener}, this, changeQuickRedirect, 8177464)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(text), listener}, this, changeQuickRedirect, 8177464);
        }
        // Delegates to the CharSequence overload instead of calling dialog directly, so a patch
        // applied to that overload also covers calls made with resource ids.
        setPositiveButton(context.getString(text), listener);
        return this;
    }

    public final CommonDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(cancel ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 13878640)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(cancel ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 13878640);
        }
        dialog.setCancelable(cancel);
        return this;
    }

    public final CommonDialogBuilder setCancelable(boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(cancelable ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 12397443)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(cancelable ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 12397443);
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    // 参数未使用，始终传入false
    public final CommonDialogBuilder setCancelOnBack(boolean stickOn) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)0)}, this, changeQuickRedirect, 4510042)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)0)}, this, changeQuickRedirect, 4510042);
        } else {
            dialog.setAutoDismiss(false);
            return this;
        }
    }

    public final CommonDialogBuilder setNegativeButton(Runnable listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1023352)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1023352);
        }
        // Only the cancel listener is set; this method passes no label text to DialogBuilder.
        dialog.setCancelListener(listener);
        return this;
    }

    public final CommonDialogBuilder setOnDismissListener(Runnable listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 11725215)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 11725215);
        }
        dialog.setDismissListener(listener);
        return this;
    }

    /**
     * Returns the wrapped builder with no patch check, for options this class does not wrap; it is
     * null if a patch took over the constructor.
     */
    public final DialogBuilder getDialog() {
        return dialog;
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 171341)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 171341);
        } else {
            // Returns without doing anything when the constructor left dialog unset, and when the
            // dialog is already visible, so the same dialog is never shown twice.
            if (dialog == null || dialog.isShowing()) {
                return;
            }

            dialog.show();
            return;
        }
    }

}
