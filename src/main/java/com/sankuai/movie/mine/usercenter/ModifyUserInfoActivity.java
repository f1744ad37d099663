/*
 * Edits one account text field (nickname, login username or signature), chosen by the "type" extra
 * or a deep-link path. onCreate settles modifyType, and refreshContent fills the title, input,
 * length limit and tip from accountService. loadUserInfo then fetches the profile, saves it, and
 * re-runs refreshContent so the form shows the fetched state. The confirm menu item is shown only
 * while editable is true; it validates the input and sends it through one of three submit methods.
 * Each submit sets submitting on and off around its request, and a response carrying a user saves
 * the new value and closes the page.
 */
package com.sankuai.movie.mine.usercenter;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.mine.UserModifyVO;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.LengthLimitTextWatcher;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.service.UserNameService;

import rx.functions.Action0;
import rx.functions.Action1;

public class ModifyUserInfoActivity extends DrareVelBaseActivity {
    /**
     * Static hook checked at the top of most of this class's own methods: when
     * PatchProxy.isSupport succeeds, accessDispatch runs instead and the rest of the body is
     * skipped. Each anonymous callback class declares its own field of the same name for the same
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSnsRepository apiClient;
    /**
     * Set to !inReview on each refreshContent and read by onCreateOptionsMenu, so the confirm item
     * matches the lock even when the menu is built after the refresh.
     */
    public boolean editable;
    /**
     * Null until onCreateOptionsMenu runs, which is why refreshContent checks it before toggling
     * visibility.
     */
    public MenuItem item;
    /**
     * 1 is nickname, 2 is login username and 3 is signature. Any other value gives empty text,
     * empty tips and a zero length limit in refreshContent, and the confirm item then only hides
     * the keyboard.
     */
    public int modifyType;
    public EditText nameInput;
    public TextView tipsView;
    /**
     * True while a submit request is in flight; onOptionsItemSelected refuses a second submit
     * until an end callback clears it.
     */
    public boolean submitting;
    /**
     * Kept so the next refreshContent can detach it before replacing the text; otherwise each
     * refresh would stack another watcher on the same input.
     */
    private LengthLimitTextWatcher lengthWatcher;

