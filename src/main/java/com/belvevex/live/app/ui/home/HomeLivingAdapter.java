/*
 * Binds each live anchor to a row showing its name, and gives the row a click that builds a
 * RoomInfo from the anchor and enters that room through UserManager. The static bindAnchor is
 * shared with the banner and follow adapters, so live rows behave alike in all three. The banner
 * list is only stored here for subclasses.
 */
package com.belvevex.live.app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;

import java.util.ArrayList;

/**
 * The live home as a plain list (layout style 1): one row per live anchor, whose tap enters the
 * anchor's room. The banners are shown by the banner layout only.
 */
public class HomeLivingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Protected so that subclasses index the same lists; they are the caller's lists, so changes
     * need a notify call before they show.
     */
    protected final ArrayList<AnchorInfo> anchors;
    protected final ArrayList<BannerItem> banners;

    public HomeLivingAdapter(ArrayList<AnchorInfo> anchors, ArrayList<BannerItem> banners) {
        this.anchors = anchors;
        this.banners = banners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because ViewHolder is abstract; views are looked
        // up by id at bind time instead of being cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_home_anchor, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnchor(holder.itemView, anchors.get(position));
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    /**
     * Sets both the name and the click listener on each bind, so a recycled view never keeps the
     * previous anchor's listener.
     */
    static void bindAnchor(View view, final AnchorInfo anchor) {
        ((TextView) view.findViewById(R.id.tv_anchor_name)).setText(anchor.nickName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room info is built at tap time from the captured anchor. The anchor's
                // nickname fills both anchorName and nickName.
                RoomInfo roomInfo = new RoomInfo();
                roomInfo.roomId = anchor.roomId;
                roomInfo.anchorId = anchor.anchorId;
                roomInfo.anchorName = anchor.nickName;
                roomInfo.userId = anchor.userId;
                roomInfo.nickName = anchor.nickName;
                roomInfo.liveType = anchor.liveType;
                UserManager.enterRoom(v.getContext(), roomInfo);
            }
        });
    }
}
