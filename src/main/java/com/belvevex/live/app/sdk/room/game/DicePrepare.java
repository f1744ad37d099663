/*
 * Drives the sliding lobby panel of the dice game: a fixed host seat, seven more seats filled from
 * a capped list of ApplyInfo, a join or start button, a close confirmation and a repeating
 * countdown. Players arrive through setPlayers, addPlayer and removePlayer, each of which rewrites
 * every seat through refreshSeats, while button taps are forwarded to the Callback. After
 * enableStart the button starts instead of joining, and from then on a tap with at least one
 * player, or the end of a countdown with the screen on, asks the callback to start. show and hide
 * move the panel vertically by 260 dp, and animState stops a repeated request in the same
 * direction.
 */
package com.belvevex.live.app.sdk.room.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.game.helper.GameInstructionHelper;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.sankuai.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 骰子游戏准备 view
 */
public class DicePrepare extends RelativeLayout implements View.OnClickListener, DiceGameCloseConfirm.CloseConfirmCallback {

    private DicePreparePlayer defaultSeat; // 默认的座位（房主）
    private List<DicePreparePlayer> seatViews; //座位
    private ImageView minimizeButton; // 最小化按钮
    private ImageView closeButton;// 关闭游戏
    private TextView countdownText;// 倒计时
    private TextView actionButton; //加入游戏（房主是开始游戏）
    private ImageView instructionsButton;
    private DiceGameCloseConfirm closeConfirm;

    private GameInstructionHelper instructionHelper;

    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    /**
     * Converted from 260 dp once in initViews; the hidden position is this many pixels below the
     * shown one.
     */
    private int slideDistance;// 出现和消失的高度

    //  -1 表示不确定状态，0 表示正在出现或已经显示，1 表示正在隐藏或已经隐藏
    private int animState = -1;

    private Callback callback;

    private ApplyInfo defaultPlayer; // 默认的房主座位
    /**
     * Holds at most 7 entries, matched by index to seatViews; the host seat is kept apart from it.
     */
    private List<ApplyInfo> players;
    private SeatCountdownTimer countdownTimer;

    /**
     * Set by enableStart and never cleared in this class, not even by reset.
     */
    private boolean isGameStarting = false; // 是否到开局阶段

    public interface Callback {
        void onStartGame();

        void onJoinGame();

        void onMinimize();

        void onCloseConfirmed();
    }

    public DicePrepare(Context context) {
        super(context);
        initViews();
    }

