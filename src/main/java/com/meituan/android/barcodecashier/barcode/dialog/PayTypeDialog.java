package com.meituan.android.barcodecashier.barcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.android.barcodecashier.barcode.entity.PayInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The bar code's pay ways to choose from, by name (and card tail). A tap on an enabled one marks it
 * selected and cancels the dialog, which tells its cancel listener the choice; a disabled one is
 * not taken.
 */
public class PayTypeDialog extends Dialog {
    private final ListView listView;
    private LinkedList<PayInfo> payInfos = new LinkedList<>();
    private PayInfo selectedPayInfo;

    public PayTypeDialog(Context context, int theme) {
        super(context, theme);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(payInfos.get(position)));
        setContentView(listView);
    }

    public void setPayTypes(LinkedList<PayInfo> payInfos) {
        this.payInfos = payInfos == null ? new LinkedList<>() : payInfos;
        List<String> names = new ArrayList<>();
        for (PayInfo payInfo : this.payInfos) {
            String ext = payInfo.getCardInfo() == null || payInfo.getCardInfo().getNameExt() == null ? "" : payInfo.getCardInfo().getNameExt();
            names.add(payInfo.getName() + ext);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    private void choose(PayInfo payInfo) {
        if (!payInfo.isEnable()) {
            return;
        }
        for (PayInfo each : payInfos) {
            each.setSelected(each == payInfo);
        }
        selectedPayInfo = payInfo;
        cancel();
    }

    public PayInfo getSelectedPayInfo() {
        return selectedPayInfo;
    }

    public LinkedList<PayInfo> getPayInfos() {
        return payInfos;
    }
}
