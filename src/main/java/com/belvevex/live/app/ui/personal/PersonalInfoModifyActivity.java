/*
 * Lets the signed-in user edit nickname, signature and gender on one screen and save all three
 * together. initUserInfo2 fills the views from UserInfoHolder, with the phone number masked, both
 * at creation and on every onResume. The toolbar's right text sends the values through
 * RecommendRequester.saveUserInfo and keeps copies in fields. A successful SaveUserInfoEvent
 * writes those copies back into the holder before finishing. Gender is picked in a
 * GenderSelectDialog that reports back through onGenderSelected.
 */
package com.belvevex.live.app.ui.personal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.event.SaveUserInfoEvent;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoModifyActivity extends LiveBaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener,
		GenderSelectDialog.GenderSelectListener {
	int changeFlag;
	int pendingState;
	private String nickname;
	private String signature;
	private Handler mHandler;
	private TextView nameView;
	private EditText signView;
	private TextView phoneView;
	private SimpleDraweeView avatarView;
	private View changeHeadButton;
	private RecommendRequester userApi;
	private int gender;
	private TextView genderView;
	private GenderSelectDialog genderDialog;

	public PersonalInfoModifyActivity() {
		mHandler = new Handler();
	}

	/** Counts single-byte characters as 1 and all others as 2. */
	int getDisplayLength(String ads) {
		int len = 0;
		// Each char is encoded on its own with the platform default charset, so under UTF-8 "ab中"
		// gives 1 + 1 + 2 = 4.
		for (int i = 0; i < ads.length(); i = i + 1) {
			if (ads.substring(i, i + 1).getBytes().length == 1) {
				len += 1;
			} else {
				len += 2;
			}
		}
		return len;
	}

	private void initView2() {
		Logger.log("PersonalInfoModifyActivity", "CLASS PersonalInfoModifyActivityFUNC initView()");
		userApi = new RecommendRequester();
		avatarView = (SimpleDraweeView) findViewById(R.id.sdv_personal_modify_head);
		avatarView.setOnClickListener(this);

		genderView = (TextView) findViewById(R.id.tv_personal_modify_sex);
		phoneView = (TextView) findViewById(R.id.tv_personal_phone_num);

		changeHeadButton = findViewById(R.id.bt_change_head);
		changeHeadButton.setOnClickListener(this);


		findViewById(R.id.rl_gender).setOnClickListener(this);


		findViewById(R.id.rl_phone_bind).setOnClickListener(this);

		signView = (EditText) findViewById(R.id.tv_sign_change);
		signView.setOnFocusChangeListener(this);

		nameView = (TextView) findViewById(R.id.tv_personal_modify_name);
		nameView.setOnFocusChangeListener(this);


		signView.addTextChangedListener(new SignTextWatcher(this));
		signView.setFilters(new InputFilter[]{new SignInputFilter(this)});
		nameView.addTextChangedListener(new NameTextWatcher(this));

		// onResume calls this again, so on first start the views are filled twice from the same
		// holder values.
		initUserInfo2();
	}

	private void clearEditFocus() {
		signView.clearFocus();
		nameView.clearFocus();
	}

	private void showGenderDialog() {
		// The dialog is built once and reused for later taps.
		if (genderDialog == null) {
			genderDialog = new GenderSelectDialog(this);
			genderDialog.setOnGenderSelectListener(this);
		}

		genderDialog.show();
	}



	private void initUserInfo2() {
		UserInfoHolder.getInstance();
		Logger.logIf(Boolean.valueOf(UserInfo.logEnabled), "PersonalInfoModifyActivity", "CLASS PersonalInfoModifyActivity,FUNC initUserInfo(),RUN...");
		// Gender is read into the field and the label is updated from it, which discards any pick
		// made before a reload.
		gender = UserInfoHolder.getInstance().gender;
		updateGenderText();
		changeFlag = 0;
		nameView.setText(UserInfoHolder.getNickname());
		signView.clearComposingText();
		pendingState = 0;
		signView.setText(UserInfoHolder.getInstance().signature);
		avatarView.setImageURI(Uri.parse(UserInfoHolder.getInstance().avatarUrl));
		if(!TextUtils.isEmpty(UserInfoHolder.getInstance().phone)) {
			String phone = UserInfoHolder.getInstance().phone;
			int length = phone.length();

			// mask the middle four digits of the phone number
			int start = (length - 4) / 2;

			StringBuilder num = new StringBuilder();
			if(length > 5) {
				num.append(phone.substring(0, start));
				num.append("****");
				num.append(phone.substring(start + 4, length));
			} else if(length > 0) {
				num.append("****");
			}

			phoneView.setText(num.toString());
		} else {
			phoneView.setText("——");
		}

	}



	@Override
	public void onGenderSelected(int gender) {
		// The pick is held only in this field and the label; the holder changes only after a
		// successful save.
		this.gender = gender;
		updateGenderText();
	}

	public void updateGenderText() {
		// 1 shows the female label, and any other value shows the male one.
		if (gender == 1) {
			genderView.setText(getString(R.string.qiju_li_room_personal_gender_female));
			return;
		}

		genderView.setText(getString(R.string.qiju_li_room_personal_gender_male));
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusHelper.getInstance().register(this);
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.sdv_personal_modify_head) {

		} else if (id == R.id.bt_change_head) {

		} else if (id == R.id.rl_gender) {
			showGenderDialog();
		}
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.qiju_li_activity_personal_info_modify);
		// The toolbar's right text serves as the save button and is handled in onRightTextClick.
		setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
		setTitle(getString(R.string.qiju_li_room_personal_edit_info));
		initLeftButton(R.drawable.qiju_li_btn_back);
		setRightTitle(getString(R.string.qiju_li_room_topic_save));
		setRightTitleColor(ContextCompat.getColor(this, R.color.qiju_color_F03D37));
		initView2();
	}

	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSaveUserInfo(SaveUserInfoEvent event) {
		dismissLoadingDialog();
		if (event.isSuccess()) {
			// Nickname and signature come from the copies made in onRightTextClick, not from the
			// current view text, while gender is the field's current value.
			UserInfoHolder.getInstance().gender = gender;
			UserInfoHolder.getInstance().signature = signature;
			UserInfoHolder.getInstance().nickname = nickname;
			finish();
			return;
		}

		// Code 200300 hands off to the login flow; other failures show the text that ErrorMessages
		// maps from the error code.
		if (event.getCode() == 200300) {
			EventBusHelper.getInstance().post(new LoginRequiredEvent());
			return;
		}

		ToastUtils.show(this, ErrorMessages.getMessage(event.getErrorCode()));
	}

	public void onFocusChange(View view, boolean arg2) {

	}

	protected void onResume() {
		super.onResume();
		// Reloading from the holder on each resume replaces unsaved edits, including a picked
		// gender, with the stored values.
		initUserInfo2();
	}

	public void onRightTextClick(View view) {
		super.onRightTextClick(view);
		// Both default to empty, so a null view sends an empty string rather than an earlier
		// value.
		nickname = "";
		signature = "";

		if(nameView != null) {
			nickname = nameView.getText().toString();
		}

		if(signView != null) {
			signature = signView.getText().toString();
		}

		showLoadingDialog();
		// Nickname goes first, signature second, then an empty third argument and the gender as a
		// decimal string such as "1"; the text values are sent untrimmed.
		userApi.saveUserInfo(nickname, signature, "", String.valueOf(gender));
		clearEditFocus();
	}


}
