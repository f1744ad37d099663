/*
 * Shows a paged board of actors. onCreate reads a board id and type from the arguments,
 * createPager turns them into a request, and the paging base class loads a FixBoard. convertData
 * is the hand-off point for each loaded board: it fills the header with the board's title,
 * creation text and content, stores the board, decides whether the share menu appears, and returns
 * the celebrities as list rows. The stored board later feeds the share action, and tapping a row
 * opens that actor's celebrity page.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.dao.BoardActor;
import com.meituan.movie.model.datarequest.movie.MovieFixboardRequest;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemWithHeaderFragment;
import com.sankuai.movie.share.builder.BoardShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class MovieActorBoardFragment extends PagedItemWithHeaderFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the arguments in onCreate and used by createPager to build the request; both stay
     * 0 when no arguments were set.
     */
    public int boardId;
    public int boardType;
    /**
     * Last board delivered through convertData; it is null until the first load, and the share
     * action does nothing while it is null.
     */
    public FixBoard board;
    /**
     * Set in onCreateView. Because inflate attaches to the container, this holds the container
     * rather than the inflated header's root, and bindHeader looks up its text views inside it.
     */
    public View headerView;
    /**
     * Created on the first share tap and reused afterwards, so it keeps the id, avatar and title
     * of the board that was current at that tap.
     */
    public BoardShare shareHelper;

    /**
     * Row adapter for BoardActor items; it reuses recycled rows through a ViewHolder kept in the
     * view tag and inflates with the fragment's layoutInflater.
     */
    final class BoardActorAdapter extends ItemListAdapter<BoardActor> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BoardActorAdapter(Context context) {
            super(context);
            // When PatchProxy reports support for a call, the call is forwarded to it. The same
            // guard opens the methods below, and where they return a value the dispatched result
            // replaces the body.
            if (PatchProxy.isSupport(new Object[]{MovieActorBoardFragment.this, context}, this, changeQuickRedirect, false, "30d0c3b8cb3f1556d118f0faf967d1b9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieActorBoardFragment.this, context}, this, changeQuickRedirect, false, "30d0c3b8cb3f1556d118f0faf967d1b9");
            }
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "9ec5b7de57dc030e41af7250d18ea459", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "9ec5b7de57dc030e41af7250d18ea459");
            }
            // A null convertView means a new row, so every child view is inflated and cached once
            // and later binds skip findViewById.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = MovieActorBoardFragment.this.layoutInflater.inflate(R.layout.board_list_item, viewGroup, false);
                viewHolder.nameText = (TextView) view.findViewById(R.id.name);
                viewHolder.actorText = (TextView) view.findViewById(R.id.actor);
                viewHolder.createText = (TextView) view.findViewById(R.id.create);
                viewHolder.rankText = (TextView) view.findViewById(R.id.rank);
                viewHolder.boardNumText = (TextView) view.findViewById(R.id.board_num);
                viewHolder.bigYellowText = (TextView) view.findViewById(R.id.bigyellow);
                viewHolder.smallYellowText = (TextView) view.findViewById(R.id.smallyellow);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
                viewHolder.scoreText = (TextView) view.findViewById(R.id.score_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            BoardActor boardActor = getItem(i);
            viewHolder.nameText.setText(boardActor.getCnm());
            viewHolder.actorText.setText(boardActor.getMovies());
            // The shared row layout's creation field is hidden for actor rows but still takes up
            // its space.
            viewHolder.createText.setVisibility(View.INVISIBLE);
            viewHolder.rankText.setText(boardActor.getPos());
            // posState picks the badge to the right of the rank text: 1 is new, 2 is none, 3 is an
            // up arrow and 4 is a down arrow. Each of these cases sets all four compound drawables
            // at once.
            switch (boardActor.getPosState()) {
                case 1:
                    viewHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.board_new, 0);
                    break;
                case 2:
                    viewHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 3:
                    viewHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_up, 0);
                    break;
                case 4:
                    viewHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_down, 0);
                    break;
            }
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            // The list position, not the actor's pos, drives the big number. Rows 0 to 2 (shown as
            // 1 to 3) are red and the rest grey, and from row 9 on (shown as 10 and up) the text
            // size drops from 21 to 18.
            if (i < 3) {
                viewHolder.scoreText.setTextColor(this.context.getResources().getColor(R.color.hex_dd403b));
            } else {
                viewHolder.scoreText.setTextColor(this.context.getResources().getColor(R.color.hex_cccccc));
            }
            if (i > 8) {
                viewHolder.scoreText.setTextSize(18.0f);
            } else {
                viewHolder.scoreText.setTextSize(21.0f);
            }
            viewHolder.scoreText.setText(String.valueOf(i + 1));
            // A null or empty avatar sets the grey placeholder directly; otherwise the resized URL
            // is loaded with that placeholder in place until it arrives.
            if (!TextUtils.isEmpty(boardActor.getAvatar())) {
                imageLoader.loadWithPlaceHolder(viewHolder.imageView, ImageUrlUtils.getResizedUrl(boardActor.getAvatar()), R.drawable.bg_default_cat_gray);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.bg_default_cat_gray);
            }
            // Counts above 9999 are shown in units of ten thousand with one decimal. For example,
            // 123456 becomes 12.3456; times 10 that is 123.456, which rounds to 123 and divides
            // back to 12.3. That value goes through stripTrailingZeros and is shown with the 万
            // label; counts of 9999 or less print as they are.
            if (boardActor.getPv() > 9999) {
                Float valueOf = Float.valueOf(((float) boardActor.getPv()) / 10000.0f);
                viewHolder.bigYellowText.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(((double) Math.round(valueOf.floatValue() * 10.0f)) / 10.0d)));
                viewHolder.smallYellowText.setText("万人关注");
            } else {
                viewHolder.bigYellowText.setText(String.valueOf(boardActor.getPv()));
                viewHolder.smallYellowText.setText("人关注");
            }
            return view;
        }
    }

    /**
     * Caches a row's child views; getView stores it in the row's tag.
     */
    final class ViewHolder {
        public TextView actorText;
        public TextView boardNumText;
        public TextView bigYellowText;
        public TextView createText;
        public ImageView imageView;
        public TextView nameText;
        public TextView rankText;
        public TextView scoreText;
        public TextView smallYellowText;

        public ViewHolder() {
        }
    }

    /**
     * Factory that packs the board id and type under the keys onCreate reads back. Creating the
     * fragment this way gives createPager its request parameters.
     */
    public static MovieActorBoardFragment newInstance(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, "d9c04d02f32c0aa1bc7ab8a3c819b4b5", 4611686018427387904L)) {
            return (MovieActorBoardFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, "d9c04d02f32c0aa1bc7ab8a3c819b4b5");
        }
        MovieActorBoardFragment movieActorBoardFragment = new MovieActorBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", i);
        bundle.putInt("board_type", i2);
        movieActorBoardFragment.setArguments(bundle);
        return movieActorBoardFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4a11df33df7c1281d43f355eceea9b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4a11df33df7c1281d43f355eceea9b7b");
            return;
        }
        super.onCreate(bundle);
        // Without arguments, both ids stay 0. The menu starts off and is switched on only in
        // setBoard, once a board allows sharing.
        if (getArguments() != null) {
            this.boardId = getArguments().getInt("board_id");
            this.boardType = getArguments().getInt("board_type");
        }
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "00497ad3e2aa38298d9f7ab9274a72c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "00497ad3e2aa38298d9f7ab9274a72c8");
            return;
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        // Adds the share item that onOptionsItemSelected matches by R.id.action_share.
        menuInflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "172eee1a5149e331992e69198f4040d4", 4611686018427387904L)) {
            boolean booleanValue = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "172eee1a5149e331992e69198f4040d4")).booleanValue();
            // Every return path reports the menu item to SensorsDataAutoTrackHelper before
            // returning.
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return booleanValue;
        } else if (menuItem.getItemId() != R.id.action_share) {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return onOptionsItemSelected;
        } else {
            // Sharing needs a loaded board with at least one celebrity, because the first
            // celebrity's avatar is the share image. Otherwise the tap does nothing and still
            // returns true.
            if (!(this.board == null || this.board.getCelebrities() == null || this.board.getCelebrities().size() <= 0)) {
                String avatar = ((BoardActor) this.board.getCelebrities().get(0)).getAvatar();
                if (this.shareHelper == null) {
                    this.shareHelper = new BoardShare(getActivity(), this.board.getId(), avatar, this.board.getTitle());
                }
                this.shareHelper.show();
            }
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "d3f018f03c0fd717bab256bb58990c2c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "d3f018f03c0fd717bab256bb58990c2c");
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The header is inflated into the base layout's container and attached at once; inflate
        // then returns that container, and it is stored as headerView.
        this.headerView = layoutInflater.inflate(R.layout.board_header, (FrameLayout) onCreateView.findViewById(16711686), true);
        return onCreateView;
    }

    @Override
    public final ItemListAdapter<BoardActor> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "468d25b7ef21540b6ec0d50baad2726c", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "468d25b7ef21540b6ec0d50baad2726c");
        }
        return new BoardActorAdapter(getActivity());
    }

    /**
     * Called from convertData for each loaded board. It binds the header first, then turns the
     * menu off when shareHidden is 1 and on for any other value, stores the board for sharing, and
     * returns its celebrities as the rows.
     */
    private List<BoardActor> setBoard(FixBoard fixBoard) {
        if (PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect, false, "4a8d70c3cd2dcb8dccdacf3c6d3c37f1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect, false, "4a8d70c3cd2dcb8dccdacf3c6d3c37f1");
        }
        bindHeader(fixBoard);
        if (fixBoard != null) {
            if (fixBoard.getShareHidden() == 1) {
                setHasOptionsMenu(false);
            } else {
                setHasOptionsMenu(true);
            }
        }
        this.board = fixBoard;
        return fixBoard.getCelebrities();
    }

    /**
     * Copies the title, creation text and content into the header; onCreateView must already have
     * set headerView.
     */
    private void bindHeader(FixBoard fixBoard) {
        if (PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect, false, "509ea2e92736d3e0ee4673d2248f366e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect, false, "509ea2e92736d3e0ee4673d2248f366e");
            return;
        }
        ((TextView) this.headerView.findViewById(R.id.board_name)).setText(fixBoard.getTitle());
        ((TextView) this.headerView.findViewById(R.id.create)).setText(fixBoard.getCreated());
        ((TextView) this.headerView.findViewById(R.id.content)).setText(fixBoard.getContent());
    }

    @Override
    public final PageCursor<FixBoard> createPager(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "562d2b77785f674ba54edd1c86735861", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "562d2b77785f674ba54edd1c86735861");
        }
        // Passing true forces Request.Origin.NET, while false leaves the origin as UNSPECIFIED.
        // The request carries boardId and boardType, so onCreate must have read the arguments
        // first; 10 is the cursor's last argument.
        return new PageCursor<>(new MovieFixboardRequest(MovieApplication.getInstance(), this.boardId, this.boardType), z ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
    }

    @Override
    public final List convertData(Object obj) {
        // The loaded object is cast to FixBoard, so the pager must deliver that type.
        return setBoard((FixBoard) obj);
    }

    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{absListView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "8859fb6e52f8de3e6e8f40a8b6be6b04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "8859fb6e52f8de3e6e8f40a8b6be6b04");
            return;
        }
        super.onListItemClick(absListView, view, i, j);
        // The row item is taken from the list adapter at position i. A null item opens nothing;
        // otherwise the celebrity page opens with the item's getId and getCnm values and no
        // callback.
        BoardActor boardActor = (BoardActor) getListAdapter().getItem(i);
        if (boardActor != null) {
            MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openCelebrityMrn(boardActor.getId(), boardActor.getCnm()), null);
        }
    }
}
