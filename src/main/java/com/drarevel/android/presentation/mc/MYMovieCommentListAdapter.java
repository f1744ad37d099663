/*
 * Turns a list of Comment items, mixed with section title rows and an empty-state row, into
 * RecyclerView rows, and also supplies sticky section headers. setData walks the list once. For
 * each position it records how many titles come at or before it and which click category its
 * section belongs to. bindDataItem later reads those two arrays to give each comment an index
 * within its section and a click type. Comment rows are drawn by ShortCommentHolder, whose models
 * are cached per Comment until the next setData, and whose user actions are either logged for
 * analytics or forwarded to an optional ClickItemListener.
 */
package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.SectionHeaderProvider;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mc.impl.CommentItemListener;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MYMovieCommentListAdapter extends HeaderFooterAdapter<Comment> implements SectionHeaderProvider {
    /**
     * Values of Comment.typeId that pick the row type; any typeId other than TITLE_ID or EMPTY_ID
     * is drawn as a normal comment row.
     */
    public static final int TITLE_ID = -1;
    public static final int EMPTY_ID = -2;
    public static final int NORMAL_ID = -3;
    /**
     * Click categories stored per position in clickTypes; each one is chosen by matching a title
     * row's content against the TITLE_* texts below.
     */
    public static final String CLICK_ALL = "all";
    public static final String CLICK_HOT = "hot";
    public static final String CLICK_MINE = "my";
    public static final String TITLE_ALL = "最新";
    public static final String TITLE_HOT = "最热";
    public static final String TITLE_MINE = "我的短评";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mCurrentTagName;
    public CommentItemListener commentListener;
    /**
     * Cache of view models keyed by Comment, so a comment that is rebound reuses and updates the
     * same model; setData clears it.
     */
    public Map<Comment, ShortCommentHolder.ShortCommentModel> models;
    public String mCid;
    public Context mContext;
    public long id;
    public MediumRouter mRouter;
    public MYMovieCommentListNewAdapter.ClickItemListener clickItemListener;
    public ApproveTransformerProvider lifecycleProvider;
    public int shareCardType;
    /**
     * For each data position, the number of TITLE_ID rows at or before it; bindDataItem subtracts
     * it from the position to get an index within the section.
     */
    public int[] indexOffset;
    /**
     * For each data position, the click category of the section it falls in; this is an empty
     * string before the first recognised title.
     */
    public String[] clickTypes;
    /**
     * Sets up the cache, the router and one listener that is shared by every ShortCommentHolder
     * this adapter creates.
     */
    public MYMovieCommentListAdapter(final Context context, ApproveTransformerProvider lifecycleProvider, long id) {
        super(context);
        // When PatchProxy reports that it supports this call, the call is sent through
        // accessDispatch and the body below is skipped; every method here opens with the same
        // guard.
        if (PatchProxy.isSupport(new Object[]{context, lifecycleProvider, new Long(id)}, this, changeQuickRedirect, false, "da58edecbc33868269dce9aeccf642a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, lifecycleProvider, new Long(id)}, this, changeQuickRedirect, false, "da58edecbc33868269dce9aeccf642a1");
            return;
        }
        this.models = new HashMap<>();
        this.mCid = "";
        this.mContext = context;
        this.id = id;
        mRouter = ServiceLoaderFacade.load(mContext, MediumRouter.class);
        // Each override first runs the base CommentItemListener behaviour, then adds logging or
        // forwarding.
        commentListener = new CommentItemListener(mContext) {
            @Override
            public final void onMovieView(long id) {
                if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "0b113bb20e2323256921c53e6f63fd0a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "0b113bb20e2323256921c53e6f63fd0a");
                    return;
                }
                super.onMovieView(id);
                Map<String, Object> map = new HashMap<>();
                map.put("movie_id", id);
                // Casting context to MovieCompatActivity means the adapter must be built with such
                // an activity, or a ClassCastException is thrown here when a movie view fires.
                ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(((MovieCompatActivity) context).getPageName())
                        .setPageId("b_movie_1zez27fm_mv")
                        .setEventName("view")
                        .setParams(map)
                        .build());
            }

            @Override
            public final void onUrlClick(View v, String info, long userId) {
                if (PatchProxy.isSupport(new Object[]{v, info, new Long(userId)}, this, changeQuickRedirect, false, "a583a7f68fe6b0c4bb59580bc014eb18", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, info, new Long(userId)}, this, changeQuickRedirect, false, "a583a7f68fe6b0c4bb59580bc014eb18");
                    return;
                }
                super.onUrlClick(v, info, userId);
                HashMap<String, Object> val = new HashMap<>();
                val.put("movie_id", userId);
                IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MYMovieCommentListAdapter.this.mContext, IAnalyseClient.class);
                iAnalyseClient.logMge("b_movie_1zez27fm_mc", val);
            }

            @Override
            public final void onCommentClick(View v, ShortCommentHolder.ShortCommentModel model) {
                if (PatchProxy.isSupport(new Object[]{v, model}, this, changeQuickRedirect, false, "b260a8006b2e5271654a7065614cf1d8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, model}, this, changeQuickRedirect, false, "b260a8006b2e5271654a7065614cf1d8");
                    return;
                }
                super.onCommentClick(v, model);
                // The comment, content, reply and more clicks all end up in the same onItemClick
                // call when a ClickItemListener is set, and they do nothing extra when it is null.
                if (MYMovieCommentListAdapter.this.clickItemListener != null) {
                    MYMovieCommentListAdapter.this.clickItemListener.onItemClick(model);
                }
            }

            @Override
            public final void onContentClick(View v, ShortCommentHolder.ShortCommentModel model) {
                if (PatchProxy.isSupport(new Object[]{v, model}, this, changeQuickRedirect, false, "c1826f6dd25dd1a669c5ac44abd515aa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, model}, this, changeQuickRedirect, false, "c1826f6dd25dd1a669c5ac44abd515aa");
                    return;
                }
                super.onContentClick(v, model);
                if (MYMovieCommentListAdapter.this.clickItemListener != null) {
                    MYMovieCommentListAdapter.this.clickItemListener.onItemClick(model);
                }
            }

            @Override
            public final void onReplyClick(View v, ShortCommentHolder.ShortCommentModel model) {
                if (PatchProxy.isSupport(new Object[]{v, model}, this, changeQuickRedirect, false, "83b8bb13a5a364a42d00e267032b3bfc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, model}, this, changeQuickRedirect, false, "83b8bb13a5a364a42d00e267032b3bfc");
                    return;
                }
                super.onReplyClick(v, model);
                if (MYMovieCommentListAdapter.this.clickItemListener != null) {
                    MYMovieCommentListAdapter.this.clickItemListener.onItemClick(model);
                }
            }

            @Override
            public final void onMoreClick(View v, ShortCommentHolder.ShortCommentModel model) {
                if (PatchProxy.isSupport(new Object[]{v, model}, this, changeQuickRedirect, false, "c9d5c6c88c62d27191384ad7756aff54", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, model}, this, changeQuickRedirect, false, "c9d5c6c88c62d27191384ad7756aff54");
                    return;
                }
                super.onMoreClick(v, model);
                if (MYMovieCommentListAdapter.this.clickItemListener != null) {
                    MYMovieCommentListAdapter.this.clickItemListener.onItemClick(model);
                }
            }
        };
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Stores the tab name and pushes it into the shared listener, so that every existing and
     * future row holder reports it.
     */
    public void setCurrentTagName(String currentTagName) {
        if (PatchProxy.isSupport(new Object[]{currentTagName}, this, changeQuickRedirect, false, "2d784d3692d1ab265c9c4436e69fb23d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentTagName}, this, changeQuickRedirect, false, "2d784d3692d1ab265c9c4436e69fb23d");
            return;
        }
        mCurrentTagName = currentTagName;

        if (commentListener != null) {
            commentListener.setTabName(mCurrentTagName);
        }
    }

    /**
     * Stores the cid for bindDataItem to copy into each model and also passes it to the listener
     * as its page id; rows that are already bound keep the old cid until they are rebound.
     */
    public void setCid(String cid) {
        if (PatchProxy.isSupport(new Object[]{cid}, this, changeQuickRedirect, false, "5321c48cdcf67d360ad4ef67b5cbbec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cid}, this, changeQuickRedirect, false, "5321c48cdcf67d360ad4ef67b5cbbec6");
            return;
        }
        mCid = cid;

        if (commentListener != null) {
            commentListener.setPageId(mCid);
        }
    }

    /**
     * Optional receiver for row clicks; it may be left null.
     */
    public void setClickItemListener(MYMovieCommentListNewAdapter.ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @Override
    public int getDataViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "2cdaa8207dcf219210c6b09906c8e8bd", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "2cdaa8207dcf219210c6b09906c8e8bd");
        }
        // getItem is called with a data position, so the row type comes straight from the
        // comment's typeId.
        Comment comment = getItem(position);
        return comment.typeId;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "f241e44e3e5a47b7236725f0721adac0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "f241e44e3e5a47b7236725f0721adac0");
        }
        View view;
        // Title rows are inflated from a layout, the empty-state row is a TextView built in code,
        // and everything else becomes a ShortCommentHolder view.
        switch (viewType) {
            case TITLE_ID:
                view = mInflater.inflate(R.layout.drarevel_mc_short_comment_list_title, parent, false);
                break;
            case EMPTY_ID:
                TextView textView = new TextView(mContext);
                view = textView;
                textView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, DimensionUtils.dpToPx(15.0F), 0, DimensionUtils.dpToPx(15.0F));
                textView.setTextSize(13);
                // The fixed message says there are no latest short comments and points the user to
                // the button at the bottom for more.
                textView.setText("暂无最新短评，点击下方底部按钮查看更多短评");
                textView.setBackgroundColor(Color.WHITE);
                break;
            case NORMAL_ID:
            // An unknown typeId falls through to the comment row, so any unrecognised type is
            // still drawn as a comment.
            default:
                ShortCommentHolder holder = new ShortCommentHolder(parent.getContext(), lifecycleProvider);
                holder.setListener(commentListener);
                view = holder.inflate2(mContext, parent, false);
                // The holder is kept as the view's tag, and bindDataItem gets it back through
                // getTag instead of creating a new one.
                view.setTag(holder);
                break;
        }
        return view;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "0a67643a39872166107a05740d9c1ea3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "0a67643a39872166107a05740d9c1ea3");
            return;
        }
        Comment comment = getItem(position);
        // Title rows only show their content text, and empty rows are static, so neither of them
        // needs a model.
        if (getDataViewType(position) == TITLE_ID) {
            ((TextView) holder.getView(R.id.list_total_size)).setText(comment.content);
            return;
        } else if (getDataViewType(position) == EMPTY_ID) {
            return;
        }
        // The instanceof check skips binding when the view was not built with a ShortCommentHolder
        // tag.
        Object tag = holder.getItemView().getTag();
        if (tag instanceof ShortCommentHolder) {
            ShortCommentHolder.ShortCommentModel model = getShortCommentModel(comment);
            // Example: for titles and comments in the order [title "最热", c, c, title "最新", c],
            // indexOffset is [1,1,1,2,2], so positions 1, 2 and 4 get indexes 0, 1 and 2. The
            // length check falls back to an offset of 0 when the position lies outside the
            // recorded array.
            model.index = position - (indexOffset != null && position < indexOffset.length ? indexOffset[position] : 0);
            model.inList = true;
            model.source = 7;
            model.showFollow = true;
            model.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTT1ORT2;
            // The current cid is copied on every bind, so a later setCid reaches a row the next
            // time it is bound.
            model.cid = mCid;
            // Positions outside the recorded array get a null click type rather than a value left
            // over from an earlier bind of the cached model.
            if (clickTypes != null && position < clickTypes.length) {
                model.clickType = clickTypes[position];
            } else {
                model.clickType = null;
            }
            ((ShortCommentHolder) tag).setData(model.toCommentInfo());
        }
    }

    @Override
    public void setData(List<Comment> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "996f936106606ba8bd11771cf6e6f9f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "996f936106606ba8bd11771cf6e6f9f7");
            return;
        }
        // The cache is cleared on every call, even when data is empty, so models built for an
        // older list are never reused.
        models.clear();
        // The arrays are rebuilt only for a non-empty list; when data is null or empty, the
        // earlier arrays are left as they are.
        if (!CollectionUtils2.isEmpty(data)) {//记录每一项之前的标题数和所属的分类
            indexOffset = new int[data.size()];
            clickTypes = new String[data.size()];
            int offset = 0;
            String cType = "";
            for (int i = 0; i < data.size(); i++) {
                Comment comment = data.get(i);
                // Only TITLE_ID rows raise the offset and change the category; empty and comment
                // rows take over the current values from the row before them.
                if (comment.typeId == TITLE_ID) {
                    offset++;
                    // These literals are the same texts as TITLE_HOT, TITLE_ALL and TITLE_MINE; a
                    // title with any other content resets the category to an empty string for the
                    // rows that follow it.
                    if ("最新".equals(comment.content)) {
                        cType = CLICK_ALL;
                    } else if ("最热".equals(comment.content)) {
                        cType = CLICK_HOT;
                    } else if ("我的短评".equals(comment.content)) {
                        cType = CLICK_MINE;
                    } else {
                        cType = "";
                    }
                }
                // A title row records its own section's category and an offset that already counts
                // itself.
                clickTypes[i] = cType;
                indexOffset[i] = offset;
            }
        }
        // The arrays and the cleared cache are prepared before the list is handed to the base
        // adapter.
        super.setData(data);
    }

    /**
     * Returns the cached model for the comment, or builds one, stores it and returns it. Its movie
     * style depends on shareCardType: 6 gives style 1, 1 gives style 0, and any other value leaves
     * a new Movie's default style unchanged.
     */
    private ShortCommentHolder.ShortCommentModel getShortCommentModel(Comment item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "8564ddea00e834a1412c2751c45c2141", 4611686018427387904L)) {
            return (ShortCommentHolder.ShortCommentModel) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "8564ddea00e834a1412c2751c45c2141");
        }
        ShortCommentHolder.ShortCommentModel model = models.get(item);
        if (model == null) {
            model = new ShortCommentHolder.ShortCommentModel();
            Movie movie = new Movie();
            // shareCardType is read only when a model is first built, so changing it later does
            // not affect models that are already cached.
            if (this.shareCardType == 6) {
                movie.setMovieStyle(1);
            } else if (this.shareCardType == 1) {
                movie.setMovieStyle(0);
            }
            model.movie = movie;
            model.comment = item;
            models.put(item, model);
        }
        return model;
    }

    @Override
    public boolean isSectionHeader(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "772266994cde6872f823a4125fbdb253", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "772266994cde6872f823a4125fbdb253");
        }
        // The isDataItem check comes first so that header and footer positions of the base adapter
        // are never looked up as comments.
        return isDataItem(position) && getItemFromViewIndex(position).typeId == TITLE_ID;
    }

    /**
     * Walks backwards from the position to the nearest title row and returns its view position. It
     * returns -1 when no title comes before the position.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8fbfa2957b90d86ee18b009778b71bf7", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8fbfa2957b90d86ee18b009778b71bf7");
        }
        // Example: with a title at view position 3 and comments at 4 and 5, asking for 5 checks 5
        // and 4, then returns 3.
        while (position >= 0) {
            if (isSectionHeader(position)) {
                return position;
            }
            position--;
        }
        return -1;
    }

    @Override
    public View getSectionHeaderView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "95f37e4a78db1a28f3d48de52c1e6754", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "95f37e4a78db1a28f3d48de52c1e6754");
        }
        // A non-null convertView is reused, and only its text is replaced.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drarevel_mc_short_comment_list_title_with_shadow, parent, false);
        }
        // position must point at a title row, because its content is shown as the header text.
        Comment comment = getItemFromViewIndex(position);
        ((TextView) convertView.findViewById(R.id.list_total_size)).setText(comment.content);
        return convertView;
    }

    @Override
    public int getSectionHeaderViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2c49f55bd72da8f96b333c25d7018c97", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2c49f55bd72da8f96b333c25d7018c97");
        }
        // The section's header position is used as the view type, so each section has its own
        // header type, and positions before the first title get -1.
        return getSectionForPosition(position);
    }

    /**
     * Same count as getItemCount, including any rows the base adapter adds around the data.
     */
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50c2046144f401981c6e2b06515263e5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50c2046144f401981c6e2b06515263e5");
        }
        return getItemCount();
    }

    /**
     * Affects only models built after this call, because getShortCommentModel reads the value when
     * it creates a model.
     */
    public void setShareCardType(int shareCardType) {
        this.shareCardType = shareCardType;
    }
}
