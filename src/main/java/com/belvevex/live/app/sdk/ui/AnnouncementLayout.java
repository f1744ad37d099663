/*
 * Renders one announcement as a horizontal row inside a PicAndTextView: the message text split
 * into two tinted TextViews, with a small remote icon between them. setCurItem rebuilds the row
 * for a new item, cutting the content at the last highlight phrase and coloring each highlight.
 * startTransX then prepares a 16-second animator that slides the row left by the amount it
 * overflows the window and back again. The caller fetches that animator with getTransXAnim and
 * starts it.
 */
package com.belvevex.live.app.sdk.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.model.AnnouncementItem;
import com.belvevex.live.lib.widget.ui.PicAndTextView;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementLayout extends FrameLayout {

	private Context context;
	private PicAndTextView contentView;
	private TextView firstText;
	private TextView secondText;
	private SimpleDraweeView iconView;
	/**
	 * Starts as an empty item, so getCurItem returns a value before the first setCurItem.
	 */
	private AnnouncementItem curItem = new AnnouncementItem();
	private TextPaint contentPaint;
	private TextPaint whitePaint;

	private PicAndTextView.GravityLayoutParams contentParams;
	private PicAndTextView.GravityLayoutParams iconParams;
	ObjectAnimator transXAnimator;

	public AnnouncementLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View layout = LayoutInflater.from(context).inflate(R.layout.qiju_li_announcement_layout, this);
		contentView = (PicAndTextView) layout.findViewById(R.id.pt_content);

		//公告设置图文混排样式
		contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		contentPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics()));
		contentPaint.setColor(context.getResources().getColor(R.color.qiju_li_announcement_content_text));

		contentParams = new PicAndTextView.GravityLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		// These margins are raw pixels, not dp.
		contentParams.setMargins(5, 0, 5, 0);

		whitePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		whitePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics()));
		whitePaint.setColor(context.getResources().getColor(R.color.qiju_P100_WHITE));

		firstText = new TextView(context);
		secondText = new TextView(context);


		firstText.setTextSize(16);
		//设置默认文字颜色为白色
		firstText.setTextColor(context.getResources().getColor(R.color.qiju_P100_WHITE));
		secondText.setTextSize(16);
		//设置默认文字颜色为白色
		secondText.setTextColor(context.getResources().getColor(R.color.qiju_P100_WHITE));

		iconView = new SimpleDraweeView(context);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The icon is an 18dp square centered vertically, with 10px on each side.
		iconParams = new PicAndTextView.GravityLayoutParams(ScreenUtils.dpToPx(context, 18), ScreenUtils.dpToPx(context, 18), Gravity.CENTER_VERTICAL);
		iconParams.setMargins(10, 0, 10, 0);
		iconView.setLayoutParams(iconParams);

	}

	private ArrayList<String> spanTexts;
	/**
	 * Reuses one list across calls, so the returned list is overwritten by the next call.
	 * buildSpans treats the last entry as the point where the text is cut. The third highlight is
	 * turned into text by string concatenation.
	 */
	private ArrayList<String> collectTexts(AnnouncementItem item) {
		if (spanTexts == null) {
			spanTexts = new ArrayList<>();
		}
		spanTexts.clear();
		spanTexts.add(item.firstHighlight);
		spanTexts.add(item.secondHighlight);
		spanTexts.add(item.thirdHighlight+"");
		spanTexts.add(item.lastHighlight);
		return spanTexts;
	}

	public AnnouncementItem getCurItem() {
		return curItem;
	}
	public ObjectAnimator getTransXAnim(){
		return transXAnimator;
	}
	/**
	 * Builds the animation but does not start it: translationX goes from 0 to -(layoutWidth -
	 * window width) and back to 0 over 16 seconds. For a 1500px row on a 1080px window, the row
	 * slides 420px left and returns. Each call replaces the previous animator.
	 */
	public void startTransX(int layoutWidth){

		new ObjectAnimator();

		this.transXAnimator = ObjectAnimator.ofFloat(contentView,"translationX",
				0,-(layoutWidth-ScreenUtils.getWindowWidth(getContext())),0);
		transXAnimator.setDuration(16 * 1000);
	}

	/**
	 * A null item or null content leaves the current row untouched.
	 */
	public void setCurItem(AnnouncementItem curItem) {
		this.curItem = curItem;
		if (null != this.curItem) {

			String content = this.curItem.content;
			if (null != content) {

				// Cleared first so that repeated calls do not stack the text and icon views.
				contentView.clearItems();
				// Width estimate of 16dp per character plus 20dp; for example, a 30-character
				// message gets dpToPx(500).
				int needWidth = ScreenUtils.dpToPx(context,((content.length()*16)+10+10));

				contentView.setFixedWidth(true,needWidth);
				// Row order: the text before the last highlight, then the icon, then the rest of
				// the text starting with that highlight.
				ArrayList<SpannableStringBuilder> spans = buildSpans(this.curItem.content, collectTexts(this.curItem));
				firstText.setText(spans.get(0));
				contentView.addViewItem(firstText);
				contentView.addViewItem(iconView);
				secondText.setText(spans.get(1));
				contentView.addViewItem(secondText);
				iconView.setImageURI(Uri.parse(this.curItem.iconUrl));
			}
		}
	}

	/**
	 * Splits the content at the first occurrence of the last phrase in texts. For example, "A sent
	 * B a gift, watch now" with last phrase "watch" gives "A sent B a gift, " and "watch now".
	 * Each earlier phrase is colored at its first occurrence in the first part, and the last
	 * phrase at the start of the second, so every phrase must appear in its part. Returns null for
	 * a null or empty list.
	 */
	private ArrayList<SpannableStringBuilder> buildSpans(String contentString, List<String> texts) {

		if (texts != null && texts.size() > 0) {
			int nextIfIndex = contentString.indexOf(texts.get(texts.size() - 1));
			String firstSpanText = contentString.substring(0, nextIfIndex);
			String secondSpanText = contentString.substring(nextIfIndex, contentString.length());
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(firstSpanText);
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(secondSpanText);
			if (texts != null && texts.size() > 0) {
				for (int i = 0; i < texts.size() - 1; i++) {
					int fromIndex = firstSpanText.indexOf(texts.get(i));
					int toIndex = fromIndex + texts.get(i).length();
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.qiju_li_announcement_content_text));
					ssb1.setSpan(colorSpan, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			int fromIndex = secondSpanText.indexOf(texts.get(texts.size() - 1));
			int toIndex = fromIndex + texts.get(texts.size() - 1).length();
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.qiju_li_announcement_content_text));
			ssb2.setSpan(colorSpan, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ArrayList<SpannableStringBuilder> results = new ArrayList<>();
			results.add(ssb1);
			results.add(ssb2);
			return results;
		} else {
			return null;
		}
	}

}
