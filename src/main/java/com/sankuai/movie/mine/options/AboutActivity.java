package com.sankuai.movie.mine.options;

import com.drarevel.utils.MovieIntents;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.walle.WalleChannelReader;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.DevKeyCache;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.mine.ZootopiaActivity;

public class AboutActivity extends DrareVelBaseActivity {
    // Channel name of the internal test builds, which may open the debug screens.
    public static final String TEST_CHANNEL = "test";

    public static String devUnlockKey = null;

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView logoView;
    public TextView protocolView;

    public static void handleLogoLongPress(AboutActivity activity) {
        activity.showDevKeyDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        protocolView = (TextView) findViewById(R.id.tv_user_protocol);
        getSupportActionBar().setTitle(R.string.text_title_about);
        ((TextView) findViewById(R.id.version)).setText(DeviceInfo2.versionName);
        logoView.setOnClickListener(view -> showVersionDialog(view));
        logoView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onLongClick(View view) {
                if (PatchProxy
                        .isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy
                            .accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, ""))
                            .booleanValue();
                }
                AboutActivity.handleLogoLongPress(AboutActivity.this);
                return true;
            }
        });

        protocolView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                Intent intent = MovieIntents
                        .resolveIntent("http://m.cinema.example/terms.html?_v_=yes&f=android");
                AboutActivity.this.startActivity(intent);
            }
        });
        findViewById(R.id.tv_drarevel_licence).setOnClickListener(view -> openLicensePage(view));
        findViewById(R.id.tv_drarevel_report).setOnClickListener(view -> openReportPage(view));
    }

    private void showVersionDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("vname:").append(DeviceInfo2.versionName);
        sb.append("  vcode:").append(DeviceInfo2.versionCode);
        String sb2 = new StringBuilder()
                .append("channel:")
                .append(DeviceInfo2.channel)
                .toString();
        String sb3 = new StringBuilder()
                .append("buildnumber:")
                .append(WalleChannelReader.get(this, "buildinfo"))
                .toString();
        MovieUtils.showDrarevelDialog(this, "",
                new StringBuilder().append(sb.toString()).append("\r\n").append(sb2)
                        .append("\r\ncommit:").append("4a3f708").append("  branch:")
                        .append("HEAD").append("\r\n").append(sb3).toString(), 0,
                R.string.button_accept, 0, null, null).show();
    }

    private void openLicensePage(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        startActivity(MovieIntents.resolveIntent("https://m.cinema.example/license"));
    }

    private void openReportPage(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        startActivity(MovieIntents.resolveIntent("https://i.cinema.example/jubao.html"));
    }

    private void showDevKeyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(devUnlockKey)) {
            startActivity(new Intent(this, ZootopiaActivity.class));
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dev_confirm_dialog);
        final EditText editText = (EditText) dialog.findViewById(R.id.dev_key);
        ((Button) dialog.findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                String md5 = ApiUtils.makeKey(editText.getText().toString());
                dialog.dismiss();
                if (DevKeyCache.getInstance().getDevKeyHash().equals(md5)) {
                    AboutActivity.devUnlockKey = md5;
                    AboutActivity aboutActivity = AboutActivity.this;
                    aboutActivity.startActivity(new Intent(aboutActivity, ZootopiaActivity.class));
                }
            }
        });
        dialog.show();
    }

    @Override
    public final String getPageName() {
        return PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (String) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, "")
                : "";
    }
}
