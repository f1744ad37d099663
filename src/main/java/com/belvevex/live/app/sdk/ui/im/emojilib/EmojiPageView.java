/*
 * Shows one page of emojis as a grid whose cells are the page's emojis followed by a single delete
 * cell. EmojiGridAdapter draws the cells and recycles their views through ViewHolder. onItemClick
 * maps a tapped position back to either an emoji or the delete action and reports it to the
 * listener.
 */
package com.belvevex.live.app.sdk.ui.im.emojilib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.im.emojilib.emoji.Emojicon;

public class EmojiPageView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Largest number of emojis on one page; EmojiFragment slices its set by this size, so a full
     * page grid has 21 cells including delete.
     */
    public static final int PAGE_SIZE = 20;

    private GridView gridView;
    private Emojicon[] emojis;

    private EmojiClickListener emojiClickListener;

    public EmojiPageView(Context context, Emojicon[] emojis) {
		super(context);

		this.emojis = emojis;

		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
        // Inflates into this layout itself, so the grid becomes a child of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_im_emoji_page_view, this, true);
	    gridView = findViewById(R.id.grid_view);

        gridView.setAdapter(new EmojiGridAdapter(emojis));
	    gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a listener, taps are ignored.
		if (emojiClickListener == null) {
			return;
		}

		// 最后一项是删除键
		if (position == emojis.length) {
			// On a page of 5 emojis, positions 0 to 4 are emojis and position 5, equal to the
			// array length, is delete.
			emojiClickListener.onDeleteClick();
		} else {
			emojiClickListener.onEmojiClick(emojis[position]);
		}
	}

    public void setOnEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    class EmojiGridAdapter extends BaseAdapter {

        private Emojicon[] emojis;

        public EmojiGridAdapter(Emojicon[] emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            // One extra cell for the delete key after all the emojis.
            return emojis.length + 1;
        }

        @Override
        public Object getItem(int position) {
            // Null marks the delete cell, and getView relies on this.
            return position == emojis.length ? null : emojis[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // A new cell is inflated only when no recycled view is offered; its holder is kept in
            // the view's tag for reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_im_emoji_item, parent, false);
                viewHolder.textView = view.findViewById(R.id.emoji_text_view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            Emojicon emoji = (Emojicon) getItem(position);
            if (emoji == null) {
                viewHolder.textView.setText("");
                viewHolder.textView.setBackgroundResource(R.drawable.qiju_li_im_ic_emoji_delete);
            } else {
                viewHolder.textView.setText(emoji.getText());
                // Clears the delete icon that a recycled cell may still carry from the delete
                // position.
                viewHolder.textView.setBackgroundResource(0);
            }

            return view;
        }

    }

    class ViewHolder{

		TextView textView;

	}
}
