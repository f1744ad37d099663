/*
 * Lays out remote pictures in a three-column grid of square cells, with a text label for any
 * pictures beyond nine. setPics stores the URL list and, when it is not empty, computeLayout
 * builds one Rect per shown cell from the current width and sizes this view to fit the rows.
 * bindPics then loads each image into its child and fills the label. requestLayout makes onLayout
 * place each child at its stored Rect. The rects array and pics list are shared state, and both
 * are matched to children by index: image children first, the text child last.
 */
package com.belvevex.live.lib.widget.app;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.common.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 图片的相册的GridView
 *
 */
public class TopicItemGroup extends ViewGroup {

	/**
	 * Zero means the width is not yet known, and computeLayout then falls back to the screen
	 * width. It is filled by onMeasure or setWidth.
	 */
	private int width;
	/**
	 * A field initializer runs after the super constructor, so getContext() is already available
	 * here.
	 */
	private int paddingLeft  =ScreenUtils.dp2px(getContext(),12);
	/**
	 * Child bounds in this view's own coordinates, indexed like the children. It is null until
	 * computeLayout finishes, and onLayout does nothing while it is null.
	 */
	private Rect rects[];
	/**
	 * The number of picture cells; with more pictures than this, one extra rect is made for the
	 * overflow label.
	 */
	private int maxCount =9;

	private boolean ready = true;

	private int mode;

	public TopicItemGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void relayout() {

		computeLayout();
	}

	private void init() {
		mode = 0;
	}

	/**
	 * URLs parsed with Uri.parse in bindPics; its size decides which grid shape computeLayout
	 * builds.
	 */
	private ArrayList<String> pics;

	/**
	 * 计算布局
	 */
	private void computeLayout() {

		rects = null;
		// A width from onMeasure or setWidth is kept; otherwise the screen width is used.
		width = width == 0 ? ScreenUtils.getScreenWidth() : width;

		Rect rs[];
		// With more than nine pictures, ten rects are made: nine cells plus one for the label.
		// Otherwise there is one rect per picture.
		if (pics.size() > maxCount)
			rs = new Rect[maxCount + 1];
		else
			rs = new Rect[pics.size()];

		// gridview 高宽
		int insertMiddle = ScreenUtils.dp2px(getContext(),4);

		int insertTop = ScreenUtils.dp2px(getContext(),5);
		// Square cell side: three columns share the width left after both side paddings and two
		// gaps. For example, with width 1080 and dp2px giving 36, 12 and 15, the side is
		// (1080-72-24)/3 = 328, and a two-row grid is 328*2+15 = 671 tall.
		int height = (width - paddingLeft * 2 - 2 * insertMiddle) / 3;

		LayoutParams param = null;
		switch (rs.length) {
		// One to three pictures fill a single row from the left, so the height is one cell.
		case 1:
			rs[0] = new Rect(paddingLeft, 0, paddingLeft + height, height);
			param = new LinearLayout.LayoutParams(width, height);
			break;
		case 2:
			rs[0] = new Rect(paddingLeft, 0, paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0, paddingLeft + 2 * height + insertMiddle, height);

			param = new LinearLayout.LayoutParams(width, height);
			break;
		case 3:
			rs[0] = new Rect(paddingLeft, 0, paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0, paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0, paddingLeft + height*3 + insertMiddle*2, height);

			param = new LinearLayout.LayoutParams(width, height);
			break;
		// Four pictures form a 2x2 block that uses only the first two columns, not three plus one.
		case 4:
			rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
			rs[3] = new Rect(paddingLeft + height + insertMiddle, height + insertTop, paddingLeft + height*2 + insertMiddle, height*2 + insertTop);

			param = new LinearLayout.LayoutParams(width, height*2 + insertTop);
			break;
		case 5:
			rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0,  paddingLeft + height*3 + insertMiddle*2, height);
			rs[3] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
			rs[4] = new Rect(paddingLeft + height + insertMiddle, height + insertTop,  paddingLeft + height*2 + insertMiddle, height*2 + insertTop);

			param = new LinearLayout.LayoutParams(width, height*2 + insertTop);
			break;
		case 6:
			rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0,  paddingLeft + height*3 + insertMiddle*2, height);
			rs[3] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
			rs[4] = new Rect(paddingLeft + height + insertMiddle, height + insertTop,  paddingLeft + height*2 + insertMiddle, height*2 + insertTop);
			rs[5] = new Rect(paddingLeft + height*2 + insertMiddle*2, height + insertTop,  paddingLeft + height*3 + insertMiddle*2, height*2 + insertTop);

