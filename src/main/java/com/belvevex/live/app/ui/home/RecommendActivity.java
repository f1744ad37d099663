/*
 * Shows up to six recommended anchors in fixed slots, lets the user toggle which ones are
 * selected, and either follows the selected ones or moves on to another batch. onCreate sends a
 * recommendation request, and the result arrives through EventBus on the main thread. There it is
 * drawn at once by showAnchors or kept in the anchors buffer, depending on awaitingFirstLoad. The
 * add and next buttons start view animations and post delayed messages to mHandler, and
 * handleMessage carries the sequence on: 102 shows the follow count and resets the slots, 104
 * draws or fetches the next batch. The EventBus registration and any pending handler work are both
 * released in onDestroy.
 */
package com.belvevex.live.app.ui.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.room.model.AnchorInfo;
import com.belvevex.live.core.request.event.RecommendListEvent;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.biz.model.FollowEvent2;
import com.belvevex.live.core.biz.follow.AnalyticsHelper;
import com.belvevex.live.core.helper.ClickStatistics;
import com.belvevex.live.app.sdk.ui.LevelLayout;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.session.SessionHelper;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so that the delayed steps posted to mHandler come back into
 * handleMessage on the UI thread.
 */
public class RecommendActivity extends BaseFragmentActivity implements Handler.Callback {
    private static final String TAG = "RecommendActivity";
    /**
     * Starting selection count. It matches the six slots, all of which bindViews marks as
     * selected, so selectedCount equals the number of visible check icons after each reset.
     */
    private static final int SELECTED_NUM_ORIGIN = 6;

    /**
     * When true, the next successful non-empty list is drawn right away; when false it is only
     * stored in anchors. bindViews sets it to true, and onEventRecommentList clears it just before
     * drawing.
     */
    private boolean awaitingFirstLoad;
    /**
     * Number of slots whose check icon is visible. Each avatar tap changes it by one, and
     * showAttentionCount prints it as "+N".
     */
    private int selectedCount;
    /**
     * Gates for the next and add buttons. Only message 101 sets them to true, and each button
     * press clears both, so taps during the running animation are ignored.
     */
    private boolean nextEnabled;
    private boolean addEnabled;
    /**
     * Session user id, read once in onCreate and sent with every recommendation request.
     */
    private String userId;

    /**
     * Created in onCreate and reused for each later request from handleMessage and
     * reloadRecommendations.
     */
    private RecommendRequester recommendRequester;
    private AnalyticsHelper followRequester;

    /**
     * Six slot containers. Slot N shows loadedAnchors entry N-1 and is the view moved by the
     * enter, add, next and reset animations.
     */
    private RelativeLayout personLayout1;
    private RelativeLayout personLayout2;
    private RelativeLayout personLayout3;
    private RelativeLayout personLayout4;
    private RelativeLayout personLayout5;
    private RelativeLayout personLayout6;

    private SimpleDraweeView avatarView1;
    private SimpleDraweeView avatarView2;
    private SimpleDraweeView avatarView3;
    private SimpleDraweeView avatarView4;
    private SimpleDraweeView avatarView5;
    private SimpleDraweeView avatarView6;

    private TextView nicknameView1;
    private TextView nicknameView2;
    private TextView nicknameView3;
    private TextView nicknameView4;
    private TextView nicknameView5;
    private TextView nicknameView6;

    private LevelLayout levelView1, levelView2, levelView3, levelView4, levelView5, levelView6;

    private LinearLayout nameLayout1;
    private LinearLayout nameLayout2;
    private LinearLayout nameLayout3;
    private LinearLayout nameLayout4;
    private LinearLayout nameLayout5;
    private LinearLayout nameLayout6;

    /**
     * Per-slot check icons. Their visibility is the selection state itself, read by
     * playAddAnimation and resetPersonAnimation.
     */
    private ImageView selectedIcon1;
    private ImageView selectedIcon2;
    private ImageView selectedIcon3;
    private ImageView selectedIcon4;
    private ImageView selectedIcon5;
    private ImageView selectedIcon6;

    /**
     * Each one holds View.animate() for its slot. Android hands back the same ViewPropertyAnimator
     * for a given view, so a listener set on it stays attached across later animations until it is
     * replaced or cleared.
     */
    private ViewPropertyAnimator personAnimator1;
    private ViewPropertyAnimator personAnimator2;
    private ViewPropertyAnimator personAnimator3;
    private ViewPropertyAnimator personAnimator4;
    private ViewPropertyAnimator personAnimator5;
    private ViewPropertyAnimator personAnimator6;

    private RelativeLayout addLayout;
    /**
     * The "+N" label shown after a follow. showAttentionCount raises and fades it, and
     * reloadRecommendations hides it again.
     */
    private TextView attentionCountView;

    /**
     * Holds a list that arrived while awaitingFirstLoad was false. Messages 103 and 104 draw it
     * and empty it, or send a new request when it is empty.
     */
    private List<AnchorInfo> anchors = new ArrayList<>();
    /**
     * Uids collected by playAddAnimation for the selected slots and joined by submitAttentions.
     * Only showAnchors clears it, so ids gathered on an add stay in it until the next batch is
     * drawn.
     */
    private List<String> attentionIds = new ArrayList<>();
    /**
     * The batch currently on screen, in slot order. It is a separate list, so clearing anchors
     * after showAnchors(anchors) leaves it intact.
     */
    private List<AnchorInfo> loadedAnchors = new ArrayList<>();

