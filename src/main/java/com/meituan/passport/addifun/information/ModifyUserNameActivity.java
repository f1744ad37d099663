/*
 * Lets a logged-in user edit their username: the field is prefilled with the stored name, and the
 * submit button hands the typed value to a modify-username request service. While the user types,
 * the input is checked by a length rule that counts wide characters double and needs four or more
 * units. On success, updateUser writes only the new username into the cached user, shows a
 * confirmation and finishes with RESULT_OK.
 */
package com.meituan.passport.addifun.information;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.PassportServices;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.RequestWrapper;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.utils.SnackbarUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModifyUserNameActivity extends BaseActivity {
	public static ChangeQuickRedirect patchRedirect;
	private UserCenter userCenter;
	private PassportEditText userNameInput;
	private PassportButton submitButton;
	/**
	 * Request service for the username change: its parameters come from the input field and its
	 * success result feeds updateUser.
	 */
	private RequestService<RequestWrapper<String>, User> submitAction;

	public ModifyUserNameActivity() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "13b83423140581196d6f07e112f1c2f6", 4611686018427387904L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "13b83423140581196d6f07e112f1c2f6", new Class[0], void.class);
		}
	}

	// Wide characters count twice towards the name length
	private static int getNameLength(final String name) {
		if (PatchProxy.isSupport(new Object[]{name}, null, patchRedirect, true, "ac023fc5dd0f422613b87b60769b624d", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
			return (Integer) PatchProxy.accessDispatch(new Object[]{name}, null, patchRedirect, true, "ac023fc5dd0f422613b87b60769b624d", new Class[]{String.class}, Integer.TYPE);
		}
		// Each character accepted by Utils.isWideChar adds one to ret on top of the plain length.
		// For three characters with one wide among them, count is 3 and ret is 1, so the result is
		// 4.
		int count = name.length();
		int ret = 0;
		int i;
		for (i = 0; i < count; i++) {
			ret = ret + (Utils.isWideChar(name.charAt(i)) ? 1 : 0);
		}
		return count + ret;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "0d20255865eeb3d497c4ebe3992e4cf6", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "0d20255865eeb3d497c4ebe3992e4cf6", new Class[]{Bundle.class}, void.class);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passport_activity_user_modify_username);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
		}
		userCenter = UserCenter.getInstance((Context) this);

		userNameInput = (PassportEditText) findViewById(R.id.user_name);
		submitButton = (PassportButton) findViewById(R.id.submit);
		submitButton.bindInput(userNameInput);

		// The predicate is evaluated against the field's Editable; names shorter than four counted
		// units fail it.
		userNameInput.setEnableControler(this::isNameLengthValid);
		// When nobody is logged in, the field falls back to an empty string. The selection then
		// puts the cursor after the prefilled text.
		userNameInput.setText(userCenter.isLogin() ? userCenter.getUser().username : "");
		userNameInput.setSelection((userCenter.isLogin() ? userCenter.getUser().username : "").length());

		submitAction = PassportServices.getInstance().createService(ServiceType.TYPE_MODIFY_USER_NAME);
		// The request parameters come from the input's param action, wrapped by BindClickAction,
		// so the submitted value is taken from the username field.
		submitAction.setParams(new RequestWrapper<String>(BindClickAction.wrap(userNameInput.getParamAction())));
		submitAction.setContainer(this);
		// Success results go to updateUser, which saves them and closes the page.
		submitAction.setSuccessCallback(this::updateUser);
		// The before-click listener hides the soft keyboard when the button is pressed.
		submitButton.setBeforeClickActionListener(this::onBeforeSubmitClick);
		submitButton.setClickAction(submitAction);
	}

	public void onBeforeSubmitClick(final View view) {
		if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e19adff2a2b844075654f305a317cdb8", 4611686018427387904L, new Class[]{View.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e19adff2a2b844075654f305a317cdb8", new Class[]{View.class}, void.class);
		} else {
			Utils.hideSoftInput(this, this.userNameInput);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "72c846f0fe4a9d219bd3c265a5d4b152", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "72c846f0fe4a9d219bd3c265a5d4b152", new Class[]{MenuItem.class}, Boolean.TYPE);
		}
		// The up arrow behaves like the back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private boolean isNameLengthValid(final Editable s) {
		if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "82e036190511774f0c591a007cb96e32", 4611686018427387904L, new Class[]{Editable.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "82e036190511774f0c591a007cb96e32", new Class[]{Editable.class}, Boolean.TYPE);
		}
		// Example: "abc" gives 3 and is rejected, while "abcd", or two wide characters, give 4 and
		// pass.
		return getNameLength(s.toString()) >= 4;
	}

	public final void updateUser(final User user) {
		if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "031c26535c31e2b9fee79d9f05edf626", 4611686018427387904L, new Class[]{User.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "031c26535c31e2b9fee79d9f05edf626", new Class[]{User.class}, void.class);
			return;
		}
		// A null result is ignored: nothing is saved, no result is set and the page stays open.
		if (user != null) {
			// The stored user is updated in place and saved back, so only the username changes and
			// every other cached field is kept.
			User oldUser = userCenter.getUser();
			oldUser.username = user.username;
			userCenter.saveUser(oldUser);

			// The snackbar is anchored to the submit button and shown before finishPage runs.
			SnackbarUtils.make(submitButton, R.string.passport_user_info_modify_success).show();
			setResult(RESULT_OK);
			finishPage();
		}
	}
}
