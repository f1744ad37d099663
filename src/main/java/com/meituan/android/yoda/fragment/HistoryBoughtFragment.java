/*
 * Shows a list of previously purchased deals and asks the user to tick a required number of them
 * before submitting. The list is loaded through the base class's info request: the "prompt" map's
 * "purchaseddeal" entry supplies a hint, the number to select ("selectcnt") and the items. The
 * adapter and the fragment share one list object, mPurchaseddeal, so reloading it in place and
 * notifying the adapter is what refreshes the screen. Each tap updates the adapter's checked ids,
 * and the fragment enables the verify button only when the count matches. Verify sends the checked
 * ids as a JSON array, and each verify callback returns the screen to idle.
 */
package com.meituan.android.yoda.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Item;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.util.BitmapUtil;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.drawable.HalfCircleDrawable;
import com.meituan.android.yoda.widget.tool.YodaRecycleViewItemDecoration;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.RoundCheckBox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * A fragment for one verification step: it loads the deal list, tracks the user's selection and
 * submits it through the base class.
 */
public class HistoryBoughtFragment extends BaseFragment {

    public TextView mBoughtTipTextView = null;

    public BaseButton mVerifyBtn = null;

    public View mRefreshDataView;

    public View mRefreshImageView;

    public View mChooseOtherTypeView;

    public RecyclerView mRecyclerView;

    public AddressRecycleViewAdapter mAdapter;

    public ArrayList<String> mCurrentCheckedItems = new ArrayList<>();   // 当前选中的已经购买的dealid

    public List<ItemBean> mPurchaseddeal = new ArrayList<>();    // 从info接口返回的已购买的订单信息

    public int mCorrectAnswerNumber = 0;       // 从info接口返回的需选中的数量

    /**
     * Static, so one flag is shared by every instance; onAttach sets it and onDetach clears it.
     */
    public static boolean isAttached = false;

    public androidx.fragment.app.DialogFragment mInfoErrorDialogFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_historyaddress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        BitmapUtil.initBitMapCache();