    /**
     * Sets up the toolbar, then binds the slot views and puts them in their pre-data state. It
     * registers with EventBus before sending the first request, so the RecommendListEvent for that
     * request can reach onEventRecommentList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_recommend);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        hideLeftButton();
        setTitle(R.string.qiju_li_app_recommend_follow);
        setRightTitle(getResources().getString(R.string.qiju_li_room_finish));
        initLeftButton(R.drawable.qiju_li_btn_back);
        setRightTitleColor(0xFFBEC2E0);

        bindViews();

        recommendRequester = new RecommendRequester();
        followRequester = new AnalyticsHelper();

        //注册EventBus
        EventBusHelper.getInstance().register(this);
        userId = SessionHelper.getUserId();
        // When offline, no request is sent from here, so the slots get no data until another path
        // requests a list.
        if (!ScreenUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
            return;
        }
        //发送推荐请求
        recommendRequester.requestRecommendList(userId);
    }

    /**
     * Built while the activity is constructed on the main thread, so its messages and posted tasks
     * run on the UI thread and messages reach handleMessage through the Callback.
     */
    Handler mHandler = new Handler(this);

    /**
     * Removing everything pending (null token) keeps delayed steps such as 102, 104 or the
     * empty-list retry from running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every branch returns false, so Handler's own handleMessage still runs after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Slides the names and levels in, then unlocks both buttons. This is the only place in
            // the shown code that sets the gates to true.
            case 101:
                showNameLabels(msg.what);
                //此时可以开始点击
                addEnabled = true;
                nextEnabled = true;
                break;
            // Posted by playAddAnimation 1000 ms after the slots start their follow animation.
            // Shows the "+N" label and moves the slots to their reset positions.
            case 102:
                showAttentionCount();
                resetPersonAnimation();
                break;
            // Draws the buffered list or requests a new one, and hides the count label.
            case 103:
                reloadRecommendations();
                break;
            // Posted by playNextAnimation as the 1000 ms fade-out ends. Setting the flag first
            // means that if a request is needed, onEventRecommentList draws its response directly
            // instead of buffering it.
            case 104:
                awaitingFirstLoad = true;
                if (anchors.size() > 0) {
                    showAnchors(anchors);
                    // Clearing after drawing leaves the screen intact, because showAnchors has
                    // already copied the entries into loadedAnchors.
                    anchors.clear();
                } else {
                    // Unlike reloadRecommendations, this path checks the network before requesting
                    // and stops with a toast when offline.
                    if (!ScreenUtils.isNetworkConnected(this)) {
                        ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
                        return false;
                    }
                    recommendRequester.requestRecommendList(userId);
                }
                break;
        }
        return false;
    }

    /**
     * Dispatches on the view id. Add and next need a network connection and their enabled flag. A
     * tap on an avatar toggles that slot's check icon and keeps selectedCount in step, and these
     * taps are not gated by either flag.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_recommend_add) {
            if (!ScreenUtils.isNetworkConnected(this)) {
                ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
                return;
            }
            if (!addEnabled) {
                return;
            }
            // playAddAnimation must run before submitAttentions because it fills attentionIds from
            // the visible check icons. In the other order, submitAttentions would send whatever
            // attentionIds held before this press.
            playAddAnimation();
            // Both gates close so that repeated taps during the 1000 ms animation do nothing.
            nextEnabled = false;
            addEnabled = false;
            ClickStatistics.onAddClick();
            submitAttentions();
        } else if (id == R.id.sdv_recommend_person1) {
            // Visibility switches only between VISIBLE and GONE, so each tap moves selectedCount
            // by exactly one. After a bindViews reset the count stays between 0 and 6.
            if (selectedIcon1.getVisibility() == View.VISIBLE) {
                selectedIcon1.setVisibility(View.GONE);
                selectedCount = selectedCount - 1;
            } else {
                selectedIcon1.setVisibility(View.VISIBLE);
                selectedCount = selectedCount + 1;
            }
        } else if (id == R.id.sdv_recommend_person2) {
            if (selectedIcon2.getVisibility() == View.VISIBLE) {
                selectedIcon2.setVisibility(View.GONE);
                selectedCount = selectedCount - 1;
            } else {
                selectedIcon2.setVisibility(View.VISIBLE);
                selectedCount = selectedCount + 1;
            }
        } else if (id == R.id.sdv_recommend_person3) {
            if (selectedIcon3.getVisibility() == View.VISIBLE) {
                selectedIcon3.setVisibility(View.GONE);
                selectedCount = selectedCount - 1;
            } else {
                selectedIcon3.setVisibility(View.VISIBLE);
                selectedCount = selectedCount + 1;
            }
        } else if (id == R.id.sdv_recommend_person4) {
            if (selectedIcon4.getVisibility() == View.VISIBLE) {
                selectedIcon4.setVisibility(View.GONE);
                selectedCount = selectedCount - 1;
            } else {
                selectedIcon4.setVisibility(View.VISIBLE);
                selectedCount = selectedCount + 1;
            }
        } else if (id == R.id.sdv_recommend_person5) {
            if (selectedIcon5.getVisibility() == View.VISIBLE) {
                selectedIcon5.setVisibility(View.GONE);
                selectedCount = selectedCount - 1;
            } else {
                selectedIcon5.setVisibility(View.VISIBLE);
                selectedCount = selectedCount + 1;
            }
        } else if (id == R.id.sdv_recommend_person6) {
            if (selectedIcon6.getVisibility() == View.VISIBLE) {
                selectedIcon6.setVisibility(View.GONE);
                selectedCount = selectedCount - 1;
            } else {
                selectedIcon6.setVisibility(View.VISIBLE);
                selectedCount = selectedCount + 1;
            }
        } else if (id == R.id.btn_recommend_next) {
            // The network check comes before the gate, so an offline tap shows the toast even
            // while the buttons are locked.
            if (!ScreenUtils.isNetworkConnected(this)) {
                ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
                return;
            }
            if (!nextEnabled) {
                return;
            }
            // Statistics are recorded before the fade-out starts. Both gates then stay closed
            // until message 101 opens them again.
            ClickStatistics.onNextClick();
            playNextAnimation();
            nextEnabled = false;
            addEnabled = false;
        }
    }

    /**
     * 开始仅显示昵称和等级
     */
    private void showNameLabels(int msgWhat) {
        // Each of the six name rows is made visible and then slides up from 70 px below its place
        // while fading from 0.4 to full opacity. Both animators last 500 ms and start together,
        // and the same steps repeat for every row.
        nameLayout1.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(nameLayout1, "translationY",
                new float[]{70.0F, 0.0F});
        animator1.setDuration(500);
        animator1.setRepeatMode(ValueAnimator.INFINITE);
        animator1.start();
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(nameLayout1, "alpha", new float[]{0.4F, 1F});
        alpha1.setDuration(500);
        alpha1.setRepeatMode(ValueAnimator.REVERSE);
        alpha1.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha1.start();

        nameLayout2.setVisibility(View.VISIBLE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nameLayout2, "translationY",
                new float[]{70.0F, 0.0F});
        animator2.setDuration(500);
        animator2.setRepeatMode(ValueAnimator.INFINITE);
        animator2.start();
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(nameLayout2, "alpha", new float[]{0.4F, 1F});
        alpha2.setDuration(500);
        alpha2.setRepeatMode(ValueAnimator.REVERSE);
        alpha2.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha2.start();

        nameLayout3.setVisibility(View.VISIBLE);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(nameLayout3, "translationY",
                new float[]{70.0F, 0.0F});
        animator3.setDuration(500);
        animator3.setRepeatMode(ValueAnimator.INFINITE);
        animator3.start();
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(nameLayout3, "alpha", new float[]{0.4F, 1F});
        alpha3.setDuration(500);
        alpha3.setRepeatMode(ValueAnimator.REVERSE);
        alpha3.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha3.start();

        nameLayout4.setVisibility(View.VISIBLE);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(nameLayout4, "translationY",
                new float[]{70.0F, 0.0F});
        animator4.setDuration(500);
        animator4.setRepeatMode(ValueAnimator.INFINITE);
        animator4.start();
        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(nameLayout4, "alpha", new float[]{0.4F, 1F});
        alpha4.setDuration(500);
        alpha4.setRepeatMode(ValueAnimator.REVERSE);
        alpha4.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha4.start();

        nameLayout5.setVisibility(View.VISIBLE);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(nameLayout5, "translationY",
                new float[]{70.0F, 0.0F});
        animator5.setDuration(500);
        animator5.setRepeatMode(ValueAnimator.INFINITE);
        animator5.start();
        ObjectAnimator alpha5 = ObjectAnimator.ofFloat(nameLayout5, "alpha", new float[]{0.4F, 1F});
        alpha5.setDuration(500);
        alpha5.setRepeatMode(ValueAnimator.REVERSE);
        alpha5.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha5.start();


        nameLayout6.setVisibility(View.VISIBLE);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(nameLayout6, "translationY",
                new float[]{70.0F, 0.0F});
        animator6.setDuration(500);
        animator6.setRepeatMode(ValueAnimator.INFINITE);
        animator6.start();
        ObjectAnimator alpha6 = ObjectAnimator.ofFloat(nameLayout6, "alpha", new float[]{0.4F, 1F});
        alpha6.setDuration(500);
        alpha6.setRepeatMode(ValueAnimator.REVERSE);
        alpha6.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha6.start();

    }