			param = new LinearLayout.LayoutParams(width, height*2 + insertTop);
			break;
		// Each row starts one cell plus one insertTop below the row above, so the third row's top
		// is 2*height + 2*insertTop.
		case 7:
			rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0,  paddingLeft + height*3 + insertMiddle*2, height);
			rs[3] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
			rs[4] = new Rect(paddingLeft + height + insertMiddle, height + insertTop,  paddingLeft + height*2 + insertMiddle, height*2 + insertTop);
			rs[5] = new Rect(paddingLeft + height*2 + insertMiddle*2, height + insertTop,  paddingLeft + height*3 + insertMiddle*2, height*2 + insertTop);
			rs[6] = new Rect(paddingLeft, height*2 + insertTop*2,  paddingLeft + height, height*3 + insertTop*2);

			param = new LinearLayout.LayoutParams(width, height*3 + insertTop*2);
			break;
		case 8:
			rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0,  paddingLeft + height*3 + insertMiddle*2, height);
			rs[3] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
			rs[4] = new Rect(paddingLeft + height + insertMiddle, height + insertTop,  paddingLeft + height*2 + insertMiddle, height*2 + insertTop);
			rs[5] = new Rect(paddingLeft + height*2 + insertMiddle*2, height + insertTop,  paddingLeft + height*3 + insertMiddle*2, height*2 + insertTop);
			rs[6] = new Rect(paddingLeft, height*2 + insertTop*2,  paddingLeft + height, height*3 + insertTop*2);
			rs[7] = new Rect(paddingLeft + height + insertMiddle, height*2 + insertTop*2,  paddingLeft + height*2 + insertMiddle, height*3 + insertTop*2);

			param = new LinearLayout.LayoutParams(width, height*3 + insertTop*2);
			break;
		case 9:
			rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
			rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
			rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0,  paddingLeft + height*3 + insertMiddle*2, height);
			rs[3] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
			rs[4] = new Rect(paddingLeft + height + insertMiddle, height + insertTop,  paddingLeft + height*2 + insertMiddle, height*2 + insertTop);
			rs[5] = new Rect(paddingLeft + height*2 + insertMiddle*2, height + insertTop,  paddingLeft + height*3 + insertMiddle*2, height*2 + insertTop);
			rs[6] = new Rect(paddingLeft, height*2 + insertTop*2,  paddingLeft + height, height*3 + insertTop*2);
			rs[7] = new Rect(paddingLeft + height + insertMiddle, height*2 + insertTop*2,  paddingLeft + height*2 + insertMiddle, height*3 + insertTop*2);
			rs[8] = new Rect(paddingLeft + height*2 + insertMiddle*2, height*2 + insertTop*2,  paddingLeft + height*3 + insertMiddle*2, height*3 + insertTop*2);

			param = new LinearLayout.LayoutParams(width, height*3 + insertTop*2);
			break;
			// Only reached with ten rects, that is, more than nine pictures. It builds the full
			// 3x3 grid, and the label rect shares the bounds of the ninth cell.
			default:
				rs[0] = new Rect(paddingLeft, 0,  paddingLeft + height, height);
				rs[1] = new Rect(paddingLeft + height + insertMiddle, 0,  paddingLeft + height*2 + insertMiddle, height);
				rs[2] = new Rect(paddingLeft + height*2 + insertMiddle*2, 0,  paddingLeft + height*3 + insertMiddle*2, height);
				rs[3] = new Rect(paddingLeft, height + insertTop,  paddingLeft + height, height*2 + insertTop);
				rs[4] = new Rect(paddingLeft + height + insertMiddle, height + insertTop,  paddingLeft + height*2 + insertMiddle, height*2 + insertTop);
				rs[5] = new Rect(paddingLeft + height*2 + insertMiddle*2, height + insertTop,  paddingLeft + height*3 + insertMiddle*2, height*2 + insertTop);
				rs[6] = new Rect(paddingLeft, height*2 + insertTop*2,  paddingLeft + height, height*3 + insertTop*2);
				rs[7] = new Rect(paddingLeft + height + insertMiddle, height*2 + insertTop*2,  paddingLeft + height*2 + insertMiddle, height*3 + insertTop*2);
				rs[8] = new Rect(paddingLeft + height*2 + insertMiddle*2, height*2 + insertTop*2,  paddingLeft + height*3 + insertMiddle*2, height*3 + insertTop*2);
				// 超出数量的提示与第九张图重叠
				rs[9] = new Rect(paddingLeft + height*2 + insertMiddle*2, height*2 + insertTop*2,  paddingLeft + height*3 + insertMiddle*2, height*3 + insertTop*2);

				param = new LinearLayout.LayoutParams(width, height*3 + insertTop*2);
				break;
		}

		// This sets the view's own size to the full width and the height of the rows used.
		setLayoutParams(param);

		// rects must be set before bindPics, which reads it and returns early while it is null.
		// requestLayout then makes onLayout apply the new bounds.
		rects = rs;
		bindPics();
		requestLayout();

	}
	/**
	 * This walks every child. Children beyond the picture count are hidden, and the rest except
	 * the last get an image. The last child is a TextView, which is shown only when the list
	 * reaches its index.
	 */
	public void bindPics(){
		if (rects == null || pics == null || pics.size() == 0)
			return;

		for (int i = 0; i < getChildCount(); i++) {

			// Extra children stay GONE, so a grid with fewer pictures shows no empty cells.
			if (i >= pics.size()) {
				getChildAt(i).setVisibility(View.GONE);
			} else if (i < getChildCount() - 1) {
				SimpleDraweeView simpleDraweeView = (SimpleDraweeView) getChildAt(i);
				simpleDraweeView.setVisibility(View.VISIBLE);
				simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (pics.size()>3){
					simpleDraweeView.setImageURI(Uri.parse(pics.get(i)));
				}else{
					simpleDraweeView.setImageURI(Uri.parse(pics.get(i)));
				}

			} else if (i == getChildCount() - 1) {
				// The top padding is the cell height minus 33dp, which pushes the label text near
				// the bottom of its cell. The right padding is 13dp.
				int paddingTop = rects[i].height();
				int allMark = ScreenUtils.dp2px(getContext(),33);
				int top = (paddingTop - allMark);
				TextView simpleTextView = (TextView) getChildAt(i);
				simpleTextView.setPadding(0,top,ScreenUtils.dp2px(getContext(),13),0);
				simpleTextView.setVisibility(View.VISIBLE);
				// This shows the count beyond nine; for example, twelve pictures give "+3".
				simpleTextView.setText("+"+(pics.size()-maxCount));

			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Before setPics has produced rects, children are left unplaced.
		if (rects == null)
			return;

		for (int i = 0; i < getChildCount(); i++) {
			// Children past the rects count are not laid out. bindPics hides those whose index is
			// past the picture count.
			if (i >= rects.length) break;
			Rect rect = rects[i];
			View child = getChildAt(i);
			child.layout(rect.left, rect.top, rect.right, rect.bottom);
		}
	}

	/**
	 * 记录测量后的宽度，供计算布局使用
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getWidth() reports the size from the previous layout pass. Before the first layout it is
		// zero, so the stored width stays unchanged.
		if (getWidth() != 0)
			this.width = getWidth();
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;

		// A null or empty list hides the whole view and skips computeLayout, which needs at least
		// one picture to fill rs[0].
		if (pics == null || pics.size() == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			relayout();
		}
	}

	/**
	 * The new width is used only on the next computeLayout, so call this before setPics for it to
	 * take effect.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Both constructors call init the same way.
	 */
	public TopicItemGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

}
