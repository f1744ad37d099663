/*
 * Bottom emoji panel for the conversation screen. It nests an EmojiFragment in its child fragment
 * manager and passes on the emoji listener it was given. The send view calls
 * ConversationActivity.onSendClick when that activity is the host. setOnEmojiClickListener must be
 * called before onCreate, because onCreate hands the listener to the new EmojiFragment only once
 * and later calls do not reach it.
 */
package com.belvevex.live.app.sdk.ui.im;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.im.emojilib.EmojiClickListener;
import com.belvevex.live.app.sdk.ui.im.emojilib.EmojiFragment;

public class EmojiExtensionFragment extends Fragment implements View.OnClickListener {
    private ImageView tabEmojiButton;  //表情
    private ImageView tabLikeButton;   //点赞
    private TextView sendButton;      //发送
    private FragmentManager mFragmentManager;
    private EmojiFragment emojiFragment;
    private EmojiClickListener emojiClickListener;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_send) {
            // Under any other host activity, a send tap does nothing.
            if (getActivity() instanceof ConversationActivity) {
                ((ConversationActivity) getActivity()).onSendClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getChildFragmentManager();
        emojiFragment = new EmojiFragment();
        emojiFragment.setOnEmojiClickListener(emojiClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qiju_im_fragment_emoji_extension, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabEmojiButton = (ImageView) view.findViewById(R.id.iv_tab_emoji);
        tabLikeButton = (ImageView) view.findViewById(R.id.iv_tab_like);
        sendButton = (TextView) view.findViewById(R.id.tv_send);

        tabEmojiButton.setOnClickListener(this);
        tabLikeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // The view can be created again while this fragment keeps its child fragments, and adding
        // the same EmojiFragment twice throws, hence the check.
        if (!emojiFragment.isAdded()) {
            FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
            mTransaction.add(R.id.fl_content, emojiFragment, "EmojiFragment").commit();
        }
    }

    public void setOnEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }
}