    /**
     * 提交所有关注
     */
    private void submitAttentions() {
        Logger.debug(TAG, "attentionAnchors()");
        // Returns without any follow request when attentionIds is empty, for example when no slot
        // was selected at add time or the batch had no entries.
        if (attentionIds.size() <= 0) {
            return;
        }
        // Builds a comma-separated list in which the id at the last index gets no trailing comma,
        // so ["11","22","33"] becomes "11,22,33".
        StringBuilder sb = new StringBuilder();
        for (String id : attentionIds) {
            if (attentionIds.indexOf(id) >= attentionIds.size() - 1) {
                sb.append(id);
            } else {
                sb.append(id).append(",");
            }
        }
        Logger.debug(TAG, "attentionAnchors(),sb.toString():" + sb.toString());
        // A follow request goes out only when the joined string has content.
        if (TextUtils.isEmpty(sb.toString())) {
            return;
        }
        //关注所有选中的主播
        AnalyticsHelper.followAnchors(sb.toString());
    }

    /**
     * 点击返回键回到首页
     */
    final void returnToMain() {
        // Copies the extras of the intent that started this screen into the MainActivity intent,
        // then finishes so that back navigation does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /**
     * Looks up every slot view and puts the screen into its pre-data state: name rows hidden, all
     * six check icons shown with selectedCount at 6, both buttons locked and awaitingFirstLoad
     * set. showAnchors calls it again for each batch, so it also acts as the per-batch reset of
     * selection and flags.
     */
    private void bindViews() {
        Logger.debug(TAG, "init()");
        personLayout1 = (RelativeLayout) findViewById(R.id.layout_recommend_person1);
        personLayout2 = (RelativeLayout) findViewById(R.id.layout_recommend_person2);
        personLayout3 = (RelativeLayout) findViewById(R.id.layout_recommend_person3);
        personLayout4 = (RelativeLayout) findViewById(R.id.layout_recommend_person4);
        personLayout5 = (RelativeLayout) findViewById(R.id.layout_recommend_person5);
        personLayout6 = (RelativeLayout) findViewById(R.id.layout_recommend_person6);
        //image
        avatarView1 = (SimpleDraweeView) findViewById(R.id.sdv_recommend_person1);
        avatarView2 = (SimpleDraweeView) findViewById(R.id.sdv_recommend_person2);
        avatarView3 = (SimpleDraweeView) findViewById(R.id.sdv_recommend_person3);
        avatarView4 = (SimpleDraweeView) findViewById(R.id.sdv_recommend_person4);
        avatarView5 = (SimpleDraweeView) findViewById(R.id.sdv_recommend_person5);
        avatarView6 = (SimpleDraweeView) findViewById(R.id.sdv_recommend_person6);
        //nickname
        nicknameView1 = (TextView) findViewById(R.id.tv_recommend_nickname1);
        nicknameView2 = (TextView) findViewById(R.id.tv_recommend_nickname2);
        nicknameView3 = (TextView) findViewById(R.id.tv_recommend_nickname3);
        nicknameView4 = (TextView) findViewById(R.id.tv_recommend_nickname4);
        nicknameView5 = (TextView) findViewById(R.id.tv_recommend_nickname5);
        nicknameView6 = (TextView) findViewById(R.id.tv_recommend_nickname6);
        //level
        levelView1 = (LevelLayout) findViewById(R.id.ll_recommend_level1);
        levelView2 = (LevelLayout) findViewById(R.id.ll_recommend_level2);
        levelView3 = (LevelLayout) findViewById(R.id.ll_recommend_level3);
        levelView4 = (LevelLayout) findViewById(R.id.ll_recommend_level4);
        levelView5 = (LevelLayout) findViewById(R.id.ll_recommend_level5);
        levelView6 = (LevelLayout) findViewById(R.id.ll_recommend_level6);

        //namelyout
        nameLayout1 = (LinearLayout) findViewById(R.id.layout_recommend_name_person1);
        // INVISIBLE rather than GONE keeps each name row's space in the layout, so nothing shifts
        // when showNameLabels makes it visible.
        nameLayout1.setVisibility(View.INVISIBLE);
        nameLayout2 = (LinearLayout) findViewById(R.id.layout_recommend_name_person2);
        nameLayout2.setVisibility(View.INVISIBLE);
        nameLayout3 = (LinearLayout) findViewById(R.id.layout_recommend_name_person3);
        nameLayout3.setVisibility(View.INVISIBLE);
        nameLayout4 = (LinearLayout) findViewById(R.id.layout_recommend_name_person4);
        nameLayout4.setVisibility(View.INVISIBLE);
        nameLayout5 = (LinearLayout) findViewById(R.id.layout_recommend_name_person5);
        nameLayout5.setVisibility(View.INVISIBLE);
        nameLayout6 = (LinearLayout) findViewById(R.id.layout_recommend_name_person6);
        nameLayout6.setVisibility(View.INVISIBLE);

        //selected label
        selectedIcon1 = (ImageView) findViewById(R.id.iv_recommend_personal_selected1);
        selectedIcon2 = (ImageView) findViewById(R.id.iv_recommend_personal_selected2);
        selectedIcon3 = (ImageView) findViewById(R.id.iv_recommend_personal_selected3);
        selectedIcon4 = (ImageView) findViewById(R.id.iv_recommend_personal_selected4);
        selectedIcon5 = (ImageView) findViewById(R.id.iv_recommend_personal_selected5);
        selectedIcon6 = (ImageView) findViewById(R.id.iv_recommend_personal_selected6);
        // Every slot starts out selected, which must stay in step with SELECTED_NUM_ORIGIN
        // assigned below.
        selectedIcon1.setVisibility(View.VISIBLE);
        selectedIcon2.setVisibility(View.VISIBLE);
        selectedIcon3.setVisibility(View.VISIBLE);
        selectedIcon4.setVisibility(View.VISIBLE);
        selectedIcon5.setVisibility(View.VISIBLE);
        selectedIcon6.setVisibility(View.VISIBLE);

        //button
        addLayout = (RelativeLayout) findViewById(R.id.layout_recommend_add);
        //此时不能点击
        addEnabled = false;
        nextEnabled = false;

        //显示attention_count
        attentionCountView = (TextView) findViewById(R.id.tv_recommend_attention_count);
        // This runs on every call, including the one from showAnchors, so awaitingFirstLoad ends
        // up true after any batch has been drawn, even though onEventRecommentList cleared it just
        // before.
        selectedCount = SELECTED_NUM_ORIGIN;

        //return flag
        awaitingFirstLoad = true;
    }

    /**
     * 显示关注人数的动画
     */
    private void showAttentionCount() {
        // With three slots still selected the label reads "+3". Fake bold thickens the glyphs
        // without needing a bold typeface.
        attentionCountView.setText("+" + selectedCount);
        attentionCountView.getPaint().setFakeBoldText(true);
        attentionCountView.setVisibility(View.VISIBLE);

        // The label rises 170 px over 500 ms while fading from 1 to 0.4 over 1000 ms, so the fade
        // finishes half a second after the rise.
        ObjectAnimator animatorCount = ObjectAnimator.ofFloat(attentionCountView, "translationY",
                new float[]{0.0F, -170F});
        animatorCount.setDuration(500);
        animatorCount.setRepeatMode(ValueAnimator.INFINITE);
        animatorCount.start();

        ObjectAnimator alphaCount = ObjectAnimator.ofFloat(attentionCountView, "alpha", new float[]{1F, 0.4F});
        alphaCount.setDuration(1000);
        alphaCount.setRepeatMode(ValueAnimator.REVERSE);
        alphaCount.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaCount.start();
        // AlphaUpdateListener is attached after start() and receives the animation frames that
        // follow.
        alphaCount.addUpdateListener(new AlphaUpdateListener(this));
    }

    /**
     * 重新请求数据
     */
    private void reloadRecommendations() {
        // Makes the same draw-or-request choice as message 104, but sends the request without
        // checking the network.
        awaitingFirstLoad = true;
        if (anchors.size() > 0) {
            showAnchors(anchors);
            anchors.clear();
        } else {
            recommendRequester.requestRecommendList(userId);
        }
        //此时不能点击
        addEnabled = false;
        // The label is hidden and its alpha reset to 1 before the next showAttentionCount. A 1 ms
        // translationY animation from 0 to 170 then runs while it is invisible.
        attentionCountView.setVisibility(View.INVISIBLE);
        attentionCountView.setAlpha(1F);
        ObjectAnimator animatorCount = ObjectAnimator.ofFloat(attentionCountView, "translationY",
                new float[]{0.0F, 170F});
        animatorCount.setDuration(1);
        animatorCount.setRepeatMode(ValueAnimator.INFINITE);
        animatorCount.start();
    }

    /**
     * 添加关注时动画执行
     */
    private void playAddAnimation() {
        //move 1 - 1000ms
        personAnimator1 = personLayout1.animate();
        // A selected slot restarts at alpha 0.4 and, over 1000 ms, moves to a fixed offset while
        // shrinking to 30 % and becoming opaque. An unselected slot fades to 0 where it stands.
        // Offsets are absolute translation targets: slot 1 goes to (125, 125) dp, which is 375 px
        // on each axis at density 3.0.
        if (selectedIcon1.getVisibility() == View.VISIBLE) {
            personLayout1.setAlpha(0.4f);
            personAnimator1.translationX(dpToPx(this, 125F)).
                    translationY(dpToPx(this, 125F)).scaleX(0.3F).scaleY(0.3F).alpha(1.0F).setDuration(1000).start();

            //将主播数据添加到关注列表
            if (loadedAnchors.size() > 0) {
                // Slot N adds loadedAnchors entry N-1 only when the batch is that long. With a
                // batch of 4, selected slots 5 and 6 still animate but add no uid.
                attentionIds.add("" + loadedAnchors.get(0).uid);
            }
        } else {
            personAnimator1.alpha(0.0F).setDuration(1000).start();
        }
        // Clears any listener left on this view's animator, such as PlayEnterListener from
        // playEnterAnimation, so it is not called back when this animation ends.
        personAnimator1.setListener(null);
        //move 2 - 1000ms
        personAnimator2 = personLayout2.animate();
        if (selectedIcon2.getVisibility() == View.VISIBLE) {
            personLayout2.setAlpha(0.4f);
            personAnimator2.translationX(dpToPx(this, -65F)).
                    translationY(dpToPx(this, 170F)).scaleX(0.3F).scaleY(0.3F).alpha(1.0F).setDuration(1000).start();

            if (loadedAnchors.size() >= 2) {
                attentionIds.add("" + loadedAnchors.get(1).uid);
            }
        } else {
            personAnimator2.alpha(0.0F).setDuration(1000).start();
        }
        personAnimator2.setListener(null);
        //move 3 - 1000ms
        personAnimator3 = personLayout3.animate();
        if (selectedIcon3.getVisibility() == View.VISIBLE) {
            personLayout3.setAlpha(0.4f);
            personAnimator3.translationX(dpToPx(this, -140F)).
                    translationY(dpToPx(this, 35F)).scaleX(0.3F).scaleY(0.3F).alpha(1.0F).setDuration(1000).start();

            if (loadedAnchors.size() >= 3) {
                attentionIds.add("" + loadedAnchors.get(2).uid);
            }
        } else {
            personAnimator3.alpha(0.0F).setDuration(1000).start();
        }
        personAnimator3.setListener(null);
        //move 4 - 1000ms
        personAnimator4 = personLayout4.animate();
        if (selectedIcon4.getVisibility() == View.VISIBLE) {
            personLayout4.setAlpha(0.4f);
            personAnimator4.translationX(dpToPx(this, -105F)).
                    translationY(dpToPx(this, -105F)).scaleX(0.3F).scaleY(0.3F).alpha(1.0F).setDuration(1000).start();

            if (loadedAnchors.size() >= 4) {
                attentionIds.add("" + loadedAnchors.get(3).uid);
            }
        } else {
            personAnimator4.alpha(0.0F).setDuration(1000).start();
        }
        personAnimator4.setListener(null);
        //move 5 - 1000ms
        personAnimator5 = personLayout5.animate();
        if (selectedIcon5.getVisibility() == View.VISIBLE) {
            personLayout5.setAlpha(0.4f);
            personAnimator5.translationX(dpToPx(this, 45F)).
                    translationY(dpToPx(this, -180F)).scaleX(0.3F).scaleY(0.3F).alpha(1.0F).setDuration(1000).start();

            if (loadedAnchors.size() >= 5) {
                attentionIds.add("" + loadedAnchors.get(4).uid);
            }
        } else {
            personAnimator5.alpha(0.0F).setDuration(1000).start();
        }
        personAnimator5.setListener(null);
        //move 6 - 1000ms
        personAnimator6 = personLayout6.animate();
        if (selectedIcon6.getVisibility() == View.VISIBLE) {
            personLayout6.setAlpha(0.4f);
            personAnimator6.translationX(dpToPx(this, 140F)).
                    translationY(dpToPx(this, -35F)).scaleX(0.3F).scaleY(0.3F).alpha(1.0F).setDuration(1000).start();

            if (loadedAnchors.size() >= 6) {
                attentionIds.add("" + loadedAnchors.get(5).uid);
            }
        } else {
            personAnimator6.alpha(0.0F).setDuration(1000).start();
        }
        // Message 102 is queued to arrive just as the 1000 ms moves finish, handing over to
        // showAttentionCount and resetPersonAnimation.
        personAnimator6.setListener(null);

        //1秒后显示数字
        mHandler.sendEmptyMessageDelayed(102, 1000);
    }

    /**
     * 出现时所有图片动画移动
     */
    private void playEnterAnimation() {
        // The name rows are hidden first so showNameLabels can slide them in later. Each slot then
        // starts at alpha 0.4 and moves over 1000 ms to its on-screen offset while becoming
        // opaque. Scale is not set here.
        nameLayout1.setVisibility(View.INVISIBLE);
        nameLayout2.setVisibility(View.INVISIBLE);
        nameLayout3.setVisibility(View.INVISIBLE);
        nameLayout4.setVisibility(View.INVISIBLE);
        nameLayout5.setVisibility(View.INVISIBLE);
        nameLayout6.setVisibility(View.INVISIBLE);
        Logger.debug(TAG, "playContentAnimEnter()");

        //move 1 - 1000ms
        personAnimator1 = personLayout1.animate();
        personLayout1.setAlpha(0.4f);
        personAnimator1.translationX(dpToPx(this, 55F)).
                translationY(dpToPx(this, 45F)).alpha(1.0F).setDuration(1000).start();
        // Only the first slot's animator gets PlayEnterListener, and all six moves share the same
        // 1000 ms duration.
        personAnimator1.setListener(new PlayEnterListener(this));
        //move 2 - 1000ms
        personAnimator2 = personLayout2.animate();
        personLayout2.setAlpha(0.4f);
        personAnimator2.translationX(dpToPx(this, -20F)).
                translationY(dpToPx(this, 58F)).alpha(1.0F).setDuration(1000).start();
        //move 3 - 1000ms
        personAnimator3 = personLayout3.animate();
        personLayout3.setAlpha(0.4f);
        personAnimator3.translationX(dpToPx(this, -24F)).
                translationY(dpToPx(this, 7F)).alpha(1.0F).setDuration(1000).start();
        //move 4 - 1000ms
        personAnimator4 = personLayout4.animate();
        personLayout4.setAlpha(0.4f);
        personAnimator4.translationX(dpToPx(this, -60F)).
                translationY(dpToPx(this, -47F)).alpha(1.0F).setDuration(1000).start();
        //move 5 - 1000ms
        personAnimator5 = personLayout5.animate();
        personLayout5.setAlpha(0.4f);
        personAnimator5.translationX(dpToPx(this, 24F)).
                translationY(dpToPx(this, -50F)).alpha(1.0F).setDuration(1000).start();
        //move 6 - 1000ms
        personAnimator6 = personLayout6.animate();
        personLayout6.setAlpha(0.4f);
        personAnimator6.translationX(dpToPx(this, 24F)).
                translationY(dpToPx(this, -7F)).alpha(1.0F).setDuration(1000).start();
    }

    /**
     * 同时进行三个动画
     */
    private void playNextAnimation() {
        //延时1.0秒后加载数据
        mHandler.sendEmptyMessageDelayed(104, 1000);

        //alpha(1.0-0.0) translate(1000ms)
        //move 1 - 1000ms
        personAnimator1 = personLayout1.animate();
        // Message 104 was queued first with the same 1000 ms delay as the fades, so the next batch
        // is handled just as the slots finish fading. Each slot starts fully opaque and drifts to
        // a small offset while fading to 0.
        personLayout1.setAlpha(1.0f);
        personAnimator1.translationX(dpToPx(this, -16F)).
                translationY(dpToPx(this, -18F)).alpha(0.0F).setDuration(1000).start();
        // In the shown code only slot 1 ever carries a listener, so only its animator is cleared.
        personAnimator1.setListener(null);
        //move 2 - 1000ms
        personAnimator2 = personLayout2.animate();
        personLayout2.setAlpha(1.0f);
        personAnimator2.translationX(dpToPx(this, -6.5F)).
                translationY(dpToPx(this, -24F)).alpha(0.0F).setDuration(1000).start();
        //move 3 - 1000ms
        personAnimator3 = personLayout3.animate();
        personLayout3.setAlpha(1.0f);
        personAnimator3.translationX(dpToPx(this, 24F)).
                translationY(dpToPx(this, -7F)).alpha(0.0F).setDuration(1000).start();
        //move 4 - 1000ms
        personAnimator4 = personLayout4.animate();
        personLayout4.setAlpha(1.0f);
        personAnimator4.translationX(dpToPx(this, 18F)).
                translationY(dpToPx(this, 12F)).alpha(0.0F).setDuration(1000).start();
        //move 5 - 1000ms
        personAnimator5 = personLayout5.animate();
        personLayout5.setAlpha(1.0f);
        personAnimator5.translationX(dpToPx(this, 6.5F)).
                translationY(dpToPx(this, 20F)).alpha(0.0F).setDuration(1000).start();
        //move 6 - 1000ms
        personAnimator6 = personLayout6.animate();
        personLayout6.setAlpha(1.0f);
        personAnimator6.translationX(dpToPx(this, -24F)).
                translationY(dpToPx(this, 7F)).alpha(0.0F).setDuration(1000).start();
    }

    /**
     * 重置所有图片
     */
    private void resetPersonAnimation() {
        //将所有初始化到原先位置
        //1
        personAnimator1 = personLayout1.animate();
        // Selected slots, which shrank to 30 % during the add animation, get scale 1, full opacity
        // and a new offset. Unselected slots, which faded to 0, are hidden and set back to alpha 1
        // at the offsets playNextAnimation ends on, such as (-16, -18) dp for slot 1. Most moves
        // here last 1 ms, so they land almost at once. showAnchors makes every slot layout visible
        // again when it draws the next batch.
        if (selectedIcon1.getVisibility() == View.VISIBLE) {
            nameLayout1.setVisibility(View.INVISIBLE);
            personLayout1.setAlpha(0.4f);
            personAnimator1.translationX(dpToPx(this, -121F)).translationY(dpToPx(this, -123F))
                    .scaleX(1F).scaleY(1F).alpha(1F).setDuration(1).start();
        } else {
            personLayout1.setVisibility(View.INVISIBLE);
            personAnimator1.alpha(1.0F).translationX(dpToPx(this, -16F)).
                    translationY(dpToPx(this, -18F)).setDuration(1).start();
        }
        personAnimator1.setListener(null);
        //2
        personAnimator2 = personLayout2.animate();
        if (selectedIcon2.getVisibility() == View.VISIBLE) {
            personLayout2.setVisibility(View.INVISIBLE);
            personLayout2.setAlpha(0.4f);
            personAnimator2.translationX(dpToPx(this, 38.5F)).translationY(dpToPx(this, -174F))
                    .scaleX(1F).scaleY(1F).alpha(1F).setDuration(1).start();
        } else {
            personLayout2.setVisibility(View.INVISIBLE);
            personAnimator2.alpha(1.0F).translationX(dpToPx(this, -6.5F)).
                    translationY(dpToPx(this, -24F)).setDuration(1).start();
        }
        personAnimator2.setListener(null);
        //3
        personAnimator3 = personLayout3.animate();
        if (selectedIcon3.getVisibility() == View.VISIBLE) {
            personLayout3.setVisibility(View.INVISIBLE);
            personLayout3.setAlpha(0.4f);
            personAnimator3.translationX(dpToPx(this, 164F)).translationY(dpToPx(this, -42F))
                    .scaleX(1F).scaleY(1F).alpha(1F).setDuration(1).start();
        } else {
            personLayout3.setVisibility(View.INVISIBLE);
            personAnimator3.alpha(1.0F).translationX(dpToPx(this, 24F)).
                    translationY(dpToPx(this, -7F)).setDuration(1000).start();
        }
        personAnimator3.setListener(null);
        //4
        personAnimator4 = personLayout4.animate();
        if (selectedIcon4.getVisibility() == View.VISIBLE) {
            personLayout4.setVisibility(View.INVISIBLE);
            personLayout4.setAlpha(0.4f);
            personAnimator4.translationX(dpToPx(this, 123F)).translationY(dpToPx(this, 117F))
                    .scaleX(1F).scaleY(1F).alpha(1F).setDuration(1).start();
        } else {
            personLayout4.setVisibility(View.INVISIBLE);
            personAnimator4.alpha(1.0F).translationX(dpToPx(this, 18F)).
                    translationY(dpToPx(this, 12F)).setDuration(1).start();
        }
        personAnimator4.setListener(null);
        //5
        personAnimator5 = personLayout5.animate();
        if (selectedIcon5.getVisibility() == View.VISIBLE) {
            personLayout5.setVisibility(View.INVISIBLE);
            personLayout5.setAlpha(0.4f);
            personAnimator5.translationX(dpToPx(this, -38.5F)).translationY(dpToPx(this, 170F))
                    .scaleX(1F).scaleY(1F).alpha(1F).setDuration(1).start();
        } else {
            personLayout5.setVisibility(View.INVISIBLE);
            personAnimator5.alpha(1.0F).translationX(dpToPx(this, 6.5F)).
                    translationY(dpToPx(this, 20F)).setDuration(1).start();
        }
        personAnimator5.setListener(null);
        //6
        personAnimator6 = personLayout6.animate();
        if (selectedIcon6.getVisibility() == View.VISIBLE) {
            personLayout6.setVisibility(View.INVISIBLE);
            personLayout6.setAlpha(0.4f);
            personAnimator6.translationX(dpToPx(this, -164F)).translationY(dpToPx(this, 42F))
                    .scaleX(1F).scaleY(1F).alpha(1F).setDuration(1).start();
        } else {
            personLayout6.setVisibility(View.INVISIBLE);
            personAnimator6.alpha(1.0F).translationX(dpToPx(this, -24F)).
                    translationY(dpToPx(this, 7F)).setDuration(1).start();
        }
        personAnimator6.setListener(null);

    }

    @Override
    public void onLeftBtnClick(View v) {
        // Both the toolbar back button and the right-hand finish title leave through returnToMain.
        returnToMain();
    }

    @Override
    public void onRightTextClick(View view) {
        returnToMain();
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dipValue) {
        // Adds 0.5 before the int cast to round the result: 125 dp at density 3.0 gives 375.5,
        // which becomes 375. For negative input the cast truncates toward zero, so -65 dp at
        // density 3.0 gives -194.5 and then -194.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5F);
    }

    /**
     * 连接服务器成功后初始化内容
     */
    private void showAnchors(List<AnchorInfo> list) {
        // Calls bindViews first, which resets selection, flags and name rows for the new batch. It
        // then replaces loadedAnchors with this list and shows all six slots.
        Logger.debug(TAG, "initAnchorInfo()");

        bindViews();
        attentionIds.clear();
        loadedAnchors.clear();
        loadedAnchors.addAll(list);

        personLayout1.setVisibility(View.VISIBLE);
        personLayout2.setVisibility(View.VISIBLE);
        personLayout3.setVisibility(View.VISIBLE);
        personLayout4.setVisibility(View.VISIBLE);
        personLayout5.setVisibility(View.VISIBLE);
        personLayout6.setVisibility(View.VISIBLE);

        //for循环 读取每一个 User_id
        for (int i = 0; i < list.size(); i++) {
            AnchorInfo anchorInfo = list.get(i);
            switch (i) {
                case 0:
                    //图片显示逻辑
                    avatarView1.setImageURI(Uri.parse(anchorInfo.headIcon));
                    nicknameView1.setText(anchorInfo.nickname);
                    levelView1.setLevel(anchorInfo.level);
                    break;
                case 1:
                    //图片显示逻辑
                    avatarView2.setImageURI(Uri.parse(anchorInfo.headIcon));
                    nicknameView2.setText(anchorInfo.nickname);
                    levelView2.setLevel(anchorInfo.level);
                    break;
                case 2:
                    //图片显示逻辑
                    avatarView3.setImageURI(Uri.parse(anchorInfo.headIcon));
                    nicknameView3.setText(anchorInfo.nickname);
                    levelView3.setLevel(anchorInfo.level);
                    break;
                case 3:
                    //图片显示逻辑
                    avatarView4.setImageURI(Uri.parse(anchorInfo.headIcon));
                    nicknameView4.setText(anchorInfo.nickname);
                    levelView4.setLevel(anchorInfo.level);
                    break;
                case 4:
                    //图片显示逻辑
                    avatarView5.setImageURI(Uri.parse(anchorInfo.headIcon));
                    nicknameView5.setText(anchorInfo.nickname);
                    levelView5.setLevel(anchorInfo.level);
                    break;
                case 5:
                    //图片显示逻辑
                    avatarView6.setImageURI(Uri.parse(anchorInfo.headIcon));
                    nicknameView6.setText(anchorInfo.nickname);
                    levelView6.setLevel(anchorInfo.level);
                    break;
            }
        }
        playEnterAnimation(); //要在接收数据之后
    }

    /**
     * EventBus delivers this on the main thread. A non-empty success is drawn now when
     * awaitingFirstLoad is set; otherwise it is stored in anchors for message 103 or 104.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecommentList(RecommendListEvent event) {
        Logger.debug(TAG, "onEventRecommentList()");
        if (event.isSuccess()) {
            Logger.debug(TAG, "onEventRecommentList(),SUCCESS,list.size():" + event.anchors.size());
            if (event.anchors.size() > 0) {
                if (awaitingFirstLoad) {
                    awaitingFirstLoad = false;
                    showAnchors(event.anchors);
                } else {
                    anchors.clear();
                    // The buffer is replaced rather than appended to, so only the most recent list
                    // is kept.
                    anchors.addAll(event.anchors);
                }
            } else {
                // An empty list shows a toast and posts EmptyListRetryTask on mHandler one second
                // later. onDestroy removes the task if the activity closes first.
                ToastUtils.show(this, R.string.qiju_li_app_recommend_follow_no_more);
                mHandler.postDelayed(new EmptyListRetryTask(this), 1000);
            }
        } else {
            // On failure the error code is mapped to a readable message and shown. Nothing is
            // drawn or buffered.
            ToastUtils.show(this, ErrorMessages.getMessage(event.getErrorCode()));
        }
    }

    /**
     * 关注结果回调，失败时提示错误信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollows(FollowEvent2 event) {
        // Only failures are reported here; a successful follow changes nothing on this screen.
        if (!event.isSuccess()) {
            ToastUtils.show(this, ErrorMessages.getMessage(event.getErrorCode()));
        }
    }

}
