package com.sankuai.movie.cinema;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.meituan.movie.model.datarequest.cinema.CinemaErrorReportRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ReportErrorActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    public static final int[] errorInfoIds;
    public static final int[] errorInfoTextIds;
    public long cinemaId;
    public boolean[] checkedItems;
    public EditText errorDetailInput;
    public EditText personalInfoInput;
    public BaseAsyncTask<Object> submitTask;
    public View.OnClickListener itemClickListener;

    static {
        int[] ids = new int[10];
        ids[0] = R.id.error_info0;
        ids[1] = R.id.error_info1;
        ids[2] = R.id.error_info2;
        ids[3] = R.id.error_info3;
        ids[4] = R.id.error_info4;
        ids[5] = R.id.error_info5;
        ids[6] = R.id.error_info6;
        ids[7] = R.id.error_info7;
        ids[8] = R.id.error_info8;
        ids[9] = R.id.error_info9;
        errorInfoIds = ids;
        int[] textIds = new int[10];
        textIds[0] = R.string.error_info_text0;
        textIds[1] = R.string.error_info_text1;
        textIds[2] = R.string.error_info_text2;
        textIds[3] = R.string.error_info_text3;
        textIds[4] = R.string.error_info_text4;
        textIds[5] = R.string.error_info_text5;
        textIds[6] = R.string.error_info_text6;
        textIds[7] = R.string.error_info_text7;
        textIds[8] = R.string.error_info_text8;
        textIds[9] = R.string.error_info_text9;
        errorInfoTextIds = textIds;
    }

    public ReportErrorActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.checkedItems = new boolean[]{false, false, false, false, false, false, false, false, false, false};
        this.itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                int viewId = view.getId();
                // Toggle the selection state of the tapped error item
                for (int i = 0; i < 10; i++) {
                    if (viewId == ReportErrorActivity.errorInfoIds[i]) {
                        ReportErrorActivity.this.checkedItems[i] = !ReportErrorActivity.this.checkedItems[i];
                        view.setSelected(ReportErrorActivity.this.checkedItems[i]);
                        break;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.error_submit);
        setContentView(R.layout.activity_reporterror);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.cinemaId = extras.getLong("cinemaId");
            this.personalInfoInput = (EditText) findViewById(R.id.personal_info);
            this.errorDetailInput = (EditText) findViewById(R.id.error_detail);
            bindErrorItemClicks();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, "")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        MenuItem findItem = menu.findItem(R.id.action_text);
        findItem.setTitle(R.string.submit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, "", 4611686018427387904L)) {
            boolean booleanValue = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, "")).booleanValue();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return booleanValue;
        }
        if (menuItem.getItemId() != R.id.action_text) {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return onOptionsItemSelected;
        }
        submitReport();
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return true;
    }

    private void bindErrorItemClicks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        for (int i = 0; i < 10; i++) {
            findViewById(errorInfoIds[i]).setOnClickListener(this.itemClickListener);
        }
    }

    private void submitReport() {
        String str;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < 10; i++) {
            if (this.checkedItems[i]) {
                stringBuilder.append(getString(errorInfoTextIds[i]));
                stringBuilder.append(",");
            }
        }
        int length = stringBuilder.length();
        // Drop the trailing separator
        if (length == 0) {
            str = "";
        } else {
            str = stringBuilder.substring(0, length - 1);
        }
        if (TextUtils.isEmpty(str)) {
            ToastUtils.show(this, R.string.error_tip_none);
        } else {
            sendReport(str);
        }
    }

    private void sendReport(final String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "");
        } else if (this.submitTask == null || this.submitTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.submitTask = new BaseAsyncTask<Object>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object loadData() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                    }
                    return new CinemaErrorReportRequest(ReportErrorActivity.this.cinemaId, str, ReportErrorActivity.this.errorDetailInput.getText().toString(), ReportErrorActivity.this.personalInfoInput.getText().toString()).execute(Request.Origin.NET);
                }

                @Override
                public final void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                        return;
                    }
                    ReportErrorActivity.this.showProgress(ReportErrorActivity.this.getString(R.string.comment_submitting));
                }

                @Override
                public final void onCancelled(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "");
                        return;
                    }
                    super.onCancelled(obj);
                    ReportErrorActivity.this.submitTask = null;
                }

                @Override
                public final void onSuccess(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "");
                        return;
                    }
                    ToastUtils.show(ReportErrorActivity.this.getApplicationContext(), R.string.error_submit_success);
                    ReportErrorActivity.this.finish();
                }

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                        return;
                    }
                    ReportErrorActivity.this.dismissProgressDialog();
                    ReportErrorActivity.this.submitTask = null;
                }
            };
            this.submitTask.execute(new Void[0]);
        }
    }
}
