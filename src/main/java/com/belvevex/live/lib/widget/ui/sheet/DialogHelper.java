package com.belvevex.live.lib.widget.ui.sheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An action sheet: a list of items, each doing its own action when tapped; the sheet then closes. */
public class DialogHelper {

    /** An item's action. */
    public interface OnItemClickListener {
        void onItemClick();
    }

    private final Context context;
    private final List<String> texts = new ArrayList<>();
    private final List<OnItemClickListener> listeners = new ArrayList<>();

    public DialogHelper(Context context) {
        this.context = context;
    }

    /** Adds an item: its text, its style and icon (the list shows the text alone), and its action. */
    public void addItem(String text, int style, Drawable icon, OnItemClickListener listener) {
        texts.add(text);
        listeners.add(listener);
    }

    public AlertDialog showDialog() {
        return new AlertDialog.Builder(context)
                .setItems(texts.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnItemClickListener listener = listeners.get(which);
                        if (listener != null) {
                            listener.onItemClick();
                        }
                    }
                }).show();
    }
}
