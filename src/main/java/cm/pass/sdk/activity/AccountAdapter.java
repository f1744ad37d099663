/*
 * Shows sign-in accounts as padded text rows, each displaying the account's mobile number, and
 * tracks one selected row plus a signed-in flag. A tap selects its row and reports the row's
 * index, but only while taps are on and a listener is set. The host turns taps off with
 * setItemsClickable while a sign-in runs. It calls onLoginSuccess when the sign-in succeeds, which
 * marks the selected row activated and ends taps. setAccounts replaces the rows and clears the
 * selection.
 */
package cm.pass.sdk.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cm.pass.sdk.model.Account;

/**
 * The accounts to sign in with, one row each with its number. A tap picks the row's account
 * unless taps are turned off while a sign-in runs; the picked row is marked until the sign-in
 * ends.
 */
public class AccountAdapter extends BaseAdapter {
    public interface OnAccountClickListener {
        void onAccountClick(int index);
    }

    private final Context context;
    /**
     * Holds its own copy, filled by addAll, so later changes to the caller's list show only after
     * setAccounts.
     */
    private final List<Account> accounts = new ArrayList<>();
    private OnAccountClickListener listener;
    private boolean itemsClickable = true;
    /**
     * -1 matches no position, so no row is selected; setAccounts resets to it because old
     * positions may point at other accounts.
     */
    private int selection = -1;
    private boolean loggedIn;

    public AccountAdapter(Context context, List<Account> accounts) {
        this.context = context;
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
    }

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts.clear();
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
        selection = -1;
        notifyDataSetChanged();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    public void setItemsClickable(boolean clickable) {
        this.itemsClickable = clickable;
    }

    /** Marks the picked account as signed in; no further taps are taken. */
    public void onLoginSuccess() {
        loggedIn = true;
        itemsClickable = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any non-TextView convertView is not reused. 14dp becomes pixels through the display
        // density, e.g. 42 px at density 3.0.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(accounts.get(position).getMobile());
        row.setSelected(position == selection);
        // Activated is set only on the selected row after onLoginSuccess; before that the row is
        // only selected.
        row.setActivated(loggedIn && position == selection);
        // The listener is reattached on every getView, so a recycled row reports the position it
        // now shows.
        row.setOnClickListener(v -> {
            if (itemsClickable && listener != null) {
                // Selecting first marks the row before the listener starts the sign-in;
                // setSelection also redraws the list.
                setSelection(position);
                listener.onAccountClick(position);
            }
        });
        return row;
    }
}
