/*
 * Tweaks an androidx PopupMenu by reaching its private MenuPopupHelper through reflection, either
 * to force item icons on or to show it at given offsets, and can also fetch the menu's internal
 * ListView. Each method first offers its call to a PatchProxy patch and runs its own body only
 * when no patch takes it. Reflective failures are caught, so the helpers do nothing or return null
 * instead of throwing.
 */
package com.meituan.android.yoda.widget.tool;

import android.widget.ListView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PopupMenuHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 设置PopupMenu样式
    public static void initPopupMenuStyle(PopupMenu popupMenu, int textColor) {
        Object[] objArr = {popupMenu, Integer.valueOf(textColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered, accessDispatch runs it with the same arguments and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a4a7ff79b1ae66f140a9f8acd55ea8ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a4a7ff79b1ae66f140a9f8acd55ea8ee");
            return;
        }
        try {
            // getDeclaredField searches only the runtime class, so the popup must be a plain
            // PopupMenu; for a subclass this throws NoSuchFieldException, the catch takes it, and
            // the icons are not forced on.
            Field declaredField = popupMenu.getClass().getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            ((MenuPopupHelper) declaredField.get(popupMenu)).setForceShowIcon(true);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("configPopupMenuStyle exception = ");
            sb.append(e.getMessage());
        }
    }

    private static ListView getPopupMenuListView(PopupMenu popupMenu) {
        Object[] objArr = {popupMenu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b8474dd822d670f8b99493d7059f9b7d", 4611686018427387904L)) {
            return (ListView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b8474dd822d670f8b99493d7059f9b7d");
        }
        Method method = null;
        try {
            // The method is looked up on PopupMenu.class rather than getClass(), so subclasses
            // still resolve it; if it is absent, method stays null and null is returned. It is not
            // public, so access checks are lifted before invoke.
            method = PopupMenu.class.getDeclaredMethod("getMenuListView");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method != null) {
            method.setAccessible(true);
            try {
                // Access and invocation exceptions are printed and fall through to the null return
                // below.
                return (ListView) method.invoke(popupMenu, new Object[0]);
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
        return null;
    }

    // 设置PopupMenu显示位置
    public static void show(PopupMenu popupMenu, int x, int y) {
        Object[] objArr = {popupMenu, Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "510bd7cc44dbac20462cd884746c09aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "510bd7cc44dbac20462cd884746c09aa");
            return;
        }
        try {
            // x and y go to MenuPopupHelper.show as offsets from the anchor view; any exception
            // here, including a missing field, is swallowed and the menu is not shown.
            Field declaredField = popupMenu.getClass().getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            ((MenuPopupHelper) declaredField.get(popupMenu)).show(x, y);
        } catch (Exception unused) {
        }
    }
}
