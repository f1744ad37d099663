/*
 * Rotates through a list of users, showing one CarouselBubbleItemView at a time, sliding each item
 * in from below and out upward. The three-argument constructor, to which the other two delegate,
 * creates an internal list and an anonymous adapter over it, attaches the adapter and sets up the
 * animations and automatic flipping. updateUsers refills that same list in place and notifies the
 * adapter, so the adapter and the flipper always read one shared list object.
 */
package com.drarevel.android.presentation.mc.topic.list.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CarouselBubbleView extends AdapterViewFlipper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by this view: updateUsers copies into it instead of keeping the caller's list, so
     * later changes to the caller's list do not reach the adapter.
     */
    public List<TopicHotList.User> users;
    public BaseAdapter adapter;

    public CarouselBubbleView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5869479)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5869479);
        }
    }

    public CarouselBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6470188)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6470188);
        }
    }

    public CarouselBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 687540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 687540);
            return;
        }
        this.users = new ArrayList<>();
        adapter = new BaseAdapter() {
            @Override
            public final int getCount() {
                return CarouselBubbleView.this.users.size();
            }

            @Override
            public final Object getItem(int position) {
                return CarouselBubbleView.this.users.get(position);
            }

            @Override
            public final long getItemId(int position) {
                // Ids are plain positions, so they do not follow a given user across updateUsers.
                return position;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                CarouselBubbleItemView itemView;
                // Reuses the view the flipper hands back; the cast holds because this adapter only
                // ever creates CarouselBubbleItemView instances.
                if (convertView == null) {
                    itemView = new CarouselBubbleItemView(parent.getContext());
                } else {
                    itemView = (CarouselBubbleItemView) convertView;
                }
                itemView.bind(CarouselBubbleView.this.users.get(position));
                return itemView;
            }
        };

        setAdapter(adapter);
        int offsetTop = DimensionUtils.dpToPx(30.0F);
        // With offsetTop at 30dp, each incoming item moves from +offsetTop to 0 and each outgoing
        // one from 0 to -offsetTop, which makes the items scroll upward.
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, offsetTop, 0);
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, -offsetTop);
        setInAnimation(inAnimator);
        setOutAnimation(outAnimator);
        // The first item also animates in, and flipping starts by itself once the view is
        // attached, advancing every 3000 ms.
        setAnimateFirstView(true);
        setAutoStart(true);
        setFlipInterval(3000);
    }

    public final void updateUsers(List<TopicHotList.User> users) {
        Object[] objArr = {users};
        ChangeQuickRedirect changeQuickRedirect = CarouselBubbleView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3332282)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3332282);
        } else if (!CollectionUtils2.isEmpty(users)) {
            this.users.clear();
            this.users.addAll(users);
            this.adapter.notifyDataSetChanged();
            // Returning to the first user keeps the index inside a shorter list; for example,
            // showing item 4 of 5 and then updating to 2 users resets the display to item 0.
            this.setSelection(0);
        }
    }
}
