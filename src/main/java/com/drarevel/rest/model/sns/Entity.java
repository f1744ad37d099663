/*
 * Models a community post of one of three kinds: topic, long comment or news. It holds the author,
 * linked movies and celebrities, share data, counters, the viewer's up and collect flags, and
 * related articles. The type field takes one of the three constants below, and Type is a
 * source-only marker annotation for such values.
 */
package com.drarevel.rest.model.sns;

import com.meituan.movie.model.datarequest.community.news.AuthorInfo;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class Entity {
    public static final int TOPIC = 1;
    public static final int LONG_COMMENT = 2;
    public static final int NEWS = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String title;
    public AuthorInfo author;
    public long authorId;
    public int type;
    public List<SNSRelativeMovie> movies;
    public List<SNSRelativeCelebrity> celebrities;
    public SNSShareInfo shareInfo;
    public int commentCount;
    public int upCount;
    public boolean up;
    public boolean collect;
    public boolean supportComment;
    public boolean supportLike;
    public List<RelatedArticle> articles;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public Entity() {
        // With a supported patch redirect the body is dispatched instead and up is not set here,
        // though a boolean field starts false either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15376649)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15376649);
        } else {
            this.up = false;
        }
    }
}
