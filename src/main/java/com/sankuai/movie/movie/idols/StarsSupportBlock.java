/*
 * Renders an idol's fan-support card: an auto-rolling horizontal strip of random supporters, the
 * viewer's own monthly contribution line, and a numbered list of top-ranked fans. createObservable
 * zips two support-user requests into one StarsSupportZip. bindData spreads that zip over
 * bindRandomUsers, bindContribute and bindRankFans in that order, and the last one shows the empty
 * view only when the random strip was already hidden. Callers stage extra data with
 * setMyContribute and setPendingUserRank before a bind; the pending user is inserted once and then
 * cleared. Most methods first ask PatchProxy.isSupport whether a redirect exists and, if so, hand
 * the call to PatchProxy.accessDispatch instead of running their own body.
 */
package com.sankuai.movie.movie.idols;

import android.text.Spanned;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.rest.model.idols.MyContribute;
import com.drarevel.rest.model.idols.StarsSupportZip;
import com.drarevel.rest.model.idols.UserRank;
import com.drarevel.rest.model.idols.UserRankList;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.request.CertificationRequest;
import com.sankuai.movie.movie.actor.ActorRequestManager;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.sankuai.movie.movie.moviedetail.AutoRollRecyclerView;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * The block is its own click listener, but onViewReady registers it only on the fans sugar access
 * view, so onClick handles just that id.
 */
public class StarsSupportBlock extends RxBlock<StarsSupportZip> implements View.OnClickListener {
    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; each nested class
     * declares its own hook of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View contributeView;
    public TextView contributeDesc;
    public TextView contributeUserName;
    public IcsLinearLayout rankFansContainer;
    /**
     * Replaced with a fresh adapter on every bind that has random users. Whether it is still null
     * before that replacement is how bindRandomUsers tells a first bind from a later one.
     */
    public PageHolder adapter;
    public View emptyView;
    public AutoRollRecyclerView randomRecyclerView;
    public View fansSugarAccessView;
    public ActorRequestManager actorRequest;
    /**
     * Consumed by the next bindRandomUsers that has a non-empty list: it is put at index 0 and the
     * field is reset to null, so the user appears in one bind only.
     */
    public UserRank pendingUserRank;
    /**
     * Staged through setMyContribute and read by bindData; it is not part of the fetched
     * StarsSupportZip, so it must be set before the bind to show up.
     */
    public MyContribute myContribute;
    /**
     * Set only by the long-taking constructor and left at 0 by the others. It is sent to both
     * support requests and to both analytics events.
     */
    public long idolId;
    public LinearLayout contentView;

