/*
 * Runs a one-to-one chat screen with the user whose id arrives as the targetId extra. onCreate
 * reads the extras, builds the three bottom panel fragments, loads both users' info and then wires
 * up the views and the top-right menu. The field panelMode drives the input area: button clicks,
 * back presses and list taps go through setPanelMode, which updates the three button icons and
 * either hides the panel container or calls switchPanel to show one panel fragment in it. Camera
 * capture runs from the permission check through openCamera to onActivityResult, and picked or
 * captured images end in onImageSelected. EventBus events refresh the peer profile, the follow
 * menu item and the outcome of gift sending.
 */
package com.belvevex.live.app.sdk.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.biz.model.FollowEvent;
import com.belvevex.live.module.room.model.FollowStatusEvent;
import com.belvevex.live.core.room.util.InsufficientBalanceDialog;
import com.belvevex.live.base.common.permission.PermissionHelper;
import com.belvevex.live.app.sdk.photopicker.PhotoItem;
import com.belvevex.live.app.sdk.room.green.DaoHelper;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.ui.im.emojilib.EmojiClickListener;
import com.belvevex.live.app.sdk.ui.im.emojilib.emoji.Emojicon;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.core.util.FileUtils;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.permissions.callback.PermissionCallbacks;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GGToolbar;
import com.belvevex.live.lib.widget.ui.PopMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IMMessageListView.LoadListener, EmojiClickListener, MessageResendCallback,
        PermissionCallbacks {

    /**
     * Created once by initMenu; onRightBtnClick shows it anchored to the clicked view.
     */
    private PopMenu menuDialog;
    /**
     * Holds the three menu rows in the order follow, home page, clear history; setFollowState
     * rewrites the text of index 0.
     */
    private List<PopMenu.Item> menuItems;
    private ImageView emojiKeyboardButton;    //表情按钮
    private ImageView voiceKeyboardButton;    //语音键盘按钮
    private ImageView panelMoreButton;        //更多面板按钮
    FrameLayout panelContainer;         //面板容器
    private EditText contentInput; //输入框
    private IMMessageListView messageListView; //列表
    /**
     * 聊天面板状态
     * */
    int panelMode = 0;
    /**
     * Each mode value lives only in panelMode. TEXT is the start value and hides the panel.
     * KEYBOARD also hides the panel but puts focus back on the input.
     */
    private static final int PANEL_MODE_KEYBOARD = 4;    //键盘
    private static final int PANEL_MODE_EMOJI = 2;   //表情模式
    private static final int PANEL_MODE_VOICE = 1;   //语音模式
    private static final int PANEL_MODE_PHOTO = 3;   //照片模式
    private static final int PANEL_MODE_TEXT = 0;   //文本模式
    private FragmentManager fragmentManager;     //fragment 管理器
    /**
     * Keyed by the tag strings that setPanelMode passes to switchPanel. switchPanel takes a
     * fragment from here only when fragmentManager holds none under that tag.
     */
    private HashMap<String, Fragment> panels;    //面板
    /**
     * The panel fragment shown last; switchPanel hides it before showing another. The "Text"
     * branch does not clear it.
     */
    private Fragment currentPanel;
    private List<IMMessage> messages; //消息
    private LiveUserInfo peerUserInfo;
    private LiveUserInfo selfUserInfo;
    GiftDialog giftDialog;
    private String targetId;
    private String title;
    private String userInfoJson;
    /**
     * Set by createPhotoUri before the camera starts and read back when request 1023 returns.
     */
    private String photoPath; //拍照的路径
    private AnalyticsHelper conversationManager;

    /**
     * Shows the panel fragment for tag inside panelContainer, or with "Text" hides the current
     * panel and the container. A fragment already attached under that tag is reused before falling
     * back to panels, so tag must be "Text", a key of panels or a tag already attached.
     */
    private void switchPanel(String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (tag.equals("Text")) {
            // With no panel shown yet the transaction is left uncommitted, since there is nothing
            // to hide.
            if (currentPanel != null) {
                ft.hide(currentPanel).commit();
            }
            panelContainer.setVisibility(View.GONE);

            //高亮输入框
            if (!contentInput.isFocused()) {
                contentInput.requestFocus();
            }
            ScreenUtils.hideSoftKeyboard(contentInput, this);
        } else {
            panelContainer.setVisibility(View.VISIBLE);
            ScreenUtils.showSoftKeyboard(contentInput, this);
            // Focus leaves the input while a panel is open; the text path requests it back.
            contentInput.clearFocus();
            if (currentPanel != null) {
                ft.hide(currentPanel);
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = panels.get(tag);
            }

            // FragmentManager throws when a fragment that is already added is added again, so the
            // first switch adds it and later switches only show it.
            if (!fragment.isAdded()) {
                ft.add(R.id.fl_panel_container, fragment, tag);
            } else {
                ft.show(fragment);
            }
            ft.commit();
            // Remembered so the next switch hides this panel first.
            currentPanel = fragment;
        }
    }

    /**
     * Stores the mode and sets the three button icons so that the button of the open panel shows
     * the way back: the keyboard icon for voice and emoji, the close icon for the more button.
     * TEXT and KEYBOARD only hide the container and leave the fragments alone, while the three
     * panel modes go through switchPanel with their tags.
     */
    private void setPanelMode(int panelMode) {
        this.panelMode = panelMode;
        switch (this.panelMode) {
            case PANEL_MODE_TEXT:
                voiceKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_voice);
                emojiKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.qiju_li_im_ic_panel_more);
                panelContainer.setVisibility(View.GONE);
                ScreenUtils.showSoftKeyboard(contentInput, this);
                break;
            case PANEL_MODE_VOICE:
                voiceKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_keyboard);
                emojiKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.qiju_li_im_ic_panel_more);
                switchPanel("VoiceExtensionFragment");
                break;
            case PANEL_MODE_EMOJI:
                voiceKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_voice);
                emojiKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_keyboard);
                panelMoreButton.setImageResource(R.drawable.qiju_li_im_ic_panel_more);
                switchPanel("EmojiExtensionFragment");
                break;
            case PANEL_MODE_PHOTO:
                voiceKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_voice);
                emojiKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.qiju_li_im_ic_panel_close);
                switchPanel("PhotoExtensionFragment");
                break;
            case PANEL_MODE_KEYBOARD:
                voiceKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_voice);
                emojiKeyboardButton.setImageResource(R.drawable.qiju_li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.qiju_li_im_ic_panel_more);
                panelContainer.setVisibility(View.GONE);
                if (!contentInput.isFocused()) {
                    contentInput.requestFocus();
                }
                ScreenUtils.hideSoftKeyboard(contentInput, this);
                break;
            default:
                return;
        }
    }

    /**
     * Builds a path of the form <photo dir>/<current millis>.jpg, stores it in photoPath and wraps
     * it as a FileProvider content URI that the camera app can write to.
     */
    private Uri createPhotoUri() {
        photoPath = FileUtils.getPhotoDir(this) + File.separator + System.currentTimeMillis() + ".jpg";
        return FileProvider.getUriForFile(this,
                ScreenUtils.getFileProviderAuthority(this), new File(photoPath));
    }

    /**
     * Builds the menu only once, so a second call keeps the existing items and their current
     * follow text.
     */
    private void initMenu() {
        if (menuDialog == null) {
            menuDialog = new PopMenu(this);
            menuDialog.setWidth(130);
            menuItems = new ArrayList<>(3);
            menuItems.add(menuDialog.new Item(getString(R.string.qiju_li_room_userinfo_follows), true));
            menuItems.add(menuDialog.new Item(getString(R.string.qiju_li_room_chat_ta_home_info), true));
            menuItems.add(menuDialog.new Item(getString(R.string.qiju_li_room_chat_clear_history), true));
            menuDialog.setItems(menuItems);
            menuDialog.setOnItemClickListener(this);
        }
    }

    /**
     * Must run after messages is created, because it hands that list to the message list view. It
     * also registers this activity as the load, click and resend listener. The resend callback is
     * set after setMessages so that it reaches the adapter the list view has just built.
     */
    private void initViews() {
        voiceKeyboardButton = (ImageView) findViewById(R.id.iv_voice_keyboard);
        panelMoreButton = (ImageView) findViewById(R.id.iv_panel_more);
        emojiKeyboardButton = (ImageView) findViewById(R.id.iv_emoji_keyboard);
        contentInput = (EditText) findViewById(R.id.et_content);
        panelContainer = (FrameLayout) findViewById(R.id.fl_panel_container);
        messageListView = (IMMessageListView) findViewById(R.id.message_list_view);

        // 设置列表
        messageListView.setMessages(messages);
        messageListView.setLoadListener(this);
        messageListView.setOnClickListener(this);
        messageListView.setMessageResendCallback(this);

        emojiKeyboardButton.setOnClickListener(this);
        panelMoreButton.setOnClickListener(this);
        voiceKeyboardButton.setOnClickListener(this);
        contentInput.setOnTouchListener(new ContentTouchListener(this));
        contentInput.setOnEditorActionListener(new EditorActionListener(this));
        loadMessages(-1);
    }

    /**
     * createPhotoUri runs before the intent starts, so photoPath already names the file when
     * request 1023 comes back in onActivityResult.
     */
    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createPhotoUri());
        startActivityForResult(openCameraIntent, 1023);
    }

    private void loadMessages(int from) {
    }

    /**
     * Called by the message list. Any panel or keyboard mode falls back to text mode; text mode is
     * left as it is.
     */
    @Override
    public void onScrollToTop() {
        if (panelMode != PANEL_MODE_TEXT) {
            setPanelMode(PANEL_MODE_TEXT);  //面板切换到文本模式
        }
    }

    @Override
    public void onLoadMore() {

    }

    public void onSendClick() {  // 发送消息
    }

    public void onImageSelected(String path) {  //选择的图片

    }

    /**
     * 标题超过 8 个字符时截断
     * */
    public void updateTitle() {
        // A null or empty title leaves the current title unchanged. A longer title keeps its first
        // 8 chars plus an ellipsis, e.g. "ABCDEFGHIJ" is shown as "ABCDEFGH..."; a title of
        // exactly 8 chars is shown unchanged.
        if (!TextUtils.isEmpty(title)) {
            String content = title;
            if (content.length() > 8) {
                content = content.substring(0, 8) + "...";
            }
            setTitle(content);
        }
    }

    // 更新菜单中关注项的文字
    public void setFollowState(boolean isSuccess) {
        String text = isSuccess ? getString(R.string.qiju_li_room_userhome_has_attentioned) :
                getString(R.string.qiju_li_room_userinfo_follows);
        // Index 0 is the follow row that initMenu adds first, so this needs initMenu to have run.
        menuItems.get(0).text = text;
    }

    /**
     * Creates the dialog on first use with the peer's uid, so peerUserInfo must be loaded by then.
     * Later calls reuse the dialog and keep that receiver.
     */
    public void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this);
            giftDialog.setReceiverId(peerUserInfo.getUid());
        }
        giftDialog.show();  // 弹出礼物列表
    }

    public void requestCameraPermission() {   // 请求摄像头权限
        // From API 23 the permission is requested at runtime. When checkAndRequest returns true
        // the camera opens at once; otherwise onPermissionsGranted and onPermissionsDenied handle
        // the same request code 600 later.
        if (Build.VERSION.SDK_INT >= 23) {    //判断版本号是否是6.0

            //判断是否给了权限
            if (PermissionHelper.checkAndRequest(this,
                    getString(R.string.qiju_li_grant_camera_and_audio_permission),
                    600,
                    8)) {
                openCamera();
            }

        } else {

            //判断是否给出权限
            if (PermissionHelper.isGranted()) {
                openCamera();
            } else {
                // Below API 23 permissions cannot be requested at runtime, so a missing permission
                // only leads to the settings dialog.
                PermissionHelper.showSettingDialog(this,
                        getString(R.string.qiju_li_room_allow_camera, getString(R.string.qiju_li_sdk_app_name)));
            }
        }
    }

    @Override
    public void onDeleteClick() {
        if (contentInput != null) {
            // Builds a key-down DEL event flagged as coming from the soft keyboard, so the input
            // deletes the char before the cursor, or the selection, just as a backspace key would.
            KeyEvent deleteEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            contentInput.dispatchKeyEvent(deleteEvent);
        }
    }

    public void onMessageAction(String actionType, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Requests 233 and 666 return picked photos
        // inside the PHOTO bundle: the panel closes first, then each path goes to onImageSelected
        // in list order. Request 1023 is the camera shot saved at photoPath.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 233 || requestCode == 666) {
                setPanelMode(PANEL_MODE_TEXT);
                List<PhotoItem> photos = null;
                if (data != null) {
                    // The PHOTO bundle must be present whenever data is, because getBundleExtra's
                    // result is used directly.
                    photos = (ArrayList<PhotoItem>) data.getBundleExtra("PHOTO").getSerializable("SELECTED_PHOTOS");
                    if (photos != null && photos.size() > 0) {
                        for (PhotoItem photo : photos) {
                            onImageSelected(photo.getPath());
                        }
                    }
                }
            }
            if (requestCode == 1023) {
                onImageSelected(photoPath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In text or keyboard mode, back leaves the activity as usual. With a voice, emoji or
        // photo panel open, back only closes the panel by switching to text mode.
        switch (panelMode) {
            case PANEL_MODE_TEXT:
                panelMode = PANEL_MODE_TEXT;
                super.onBackPressed();
                break;
            case PANEL_MODE_KEYBOARD:
                panelMode = PANEL_MODE_TEXT;
                super.onBackPressed();
                break;
            default:
                setPanelMode(PANEL_MODE_TEXT);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three buttons toggles its own panel. Tapped while its panel is open it goes
        // to keyboard mode; in any other mode it opens that panel. For example, the emoji button
        // in VOICE gives EMOJI, and a second tap gives KEYBOARD. A tap on the message list closes
        // whatever is open by switching to text mode.
        int viewId = v.getId();
        if (viewId == R.id.iv_voice_keyboard) {
            switch (panelMode) {
                case PANEL_MODE_VOICE:
                    setPanelMode(PANEL_MODE_KEYBOARD);
                    break;
                case PANEL_MODE_TEXT:
                case PANEL_MODE_PHOTO:
                case PANEL_MODE_EMOJI:
                case PANEL_MODE_KEYBOARD:
                    setPanelMode(PANEL_MODE_VOICE);
            }
        }

        if (viewId == R.id.iv_emoji_keyboard) {
            switch (panelMode) {
                case PANEL_MODE_EMOJI:
                    setPanelMode(PANEL_MODE_KEYBOARD);
                    break;
                case PANEL_MODE_KEYBOARD:
                case PANEL_MODE_TEXT:
                case PANEL_MODE_VOICE:
                case PANEL_MODE_PHOTO:
                    setPanelMode(PANEL_MODE_EMOJI);
            }
        }

        if (viewId == R.id.iv_panel_more) {
            switch (panelMode) {
                case PANEL_MODE_PHOTO:
                    setPanelMode(PANEL_MODE_KEYBOARD);
                    break;
                case PANEL_MODE_KEYBOARD:
                case PANEL_MODE_TEXT:
                case PANEL_MODE_VOICE:
                case PANEL_MODE_EMOJI:
                    setPanelMode(PANEL_MODE_PHOTO);
            }
        }

        if (viewId == R.id.message_list_view) {  //消息界面 切换模式
            if (panelMode != PANEL_MODE_TEXT) {
                setPanelMode(PANEL_MODE_TEXT);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRightBtnClick(View view) {
        // menuDialog is built by initMenu at the end of onCreate, so this relies on onCreate
        // having got past the targetId check.
        menuDialog.show(view, false);
    }

    /**
     * 拍照 权限结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override   //权限回调
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // The base call runs first, then PermissionHelper receives the grant results, including
        // those for request code 600 from requestCameraPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    @Override
    public void onPermissionsGranted(final int requestCode, final List<String> permissions) {
        // Only camera request code 600 is handled; the camera opens once its permissions are
        // granted.
        if (requestCode == 600) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, final List<String> permissions) {
        // The settings dialog appears only when checkDeniedPermissions returns false for the
        // denied list.
        if (requestCode == 600 && !PermissionHelper.checkDeniedPermissions(this,
                permissions)) {
            PermissionHelper.showSettingDialog(ConversationActivity.this,
                    getString(R.string.qiju_li_room_allow_camera_and_mic, getString(R.string.qiju_li_sdk_app_name)));
        }
    }

    @Override
    public void onEmojiClick(Emojicon emoji) { //表情选择

        // append adds the emoji text at the end of the input, not at the cursor.
        if (contentInput != null && emoji != null) {
            contentInput.append(emoji.getText());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Event registration comes first, so events posted from here on reach the handlers below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_im_activity_conversation);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        initLeftButton(R.drawable.qiju_li_btn_back);
        //返回

        //注册Event
        EventBusHelper.getInstance().register(this);
        RoomEventHelper.register(this);

        // targetId is required and must parse as a long, because Long.valueOf is applied to it
        // below and throws NumberFormatException otherwise.
        targetId = getIntent().getStringExtra("targetId");

        //为空就finish
        if (TextUtils.isEmpty(targetId)) {
            Logger.logError("ConversationActivity", "error: targetId 为空");
            finish();
            return;
        }

        // 设置标题
        title = getIntent().getStringExtra("title");

        //标题
        updateTitle();

        //更多
        initRightButton(R.drawable.qiju_li_ic_right_menu_gray);

        fragmentManager = getSupportFragmentManager();

        panels = new HashMap<>();

        //EmojiExtensionFragment
        EmojiExtensionFragment emojiExtensionFragment = new EmojiExtensionFragment();
        // The listener is set before the fragment's own onCreate runs, which is where
        // EmojiExtensionFragment passes it on to its EmojiFragment.
        emojiExtensionFragment.setOnEmojiClickListener(this);

        //添加表情模板
        panels.put("EmojiExtensionFragment", emojiExtensionFragment);
        panels.put("VoiceExtensionFragment", new VoiceExtensionFragment());
        panels.put("PhotoExtensionFragment", new PhotoExtensionFragment());

        //消息
        messages = new ArrayList<>();

        // The current user's fields are packed into userInfoJson. A JSON failure is only logged
        // and leaves userInfoJson null.
        ApplyInfo user = UserManager.getInstance().getCurrentUserInfo();
        try {
            JSONObject extra = new JSONObject();
            extra.put("gender", user.gender);
            extra.put("level", user.level);
            extra.put("id", user.id);
            extra.put("nickname", user.nickname);
            extra.put("headImgSmall", user.headImgSmall);
            userInfoJson = extra.toString();
        } catch (Exception e) {
            Logger.logError("ConversationActivity", e.getMessage(), e);
        }

        selfUserInfo = new LiveUserInfo();
        selfUserInfo.clone(user);
        // The peer is looked up in the local store first. When it is missing a request is made,
        // and onEventRoomUserInfo fills peerUserInfo and the title once an ApplyInfo event for
        // targetId arrives. When it is found, an empty title falls back to the stored user name.
        peerUserInfo = DaoHelper.loadUserInfo(Long.valueOf(targetId));

        if (peerUserInfo == null) {
            // 获取用户信息
            new AnalyticsHelper().requestUserInfo(Long.valueOf(targetId));  //用户 ID 查询
        } else if (TextUtils.isEmpty(title)) {
            title = peerUserInfo.userName;
            updateTitle();
        }

        // A separate AnalyticsHelper bound to targetId is kept for this conversation.
        conversationManager = new AnalyticsHelper();
        conversationManager.setTargetId(Long.valueOf(targetId));
        // initViews needs messages and panels to exist already. initMenu runs last, and both
        // onRightBtnClick and setFollowState depend on it.
        initViews();
        initMenu();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Unregisters the EventBus subscription made in onCreate and clears ImCache before the
        // base teardown.
        EventBusHelper.getInstance().unregister(this);
        ImCache.getInstance().clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatSendGift(GiftSendEvent event) {
        // Results arriving while the activity is not started are dropped.
        if (!isStarted()) return;
        if (event.isSuccess()) {
            // Only a success with error code 0 tells the gift dialog the gift went out. Code 401
            // opens the insufficient balance dialog, and any other code or a failure shows the
            // send failure toast.
            switch (event.errorCode) {
                case 0:
                    if (giftDialog != null) {
                        giftDialog.onGiftSent();
                    }
                    break;
                case 401:
                    InsufficientBalanceDialog.show(this, new BalanceCallback(this));
                    break;
                default:
                    ToastUtils.show(this, getString(R.string.qiju_li_app_topic_detail_send_gift_fail));
                    break;
            }
        } else {
            ToastUtils.show(this, getString(R.string.qiju_li_app_topic_detail_send_gift_fail));
        }
    }

    /**
     * 添加关注
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent event) {
        // A success applies only when it concerns targetId; it then updates the menu text and
        // shows a toast. A failure shows its error message whatever user it was for, because the
        // id check sits inside the success branch.
        if (event.isSuccess()) {
            if (!targetId.equals(String.valueOf(event.userId))) return;
            setFollowState(event.followed);
            if (event.followed) {
                ToastUtils.show(this, getString(R.string.qiju_li_room_follow_success));
            } else {
                ToastUtils.show(this, getString(R.string.qiju_li_room_follow_cancel));
            }
        } else {
            ToastUtils.show(this, ErrorMessages.getMessage(event.getErrorCode()));
        }
    }

    /**
     * 关注状态结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollowState(FollowStatusEvent event) {
        // Successful status answers for targetId set the follow menu text.
        if (event.isSuccess() && event.uid == Long.valueOf(targetId)) {
            setFollowState(event.following);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(ApplyInfo event) {
        // Matches on the string form of the id, e.g. id 123 against targetId "123". The new peer
        // info replaces the old one, fills an empty title and is set on every message already in
        // the list.
        if (event.isSuccess() && targetId.equals(String.valueOf(event.id))) {
            peerUserInfo = new LiveUserInfo();
            peerUserInfo.clone(event);
            if (TextUtils.isEmpty(title)) {
                title = peerUserInfo.userName;
                updateTitle();
            }
            for (IMMessage message : messages) {
                message.userInfo = peerUserInfo;
            }
        }
    }
}
