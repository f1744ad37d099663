/*
 * Form fragment with name, from and to fields and five buttons whose clicks all go to one onClick.
 * onClick forwards each action to the HostMappingCallback set through setListener; until a
 * listener is set, every click is ignored. The save button adds a mapping only when both host
 * fields are filled, and each of the other four buttons picks an environment on the callback. The
 * view is inflated in onCreateView, and the click bindings are made in onViewCreated.
 */
package com.sankuai.movie.mine.options;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.drarevel.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseFragment;

import roboguice.inject.InjectView;

public class HostMappingConfigFragment extends DrareVelBaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131559652)
    private Button saveButton;
    @InjectView(2131559653)
    private Button resetButton;
    @InjectView(2131559654)
    private Button deleteButton;
    @InjectView(2131559655)
    private Button testButton;
    @InjectView(2131559656)
    private Button clearButton;
    @InjectView(2131559649)
    private EditText fromEditText;
    /**
     * Null until setListener is called; onClick checks it before any use.
     */
    private HostMappingCallback listener;
    @InjectView(2131559651)
    private EditText toEditText;
    @InjectView(2131559647)
    private EditText nameEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            // Inflated with no parent, so the layout parameters of the XML root are not applied.
            return inflater.inflate(2130903379, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Binds this fragment as the single handler for all five buttons.
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            this.saveButton.setOnClickListener(this);
            this.clearButton.setOnClickListener(this);
            this.resetButton.setOnClickListener(this);
            this.deleteButton.setOnClickListener(this);
            this.testButton.setOnClickListener(this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    /**
     * Can be called before or after the view exists, because the listener is read only at click
     * time.
     */
    public final void setListener(HostMappingCallback listener2) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{listener2}, this, changeQuickRedirect, false)) {
            this.listener = listener2;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{listener2}, this, changeQuickRedirect, false);
        }
    }

    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
        } else if (this.listener != null) {
            switch (view.getId()) {
                case 2131559652:
                    String name = this.nameEditText.getText().toString();
                    String from = this.fromEditText.getText().toString();
                    String to = this.toEditText.getText().toString();
                    // The name may be empty, but an empty from or to host drops the save silently
                    // and leaves the keyboard open.
                    if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                        this.listener.addHostMapping(name, from, to);
                        KeyboardUtils.hideKeyboard(this.nameEditText);
                        return;
                    }
                    return;
                // The button injected as resetButton selects the dev environment, deleteButton
                // staging, testButton QA and clearButton online. The ids decide the action, not
                // the field names.
                case 2131559653:
                    this.listener.selectDevEnv();
                    return;
                case 2131559654:
                    this.listener.selectStagingEnv();
                    return;
                case 2131559655:
                    this.listener.selectQaEnv();
                    return;
                case 2131559656:
                    this.listener.selectOnlineEnv();
                    return;
                default:
                    return;
            }
        }
    }
}
