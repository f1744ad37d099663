/*
 * Builds the related-article list of a news page as one plain TextView per article, rebuilt from
 * scratch on each bindData call. Each row's NewsRelativeClickListener is given the block, the data
 * and the row's index, and onArticleClick looks an article up by that index.
 */
package com.sankuai.movie.community.ugchybrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.rest.model.sns.RelatedArticle;
import com.drarevel.utils.MovieIntents;

/**
 * The related articles of a news item, one title a row; a click opens the article's link.
 */
public class NewsRelativeArticleBlock extends LinearLayout {

    public NewsRelativeArticleBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Stays hidden until bindData gets at least one article.
        setVisibility(GONE);
    }

    public final void bindData(UgcDetailRelativeBlock.RelativeBlockData data) {
        // Old rows are removed first, so rebinding never stacks rows. Null data, a null list or an
        // empty list leaves the block empty and gone.
        removeAllViews();
        if (data == null || data.mRelatedArticles == null || data.mRelatedArticles.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < data.mRelatedArticles.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(data.mRelatedArticles.get(i).title);
            row.setOnClickListener(new NewsRelativeClickListener(this, data, i));
            addView(row);
        }
    }

    static void onArticleClick(NewsRelativeArticleBlock block, UgcDetailRelativeBlock.RelativeBlockData data, int position, View view) {
        RelatedArticle article = data.mRelatedArticles.get(position);
        // A null entry or an empty url does nothing; otherwise the url is resolved into an intent
        // and started from the block's context.
        if (article != null && !TextUtils.isEmpty(article.url)) {
            block.getContext().startActivity(MovieIntents.resolveIntent(article.url));
        }
    }
}
