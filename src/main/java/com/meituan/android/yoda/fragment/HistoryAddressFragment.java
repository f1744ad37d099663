/*
 * Shows a list of past locations from a fetched prompt, lets the user tick exactly as many as the
 * prompt asks for, then submits their geohashes for verification. info() requests the prompt,
 * parses it into a Geolocation and fills mGeolocationItems, which is the same list instance the
 * adapter renders. Each tap in the adapter updates its own geohash list and reports it through
 * mCheckBoxChangedListener, which copies it into mCurrentCheckedItems and enables the next button
 * only on an exact count match. verify() sends that list as a JSON array, and the verify callbacks
 * restore the idle and button state or reload the prompt on certain error codes.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Geolocation;
import com.meituan.android.yoda.bean.Item;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.drawable.HalfCircleDrawable;
import com.meituan.android.yoda.widget.tool.YodaRecycleViewItemDecoration;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.RoundCheckBox;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HistoryAddressFragment extends BaseFragment {

    public View mChooseOtherTypeView;
    public View mRefreshDataView;
    public View mRefreshImageView;
    public TextView mAddressTipTextView = null;
    public BaseButton mVerifyBtn = null;
    public RecyclerView mRecyclerView;
    public AddressRecycleViewAdapter mAdapter;
    /**
     * Geohashes that verify() submits; filled only when the checked count equals
     * mCorrectAnswerNumber, otherwise it keeps its previous content while the button stays
     * disabled.
     */
    public ArrayList<String> mCurrentCheckedItems = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so every clear or addAll here must be followed by
     * notifyDataSetChanged for the list to redraw.
     */
    public List<ItemBean> mGeolocationItems = new ArrayList<>();
    /**
     * Required number of selections, taken from the prompt's selectcnt; zero until the first
     * prompt arrives.
     */
    public int mCorrectAnswerNumber = 0;
    public androidx.fragment.app.DialogFragment mInfoErrorDialogFragment = null;

    public HistoryAddressFragment() {
        super();
    }

    @Override
    public int getType() {
        return 79;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_historyaddress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The first request is queued instead of run inline, after initView has set up every view
        // that info() and its callbacks touch.
        post(() -> info());
    }

    private void initView(View view) {
        mAddressTipTextView = view.findViewById(R.id.yoda_address_tip);
        //刷新组件
        mRefreshDataView = view.findViewById(R.id.yoda_historyaddress_refresh);
        mRefreshImageView = mRefreshDataView.findViewById(R.id.yoda_historyaddress_refresh_img);
        // enableRefreshViews depends on this background being a HalfCircleDrawable to start and
        // stop the spinner.
        mRefreshImageView.setBackground(new HalfCircleDrawable().color(UIConfigEntrance.get().getPrimaryColor()));
        if(!UIConfigEntrance.get().usingNewConfigAPI()) {
            ((TextView) view.findViewById(R.id.yoda_historyaddress_refresh_textView)).setTextColor(UIConfigEntrance.get().getTextColor());
        }
        mRefreshDataView.setOnClickListener(mOnClickListener);
        //下一步按钮
        mVerifyBtn = view.findViewById(R.id.yoda_address_verify_next);
        mVerifyBtn.setOnClickListener(mOnClickListener);
        viewBindData(mVerifyBtn, "b_2zo66yoa");
        mRecyclerView = view.findViewById(R.id.yoda_address_recyclerView);
        mRecyclerView.addItemDecoration(new YodaRecycleViewItemDecoration(Color.parseColor("#DEDEDE"), Utils.dp2px(0.5f))); //设置表项之间的间隔
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter gets the fragment's own item list, not a copy, plus the listener that gates
        // the next button.
        mAdapter = new AddressRecycleViewAdapter(mGeolocationItems, mCheckBoxChangedListener);
        mRecyclerView.setAdapter(mAdapter);

        mChooseOtherTypeView = processChooseOtherTypeView(view, R.id.yoda_address_choose_other_type, "b_eidl1in8", null);
    }

    final void info() {
        // Refresh is disabled and spinning while the request is in flight; both callbacks turn it
        // back on, so a second tap cannot start an overlapping request.
        enableRefreshViews(false);
        info(null, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String tag, YodaResult result) {
                Geolocation geolocation = null;
                // A missing data map, a missing prompt key or unparsable JSON all leave
                // geolocation null, which empties the list and shows a parse-error toast.
                if (result.data != null) {
                    geolocation = parse2Geolocation(result.data.get("prompt"));
                }

                enableRefreshViews(true);
                if (geolocation != null) {
                    initData(geolocation);
                } else {
                    clearData();
                    toastOnError(Utils.getParseError());
                }
            }

            @Override
            public void onError(String tag, Error error) {
                clearData();
                enableRefreshViews(true);
                // Code 121042 gets a dedicated dialog offering a retry; any other error, including
                // a null one, goes through the shared processError handling.
                if (error != null && error.code == 121042) {
                    showInfoErrorDialog();
                } else {
                    processError(tag, error, false);
                }
            }
        });
    }

    private void verify() {
        // Nothing is sent until the listener has stored a full selection.
        if (mCurrentCheckedItems.size() == 0)
            return;
        busy();
        enableVerifyBtn(false);

        // Example: checked geohashes a and b give the single entry geolocation=["a","b"], a JSON
        // array string.
        HashMap<String, String> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (String code : mCurrentCheckedItems) {
            jsonArray.put(code);
        }
        map.put("geolocation", jsonArray.toString());
        verify(map, yodaVerifyCallback);
    }

    @Override
    public void onVerifyListSwitch(String type, int pos, Bundle extLog) {
        // Switching to another verify list returns the screen to idle and lets the user press next
        // again.
        idle();
        enableVerifyBtn(true);
    }

    @Override
    public void onNextVerify(String newRecognizeType, int code, Bundle extLog) {
        idle();
        enableVerifyBtn(true);
    }

    @Override
    public void onProtectedVerify(String component) {

    }

    @Override
    public void onVerifySuccess(String type, String token) {
        // The button is not re-enabled here, so a successful verify cannot be submitted twice.
        idle();
    }

    @Override
    public void onVerifyCancel(String type) {
        idle();
        enableVerifyBtn(true);
    }

    @Override
    public void onVerifyError(String type, Error error) {
        idle();
        // Only when processError returns false does this method go further: code 121008 fetches a
        // fresh prompt, and the button becomes pressable again either way.
        if (!processError(type, error, true)) {
            if (error != null && error.code == 121008) {
                info();
            }
            enableVerifyBtn(true);
        }
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both views and is told apart by view id; refresh also writes a
            // click statistic before reloading.
            if (v.getId() == mRefreshDataView.getId()) {
                StatisticsModel.create(createEmptyCollection("b_dilbbmk6")).writeMC();
                info();
            } else if (v.getId() == mVerifyBtn.getId()) {
                verify();
            }
        }
    };


    private void initData(Geolocation geolocation) {
        // selectcnt both caps how many rows the adapter lets the user tick and sets the exact
        // count the listener requires.
        mCorrectAnswerNumber = geolocation.selectcnt;
        mAdapter.setMaxCheckedNum(mCorrectAnswerNumber);
        if (mAddressTipTextView != null) {
            mAddressTipTextView.setText(geolocation.hint);
        }
        // When items are present the list is rebuilt and the adapter's checked geohashes and last
        // index are reset, so ticks from the previous prompt do not carry over.
        if (geolocation.items != null) {
            mGeolocationItems.clear();
            mAdapter.mCheckedItemGeohashs.clear();
            mAdapter.resetLatestCheckedItemIndex();
            mGeolocationItems.addAll(translateList(geolocation.items));
            resizeRecycleViewHeight();
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
        // The stored selection is always dropped and the button disabled, even if items was null,
        // so the user must pick again.
        mCurrentCheckedItems.clear();
        enableVerifyBtn(false);
    }

    /**
     * Used on any failed or unparsable fetch; empties the shared list, shrinks the view height and
     * blocks the next button.
     */
    private void clearData() {
        mGeolocationItems.clear();
        resizeRecycleViewHeight();
        mCurrentCheckedItems.clear();
        enableVerifyBtn(false);
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Every row starts unchecked.
     */
    private List<ItemBean> translateList(List<Item> items) {
        List<ItemBean> itemBeans = new ArrayList<>();
        for (Item item : items) {
            itemBeans.add(new ItemBean(item, false));
        }
        return itemBeans;
    }


    private void showInfoErrorDialog() {
        // Returns early when the fragment is not attached, since the child fragment manager is
        // needed below.
        if (!isAdded()) {
            return;
        }
        // Any dialog already added under the same tag is removed first, so repeated 121042 errors
        // show one dialog, not a stack.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // The negative button only closes the dialog; the retry button closes it and calls info()
        // again.
        mInfoErrorDialogFragment = InfoErrorDialogFragment.newInstance(Utils.getString(R.string.yoda_history_address_error_dialog_content),
                Utils.getString(R.string.yoda_history_address_error_dialog_negative_button), v -> dismissInfoErrorDialog(),
                Utils.getString(R.string.yoda_history_address_error_dialog_retry_button),
                v -> {
                    dismissInfoErrorDialog();
                    HistoryAddressFragment.this.info();
                });
        // State-loss commits let the dialog be added even if the network reply arrives after the
        // host saved its state.
        getChildFragmentManager().beginTransaction().add(mInfoErrorDialogFragment, InfoErrorDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    private void dismissInfoErrorDialog() {
        // The field is cleared after dismissing, so a second call does nothing.
        if (mInfoErrorDialogFragment != null) {
            mInfoErrorDialogFragment.dismissAllowingStateLoss();
            mInfoErrorDialogFragment = null;
        }
    }

    private void enableRefreshViews(boolean enable) {
        mRefreshDataView.setEnabled(enable);
        // The drawable spins while the view is disabled and stops once it is enabled again.
        if (mRefreshImageView != null && mRefreshImageView.getBackground() != null && mRefreshImageView.getBackground() instanceof HalfCircleDrawable) {
            ((HalfCircleDrawable) mRefreshImageView.getBackground()).startRotation(!enable);
        }
    }

    private void enableVerifyBtn(boolean enabled) {
        invalidVerifyButtonStatus(mVerifyBtn, enabled);
    }

    /**
     * Sizes the list so the next button and the other-type view stay on screen; it runs in a post
     * so the list has been laid out and its screen position is known.
     */
    private void resizeRecycleViewHeight() {
        if (mRecyclerView != null) {
            mRecyclerView.post(() -> {
                if (!isActivityFinishing()) {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                    // Available height is screen height minus the list's top on screen minus the
                    // parent's bottom padding; example: 2000 minus 600 minus 40 leaves 1360 pixels
                    // before the button is taken off.
                    int height = outMetrics.heightPixels - getViewTopOnScreen(mRecyclerView) - ((ViewGroup) mRecyclerView.getParent()).getPaddingBottom();

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVerifyBtn.getLayoutParams();
                    // The next button is counted as 44dp rounded up to pixels plus its vertical
                    // margins.
                    height -= Utils.dpUpper2px(44) + params.topMargin + params.bottomMargin;
                    if (mChooseOtherTypeView != null && mChooseOtherTypeView.getVisibility() == View.VISIBLE) {
                        params = (LinearLayout.LayoutParams) mChooseOtherTypeView.getLayoutParams();
                        // (1 << 30) - 1 is the largest size a MeasureSpec can carry, and AT_MOST
                        // lets the view report its natural height without a real parent
                        // constraint.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        mChooseOtherTypeView.measure(widthSpec, heightSpec);
                        int h = mChooseOtherTypeView.getMeasuredHeight();
                        if (h <= 0) {
                            // fallback height when the view has not been measured yet
                            h = 173;
                        }
                        height -= h + params.topMargin + params.bottomMargin;
                    }

                    // Estimated content height is 45dp per row plus two 0.5dp dividers per row;
                    // example with a 135 pixel row and 2 pixel divider: 5 rows need 5*135 + 5*2*2
                    // = 695 pixels, so a limit of 600 fixes the height and the list scrolls, while
                    // a limit of 700 leaves it wrapping its content.
                    if (mGeolocationItems.size() * Utils.dpUpper2px(45) + mGeolocationItems.size() * 2 * Utils.dpUpper2px(0.5f) >= height) {
                        params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        params.height = height;
                    } else {
                        params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    mRecyclerView.setLayoutParams(params);
                    ViewParent parent = mRecyclerView.getParent();
                    // The parent is asked to lay out again so the new height also moves the views
                    // below the list.
                    if (parent != null) parent.requestLayout();
                }
            });
        }
    }

    private int getViewTopOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Reads the data's string form as JSON into a Prompt and returns its geolocation; any
     * exception, including a null data object, is stored as a parse error with the raw value and
     * turns into a null result.
     */
    private Geolocation parse2Geolocation(Object data) {
        Geolocation geolocation = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Prompt>() {
            }.getType();
            Prompt prompt = gson.fromJson(data.toString(), type);
            geolocation = prompt.geolocation;
        } catch (Exception e) {
            StatisticsModel.ErrorStorage.instance().store(Utils.getString(R.string.yoda_history_address_info_parse_error), this, String.valueOf(data));
            e.printStackTrace();
        }

        return geolocation;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // The soft keyboard is hidden whenever this screen becomes visible.
        if (visible) ViewUtil.hideKeyboard(mRecyclerView);
    }

    @Override
    public void recycle() {
        if (mAddressTipTextView != null) {
            mAddressTipTextView = null;
        }
        if (mRefreshImageView != null) {
            IFinalizer.Impl.recycle(mRefreshImageView.getBackground());
        }
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
        if (mChooseOtherTypeView != null) {
            mChooseOtherTypeView = null;
        }
    }

    /**
     * Receives the adapter's own geohash list each time; copying it keeps mCurrentCheckedItems
     * apart from later taps, and any count other than the exact target disables the button.
     */
    public IEventParamCallback<ArrayList<String>> mCheckBoxChangedListener = list -> {
        if (list.size() == mCorrectAnswerNumber) {
            mCurrentCheckedItems.clear();
            mCurrentCheckedItems.addAll(list);
            enableVerifyBtn(true);
        } else {
            enableVerifyBtn(false);
        }
    };

    /**
     * Renders each ItemBean as a row and applies the tap rules: one choice acts like a radio
     * group, and several choices act like capped checkboxes.
     */
    class AddressRecycleViewAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * The same list instance is passed to the listener on every change, so the listener must
         * copy it rather than keep it.
         */
        public ArrayList<String> mCheckedItemGeohashs = new ArrayList<>();
        public List<ItemBean> mDataList;
        public IEventParamCallback<ArrayList<String>> mCheckBoxStatusListener;
        public int mMainColor;
        public int mMaxCheckedNumber = 0;
        /**
         * Position of the last row ticked, or -1 for none; single-choice mode uses it to untick
         * the previous row.
         */
        public int mLatestCheckedItemIndex = -1;

        public AddressRecycleViewAdapter(List<ItemBean> geolocationItems, IEventParamCallback<ArrayList<String>> checkBoxStatusListener) {
            mMainColor = UIConfigEntrance.get().getTextColor();
            this.mDataList = geolocationItems;
            this.mCheckBoxStatusListener = checkBoxStatusListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup vp, int viewType) {
            View inflate = LayoutInflater.from(vp.getContext()).inflate(R.layout.yoda_item_historyaddress, vp, false);
            return new ViewHolder(inflate);
        }

        private void resetLatestCheckedItemIndex() {
            mLatestCheckedItemIndex = -1;
        }

        private boolean isDefaultLatestCheckedItemIndex() {
            return mLatestCheckedItemIndex == -1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ItemBean itemBean = mDataList.get(position);
            holder.descriptionTextView.setText(itemBean.item.locationDesc);
            // The check state and its colour are reapplied on every bind because recycled holders
            // keep the look of their last row.
            holder.checkBox.setChecked(itemBean.isChecked).setCheckedColor(itemBean.isChecked ? mMainColor : Color.BLACK);
            try {
                // The listener captures this bind's itemBean and holder, and reads the live
                // adapter position when it fires.
                holder.parent.setOnClickListener(v -> {
                    StatisticsModel.create(createEmptyCollection("b_q40s661z")).writeMC();
                    if (itemBean.isChecked) {
                        // In multi-choice mode a tap on a ticked row unticks it and reports the
                        // shorter list; in single-choice mode tapping the ticked row does nothing,
                        // so a selection can only be replaced.
                        if (mMaxCheckedNumber != 1) {
                            resetLatestCheckedItemIndex();
                            itemBean.isChecked = false;
                            notifyItemChanged(holder.getAdapterPosition());
                            mCheckedItemGeohashs.remove(itemBean.item.geohash);
                            mCheckBoxStatusListener.onEvent(mCheckedItemGeohashs);
                            return;
                        }
                    } else {
                        // Example: row 2 ticked, tap row 4: row 2 is unticked and redrawn, the
                        // last index becomes 4 and the reported list is just row 4's geohash.
                        if (mMaxCheckedNumber == 1) {
                            if (!isDefaultLatestCheckedItemIndex()) {
                                mDataList.get(mLatestCheckedItemIndex).isChecked = false;
                                notifyItemChanged(mLatestCheckedItemIndex);
                            }
                            mLatestCheckedItemIndex = holder.getAdapterPosition();
                            itemBean.isChecked = true;
                            notifyItemChanged(holder.getAdapterPosition());
                            mCheckedItemGeohashs.clear();
                            mCheckedItemGeohashs.add(itemBean.item.geohash);
                            mCheckBoxStatusListener.onEvent(mCheckedItemGeohashs);
                        } else {
                            // Once the cap is reached further ticks are ignored until one is
                            // removed; with the cap still 0 before any prompt has loaded, every
                            // tick is refused.
                            if (mCheckedItemGeohashs.size() >= mMaxCheckedNumber)
                                return;

                            mLatestCheckedItemIndex = holder.getAdapterPosition();
                            itemBean.isChecked = true;
                            notifyItemChanged(holder.getAdapterPosition());
                            mCheckedItemGeohashs.add(itemBean.item.geohash);
                            mCheckBoxStatusListener.onEvent(mCheckedItemGeohashs);
                        }
                        // Only a new tick selects the description view; unticking does not clear
                        // it.
                        holder.descriptionTextView.setSelected(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public void setMaxCheckedNum(int num) {
            mMaxCheckedNumber = num;
        }

    }

    /**
     * Caches the checkbox and description views of one row, with the root view used as the tap
     * target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public RoundCheckBox checkBox;
        public TextView descriptionTextView;
        public View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            checkBox = itemView.findViewById(R.id.yoda_address_recyclerView_checkbox);
            descriptionTextView = itemView.findViewById(R.id.yoda_address_description_textView);
        }
    }

    /**
     * Pairs an item with its ticked state so the state survives rebinding and scrolling.
     */
    static class ItemBean {
        public Item item = null;
        public boolean isChecked = false;

        public ItemBean(Item item1, boolean checked) {
            item = item1;
            isChecked = checked;
        }
    }

}
