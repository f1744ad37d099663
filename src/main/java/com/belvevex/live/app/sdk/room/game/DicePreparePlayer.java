/*
 * Renders one lobby seat as an avatar and a name, either for an ApplyInfo or as an empty
 * placeholder. setPlayer marks the logged-in user's seat with a gold avatar border and shortens
 * long names. setEmpty clears the player, the image and any border.
 */
package com.belvevex.live.app.sdk.room.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.ApplyInfo;

public class DicePreparePlayer extends RelativeLayout {

    private SimpleDraweeView headView;
    private TextView nameText;
    private ApplyInfo player;

    public DicePreparePlayer(Context context) {
        super(context);
        initViews();
    }

    public DicePreparePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DicePreparePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.qiju_li_game_dice_prepare_player, this, true);
        headView = findViewById(R.id.sdv_head);
        nameText = findViewById(R.id.tv_name);
    }

    /**
     * The border is cleared only when the hierarchy already has rounding parameters; with none set
     * there is no border to remove.
     */
    public void setEmpty() {
        player = null;
        headView.setImageURI("");
        nameText.setText(R.string.qiju_li_room_game_position_empty);
        nameText.setTextColor(0xFFB9BEDE);

        RoundingParams params = headView.getHierarchy().getRoundingParams();
        if (params == null) {
            return;
        }
        params.setBorder(0, 0);
        headView.getHierarchy().setRoundingParams(params);
    }

    public ApplyInfo getPlayer() {
        return player;
    }

    /**
     * player and player.nickname must be non-null. The border is added only when the seat belongs
     * to the logged-in user.
     */
    public void setPlayer(ApplyInfo player) {
        this.player = player;

        if (TextUtils.isEmpty(player.avatar)) {
            headView.setImageResource(R.drawable.qiju_ic_default_head);
        } else {
            headView.setImageURI(player.avatar);
        }

        if (player.userId == UserManager.getInstance().getUserId()) {
            RoundingParams params = headView.getHierarchy().getRoundingParams();
            if (params == null) {
                params = new RoundingParams();
            }
            // The border width is 2 dp converted to pixels.
            params.setBorder(0xFFF0D274, ScreenUtils.dp2px(getContext(), 2.0F));
            headView.getHierarchy().setRoundingParams(params);
        }

        String nickName = player.nickname;
        // Names longer than five characters keep their first five characters plus an ellipsis, so
        // a seven-character name shows five characters and the ellipsis.
        if (nickName.length() > 5) {
            nickName = nickName.substring(0, 5) + "\u2026";
        }
        nameText.setText(nickName);
        nameText.setTextColor(0xFFFFFFFF);
    }
}
