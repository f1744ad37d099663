/*
 * Form for reporting errors about the cinema named by the cinemaId extra. It offers nine
 * toggleable items, a detail field and a contact field. submit sends them when the title bar's
 * submit button is pressed. Item views, labels and check flags are parallel arrays indexed 0 to 8.
 * ErrorItemClickListener and ReportErrorCallback receive this activity to reach that state.
 */
package com.sankuai.movie.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.movie.R;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

import com.sankuai.common.net.IntegerResultParser;
import com.sankuai.common.utils.ToastUtils;

public class ReportErrorActivity extends BaseFragmentActivity {

	/**
	 * Index i of errorTextIds labels the view at errorViewIds[i] and the flag at checkedErrors[i].
	 * All three must keep the same length and order.
	 */
	static final int[] errorTextIds = { R.string.error_info_text1,
			R.string.error_info_text2, R.string.error_info_text3,
			R.string.error_info_text4, R.string.error_info_text5,
			R.string.error_info_text6, R.string.error_info_text7,
			R.string.error_info_text8, R.string.error_info_text9 };

	static final int[] errorViewIds = { R.id.error_info1, R.id.error_info2,
			R.id.error_info3, R.id.error_info4, R.id.error_info5,
			R.id.error_info6, R.id.error_info7, R.id.error_info8,
			R.id.error_info9 };

	@InjectExtra("cinemaId")
	long cinemaId;

	boolean[] checkedErrors = new boolean[] { false, false, false, false, false,
			false, false, false, false };

	@InjectView(R.id.error_detail)
	EditText detailInput;

	@InjectView(R.id.personal_info)
	EditText contactInput;

	private TitleBarHelper titleBar;

	ProgressDialog progressDialog2;

	private View.OnClickListener itemClickListener = new ErrorItemClickListener(this);

	com.sankuai.common.net.RequestCallback<Integer> submitCallback = new ReportErrorCallback(this);

	// Sends the checked error items, detail and contact; shows a tip when nothing is checked
	static void submit(ReportErrorActivity activity) {
		StringBuilder builder = new StringBuilder();
		// Checked labels are joined with a trailing comma, which is then cut off. With items 0 and
		// 2 checked, the text becomes text1,text3.
		for (int i = 0; i < 9; i++) {
			if (activity.checkedErrors[i]) {
				builder.append(activity.getString(errorTextIds[i]) + ",");
			}
		}
		int length = builder.length();
		String errors;
		if (length != 0) {
			length--;
			errors = builder.substring(0, length);
		} else {
			errors = "";
		}
		// If nothing is checked, no request is sent and only a tip is shown. Detail and contact
		// may be empty.
		if (TextUtils.isEmpty(errors)) {
			ToastUtils.showToast(activity, R.string.error_tip_none);
		} else {
			// Params alternate name and value: errors, desc, contact.
			new com.sankuai.common.net.PostRequest<Integer>()
					.setUrl(String.format("/v1/feedback/cinema/%d.json", Long.valueOf(activity.cinemaId)))
					.setParams(new String[] { "errors", errors, "desc",
							activity.detailInput.getText().toString(), "contact",
							activity.contactInput.getText().toString() })
					.setParser(new IntegerResultParser()).setCallback(activity.submitCallback).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_reporterror);
		for (int i = 0; i < errorViewIds.length; i++) {
			findViewById(errorViewIds[i]).setOnClickListener(itemClickListener);
		}
	}

	@Override
	protected void onPostCreate(Bundle saveesInstanceState) {
		super.onPostCreate(saveesInstanceState);
		titleBar.setup();
		
		titleBar.setTitle("报错");
		titleBar.showBackButton();
		titleBar.setRightButton(R.string.comment_submit, new ReportSubmitClickListener(this));

	}
}
