/*
 * Shows one participant during the rolling phase of the dice game: an avatar, a self marker and
 * background, three DiceView children and a win overlay. A caller binds the player with
 * setDicePlayer, sets the flag with setIsPlayer, then calls rollDice, which loads the three
 * results into the dice and starts them after a random delay. The view registers itself as
 * listener on its own dice and reports through Callback once three onRollFinished calls have
 * arrived. playWinAnimation shows the cup overlay and notifies its listener after a fixed delay,
 * and reset cancels pending work and restores the idle look.
 */
package com.belvevex.live.app.sdk.room.game;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.user.model.DicePlayerInfo;

import java.util.Random;

/**
 * 骰子游戏进行中玩家view
 */
public class DicePlayingPlayer extends RelativeLayout implements DiceView.Listener {

    private DicePlayerInfo dicePlayer;
    /**
     * Kept here and pushed to each die by setIsPlayer; DiceView.reset clears each die's own flag,
     * so setIsPlayer has to be called again after reset for it to affect the next roll.
     */
    private boolean isPlayer = false;

    private ImageView winImage;
    SVGAImageView winSvga;
    private SimpleDraweeView headImage;
    DiceView dice1;
    DiceView dice2;
    DiceView dice3;
    private ImageView selfBadge;
    private View playerBg;

    private Random random;
    /**
     * Counts dice that have reported finishing since the last rollDice or reset; the callback
     * fires when it reaches 3.
     */
    private int finishedCount = 0;
    private Callback callback;

    /**
     * Pending win-finish notification, kept so reset can cancel it.
     */
    private Runnable winRunnable;

    /**
     * The roll posted by rollDice, kept so reset can cancel it before it starts.
     */
    private Runnable rollRunnable;

    public interface Callback {
        void onAllDiceFinished();
    }

    public DicePlayingPlayer(Context context) {
        super(context);
        initViews();
    }

    public DicePlayingPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DicePlayingPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Requires player and player.user to be non-null, and rollDice later reads diceResults from
     * this object. The self marker and highlighted background appear only when the user id equals
     * the logged-in user's id from UserManager.
     */
    public void setDicePlayer(DicePlayerInfo player) {
        this.dicePlayer = player;

        String imageUrl = player.user.avatar;
        if (TextUtils.isEmpty(imageUrl)) {
            headImage.setImageResource(R.drawable.qiju_ic_default_head);
        } else {
            headImage.setImageURI(imageUrl);
        }

        if (UserManager.getInstance().getUserId() == dicePlayer.user.userId) {
            selfBadge.setVisibility(VISIBLE);
            playerBg.setBackgroundResource(R.drawable.qiju_li_game_bg_dice_playing_player_itself);
        } else {
            selfBadge.setVisibility(INVISIBLE);
            playerBg.setBackgroundResource(R.drawable.qiju_li_game_bg_dice_playing_player);
        }
    }

    public void setIsPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;

        dice1.setIsPlayer(isPlayer);
        dice2.setIsPlayer(isPlayer);
        dice3.setIsPlayer(isPlayer);
    }

    private void initViews() {
        // Seeded from the clock and used only to pick the start delay in rollDice.
        random = new Random(System.currentTimeMillis());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.qiju_li_game_dice_playing_player, this, true);

        playerBg = findViewById(R.id.player_bg);
        winImage = (ImageView) findViewById(R.id.iv_win_bg);
        winSvga = (SVGAImageView) findViewById(R.id.svga_fg);
        headImage = (SimpleDraweeView) findViewById(R.id.sdv_head);
        selfBadge = (ImageView) findViewById(R.id.iv_player_head_bg_itself);

        dice1 = (DiceView) findViewById(R.id.dice_view_1);
        dice1.setDiceViewListener(this);
        // The three dice get 5000, 5500 and 6000 ms, so they roll for different lengths;
        // DiceView.roll adds more for non-players.
        dice1.setDuration(5000);
        dice2 = (DiceView) findViewById(R.id.dice_view_2);
        dice2.setDiceViewListener(this);
        dice2.setDuration(5500);
        dice3 = (DiceView) findViewById(R.id.dice_view_3);
        dice3.setDiceViewListener(this);
        dice3.setDuration(6000);
    }

    public interface WinFinishListener{
        void onFinish();
    }

    /**
     * The finish notification is posted 5000 ms after this call whether or not the SVGA asset
     * parses; on a parse error the SVGA view is shown without a drawable.
     */
    public void playWinAnimation(final WinFinishListener listener) {
        winImage.setVisibility(VISIBLE);
        winSvga.setVisibility(VISIBLE);
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse("svga/qiju_win_cup.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                winSvga.setImageDrawable(drawable);
                winSvga.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        winRunnable = new Runnable() {
            @Override
            public void run() {
                if(listener != null) {
                    listener.onFinish();
                }
            }
        };
        postDelayed(winRunnable, 5000L);
    }

    public void reset() {
        // Both pending runnables are removed first so a roll or win notification queued in an
        // earlier round cannot fire into the reset view.
        removeCallbacks(winRunnable);
        winRunnable = null;
        removeCallbacks(rollRunnable);
        rollRunnable = null;

        finishedCount = 0;
        winImage.setVisibility(GONE);
        winSvga.setVisibility(GONE);
        headImage.setImageURI("");

        dice1.reset();
        dice2.reset();
        dice3.reset();

        selfBadge.setVisibility(INVISIBLE);
        playerBg.setBackgroundResource(R.drawable.qiju_li_game_bg_dice_playing_player);
    }

    /**
     * Needs setDicePlayer first, with diceResults holding at least three entries. Results are set
     * before the delayed start, and setResult shows the six face until the roll begins.
     */
    public void rollDice() {
        finishedCount = 0;
        dice1.setResult(dicePlayer.diceResults[0]);
        dice2.setResult(dicePlayer.diceResults[1]);
        dice3.setResult(dicePlayer.diceResults[2]);

        rollRunnable = new Runnable() {
            @Override
            public void run() {
                dice1.roll();
                dice2.roll();
                dice3.roll();
            }
        };
        // nextInt(5) yields 0 to 4, so the dice start after 0, 500, 1000, 1500 or 2000 ms; for
        // example 3 gives a 1500 ms delay.
        postDelayed(rollRunnable, random.nextInt(5) * 500);
    }

    @Override
    public void onRollFinished() {
        ++finishedCount;
        // Testing for equality means the callback fires once per round; reports past three are
        // ignored until the count is reset.
        if(finishedCount == 3) {
            if(callback != null) {
                callback.onAllDiceFinished();
            }
        }
    }
}
