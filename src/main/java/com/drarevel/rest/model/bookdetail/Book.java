/*
 * Book detail record with wish and reading counts and states, scores and rating distributions. It
 * implements OriginAware so that dataIsFromNet records whether the data came from the network.
 */
package com.drarevel.rest.model.bookdetail;

import com.drarevel.rest.model.moviedetail.ReputationItemModel;
import com.meituan.android.movie.cache.OriginAware;

import java.util.List;

public class Book implements OriginAware {
    public final static int TYPE_WISH_READ = 0;
    public final static int TYPE_IN_READING = 1;

    public long bookId;
    public String mainTitle;
    public String subTitle;
    public String imageUrl;
    public String author;
    public String translator;
    public String press;
    public String pubTime;
    public String desc;
    public String awardUrl;
    public float score;
    public int scoreNum;
    public int commented;
    public float myScore;
    public int wishNum;
    public int wishStat;
    public int readingNum;
    public int readingStat;
    public int readed;
    public List<ReputationItemModel> distributions;
    public boolean dataIsFromNet;

    @Override
    public void setOriginFrom(Origin origin) {
        // Only Origin.NET sets the flag, and nothing here clears it, so once it is true it stays
        // true on this instance.
        if (origin == Origin.NET){
            dataIsFromNet = true;
        }
    }
}
