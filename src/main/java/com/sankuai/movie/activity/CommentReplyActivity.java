/*
 * Shows the replies to one comment: onCreate reads the serialized comment and movie extras and
 * passes their ids and the movie name to a CommentReplyFragment as arguments. The back key, the
 * refresh menu item and the Refreshable refresh() all act on that fragment, through its exit() and
 * the static refreshReplies().
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.sankuai.movie.R;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.movie.movie.moviedetail.CommentReplyFragment;
import com.sankuai.movie.refresh.Refreshable;

/**
 * 我的点评点评回复
 */
public class CommentReplyActivity extends BaseFragmentActivity implements
		Refreshable {
	private CommentReplyFragment replyFragment;

	private MYMovieComment comment;
	private Movie movie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_empty);
		Intent intent = getIntent();
		comment = (MYMovieComment) intent.getSerializableExtra("comment");
		movie = (Movie) intent.getSerializableExtra("movie");
		replyFragment = new CommentReplyFragment();
		Bundle args = new Bundle();
		// Missing extras become 0 ids and a null movie name, and the fragment receives them
		// unchanged.
		args.putLong("movieId", movie != null ? movie.getId() : 0);
		args.putLong("commentID", comment != null ? comment.id : 0);
		args.putString("moviename", movie != null ? movie.getNm() : null);
		replyFragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
				replyFragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuItem item = menu.add(Menu.NONE, 0,
				Menu.NONE, R.string.menu_refresh);
		item.setIcon(R.drawable.ic_menu_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back is consumed here and handed to the fragment's exit(); the activity itself does
			// not call finish on this path.
			replyFragment.exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Same call as refresh(), so the menu item and outside callers refresh the replies the
			// same way.
			CommentReplyFragment.refreshReplies(replyFragment);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void refresh() {
		CommentReplyFragment.refreshReplies(replyFragment);
	}
}
