/*
 * Builds a share title, text and web url from the question, hands them to ShareHelper and shows
 * it.
 */
package com.sankuai.movie.movie.qa;

import android.app.Activity;

import com.drarevel.android.business.movie.model.MovieAsk;
import com.sankuai.movie.share.builder.ShareHelper;

/**
 * Shares one question of a movie's Q&A as a link to its web page.
 */
public final class AskShareHelper {
    private final Activity activity;
    private final MovieAsk ask;

    public AskShareHelper(Activity activity, MovieAsk ask) {
        this.activity = activity;
        this.ask = ask;
    }

    public final void share() {
        // The title and text both embed the question's content; the url embeds its id through %s,
        // so an id of any type formats.
        String title = String.format("示例问答：%s", ask.content);
        String content = String.format("示例问答：%s，点击查看：", ask.content);
        String url = String.format("http://m.movieqa.example/qanda/question/%s?_v_=yes", ask.id);
        new ShareHelper(activity, title, content, url, null).show();
    }
}
