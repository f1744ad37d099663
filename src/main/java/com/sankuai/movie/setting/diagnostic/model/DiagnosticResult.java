/*
 * Describes a finished diagnosis for display: a title, an ordered list of key/value rows and an
 * optional action carrying its own button text. Rows are appended through addItem, which creates
 * the list on first use, so getItems returns null until something has been added. ResultAction is
 * abstract; each subclass supplies execute, which the result fragment calls when its action button
 * is tapped. The outer class, the row class and the action class all implement Serializable.
 */
package com.sankuai.movie.setting.diagnostic.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DiagnosticResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    /**
     * Stays null until the first addItem call, so readers must check for null as well as for
     * empty.
     */
    public List<ResultItem> items;

    public ResultAction action;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final List<ResultItem> getItems() {
        return items;
    }

    public final void addItem(ResultItem resultItem) {
        Object[] args = {resultItem};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15710580)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15710580);
            return;
        }
        // The list is created on first use, so a result that never receives a row keeps items
        // null, which the result fragment treats like an empty list.
        if (items == null) {
            items = new ArrayList<>();
        }
        // Rows keep insertion order; duplicate keys and null rows are both accepted as given.
        items.add(resultItem);
    }

    public final ResultAction getAction() {
        return action;
    }

    public final void setAction(ResultAction resultAction) {
        this.action = resultAction;
    }

    public static final class ResultItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public String value;

        public ResultItem(String key, String value) {
            Object[] args = {key, value};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11019051)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11019051);
                return;
            }
            this.key = key;
            this.value = value;
        }

        public final String getKey() {
            return key;
        }

        public final String getValue() {
            return value;
        }
    }

    public static abstract class ResultAction implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Becomes the action button's label; a null or empty value makes the result fragment hide
         * the button.
         */
        public String buttonText;

        public ResultAction(String buttonText) {
            Object[] args = {buttonText};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5874509)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5874509);
                return;
            }
            this.buttonText = buttonText;
        }

        /**
         * Called from the result fragment's click handler with no arguments, so any state the
         * action needs must be captured by the subclass.
         */
        public abstract void execute();
    }

}