    /**
     * Chains to the three-argument constructor, then creates actorRequest. If the call is
     * redirected, it returns before that step and leaves actorRequest null; onDestroy checks for
     * null before destroying it.
     */
    public StarsSupportBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e975d0e6b410229c755c1fb3d6a89bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e975d0e6b410229c755c1fb3d6a89bc");
            return;
        }
        this.actorRequest = new ActorRequestManager(this.activity);
    }

    /**
     * Unlike the one-argument form, this path never creates actorRequest or sets idolId.
     */
    public StarsSupportBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3eba9cd5fe1ceffb7c9b5b7c4f939745", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3eba9cd5fe1ceffb7c9b5b7c4f939745");
        }
    }

    public StarsSupportBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc8532fd476534434fff057cee014289", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc8532fd476534434fff057cee014289");
        }
    }

    /**
     * Goes through the one-argument constructor, so actorRequest exists, and then stores the idol
     * id. This is the only constructor that gives the requests a non-zero id.
     */
    public StarsSupportBlock(Context context, long j) {
        this(context);
        Object[] objArr = {context, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee077e2418e5b8e6a7a8e9cbb4f87b0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee077e2418e5b8e6a7a8e9cbb4f87b0c");
            return;
        }
        this.idolId = j;
    }

    @Override
    public final void onViewReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed520f7c61327de66f72f586959f3f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed520f7c61327de66f72f586959f3f87");
            return;
        }
        this.fansSugarAccessView = findViewById(R.id.fans_sugar_access);
        this.randomRecyclerView = (AutoRollRecyclerView) findViewById(R.id.random_recyclerview);
        this.contributeView = findViewById(R.id.ll_user_contribute);
        this.contributeUserName = (TextView) findViewById(R.id.tv_contribute_user);
        this.contributeDesc = (TextView) findViewById(R.id.tv_contribute_desc);
        this.rankFansContainer = (IcsLinearLayout) findViewById(R.id.rank_fans_container);
        this.emptyView = findViewById(R.id.ll_empty);
        this.fansSugarAccessView.setOnClickListener(this);
    }

    @Override
    public void bindData(StarsSupportZip starsSupportZip) {
        Object[] objArr = {starsSupportZip};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7197c8c8d0259105c9a74d4cade3f689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7197c8c8d0259105c9a74d4cade3f689");
        } else if (starsSupportZip == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Cleared on every bind so a previous empty state does not linger; bindRankFans may
            // show it again.
            this.emptyView.setVisibility(View.GONE);
            // Must run before bindRankFans, which reads the strip's visibility to decide whether
            // the whole block is empty.
            bindRandomUsers(starsSupportZip.randomUsers);
            // Passes the staged myContribute rather than anything from the zip. A null or
            // nickname-less value hides the contribution row.
            bindContribute(this.myContribute);
            bindRankFans(starsSupportZip.rankUsers);
        }
    }

    public void setMyContribute(MyContribute myContribute2) {
        this.myContribute = myContribute2;
    }

    @Override
    public Observable<? extends StarsSupportZip> createObservable(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "835535ce7e115d2008b7b78116d82f82", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "835535ce7e115d2008b7b78116d82f82");
        }
        CertificationRequest certificationRequest = new CertificationRequest(getContext());
        // Each request falls back to a null list on error. Without that fallback, one failure
        // would end the zip with an error instead of emitting a partial result.
        return Observable.zip(certificationRequest.getRandomSupportUsers(this.idolId, 0, 10).onErrorResumeNext(Observable.just((UserRankList) null)), certificationRequest.getRankSupportUsers(this.idolId, 0, 3).onErrorResumeNext(Observable.just((UserRankList) null)), new Func2<UserRankList, UserRankList, StarsSupportZip>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final StarsSupportZip call(UserRankList userRankList, UserRankList userRankList2) {
                return combine(userRankList, userRankList2);
            }

            // Keeps whichever lists arrived, even if one of them is null. Returns null only when
            // both are null, which bindData treats as "hide the block".
            private StarsSupportZip combine(UserRankList userRankList, UserRankList userRankList2) {
                Object[] objArr = {userRankList, userRankList2};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05486ba5bd35bc782c1aed9bd97b1b6c", 4611686018427387904L)) {
                    return (StarsSupportZip) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05486ba5bd35bc782c1aed9bd97b1b6c");
                } else if (userRankList == null && userRankList2 == null) {
                    return null;
                } else {
                    return new StarsSupportZip(userRankList, userRankList2);
                }
            }
        });
    }

    @Override
    public View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c713bf2110d103889e7ece33c84f8668", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c713bf2110d103889e7ece33c84f8668");
        }
        this.contentView = (LinearLayout) this.inflater.inflate(R.layout.stars_support_block, this, false);
        return this.contentView;
    }

    public final void setPendingUserRank(UserRank userRank) {
        this.pendingUserRank = userRank;
    }

    /**
     * A null response or an empty user list hides the strip. Otherwise the pending user, if any,
     * is inserted into the response's own list, and that list is what the adapter shows.
     */
    private void bindRandomUsers(UserRankList userRankList) {
        Object[] objArr = {userRankList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a59f1f907d75afd213573a1800f1b7bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a59f1f907d75afd213573a1800f1b7bf");
        } else if (userRankList == null || CollectionUtils2.isEmpty(userRankList.userList)) {
            this.randomRecyclerView.setVisibility(View.GONE);
        } else {
            this.randomRecyclerView.setVisibility(View.VISIBLE);
            List<UserRank> list = userRankList.userList;
            UserRank userRank = this.pendingUserRank;
            if (userRank != null) {
                list.add(0, userRank);
                this.pendingUserRank = null;
            }
            // For example, the first non-empty bind sees a null adapter, so firstBind is true and
            // one divider is added. A second bind sees the old adapter, so firstBind is false and
            // no second divider stacks up.
            boolean firstBind = this.adapter == null;
            this.adapter = new PageHolder(getContext(), list);
            // A new horizontal, non-reversed layout manager is set on every bind, alongside the
            // new adapter.
            this.randomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (firstBind) {
                this.randomRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
            }
            this.randomRecyclerView.setAdapter(this.adapter);
            // The adapter is attached anew on each bind that has random users; decoration and
            // listener are attached only on the first.
            if (firstBind) {
                this.randomRecyclerView.addOnItemTouchListener(new TouchInterceptor());
            }
            // Rolling starts again after each successful bind. onDestroy stops it.
            this.randomRecyclerView.start();
        }
    }

    /**
     * Hides the contribution row by binding null. It leaves the random and ranked sections as they
     * were.
     */
    public final void onDataReset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ea46cb2c7e4623bf5dc028293b00a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ea46cb2c7e4623bf5dc028293b00a9a");
            return;
        }
        bindContribute((MyContribute) null);
    }

    /**
     * The row is shown only when there is a non-empty nickname. The description line always states
     * this month's contribute value, and it adds a "still short by" phrase only when
     * contributeValueFallBehind is non-zero.
     */
    public final void bindContribute(MyContribute myContribute2) {
        Object[] objArr = {myContribute2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6547d2b3d1876b6ab2d81c03b86fa4b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6547d2b3d1876b6ab2d81c03b86fa4b2");
        } else if (myContribute2 == null || TextUtils.isEmpty(myContribute2.nickName)) {
            this.contributeView.setVisibility(View.GONE);
        } else {
            this.contributeView.setVisibility(View.VISIBLE);
            this.contributeUserName.setText(myContribute2.nickName);
            // The trailing space is part of format and counts toward the span offsets below.
            String format = String.format("本月贡献%s人气值 ", String.valueOf(myContribute2.contributeValue));
            // A zero gap means nothing is missing, so plain text is set and the method returns
            // early.
            if (myContribute2.contributeValueFallBehind == 0) {
                this.contributeDesc.setText(format);
                return;
            }
            String valueOf = String.valueOf(myContribute2.contributeValueFallBehind);
            SpannableString spannableString = new SpannableString(format + String.format("还差%s人气值上榜", valueOf));
            // The +2 skips the two characters 还差 so only the gap digits are colored. For example,
            // value 120 and gap 35 give a format of length 11 (4 + 3 + 3 + 1), so the span runs
            // from 13 to 15 and covers exactly "35".
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.hex_000019)), format.length() + 2, format.length() + valueOf.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.contributeDesc.setText(spannableString);
        }
    }

    /**
     * Rebuilds the ranked rows from scratch. Missing data hides the container, and the empty view
     * appears only when the random strip is hidden too, so both sections must be empty before the
     * block reports nothing.
     */
    private void bindRankFans(UserRankList userRankList) {
        Object[] objArr = {userRankList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85197afcb7a0baf27c41389999bc8901", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85197afcb7a0baf27c41389999bc8901");
        } else if (userRankList == null || CollectionUtils2.isEmpty(userRankList.userList)) {
            this.rankFansContainer.setVisibility(View.GONE);
            if (this.randomRecyclerView.getVisibility() == View.GONE) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            this.rankFansContainer.setVisibility(View.VISIBLE);
            // Clears the rows from a previous bind so that rebinding does not duplicate them.
            this.rankFansContainer.removeAllViews();
            List<UserRank> list = userRankList.userList;
            // Shows at most ten rows, in the list's order. Row position i is shown as rank i + 1.
            for (int i = 0; i < Math.min(10, list.size()); i++) {
                final UserRank userRank = list.get(i);
                AssistAwardInfo assistAwardInfo = userRank.assistAwardInfo;
                // Inflated with a null parent and then added to the container further down.
                View inflate = this.inflater.inflate(R.layout.star_rank_fans_item, null);
                ((TextView) inflate.findViewById(R.id.tv_rank_position)).setText(String.valueOf(i + 1));
                AvatarView avatarView = (AvatarView) inflate.findViewById(R.id.iv_rank_fans);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_user_level);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_fans_name);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_contribute_value);
                AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
                avatarUser.userId = userRank.userId;
                // The avatar URL is resized to ImageConfig.AVATAR_SIZE before it is handed to the
                // AvatarView.
                avatarUser.avatarUrl = ImageUrlUtils.getResizedUrl(userRank.avatar, ImageConfig.AVATAR_SIZE);
                // Without award info, the avatar gets no award fields and no rank border. The
                // border is only ever applied inside this branch, to rows 0–2 whose award rank is
                // zero or negative.
                if (assistAwardInfo != null) {
                    avatarUser.awardRank = assistAwardInfo.rank;
                    avatarUser.awardAvatar = assistAwardInfo.avatar;
                    // Top three without an award frame get a colored border instead
                    if (assistAwardInfo.rank <= 0 && i <= 2) {
                        avatarView.setBorderColor(ContextCompat.getColor(getContext(), getRankColorRes(i)));
                        avatarView.setBorderWidth(DimensionUtils.dpToPx(2.0f));
                    }
                }
                avatarView.setUser(avatarUser);
                AuthorLevelBinder.bind(imageView, userRank.userLevel);
                textView.setText(userRank.nickName);
                textView2.setText(CountFormatter.formatCount(userRank.contributeValue));
                this.rankFansContainer.addView(inflate);
                // The listener captures this row's final userRank. A click logs an event with the
                // user and idol ids, then opens that user's profile with the original, unresized
                // avatar URL.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc888445ff22246d61109042b54fd944", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc888445ff22246d61109042b54fd944");
                            return;
                        }
                        Analyse.sendEvent("b_k7pv2jbh", new Object[]{"u_id", Long.valueOf(userRank.userId), "idol_id", Long.valueOf(StarsSupportBlock.this.idolId)});
                        StarsSupportBlock.this.getContext().startActivity(UserProfileActivity.newIntent(StarsSupportBlock.this.getContext(), userRank.userId, userRank.avatar, true));
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f50789f82a3c4c737bc6b7479a4ca104", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f50789f82a3c4c737bc6b7479a4ca104");
        } else if (view.getId() == R.id.fans_sugar_access) {
            Analyse.sendEvent("b_49vw8ar7", new Object[]{"idol_id", Long.valueOf(this.idolId)});
            MovieIntents.openUri(this.activity, "https://m.cinema.example/assist/fan/prizeRule");
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d6db76b0a934701f3f9187b008b04a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d6db76b0a934701f3f9187b008b04a1");
            return;
        }
        super.onDestroy();
        AutoRollRecyclerView autoRollRecyclerView = this.randomRecyclerView;
        if (autoRollRecyclerView != null) {
            autoRollRecyclerView.stop();
        }
        ActorRequestManager requestManager = this.actorRequest;
        if (requestManager != null) {
            requestManager.destroy();
        }
    }

    /**
     * Maps row index to a border color resource: 0, 1 and 2 each get a distinct color, and any
     * other index falls back to a separate one. bindRankFans only calls it for indices 0–2.
     */
    private int getRankColorRes(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "450256889325cf9e2720ff37871d7715", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "450256889325cf9e2720ff37871d7715")).intValue();
        } else if (i == 0) {
            return R.color.hex_fad259;
        } else {
            if (i == 1) {
                return R.color.hex_c4d0de;
            }
            if (i != 2) {
                return R.color.hex_00ffffff;
            }
            return R.color.hex_dba964;
        }
    }

    // Consumes every touch so the auto-rolling list cannot be scrolled by hand.
    public final class TouchInterceptor implements RecyclerView.OnItemTouchListener {
        /**
         * This inner class keeps its own redirect hook, separate from the outer class's.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        /**
         * Passes the enclosing block as the checked argument because the inner instance is bound
         * to it.
         */
        public TouchInterceptor() {
            Object[] objArr = {StarsSupportBlock.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdc3299acd7a627ddfc74eca4744e745", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdc3299acd7a627ddfc74eca4744e745");
            }
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
