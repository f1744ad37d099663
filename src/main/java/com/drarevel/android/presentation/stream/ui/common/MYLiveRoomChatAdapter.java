/*
 * Binds live-room chat messages into a list, one row per LiveRoomChatBean, showing the sender's
 * name in a tinted span ahead of the message text. The host badge and the host tint appear only
 * when the viewer is not the host and the message's user ID equals the ID given to setLiveUserId;
 * while that ID is null or empty, no row gets the badge. Row taps reach the registered listener
 * only for messages that isAllowDisplayDialog accepts. Each method first asks PatchProxy whether a
 * patch is registered and, if so, runs that instead of its own body.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.bean.LiveRoomChatBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public class MYLiveRoomChatAdapter extends HeaderFooterAdapter<LiveRoomChatBean> {

    /**
     * Patch hook that every PatchProxy.isSupport call in this class consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnItemClickListener onClickListener;
    /**
     * Host's user ID, compared with each bean's user ID both when a row is bound and when it is
     * tapped.
     */
    public String liveUserId;
    /**
     * True when the viewer is the host, which turns off the badge for every row.
     */
    public boolean isAnchor;

    public MYLiveRoomChatAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d0f1eedbc5e4d46f1f3f6385d7cad3ba", 4611686018427387904L)) {
            // If a patch is registered for this constructor, it runs only after super(context) has
            // already run.
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d0f1eedbc5e4d46f1f3f6385d7cad3ba");
        }
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    /**
     * Both values are read at bind time, so rows already bound keep their old badge until they are
     * bound again.
     */
    public void setLiveUserId(String liveUserId, boolean isAnchor) {
        this.liveUserId = liveUserId;
        this.isAnchor = isAnchor;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, "e8a4d7e79289a54546ec73f276fcf605", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, "e8a4d7e79289a54546ec73f276fcf605");
        }
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return mInflater.inflate(R.layout.drarevel_liveroom_chat_item, viewGroup, false);
    }

    @Override
    public void bindDataItem(final RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "92485621bd121cc475967ffab239d7b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "92485621bd121cc475967ffab239d7b3");
            return;
        }
        LiveRoomChatBean bean = getItem(position);
        TextView textView = (TextView) holder.getView(R.id.info);
        //非主播视角下,主播本人发的消息显示主播标识
        if (!isAnchor && !TextUtils.isEmpty(liveUserId) && Objects.equals(bean.getUserId(), liveUserId)) {
            textView.setText(createSpannableLiveUserString(bean));
            // Visibility is set in both branches because holders are recycled, and a reused row
            // would otherwise keep the badge state of its earlier message.
            holder.setVisibility(R.id.tv_live_user, View.VISIBLE);
        } else {
            //设置发送人的颜色
            textView.setText(createSpannableString(bean));
            holder.setVisibility(R.id.tv_live_user, View.GONE);
        }


        // The listener is read at bind time, so rows bound before setOnClickListener was called
        // get no tap handler until they are bound again.
        if (onClickListener != null) {
            holder.getView(R.id.chat_item_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // items inserted or removed since binding still resolve to the tapped bean.
                    LiveRoomChatBean bean = getItem(holder.getAdapterPosition());
                    if (!isAllowDisplayDialog(bean)) {//不满足条件的消息不弹窗
                        return;
                    }
                    onClickListener.onItemClick(bean);
                }
            });
        }

    }

    private SpannableString createSpannableString(final LiveRoomChatBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "694bb25fa2e30b51585d9d5fbb0c11c3", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "694bb25fa2e30b51585d9d5fbb0c11c3");
        }
        // The text is the name, two spaces, then the content; for example "Amy" and "hi" give "Amy
        // hi", and the span covers offsets 0 to 3, so only the name is tinted.
        SpannableString spannableString = new SpannableString(bean.getSenderName() + "  " + bean.getContent());
        // Type 1 gets #FFA22D; every other type gets #FFDB53.
        String color = bean.getType() == 1 ? "#FFA22D" : "#FFDB53";
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the name is not tinted.
        spannableString.setSpan(colorSpan, 0, bean.getSenderName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 是否允许设置用户点击
     * 1.消息类型为 0 或 3
     * 2.发送者用户ID与主播ID不同
     */
    private boolean isAllowDisplayDialog(LiveRoomChatBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "dfbca23bbc7b71cb6228bea487307d7c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "dfbca23bbc7b71cb6228bea487307d7c");
        }
        // Called only from the row tap handler.
        return (bean.getType() == 0 || bean.getType() == 3) && !liveUserId.equals(bean.getUserId());
    }

    private SpannableString createSpannableLiveUserString(final LiveRoomChatBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "7b4d3ff36251d2513d90480e5d7b2217", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "7b4d3ff36251d2513d90480e5d7b2217");
        }
        SpannableString spannableString = new SpannableString(bean.getSenderName() + "  " + bean.getContent());
        // Passed straight to the span as an ARGB int with opaque alpha, so no parsing is needed.
        int color = 0xFFC4A0FF;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, 0, bean.getSenderName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Receives the bean of the tapped row once it has passed isAllowDisplayDialog.
     */
    public interface OnItemClickListener {
        void onItemClick(LiveRoomChatBean bean);
    }
}
