package com.sankuai.movie.reputation.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.sankuai.movie.databinding.DrarevelMovieReputationRecommendTagKtBinding;

/**
 * Recommendation tag of the reputation card, shown in place of the rank board. Hidden when the tag
 * has no content.
 */
public class MovieReputationRecommendTagView extends FrameLayout {
    private final DrarevelMovieReputationRecommendTagKtBinding binding;

    public MovieReputationRecommendTagView(Context context) {
        this(context, null);
    }

    public MovieReputationRecommendTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieReputationRecommendTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DrarevelMovieReputationRecommendTagKtBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The text reads left, content, count and right in that order, leaving out the empty parts.
     */
    public void setData(RecommendTag tag) {
        if (tag == null || TextUtils.isEmpty(tag.content)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{tag.left, tag.content, tag.count, tag.right}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(part);
            }
        }
        binding.tvTag.setText(text);
    }
}
