/*
 * Keeps its own copy of the prompted keywords, which setData replaces wholesale and clear empties,
 * each followed by a full refresh. Each bound row shows one keyword and reports it to the listener
 * when tapped; with no listener set, taps do nothing.
 */
package com.belvevex.live.app.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords prompted for what is typed, one row each; a tapped row is searched through the
 * listener.
 */
public class ImagineAdapter extends RecyclerView.Adapter<ImagineAdapter.Holder> {

    private final LayoutInflater inflater;
    /**
     * Owned by the adapter: setData copies the caller's entries in, so later changes to the
     * caller's list do not show here.
     */
    private final List<String> keywords = new ArrayList<>();
    private String keyword;
    private BaseSearchView.KeywordListener listener;

    public ImagineAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnSearchListener(BaseSearchView.KeywordListener listener) {
        this.listener = listener;
    }

    /** Shows the keywords prompted for {@code keyword}. */
    public void setData(List<String> keywords, String keyword) {
        // Clearing before adding makes this a replace, not an append; a null list would fail at
        // addAll after the old rows are already gone.
        this.keywords.clear();
        this.keywords.addAll(keywords);
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void clear() {
        keywords.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.qiju_li_item_search_imagine, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured on each bind, so a recycled row reports the keyword it shows now.
        final String item = keywords.get(position);
        holder.keyword.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the rows were bound still
                // gets the taps.
                if (listener != null) {
                    listener.onKeywordSelected(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView keyword;

        Holder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            keyword = itemView.findViewById(R.id.tv_keyword);
        }
    }
}
