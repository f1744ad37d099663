/*
 * Shows suggested topics as a list of text items and reports a tapped topic to a listener. Each
 * data item is a plain topic string; binding shows it with a leading "# " and attaches a click
 * handler that passes the raw string, without the prefix, to OnTopicSelectedListener. A null
 * listener makes taps do nothing.
 */
package com.drarevel.android.vpublish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class TopicSuggestionAdapter extends HeaderFooterAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; clicks are then ignored.
     */
    public OnTopicSelectedListener listener;

    public TopicSuggestionAdapter(Context context, OnTopicSelectedListener listener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, false, "7259de468378accb52a9bee2ae885526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, false, "7259de468378accb52a9bee2ae885526");
        } else {
            this.listener = listener;
        }
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "e6c13016ca80be5a16fd20b60b8a1801", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "e6c13016ca80be5a16fd20b60b8a1801");
        } else {
            // Inflated with a null root, so the item layout's own root layout parameters are not
            // resolved against parent.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic_suggestion_item, null);
        }
    }

    @Override
    public void bindDataItem(RecyclerViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "b01a3728e6a45270ce9cde726c8ad316", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "b01a3728e6a45270ce9cde726c8ad316");
        } else {
            String topic = getData().get(position);
            TextView textView = (TextView) viewHolder.getView(R.id.tv_topic_name);
            // For example, topic "travel" is shown as "# travel".
            textView.setText(String.format("# %s", topic));
            // A new listener is set on every bind, so a recycled view reports the topic of its
            // current position; topic is captured at bind time.
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9a113d0608d79361c4d53b9cb9c714bf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9a113d0608d79361c4d53b9cb9c714bf");
                        return;
                    }
                    if (listener == null) {
                        return;
                    }
                    listener.onSelectedClick(topic);
                }
            });
        }
    }

    /**
     * Receives the topic string of a tapped item, without the "# " prefix.
     */
    public interface OnTopicSelectedListener {
        void onSelectedClick(String topic);
    }

}
