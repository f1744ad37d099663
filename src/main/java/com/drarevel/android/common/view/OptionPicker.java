/*
 * Shows a list of strings in a cancelable AlertDialog and reports the tapped entry. The
 * constructor builds everything at once: buildDialog creates the dialog, and createView inflates a
 * layout with a ListView backed by OptionAdapter, so listView is set before any listener method
 * runs. setListener and setOnItemClickListener both set the ListView's one item-click listener, so
 * whichever is called last wins. show and dismiss act on the dialog built in the constructor.
 */
package com.drarevel.android.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionPicker {
    /**
     * Consulted with a per-method number by PatchProxy.isSupport; a supported call goes to
     * accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public ListView listView;
    public OnOptionClickListener listener;
    public OptionAdapter adapter;
    public String[] options;
    public Context context;

    /**
     * Stored as the row view's tag so a recycled row finds its TextView without another lookup.
     */
    static final class ItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView textView;

        private ItemViewHolder() {
        }
    }

    static final class OptionAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String[] items;
        public Context context;

        /**
         * The array is kept by reference, the same one the picker uses to look up clicked options,
         * so row positions and option indexes agree.
         */
        public OptionAdapter(Context context, String[] items) {
            Object[] os = {context, items};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4320413)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4320413);
                return;
            }
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getCount() {
            // A null array counts as empty, so the list shows no rows.
            if (this.items != null) {
                return this.items.length;
            }
            return 0;
        }

        @Override
        public final Object getItem(int i) {
            return itemAt(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object[] os = {i, view, viewGroup};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1589492)) {
                return (View) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1589492);
            }
            ItemViewHolder itemViewHolder;
            View itemView;
            // A null view means there is no row to recycle: inflate one without attaching it and
            // store its holder; otherwise reuse the holder kept in the tag.
            if (view == null) {
                itemViewHolder = new ItemViewHolder();
                itemView = LayoutInflater.from(this.context).inflate(R.layout.drarevel_common_view_popupwindow_listview_item, viewGroup, false);
                itemViewHolder.textView = (TextView) itemView.findViewById(R.id.text);
                itemView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) view.getTag();
                itemView = view;
            }
            itemViewHolder.textView.setText(itemAt(i));
            return itemView;
        }

        /**
         * Returns an empty string for a null array or an index at or past the end instead of
         * failing.
         */
        private String itemAt(int i) {
            Object[] os = {i};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6117447)) {
                return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6117447);
            } else if (this.items == null || i >= this.items.length) {
                return "";
            } else {
                return this.items[i];
            }
        }
    }

    public interface OnOptionClickListener {
        void onOptionSelected(View view, String str, int i);
    }

    public OptionPicker(Context context, String[] options) {
        Object[] os = {context, options};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12120091)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12120091);
            return;
        }
        this.context = context;
        this.options = options;
        buildDialog();
    }

    private void buildDialog() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13449013)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13449013);
            return;
        }
        // The dialog is created from the builder first, then given the list layout through setView
        // before it is shown.
        this.dialogBuilder = new AlertDialog.Builder(this.context);
        this.dialogBuilder.setTitle(null);
        this.dialogBuilder.setCancelable(true);
        this.dialog = this.dialogBuilder.create();
        this.dialog.setView(createView());
    }

    /**
     * dialog stays null when the constructor or buildDialog went through PatchProxy dispatch
     * instead of its body, and then nothing is shown.
     */
    public final void show() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 780322)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 780322);
        } else if (this.dialog != null) {
            this.dialog.show();
        }
    }

    public final void dismiss() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13119523)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13119523);
        } else if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        Object[] os = {onItemClickListener};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16679404)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16679404);
        } else if (this.listView != null) {
            this.listView.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * The installed handler reads the listener field on each click, so a null listener makes taps
     * do nothing; position i indexes options directly, matching the adapter's rows one to one.
     */
    public final void setListener(OnOptionClickListener onOptionClickListener) {
        Object[] os = {onOptionClickListener};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6728284)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6728284);
            return;
        }
        this.listener = onOptionClickListener;
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    if (OptionPicker.this.listener != null) {
                        OptionPicker.this.listener.onOptionSelected(view, OptionPicker.this.options[i], i);
                    }
                }
            });
        }
    }

    private View createView() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1291500)) {
            return (View) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1291500);
        }
        // Inflated with a null root, so the layout root's own layout params are not applied here;
        // the dialog's setView places it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.drarevel_common_view_popupwindow_listview, null);
        this.listView = (ListView) view.findViewById(R.id.listview);
        this.adapter = new OptionAdapter(this.context, this.options);
        this.listView.setAdapter(this.adapter);
        return view;
    }
}