    public DicePrepare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DicePrepare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        slideDistance = ScreenUtils.dp2px(getContext(), 260.0F);
        players = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.qiju_li_game_dice_prepare, this, true);
        minimizeButton = findViewById(R.id.iv_minimum);
        closeButton = findViewById(R.id.iv_game_close);
        countdownText = findViewById(R.id.tv_countdown);
        actionButton = findViewById(R.id.tv_action);
        instructionsButton = findViewById(R.id.iv_game_instructions);
        minimizeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        instructionsButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        instructionHelper = new GameInstructionHelper(getContext());
        instructionHelper.bindView(this);

        // Only the seats with ids 2 to 8 go into seatViews; seat 1 stays as defaultSeat and is
        // filled only by setDefaultPlayer.
        seatViews = new ArrayList<>(7);
        defaultSeat = findViewById(R.id.dice_prepare_user_1);
        DicePreparePlayer player2 = findViewById(R.id.dice_prepare_user_2);
        seatViews.add(player2);
        DicePreparePlayer player3 = findViewById(R.id.dice_prepare_user_3);
        seatViews.add(player3);
        DicePreparePlayer player4 = findViewById(R.id.dice_prepare_user_4);
        seatViews.add(player4);
        DicePreparePlayer player5 = findViewById(R.id.dice_prepare_user_5);
        seatViews.add(player5);
        DicePreparePlayer player6 = findViewById(R.id.dice_prepare_user_6);
        seatViews.add(player6);
        DicePreparePlayer player7 = findViewById(R.id.dice_prepare_user_7);
        seatViews.add(player7);
        DicePreparePlayer player8 = findViewById(R.id.dice_prepare_user_8);
        seatViews.add(player8);

        closeConfirm = findViewById(R.id.dice_game_close_confirm);
        closeConfirm.setDiceGameCloseConfirmCallback(this);
    }

    /**
     * Writes players into seats by index and blanks every remaining seat; with 3 players, seats 0
     * to 2 show them and 3 to 6 become empty. It relies on players never holding more than
     * seatViews' 7 entries, which setPlayers and addPlayer enforce.
     */
    private void refreshSeats() {
        int seatIndex = players.size();
        for (int i = 0; i < seatIndex; ++i) {
            final ApplyInfo player = players.get(i);
            seatViews.get(i).setPlayer(player);
        }

        if (seatIndex < seatViews.size()) {
            for (int i = seatIndex; i < seatViews.size(); ++i) {
                seatViews.get(i).setEmpty();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel, so taps on its empty areas
        // do not fall through to views behind it.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_minimum) {
            if (callback != null) {
                callback.onMinimize();
            }

        } else if (id == R.id.iv_game_close) {
            closeConfirm.setVisibility(VISIBLE);

        } else if (id == R.id.iv_game_instructions) {
            instructionHelper.show();

        } else if (id == R.id.tv_action) {
            // After enableStart the button starts the game; before that it only asks to join.
            if (isGameStarting) {
                // With no joined players the start is refused with a tip and the countdown keeps
                // running.
                if (players == null || players.size() <= 0) {
                    ToastUtils.show(getContext(), R.string.qiju_li_room_game_start_tips, 0);
                    Toast.makeText(getContext(), R.string.qiju_li_room_game_start_tips,
                            Toast.LENGTH_SHORT).setGravity(Gravity.BOTTOM | Gravity.CENTER,
                            0, ScreenUtils.dp2px(getContext(), 140.0F));
                    return;
                }

                // The countdown is cancelled first so its onFinish cannot request a second start.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }

                if (callback != null) {
                    callback.onStartGame();
                }

            } else {
                if (callback != null) {
                    callback.onJoinGame();
                }
            }
        }
    }

    @Override
    public void onCloseConfirm(boolean confirmed) {
        // A confirmed close only notifies the callback and leaves the confirmation visible;
        // declining just hides it.
        if (confirmed) {
            if (callback != null) {
                callback.onCloseConfirmed();
            }
        } else {
            closeConfirm.setVisibility(GONE);
        }
    }

    /**
     * isGameStarting is checked before enabled: once starting, the label reads start whatever
     * enabled is; otherwise enabled shows join and disabled shows the joined label.
     */
    public void setActionEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
        if (isGameStarting) {
            actionButton.setText(R.string.qiju_li_room_game_start_button);
        } else {
            actionButton.setText(enabled ?
                    R.string.qiju_li_room_game_join_button : R.string.qiju_li_room_game_joined_button);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDefaultPlayer(ApplyInfo player) {
        this.defaultPlayer = player;
        defaultSeat.setPlayer(player);
    }

    /**
     * A null list is ignored and the seats stay as they were. Otherwise the entries are copied
     * into this view's own list and anything past the first 7 is dropped, so 9 entries keep
     * indices 0 to 6.
     */
    public void setPlayers(List<ApplyInfo> players) {
        if (players == null) {
            return;
        }
        this.players.clear();

        if (players.size() > 7) {
            this.players.addAll(players.subList(0, 7));
        } else {
            this.players.addAll(players);
        }

        refreshSeats();
    }

    /**
     * True from the moment show is called until hide is called, including while the show animation
     * runs; false in the initial -1 state.
     */
    public boolean isShowing() {
        return animState == 0;
    }

    public void enableStart() {
        isGameStarting = true;
        closeButton.setVisibility(VISIBLE);
        actionButton.setText(R.string.qiju_li_room_game_start_button);
    }

    /**
     * Any running timer is cancelled before it is replaced, so only one countdown drives the label
     * and onFinish.
     */
    public void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Runs 20 seconds with a tick each second.
        countdownTimer = new SeatCountdownTimer(20000, 1000);
        countdownTimer.start();
    }

    /**
     * Clears the countdown, players and seats but leaves isGameStarting and the close button
     * alone, so after enableStart the button still reads start.
     */
    public void reset() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        players.clear();
        refreshSeats();
        setActionEnabled(true);
        closeConfirm.setVisibility(GONE);
    }

    /**
     * A player beyond the 7th is ignored without notice.
     */
    public void addPlayer(final ApplyInfo applyInfo) {
        int size = players.size();
        if (size < 7) {
            players.add(applyInfo);
            refreshSeats();
        }
    }

    public void removePlayer(final ApplyInfo applyInfo) {
        // List.remove drops the first entry equal under ApplyInfo.equals and does nothing if none
        // matches; later players then move up one seat.
        players.remove(applyInfo);

        refreshSeats();
    }

    /**
     * A hide while one is already pending or done returns at once without calling finishListener.
     * The first call from the -1 state always runs.
     */
    public void hide(boolean animation, PanelAnimationListener finishListener) {
        if (animState == 1) {
            return;
        }
        animState = 1;

        if (animation) {
            // Created on first use and reused, sliding from 0 to slideDistance over 300 ms.
            if (hideAnimator == null) {
                hideAnimator = ObjectAnimator.ofFloat(this, "translationY",
                        new float[]{0.0F, (float) slideDistance});
                hideAnimator.setDuration(300);
                hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }

            // Listeners from an earlier hide are dropped so only this call's finishListener hears
            // the end of the animation.
            hideAnimator.removeAllListeners();
            hideAnimator.addListener(new DicePrepareHideListener(this, finishListener));
            hideAnimator.start();

        } else {
            // Cancels a running show so it cannot move the panel back up.
            if (showAnimator != null) showAnimator.cancel();
            setTranslationY(slideDistance);
            if (finishListener != null) finishListener.onAnimationFinished();
        }
    }

    /**
     * Mirrors hide: returns at once if already showing, otherwise moves the panel back to
     * translationY 0.
     */
    public void show(boolean animation, PanelAnimationListener finishListener) {
        if (animState == 0) {
            return;
        }
        animState = 0;

        if (animation) {
            if (showAnimator == null) {
                showAnimator = ObjectAnimator.ofFloat(this, "translationY",
                        new float[]{(float) slideDistance, 0.0F});
                showAnimator.setDuration(300);
                showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }

            showAnimator.removeAllListeners();
            showAnimator.addListener(new DicePrepareShowListener(this, finishListener));
            showAnimator.start();

        } else {
            // Cancels a running hide so it cannot slide the panel away again.
            if (hideAnimator != null) hideAnimator.cancel();
            setTranslationY(0);
            if (finishListener != null) finishListener.onAnimationFinished();
        }
    }

    private class SeatCountdownTimer extends CountDownTimer {

        public SeatCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out the game starts only if enableStart has been called, there is at
            // least one player and the screen is on; in every other case a fresh 20-second
            // countdown begins, so it repeats until a start happens or it is cancelled.
            if (isGameStarting) {
                if (players.size() > 0) {
                    if (ScreenUtils.isScreenOn(getContext())) {
                        if (callback != null) {
                            callback.onStartGame();
                        }
                    } else {
                        startCountdown();
                    }

                } else {
                    startCountdown();
                }
            } else {
                startCountdown();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated, so 14600 ms left shows 14.
            String text1 = String.valueOf(millisUntilFinished / 1000);
            String text2 = getResources().getString(R.string.qiju_li_room_game_countdown_tip);
            SpannableString text = new SpannableString(text1 + text2);
            // Only the number is coloured, the span covering indices 0 up to text1.length().
            text.setSpan(new ForegroundColorSpan(0xFFFE2A70), 0, text1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            countdownText.setText(text);
        }
    }
}
