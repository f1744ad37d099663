/*
 * Shows a verification result as a banner holding an icon and a message, all inflated from one
 * layout. Each of the three state constants switches the text, text colour, icon and banner
 * background together to a matching resource set. The one-argument setState supplies a default
 * message per state and passes it to the two-argument form, which does the styling.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.android.yoda.R;

/**
 * 验证结果显示View；带state状态设置；带state描述自定义
 */
public class NewImgSelectionVerifyStateView extends FrameLayout {

    /**
     * 验证结果多状态设计；
     * 通过/失败/警告
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_WARNING = 1;
    public static final int STATE_FAILED = 2;

    /**
     * Any of these may be null if the layout lacks the id, so setState checks each before use.
     */
    public BaseImageView mImageView;
    public BaseTextView mTextView;
    public RelativeLayout mStateBanner;

    public NewImgSelectionVerifyStateView(Context context) {
        this(context,null);
    }

    public NewImgSelectionVerifyStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewImgSelectionVerifyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.yoda_new_img_selection_caption_layout, this, true);
        mImageView = (BaseImageView) view.findViewById(R.id.img_verify_states);
        mTextView = (BaseTextView) view.findViewById(R.id.tv_verify_states);
        mStateBanner = (RelativeLayout) view.findViewById(R.id.rl_states_banner);
    }

    /**
     * 不带文案的设置状态
     *
     * @param state
     */
    public void setState(int state) {
        // An unknown state leaves the content null; the two-argument call then matches no case and
        // changes nothing.
        String content = null;
        switch(state) {
            case STATE_FAILED:
                content = "验证失败, 请稍后重试";
                break;
            case STATE_WARNING:
                content = "刷新频繁, 请稍后重试";
                break;
            case STATE_SUCCESS:
                content = "验证通过";
                break;
        }
        setState(state, content);
    }

    /**
     * 传入文案的设置状态
     *
     * @param state   state状态；有对应的drawable背景图；
     * @param content 文案显示
     */
    public void setState(int state, String content) {
        // Every case applies text, colour, icon and banner as a group, so the views never show a
        // mix of two states. A state outside the three constants leaves the view as it was.
        switch (state) {
            case STATE_FAILED:
                if (mTextView != null) {
                    mTextView.setText(content);
                    mTextView.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_error));
                }

                if (mImageView != null) {
                    mImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_error));
                }

                if (mStateBanner != null) {
                    mStateBanner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_error);
                }
                break;
            case STATE_WARNING:
                if (mTextView != null) {
                    mTextView.setText(content);
                    mTextView.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_warning));
                }

                if (mImageView != null) {
                    mImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_warning));
                }

                if (mStateBanner != null) {
                    mStateBanner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_warning);
                }

                break;
            case STATE_SUCCESS:
                if (mTextView != null) {
                    mTextView.setText(content);
                    mTextView.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_success));
                }

                if (mImageView != null) {
                    mImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_success));
                }

                if (mStateBanner != null) {
                    mStateBanner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_success);
                }

                break;
        }
    }
}
