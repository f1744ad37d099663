/*
 * Lays out a guard detail card. Construction inflates the detail layout, binds its titles, values,
 * icons and two avatar images to fields, and fills the fourth and fifth title and value rows with
 * zero through formatted string resources. Most child views are public so callers fill the other
 * rows directly, while setAnchorHeadUrl loads the anchor avatar and setVisible shows or hides the
 * inner card.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.room.RoomInfo;

public class GuardItemChangeView extends FrameLayout {

    public Context context;
    public ImageView logoImage;
    public TextView title1Text;
    public TextView value1Text;
    public ImageView icon1;
    public TextView title2Text;
    public TextView value2Text;
    public ImageView icon2;
    public TextView title3Text;
    public TextView value3Text;
    private SimpleDraweeView anchorHeadImage;
    private SimpleDraweeView guardHeadImage;
    public TextView title4Text;
    public TextView value4Text;
    public TextView title5Text;
    public TextView value5Text;
    private RelativeLayout rootLayout;

    public GuardItemChangeView(Context context) {
        super(context);
        initViews();
    }

    public GuardItemChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuardItemChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor runs this after super, so context comes from getContext rather than from a
     * constructor argument.
     */
    private void initViews() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.qiju_guard_item_detail, this);
        rootLayout = findViewById(R.id.rlLayout);
        logoImage = (ImageView) findViewById(R.id.ivLogo);
        title1Text = (TextView) findViewById(R.id.title1);
        value1Text = (TextView) findViewById(R.id.tv1);
        icon1 = (ImageView) findViewById(R.id.iv1);
        title2Text = (TextView) findViewById(R.id.title2);
        value2Text = (TextView) findViewById(R.id.tv2);
        icon2 = (ImageView) findViewById(R.id.iv2);
        title3Text = (TextView) findViewById(R.id.title3);
        value3Text = (TextView) findViewById(R.id.tv3);
        anchorHeadImage = (SimpleDraweeView) findViewById(R.id.ivAnchorHead);
        guardHeadImage = (SimpleDraweeView) findViewById(R.id.ivGuardHead);

        title4Text = (TextView) findViewById(R.id.title4);
        value4Text = (TextView) findViewById(R.id.tv4);

        title5Text = (TextView) findViewById(R.id.title5);
        value5Text = (TextView) findViewById(R.id.tv5);

        // The title4 and tv4 formats receive a double and the title5 and tv5 formats an int, so
        // their format specifiers must accept those types or String.format throws.
        title4Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_title4), 0d));
        title5Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_title5), 0));

        value4Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_tv4), 0d));
        value5Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_tv5), 0));
    }

    /**
     * roomDetail must not be null; an empty anchorHeadUrl leaves the current avatar in place.
     */
    public void setAnchorHeadUrl(RoomInfo roomDetail) {
        if (!TextUtils.isEmpty(roomDetail.anchorHeadUrl)) {
            anchorHeadImage.setImageURI(Uri.parse(roomDetail.anchorHeadUrl));
        }
    }

    /**
     * Only the inner rlLayout changes visibility; this FrameLayout itself is left as it is.
     */
    public void setVisible(int visibilty) {
        rootLayout.setVisibility(visibilty);
    }
}
