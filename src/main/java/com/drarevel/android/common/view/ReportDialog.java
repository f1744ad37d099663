/*
 * Shows a bottom sheet in which the user picks one report reason from a string array resource and
 * submits it, and reports the outcome to a ReportListener. The constructor builds everything once
 * through initView: a grid of reasons backed by ReportAdapter, plus cancel, submit and tips
 * buttons. The cancelled flag is shared state: each button sets it before calling dismiss, which
 * cancels the dialog, and the dialog's cancel listener then passes the flag to onDismiss. Submit
 * and tips do nothing until a listener is set.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public final class ReportDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public BottomSheetDialog dialog;

    /**
     * Filled from R.array.report_msg_array in initView; its indices line up with the grid
     * positions and with selectedIndex.
     */
    public String[] reportMessages;
    // True when the dialog was closed without submitting
    public boolean cancelled;
    /**
     * Position of the last clicked grid item, used to index reportMessages on submit.
     */
    public int selectedIndex;

    public ReportListener listener;

    public ExpandableGridView gridView;
    public TextView submitButton;

    public ReportDialog(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8986075)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8986075);
            return;
        }
        // Starts true so that a cancel by back press, which touches no button, reports
        // onDismiss(true).
        this.cancelled = true;
        this.context = context;
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9431740)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9431740);
            return;
        }
        this.reportMessages = this.context.getResources().getStringArray(R.array.report_msg_array);
        this.dialog = new BottomSheetDialog(this.context);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.drarevel_common_view_report_dialog, (ViewGroup) null);
        View cancelButton = contentView.findViewById(R.id.report_cancel);
        this.submitButton = (TextView) contentView.findViewById(R.id.report_submit);
        // Stays disabled until a reason is clicked, so selectedIndex is always set by a click
        // before onSubmit can run.
        this.submitButton.setEnabled(false);
        final View tipsView = contentView.findViewById(R.id.report_tips);
        this.gridView = (ExpandableGridView) contentView.findViewById(R.id.all_report_msg);
        // Value 1 is AbsListView.CHOICE_MODE_SINGLE: checking one item unchecks the previous one,
        // and ReportAdapter reads that check state to style cells.
        this.gridView.setChoiceMode(1);
        final ReportAdapter adapter = new ReportAdapter(this.context, this.gridView);
        // Arrays.asList wraps the array instead of copying it, so the adapter items and
        // reportMessages hold the same strings.
        List<String> reportMsgs = Arrays.asList(this.reportMessages);
        adapter.setItems(reportMsgs);
        this.gridView.setAdapter(adapter);
        this.dialog.setContentView(contentView);
        // design_bottom_sheet is the Material container that setContentView fills, so the lookup
        // must come after that call; if the container is absent, the custom background is skipped.
        View frameLayout = this.dialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.drarevel_common_view_report_bg));
        }
        // Runs for every cancel, whether it comes from a button through dismiss or from a back
        // press, and it is the only caller of onDismiss.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                if (ReportDialog.this.listener != null) {
                    ReportDialog.this.listener.onDismiss(ReportDialog.this.cancelled);
                }
            }
        });
        // If the grid, the cancel view or the submit view is missing from the layout, no click
        // handling is wired.
        if (this.gridView != null && cancelButton != null && this.submitButton != null) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    ReportDialog.this.selectedIndex = i;
                    // Checking the item and then notifying the adapter redraws every cell, so
                    // getView restyles both the newly selected reason and the previous one.
                    ReportDialog.this.gridView.setItemChecked(i, true);
                    adapter.notifyDataSetChanged();
                    ReportDialog.this.submitButton.setEnabled(true);
                    ReportDialog.this.submitButton.setSelected(true);
                    ReportDialog.this.submitButton.setTextColor(Color.parseColor("#FFFFFF"));
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Set to true again because an earlier submit or tips click on this reused
                    // dialog may have left it false.
                    ReportDialog.this.cancelled = true;
                    ReportDialog.this.dismiss();
                }
            });
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ReportDialog.this.listener != null) {
                        // Cleared before dismiss so that the cancel listener reports
                        // onDismiss(false); with no listener set, the click does nothing and the
                        // sheet stays open.
                        ReportDialog.this.cancelled = false;
                        ReportDialog.this.dismiss();
                        // Sends reportMessages at selectedIndex; for example, a click on the third
                        // cell sends the third reason with index 2.
                        ReportDialog.this.listener.onSubmit(contentView, ReportDialog.this.reportMessages[ReportDialog.this.selectedIndex], ReportDialog.this.selectedIndex);
                    }
                }
            });
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ReportDialog.this.listener != null) {
                        // Reports onDismiss(false) in the same way as a submit.
                        ReportDialog.this.cancelled = false;
                        ReportDialog.this.dismiss();
                        ReportDialog.this.listener.onTipsClick();
                    }
                }
            });
        }
    }

    /**
     * Adapter over the reason strings whose cells take their look from the grid's check state
     * instead of keeping a selection of their own.
     */
    static final class ReportAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ExpandableGridView gridView;
        public List<String> items;
        public LayoutInflater layoutInflater;

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        public ReportAdapter(Context context2, ExpandableGridView gridView2) {
            Object[] objArr = {context2, gridView2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9099498)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9099498);
                return;
            }
            this.context = context2;
            this.layoutInflater = LayoutInflater.from(context2);
            this.gridView = gridView2;
        }

        public final void setItems(List<String> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16505596)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16505596);
                return;
            }
            this.items = list;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 654744)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 654744)).intValue();
            }
            // When CollectionUtils2 reports the list empty, the grid gets zero cells and size() is
            // never called.
            if (CollectionUtils2.isEmpty(this.items)) {
                return 0;
            }
            return this.items.size();
        }

        private String getItemAt(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11770139)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11770139);
            }
            return this.items.get(i);
        }

        @Override
        public final Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15914793)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15914793);
            }
            // Reuses a recycled cell when the grid offers one and inflates a new one otherwise;
            // the text and style are always set again, because a recycled cell still carries its
            // old content.
            if (view == null) {
                view = this.layoutInflater.inflate(R.layout.drarevel_common_view_report_item, viewGroup, false);
            }
            TextView tv = (TextView) view.findViewById(R.id.report_msg);
            tv.setText(getItemAt(i));
            updateItemStyle(i, tv);
            return view;
        }

        private void updateItemStyle(int i, TextView tv) {
            Object[] objArr = {Integer.valueOf(i), tv};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13205446)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13205446);
                return;
            }
            // The check state is set by ReportDialog's item click handler, so this grid lookup is
            // the only source of the selection.
            boolean isSelected = this.gridView.isItemChecked(i);
            // A checked cell gets the select background and the highlight text colour; every other
            // cell gets the plain background and the default text colour.
            int resId = isSelected ? R.drawable.drarevel_common_view_report_item_bg_select : R.drawable.drarevel_common_view_report_item_bg;
            if (isSelected) {
                tv.setTextColor(Color.parseColor("#F03D37"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
            tv.setBackground(this.context.getResources().getDrawable(resId));
        }
    }

    public interface ReportListener {
        /**
         * Receives the cancelled flag: true for the cancel button or a back-press cancel, false
         * after a submit or tips click.
         */
        void onDismiss(boolean z);

        /**
         * Receives the inflated dialog content view, the chosen reason text and that reason's
         * index in the string array.
         */
        void onSubmit(View view, String str, int i);

        void onTipsClick();
    }

    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2207837)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2207837);
        } else if (this.dialog != null) {
            this.dialog.show();
        }
    }

    public final void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2386395)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2386395);
        } else if (this.dialog != null) {
            // Calling cancel instead of dismiss on the dialog makes the OnCancelListener fire, so
            // onDismiss sees the cancelled flag.
            this.dialog.cancel();
        }
    }

    public final void setListener(ReportListener reportListener) {
        // Can be set at any time after construction, because the click handlers read this field
        // when a click happens, not when they are wired.
        this.listener = reportListener;
    }
}
