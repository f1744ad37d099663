/*
 * Host-side bottom toolbar for a live room. It inflates a bar of keyboard, chat, multi-mic, game
 * and "more" buttons and forwards their clicks to one OnBottomBarClickListener. The "more" button
 * opens a popup that is rebuilt on each press from six BottomBarItem entries; tapping an entry
 * reports it to the listener and closes the popup. The bar registers itself on the event bus as
 * soon as it is constructed, so camera status events can rewrite the flash entry in place, and
 * owners must call unregisterEventBus when done with it. No click, including "more", does anything
 * until a listener has been set.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.event.CameraStatusEvent;
import com.belvevex.live.lib.widget.ui.NumberDotView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorRoomBottomBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Popup entries in display order, top to bottom. The list is filled once in initViews and
     * passed whole to showPopup.
     */
    private ArrayList<BottomBarItem> items;
    private OnBottomBarClickListener listener;
    private View chatContainer;
    private View moreButton;
    private ImageView chatIcon;
    private View multimicStateView;
    private View gameButton;

    private NumberDotView unreadDot;

    /**
     * Created on the first popup and reused afterwards; later shows only swap its content view.
     */
    private PopupWindow popupWindow;
    /**
     * The entries are kept as separate references so single entries can be changed in place, as
     * onCameraStatusChanged does with flashItem.
     */
    private BottomBarItem flipItem;
    private BottomBarItem flashItem;
    private BottomBarItem stickerItem;
    private BottomBarItem mirrorItem;
    private BottomBarItem faceBeautyItem;
    private BottomBarItem faceLovelyItem;

    public AnchorRoomBottomBar(Context context) {
        super(context);
        initViews();
    }

    public AnchorRoomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnchorRoomBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setMessageUnreadNumber(int number) {
    }

    public void setChatVisibility(int visibility) {
    }

    public void setBeautyBtnStatus(boolean closed) {
    }

    /**
     * Builds a fresh vertical list of icon-over-label cells, one per item, and shows it above the
     * anchor near the right screen edge. Does nothing for a null anchor or a null or empty list.
     */
    private void showPopup(View view, List<BottomBarItem> itemList) {
        if (view == null || itemList == null || itemList.size() == 0) {
            return;
        }
        int hPadding = ScreenUtils.dpToPx(getContext(), 8);
        int vPadding = ScreenUtils.dpToPx(getContext(), 15);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setBackgroundResource(R.drawable.qiju_bottom_icon_pop_background);
        linearLayout.setPadding(hPadding, vPadding, hPadding, vPadding);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < itemList.size(); i++) {
            BottomBarItem item = itemList.get(i);
            LinearLayout itemLayout = new LinearLayout(getContext());
            // The cell takes the item's id, which is how onClick tells the entries apart; clicks
            // on the cell land in this class's onClick.
            itemLayout.setId(item.id);
            itemLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(item.iconRes);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);
            itemLayout.addView(imageView);

            TextView textView = new TextView(getContext());
            textView.setText(item.text);
            textView.setTextColor(0xFF918FA6);
            textView.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(params);
            itemLayout.addView(textView);

            itemLayout.setTag(item);
            itemLayout.setOnClickListener(this);

            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every cell after the first gets 15dp above it and the last cell gets 10dp below it,
            // so a single-item list gets only the bottom margin.
            if (i > 0) {
                vlp.topMargin = ScreenUtils.dpToPx(getContext(), 15);
            }
            if (i == itemList.size() - 1) {
                vlp.bottomMargin = ScreenUtils.dpToPx(getContext(), 10);
            }

            itemLayout.setLayoutParams(vlp);

            linearLayout.addView(itemLayout);
        }

        // Measured before showing, because the placement below needs the popup's width and height.
        linearLayout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(linearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside the popup, or the back key, close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.qiju_popup_window_anim);
        } else {
            popupWindow.setContentView(linearLayout);
        }
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        view.getWidth();

        // Placement example: on a 1080px-wide screen at density 3, a 200x600px popup anchored at
        // y=1800 is shown at x = 1080 - 200 - 36 = 844 and y = 1800 - 600 - 24 = 1176. Its bottom
        // then sits 8dp above the anchor's top and its right edge 12dp from the screen edge.
        int extraHeight = linearLayout.getMeasuredHeight();
        int extraWidth = linearLayout.getMeasuredWidth();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                ScreenUtils.getScreenWidth() - extraWidth - ScreenUtils.dpToPx(getContext(), 12),
                locations[1] - extraHeight - ScreenUtils.dpToPx(getContext(), 8));
    }

    /**
     * Does nothing when no popup exists or it is already hidden.
     */
    public void dismissPopup() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void unregisterEventBus() {
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Runs on the main thread and changes only the flash item's data. A popup already on screen
     * keeps its old cells; the new text and icon appear the next time showPopup builds the list.
     * The label offers the opposite action, so with the flash on it reads as "close flash".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraStatusChanged(CameraStatusEvent event) {
        if (event.flashOn) {
            flashItem.text = getResources().getString(R.string.qiju_li_room_close_flash);
            flashItem.iconRes = R.drawable.qiju_bottom_icon_pop_flash_open;
        } else {
            flashItem.text = getResources().getString(R.string.qiju_li_room_open_flash);
            flashItem.iconRes = R.drawable.qiju_bottom_icon_pop_flash_close;
        }
    }

    /**
     * Registration comes first, so the bar receives camera events from construction on, whichever
     * constructor is used.
     */
    private void initViews() {
        EventBusHelper.getInstance().register(this);
        items = new ArrayList<>();


        // Insertion order here fixes the popup order: face lovely, beauty, mirror, sticker, flip,
        // flash.
        faceLovelyItem = new BottomBarItem(R.id.qiju_item_mengyan,
                R.drawable.qiju_bottom_icon_pop_mengyan, getResources().getString(R.string.qiju_li_room_face_lovely));
        items.add(faceLovelyItem);

        faceBeautyItem = new BottomBarItem(R.id.qiju_item_beauty,
                R.drawable.qiju_bottom_icon_pop_beauty, getResources().getString(R.string.qiju_li_room_face_beauty));
        items.add(faceBeautyItem);

        mirrorItem = new BottomBarItem(R.id.qiju_item_mirror,
                R.drawable.qiju_bottom_icon_pop_mirror, getResources().getString(R.string.qiju_li_room_mirror));
        items.add(mirrorItem);

        stickerItem = new BottomBarItem(R.id.qiju_item_sticker,
                R.drawable.qiju_bottom_icon_pop_sticker, getResources().getString(R.string.qiju_li_room_sticker));
        items.add(stickerItem);

        flipItem = new BottomBarItem(R.id.qiju_item_change,
                R.drawable.qiju_bottom_icon_pop_camera_change, getResources().getString(R.string.qiju_li_room_flip));
        items.add(flipItem);

        // The flash entry starts in its off state (close icon, "open flash" text) until a
        // CameraStatusEvent says otherwise.
        flashItem = new BottomBarItem(R.id.qiju_item_camera_lighting,
                R.drawable.qiju_bottom_icon_pop_flash_close, getResources().getString(R.string.qiju_li_room_open_flash));
        items.add(flashItem);

        // The layout is attached to this view directly, so commonBar is this view and the lookups
        // below search its children.
        View commonBar = LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_layout_room_anchor_botttom_bar, this, true);
        commonBar.findViewById(R.id.rl_keyboard).setOnClickListener(this);

        moreButton = commonBar.findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);

        chatIcon = (ImageView) commonBar.findViewById(R.id.iv_chat);
        chatIcon.setOnClickListener(this);

        unreadDot = (NumberDotView) commonBar.findViewById(R.id.v_unread);

        chatContainer = commonBar.findViewById(R.id.rl_chat_contain);

        commonBar.findViewById(R.id.iv_multimic).setOnClickListener(this);
        multimicStateView = commonBar.findViewById(R.id.v_multimic_state);

        gameButton = commonBar.findViewById(R.id.iv_game);
        gameButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener every click is dropped, including the "more" button, which needs only
        // this class.
        if (listener == null) return;
        int viewId = v.getId();
        if (viewId == R.id.rl_keyboard) {
            listener.onKeyboardClick();
        }
        if (viewId == R.id.iv_game) {
            listener.onGameClick();
        }
        if (viewId == R.id.iv_multimic) {
            listener.onMultimicClick();
        }
        // The "more" button is handled locally and never reaches the listener.
        if (viewId == R.id.iv_more) {
            showPopup(v, items);
        }
        if (viewId == R.id.iv_chat) {
            listener.onChatClick();
        }
        // Each popup entry reports to the listener first and then closes the popup.
        if (viewId == R.id.qiju_item_camera_lighting) {
            listener.onFlashClick();
            dismissPopup();
        }
        if (viewId == R.id.qiju_item_change) {
            listener.onFlipClick();
            dismissPopup();
        }
        if (viewId == R.id.qiju_item_sticker) {
            listener.onStickerClick();
            dismissPopup();
        }
        if (viewId == R.id.qiju_item_mirror) {
            listener.onMirrorClick();
            dismissPopup();
        }
        if (viewId == R.id.qiju_item_beauty) {
            listener.onBeautyClick();
            dismissPopup();
        }
        if (viewId == R.id.qiju_item_mengyan) {
            listener.onFaceLovelyClick();
            dismissPopup();
        }
    }

    /**
     * Hides only the "more" button, which is the sole way into the camera popup.
     */
    public void setCameraViewVisible(boolean visibility) {
        moreButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setGameButtonVisible(boolean visible) {
        gameButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so neighbouring buttons do not shift
     * when it toggles.
     */
    public void setMultimicStateVisible(boolean visible) {
        if (visible) {
            multimicStateView.setVisibility(VISIBLE);
        } else {
            multimicStateView.setVisibility(INVISIBLE);
        }
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * One popup entry: a view id, an icon resource and a label. The fields are public and mutable
     * so an entry can be updated after the bar is built.
     */
    public static class BottomBarItem {
        public int id;
        /**
         * Set only through the four-argument constructor; showPopup lays out top-level entries and
         * does not read it.
         */
        public List<BottomBarItem> children = null;
        public int iconRes;
        public String text;

        public BottomBarItem(int id, int icon, String text) {
            this(id, icon, text, null);
        }

        public BottomBarItem(int id, int icon, String text, List<BottomBarItem> children) {
            this.id = id;
            this.iconRes = icon;
            this.text = text;
            this.children = children;
        }

        /**
         * Two entries are equal when their ids match, whatever their icon or text; any other
         * object falls back to identity comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof AnchorRoomBottomBar.BottomBarItem) {
                BottomBarItem item = (BottomBarItem) o;
                return item.id == this.id;
            } else {
                return super.equals(o);
            }
        }
    }
}
