/*
 * Builds a bottom list of effects from the gifts GiftRepository holds when the dialog is
 * constructed. Only gifts with a non-empty effectName are kept. The adapter receives them with the
 * text for the "none" entry, and effect taps go to the listener set through
 * setItemEffectClickListener.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.EffectAdapter;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.model.Gift;

import java.util.ArrayList;
import java.util.List;

/** The face effects for the anchor's camera: none, then the room's gifts that carry an effect. */
public class EffectDialog extends Dialog {

    private final EffectAdapter adapter;

    public EffectDialog(Context context) {
        super(context);
        List<Gift> effects = new ArrayList<>();
        // The gift list is read once, here, so gifts loaded later appear only in a newly built
        // dialog.
        for (Gift gift : GiftRepository.getInstance().getGifts()) {
            // A gift whose effectName is null or "" has no effect and is left out.
            if (!TextUtils.isEmpty(gift.effectName)) {
                effects.add(gift);
            }
        }
        // The "none" label is passed as text resolved from the dialog's context.
        adapter = new EffectAdapter(effects, context.getString(R.string.qiju_li_room_effect_none));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setItemEffectClickListener(EffectAdapter.OnEffectClickListener listener) {
        adapter.setOnEffectClickListener(listener);
    }
}
