/*
 * Shows the comments of one topic. createIntent stores the topic ID as an extra, and onCreate
 * hands all extras to a TopicCommentsFragment as its arguments. Results from activities started
 * here are forwarded to that fragment. handleError swaps in a dedicated empty page for one server
 * error code and leaves every other error to BaseActivity.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class TopicCommentsActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopicCommentsFragment commentsFragment;

    public static Intent createIntent(Context context, long topicId) {
        // This is a static method with no activity yet, so it passes null as the target instance
        // to the patch check.
        if (PatchProxy.isSupport(new Object[]{context, new Long(topicId)}, null, changeQuickRedirect, 7190083)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(topicId)}, null, changeQuickRedirect, 7190083);
        }
        Intent intent = new Intent(context, TopicCommentsActivity.class);
        // Stored under "topic_id"; it reaches the fragment unchanged because onCreate passes the
        // extras through as they are.
        intent.putExtra("topic_id", topicId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 654579)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 654579);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        setTitle(R.string.comment);
        commentsFragment = new TopicCommentsFragment();
        commentsFragment.setArguments(getIntent().getExtras());
        // Tagging with the fragment's canonical class name lets it be found again by that tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, commentsFragment, TopicCommentsFragment.class.getCanonicalName()).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 15309394)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 15309394);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the fragment is attached; otherwise only the base call
        // sees them.
        if (commentsFragment != null && commentsFragment.isAdded()) {
            commentsFragment.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void handleError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 13015775)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 13015775);
            return;
        }

        // 内容已被删除时显示专用的空页面
        if (e instanceof ServerLogicException && ((ServerLogicException) e).code == 10404) {
            // Inflated with no parent and then set as the whole content view, which replaces the
            // layout holding the comments fragment.
            View layout = getLayoutInflater().inflate(R.layout.error_view, null);
            ((ImageView) layout.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
            ((TextView) layout.findViewById(R.id.no_info_text)).setText(getString(R.string.content_removed));
            layout.setVisibility(View.VISIBLE);
            setContentView(layout);
        } else {
            // Any other error, including a ServerLogicException with a different code, gets the
            // base activity's default handling.
            super.handleError(e);
        }
    }

}
