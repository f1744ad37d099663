/*
 * Settings screen that sends taps to the blacklist, about, room control, feedback, floating window
 * and exit actions, and keeps a push notification switch in step with push state events. onCreate
 * finds the views, sets the switch from the cached user info and starts a RecommendRequester for
 * the user's room. Registration on the event bus follows the window: it is registered in
 * onAttachedToWindow and unregistered in onDetachedFromWindow, so events posted outside that span
 * are not delivered here. ControlListEvent fills controlList and its count label. Push state
 * events rewrite both the cached user info and the local flag.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.module.room.model.ControlInfo;
import com.belvevex.live.core.room.control.ControlListEvent;
import com.belvevex.live.core.model.PushState;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.account.LogoutEvent;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.util.ClickStatistics;
import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.app.sdk.ui.RoomControlActivity;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.PrefsUtil;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends LiveBaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private RelativeLayout controlLayout;
    private RelativeLayout blacklistLayout;
    private RelativeLayout aboutLayout;

    private RelativeLayout feedbackLayout;

    private GGToolbar toolbar2;

    private Switch pushSwitch;

    private Button exitButton;

    private AlertDialogView mDialog2;
    private RelativeLayout bottomLayout;
    private TextView controlSizeText;

    /**
     * Local copy of the push flag; it is flipped on each toggle and overwritten by either push
     * state event.
     */
    private boolean pushEnabled;
    private RecommendRequester controlPresenter;
    /**
     * Sent as a serializable extra to RoomControlActivity. It starts empty, so the count shows 0
     * until a non-empty list arrives.
     */
    protected ArrayList<ControlInfo> controlList = new ArrayList<>();
    private TextView languageText;


    private void logDebugOff(){
        Logger.d("DebugActivity", " debug false");
    }

    /**
     * Clears the stored preferences and shows a message-only dialog that cannot be cancelled, with
     * its top and bottom views hidden. It then posts LogoutEvent and runs LogoutRunnable 600 ms
     * later on a Handler tied to the calling thread's looper.
     */
    final void logout() {
        PrefsUtil.clear(getApplicationContext());
        mDialog2 = DialogHelper.showDialog(this,
                getString(R.string.qiju_li_app_live_exiting_login), "", "", "",
                null, null, false);
        mDialog2.getTopView().setVisibility(View.GONE);
        mDialog2.getBottomView().setVisibility(View.GONE);
        mDialog2.setCancelable(false);

        // 登出
        EventBusHelper.getInstance().post(new LogoutEvent());
        new Handler().postDelayed(new LogoutRunnable(this), 600L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1005 is handled. Result codes 1007 to 1010 each pick one language label,
        // and any other result code, including a cancelled result, shows the follow-system label.
        if(requestCode == 1005){
            if(resultCode == 1007){
                languageText.setText(getString(R.string.qiju_li_app_follow_chinese_mainland));
            }else if(resultCode == 1008){
                languageText.setText(getString(R.string.qiju_li_app_follow_english));
            }else if(resultCode == 1009){
                languageText.setText(getString(R.string.qiju_li_app_follow_th));
            }else if(resultCode == 1010){
                languageText.setText(getString(R.string.qiju_li_app_follow_hi));
            }else{
                languageText.setText(getString(R.string.qiju_li_app_follow_system));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClickStatistics.trackPushToggle();
        // Further taps on the switch are blocked until CheckedDelayRunnable runs,
        // ClickFilter.interval milliseconds later.
        buttonView.setClickable(false);
        buttonView.postDelayed(new CheckedDelayRunnable(this, buttonView), ClickFilter.interval);
        pushEnabled = !pushEnabled;
        if (controlPresenter != null) {
            controlPresenter.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.layout_setting_blacklist) {
            ClickStatistics.trackBlacklist();
            startActivity(new Intent(this, BlackListActivity.class));
        } else if (id == R.id.layout_setting_about) {
            ClickStatistics.trackAbout();
            DialogHelper.showWebDialog(this, "https://h.company.example/hybrid/about.html", true);
        } else if (id == R.id.layout_setting_control) {
            // The room id and the current controlList are passed as serializable extras; the list
            // holds whatever the last non-empty ControlListEvent delivered.
            ClickStatistics.trackControl();
            Intent intent = new Intent(this, RoomControlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomid", UserInfoHolder.getRoomId());
            bundle.putSerializable("controlList", controlList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.layout_setting_feedback) {
            ClickStatistics.trackFeedback();
            DialogHelper.showWebDialog(this, "https://h.company.example/hybrid/feedback.html", true);
        } else if (id == R.id.btn_setting_exit) {
            ClickStatistics.trackExit();
            // Nothing happens until the confirm button's ExitConfirmListener runs, because the
            // cancel button has no listener.
            DialogHelper.showDialog(this, null,
                    getString(R.string.qiju_li_app_live_home_quit_app_confirm),
                    getString(R.string.qiju_li_sdk_btn_confirm),
                    getResources().getString(R.string.qiju_li_sdk_btn_cancel),
                    new ExitConfirmListener(this), null, true);
        } else if(id == R.id.layout_setting_float){
            startActivity(new Intent(this, PersonalFloatActivity.class));
        }

    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.qiju_li_activity_setting);
        toolbar2 = findViewById(R.id.toolbar);
        setGGToolbar(toolbar2);
        setTitle(getString(R.string.qiju_li_app_setting_title));
        initLeftButton(R.drawable.qiju_li_btn_back);
        bottomLayout = findViewById(R.id.bottom);

        blacklistLayout = findViewById(R.id.layout_setting_blacklist);
        controlLayout = findViewById(R.id.layout_setting_control);
        controlSizeText = findViewById(R.id.control_size);

        pushSwitch = findViewById(R.id.iv_setting_push_manager);
        aboutLayout = findViewById(R.id.layout_setting_about);
        feedbackLayout = findViewById(R.id.layout_setting_feedback);
        languageText = findViewById(R.id.tv_personal_language_sign);

        findViewById(R.id.layout_setting_language).setOnClickListener(this);

        findViewById(R.id.layout_setting_float).setOnClickListener(this);

        exitButton = findViewById(R.id.btn_setting_exit);


        blacklistLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        // The flag and the switch are both set before setOnCheckedChangeListener is called below,
        // so this first setChecked does not count as a toggle.
        pushEnabled = UserInfoHolder.getUserInfo().pushEnabled;
        if (UserInfoHolder.getUserInfo().pushEnabled) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }

        pushSwitch.setOnCheckedChangeListener(this);

        // The requester is initialised and then asked about the room id from UserInfoHolder;
        // onCheckedChanged later calls refresh on this same instance.
        controlPresenter = new RecommendRequester();
        controlPresenter.init();
        controlPresenter.requestRecommend(UserInfoHolder.getRoomId());

        logDebugOff();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventControlList(ControlListEvent event) {
        if (event.isSuccess()) {
            Logger.d("SettingActivity", "CLASS SettingActivity,FUNC onEventControlList(),ControlList.size" + (event.controls == null ? 0 : event.controls.size()));

            List<ControlInfo> controls = event.controls;
            // A null or empty list is ignored, so the earlier entries and count remain: three
            // controls followed by an empty reply still shows 3.
            if (controls != null && controls.size() > 0) {
                controlList.clear();
                controlList.addAll(event.controls);

                controlSizeText.setText(event.controls.size() + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushStateGet(PushState.UserStateEvent event) {
        Logger.d("SettingActivity", "CLASS SettingActivity,FUNC onEventPushStateGet(),PushState.GET,state:" + event.state);
        if (event.isSuccess()) {
            // Writing back to the shared user info means a later onCreate sets the switch from
            // this value.
            UserInfoHolder.getUserInfo().pushEnabled = event.state;
            pushEnabled = event.state;
            // The listener is detached while setChecked runs, so syncing the state is not counted
            // as a toggle.
            pushSwitch.setOnCheckedChangeListener(null);
            if (event.state) {
                pushSwitch.setChecked(true);
            } else {
                pushSwitch.setChecked(false);
            }
            pushSwitch.setOnCheckedChangeListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushStateSet(PushState.PushStateSetEvent event) {
        Logger.d("SettingActivity", "CLASS SettingActivity,FUNC onEventPushStateSet(),PushState.SET,state:" + event.state);
        if (event.isSuccess()) {
            UserInfoHolder.getUserInfo().pushEnabled = event.state;
            pushEnabled = event.state;
            pushSwitch.setOnCheckedChangeListener(null);
            if (event.state) {
                pushSwitch.setChecked(true);
            } else {
                pushSwitch.setChecked(false);
            }
            pushSwitch.setOnCheckedChangeListener(this);

        }
    }

    @Override
    protected void onResume() {
        // The method returns early while the count view is not set. Otherwise every resume
        // rewrites the count from controlList, so changes made while the screen was hidden are
        // shown.
        if (controlSizeText == null) {
            return;
        }
        controlSizeText.setText(controlList.size() + "");
        super.onResume();
    }


}
