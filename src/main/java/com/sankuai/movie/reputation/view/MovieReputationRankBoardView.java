package com.sankuai.movie.reputation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.databinding.DrarevelMovieReputationRankBoardKtBinding;

/**
 * Rank board of the reputation card: the board's period, name and the movie's rank on it. Hidden
 * when the movie has no rank or the board has no link.
 */
public class MovieReputationRankBoardView extends FrameLayout {
    private final DrarevelMovieReputationRankBoardKtBinding binding;

    public MovieReputationRankBoardView(Context context) {
        this(context, null);
    }

    public MovieReputationRankBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieReputationRankBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DrarevelMovieReputationRankBoardKtBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * In share mode the board is drawn for the picture only, so it opens nothing when tapped.
     */
    public void bindRankBoard(final MovieNewReputation data, long movieId, boolean isShareMode) {
        if (data == null || !data.needShowRankBoard()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.boardTime.setText(data.firstWord);
        binding.boardName.setText(data.secondWord);
        binding.boardRank.setText(String.valueOf(data.movieRank));
        ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        if (imageLoader != null) {
            imageLoader.load(binding.rankImg, data.image);
        }
        if (isShareMode) {
            binding.flRankInfo.setOnClickListener(null);
            binding.flRankInfo.setClickable(false);
        } else {
            binding.flRankInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieIntents.openUri(v.getContext(), data.jumperUrl);
                }
            });
        }
    }
}
