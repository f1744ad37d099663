package com.sankuai.movie.movie.moviedetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.component.MovieItem1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class RelatedMovieHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieItem1 movieItemView;
    public TextView movieName;

    public RelatedMovieHolder(View view) {
        super(view);
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            ViewGroup viewGroup = (ViewGroup) view;
            this.movieItemView = (MovieItem1) viewGroup.findViewById(R.id.movieItem1_view);
            this.movieName = (TextView) viewGroup.findViewById(R.id.name);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
    }
}
