package com.sankuai.movie.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.movie.R;

import roboguice.inject.InjectView;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.net.StringResponseParser;
import com.sankuai.model.rpc.RpcBuilder;

/**
 * Feedback form. The suggestion is required; the phone and the second contact field are optional.
 */
public class SuggestionActivity extends BaseFragmentActivity {

    @InjectView(R.id.txt_customer_suggestion)
    EditText suggestionEdit;
    @InjectView(R.id.txt_customer_contact_phone)
    EditText phoneEdit;
    @InjectView(R.id.txt_customer_contact_qq)
    EditText qqEdit;
    @InjectView(R.id.submit_suggestion)
    private Button submitButton;
    
    com.sankuai.common.net.HttpRequest<String> requestTask;
    private TitleBarHelper actionBar;

    private void submitSuggestion() {
        String suggestion = suggestionEdit.getText().toString();
        // An empty suggestion shows an inline error and sends nothing.
        if (TextUtils.isEmpty(suggestion)) {
            suggestionEdit.setError(getResources().getString(R.string.msg_suggestion_enter));
        } else {
            // Both contact fields are inserted as typed, including when empty.
            String contactInfo = String.format("手机号:%s QQ号:%s", phoneEdit.getText().toString(),
                    qqEdit.getText().toString());
            RpcBuilder rpcParams = new RpcBuilder("customersuggestions");
            rpcParams.addParams("app", "movie");
            rpcParams.addParams("userid", "");
            rpcParams.addParams("username", "");
            rpcParams.addParams("email", "");
            rpcParams.addParams("mobile", "");
            rpcParams.addParams("suggestions", suggestion);
            rpcParams.addParams("contactinfo", contactInfo);
            rpcParams.addParams("model", Build.MODEL);
            rpcParams.addParams("osversion", Build.VERSION.RELEASE);
            rpcParams.addParams("mtversion", DeviceInfo2.versionName);
            // Sent as a form parameter "json" whose value is a one-element JSON array wrapping the
            // call.
            String[] params = {"json", "[" + rpcParams.toJson() + "]"};
            com.sankuai.common.net.RequestCallback<String> callback = new com.sankuai.common.net.RequestCallback<String>() {
                @Override
                public void start() {
                    // Dialog id 0 comes from onCreateDialog. removeDialog discards it, so each
                    // submit builds a fresh one.
                    showDialog(0);
                }

                @Override
                public void error(Throwable ex, boolean isCallbackError) {
                    removeDialog(0);
                }

                @Override
                public void done(String result) {
                    removeDialog(0);
                    // The screen closes only on success; on error the typed text stays for a
                    // retry.
                    finish();
                }
            };
            requestTask = new com.sankuai.common.net.HttpRequest<String>();
            requestTask.setParser(new StringResponseParser()).setUrl("http://api.example/api/mobilerpc")
                    .setParams(params).setCallback(callback).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new TitleBarHelper(this);
        actionBar.requestFeatures();
        setContentView(R.layout.activity_feedback);
        String headline = getResources().getString(R.string.headline_contact);
        String headlineInfo = getResources().getString(R.string.headline_contact_info);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(headline).append(headlineInfo);
        // Only the info part, from the end of the headline to the end of the text, is sized 15 px.
        builder.setSpan(new AbsoluteSizeSpan(15), headline.length(),
                headline.length() + headlineInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.headline_contact)).setText(builder);
        submitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                submitSuggestion();
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.msg_suggestion_doing));
        // Back cancels the running request; outside taps do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (requestTask != null) {
                    requestTask.cancel(true);
                }
            }
        });
        return dialog;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBar.setup();
        actionBar.setTitle(R.string.suggestion_title);
        actionBar.showBackButton();
    }
}
