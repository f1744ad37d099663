package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.ActorDutyNum;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * One row per duty of a movie's cast and crew: the duty's title and how many people hold it.
 */
public class ActorDutyNumAdapter extends ItemListAdapter<ActorDutyNum> {

    public ActorDutyNumAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : this.inflater.inflate(R.layout.actor_duty_num_item, parent, false);
        ActorDutyNum duty = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(duty.getTitle());
        ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(duty.getCount()));
        return view;
    }
}
