/*
 * After the parent's onCreate, a share-result listener is attached when the content fragment is a
 * ShareCardFragment. Each share result is then reported as a growth event through a new
 * ShareSender. The growth type and parameters depend on the fragment's class. A Q&A answer share
 * sends type 10 with owner, movie and answer ids. A movie comment share sends 4, 5 or 7, depending
 * on whether the comment is the user's own and on the share type. The result code is never read.
 */
package com.sankuai.movie;

import android.os.Bundle;

import com.drarevel.android.presentation.sharecard.MYShareCardActivity;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.topic.MovieCommentShareFragment;
import com.drarevel.android.presentation.sharecard.topic.QandaAnswerShareFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.builder.ShareSender;

import java.util.HashMap;
import java.util.Map;

public class MovieMYShareCardActivity extends MYShareCardActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9206714)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9206714);
            return;
        }
        super.onCreate(bundle);
        // contentFragment is read after super.onCreate; any other fragment class gets no listener.
        if (this.contentFragment != null && (this.contentFragment instanceof ShareCardFragment)) {
            ((ShareCardFragment) this.contentFragment).setShareResultListener(new ShareCardFragment.ShareResultListener() {
                @Override
                public final void onShareResult(int resultCode, String channel) {
                    ShareSender shareSender = new ShareSender(MovieMYShareCardActivity.this);
                    Map<String, Object> hashMap = new HashMap<>();
                    // The fragment is read again when the share completes rather than captured in
                    // onCreate, so the class checks see whatever contentFragment holds at that
                    // moment.
                    Object shareFragment = MovieMYShareCardActivity.this.contentFragment;
                    // 0 means no growth event. It stays 0 for fragment classes other than the two
                    // handled below.
                    int growthType = 0;
                    if (shareFragment instanceof QandaAnswerShareFragment) {
                        growthType = 10;
                        hashMap.put("ownerUserId", ((QandaAnswerShareFragment) MovieMYShareCardActivity.this.contentFragment).userId);
                        hashMap.put("movieId", ((QandaAnswerShareFragment) MovieMYShareCardActivity.this.contentFragment).movieId);
                        hashMap.put("answerId", ((QandaAnswerShareFragment) MovieMYShareCardActivity.this.contentFragment).answerId);
                    } else if (MovieMYShareCardActivity.this.contentFragment instanceof MovieCommentShareFragment) {
                        // The user's own comment with share type 1 gives 4 with only movieId. The
                        // user's own comment with any other type gives 5 and adds commentId.
                        // Someone else's comment gives 7 and adds commentId and ownerUserId. For
                        // example, isSelf false with share type 1 still gives 7.
                        boolean isSelf = ((MovieCommentShareFragment) MovieMYShareCardActivity.this.contentFragment).isSelf;
                        int shareType = ((MovieCommentShareFragment) MovieMYShareCardActivity.this.contentFragment).getShareType();
                        hashMap.put("movieId", ((MovieCommentShareFragment) MovieMYShareCardActivity.this.contentFragment).movieId);
                        if (isSelf && shareType == 1) {
                            growthType = 4;
                        } else if (isSelf) {
                            growthType = 5;
                            hashMap.put("commentId", ((MovieCommentShareFragment) MovieMYShareCardActivity.this.contentFragment).commentId);
                        } else {
                            growthType = 7;
                            hashMap.put("commentId", ((MovieCommentShareFragment) MovieMYShareCardActivity.this.contentFragment).commentId);
                            hashMap.put("ownerUserId", ((MovieCommentShareFragment) MovieMYShareCardActivity.this.contentFragment).userId);
                        }
                    }
                    // The channel reported by the fragment is passed through unchanged, together
                    // with the chosen type and the map.
                    if (growthType != 0) {
                        shareSender.sendGrowth(channel, growthType, hashMap);
                    }
                }
            });
        }
    }
}
