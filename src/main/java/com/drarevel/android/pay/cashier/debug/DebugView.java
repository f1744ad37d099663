/*
 * Lets a tester point the payment SDK's two static endpoint fields at addresses typed into this
 * panel, or reset them to a fixed production pair. initView inflates the layout, sets the switch
 * from the current static values, fills the edit fields, shows the values, and attaches the
 * listener only at the end. Each toggle after that rewrites the statics and refreshes the message
 * through refreshEnvironment and showEnvironment. The fields are static, so a change made here is
 * seen by every later reader of PayEnvironment in the process, not just by this view.
 */
package com.drarevel.android.pay.cashier.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.icbc.paysdk.PayEnvironment;
import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

/**
 * Debug panel with a switch that writes the two address fields into PayEnvironment.PAY_LIST_IP and PayEnvironment.START_B2C_IP, and a message
 * that shows the values in effect.
 */
public class DebugView extends FrameLayout {
    /**
     * Bound in initView and null until it runs; the listener and showEnvironment read them, so
     * neither may run before initView.
     */
    public EditText payListIpView;
    public EditText startB2cIpView;
    public TextView messageView;
    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds, the call
     * goes to PatchProxy.accessDispatch instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DebugView(Context context) {
        // The chained constructor, and so initView, has already run by the time this patch check
        // happens; nothing follows the dispatch, so no return is needed.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8fae2429bedcce701f0df802c59b4308", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8fae2429bedcce701f0df802c59b4308");
        }
    }

    public DebugView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c4cbab95734b6d0a9fbbc4586e4a7843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c4cbab95734b6d0a9fbbc4586e4a7843");
        }
    }

    /**
     * Only this constructor calls initView; the other two reach it through this(...).
     */
    public DebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "50d703c28189f137bc836621d80037fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "50d703c28189f137bc836621d80037fa");
            // A patched constructor returns before initView, so the view fields stay null.
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df2697af3c4203ba7234ccc9ac781ac2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df2697af3c4203ba7234ccc9ac781ac2");
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.cashier_debug_view, this, true);
        Switch switchView = (Switch) findViewById(R.id.switchICBCTest);
        messageView = (TextView) findViewById(R.id.tvMessage);
        payListIpView = (EditText) findViewById(R.id.etPayListIp);
        startB2cIpView = (EditText) findViewById(R.id.etStartB2CIp);
        // Only the exact production pair counts as production: the switch starts off, and the edit
        // fields are prefilled with alternate test addresses for the tester to edit. Any other
        // pair, including one where only one field matches, is treated as test, and the fields
        // show the current values.
        if ("https://b2c.icbc.com.cn".equals(PayEnvironment.PAY_LIST_IP) && "https://mywap2.icbc.com.cn".equals(PayEnvironment.START_B2C_IP)) {
            switchView.setChecked(false);
            payListIpView.setText("https://myipad.dccnet.com.cn");
            startB2cIpView.setText("https://mywap2.dccnet.com.cn:447");
        } else {
            switchView.setChecked(true);
            payListIpView.setText(PayEnvironment.PAY_LIST_IP);
            startB2cIpView.setText(PayEnvironment.START_B2C_IP);
        }
        // setChecked above runs before the listener is attached, so setting the initial state
        // never writes PayEnvironment.PAY_LIST_IP or PayEnvironment.START_B2C_IP.
        showEnvironment();
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91b54c5d7469ce844bfc977e7ac1e9d5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91b54c5d7469ce844bfc977e7ac1e9d5");
                    return;
                }
                if (isChecked) {
                    // The fields are read only at the moment the switch turns on, so edits made
                    // while it is already on take effect only after it is switched off and on
                    // again.
                    PayEnvironment.PAY_LIST_IP = DebugView.getPayListIpView(DebugView.this).getText().toString();
                    PayEnvironment.START_B2C_IP = DebugView.getStartB2cIpView(DebugView.this).getText().toString();
                    Context context = DebugView.this.getContext();
                    ToastUtils.showToast(context, "工行e支付测试环境", 0);
                    Toast.makeText(context, "工行e支付测试环境", Toast.LENGTH_SHORT);
                } else {
                    // Turning off writes back exactly the pair that initView checks for, so a
                    // panel created afterwards starts unchecked.
                    PayEnvironment.PAY_LIST_IP = "https://b2c.icbc.com.cn";
                    PayEnvironment.START_B2C_IP = "https://mywap2.icbc.com.cn";
                    Context context = DebugView.this.getContext();
                    ToastUtils.showToast(context, "工行e支付生产环境", 0);
                    Toast.makeText(context, "工行e支付生产环境", Toast.LENGTH_SHORT);
                }
                // Runs after either branch so the message matches the statics just written.
                DebugView.refreshEnvironment(DebugView.this);
            }
        });
    }

    /**
     * Static bridge that lets the anonymous listener reach the private showEnvironment.
     */
    public static void refreshEnvironment(DebugView view) {
        view.showEnvironment();
    }

    private void showEnvironment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc63fa33ee2e13fd5c3a4ebc4bd6f4b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc63fa33ee2e13fd5c3a4ebc4bd6f4b2");
            return;
        }
        // Reads the statics rather than the edit fields, so it shows the values in effect even
        // while the fields hold edits not yet applied.
        messageView.setText("当前环境：\n" + "PAY_LIST_IP：" + PayEnvironment.PAY_LIST_IP + "\n" + "Start_B2C_IP：" + PayEnvironment.START_B2C_IP);
    }

    /**
     * Static accessors used by the listener to read the edit fields of the enclosing view.
     */
    public static EditText getPayListIpView(DebugView view) {
        return view.payListIpView;
    }

    public static EditText getStartB2cIpView(DebugView view) {
        return view.startB2cIpView;
    }
}
