package com.sankuai.movie.movie;

import android.util.TypedValue;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.MovieFixboardRequest;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.PendingActionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.event.model.CommentAutoClickEvent;
import com.sankuai.movie.event.model.CommentRemoveEvent;
import com.sankuai.movie.event.model.CommentUpdateEvent;
import com.sankuai.movie.share.builder.BoardShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class MovieFixboardParentFragment extends PagedItemListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FixBoard board;
    public int boardId;
    public int boardType;
    public View headerView;
    public BoardShare shareHelper;

    final class ViewHolder {
        public TextView actor;
        public TextView bigYellow;
        public TextView boardNum;
        public TextView boxTip;
        public TextView create;
        public TextView firstYellow;
        public ImageView image;
        public TextView name;
        public ImageView numBg;
        public TextView rank;
        public TextView smallYellow;
        public ActionMovieWishView1 wishView;

        public ViewHolder() {
        }
    }

    private PageCursor<FixBoard> buildRequest(boolean z) {
        if (PatchProxy.isSupport(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PageCursor<FixBoard>) PatchProxy.accessDispatch(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
        }
        MovieFixboardRequest movieFixboardRequest = new MovieFixboardRequest(MovieApplication.getInstance(), this.boardId, this.boardType);
        return new PageCursor<>(movieFixboardRequest, z ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
    }

    class BoardAdapter extends ItemListAdapter<Movie> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BoardAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieFixboardParentFragment.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieFixboardParentFragment.this, context}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "");
            }
            View itemView = MovieFixboardParentFragment.this.getItemView(view, viewGroup);
            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            Movie movie = getItem(i);
            viewHolder.name.setText(movie.getNm());
            viewHolder.actor.setText(movie.getStar());
            viewHolder.create.setText(movie.getPubDesc());
            viewHolder.rank.setTextColor(this.context.getResources().getColor(R.color.hex_222222));
            viewHolder.numBg.setVisibility(View.VISIBLE);
            if (i < 3) {
                viewHolder.numBg.setImageResource(R.drawable.yellow_bevel);
            } else {
                viewHolder.numBg.setImageResource(R.drawable.gray_bevel);
            }
            if (i > 8) {
                viewHolder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            } else {
                viewHolder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }
            viewHolder.boardNum.setText(String.valueOf(i + 1));
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(MovieFixboardParentFragment.this.imageLoader, viewHolder.image, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
            } else {
                viewHolder.image.setImageResource(R.drawable.bg_default_cat_gray);
            }
            viewHolder.boxTip.setVisibility(View.VISIBLE);
            bindItem(viewHolder, movie);
            return itemView;
        }

        public void bindItem(ViewHolder viewHolder, Movie movie) {
        }
    }

    @Override
    public final List convertData(Object obj) {
        return applyBoard((FixBoard)obj);
    }

    @Override
    public final PageCursor createPager(boolean z) {
        return buildRequest(z);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onCreate(bundle);
            if (getArguments() != null) {
                this.boardId = getArguments().getInt("board_id");
                this.boardType = getArguments().getInt("board_type");
            }
            setHasOptionsMenu(false);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (!PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onCreateOptionsMenu(menu, menuInflater);
            menuInflater.inflate(R.menu.share_actions, menu);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean onOptionsItemSelected;
        if (!PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            String str = null;
            switch (menuItem.getItemId()) {
                case R.id.action_share:
                    if (!(this.board == null || this.board.getMovies() == null || this.board.getMovies().size() <= 0)) {
                        str = this.board.getMovies().get(0).getImg();
                        if (this.shareHelper == null) {
                            this.shareHelper = new BoardShare(getActivity(), this.board.getId(), str, this.board.getTitle());
                        }
                        this.shareHelper.show();
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);

                    return true;
                default:
                    onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
                    SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
                    return onOptionsItemSelected;
            }
        }
        onOptionsItemSelected = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "")).booleanValue();
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);

        return onOptionsItemSelected;
    }

    public final int getSpanCount() {
        return 4;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "");
        } else {
            View super2 = super.onCreateView(layoutInflater, viewGroup, bundle);
            ListView listView = (ListView) super2.findViewById(defaultListId());
            this.headerView = layoutInflater.inflate(R.layout.board_header, listView, false);
            listView.addHeaderView(this.headerView);
            return super2;
        }
    }

    @Override
    public final void refresh() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.refresh();
            notifyList();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    private List<Movie> applyBoard(FixBoard fixBoard) {
        if (PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect, false, "");
        }
        bindBoardHeader(fixBoard);
        if (fixBoard != null) {
            if (fixBoard.getShareHidden() == 1) {
                setHasOptionsMenu(false);
            } else {
                setHasOptionsMenu(true);
            }
        }
        this.board = fixBoard;
        clearShareCache();
        return fixBoard.getMovies();
    }

    private void bindBoardHeader(FixBoard fixBoard) {
        if (!PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.headerView.findViewById(R.id.board_name).setVisibility(View.GONE);
            ((TextView) this.headerView.findViewById(R.id.create)).setText(fixBoard.getCreated());
            ((TextView) this.headerView.findViewById(R.id.content)).setText(fixBoard.getContent());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect,false, "");
    }

    public final View getItemView(View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, viewGroup}, this, changeQuickRedirect, false, "");
        } else if (view != null) {
            return view;
        } else {
            ViewHolder viewHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.board_list_item, viewGroup, false);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.actor = (TextView) view.findViewById(R.id.actor);
            viewHolder.create = (TextView) view.findViewById(R.id.create);
            viewHolder.rank = (TextView) view.findViewById(R.id.rank);
            viewHolder.bigYellow = (TextView) view.findViewById(R.id.bigyellow);
            viewHolder.smallYellow = (TextView) view.findViewById(R.id.smallyellow);
            viewHolder.firstYellow = (TextView) view.findViewById(R.id.firstyellow);
            viewHolder.numBg = (ImageView) view.findViewById(R.id.num_bg);
            viewHolder.boardNum = (TextView) view.findViewById(R.id.board_num);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.wishView = (ActionMovieWishView1) view.findViewById(R.id.tv_wish);
            viewHolder.boxTip = (TextView) view.findViewById(R.id.box_tip);
            view.setTag(viewHolder);
            return view;
        }
    }

    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        if (!PatchProxy.isSupport(new Object[]{absListView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onListItemClick(absListView, view, i, j);
            Movie movie = (Movie) getListAdapter().getItem(i);
            if (movie != null) {
                Analyse.sendEvent("", new Object[]{});
                Intent buildIntent = MovieIntents.openMovie(movie.getId(), movie.getNm(), null);
                MovieIntents.startIntentWithCallback(getContext(), buildIntent, null);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{absListView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "");
    }

    private void notifyList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (getListAdapter() != null && getListAdapter().getCount() != 0) {
                ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    public void onEventMainThread(CommentAutoClickEvent commentAutoClickEvent) {
        if (!PatchProxy.isSupport(new Object[]{commentAutoClickEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (!commentAutoClickEvent.isSuccess()) {
                refresh();
                commentAutoClickEvent.markHandled();
            }
            if (commentAutoClickEvent.shouldPost()) {
                eventBus.post(commentAutoClickEvent);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{commentAutoClickEvent}, this, changeQuickRedirect, false, "");
    }

    public void onEventMainThread(CommentUpdateEvent commentUpdateEvent) {
        if (!PatchProxy.isSupport(new Object[]{commentUpdateEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (!commentUpdateEvent.isSuccess()) {
                refresh();
                commentUpdateEvent.markHandled();
            }
            if (commentUpdateEvent.shouldPost()) {
                eventBus.post(commentUpdateEvent);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{commentUpdateEvent}, this, changeQuickRedirect, false, "");
    }

    public void onEventMainThread(CommentRemoveEvent commentRemoveEvent) {
        if (!PatchProxy.isSupport(new Object[]{commentRemoveEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PendingActionUtils.pendingAction = null;
            eventBus.post(commentRemoveEvent);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{commentRemoveEvent}, this, changeQuickRedirect, false, "");
    }

    private void clearShareCache() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (PendingActionUtils.pendingAction != null) {
                PendingActionUtils.performPendingAction();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
