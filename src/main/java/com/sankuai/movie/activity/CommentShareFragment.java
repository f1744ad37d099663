package com.sankuai.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

/**
 * The comment editor's share switch. Turning it on asks the listener for the comment, which
 * comes back through share and is offered to the apps that share text.
 */
public class CommentShareFragment extends Fragment {

    private ShareListener shareListener;

    public static CommentShareFragment newInstance() {
        return new CommentShareFragment();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CheckBox shareSwitch = new CheckBox(getActivity());
        shareSwitch.setText(R.string.comment_share_switch);
        shareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (shareListener != null) {
                    shareListener.onShareChanged(checked);
                }
            }
        });
        return shareSwitch;
    }

    /**
     * Offers the movie's name, the comment and its poster's address to the share apps when
     * enabled; does nothing otherwise.
     */
    public void share(boolean enabled, String movieName, String content, String imageUrl) {
        if (!enabled || getActivity() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(movieName)) {
            text.append(movieName).append(": ");
        }
        text.append(content);
        if (!TextUtils.isEmpty(imageUrl)) {
            text.append(' ').append(imageUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.movie_comment_share)));
    }
}
