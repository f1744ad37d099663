/*
 * Feeds a RecyclerView with at most limit popularity entries. setData trims and replaces the list,
 * and each bind fills the row's view model, texts and bar. The visible flag decides whether a bind
 * animates the bar; onVisible sets it, and onInvisible and release clear it. Each entry's
 * isAnimated flag lets the animation happen once per entry.
 */
package com.sankuai.movie.tv.popularity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.movie.databinding.AdapterPopularityAllListItemBinding;
import com.sankuai.movie.tv.model.TVPopularity;
import com.sankuai.movie.tv.viewmodel.TvPopularityItemVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Full popularity list of one show type. Each row shows the entry through a TvPopularityItemVM,
 * its popularity value and a bar relative to the first entry; the bar fills with an animation
 * the first time a row is shown while the page is visible. A tap opens the entry's jumpUrl.
 */
public class PopularityAdapter extends RecyclerView.Adapter<PopularityAdapter.ItemHolder> {
    public final Context context;
    public final int limit;
    public final int showType;
    /**
     * Holds at most limit entries; index 0 is the reference entry that every bar is scaled
     * against.
     */
    public final List<TVPopularity> data = new ArrayList<>();
    public boolean visible;

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final AdapterPopularityAllListItemBinding binding;
        /**
         * Kept so that a rebind of the recycled holder can cancel this bar's running animation
         * before it starts again.
         */
        private ObjectAnimator progressAnimator;

        public ItemHolder(AdapterPopularityAllListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PopularityAdapter(Context context, int limit, int showType) {
        this.context = context;
        this.limit = limit;
        this.showType = showType;
    }

    public void setData(List<TVPopularity> list) {
        this.data.clear();
        if (list != null) {
            // Example: with limit 5 and 8 entries, entries 0 to 4 are kept; addAll copies them out
            // of the subList view into data.
            this.data.addAll(list.size() > this.limit ? list.subList(0, this.limit) : list);
        }
        notifyDataSetChanged();
    }

    public TVPopularity getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public void onVisible() {
        this.visible = true;
        // Rebinding every row lets rows that were bound while hidden start their pending
        // animation.
        notifyDataSetChanged();
    }

    public void onInvisible() {
        this.visible = false;
    }

    public void release() {
        this.visible = false;
        this.data.clear();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(AdapterPopularityAllListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final TVPopularity item = getItem(position);
        AdapterPopularityAllListItemBinding binding = holder.binding;
        // A recycled holder keeps its view model and only updates it, so the observable fields
        // rebind without a new object.
        if (binding.getItem() instanceof TvPopularityItemVM) {
            ((TvPopularityItemVM) binding.getItem()).update(item);
        } else {
            binding.setItem(new TvPopularityItemVM(item));
        }
        binding.tvPopularity.setText(String.valueOf(item.hotValue));
        // A change of zero or less shows empty text.
        binding.tvPopularityDiff.setText(item.hotDiff > 0 ? String.valueOf(item.hotDiff) : "");
        // Each bar is relative to getItem(0); the cast to int truncates, so 42.6 becomes 42.
        int progress = (int) calculateProgress(getItem(0).hotValue, item.hotValue, position, binding.progressBar.getMax());
        binding.progressBar.clearAnimation();
        // Without this cancel, an animator left from the previous entry could overwrite the
        // progress set below for the new entry.
        if (holder.progressAnimator != null) {
            holder.progressAnimator.cancel();
            holder.progressAnimator = null;
        }
        // isAnimated is stored on the entry, so a later rebind of the same entry sets the bar
        // directly instead of animating again.
        if (this.visible && !item.isAnimated) {
            item.isAnimated = true;
            holder.progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, progress);
            holder.progressAnimator.start();
        } else {
            binding.progressBar.setProgress(progress);
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure to build or start the intent, such as no activity for the address,
                // is swallowed, and the tap then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.jumpUrl));
                    view.getContext().startActivity(intent);
                } catch (Throwable ignored) {
                }
            }
        });
        binding.executePendingBindings();
    }

    /**
     * The first entry fills the bar; later ones get their share of the first entry's value,
     * scaled by 5 ^ (-0.05 * (position - 1)).
     */
    private static double calculateProgress(double top, double hot, int position, double max) {
        // Example with max 100 and top 1000: position 1 with hot 500 gives 1 * 0.5 * 100 = 50;
        // position 3 with hot 500 gives 5^(-0.1), about 0.851, times 50, about 42.6.
        if (position == 0) {
            return max;
        }
        // A zero top value would divide by zero, so every later bar stays empty.
        if (top == 0.0) {
            return 0.0;
        }
        return Math.pow(5.0, -0.05 * (position - 1)) * hot / top * max;
    }
}
