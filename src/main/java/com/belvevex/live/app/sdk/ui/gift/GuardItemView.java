/*
 * Displays one guard purchase option from a GuardItem and acts as a Checkable, so a list can mark
 * the chosen option. setGuardItem binds the title, level icon, month text and price. setChecked
 * and toggle switch the bottom container's visibility and the background drawable together.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.GuardItem;

public class GuardItemView extends RelativeLayout implements Checkable {

  protected TextView priceText;
  protected ImageView guardImage;
  protected TextView titleText;
  protected TextView durationText;

  protected View container;
  protected GuardItem guardItem;
  protected boolean checked = false;

  public GuardItemView(Context context) {
    super(context);
    initViews();
  }

  private void bindData() {
    titleText.setText(guardItem.title);
    // The three checks run in order and are not exclusive, so a title containing both the gold and
    // the diamond level strings ends up with the diamond icon. A title matching none keeps
    // whatever image the layout or an earlier bind set.
    if (guardItem.title
        .contains(getResources().getString(R.string.qiju_li_room_guard_level_silver))) {
      guardImage.setImageResource(R.drawable.qiju_li_icon_guard_silver);
    }
    if (guardItem.title.contains(getResources().getString(R.string.qiju_li_room_guard_level_gold))) {
      guardImage.setImageResource(R.drawable.qiju_li_icon_guard_gold);
    }
    if (guardItem.title
        .contains(getResources().getString(R.string.qiju_li_room_guard_level_diamond))) {
      guardImage.setImageResource(R.drawable.qiju_li_icon_guard_diamond);
    }
    durationText
        .setText(getContext().getString(R.string.qiju_li_room_guard_month, guardItem.months));
    // The price is shown as the plain value of price, with no formatting.
    priceText.setText(String.valueOf(guardItem.price));
  }

  protected void initViews() {
    View.inflate(getContext(), R.layout.qiju_li_layout_guard_item, this);
    container = findViewById(R.id.rl_bottom);
    priceText = findViewById(R.id.tv_guard_price);
    guardImage = findViewById(R.id.iv_guard_image);
    titleText = findViewById(R.id.tv_guard_title);
    durationText = findViewById(R.id.tv_guard_duration_text);
  }

  public void updateBackground() {
    if (checked) {
      setBackgroundResource(R.drawable.qiju_li_bg_guard_item_checked);
    } else {
      setBackgroundResource(R.drawable.qiju_li_bg_guard_item_unchecked);
    }
  }

  protected void updateContentVisibility() {
    if (checked) {
      container.setVisibility(VISIBLE);
    } else {
      container.setVisibility(GONE);
    }
  }

  public GuardItem getGuardItem() {
    return guardItem;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    // Construction applies neither look, so the background and the container visibility reflect
    // the checked state only after the first setChecked or toggle.
    this.checked = checked;
    updateContentVisibility();
    updateBackground();
  }

  public void setGuardItem(GuardItem guardItem) {
    // A null item is ignored and the previous binding stays on screen.
    if (guardItem == null) {
      return;
    }
    this.guardItem = guardItem;
    bindData();
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  public GuardItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public GuardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }
}
