/*
 * Shows the changelog of a VersionInfo passed as "updateExtra" and lets the user start downloading
 * the new package or leave. Both buttons share one UpdateClickListener; startDownload hands the
 * version name and package url to a download screen through an intent action and the
 * "downloadExtra" key, then closes. Every finish goes through the empty onExit hook, except the
 * close in startDownload, which uses finishDirectly.
 */
package com.sankuai.common.checkupdate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.update.bean.VersionInfo;
import com.sankuai.common.download.DownloadInfo;
import com.sankuai.movie.R;

import roboguice.activity.RoboActivity;

public class UpdateActivity extends RoboActivity {

    VersionInfo updateInfo;
    private Button confirmButton;
    private Button cancelButton;
    private TextView changelogView;
    private View.OnClickListener clickListener = new UpdateClickListener(this);

    static void startDownload(UpdateActivity activity) {
        Intent intent = new Intent("com.sankuai.common.download");
        DownloadInfo downloadInfo = new DownloadInfo();
        // The title is a downloading label followed by the version name, and the package is saved
        // as updatetemp.apk.
        downloadInfo.setTitle("正在下载 v" + activity.updateInfo.getVersionname());
        downloadInfo.setUrl(activity.updateInfo.getAppurl());
        downloadInfo.setFileName("updatetemp.apk");
        intent.putExtra("downloadExtra", downloadInfo);
        activity.startActivity(intent);
        // close without calling onExit()
        activity.finishDirectly();
    }

    public void onPrepare() {
    }

    public void onExit() {
    }
    
    @Override
    public void finish() {
    	onExit();
    	super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        setTitle("更新");

        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);
        changelogView = (TextView) findViewById(R.id.changelog);

        updateInfo = (VersionInfo) getIntent().getSerializableExtra("updateExtra");
        if (updateInfo == null) {
            // This early finish also runs onExit.
            finish();
            return;
        }
        // A forced update relabels the cancel button to an exit label; both buttons still go to
        // the same listener.
        if(updateInfo.getForceupdate() == 1) {
            cancelButton.setText("退出");
        }
        // The changelog is rendered as HTML markup.
        changelogView.setText(Html.fromHtml(updateInfo.getChangeLog()));
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * Calls the base finish, skipping the override that runs onExit.
     */
    private void finishDirectly() {
        super.finish();
    }
}
