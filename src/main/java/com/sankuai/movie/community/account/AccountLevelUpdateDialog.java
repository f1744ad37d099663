/*
 * Shows a dialog fragment announcing an account level-up: a badge, a title, and up to three
 * privileges unlocked at that level. newInstance packs level, title and privilege list into the
 * fragment arguments. The lifecycle then sets things up in order: onAttach stores the context and
 * an image loader, onCreateView inflates and binds the views, and onViewCreated reads the
 * arguments and fills the views. onStart then sizes the window. The close button only dismisses;
 * the enter button opens a web page and then dismisses. Privilege rows need imageLoader, so they
 * can only be rendered after onAttach has run.
 */
package com.sankuai.movie.community.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.UserPrivilege;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AccountLevelUpdateDialog extends DialogFragment {
    public Context context;
    public ImageLoader imageLoader;
    public ImageView levelBadge;
    public ImageView closeButton;
    public TextView levelDesc;
    public LinearLayout newPrivilegeLayout;
    public LinearLayout privilegeContainer;
    public AppCompatButton enterButton;

    /**
     * The list goes in as a Serializable, which is why the parameter is an ArrayList rather than a
     * List; it is cast back to a List in onViewCreated.
     */
    public static AccountLevelUpdateDialog newInstance(@Level int level, String title, ArrayList<UserPrivilege> privileges) {
        AccountLevelUpdateDialog fragment = new AccountLevelUpdateDialog();

        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putString("title", title);
        args.putSerializable("userPrivileges", privileges);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // addPrivilegeItem loads row icons through this loader, so it must be set before
        // onViewCreated renders the privileges.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The custom style plus STYLE_NO_TITLE keeps the framework title bar off the dialog.
        setStyle(STYLE_NO_TITLE, R.style.vip_level_up);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Taps outside the window do not close it, so the close and enter buttons are the
        // on-screen ways out.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the DialogFragment places the returned view into its own
        // dialog.
        View view = layoutInflater.inflate(R.layout.fragment_account_level_update_layout, viewGroup, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        this.levelBadge = (ImageView) view.findViewById(R.id.iv_madel);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        this.levelDesc = (TextView) view.findViewById(R.id.tv_level_desc);
        this.newPrivilegeLayout = (LinearLayout) view.findViewById(R.id.layout_new_privilege);
        this.privilegeContainer = (LinearLayout) view.findViewById(R.id.layout_privilege_container);
        this.enterButton = (AppCompatButton) view.findViewById(R.id.btn_enter_to);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // These defaults apply when no arguments were set: level 0, an empty title and an empty
        // list, which hides both privilege sections.
        String title = "";
        List<UserPrivilege> privileges = new ArrayList<>();
        int level = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            level = arguments.getInt("level");
            title = arguments.getString("title", title);
            // The cast is unchecked; it relies on newInstance having stored an ArrayList of
            // UserPrivilege under this key.
            privileges = (List<UserPrivilege>) arguments.getSerializable("userPrivileges");
        }
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // The badge drawable picks its image by level, capped at 6; for example, level 8 shows the
        // level-6 image.
        this.levelBadge.setImageLevel(Math.min(level, 6));
        TextView textView = this.levelDesc;
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        textView.setText(title);
        renderPrivileges(level, privileges);
        this.enterButton.setOnClickListener(new EnterClickListener(this));
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    private void openVipPage(View view) {
        MovieIntents.startIntentWithCallback(this.context, MovieIntents.openWebPage("https://m.vip-portal.example/apollo/vip"), null);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DimensionUtils.dpToPx(310.0f);
        window.setAttributes(attributes);
    }

    // Shows at most three privileges unlocked at the given level.
    private void renderPrivileges(@Level int level, List<UserPrivilege> list) {
        if (CollectionUtils2.isEmpty(list)) {
            this.newPrivilegeLayout.setVisibility(View.GONE);
            this.privilegeContainer.setVisibility(View.GONE);
            return;
        }
        int count = 0;
        // Clearing first keeps a second render from stacking duplicate rows.
        this.privilegeContainer.removeAllViews();
        for (UserPrivilege userPrivilege : list) {
            int nextCount;
            // Only entries whose getGetLv equals the given level are shown, and null entries are
            // skipped. For level 3 and entries at levels [3,5,3,3,3], rows are added for items 0,
            // 2 and 3, and the loop breaks on item 4 because count has reached 3.
            if (count >= 3) {
                nextCount = count;
                break;
            } else if (userPrivilege != null && userPrivilege.getGetLv() == level) {
                addPrivilegeItem(userPrivilege);
                nextCount = count + 1;
            } else {
                nextCount = count;
            }
            count = nextCount;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a non-empty list with no entry at this level
        // still hides the header and the container.
        int visibility = count > 0 ? 0 : 8;
        this.newPrivilegeLayout.setVisibility(visibility);
        this.privilegeContainer.setVisibility(visibility);
    }

    /**
     * The retention is SOURCE only, so the annotation tags level parameters for tools and does not
     * exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
    }

    private void addPrivilegeItem(UserPrivilege userPrivilege) {

        // The row is inflated without a parent, so it gets no layout params from one; they are set
        // explicitly before it is added to privilegeContainer.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_account_privilege_item, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        TextView timesView = (TextView) itemView.findViewById(R.id.tv_times);
        TextView descView = (TextView) itemView.findViewById(R.id.tv_desc);
        this.imageLoader.load(iconView, userPrivilege.imgUrl);
        // The badge text view is hidden when the badge is null or empty, so rows without a badge
        // take no space for it.
        if (TextUtils.isEmpty(userPrivilege.badge)) {
            timesView.setVisibility(View.GONE);
        } else {
            timesView.setText(userPrivilege.badge);
            timesView.setVisibility(View.VISIBLE);
        }
        descView.setText(userPrivilege.name);
        this.privilegeContainer.addView(itemView);
    }

    /**
     * A static bridge that lets CloseClickListener reach the private dismissDialog.
     */
    public static void handleCloseClick(AccountLevelUpdateDialog dialog, View view) {
        dialog.dismissDialog(view);
    }

    /**
     * A static bridge that lets EnterClickListener reach the private openVipPage.
     */
    public static void handleEnterClick(AccountLevelUpdateDialog dialog, View view) {
        dialog.openVipPage(view);
    }
}
