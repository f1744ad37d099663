package com.sankuai.movie.community;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.remoteservice.callback.RequestCallback;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;
import com.sankuai.common.tracker.ResumeTracker;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ResizeLinearLayout;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ImageUploadTask;
import com.sankuai.movie.community.task.SubmitTopicFailEvent;
import com.sankuai.movie.community.task.SubmitTopicStartEvent;
import com.sankuai.movie.community.task.SubmitTopicSuccessEvent;
import com.sankuai.movie.community.task.SubmitTopicTask;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicSubmitActivity extends DrareVelBaseActivity implements View.OnClickListener {

    private static final String TOPIC_ID_KEY = "";
    private static final int MENU_ACTION_TEXT = R.id.action_text;
    private static final int MENU_ACTION_TEXT_RESOURCE = R.menu.activity_menu_text;
    public static ChangeQuickRedirect patchRedirect;
    public EditText titleEdit;
    public EditText contentEdit;
    public TextView titleCountView;
    public TextView contentCountView;
    public ImageView imageView;
    public ImageAddFragment imageAddFragment;
    public ResizeLinearLayout resizeLayout;
    public long topicId;
    public int minTitleLength;
    public ResumeTracker resumeTracker;
    public Handler handler;

    public TopicSubmitActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.minTitleLength = 4;
        this.resumeTracker = new ResumeTracker();
        this.handler = new UiHandler(this);
    }

    public static Handler getHandler(TopicSubmitActivity topicSubmitActivity) {
        return topicSubmitActivity.handler;
    }

    public static void hideImageSelect(TopicSubmitActivity topicSubmitActivity, boolean show) {
        topicSubmitActivity.toggleImagePicker(false);
    }

    public static int getMinTitleLength(TopicSubmitActivity topicSubmitActivity) {
        return topicSubmitActivity.minTitleLength;
    }

    public static TextView getTitleCountView(TopicSubmitActivity topicSubmitActivity) {
        return topicSubmitActivity.titleCountView;
    }

    public static TextView getContentCountView(TopicSubmitActivity topicSubmitActivity) {
        return topicSubmitActivity.contentCountView;
    }

    public static ImageAddFragment getImageAddFragment(TopicSubmitActivity topicSubmitActivity) {
        return topicSubmitActivity.imageAddFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.topicId = getIntent().getLongExtra(TOPIC_ID_KEY, 0L);
        setContentView(R.layout.topic_submit);
        bindViews();
        getSupportActionBar().setTitle(getString(R.string.community_topic_publish));
        this.imageAddFragment = new ImageAddFragment();
        this.imageAddFragment.setSelectorView(this.imageView);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_image_select, this.imageAddFragment).commitNow();
        setListeners();
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.titleEdit = (EditText) findViewById(R.id.title);
        this.titleCountView = (TextView) findViewById(R.id.title_num);
        this.contentEdit = (EditText) findViewById(R.id.content);
        this.contentCountView = (TextView) findViewById(R.id.content_num);
        this.imageView = (ImageView) findViewById(R.id.image);
        this.resizeLayout = (ResizeLinearLayout) findViewById(R.id.resize_layout);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            super.onResume();
            this.resumeTracker.onResume();
        }
    }

    private void setListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.imageView.setOnClickListener(this);
        // Keyboard changes are handed to the handler: 0 when shown, 1 when hidden
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean shown, int height) {
                if (PatchProxy.isSupport(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0), new Integer(height)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0), new Integer(height)}, this, patchRedirect, false, "")).booleanValue();
                }
                if (shown) {
                    if (TopicSubmitActivity.this.isFinishing()) {
                        return false;
                    }
                    TopicSubmitActivity.getHandler(TopicSubmitActivity.this).sendEmptyMessage(0);
                } else if (TopicSubmitActivity.this.isFinishing()) {
                    return false;
                } else {
                    TopicSubmitActivity.getHandler(TopicSubmitActivity.this).sendEmptyMessage(1);
                }
                return false;
            }
        });
        this.titleEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "");
                } else if (editable.length() > 40 - TopicSubmitActivity.getMinTitleLength(TopicSubmitActivity.this)) {
                    TopicSubmitActivity.getTitleCountView(TopicSubmitActivity.this).setVisibility(View.VISIBLE);
                    TopicSubmitActivity.getTitleCountView(TopicSubmitActivity.this).setText(String.format("", Integer.valueOf(editable.length())));
                } else {
                    TopicSubmitActivity.getTitleCountView(TopicSubmitActivity.this).setVisibility(View.INVISIBLE);
                }
            }
        });
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "");
                } else {
                    TopicSubmitActivity.getContentCountView(TopicSubmitActivity.this).setText(String.format("", Integer.valueOf(editable.length())));
                }
            }
        });
    }

    private void toggleImagePicker(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
        } else if (show) {
            if (this.imageAddFragment.isGridShown()) {
                return;
            }
            if (this.imageAddFragment.getImageCount() > 0) {
                this.imageAddFragment.showGrid();
            }
            this.imageAddFragment.showGrid();
        } else if (!this.imageAddFragment.isGridShown()) {
        } else {
            this.imageAddFragment.hideGrid();
        }
    }

    private void submitTopic(List<Uri> list, String title, String content) {
        if (PatchProxy.isSupport(new Object[]{list, title, content}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, title, content}, this, patchRedirect, false, "");
            return;
        }
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                arrayList.add(new ImageUploadTask(getContentResolver(), list.get(i), i, 2));
            }
        }
        final SubmitTopicTask task = new SubmitTopicTask(new ImageUploadBatch(arrayList), this.topicId, title, content, accountService.getUserId());
        task.setCallback(new RequestCallback<Post>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onStart(Context context) {
                if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
                } else {
                    EventBus.getDefault().post(new SubmitTopicStartEvent(task));
                }
            }

            @Override
            public final void onFailure(Context context, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{context, throwable}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, throwable}, this, patchRedirect, false, "");
                } else {
                    EventBus.getDefault().post(new SubmitTopicFailEvent(task));
                }
            }

            @Override
            public final void onResult(Context context, boolean success, Post result, Throwable throwable) {
                handleResult(context, success, result, throwable);
            }

            private void handleResult(Context context, boolean success, Post post, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{context, new Byte(success ? (byte) 1 : (byte) 0), post, throwable}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, new Byte(success ? (byte) 1 : (byte) 0), post, throwable}, this, patchRedirect, false, "");
                    return;
                }
                if (success) {
                    EventBus.getDefault().post(new SubmitTopicSuccessEvent(post, task));
                    new StringBuilder("").append(post.toString());
                } else {
                    EventBus.getDefault().post(new SubmitTopicFailEvent(task));
                }
            }
        });
        RemoteTaskExecutor.execute(task);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.image) {
            toggleImagePicker(true);
            Analyse.sendEvent("", new Object[0]);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, "")).booleanValue();
        }
        getMenuInflater().inflate(MENU_ACTION_TEXT_RESOURCE, menu);
        menu.findItem(MENU_ACTION_TEXT).setTitle(getString(R.string.community_topic_action));
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, "", 4611686018427387904L)) {
            boolean booleanValue = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, "")).booleanValue();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return booleanValue;
        } else if (menuItem.getItemId() != MENU_ACTION_TEXT) {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return onOptionsItemSelected;
        } else if (this.titleEdit.getText().length() < this.minTitleLength) {
            ToastUtils.showToast(this, String.format(getString(R.string.community_topic_title_notice_atlest), Integer.valueOf(this.minTitleLength)));
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        } else {
            List<Uri> arrayList = null;
            if (this.imageAddFragment != null) {
                arrayList = this.imageAddFragment.getSelectedUris();
                if (!CollectionUtils.isEmpty(arrayList)) {
                    arrayList.remove(ImageAddFragment.addPlaceholder);
                }
            }
            submitTopic(arrayList, this.titleEdit.getText().toString().trim(), this.contentEdit.getText().toString().trim());
            finish();
            Analyse.sendEvent("", new Object[0]);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        CommunityExitDialog.showExitDialog(this, this.titleEdit.getText().toString().trim(), this.contentEdit.getText().toString().trim(), this::finish, () -> superBackPressed());
        Analyse.sendEvent("", new Object[0]);
    }

    private void superBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return "";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("", Long.valueOf(this.topicId));
        return params;
    }

    static final class UiHandler extends WeakHandler<TopicSubmitActivity> {
        public static ChangeQuickRedirect patchRedirect;

        public UiHandler(TopicSubmitActivity topicSubmitActivity) {
            super(topicSubmitActivity);
        }

        @Override
        public final void handleWeakMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "");
                return;
            }
            switch (message.what) {
                case 0:
                    TopicSubmitActivity.hideImageSelect(target, false);
                    return;
                case 1:
                    if (TopicSubmitActivity.getImageAddFragment(target).getImageCount() <= 0) {
                        return;
                    }
                    TopicSubmitActivity.getImageAddFragment(target).showGrid();
                    return;
                default:
                    return;
            }
        }
    }
}
