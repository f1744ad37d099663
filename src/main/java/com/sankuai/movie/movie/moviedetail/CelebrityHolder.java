package com.sankuai.movie.movie.moviedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CelebrityHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView avatar;
    public View itemView;
    public TextView name;
    public TextView role;

    public CelebrityHolder(View itemView) {
        super(itemView);
        Object[] args = {itemView};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.avatar = (ImageView) itemView.findViewById(R.id.avatar);
        this.name = (TextView) itemView.findViewById(R.id.name);
        this.role = (TextView) itemView.findViewById(R.id.role);
        this.itemView = itemView;
    }
}
