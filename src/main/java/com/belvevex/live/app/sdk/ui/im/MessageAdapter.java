package com.belvevex.live.app.sdk.ui.im;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The chat's messages, one row each: the sender's name and the text. The list is the chat page's
 * own, read as it is when rows are bound.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    private final List<IMMessage> messages;
    private boolean imgAndVoiceClickable = true;
    private PopMenuCallback popMenuCallback;
    private MessageResendCallback messageResendCallback;

    public MessageAdapter(List<IMMessage> messages) {
        this.messages = messages;
    }

    public void setImgAndVoiceClickable(boolean imgAndVoiceClickable) {
        this.imgAndVoiceClickable = imgAndVoiceClickable;
    }

    public void setPopMenuCallback(PopMenuCallback popMenuCallback) {
        this.popMenuCallback = popMenuCallback;
    }

    public void setMessageResendCallback(MessageResendCallback messageResendCallback) {
        this.messageResendCallback = messageResendCallback;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        IMMessage message = messages.get(position);
        String name = message.userInfo != null ? message.userInfo.userName : "";
        holder.text.setText(name + ": " + (message.content != null ? message.content : ""));
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
