/*
 * Shows the detail page of a single forum post by hosting a TopicDetailFragment in an empty
 * layout. onCreate copies the post id and flags from the launching intent's data URI into the
 * fragment's arguments, and keeps the post id so onResume and onPause can open and close an
 * analytics page session for it. The static builders create VIEW intents whose URIs carry the same
 * parameter names that onCreate reads back. showRemovedTopic swaps the detail fragment for a
 * removed-topic notice in the same container, and activity results are forwarded to the detail
 * fragment. Every method first asks PatchProxy whether to hand the whole call to a replacement and
 * return early.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.google.inject.Inject;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PageSessionAnalyser;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.citylist.CityController;

/**
 * The Class TopicDetailActivity.
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * Patch hook shared by every method here: each passes it to PatchProxy.isSupport, and when
     * that reports a replacement, accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The topic detail fragment. */
    private TopicDetailFragment topicDetailFragment;

    /** The city controller. */
    private CityController cityController = CityController.getInstance(MovieApplication.getInstance());

    /**
     * Filled by Guice injection and used in onResume and onPause, so it must be set before the
     * activity resumes.
     */
    @Inject
    PageSessionAnalyser pageSessionAnalyse;

    /**
     * Stays 0 when the intent has no data URI, so the page session is then started with post id 0.
     */
    private long postId = 0L;


    /* (non-Javadoc)
     * @see com.sankuai.movie.base.BaseActivity#onCreate(android.os.Bundle)
    */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25698, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25698, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("");
        setContentView(R.layout.activity_empty);
        // Created before the URI check, so the fragment is always committed, but without arguments
        // when there is no data URI.
        topicDetailFragment = new TopicDetailFragment();
        if (getIntent() != null && getIntent().getData() != null) {
            Bundle bundle = new Bundle();
            Uri uri = getIntent().getData();
            // Each reader gets a method reference as a callback; all four hooks below end in
            // handleInvalidParams.
            postId = MovieIntents.getLongParam(uri, "postID", this::reloadOnRefresh);
            bundle.putLong("postID", postId);
            bundle.putBoolean("inputMethod", MovieIntents.getBooleanParam(uri, "inputMethod", this::reloadOnLogin));
            bundle.putBoolean("arg_come_from_group", MovieIntents.getBooleanParam(uri, "arg_come_from_group", this::reloadOnRetry));
            bundle.putString("arg_refer", MovieIntents.getStringParam(uri, "arg_refer", this::reloadPage));
            topicDetailFragment.setArguments(bundle);
        }
        // commitNow attaches the fragment synchronously, so its container id is already valid when
        // showRemovedTopic later calls getId on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, topicDetailFragment).commitNow();
    }

    /**
     * All four reload hooks share one handling: each defers to handleInvalidParams.
     */
    final void reloadOnRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25709, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25709, new Class[0], Void.TYPE);
            return;
        }
        handleInvalidParams();
    }

    final void reloadOnLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25708, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25708, new Class[0], Void.TYPE);
            return;
        }
        handleInvalidParams();
    }

    final void reloadOnRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25707, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25707, new Class[0], Void.TYPE);
            return;
        }
        handleInvalidParams();
    }

    final void reloadPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25706, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25706, new Class[0], Void.TYPE);
            return;
        }
        handleInvalidParams();
    }
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25699, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25699, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Uses the post id read in onCreate; this must pair with endPageSession in onPause so each
        // visible period opens and closes exactly one session.
        pageSessionAnalyse.startPageSession("帖子详情页", postId);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25700, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25700, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        pageSessionAnalyse.endPageSession();
    }

    /**
     * Gets the post detail intent.
     * 
     * @param postId
     *            the post id
     * @return the post detail intent
     */
    public static Intent getPostDetailIntent(final long postId, final boolean inputMethod) {
        if (PatchProxy.isSupport(new Object[]{new Long(postId), new Byte(inputMethod ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 25701, new Class[]{long.class, boolean.class}, Intent.class)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{new Long(postId), new Byte(inputMethod ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 25701, new Class[]{long.class, boolean.class}, Intent.class);
        }
        // The URI built here is what onCreate parses, so its parameter names must match the keys
        // read there.
        Intent intent = new Intent("android.intent.action.VIEW");
        // Names and values alternate in the array; for post 42 opened with the keyboard, the pairs
        // are postID=42 and inputMethod=true.
        intent.setData(MovieIntents.buildUri("forum/postDetail", new String[]{"postID", String.valueOf(postId), "inputMethod", String.valueOf(inputMethod)}));
        return intent;
    }

    /**
     * Gets the post detail intent.
     *
     * @param postId
     *            the post id
     * @return the post detail intent
     */
    public static Intent getPostDetailIntentFromGroup(final long postId, final boolean inputMethod) {
        // The third patch argument is the constant true that this builder always sends as
        // arg_come_from_group.
        if (PatchProxy.isSupport(new Object[]{new Long(postId), new Byte(inputMethod ? (byte) 1 : (byte) 0), new Byte((byte) 1)}, null, changeQuickRedirect, true, 25703, new Class[]{long.class, boolean.class, boolean.class}, Intent.class)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{new Long(postId), new Byte(inputMethod ? (byte) 1 : (byte) 0), new Byte((byte) 1)}, null, changeQuickRedirect, true, 25703, new Class[]{long.class, boolean.class, boolean.class}, Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Same URI as getPostDetailIntent plus arg_come_from_group=true, which onCreate passes to
        // the fragment as a boolean argument.
        intent.setData(MovieIntents.buildUri("forum/postDetail", "postID", String.valueOf(postId), "inputMethod", String.valueOf(inputMethod), "arg_come_from_group", "true"));
        return intent;
    }

    /**
     * Show removed topic.
     */
    public final void showRemovedTopic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25704, new Class[0], Void.TYPE);
            return;
        }
        // The custom action bar view and its topic_action button may be absent; both are checked
        // before the click listener is cleared so the removed topic's action can no longer be
        // triggered.
        if (getSupportActionBar().getCustomView() != null && getSupportActionBar().getCustomView().findViewById(R.id.topic_action) != null) {
            getSupportActionBar().getCustomView().findViewById(R.id.topic_action).setOnClickListener(null);
        }
        Fragment topicRemovedFragment = new TopicRemovedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", getString(R.string.topic_detail_removed));
        topicRemovedFragment.setArguments(bundle);
        // Fragment.getId returns the container id the detail fragment was added to, so the notice
        // takes its place in the same layout slot; topicDetailFragment must already have been
        // committed.
        getSupportFragmentManager().beginTransaction().replace(topicDetailFragment.getId(), topicRemovedFragment).commitNow();
    }

    /* (non-Javadoc)
     * @see com.sankuai.movie.base.BaseActivity#onActivityResult(int, int, android.content.Intent)
    */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25705, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25705, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against the field not having been assigned; otherwise request and result codes
        // pass straight to the fragment's comment handling after the base class sees them.
        if (topicDetailFragment != null) {
            topicDetailFragment.onCommentActivityResult(requestCode, resultCode, data);
        }
    }
}