    public ModifyUserInfoActivity() {
        Object[] objArr = new Object[0];
        // When the redirect is taken the constructor returns early, and editable keeps its Java
        // default of false instead of true.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8720dc08d66cd63310337f05ac039f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8720dc08d66cd63310337f05ac039f32");
            return;
        }
        this.editable = true;
    }

    /**
     * Static entry used by the anonymous completion callback in loadUserInfo to reach the private
     * refreshContent.
     */
    public static void refresh(ModifyUserInfoActivity activity) {
        activity.refreshContent();
    }

    /**
     * Returns the value it stores so it can be used as an expression; the callbacks here ignore
     * the result.
     */
    public static boolean setSubmitting(ModifyUserInfoActivity activity, boolean submitting) {
        activity.submitting = submitting;
        return submitting;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "554534ef0eb854d57a831b6870ae51c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "554534ef0eb854d57a831b6870ae51c0");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_username);
        this.nameInput = (EditText) findViewById(R.id.user_name);
        this.tipsView = (TextView) findViewById(R.id.tvModifytips);
        this.apiClient = new MovieSnsRepository(getApplicationContext());
        // Defaults to 1 (nickname) when the intent carries no type extra; the deep-link check
        // below may override it.
        this.modifyType = getIntent().getIntExtra("type", 1);
        // A deep link whose path ends in /nickname or /signature selects the field to edit.
        Uri data = getIntent().getData();
        if (data != null) {
            String path = data.getPath();
            int lastIndexOf = path.lastIndexOf("/");
            // Requires the last slash to sit after index 0. For /user/nickname the slash is at 5
            // and the suffix /nickname matches, giving type 1. A bare /nickname has its slash at 0
            // and keeps the extra's type, as does any other last segment.
            if (lastIndexOf > 0) {
                if ("/nickname".equals(path.substring(lastIndexOf))) {
                    this.modifyType = 1;
                } else if ("/signature".equals(path.substring(lastIndexOf))) {
                    this.modifyType = 3;
                }
            }
        }
        // Fills the form from cached account data first, so the page has content before the
        // network profile arrives and triggers a second refresh.
        refreshContent();
        loadUserInfo();
    }

    private void refreshContent() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d44a16784e2035e7f458c9b4d26c35e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d44a16784e2035e7f458c9b4d26c35e3");
            return;
        }
        String title = "";
        String text;
        String hint;
        String tips;
        boolean inReview;
        boolean approved;
        int maxLength;
        // Each branch sets text, hint, tips, inReview, approved and maxLength. inReview later
        // locks the field, and approved chooses the tip color.
        int type = this.modifyType;
        // Branch order is 1, then anything but 2 (split into 3 and the fallback), then 2 in the
        // final else.
        if (type == 1) {
            title = getString(R.string.text_modify_nick_name);
            inReview = accountService.isNicknamePending();
            approved = accountService.isNicknameApproved();
            // While a new nickname is pending review, the input shows that pending value instead
            // of the current public one.
            if (inReview) {
                text = accountService.getTmpNickname();
            } else {
                text = accountService.getNickName();
            }
            // Approved wins over in-review. Only when neither holds is the temporary nickname
            // formatted into the rejection message.
            if (approved) {
                tips = getString(R.string.text_modify_nick_tips);
            } else if (inReview) {
                tips = "昵称审核中";
            } else {
                tips = String.format("您的昵称“%s”，因不符合规定不予展示。", accountService.getTmpNickname());
            }
            hint = getString(R.string.text_modify_nick_hint);
            this.nameInput.setSingleLine(true);
            maxLength = 30;
        } else if (type != 2) {
            if (type != 3) {
                text = "";
                hint = "";
                tips = "";
                inReview = false;
                approved = true;
                maxLength = 0;
            } else {
                inReview = accountService.isSignaturePending();
                approved = accountService.isSignatureApproved();
                title = getString(R.string.text_user_tag);
                // Same precedence as the nickname branch: a pending signature is shown in place of
                // the current one, and the temporary signature fills the rejection message.
                if (inReview) {
                    text = accountService.getTmpSignature();
                } else {
                    text = accountService.getSignature();
                }
                maxLength = 40;
                hint = getString(R.string.text_modify_sign_hint);
                if (approved) {
                    tips = getString(R.string.text_modify_signature_tips);
                } else if (inReview) {
                    tips = "个性签名审核中";
                } else {
                    tips = String.format("您好，您的个性签名“%s”，因不符合规定不予展示。", accountService.getTmpSignature());
                }
            }
        } else {
            title = getString(R.string.text_modify_login_name);
            text = accountService.getUsername();
            // Login names are capped at 16 characters and never marked in review, so this branch
            // always leaves the field editable with the approved tip color.
            maxLength = 16;
            hint = getString(R.string.text_modify_nick_hint);
            this.nameInput.setSingleLine(true);
            tips = "";
            approved = true;
            inReview = false;
        }
        getSupportActionBar().setTitle(title);
        // Detach before setText; otherwise the old watcher would also react to this programmatic
        // change and keep running beside the new one.
        if (this.lengthWatcher != null) {
            this.nameInput.removeTextChangedListener(this.lengthWatcher);
        }
        this.nameInput.setText(text);
        this.nameInput.setHint(hint);
        EditText editText = this.nameInput;
        // A new watcher is built on every refresh because maxLength depends on modifyType, which
        // the deep link or intent sets.
        this.lengthWatcher = new LengthLimitTextWatcher(maxLength, editText);
        editText.addTextChangedListener(this.lengthWatcher);
        // Puts the cursor at the end of the prefilled text, for example index 6 for a
        // six-character nickname.
        this.nameInput.setSelection(text.length());
        this.tipsView.setText(tips);
        // A pending value locks the input with one text color and the hex_fcfcfc background.
        // Otherwise the input is enabled with another color and the hex_ffffff background.
        if (inReview) {
            this.nameInput.setEnabled(false);
            this.nameInput.setTextColor(-10066330);
            this.nameInput.setBackgroundResource(R.color.hex_fcfcfc);
        } else {
            this.nameInput.setEnabled(true);
            this.nameInput.setTextColor(-13421773);
            this.nameInput.setBackgroundResource(R.color.hex_ffffff);
        }
        // editable and the menu item follow the lock, so a value still pending review cannot be
        // submitted again from this page.
        this.editable = !inReview;
        if (this.item != null) {
            this.item.setVisible(this.editable);
        }
        // The tip color picks out the rejected case (neither approved nor in review). Normal and
        // pending tips share the other color.
        if (approved || inReview) {
            this.tipsView.setTextColor(-6710887);
        } else {
            this.tipsView.setTextColor(-2277317);
        }
    }

    private void loadUserInfo() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00490097779ae85423cd5132b7b3d419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00490097779ae85423cd5132b7b3d419");
            return;
        }
        // Requests the current user's profile with "force_network". The success handler stores it,
        // the error handler does nothing, and the completion callback re-runs refreshContent so
        // values fetched from the server replace the cached ones.
        RxUtils.subscribe(this.apiClient.getUserProfile2(this.accountService.getUserId(), "force_network"), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handleUser((UserVO) obj);
            }

            private void handleUser(UserVO userVO) {
                Object[] objArr = {userVO};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5dceb122e42e0688eec55e8acd59059", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5dceb122e42e0688eec55e8acd59059");
                } else if (userVO != null && userVO.user != null) {
                    ModifyUserInfoActivity.this.accountService.saveUserInfo(userVO.user);
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0525d62bda941b753cc79a9c608be2e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0525d62bda941b753cc79a9c608be2e8");
                    return;
                }
                ModifyUserInfoActivity.refresh(ModifyUserInfoActivity.this);
            }
        }, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2972cf2699f44f752eb81fec2311f57f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2972cf2699f44f752eb81fec2311f57f")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        // The title is set in code to a fixed label, whatever the menu resource declares.
        this.item = menu.findItem(R.id.action_text).setTitle("确定");
        this.item.setVisible(this.editable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f10ce7122a2881180a202c2ed209d69b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f10ce7122a2881180a202c2ed209d69b")).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_text) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
            // Guards against double submission: while a request is in flight, the tap only shows a
            // loading toast.
            if (!this.submitting) {
                int type = this.modifyType;
                if (type == 1) {
                    // The nickname check passes 4 and 30 as extra arguments; 30 is also the
                    // watcher limit set in refreshContent.
                    if (MovieUtils.isUserNameRegular(this.nameInput.getText().toString(), this, null, 4, 30)) {
                        submitNickName();
                    }
                } else if (type == 2) {
                    // The login name uses the overload without the numeric arguments and reaches
                    // submitUserName only if the check returns true.
                    if (MovieUtils.isUserNameRegular(this.nameInput.getText().toString(), this, null)) {
                        submitUserName();
                    }
                } else if (type == 3) {
                    // Signatures go straight to submit with no local check; the 40-character
                    // watcher is the only limit applied here.
                    submitSignature();
                }
            } else {
                ToastUtils.show(this, R.string.submit_loading);
            }
            // Consumes the confirm tap in every case, including an unknown modifyType that submits
            // nothing.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void submitUserName() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcb1ee73250dc8b7a2f3510a814adf60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcb1ee73250dc8b7a2f3510a814adf60");
            return;
        }
        // A new UserNameService is built per submit. The first Action0 shows progress and sets
        // submitting, and the success handler saves the name, toasts and finishes. Errors go to
        // handleError, and the last Action0 clears the flag.
        RxUtils.subscribe(new UserNameService(getApplicationContext()).modifyUserName(this.nameInput.getText().toString()), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a464a803f9e1d16e7d866690e41eafa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a464a803f9e1d16e7d866690e41eafa");
                    return;
                }
                ModifyUserInfoActivity.this.showProgress(ModifyUserInfoActivity.this.getString(R.string.submit_text));
                ModifyUserInfoActivity.setSubmitting(ModifyUserInfoActivity.this, true);
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handleModify((UserModifyVO) obj);
            }

            private void handleModify(UserModifyVO userModifyVO) {
                Object[] objArr = {userModifyVO};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0af27fc26233d8cc979665845df5d2f2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0af27fc26233d8cc979665845df5d2f2");
                } else if (userModifyVO != null && userModifyVO.user != null) {
                    // Only the username string is saved, whereas the nickname and signature
                    // submits store the whole returned user.
                    ModifyUserInfoActivity.this.accountService.saveUsername(userModifyVO.user.getUsername());
                    ToastUtils.show(ModifyUserInfoActivity.this.getApplicationContext(), R.string.user_info_modify_success);
                    ModifyUserInfoActivity.this.finish();
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                ModifyUserInfoActivity.this.handleError((Throwable) obj);
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d12a5f4ba67dc474fd41ade2151251c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d12a5f4ba67dc474fd41ade2151251c5");
                    return;
                }
                // Progress is hidden only when it is still showing and the page is not destroyed.
                // The submitting flag is cleared either way, so the item works again after a
                // failure.
                if ((ModifyUserInfoActivity.this.progressDialog != null && ModifyUserInfoActivity.this.progressDialog.isShowing()) && !ModifyUserInfoActivity.this.isDestroyed()) {
                    ModifyUserInfoActivity.this.dismissProgressDialog();
                }
                ModifyUserInfoActivity.setSubmitting(ModifyUserInfoActivity.this, false);
            }
        }, this);
    }

    private void submitNickName() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1c6623a5f6bf72e153b03651aabb92a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1c6623a5f6bf72e153b03651aabb92a");
            return;
        }
        // Sends field key "nickName" with the input text and 0. The callbacks follow the same
        // start, success, error and end pattern as submitUserName.
        RxUtils.subscribe(this.apiClient.modifyUserInfo2("nickName", this.nameInput.getText().toString(), 0), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3edaa7ea80a95076f2806dd5d15ca5cd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3edaa7ea80a95076f2806dd5d15ca5cd");
                    return;
                }
                ModifyUserInfoActivity.this.showProgress(ModifyUserInfoActivity.this.getString(R.string.submit_text));
                ModifyUserInfoActivity.setSubmitting(ModifyUserInfoActivity.this, true);
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handleUser((UserVO) obj);
            }

            private void handleUser(UserVO userVO) {
                Object[] objArr = {userVO};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d608071ebea46df4c444b3bd22fd9d9f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d608071ebea46df4c444b3bd22fd9d9f");
                    return;
                }
                // Saves the full returned user and closes without a toast; a null response or user
                // leaves the page open for another try.
                if (userVO != null && userVO.user != null) {
                    ModifyUserInfoActivity.this.accountService.saveUserInfo(userVO.user);
                    ModifyUserInfoActivity.this.finish();
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                ModifyUserInfoActivity.this.handleError((Throwable) obj);
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a454c283fdd2a187585e24b68439ab55", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a454c283fdd2a187585e24b68439ab55");
                    return;
                }
                // Progress is hidden after finish() on success too; only a destroyed page skips it.
                if (!ModifyUserInfoActivity.this.isDestroyed()) {
                    ModifyUserInfoActivity.this.dismissProgressDialog();
                }
                ModifyUserInfoActivity.setSubmitting(ModifyUserInfoActivity.this, false);
            }
        }, this);
    }

    private void submitSignature() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d805cb2d1dcd51787a8dd3f0842e2cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d805cb2d1dcd51787a8dd3f0842e2cb");
            return;
        }
        // Same flow as submitNickName, except the field key sent is "signature".
        RxUtils.subscribe(this.apiClient.modifyUserInfo2("signature", this.nameInput.getText().toString(), 0), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b42d1013b0f0727c90b2429f8428122d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b42d1013b0f0727c90b2429f8428122d");
                    return;
                }
                ModifyUserInfoActivity.this.showProgress(ModifyUserInfoActivity.this.getString(R.string.submit_text));
                ModifyUserInfoActivity.setSubmitting(ModifyUserInfoActivity.this, true);
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handleUser((UserVO) obj);
            }

            private void handleUser(UserVO userVO) {
                Object[] objArr = {userVO};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5a5a014189da06950b2fe46b1edaf98", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5a5a014189da06950b2fe46b1edaf98");
                    return;
                }
                if (userVO != null && userVO.user != null) {
                    ModifyUserInfoActivity.this.accountService.saveUserInfo(userVO.user);
                    ModifyUserInfoActivity.this.finish();
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                ModifyUserInfoActivity.this.handleError((Throwable) obj);
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d37aa9e03571698efb1c3a7169f5110b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d37aa9e03571698efb1c3a7169f5110b");
                    return;
                }
                // Unlike submitUserName, this end callback does not check that the dialog is
                // showing before dismissing it, only that the page is not destroyed.
                if (!ModifyUserInfoActivity.this.isDestroyed()) {
                    ModifyUserInfoActivity.this.dismissProgressDialog();
                }
                ModifyUserInfoActivity.setSubmitting(ModifyUserInfoActivity.this, false);
            }
        }, this);
    }

    /**
     * Returns a constant string unless the redirect supplies a different value.
     */
    public final String getPageCid() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4fdf59f7a1a9119fa3b2f22b80a1190", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4fdf59f7a1a9119fa3b2f22b80a1190");
        }
        return "c_movie_65zwmotq";
    }
}
