/*
 * Turns a mixed list of items into the bank card list's rows. getItemViewType sorts the items into
 * two kinds, so the list reuses card rows only for cards and text rows only for other items.
 * getView then fills either a reused row or a newly inflated one. A card row gets its texts and
 * icon, plus a rounded diagonal gradient built from the card's colour string.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.payaccount.bankcardmanager.BankCardColorUtils;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCard;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meiutan.android.payaccount.R;

/**
 * The rows of the bank card list: a card (bank, kind, tail number on the card's colours), a
 * button row (its text) and the row that binds a new card.
 */
public class BankCardListAdapter extends BaseListAdapter<Object> {

    public BankCardListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds: 0 for a BankCard and 1 for any other item, matching getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof BankCard ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        // Any item that is not a card shows one line of text: a BankCardButton shows its own text,
        // and any other item shows the fixed append text. Casting convertView to TextView is sound
        // because rows of type 1 come only from this branch.
        if (!(item instanceof BankCard)) {
            TextView row = convertView != null ? (TextView) convertView : (TextView) inflater.inflate(R.layout.payaccount_bankcard_list_text_item, parent, false);
            row.setText(item instanceof BankCardButton ? ((BankCardButton) item).getText() : context.getString(R.string.payaccount_bankcard_append_text));
            return row;
        }
        BankCard card = (BankCard) item;
        View row = convertView != null ? convertView : inflater.inflate(R.layout.payaccount_bankcard_list_item, parent, false);
        ((TextView) row.findViewById(R.id.name)).setText(card.getBankName());
        ((TextView) row.findViewById(R.id.type)).setText(card.getCardType());
        ((TextView) row.findViewById(R.id.card_tail)).setText(context.getString(R.string.payaccount_bankcard_detail_bankcard_number_prefix, card.getTailNo()));
        PayImageUtils.loadImage(card.getIcon(), (ImageView) row.findViewById(R.id.bank_icon));
        // A string such as "#FF0000,#0000FF" gives red to blue, and a single colour gives a flat
        // fill. An empty or unreadable string gives the list's default start and end colours.
        int[] colors = BankCardColorUtils.getGradientColors(card.getBackgroundColor(),
                ContextCompat.getColor(context, R.color.payaccount_bankcard_list_bg_gradient_start),
                ContextCompat.getColor(context, R.color.payaccount_bankcard_list_bg_gradient_end));
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        background.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_item_radius));
        row.setBackground(background);
        return row;
    }
}
