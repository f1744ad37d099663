/*
 * Edits either the nickname (request type 1000, limit 20) or the signature (1001, limit 30) of the
 * signed-in user. initViews reads the type from the req_id extra, sets the title and counter, and
 * loads the current value from UserInfoHolder. It then attaches a text watcher and an input filter
 * built on this activity. Saving validates the trimmed text and sends it with
 * RecommendRequester.saveUserInfo, and the result comes back as a SaveUserInfoEvent. That event is
 * received only between onAttachedToWindow and onDetachedFromWindow, which register and unregister
 * this activity.
 */
package com.belvevex.live.app.ui.personal;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.event.SaveUserInfoEvent;
import com.belvevex.live.core.util.SensitiveWordFilter;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoEditActivity extends LiveBaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener {

	int requestType;
	private TextView backView;
	private TextView titleView;
	private ImageButton clearButton;
	private GEditText editText;
	private TextView countView;
	private TextView saveView;
	private RecommendRequester userApi;
	int textLength;
	private LinearLayout focusLayout;
	private String inputText;
	private boolean edited;
	
	public PersonalInfoEditActivity(){
		edited = false;
		inputText = "";
	}

	/**
	 * The counter shows the remaining units: the limit minus ScreenUtils.getTextLength of the
	 * current value, so a nickname measuring 6 shows 14.
	 */
	private void loadCurrentText(){
		if(requestType == 1000) {
			editText.setText(UserInfoHolder.getNickname());
			inputText = UserInfoHolder.getNickname();
			textLength = ScreenUtils.getTextLength(inputText);
			countView.setText("" + (20 - textLength));
		}

	if(requestType == 1001) {
			editText.setText(UserInfoHolder.getInstance().signature);
			inputText = UserInfoHolder.getInstance().signature;
			textLength = ScreenUtils.getTextLength(inputText);
			countView.setText("" + (30 - textLength));
		}
	}

	private void initViews(){
		backView = (TextView)findViewById(R.id.tv_back);
		backView.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.tv_nickname);
		saveView = (TextView)findViewById(R.id.tv_save);
		saveView.setOnClickListener(this);
		// Save stays disabled until updateInputState runs after a text change.
		saveView.setClickable(false);
		requestType = getIntent().getIntExtra("req_id", 0);

		if (requestType == 0) {
			finish();
		}

		if(requestType == 1000){
			titleView.setText(getString(R.string.qiju_li_app_personal_nickname));
		}

		if(requestType == 1001){
			titleView.setText(getString(R.string.qiju_li_app_personal_autograph));
		}


		editText = (GEditText)findViewById(R.id.et_personal_info_edit);
		editText.setOnFocusChangeListener(this);
		focusLayout = (LinearLayout)findViewById(R.id.focusLayout);
		countView = (TextView)findViewById(R.id.tv_personal_edit_text_count);
		clearButton = (ImageButton)findViewById(R.id.ib_personal_info_edit_clear_text);
		clearButton.setOnClickListener(this);

		if(requestType == 1000){
			countView.setText("20");
		}

		if(requestType == 1001){
			countView.setText("30");
		}

		editText.setOnClickListener(this);
		// The current value is loaded before the watcher and filter are attached, so this setText
		// neither enables save nor passes through the filter.
		loadCurrentText();
		editText.addTextChangedListener(new PersonalInfoEditTextWatcher(this));
		editText.setFilters(new InputFilter[]{new PersonalInfoEditInputFilter(this)});
	}

	private void saveInput(){
		clearInputFocus();
		// Surrounding spaces are dropped before the checks and before sending, so "  abc " is
		// saved as "abc" and an all-space input counts as empty.
		inputText = editText.getText().toString().trim();

		String field;
		if(requestType == 1000){
			if (TextUtils.isEmpty(inputText)) {
				showToast5(getString(R.string.qiju_li_app_nickname_is_empty));
				return;
			}

			if(SensitiveWordFilter.getInstance().containsSensitiveWord(inputText)){
				showToast5(getString(R.string.qiju_li_app_nickname_illegal_char));
				return;
			}

			// The nickname goes in the first argument and the other three are empty; the holder is
			// written once the reply reports success.
			field = inputText;
			userApi.saveUserInfo(field, "", "", "");
			showLoadingDialog();
			return;
		}

		// Every request type other than 1000 reaches this signature branch.
		if (TextUtils.isEmpty(inputText)) {
			showToast5(getString(R.string.qiju_li_app_sign_is_empty));
			return;
		}

		if(SensitiveWordFilter.getInstance().containsSensitiveWord(inputText)){
			showToast5(getString(R.string.qiju_li_app_sign_illegal_char));
			return;
		}

		showLoadingDialog();
		field = inputText;
		// The signature goes in the second argument, and the other three are empty.
		userApi.saveUserInfo("", field, "", "");
	}

	private void clearInputFocus(){
		editText.clearFocus();
		focusLayout.requestFocus();
	}

	/**
	 * Uses textLength as already stored rather than measuring the text, so it must be set before
	 * this call; with a signature of length 12 the counter reads 18. Any call marks the input
	 * edited and enables save.
	 */
	final void updateInputState(){
		edited = true;
		saveView.setClickable(true);
		int limit = 0;
		if (requestType == 1000) {
			limit = 20;
		} else {
			limit = 30;
		}

		countView.setText("" + (limit - textLength));
		if(textLength > 0) {
			clearButton.setVisibility(View.VISIBLE);
			return;
		}

		clearButton.setVisibility(View.GONE);
	}

	/**
	 * Resets the counter to the full limit, for example 20 for a nickname; the clear button's
	 * visibility isn't changed here.
	 */
	public void clearInput() {
		editText.setText("");
		textLength = 0;
		int limit = requestType == 1000 ? 20 : 30;
		countView.setText("" + (limit - textLength));
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusHelper.getInstance().register(this);
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ib_personal_info_edit_clear_text) {
			clearInput();
			return;
		}

		if (id == R.id.tv_save) {
			// Without a network the save request is never sent, and only a toast appears.
			if(!ScreenUtils.isNetworkAvailable(this)) {
				ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
				return;
			}

			saveInput();

		} else if (id == R.id.tv_back) {
			finish();
			return;
		}
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qiju_li_activity_personal_info_edit);
		userApi = new RecommendRequester();
		initViews();
	}

	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSaveUserInfo(SaveUserInfoEvent event) {
		// The loading dialog opened by saveInput is dismissed on every reply, success or not.
		dismissLoadingDialog();
		if (event.isSuccess()) {
			Logger.log("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC onEventSaveUserInfo(),SUCCESS");
			ToastUtils.show(this, getString(R.string.qiju_li_app_modify_user_head_success));
			if (requestType == 1000) {
				// The holder gets inputText, the trimmed value that was sent, in the field
				// matching the request type.
				UserInfoHolder.getInstance().nickname = inputText;
			} else {
				UserInfoHolder.getInstance().signature = inputText;
			}

			finish();
			return;
		}

		// Code 200300 hands off to the login flow instead of showing the reply's message.
		if (event.getCode() == 200300) {
			EventBusHelper.getInstance().post(new LoginRequiredEvent());
			return;
		}

		if (event.hasMessage()) {
			ToastUtils.show(this, event.getMessage());
		}

	}

	public void onFocusChange(View view, boolean hasFocus) {
		Logger.log("PersonalInfoEditActivity", "onFocusChange,hasFocus:" + hasFocus);
		// Gaining focus shows the clear button only when there is text; losing focus never hides
		// it.
		if (hasFocus && textLength > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}
	}
}
