package com.sankuai.movie.movie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.base.BaseImageListAdapter;

public class MovieListAdapter extends BaseImageListAdapter<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment callback;
    public AccountService accountService;
    public SparseArray<Drawable> typeIcons;

    public MovieListAdapter(Context context, BaseFragment callback, Object event) {
        super(context);
        Object[] objArr = {context, callback, event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2843553)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2843553);
            return;
        }
        this.accountService = AccountService.getInstance();
        this.typeIcons = new SparseArray<>();
        this.callback = callback;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1523492)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1523492);
        }
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.movie_list_item, parent, false);
            bindViews(convertView, holder);
            convertView.setTag(holder);
        }
        bindItem((ViewHolder) convertView.getTag(), getItem(position), position);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 11244618)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 11244618);
            return;
        }
        this.typeIcons.clear();
        super.notifyDataSetChanged();
    }

    private void bindViews(View convertView, ViewHolder holder) {
        Object[] objArr = {convertView, holder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3028502)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3028502);
            return;
        }
        holder.image = (ImageView) convertView.findViewById(R.id.image);
        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.stress = (TextView) convertView.findViewById(R.id.stress);
        holder.smallStress = (TextView) convertView.findViewById(R.id.small_stress);
        holder.comment = (TextView) convertView.findViewById(R.id.comment);
        holder.showings = (TextView) convertView.findViewById(R.id.showings);
        holder.action = (TextView) convertView.findViewById(R.id.action);
        holder.description = (TextView) convertView.findViewById(R.id.description);
    }

    public void bindItem(ViewHolder holder, Movie movie, int position) {
        int preShowIcon;
        Object[] objArr = {holder, movie, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15812996)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15812996);
            return;
        }
        if (!TextUtils.isEmpty(movie.getImg())) {
            imageLoader.loadWithPlaceHoderAndError(holder.image, ImageUrlUtils.getResizedUrl(movie.getImg(), 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            imageLoader.load(holder.image, R.drawable.bg_default_cat_gray);
        }
        holder.title.setText(movie.getNm());
        // Type icons are cached per position until the data set changes
        if (this.typeIcons.get(position) == null) {
            int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, resources.getDisplayMetrics());
            if (movie.getPreShow()) {
                preShowIcon = R.drawable.pre_show;
            } else {
                preShowIcon = 0;
            }
            Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.context, Integer.MAX_VALUE, true, movie.getMovieType(), dimension, Integer.MAX_VALUE, preShowIcon);
            if (typeIcon != null) {
                this.typeIcons.put(position, typeIcon);
            }
        }
        holder.title.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.typeIcons.get(position), (Drawable) null);
        DimensionUtils.setMargins(holder.showings, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
    }

    protected static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;
        public TextView action;
        public TextView comment;
        public TextView description;
        public TextView showings;
        public TextView smallStress;
        public TextView stress;
        public TextView title;

        public ViewHolder() {
        }
    }
}
