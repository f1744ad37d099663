/*
 * Builds a debug screen that stacks the views of three debug modules into one container and binds
 * toggle buttons to global debug flags. onCreate inflates the layout, sets up the toolbar and
 * fills the module list, then calls initViews, which needs both that list and the container to be
 * ready. onCheckedChanged writes the recharge and send-gift flags straight into static fields on
 * DebugConfig and AnalyticsHelper. Any other code in the process that reads those fields sees the
 * change.
 */
package com.belvevex.live.app.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.belvevex.live.R;
import com.belvevex.live.common.config.DebugConfig;
import com.belvevex.live.common.debug.DebugHost;
import com.belvevex.live.common.debug.DebugModule;
import com.belvevex.live.core.module.analytics.AnalyticsHelper;
import com.belvevex.live.core.module.debug.DeviceDebugModule;
import com.belvevex.live.core.module.debug.EnvDebugModule;
import com.belvevex.live.core.module.debug.UserDebugModule;

import java.util.ArrayList;

public class DebugActivity extends AppCompatActivity implements ToggleButton.OnCheckedChangeListener, DebugHost {

    private Toolbar     toolbar;
    private LinearLayout debugContainer;

    /**
     * Filled in onCreate before initViews runs. List order sets the order in which module views
     * appear in the container.
     */
    private ArrayList<DebugModule> debugModules;

    private ToggleButton liveTvToggle;
    private ToggleButton rechargeToggle;
    private ToggleButton sendGiftToggle;

    public void initViews() {
        // Each module's view is added to the container before that module's init is called, so
        // init runs on a view that is already attached to its parent.
        for (int i = 0; i < debugModules.size(); i++) {
            debugContainer.addView(debugModules.get(i).getView());
            debugModules.get(i).init();
        }
        liveTvToggle = (ToggleButton) findViewById(R.id.tb_live_tv_debug);
        liveTvToggle.setOnCheckedChangeListener(this);
        rechargeToggle = (ToggleButton) findViewById(R.id.tb_recharge_debug);
        rechargeToggle.setOnCheckedChangeListener(this);
        // The listener is set first, so setChecked with a value that differs from the button's
        // current state calls onCheckedChanged, which writes the same value back to the flag.
        rechargeToggle.setChecked(DebugConfig.rechargeDebug);
        sendGiftToggle = (ToggleButton) findViewById(R.id.tb_sendgift_debug);
        sendGiftToggle.setOnCheckedChangeListener(this);
        sendGiftToggle.setChecked(AnalyticsHelper.sendGiftDebug);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tb_live_tv_debug:
                break;
            case R.id.tb_recharge_debug:
                if (isChecked) {
                    DebugConfig.rechargeDebug = true;
                } else {
                    DebugConfig.rechargeDebug = false;
                }
                break;
            case R.id.tb_sendgift_debug:
                if (isChecked) {
                    AnalyticsHelper.sendGiftDebug = true;
                } else {
                    AnalyticsHelper.sendGiftDebug = false;
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        debugModules = new ArrayList<>();

        setContentView(R.layout.qiju_li_activity_debug);
        toolbar = (Toolbar) findViewById(R.id.toor_bar);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DebugBackClickListener(this));

        debugContainer = (LinearLayout) findViewById(R.id.container);
        debugModules.add(new EnvDebugModule(this));
        debugModules.add(new UserDebugModule(this));
        debugModules.add(new DeviceDebugModule(this));
        setTitle("调试视图");
        initViews();
    }
}
