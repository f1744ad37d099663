/*
 * Fills a fragment with a shared error layout, swapping in the topic-removed icon and showing the
 * message passed under the "text" argument.
 */
package com.sankuai.movie.community;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class TopicRemovedFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopicRemovedFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "514edc423a8391af4f5d2f5b5f94eeba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "514edc423a8391af4f5d2f5b5f94eeba", new Class[0], Void.TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c25266613fe0292913e1f50f4a306575", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c25266613fe0292913e1f50f4a306575", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Arguments must be set before the view is created, since they are read directly. The
        // layout is inflated without a parent, so its root's XML layout attributes are not
        // applied, and the container supplies default layout params when it adds the view.
        View v = inflater.inflate(R.layout.error_view, null);
        ((ImageView) v.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_topic_removed);
        ((TextView) v.findViewById(R.id.no_info_text)).setText(getArguments().getString("text"));
        // Forced visible regardless of the visibility the layout declares.
        v.setVisibility(View.VISIBLE);
        return v;
    }
}
