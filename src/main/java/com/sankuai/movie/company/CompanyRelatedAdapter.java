/*
 * Base RecyclerView adapter for a company's related entries. It keeps its own copy of the entries,
 * inflates one CompanyRelativeItemBinding per row, and hands each row's binding and entry to the
 * subclass's bindItem. The ImageLoader is loaded once from the application context and shared with
 * subclasses for their pictures.
 */
package com.sankuai.movie.company;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.databinding.CompanyRelativeItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of the works or people related to a company, one company_relative_item per
 * entry. Subclasses bind an entry's picture, name and relation and open it on a tap.
 */
public abstract class CompanyRelatedAdapter<T> extends RecyclerView.Adapter<CompanyRelatedAdapter.ItemHolder> {
    /**
     * The adapter's own list, filled by copying, so later changes to the list a caller passed do
     * not reach the adapter.
     */
    public final List<T> data = new ArrayList<>();
    public final Activity activity;
    public final long companyId;
    public final ImageLoader imageLoader;

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final CompanyRelativeItemBinding binding;

        public ItemHolder(CompanyRelativeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public CompanyRelatedAdapter(List<T> list, Activity activity, long companyId) {
        this.activity = activity;
        this.companyId = companyId;
        this.imageLoader = ServiceLoaderFacade.load(activity.getApplicationContext(), ImageLoader.class);
        // A null list gives an empty adapter instead of failing.
        if (list != null) {
            this.data.addAll(list);
        }
    }

    public void setData(List<T> list) {
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
        // Replaces the whole list and redraws every row; passing null clears the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new ItemHolder(CompanyRelativeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItem(holder.binding, this.data.get(position));
    }

    public abstract void bindItem(CompanyRelativeItemBinding binding, T item);
}
