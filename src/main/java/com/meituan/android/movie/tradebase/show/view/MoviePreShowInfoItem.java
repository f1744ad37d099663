/*
 * Shows one preferential-info row with a tag, title and type icon, plus an optional button that
 * opens a link. The constructor inflates the layout, caches the views and binds the given PreInfo
 * once; a null PreInfo hides the whole row. The button gets a click handler only when the info has
 * a button with a non-empty name, and the click routes btnUrl through MovieRouter.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.drarevel.android.cinema.model.PreInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.drarevel.android.cinema.util.ViewUtils;

public class MoviePreShowInfoItem extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public TextView buttonView;

    public MoviePreShowInfoItem(Context context, PreInfo preInfo) {
        super(context);
        inflate(getContext(), R.layout.movie_pre_info_list_item, this);
        titleView = (TextView) super.findViewById(R.id.movie_preferential_title);
        contentView = (TextView) super.findViewById(R.id.movie_preferential_content);
        iconView = (ImageView) super.findViewById(R.id.movie_preferential_icon);
        buttonView = (TextView) findViewById(R.id.btn);
        bindInfo(preInfo);
    }

    private void bindInfo(PreInfo preInfo) {
        if (preInfo == null) {
            setVisibility(GONE);
            return;
        }

        ViewUtils.setText(titleView, preInfo.getTag());
        ViewUtils.setText(contentView, preInfo.getTitle());
        iconView.setImageResource(preInfo.getTypeIconResId());

        // If there is no button or the name is empty, the button view keeps its layout defaults
        // and gets no handler.
        if (preInfo.hasBtn && !TextUtils.isEmpty(preInfo.btnName)) {
            ViewUtils.setText(buttonView, preInfo.btnName);
            buttonView.setOnClickListener(v -> jumpToUrl(preInfo, v));
        }

        setVisibility(VISIBLE);
    }

    /**
     * An empty btnUrl makes the click do nothing; otherwise MovieRouter builds the intent, which
     * is started from this view's context.
     */
    private void jumpToUrl(PreInfo preInfo, View view) {
        if (!TextUtils.isEmpty(preInfo.btnUrl)) {
            Intent intent = MovieRouter.passThroughIntent(getContext(), preInfo.btnUrl);
            getContext().startActivity(intent);
        }
    }
}
