/*
 * Shows one page of gifts as a four-column vertical grid backed by GiftPageAdapter. setData must
 * run before refreshItem or removeGift, because those use the adapter it creates. The selection
 * listener must be set before the first setData to reach the adapter.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.Gift;

import java.util.List;

public class PackageGiftPageLayout extends FrameLayout {

  private Context context;
  private RecyclerView recyclerView;
  private GiftPageAdapter adapter;
  private List<Gift> gifts;
  private int pageIndex;
  private GiftPageAdapter.OnGiftSelectListener giftSelectListener;

  public PackageGiftPageLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public PackageGiftPageLayout(Context context) {
    super(context);
    initViews(context);
  }

  private void initViews(Context context) {
    this.context = context;
    recyclerView = LayoutInflater.from(context)
        .inflate(R.layout.qiju_li_layout_gift_page, this)
        .findViewById(R.id.rv_gift_page);
  }

  public void refreshItem(int index) {
    adapter.notifyItemChanged(index);
  }

  public void removeGift(int position) {
    // Takes the entry out of the stored list, then tells the adapter about that one position; the
    // panel passes positions 0 to 7 within a page.
    gifts.remove(position);
    adapter.notifyItemRemoved(position);
  }

  public void setData(List<Gift> gifts, int pageIndex) {
    this.pageIndex = pageIndex;
    this.gifts = gifts;
    // The adapter is built only on the first call, using the first list and the listener set at
    // that moment. Later calls keep that adapter and only replace the stored list and the layout
    // manager.
    if (adapter == null) {
      adapter = new GiftPageAdapter(context, this.gifts);
      adapter.setOnGiftSelectListener(giftSelectListener);
    }
    recyclerView.setAdapter(adapter);
    GridLayoutManager layoutManager =
        new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
  }

  public void setOnGiftSelectListener(GiftPageAdapter.OnGiftSelectListener giftSelectListener) {
    this.giftSelectListener = giftSelectListener;
  }

  public List<Gift> getData() {
    return gifts;
  }
}