        // initView has already run at this point, so the refresh view, button and adapter that the
        // info callbacks touch are in place before the first request.
        post(new Runnable() {
            @Override
            public void run() {
                info();
            }
        });
    }

    private void initView(View view) {
        mBoughtTipTextView = view.findViewById(R.id.yoda_address_tip);
        mRefreshDataView = view.findViewById(R.id.yoda_historyaddress_refresh);
        mRefreshImageView = mRefreshDataView.findViewById(R.id.yoda_historyaddress_refresh_img);
        mRefreshImageView.setBackground(new HalfCircleDrawable().color(
                UIConfigEntrance.get().getPrimaryColor()));
        if (!UIConfigEntrance.get().usingNewConfigAPI()) {
            ((TextView) view.findViewById(R.id.yoda_historyaddress_refresh_textView)).setTextColor(
                    UIConfigEntrance.get().getTextColor());
        }
        mRefreshDataView.setOnClickListener(mOnClickListener);

        mVerifyBtn = view.findViewById(R.id.yoda_address_verify_next);
        mVerifyBtn.setOnClickListener(mOnClickListener);
        viewBindData(mVerifyBtn, "b_2zo66yoa");

        mRecyclerView = view.findViewById(R.id.yoda_address_recyclerView);
        mRecyclerView.addItemDecoration(new YodaRecycleViewItemDecoration(Color.parseColor("#DEDEDE"), Utils.dp2px(0.5f)));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter holds mPurchaseddeal itself, not a copy, so initData and clearData change
        // what it shows by mutating that list and then calling notifyDataSetChanged.
        mAdapter = new AddressRecycleViewAdapter(mPurchaseddeal, mCheckBoxChangedListener);
        mRecyclerView.setAdapter(mAdapter);

        mChooseOtherTypeView = processChooseOtherTypeView(view, R.id.yoda_address_choose_other_type, "b_eidl1in8", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The refresh view and the verify button share this one listener, so the view id
            // decides which action runs.
            if (v.getId() == mRefreshDataView.getId()) {
                //刷新用户信息
                StatisticsModel.create(createEmptyCollection("b_i4dgjs63")).writeMC();
                info();
            } else if (v.getId() == mVerifyBtn.getId()) {
                verify();
            }
        }
    };

    public IEventParamCallback<ArrayList<String>> mCheckBoxChangedListener =  new IEventParamCallback<ArrayList<String>>() {
        @Override
        public void onEvent(ArrayList<String> paramT) {
            // The adapter passes its own live list here. With selectcnt 2, ticking one item gives
            // size 1 and the button stays disabled; ticking a second gives size 2, so the ids are
            // copied into mCurrentCheckedItems and the button is enabled. Copying keeps later taps
            // from changing what verify sends.
            if (paramT.size() == mCorrectAnswerNumber) {
                mCurrentCheckedItems.clear();
                mCurrentCheckedItems.addAll(paramT);
                enableVerifyBtn(true);
            } else {
                enableVerifyBtn(false);
            }
        }
    };

    final void info() {
        // Disabling the refresh view also starts the half-circle spinner, and both callbacks below
        // turn it back on.
        enableRefreshViews(false);

        info(null, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(final String requestCode, YodaResult result) {
                if (result.data != null) {
                    Map data = null;
                    try {
                        // The response must hold a "prompt" map with a "purchaseddeal" entry. If a
                        // cast or lookup fails, the exception is recorded with the result text
                        // instead of reaching the caller.
                        data = (Map) result.data.get("prompt");
                        enableRefreshViews(true);
                        initData(data.get("purchaseddeal"));
                    } catch (Exception e) {
                        StatisticsModel.ErrorStorage.instance().store(Utils.getString(R.string.yoda_history_bought_info_error_tips),
                                HistoryBoughtFragment.this, result.toString());
                        e.printStackTrace();
                    }
                } else {
                    clearData();
                    toastOnError(Utils.getParseError());
                }
            }

            @Override
            public void onError(final String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                clearData();
                enableRefreshViews(true);
                // Error code 121042 opens the retry dialog. Any other error, including a null one,
                // goes to the base class's processError.
                if (error != null && error.code == 121042) {
                    try {
                        showInfoErrorDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    processError(requestCode, error, false);
                }
            }
        });
    }

    private void verify() {
        // An empty selection sends nothing, and the button stays as it is.
        if (mCurrentCheckedItems == null || mCurrentCheckedItems.size() == 0) {
            return;
        }
        int currentCheckedSize = mCurrentCheckedItems.size();
        // busy() is paired with the idle() call that starts every verify callback below. The
        // button stays disabled until one of them turns it back on.
        busy();
        enableVerifyBtn(false);

        HashMap<String, String> params = new HashMap<>();
        JSONArray array = new JSONArray();
        try {
            for(String item : mCurrentCheckedItems) {
                array.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked ids "101" and "205" are sent as the single parameter purchaseddeal =
        // ["101","205"].
        params.put("purchaseddeal", array.toString());

        verify(params, yodaVerifyCallback);
    }

    @Override
    public void onProtectedVerify(final String requestCode) {
        //do nothing
    }

    @Override
    public void onVerifySuccess(final String requestCode, final String token) {
        idle();
    }

    @Override
    public void onVerifyError(final String requestCode, final com.meituan.android.yoda.retrofit.Error error) {
        idle();
        // processError reports whether it handled the error. When it did not, code 121008 also
        // reloads the list, and the button is re-enabled either way.
        if (!processError(requestCode, error, true)) {
            if (error != null && error.code == 121008) {
                info();
            }
            enableVerifyBtn(true);
        }
    }

    @Override
    public void onVerifyCancel(final String requestCode) {
        idle();
        enableVerifyBtn(true);
    }

    @Override
    public void onNextVerify(String currentName, int verifyTypeTarget, Bundle bundle) {
        idle();
        enableVerifyBtn(true);
    }

    @Override
    public void onVerifyListSwitch(String currentName, final int verifyTypeTarget, Bundle bundle) {
        idle();
        enableVerifyBtn(true);
    }

    private void showInfoErrorDialog() {
        if (!isAdded()) {
            return;
        }

        // Any dialog already added under this tag is removed first, so at most one copy is left in
        // the child manager.
        Fragment errorDialogFragment = getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
        if (errorDialogFragment != null) {
            getChildFragmentManager().beginTransaction().remove(errorDialogFragment).commitAllowingStateLoss();
        }

        mInfoErrorDialogFragment = InfoErrorDialogFragment.newInstance(Utils.getString(R.string.yoda_history_bought_info_error_dialog_content),
                Utils.getString(R.string.yoda_history_bought_info_error_negative_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissInfoErrorDialog();
                    }
                },
                Utils.getString(R.string.yoda_history_bought_info_error_retry_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissInfoErrorDialog();
                        info();
                    }
                });
        // commitAllowingStateLoss lets the dialog be added even when the fragment's state has
        // already been saved, without throwing.
        getChildFragmentManager().beginTransaction().add(mInfoErrorDialogFragment, InfoErrorDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    private void dismissInfoErrorDialog() {
        if (mInfoErrorDialogFragment != null) {
            // The field is cleared after dismissing, so the second of two calls does nothing.
            mInfoErrorDialogFragment.dismissAllowingStateLoss();
            mInfoErrorDialogFragment = null;
        }
    }

    private void initData(Object purchaseddeal) {
        try {
            Map promt = (Map) purchaseddeal;
            // JSON numbers arrive here as Double, so a selectcnt of 2.0 becomes 2. Any other type
            // throws, the catch below handles it, and the rest of the step is skipped.
            mCorrectAnswerNumber = ((Double)  promt.get("selectcnt")).intValue();
            // The maximum is set before the items are replaced, so the adapter's limit matches the
            // new list from the first tap.
            mAdapter.setMaxCheckedNum(mCorrectAnswerNumber);

            mBoughtTipTextView.setText(promt.get("hint").toString());

            // If "items" is missing, the old list stays on screen, but the selection is still
            // cleared further down.
            if (promt.get("items") != null) {
                mPurchaseddeal.clear();
                // Without this reset, ids and the last index from the old list would still count
                // toward the limit against the new items.
                mAdapter.mCheckedItemDealid.clear();
                mAdapter.resetLatestCheckedItemIndex();
                mPurchaseddeal.addAll(translateList(promt.get("items")));
                resizeRecycleViewHeight();
                if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }

            mCurrentCheckedItems.clear();
            enableVerifyBtn(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearData() {
        // Only the fragment-side list and selection are emptied here; the adapter's own checked
        // ids are not touched.
        mPurchaseddeal.clear();
        resizeRecycleViewHeight();
        mCurrentCheckedItems.clear();
        enableVerifyBtn(false);
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private List<ItemBean> translateList(Object result) {
        List<Map> raw = (List<Map>) result;
        List<ItemBean> itemBeans = new ArrayList<ItemBean>();
        for (Map item : raw) {

            Item i = new Item();
            i.imageUrl = (String) item.get("imageUrl");
            // A numeric dealid such as 12345.0 becomes "12345". Double.intValue clamps values
            // outside the int range to the nearest int limit.
            i.dealid = String.valueOf(((Double) item.get("dealid")).intValue());
            i.couponTitle = (String) item.get("couponTitle");

            ItemBean addressBean = new ItemBean(i, false);
            itemBeans.add(addressBean);
        }

        return itemBeans;
    }

    private void enableRefreshViews(boolean enable) {
        mRefreshDataView.setEnabled(enable);

        // The spinner runs while the refresh view is disabled (startRotation(!enable)) and stops
        // once it is enabled again.
        if (mRefreshImageView != null && mRefreshImageView.getBackground() != null && mRefreshImageView.getBackground() instanceof HalfCircleDrawable) {
            ((HalfCircleDrawable) mRefreshImageView.getBackground()).startRotation(!enable);
        }
    }

    private void enableVerifyBtn(boolean enable) {
        invalidVerifyButtonStatus(mVerifyBtn, enable);
    }

    private void resizeRecycleViewHeight() {
        if (mRecyclerView != null) {
            // Posting defers the work until after the next layout pass, when the recycler's
            // position on screen is settled.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isActivityFinishing()) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Space left = screen height − recycler top − parent bottom padding. With
                        // 1920, 400 and 30 that is 1490. A 132 px button with 20 px top and bottom
                        // margins then takes away 172, leaving 1318.
                        int leftDisplayHeightForRecycleView = metrics.heightPixels - getViewTopOnScreen(mRecyclerView) - ((ViewGroup) mRecyclerView.getParent()).getPaddingBottom();
                        LinearLayout.LayoutParams verifyBtnMarginParams = (LinearLayout.LayoutParams) mVerifyBtn.getLayoutParams();
                        int verifyBtnDisplaySpace = Utils.dpUpper2px(44f) + verifyBtnMarginParams.topMargin + verifyBtnMarginParams.bottomMargin;
                        leftDisplayHeightForRecycleView -= verifyBtnDisplaySpace;
                        if (mChooseOtherTypeView != null && mChooseOtherTypeView.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams chooseOtherTypeMarginParams = (LinearLayout.LayoutParams) mChooseOtherTypeView.getLayoutParams();
                            // Measuring with a large AT_MOST spec gives the view's natural height.
                            // If it measures 0, the code uses 173 in its place before adding the
                            // margins.
                            int measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(Integer.MAX_VALUE >> 1), View.MeasureSpec.AT_MOST);
                            int measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(Integer.MAX_VALUE >> 1), View.MeasureSpec.AT_MOST);
                            mChooseOtherTypeView.measure(measuredWidthSpec, measuredHeightSpec);
                            int chooseOtherTypeDisplaySpace = (mChooseOtherTypeView.getMeasuredHeight() > 0 ? mChooseOtherTypeView.getMeasuredHeight() : 173)
                                    + chooseOtherTypeMarginParams.topMargin + chooseOtherTypeMarginParams.bottomMargin;
                            leftDisplayHeightForRecycleView -= chooseOtherTypeDisplaySpace;
                        }

                        // Estimated list height = n × 85 dp + n × 2 × 0.5 dp. If those convert to
                        // 255 and 2 px, 5 items need 1295, which is under 1318, so the list wraps
                        // its content. 6 items need 1554, so the list is fixed at 1318 and
                        // scrolls.
                        float perItemMaximumY = mPurchaseddeal.size() * Utils.dpUpper2px(85f) + mPurchaseddeal.size() * 2 * Utils.dpUpper2px(0.5f);
                        if (perItemMaximumY >= leftDisplayHeightForRecycleView) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                            params.height = leftDisplayHeightForRecycleView;
                            mRecyclerView.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            mRecyclerView.setLayoutParams(params);
                        }
                        // Asking the parent to lay out again makes the new height take effect.
                        ViewParent parent = mRecyclerView.getParent();
                        if (parent != null) {
                            parent.requestLayout();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns only the y coordinate of the view's top edge on screen.
     */
    private int getViewTopOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            ViewUtil.hideKeyboard(mRecyclerView);
        }
    }

    @Override
    public String getCid() {
        return "c_6j631f5z";
    }

    @Override
    public int getBackground() {
        return 1;
    }

    @Override
    public int getType() {
        return 69;
    }

    /**
     * Releases the spinner drawable and drops the view references. resetBitMapCache pairs with the
     * initBitMapCache call in onViewCreated.
     */
    @Override
    public void recycle() {
        if (mRefreshImageView != null) {
            IFinalizer.Impl.recycle(mRefreshImageView.getBackground());
        }

        if (mRecyclerView != null) {
            mRecyclerView = null;
        }

        if (mBoughtTipTextView != null) {
            mBoughtTipTextView = null;
        }

        if (mChooseOtherTypeView != null) {
            mChooseOtherTypeView = null;
        }

        BitmapUtil.resetBitMapCache();
    }

    /**
     * The single place a row's checked state lives; binding reads isChecked, so views recycled
     * while scrolling show the right state.
     */
    static class ItemBean {
        public Item item = null;
        public boolean isChecked = false;

        public ItemBean(Item item, boolean isChecked) {
            this.item = item;
            this.isChecked = isChecked;
        }
    }

    /**
     * Looks up the row's child views once per inflated row instead of on every bind.
     */
    static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public View parent;
        public ImageView imageView;
        public RoundCheckBox checkBox;
        public TextView descriptionTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            parent = itemView;
            checkBox = itemView.findViewById(R.id.yoda_bought_recyclerView_checkbox);
            imageView = itemView.findViewById(R.id.yoda_bought_img);
            descriptionTextView = itemView.findViewById(R.id.yoda_bought_description_textView);
        }
    }

    /**
     * An inner (non-static) class because taps call the fragment's createEmptyCollection. A
     * maximum of 1 gives radio-style selection; any other value lets the user tick up to that many
     * items.
     */
    class AddressRecycleViewAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder> {
        public ArrayList<String> mCheckedItemDealid = new ArrayList<>();
        public int mMaxCheckedNumber = 0;
        /**
         * -1 means no row has been checked since the last reset.
         */
        public int mLatestCheckedItemIndex = -1;
        /**
         * Read once when the adapter is built, so later theme changes do not reach it.
         */
        public int mMainColor = UIConfigEntrance.get().getTextColor();
        public List<ItemBean> mDataList;
        public IEventParamCallback<ArrayList<String>> mCheckBoxStatusListener;

        public AddressRecycleViewAdapter(List<ItemBean> displayData, IEventParamCallback<ArrayList<String>> checkBoxStatusListener) {
            mDataList = displayData;
            mCheckBoxStatusListener = checkBoxStatusListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yoda_item_historybought, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ItemBean bean = mDataList.get(position);
            // the image view is only weakly referenced while the bitmap loads
            WeakReference<ImageView> holderRef = new WeakReference<ImageView>(holder.imageView);
            BitmapUtil.getBitmap(bean.item.imageUrl, holderRef);
            holder.descriptionTextView.setText(bean.item.couponTitle);
            // Both the check state and the tint are set on every bind: checked rows use the
            // configured text color, unchecked rows use black.
            holder.checkBox.setChecked(bean.isChecked).setCheckedColor(bean.isChecked ? mMainColor : Color.BLACK);
            try {
                holder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsModel.create(createEmptyCollection("b_ubtlap56")).writeMC();
                        // In single-select mode a checked row cannot be unticked by tapping it. In
                        // multi-select mode it is unticked, its id is removed and the listener is
                        // told the new count.
                        if (bean.isChecked) {
                            if (mMaxCheckedNumber == 1) {
                                return;
                            } else {
                                resetLatestCheckedItemIndex();
                                bean.isChecked = false;
                                notifyItemChanged(holder.getAdapterPosition());
                                mCheckedItemDealid.remove(bean.item.dealid);
                                // The listener receives the adapter's own list rather than a copy.
                                mCheckBoxStatusListener.onEvent(mCheckedItemDealid);
                            }
                        } else {
                            // Radio behaviour: with rows A(0) and B(1), tapping A checks it and
                            // records index 0; tapping B then unchecks A through that index,
                            // records 1 and replaces the ids with [B].
                            if (mMaxCheckedNumber == 1) {
                                if (!isDefaultLatestCheckedItemIndex()) {
                                    mDataList.get(mLatestCheckedItemIndex).isChecked = false;
                                    notifyItemChanged(mLatestCheckedItemIndex);
                                }
                                mLatestCheckedItemIndex = holder.getAdapterPosition();
                                bean.isChecked = true;
                                notifyItemChanged(holder.getAdapterPosition());
                                mCheckedItemDealid.clear();
                                mCheckedItemDealid.add(bean.item.dealid);
                                mCheckBoxStatusListener.onEvent(mCheckedItemDealid);
                            } else {
                                // Once the limit is reached, further taps on unchecked rows are
                                // ignored; with a maximum of 2 and two rows ticked, a third tap
                                // changes nothing.
                                if (mCheckedItemDealid.size() >= mMaxCheckedNumber) {
                                    return;
                                } else {
                                    mLatestCheckedItemIndex = holder.getAdapterPosition();
                                    bean.isChecked = true;
                                    notifyItemChanged(holder.getAdapterPosition());
                                    mCheckedItemDealid.add(bean.item.dealid);
                                    mCheckBoxStatusListener.onEvent(mCheckedItemDealid);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void resetLatestCheckedItemIndex() {
            mLatestCheckedItemIndex = -1;
        }

        private boolean isDefaultLatestCheckedItemIndex() {
            return mLatestCheckedItemIndex == -1;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before any data arrives.
            return mDataList == null? 0 : mDataList.size();
        }

        /**
         * initData calls this with selectcnt before it replaces the items.
         */
        public void setMaxCheckedNum(int maxCheckedNum) {
            mMaxCheckedNumber = maxCheckedNum;
        }
    }
}
