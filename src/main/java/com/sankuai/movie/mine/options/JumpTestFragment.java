/*
 * Developer screen that keeps a list of deep-link entries in MappingStore, each entry a title, a
 * URL and query parameters, and opens them. The list view sits above an input form. The add button
 * turns the form into a JumpTestItem, adds it to the store and rebuilds the adapter from the
 * store. Tapping a row opens its URL with an ACTION_VIEW intent, and a long press asks for
 * confirmation before removing the entry. The store is obtained in onViewCreated and saved in
 * onDestroyView.
 */
package com.sankuai.movie.mine.options;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.base.DrareVelBaseListFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import roboguice.inject.InjectView;

public class JumpTestFragment extends DrareVelBaseListFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131559002)
    private Button addButton;
    private View inputView;
    @InjectView(2131560497)
    private EditText paramsEditText;
    @InjectView(2131560495)
    private EditText titleEditText;
    @InjectView(2131560496)
    private EditText urlEditText;

    /**
     * Set in onViewCreated. onDestroyView relies on it, so the two must stay paired.
     */
    MappingStore mappingStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // Height 0 with weight 1 lets the list take the space left over after the input form
            // below it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1.0f;
            view.setLayoutParams(lp);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(10, 10, 10, 10);
            linearLayout.addView(view);
            // Added to the vertical layout after the list, so the form sits at the bottom.
            this.inputView = inflater.inflate(2130903695, linearLayout, false);
            linearLayout.addView(this.inputView);
            return linearLayout;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.mappingStore = MappingStore.getInstance(getActivity());
        // Every change to the store further down is followed by a new adapter rather than a notify
        // call.
        setListAdapter(new JumpTestAdapter(getActivity(), this.mappingStore.getItems()));
        this.addButton.setOnClickListener(this);
        setListShown(true);
        getListView().setDividerHeight(10);
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // Saves after the view is torn down, using getActivity(), which is still attached at
            // this stage of the fragment lifecycle.
            super.onDestroyView();
            this.mappingStore.save(getActivity());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    @Override
    public final void onListItemClick(AbsListView l, View v, int position, long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{l, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{l, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false);
            return;
        }
        // Taken from the adapter at the clicked position, so it matches the row shown.
        JumpTestItem item = (JumpTestItem) l.getAdapter().getItem(position);
        StringBuilder builder = new StringBuilder();
        builder.append(item.getUrl());
        // Example: URL U with query q opens U?q. An empty query adds no question mark.
        if (!TextUtils.isEmpty(item.getQuery())) {
            builder.append("?").append(item.getQuery());
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
        // Checks for a handler first, because startActivity with no matching activity would throw
        // ActivityNotFoundException. Without a handler, a toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.makeText(getActivity(), "\u5927\u54e5\uff0c\u662f\u4e0d\u662f\u8def\u5f84\u5199\u9519\u4e86\u554a\uff1f").show();
        }
    }

    @Override
    public final boolean onListItemLongClick(AbsListView l, View v, int position, long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{l, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{l, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false)).booleanValue();
        }
        final JumpTestItem item = (JumpTestItem) l.getAdapter().getItem(position);
        // The dialog only confirms; nothing changes until the positive button is pressed.
        new AlertDialog.Builder(getActivity()).setTitle(2131101603).setMessage(2131100973).setNegativeButton(2131099854, null).setPositiveButton(2131099848, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                JumpTestFragment.this.mappingStore.removeItem(JumpTestFragment.this.getActivity(), item);
                // Rebuilt from the store so the removed entry disappears from the list.
                JumpTestFragment.this.setListAdapter(new JumpTestAdapter(JumpTestFragment.this.getActivity(), JumpTestFragment.this.mappingStore.getItems()));
            }
        }).show();
        // Returns true whether or not the entry is later removed.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false)) {
            switch (v.getId()) {
                case 2131559002:
                    String title = this.titleEditText.getText().toString();
                    String url = this.urlEditText.getText().toString();
                    String params = this.paramsEditText.getText().toString();
                    JumpTestItem item = new JumpTestItem();
                    item.setUrl(url);
                    // splits "key=value" pairs separated by '&'
                    Matcher matcher = Pattern.compile("(&*)(.+?)=([^&]*)").matcher(params);
                    // Example: "a=1&b=2" gives two finds; in the second, the leading '&' is caught
                    // by group 1, so the map is {a=1, b=2}. A repeated key keeps its last value,
                    // and empty text leaves the item's params unset.
                    if (!TextUtils.isEmpty(params)) {
                        Map<String, String> paramsMap = new HashMap<>();
                        while (matcher.find()) {
                            paramsMap.put(matcher.group(2), matcher.group(3));
                        }
                        item.setParams(paramsMap);
                    }
                    item.setTitle(title);
                    this.mappingStore.addItem(item);
                    setListAdapter(new JumpTestAdapter(getActivity(), this.mappingStore.getItems()));
                    getListView().setSelection(getListView().getCount() - 1);
                    // Clears the form for the next entry and refills the URL field with a default
                    // scheme prefix rather than leaving it empty.
                    this.titleEditText.setText("");
                    this.urlEditText.setText("filmapp://www.filmapp.example/");
                    this.paramsEditText.setText("");
                    return;
                default:
                    return;
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false);
        }
    }
}
