/*
 * Shows one page of a user's actions: it reads page type, action type and user id from its
 * arguments, loads filter tags as a row of chips, and configures a child
 * UserActionTypeListFragment that holds the list. Tapping a chip refilters the child list. The
 * child reports counts and selections back through onTabSelected and onActionsLoaded, which update
 * the total text, the host's edit menu and the delete bar. Edit mode follows events from a shared
 * event stream. Views are bound in onViewCreated and used by every later callback.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserCenterUserActionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.useraction.UserTagsVo;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.Tag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.functions.Action1;

public class UserActionTypeFragment extends BaseFragment implements UserActionCallback, ScrollOffsetProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sub type from the "action_type" argument; when it is 0, every onTabSelected also updates the
     * host's edit menu.
     */
    public int actionType;
    /**
     * Latest vertical offset reported by the app bar; it stays 0 until the first report and is
     * returned by getOffset.
     */
    public int appBarOffset;
    public View deleteLayout;
    public TextView deleteButton;
    public TextView deleteCountText;
    /**
     * Set in onAttach only when the host context implements EditModeListener and cleared in
     * onDetach, so each use checks it for null.
     */
    public EditModeListener listener;
    /**
     * Set by a tag switch so that the next onTabSelected updates the edit menu even when
     * actionType is not 0; onTabSelected clears it after that update.
     */
    public boolean pendingNotify;
    public int objType;
    /**
     * True when the page's userId equals the logged-in account's id.
     */
    public boolean isSelf;
    public UserActionTypeListFragment listFragment;
    public MovieDataRepository userActionApi;
    public LinearLayout tagContainer;
    public List<Tag> tags;
    /**
     * Index, in both tags and tagContainer, of the checked chip; 0, the first chip, is the
     * default.
     */
    public int selectedTag;
    /**
     * Item count from the most recent onTabSelected, read back by getTotalCount.
     */
    public int totalCount;
    public TextView totalText;
    public long userId;
    public View tagLayout;

    public UserActionTypeFragment() {
        // As in most methods here, when PatchProxy reports a replacement for this method, the call
        // goes to the replacement and the local body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13634531)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13634531);
            return;
        }
        // These defaults remain if onCreate finds no arguments.
        this.selectedTag = 0;
        this.pendingNotify = false;
        this.userId = -1L;
        this.appBarOffset = 0;
    }

    /**
     * Stores the three values under the same argument keys that onCreate reads, so they come back
     * when the system re-creates the fragment.
     */
    public static UserActionTypeFragment newInstance(int objType, int actionType, long userId) {
        if (PatchProxy.isSupport(new Object[]{objType, Integer.valueOf(actionType), Long.valueOf(userId)}, null, changeQuickRedirect, 7136214)) {
            return (UserActionTypeFragment) PatchProxy.accessDispatch(new Object[]{objType, Integer.valueOf(actionType), Long.valueOf(userId)}, null, changeQuickRedirect, 7136214);
        }
        Bundle bundle = new Bundle();
        UserActionTypeFragment userActionTypeFragment = new UserActionTypeFragment();
        bundle.putInt("obj_type", objType);
        bundle.putInt("action_type", actionType);
        bundle.putLong("userId", userId);
        userActionTypeFragment.setArguments(bundle);
        return userActionTypeFragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3846901)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3846901);
            return;
        }
        super.onAttach(context);
        // Only a host that implements EditModeListener receives edit-menu and exit-edit calls.
        if (context instanceof EditModeListener) {
            this.listener = (EditModeListener) context;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7719409)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7719409);
            return;
        }
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6975142)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6975142);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, the constructor defaults remain and no repository is created.
        if (arguments == null) {
            return;
        }
        this.objType = arguments.getInt("obj_type", 0);
        this.actionType = arguments.getInt("action_type", 0);
        long id = arguments.getLong("userId");
        this.userId = id;
        this.isSelf = id == AccountService.getInstance().getUserId();
        this.userActionApi = new MovieDataRepository(MovieApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return (View) (PatchProxy.isSupport(new Object[]{inflater, viewGroup, bundle}, this, changeQuickRedirect, 13767516) ? PatchProxy.accessDispatch(new Object[]{inflater, viewGroup, bundle}, this, changeQuickRedirect, 13767516) : inflater.inflate(R.layout.fragment_user_action_type, viewGroup, false));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 6060645)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 6060645);
            return;
        }
        super.onViewCreated(view, bundle);
        this.tagContainer = (LinearLayout) view.findViewById(R.id.tags);
        this.totalText = (TextView) view.findViewById(R.id.total);
        this.deleteCountText = (TextView) view.findViewById(R.id.delete_count);
        this.deleteButton = (TextView) view.findViewById(R.id.button_delete);
        this.tagLayout = view.findViewById(R.id.tag_layout);
        this.deleteLayout = view.findViewById(R.id.delete_layout);
        // The list is a child fragment looked up by id in this layout; if it is not found, the
        // configuration below is skipped.
        this.listFragment = (UserActionTypeListFragment) getChildFragmentManager().findFragmentById(R.id.listfragment);
        if (this.listFragment != null) {
            // Registers this fragment as both listeners, then gives the list the ownership flag,
            // page type, sub type and user id.
            this.listFragment.setListener(this);
            this.listFragment.setEmptyListener(this);
            this.listFragment.onLikeChanged(this.isSelf);
            this.listFragment.setPageType(this.objType);
            this.listFragment.setSubType(this.actionType);
            this.listFragment.setUserId(this.userId);
        }
        ((AppBarLayout) view.findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                UserActionTypeFragment.this.appBarOffset = offset;
            }
        });
    }

    /**
     * Called with the item count of the current filter; updates tag-row visibility, the stored
     * total, the host's edit menu and the total label.
     */
    @Override
    public final void onTabSelected(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 4956266)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 4956266);
            return;
        }
        // The tag row hides only when the first tag is selected and has no items. For example,
        // count 0 on tag 0 hides it, but count 0 on tag 2 keeps it visible so another tag can
        // still be chosen.
        this.tagLayout.setVisibility((this.selectedTag == 0 && count == 0) ? View.GONE : View.VISIBLE);
        this.totalCount = count;
        // The edit menu follows the count on every call for action type 0, and otherwise only once
        // after a tag switch. For example, after a tap pendingNotify is true, so a count of 5
        // shows the menu and clears the flag, and the next count leaves the menu alone.
        if (this.listener != null && (this.actionType == 0 || this.pendingNotify)) {
            this.listener.setEditMenuVisible(count != 0);
            if (this.pendingNotify) {
                this.pendingNotify = false;
            }
        }
        this.totalText.setText(String.format(getString(R.string.mine_ugc_total_count), Integer.valueOf(count)));
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Called when the selection changes; refreshes the delete-count label and arms or disarms the
     * delete button for the selected ids.
     */
    @Override
    public final void onActionsLoaded(int type, int deleteType, List<Long> selectedIds, List<Long> relatedIds) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), Integer.valueOf(deleteType), selectedIds, relatedIds}, this, changeQuickRedirect, 7318399)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), Integer.valueOf(deleteType), selectedIds, relatedIds}, this, changeQuickRedirect, 7318399);
            return;
        }
        // Passing a null listener still marks the layout clickable in Android, so taps on the bar
        // are consumed there instead of reaching views behind it.
        this.deleteLayout.setOnClickListener(null);
        // With nothing selected, the label shows 0 and the button is turned unclickable. Taps then
        // do not reach a listener installed by an earlier non-empty selection.
        if (CollectionUtils2.isEmpty(selectedIds)) {
            this.deleteCountText.setText(Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count), String.format("<font color=\"#F03D37\">%d</font>", 0))));
            this.deleteButton.setClickable(false);
            this.deleteButton.setBackgroundResource(R.drawable.user_action_delete_unselect);
        } else {
            // The id strings are built once here, so each selection change installs a new listener
            // that carries its own ids.
            final String selectedIdsText = formatIds(selectedIds);
            final String relatedIdsText = formatIds(relatedIds);
            this.deleteCountText.setText(Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count), String.format("<font color=\"#F03D37\">%d</font>", Integer.valueOf(selectedIds.size())))));
            this.deleteButton.setClickable(true);
            this.deleteButton.setBackgroundResource(R.drawable.user_action_delete_selected);
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Sends the user, page type, delete type and both id lists to the repository;
                    // this fragment is the last argument to RxUtils.subscribe.
                    RxUtils.subscribe(userActionApi.deleteUserActions(userId, objType, deleteType, selectedIdsText, relatedIdsText), new Action1() {
                        @Override
                        public final void call(Object obj) {
                            SuccessBean successBean = (SuccessBean) obj;
                            // If the result is not successful, nothing changes: the rows stay
                            // selected and edit mode stays on.
                            if (successBean.success) {
                                // The adapter drops the selected rows itself; no reload is issued
                                // here.
                                listFragment.getAdapterInstance().removeSelectedItems();
                                SnackbarUtils.show(UserActionTypeFragment.this.getActivity(), "已删除");
                                // The host may have detached while the request was running, so
                                // listener is checked again.
                                if (listener != null) {
                                    listener.exitEditMode();
                                }
                            }
                        }
                    }, UserActionTypeFragment.this);
                }
            });
        }
    }

    /**
     * Joins ids into a bracketed, comma-separated string with no spaces; an empty list gives "[]".
     */
    private String formatIds(List<Long> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 12648829)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 12648829);
        }
        if (CollectionUtils2.isEmpty(list)) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < list.size(); i++) {
            // Only the first element has no leading comma. For example, [12, 34, 56] appends "12",
            // ",34", ",56" and yields "[12,34,56]".
            sb.append(i == 0 ? String.valueOf(list.get(0)) : "," + list.get(i));
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 1869092)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 1869092);
            return;
        }
        super.onActivityCreated(bundle);
        // Observed with this fragment as lifecycle owner, so the updates follow the fragment's
        // lifecycle; a null model is ignored.
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterUserAction().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                UserCenterUserActionModel model = (UserCenterUserActionModel) obj;
                if (model == null) {
                    return;
                }
                String type = model.type;
                // Only these two type strings switch modes; any other type is ignored.
                if (TextUtils.equals("UserActionEdit", type)) {
                    setDeleteMode(true);
                } else if (TextUtils.equals("UserActionCancel", type)) {
                    setDeleteMode(false);
                }
            }
        });
        // Starts the tag load for this page type and action type. The three callbacks reach the
        // private showTags and showTagsError through static bridges, and RefreshAction is passed
        // third.
        RxUtils.subscribe(this.userActionApi.loadUserTags(this.objType, this.actionType), new TagsLoadCallback(this), new TagsErrorCallback(this), RefreshAction.INSTANCE, this);
    }

    /**
     * Rebuilds the chip row from the loaded tags, or hides the row when there is no result or the
     * tag list is empty.
     */
    private void showTags(UserTagsVo userTagsVo) {
        if (PatchProxy.isSupport(new Object[]{userTagsVo}, this, changeQuickRedirect, 16603837)) {
            PatchProxy.accessDispatch(new Object[]{userTagsVo}, this, changeQuickRedirect, 16603837);
        } else if (userTagsVo == null || CollectionUtils2.isEmpty(userTagsVo.tagList)) {
            this.tagContainer.setVisibility(View.GONE);
        } else {
            this.tagContainer.setVisibility(View.VISIBLE);
            this.tags = userTagsVo.tagList;
            int size = this.tags.size();
            // Clearing first keeps a repeated load from adding a second set of chips.
            this.tagContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                TextView tagView = createTagView(this.tagContainer, i, this.tags.get(i));
                this.tagContainer.addView(tagView);
            }
            // The first chip starts checked and unclickable, matching the default selectedTag of
            // 0.
            setTagChecked(this.tagContainer.getChildAt(0), true);
            this.tagContainer.getChildAt(0).setClickable(false);
        }
    }

    /**
     * Any failure hides the tag row; the throwable itself is not used.
     */
    private void showTagsError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 14695095)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 14695095);
        } else {
            this.tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the delete bar and switches the list adapter's edit mode. It relies on
     * tagContainer, deleteLayout and listFragment from onViewCreated.
     */
    private void setDeleteMode(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6341252)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6341252);
            return;
        }
        // Chips become unclickable while editing and clickable again on exit. On exit the checked
        // chip is clickable too, but its click handler sees it is already selected and only turns
        // it unclickable again.
        setTagsClickable(this.tagContainer, enabled);
        if (enabled) {
            this.deleteLayout.setVisibility(View.VISIBLE);
            this.listFragment.getAdapterInstance().setEditMode(true);
            return;
        }
        this.deleteLayout.setVisibility(View.GONE);
        this.listFragment.getAdapterInstance().setEditMode(false);
    }

    /**
     * Sets every child's clickability to the opposite of editing.
     */
    private void setTagsClickable(LinearLayout linearLayout, boolean editing) {
        if (PatchProxy.isSupport(new Object[]{linearLayout, Byte.valueOf(editing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5914892)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout, Byte.valueOf(editing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5914892);
            return;
        }
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            linearLayout.getChildAt(i).setClickable(!editing);
        }
    }

    /**
     * Builds one chip: 28dp high, 15dp left margin, 20dp horizontal and 5dp vertical padding, 13sp
     * single-line text. Its click handler captures position and tag to switch the filter.
     */
    private TextView createTagView(LinearLayout linearLayout, int position, Tag tag) {
        if (PatchProxy.isSupport(new Object[]{linearLayout, Integer.valueOf(position), tag}, this, changeQuickRedirect, 2981904)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{linearLayout, Integer.valueOf(position), tag}, this, changeQuickRedirect, 2981904);
        }
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(28.0f));
        layoutParams.leftMargin = DimensionUtils.dpToPx(15.0f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setPadding(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(5.0f), DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(5.0f));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setText(tag.getName());
        textView.setTextColor(getResources().getColor(R.color.hex_333333));
        textView.setBackgroundResource(R.drawable.btn_user_action_tag);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the chip that is already selected only makes it unclickable, so repeat
                // taps do not refilter.
                if (selectedTag == position) {
                    textView.setClickable(false);
                    return;
                }
                // Every chip is unchecked and made clickable before the tapped one is checked. For
                // example, with three chips and chip 0 selected, tapping chip 2 leaves only chip 2
                // checked and sets selectedTag to 2.
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    setTagChecked(linearLayout.getChildAt(i), false);
                    linearLayout.getChildAt(i).setClickable(true);
                }
                setTagChecked(textView, true);
                selectedTag = position;
                if (listFragment != null) {
                    // Refilters the child list by the tag's value and marks that the next count
                    // should update the edit menu.
                    listFragment.updateFilter(objType, actionType, tag.getTag(), userId);
                    pendingNotify = true;
                }
            }
        });
        return textView;
    }

    /**
     * Marks a chip checked or unchecked through its selected state and switches a TextView's text
     * color between the two color resources.
     */
    private void setTagChecked(View view, boolean checked) {
        if (PatchProxy.isSupport(new Object[]{view, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7023390)) {
            PatchProxy.accessDispatch(new Object[]{view, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7023390);
            return;
        }
        view.setSelected(checked);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(checked ? R.color.hex_ffffff : R.color.hex_333333));
        }
    }

    /**
     * Returns the last offset stored by the app bar listener.
     */
    @Override // com.sankuai.movie.mine.mine.ScrollOffsetProvider
    public final int getOffset() {
        return this.appBarOffset;
    }

    /**
     * Static bridges let the callback classes in this package reach the private showTags and
     * showTagsError.
     */
    public static void onTagsLoaded(UserActionTypeFragment userActionTypeFragment, UserTagsVo userTagsVo) {
        userActionTypeFragment.showTags(userTagsVo);
    }

    public static void onTagsError(UserActionTypeFragment userActionTypeFragment, Throwable throwable) {
        userActionTypeFragment.showTagsError(throwable);
    }

    /**
     * Entry point for RefreshAction; it only delegates to dispatchRefresh.
     */
    public static void refresh() {
        dispatchRefresh();
    }

    // Completion hook of the tag request; only forwards to an installed patch.
    private static void dispatchRefresh() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15864888)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15864888);
        }
    }
}
