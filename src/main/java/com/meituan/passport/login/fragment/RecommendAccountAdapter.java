/*
 * Feeds a RecyclerView with rows for recommended accounts. The constructor copies the beans and
 * computes one show-type value and one type name per bean into two lists that stay index-aligned
 * with the beans. It reports each as shown and publishes a comma-joined summary and a count in
 * static fields, which removeItem refreshes. bindItem fills recycled rows from these lists, and
 * its exposure reports stop once delete mode has been toggled. Button clicks reach the listener
 * through RecommendViewHolder.dispatchAction with the position, bean, stored show type and an
 * action code.
 */
package com.meituan.passport.login.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.i18n.I18nResourceManager;
import com.meituan.passport.image.BitmapLoader;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecommendAccountAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every adapter instance: whichever adapter last ran initItems or removeItem
     * overwrites this text and recommendCount.
     */
    public static String phoneNumbersText = "";
    public static int recommendCount;
    /**
     * Values from computeRecommendShowType, one per bean at the same index; removeItem drops the
     * entry from all three lists together so indices stay aligned.
     */
    public List<Integer> userIds;
    /**
     * Type names from LoginTracker for the matching userIds entry, the source of phoneNumbersText.
     */
    public List<String> phoneNumbers;
    /**
     * Set by setDeleteMode and never cleared in this class; once true, bindItem no longer sends
     * its phone-text and login-button exposure reports.
     */
    public boolean dirty;
    public boolean deleteMode;
    public OnRecommendActionListener listener;
    public List<RecommendBean> recommendBeans;
    public I18nResourceManager i18nManager;

    public RecommendAccountAdapter(List<RecommendBean> recommendBeans, OnRecommendActionListener listener, I18nResourceManager i18nManager) {
        // A copy, so removals here leave the caller's list unchanged.
        this.recommendBeans = new ArrayList<>(recommendBeans);
        this.userIds = new ArrayList<>(this.recommendBeans.size());
        this.phoneNumbers = new ArrayList<>(this.recommendBeans.size());
        this.listener = listener;
        this.i18nManager = i18nManager;
        // Must run after the lists above exist, because it fills userIds and phoneNumbers from
        // recommendBeans.
        initItems();
    }

    /**
     * Static accessor the view holder uses to fetch the bean at a click position.
     */
    public static List getRecommendBeans(RecommendAccountAdapter adapter) {
        return adapter.recommendBeans;
    }

    public final void setDeleteMode(boolean isDeleteMode, boolean isClearSelection) {
        // Calling with the current mode returns without marking dirty or redrawing.
        if (deleteMode == isDeleteMode) {
            return;
        }

        deleteMode = isDeleteMode;
        dirty = true;
        // Full rebind so every row swaps between its login and delete button.
        notifyDataSetChanged();
    }

    public final void removeItem(int position) {
        // Out-of-range positions, including -1, are ignored.
        if (position < 0 || position >= recommendBeans.size()) {
            return;
        }

        recommendBeans.remove(position);
        userIds.remove(position);
        phoneNumbers.remove(position);
        // Animates the removal, then rebuilds the static summary from the shortened list; e.g.
        // names [a,b,c] with position 1 give "a,c" and a count of 2.
        notifyItemRemoved(position);
        refreshPhoneNumbers();
    }

    public final int findLoginUserId() {
        // Scans in list order and returns the first value that LoginUtils.isSpecialStatusCode
        // accepts.
        for (Integer userId : userIds) {
            if (LoginUtils.isSpecialStatusCode(userId)) {
                return userId;
            }
        }
        // 未找到时返回 -999
        return -999;
    }

    /**
     * Runs once from the constructor; for each bean it computes the show type, looks up its type
     * name and appends that name plus a comma.
     */
    private void initItems() {
        StringBuilder creator = new StringBuilder();

        for (int i = 0; i < recommendBeans.size(); i++) {
            int userId = RecommendHelper.getInstance().computeRecommendShowType(recommendBeans.get(i));
            userIds.add(userId);

            String phoneNumber = LoginTracker.getInstance().getTypeName(userId);
            phoneNumbers.add(phoneNumber);

            creator.append(phoneNumber);
            creator.append(",");
        }

        // Sends one module-show report per row, in list order, before the summary is published.
        reportUserIds(userIds);
        updateSummary(creator);
    }

    private void reportUserIds(List<Integer> userIds) {
        for (Integer userId : userIds) {
            LoginMonitor.reportModuleShow(RecommendUserManager.getInstance().getChannelName(userId));
        }
    }

    /**
     * Same join as initItems, but it reuses the stored names instead of recomputing show types.
     */
    private void refreshPhoneNumbers() {
        StringBuilder creator = new StringBuilder();
        for (String phone : phoneNumbers) {
            creator.append(phone);
            creator.append(",");
        }
        updateSummary(creator);
    }

    private void updateSummary(StringBuilder creator) {
        // Drops the trailing comma; with no items the builder is empty, so the text becomes "" and
        // the count 0.
        if (creator.length() > 0) {
            creator.deleteCharAt(creator.length() - 1);
        }
        phoneNumbersText = creator.toString();
        recommendCount = recommendBeans.size();
    }

    public static String getPhoneNumbersText() {
        return phoneNumbersText;
    }

    public static int getRecommendCount() {
        return recommendCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passport_multiple_fragment_item, parent, false);
        return new RecommendViewHolder(this, view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecommendViewHolder) holder, position);
    }

    private void reportVisibleText(TextView textView, String channelName, String systemName) {
        // Reports only a text view that is visible and non-empty.
        if (textView != null && textView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(textView.getText())) {
            LoginMonitor.reportUserKeyMsgShow(channelName, systemName, "\u624b\u673a\u53f7");
        }
    }

    private void bindItem(RecommendViewHolder holder, int position) {
        // Stored on the holder so dispatchAction can pass it on click without reading the lists.
        holder.userId = userIds.get(position);
        RecommendBean bean = recommendBeans.get(position);

        holder.phoneView.setText(bean.phoneNum);
        if (!dirty) {
            final String channel = RecommendUserManager.getInstance().getChannelName(holder.userId);
            final String text = LoginTracker.getInstance().getSystemName(channel);
            reportVisibleText(holder.phoneView, channel, text);
        }

        // 默认用户名展示
        if (bean.isSystemUsername == 1) {
            // When isSystemUsername is 1, the phone view's baseline link is removed and the
            // username is hidden, so the phone text stands alone.
            ViewGroup.LayoutParams layoutParams = holder.phoneView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;

                // Re-assigns the params so the changed constraint takes effect.
                holder.phoneView.setLayoutParams(layoutParams);
            }

            holder.usernameView.setVisibility(View.GONE);
        } else {
            // Restores the baseline captured at inflation, since a recycled holder may still carry
            // UNSET from a system-username row.
            ViewGroup.LayoutParams layoutParams = holder.phoneView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).baselineToBaseline = holder.phoneBaseline;
                holder.phoneView.setLayoutParams(layoutParams);
            }
            holder.usernameView.setVisibility(View.VISIBLE);
            holder.usernameView.setText(bean.userName);
        }

        // 删除按钮
        if (deleteMode) {
            // Both buttons are set on every bind because a recycled holder keeps whatever the
            // previous row left.
            holder.loginButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setText(i18nManager.translateResId(R.string.passport_multi_recommend_remove));
        } else {
            holder.loginButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.loginButton.setText(i18nManager.translateResId(R.string.passport_login));
            if (!dirty) {
                LoginMonitor.reportLoginBtn(RecommendUserManager.getInstance().getChannelName(holder.userId), "\u66dd\u5149");
            }
        }


        // Only the first row can show the last-login tag, and only when its bean flags it.
        if (position == 0 && bean.isLastLogin == 1) {
            holder.lastLoginView.setVisibility(View.VISIBLE);
            holder.lastLoginView.setText(i18nManager.translateResId(R.string.passport_multi_recommend_last_login));
            // Runs after layout: if the tag's on-screen area is narrower than its width, meaning
            // it is clipped, the tag is hidden.
            holder.lastLoginView.post(new Runnable() {
                @Override
                public final void run() {
                    Rect rect = new Rect();
                    holder.lastLoginView.getGlobalVisibleRect(rect);
                    if (rect.width() < holder.lastLoginView.getWidth()) {
                        holder.lastLoginView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the tag keeps its space and the row layout doesn't
            // shift.
            holder.lastLoginView.setVisibility(View.INVISIBLE);
        }

        // 600: 微信, 700: QQ
        if (holder.userId == 600) {
            holder.smallAvatarView.setVisibility(View.VISIBLE);
            holder.smallAvatarView.setImageResource(R.drawable.passport_wechat_ic_normal);
        } else if (holder.userId == 700) {
            holder.smallAvatarView.setVisibility(View.VISIBLE);
            holder.smallAvatarView.setImageResource(R.drawable.passport_qq_ic_normal);
        } else {
            // Any other show type hides the small badge but keeps its space.
            holder.smallAvatarView.setVisibility(View.INVISIBLE);
        }

        // Loads asynchronously; the callback holds the ImageView itself, so a late result lands on
        // whatever row that recycled view shows by then.
        PassportConfig2.getInstance().getImageLoader().loadImage(bean.avatarUrl, new AvatarImageCallback(holder.avatarView));
    }

    @Override
    public final int getItemCount() {
        return recommendBeans.size();
    }


    public interface OnRecommendActionListener {

        /**
         * actionCode is 1 for the login button and 2 for any other clicked view; userId is the
         * show type stored on the holder at bind time.
         */
        void onAction(int position, int actionCode, RecommendBean bean, int userId);
    }

    /**
     * Puts the loaded bitmap into the avatar view, or the default avatar drawable on failure; a
     * null view is skipped in both cases.
     */
    static final class AvatarImageCallback extends BitmapLoader {

        public ImageView imageView;

        public AvatarImageCallback(ImageView view) {
            this.imageView = view;
        }

        @Override
        public final void onLoadFailed() {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.pic_avatar);
            }
        }

        @Override
        public final void onBitmapLoaded(Bitmap result) {
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
    }

    public static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView smallAvatarView;
        public ImageView avatarView;
        public TextView usernameView;
        public TextView phoneView;
        public TextView lastLoginView;
        public Button loginButton;
        public TextView deleteButton;
        /**
         * Holds -999 until the first bind overwrites it.
         */
        public int userId = -999;
        /**
         * The phone view's baseline constraint as inflated, restored when a holder is rebound.
         */
        int phoneBaseline = ConstraintLayout.LayoutParams.UNSET;

        /**
         * Looks up each row view once and attaches click listeners that carry this holder, the
         * adapter and the listener.
         */
        public RecommendViewHolder(final RecommendAccountAdapter adapter, View currentView, OnRecommendActionListener listener) {
            super(currentView);
            avatarView = (ImageView) currentView.findViewById(R.id.multiple_recommend_big_image);
            smallAvatarView = (ImageView) currentView.findViewById(R.id.multiple_recommend_small_image);
            phoneView = (TextView) currentView.findViewById(R.id.multiple_recommend_phone_num);
            // Read before any bind changes the constraint, so it is the inflated value that
            // bindItem restores.
            ViewGroup.LayoutParams phoneParams = phoneView.getLayoutParams();
            if (phoneParams instanceof ConstraintLayout.LayoutParams) {
                phoneBaseline = ((ConstraintLayout.LayoutParams) phoneParams).baselineToBaseline;
            }
            usernameView = (TextView) currentView.findViewById(R.id.multiple_recommend_username);
            lastLoginView = (TextView) currentView.findViewById(R.id.multiple_recommend_last_login);
            loginButton = (Button) currentView.findViewById(R.id.multiple_recommend_login_btn);
            loginButton.setOnClickListener(new LoginClickListener(this, adapter, listener));
            deleteButton = (TextView) currentView.findViewById(R.id.multiple_recommend_delete_btn);
            deleteButton.setOnClickListener(new DeleteClickListener(this, adapter, listener));

        }

        void handleLoginClick(final RecommendAccountAdapter adapter, final OnRecommendActionListener listener, View view) {
            // Same path as handleDeleteClick; the action code is chosen from the clicked view's id
            // in dispatchAction.
            dispatchAction(adapter, listener, view);
        }

        void handleDeleteClick(final RecommendAccountAdapter adapter, final OnRecommendActionListener listener, View view) {
            dispatchAction(adapter, listener, view);
        }

        private void dispatchAction(final RecommendAccountAdapter adapter, final OnRecommendActionListener listener, View view) {
            // The click is dropped when there is no listener, no adapter position (-1), no adapter
            // or no bean list.
            if (listener == null) {
                return;
            }

            // Taken at click time, so it already reflects earlier removals, unlike a position
            // captured at bind time.
            int position = getAdapterPosition();
            if (position == -1) {
                return;
            }

            if (adapter == null || RecommendAccountAdapter.getRecommendBeans(adapter) == null) {
                return;
            }

            RecommendBean recommendBean = (RecommendBean) RecommendAccountAdapter.getRecommendBeans(adapter).get(position);
            // 1: 登录, 2: 删除
            if (view.getId() == R.id.multiple_recommend_login_btn) {
                listener.onAction(position, 1, recommendBean, userId);
            } else {
                // The delete button, or any view other than the login button, sends code 2.
                listener.onAction(position, 2, recommendBean, userId);
            }
        }
    }
}
