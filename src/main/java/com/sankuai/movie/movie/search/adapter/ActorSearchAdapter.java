/*
 * Binds actor search results into RecyclerView rows, highlighting the search keywords in each
 * actor's Chinese name and in the English name or alias. Keywords come from a space-separated
 * string, either the title constructor argument or the String overload of bindView, and are stored
 * in the shared keywords list that later binds read. bindDataItem fetches the item and delegates
 * to the list-based bindView, which fills every row view and wires two throttled click streams. A
 * click on the follow area reports isWatch true, a click on the whole row reports false, and
 * changeCurrentActorStatus asks for a single row to be redrawn after its follow state changes.
 */
package com.sankuai.movie.movie.search.adapter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.common.views.MovieTitleTextView;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Supplies the data-item view and binding for HeaderFooterAdapter; header and footer handling
 * comes from the base class.
 */
public class ActorSearchAdapter extends HeaderFooterAdapter<ActorInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded once per adapter from the application context, so the adapter does not hold the
     * loader against an activity context.
     */
    public ImageLoader imageLoader;
    /**
     * Cleaned keyword tokens shared by every bind; replacing them through either constructor or
     * the String bindView changes the highlighting of every row bound after that.
     */
    public List<String> keywords;
    /**
     * Called with the follow-area view before the ActorWatchListener when the follow area is
     * clicked; only the first constructor sets it, so it is null when the title constructor is
     * used.
     */
    public View.OnClickListener onClickListener;

    /**
     * isWatch is true for a click on the follow area and false for a click anywhere else on the
     * row.
     */
    public interface ActorWatchListener {
        void clickActorInfoWatch(ActorInfo actorInfo, int index, boolean isWatch);
    }

    /**
     * May stay null; both click handlers check for null before calling it.
     */
    public ActorWatchListener clickListener;

    public ActorSearchAdapter(Context mContext, View.OnClickListener onClickListener) {
        super(mContext);
        // When PatchProxy.isSupport returns true, the call is forwarded to accessDispatch and the
        // rest of the body is skipped; every method here follows this pattern.
        if (PatchProxy.isSupport(new Object[]{mContext, onClickListener}, this, changeQuickRedirect, false, "1d53e616fa1ffee0dcfe7730fbcf50bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mContext, onClickListener}, this, changeQuickRedirect, false, "1d53e616fa1ffee0dcfe7730fbcf50bf");
            return;
        }
        // Starts empty, so rows render without highlighting until keywords are set.
        this.keywords = new ArrayList();
        this.imageLoader = ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class);
        this.onClickListener = onClickListener;
    }

    /**
     * Builds the keyword list from the title but sets no onClickListener.
     */
    public ActorSearchAdapter(Context mContext, String title) {
        super(mContext);
        if (PatchProxy.isSupport(new Object[]{mContext, title}, this, changeQuickRedirect, false, "27c9f11f98a000b03a3221d5148733d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mContext, title}, this, changeQuickRedirect, false, "27c9f11f98a000b03a3221d5148733d8");
            return;
        }
        this.keywords = new ArrayList();
        this.imageLoader = ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class);
        if (!TextUtils.isEmpty(title)) {
            this.keywords.clear();
            // Example: title " Tom Hanks " trims to "Tom Hanks" and splits into ["Tom", "Hanks"],
            // and each token then has its punctuation removed; a double space between words
            // produces an empty token.
            for (String key : title.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(key));
            }
        }
    }

    /**
     * Read on each bind, so it affects rows bound after the call, not rows already on screen.
     */
    public void setClickListener(ActorWatchListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "ea83c4a8be73ff6c6d1284814d4c6496", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "ea83c4a8be73ff6c6d1284814d4c6496");
        }
        // attachToRoot is false so that the RecyclerView can attach the row itself.
        return this.mInflater.inflate(R.layout.search_actor_list_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "f66f6bc444ab94944dd12dd398dcd90f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "f66f6bc444ab94944dd12dd398dcd90f");
            return;
        }
        // A null item leaves the recycled view unchanged.
        ActorInfo item = getItem(position);
        if (item == null) {
            return;
        }
        // Passes the shared keyword list and listener, so the List overload is the one that does
        // the binding.
        bindView(position, item, viewHolder.getItemView(), this.keywords, this.clickListener);
    }

    /**
     * Overwrites the shared keyword list only when keyword is non-empty; an empty or null keyword
     * keeps the previous list and binds with it.
     */
    public void bindView(int position, ActorInfo actorInfo, View v, String keyword, ActorWatchListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), actorInfo, v, keyword, listener}, this, changeQuickRedirect, false, "9e8b5dc90b0297e9b8c731e649dedf99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), actorInfo, v, keyword, listener}, this, changeQuickRedirect, false, "9e8b5dc90b0297e9b8c731e649dedf99");
            return;
        }
        if (!TextUtils.isEmpty(keyword)) {
            this.keywords.clear();
            for (String key : keyword.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(key));
            }
        }
        bindView(position, actorInfo, v, this.keywords, listener);
    }

    /**
     * Every branch below sets text or visibility on its view, so a recycled row never keeps values
     * from the actor it showed before.
     */
    public void bindView(final int position, final ActorInfo actorInfo, View v, List<String> keyword,  ActorWatchListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), actorInfo, v, keyword, listener}, this, changeQuickRedirect, false, "a5acde3ee3c79dbcd1e55ae1f6da925c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), actorInfo, v, keyword, listener}, this, changeQuickRedirect, false, "a5acde3ee3c79dbcd1e55ae1f6da925c");
            return;
        }
        MovieRoundRectFImageView imageView = v.findViewById(R.id.image);
        MovieTitleTextView mTvName = v.findViewById(R.id.title);
        TextView mTxtStressCount = v.findViewById(R.id.stress);
        TextView mTxtStressGoal = v.findViewById(R.id.stress_goal);
        TextView mTxtEnglishName = v.findViewById(R.id.type);
        TextView aliasNameView = v.findViewById(R.id.alias_name);
        TextView mTxtDate = v.findViewById(R.id.time);
        TextView titlesView = v.findViewById(R.id.tv_titles);
        TextView tvActorFollowState = v.findViewById(R.id.actor_follow_state);
        View actorStateContent = v.findViewById(R.id.actor_follow_content);
        // A non-empty avatar is loaded at a resized URL, with one drawable shown while loading and
        // another on failure; an empty avatar shows a fixed empty-avatar image instead.
        if (!TextUtils.isEmpty(actorInfo.getAvatar())) {
            com.sankuai.common.image.ImageHelper.loadWithPlaceholder(this.imageLoader, imageView, ImageUrlUtils.getResizedUrl(actorInfo.getAvatar()), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            imageView.setImageResource(R.drawable.movie_avatar_empty);
        }
        // Highlighting is skipped when either the name or the keyword list is empty.
        if (TextUtils.isEmpty(actorInfo.getCnm()) || com.drarevel.utils.CollectionUtils2.isEmpty(keyword)) {
            mTvName.setText(actorInfo.getCnm());
        } else {
            mTvName.setText(TextFormatUtils.highlightKeywords(actorInfo.getCnm(), keyword));
        }
        // An empty representative value clears the text but keeps the view, while empty titles
        // hide their view with GONE.
        if (TextUtils.isEmpty(actorInfo.getRepresentative())) {
            mTxtDate.setText("");
        } else {
            mTxtDate.setText(this.mContext.getResources().getString(R.string.movie_search_presentative, actorInfo.getRepresentative()));
        }
        if (TextUtils.isEmpty(actorInfo.getTitles())) {
            titlesView.setVisibility(View.GONE);
        } else {
            titlesView.setText(actorInfo.getTitles());
            titlesView.setVisibility(View.VISIBLE);
        }
        // When MovieUtils.isShowWishNumOver50 rejects the follow count, both count texts are
        // blanked instead of hidden.
        if (MovieUtils.isShowWishNumOver50(actorInfo.getFollowCount())) {
            mTxtStressCount.setText(String.valueOf(actorInfo.getFollowCount()));
            mTxtStressGoal.setText(R.string.text_follow_people);
        } else {
            mTxtStressCount.setText("");
            mTxtStressGoal.setText("");
        }
        // At most one of the English name and alias lines is visible: an English name containing a
        // keyword wins, then an alias containing a keyword, else the plain English name if
        // present; the alias is shown only on a keyword match.
        if (!TextUtils.isEmpty(actorInfo.getEnm()) && !com.drarevel.utils.CollectionUtils2.isEmpty(keyword) && TextFormatUtils.containsKeyword(actorInfo.getEnm(), keyword)) {
            mTxtEnglishName.setText(TextFormatUtils.highlightKeywords(actorInfo.getEnm(), keyword));
            aliasNameView.setVisibility(View.GONE);
            mTxtEnglishName.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(actorInfo.getAliasName()) && !com.drarevel.utils.CollectionUtils2.isEmpty(keyword) && TextFormatUtils.containsKeyword(actorInfo.getAliasName(), keyword)) {
            // Highlighting starts after the 3-character alias prefix
            aliasNameView.setText(TextFormatUtils.highlightFrom("别名：" + actorInfo.getAliasName(), 3, keyword));
            mTxtEnglishName.setVisibility(View.GONE);
            aliasNameView.setVisibility(View.VISIBLE);
        } else {
            // No keyword matched, so the English name is shown without highlighting and the alias
            // stays hidden.
            if (!TextUtils.isEmpty(actorInfo.getEnm())) {
                mTxtEnglishName.setText(actorInfo.getEnm());
                mTxtEnglishName.setVisibility(View.VISIBLE);
            } else {
                mTxtEnglishName.setVisibility(View.GONE);
            }
            aliasNameView.setVisibility(View.GONE);
        }
        // A follow state of 0 shows the community_attention label; any other value shows
        // community_attention_already.
        if (actorInfo.getFollowState() == 0) {
            tvActorFollowState.setText(R.string.community_attention);
        } else {
            tvActorFollowState.setText(R.string.community_attention_already);
        }
        // The actor is stored as the default tag and the position under the actor_follow_content
        // key, so onClickListener can read both from the view it receives.
        actorStateContent.setTag(actorInfo);
        actorStateContent.setTag(R.id.actor_follow_content, position);
        // Clicks are throttled to one per 500 ms
        RxView.clicks(actorStateContent).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                clickEvent -> {
                    if (PatchProxy.isSupport(new Object[]{actorStateContent, listener, actorInfo, new Integer(position), clickEvent}, this, changeQuickRedirect, false, "25f1f225cb2be48e68ba2d68ad48faeb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{actorStateContent, listener, actorInfo, new Integer(position), clickEvent}, this, changeQuickRedirect, false, "25f1f225cb2be48e68ba2d68ad48faeb");
                        return;
                    }
                    // onClickListener runs before the watch listener, with the tagged follow-area
                    // view.
                    if (ActorSearchAdapter.this.onClickListener != null) {
                        ActorSearchAdapter.this.onClickListener.onClick(actorStateContent);
                    }
                    if (listener != null) {
                        listener.clickActorInfoWatch(actorInfo, position, true);
                    }
                },
                new rx.functions.Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable th) {
                    }
                });

        // The whole row gets its own throttled stream and reports isWatch false; the follow-area
        // stream above reports true.
        RxView.clicks(v).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                clickEvent -> {
                    if (PatchProxy.isSupport(new Object[]{listener, actorInfo, new Integer(position), clickEvent}, null, changeQuickRedirect, true, "83e07be961e91ca8eff0ac127f79202e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{listener, actorInfo, new Integer(position), clickEvent}, null, changeQuickRedirect, true, "83e07be961e91ca8eff0ac127f79202e");
                        return;
                    }
                    if (listener != null) {
                        listener.clickActorInfoWatch(actorInfo, position, false);
                    }
                },
                new rx.functions.Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable th) {
                    }
                });
    }

    /**
     * Passes the actor as the change payload, so a payload-aware bind can refresh part of the row;
     * position is passed as given, without adjusting for headers.
     */
    public void changeCurrentActorStatus(ActorInfo actorInfo, int position) {
        if (PatchProxy.isSupport(new Object[]{actorInfo, new Integer(position)}, this, changeQuickRedirect, false, "a55b44eda7a175febcc4691e3af3d554", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo, new Integer(position)}, this, changeQuickRedirect, false, "a55b44eda7a175febcc4691e3af3d554");
        } else {
            notifyItemChanged(position, actorInfo);
        }
    }
}
