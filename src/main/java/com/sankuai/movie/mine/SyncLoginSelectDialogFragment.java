/*
 * Shows an alert dialog that lets the user pick one of several accounts found in other apps and
 * log in with it. newInstance writes the account list as JSON into the arguments, and onCreate
 * parses it back into the accounts field. onCreateDialog inflates the layout and hands it to
 * setupView, which builds the message text, fills the list with usernames and preselects the first
 * entry. Row clicks update selectedAccount. The positive button delivers that account to a
 * listener and the negative button reports a cancel, and each then dismisses the dialog.
 */
package com.sankuai.movie.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.account.sync.AccountInfo;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SyncLoginSelectDialogFragment extends DialogFragment {
    /**
     * Read by PatchProxy.isSupport at the top of each method; while it is null, the normal body of
     * each method runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onCreate from the arguments. It stays null when there are no arguments, and then
     * setupView leaves the view unfilled.
     */
    private ArrayList<AccountInfo> accounts;
    /**
     * Held only in this field and not in the arguments, so after the system recreates the fragment
     * it is null and both buttons fall back to the parent fragment or the activity.
     */
    private AccountSelectListener listener;
    /**
     * Null until setupView preselects the first account; the positive button delivers nothing
     * while it is null.
     */
    private AccountInfo selectedAccount;

    /**
     * A parent fragment or hosting activity may implement this instead of passing an instance to
     * newInstance.
     */
    public interface AccountSelectListener {
        void onAccountSelected(AccountInfo accountInfo);

        void onCancel();
    }

    private void setListener(AccountSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Precondition: a non-null accounts list should not be empty, because setupView reads index 0
     * whenever the list is present.
     */
    public static SyncLoginSelectDialogFragment newInstance(ArrayList<AccountInfo> accounts, AccountSelectListener listener) {
        // When PatchProxy reports a redirect for method id 20260, its dispatched result is
        // returned instead of running the body below; every other method opens with the same guard
        // under its own id.
        if (PatchProxy.isSupport(new Object[]{accounts, listener}, null, changeQuickRedirect, true, 20260, new Class[]{ArrayList.class, AccountSelectListener.class}, SyncLoginSelectDialogFragment.class)) {
            return (SyncLoginSelectDialogFragment) PatchProxy.accessDispatch(new Object[]{accounts, listener}, null, changeQuickRedirect, true, 20260, new Class[]{ArrayList.class, AccountSelectListener.class}, SyncLoginSelectDialogFragment.class);
        }
        Bundle args = new Bundle();
        // The list crosses the arguments Bundle as one JSON string under the key "account", and
        // onCreate reads it back with the same key.
        args.putString("account", new Gson().toJson(accounts));
        SyncLoginSelectDialogFragment fragment = new SyncLoginSelectDialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20261, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20261, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The TypeToken carries the element type, so Gson builds AccountInfo objects rather
            // than maps; the result is cast to fit the ArrayList field.
            this.accounts = (ArrayList) new Gson().fromJson(bundle.getString("account"), new TypeToken<List<AccountInfo>>() {
            }.getType());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20262, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20262, new Class[]{Bundle.class}, Dialog.class);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        // setupView runs before the dialog is built, so selectedAccount already holds the first
        // account by the time either button can be pressed.
        builder.setView(setupView(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_account_select_dialog, null)));
        builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20316, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20316, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else if (SyncLoginSelectDialogFragment.this.selectedAccount == null) {
                    // With nothing selected, only a toast is shown and no listener is notified.
                    ToastUtils.makeText(SyncLoginSelectDialogFragment.this.getActivity(), "请选择一个账户！").show();
                } else {
                    // Explicit listener first, then the parent fragment, then the hosting activity
                    if (SyncLoginSelectDialogFragment.this.listener != null) {
                        SyncLoginSelectDialogFragment.this.listener.onAccountSelected(SyncLoginSelectDialogFragment.this.selectedAccount);
                    } else if (SyncLoginSelectDialogFragment.this.getParentFragment() instanceof AccountSelectListener) {
                        ((AccountSelectListener) SyncLoginSelectDialogFragment.this.getParentFragment()).onAccountSelected(SyncLoginSelectDialogFragment.this.selectedAccount);
                    } else if (SyncLoginSelectDialogFragment.this.getActivity() instanceof AccountSelectListener) {
                        ((AccountSelectListener) SyncLoginSelectDialogFragment.this.getActivity()).onAccountSelected(SyncLoginSelectDialogFragment.this.selectedAccount);
                    }
                    // Reached even when no listener, parent or activity handles the callback, in
                    // which case the selection goes nowhere.
                    SyncLoginSelectDialogFragment.this.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20267, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20267, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // Uses the same lookup order as the positive button, but reports onCancel
                    // instead of a selection.
                    if (SyncLoginSelectDialogFragment.this.listener != null) {
                        SyncLoginSelectDialogFragment.this.listener.onCancel();
                    } else if (SyncLoginSelectDialogFragment.this.getParentFragment() instanceof AccountSelectListener) {
                        ((AccountSelectListener) SyncLoginSelectDialogFragment.this.getParentFragment()).onCancel();
                    } else if (SyncLoginSelectDialogFragment.this.getActivity() instanceof AccountSelectListener) {
                        ((AccountSelectListener) SyncLoginSelectDialogFragment.this.getActivity()).onCancel();
                    }
                    SyncLoginSelectDialogFragment.this.dismiss();
                }
            }
        });
        return builder.create();
    }

    private View setupView(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 20263, new Class[]{View.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 20263, new Class[]{View.class}, View.class);
        }
        TextView mTextMsg = (TextView) contentView.findViewById(R.id.text_msg);
        ListView mListViewUserNames = (ListView) contentView.findViewById(R.id.list_usernames);
        // When accounts is null, the inflated layout is returned as is, with no message, no rows
        // and no preselection.
        if (this.accounts != null) {
            // usernames runs parallel to accounts, so a list position maps straight back to
            // accounts.get(position) in the click handler.
            String[] usernames = new String[this.accounts.size()];
            StringBuffer ss = new StringBuffer();
            ss.append("检测到您已登录星辰旗下的其他APP");
            int size = this.accounts.size();
            for (int index = 0; index < size; index++) {
                AccountInfo account = this.accounts.get(index);
                // For example, accounts from apps A and B append 【A】&【B】 after the fixed opening
                // sentence.
                if (index > 0) {
                    ss.append("&");
                }
                ss.append("【");
                ss.append(account.getAppName());
                ss.append("】");
                try {
                    // The username is read from the account's JSON payload. If parsing fails, the
                    // stack trace is printed and the slot is set to an empty string.
                    usernames[index] = new JSONObject(account.getAccountInfo()).getString("username");
                } catch (Exception e) {
                    e.printStackTrace();
                    usernames[index] = "";
                }
            }
            // The closing sentence depends on the count: more than one account invites a choice,
            // and exactly one asks a yes/no question.
            if (this.accounts.size() > 1) {
                ss.append("，您可以选择一个账户直接登录星辰");
            } else {
                ss.append("，是否用该账户直接登录星辰？");
            }
            mTextMsg.setText(ss.toString());
            // Each row uses R.layout.checked_textview, so setItemChecked below can mark a row as
            // chosen.
            ListAdapter adapter = new ArrayAdapter(getActivity(), R.layout.checked_textview, usernames);
            mListViewUserNames.setAdapter(adapter);
            mListViewUserNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 20265, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 20265, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    } else {
                        // Only records the choice; nothing is delivered until the positive button
                        // is pressed.
                        SyncLoginSelectDialogFragment.this.selectedAccount = SyncLoginSelectDialogFragment.this.accounts.get(position);
                    }
                }
            });
            // Row 0 is checked and selected up front, so a single account can be confirmed without
            // tapping it.
            mListViewUserNames.setItemChecked(0, true);
            this.selectedAccount = this.accounts.get(0);
        }
        return contentView;
    }
}
