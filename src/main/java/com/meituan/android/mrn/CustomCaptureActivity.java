/*
 * Barcode scanning screen that passes a string back to its caller only when it parses as a URI
 * with a whitelisted scheme. The overridden b returns such a string under result_url with
 * RESULT_OK and finishes; otherwise it shows an error dialog. Releasing the back key cancels with
 * RESULT_CANCELED. h shows a non-cancelable dialog whose button finishes the screen.
 */
package com.meituan.android.mrn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.google.zxing.client.android.CaptureActivity;

import java.util.Arrays;
import java.util.List;

public class CustomCaptureActivity extends CaptureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         *以下两句代码进行的是隐藏actionbar操作
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before any content view is added, so it stays ahead of
        // super.onCreate.
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void b(String s) {
        /**
         * 以下代码是判断用户扫描的二维码内容是否有权限处理，是一个安全处理，如果不添加的话，可能有安全隐患，被人钻空子利用。
         */
        List<String> permitedSchemes = Arrays.asList("http", "https", "imeituan", "meituanpayment", "dianping");
        if (!TextUtils.isEmpty(s)) {
            Uri uri = Uri.parse(s);
            // The scheme is lowercased before lookup, so HTTPS matches https. Input with no
            // scheme, such as a bare word like abc, makes getScheme return null and falls through
            // to the error dialog.
            if (uri.getScheme() != null && permitedSchemes != null && permitedSchemes.contains(uri.getScheme().toLowerCase())) {

                /**
                 * 以下代码控制的是把扫描结果传递给打开扫描的native
                 */

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result_url", s);
                intent.putExtras(bundle);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
                return;
            }
        }

        // Reached for empty input and for any scheme outside the list, for example a tel: or file:
        // value.
        this.showAuthErrorDialog();
    }


    @Override
    public boolean onKeyUp(int i, KeyEvent event)
    {
        // Only the back key is intercepted. It always ends the screen as cancelled instead of
        // passing the event to the parent's key handling.
        if(i == KeyEvent.KEYCODE_BACK)
        {
            this.setResult(RESULT_CANCELED);
            this.finish();
            return true;
        }
        return super.onKeyUp(i, event);
    }

    @Override
    public final void h() {
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
       builder.setMessage("");
       builder.setPositiveButton(com.meituan.android.mrn.R.string.mrn_dialog_positive, new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            finish();
         }
       });
       // Not cancelable, so the user can leave only through the button, which finishes the
       // activity.
       builder.setCancelable(false);
       builder.show();
    }

    private void showAuthErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("认证错误");
        builder.setPositiveButton(com.meituan.android.mrn.R.string.mrn_dialog_positive, new DialogInterface.OnClickListener() {
          @Override
        public final void onClick(DialogInterface dialog, int which) {
            a(10L);
          }
        });
        // A cancel, such as a back press, leads to the same a(10L) call as the positive button, so
        // both ways out of the dialog behave alike.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
          @Override
            public final void onCancel(DialogInterface dialog)
            {
                  a(10L);
            }
        });
        builder.show();
    }
}
