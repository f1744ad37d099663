/*
 * Feeds a RecyclerView from one flat list of ActorWork items in which headers and works are mixed,
 * and answers the pinned-header contract from that same list. A position is a header only when its
 * item's id is -1. getItemViewType, onBindViewHolder and the header lookups all go through
 * isHeader, so that id test is the single rule for what starts a section. The pinned header for a
 * position is found by walking back to the nearest header, and its view shows that header's
 * release field as the title.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.ActorWork;
import com.sankuai.movie.R;

/**
 * An actor's works, grouped under section headers. A header is a work with id -1 whose release
 * field holds the section's title; the header of the section in view stays pinned on top.
 */
public class ActorWorkAdapter extends BaseRecyclerAdapter<ActorWork, RecyclerViewHolder> implements PinnedHeaderAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_WORK = 1;

    public final long actorId;

    public ActorWorkAdapter(long actorId, Context context) {
        super(context);
        this.actorId = actorId;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_WORK;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.actor_work_section_header : R.layout.actor_work_item;
        return new RecyclerViewHolder(this.mInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final ActorWork work = getItem(position);
        if (isHeader(position)) {
            holder.setText(R.id.title, work.getRt());
            return;
        }
        holder.setText(R.id.name, work.getName());
        // The roles text wins, and the duties text is used only when roles is null or empty. If
        // both are empty, the desc row is hidden below rather than left blank.
        String desc = !TextUtils.isEmpty(work.getMultiroles()) ? work.getMultiroles() : work.getMutlidutys();
        holder.setText(R.id.desc, desc == null ? "" : desc);
        holder.setVisibility(R.id.desc, TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.release, work.getRt() == null ? "" : work.getRt());
        // The click opens the movie by this row's own work id and name, which are captured when
        // the row is bound.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(MovieIntents.openMovie(work.getId(), work.getName(), null)));
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public boolean isHeader(int position) {
        // Positions out of range count as non-headers instead of throwing, and the lookups below
        // rely on that when a position runs past the end.
        return position >= 0 && position < getItemCount() && getItem(position).getId() == -1L;
    }

    @Override
    public int getHeaderAdapterPosition(int position) {
        // Clamps the start to the last item, then walks back. For example, with headers at 0 and
        // 4, position 6 returns 4, and a position with no header at or before it returns -1.
        for (int i = Math.min(position, getItemCount() - 1); i >= 0; i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getHeaderIndex(int headerPosition) {
        // Counts headers from the start through headerPosition, so the first header gets 0. For
        // example, headers at 0 and 4 give index 1 for position 4. Starting at -1 means a position
        // with no header before it yields -1.
        int index = -1;
        for (int i = 0; i <= headerPosition && i < getItemCount(); i++) {
            if (isHeader(i)) {
                index++;
            }
        }
        return index;
    }

    @Override
    public View getHeaderView(int headerPosition, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a TextView, and otherwise inflates the
        // section header layout, whose root this cast takes to be a TextView.
        TextView header = convertView instanceof TextView ? (TextView) convertView : (TextView) this.mInflater.inflate(R.layout.actor_work_section_header, parent, false);
        header.setText(getItem(headerPosition).getRt());
        return header;
    }
}
