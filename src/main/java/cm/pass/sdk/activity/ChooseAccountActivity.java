/*
 * Lists the accounts passed in the launching intent and logs in with the one the user taps,
 * through AuthManager.loginWithAccount. The list is sized to its full content height, and a
 * capability checkbox row is shown or locked according to CapabilityConfig. Outcomes go through
 * ChooseAccountMessageHandler: message 4 marks success on the adapter and message 5 reports the
 * result 500 ms later and closes; message 1 deletes the failed account and restarts login; message
 * 3 hides the error banner. Back and the return button report a cancel result before closing.
 */
package cm.pass.sdk.activity;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cm.pass.sdk.callback.LoginCallback;
import cm.pass.sdk.core.config.CapabilityConfig;
import cm.pass.sdk.data.AccountStore;
import cm.pass.sdk.data.ResultFactory;
import cm.pass.sdk.model.Account;
import cm.pass.sdk.utils.AuthManager;
import cm.pass.sdk.utils.CarrierUtils;
import cm.pass.sdk.utils.AuthUtils;
import cm.pass.sdk.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 账号列表界面
 */
public class ChooseAccountActivity extends BaseActivity
{
	/**
	 * log tag
	 */
	protected static final String TAG = ChooseAccountActivity.class.getSimpleName();

	/**
	 * The application context, not the activity, is used for the adapter, resources and
	 * AuthManager.
	 */
	private Context context;

	private ChooseAccountMessageHandler handler;

	/**
	 * Replaced by the list from the intent; the same list object is given to the adapter, so tap
	 * indexes map directly into it.
	 */
	private List<Account> accounts = new ArrayList<Account>();

	private AccountAdapter accountAdapter;

	private ListView accountListView;

	private TextView exceptionText;

	private TextView titleNameText;

	private TextView switchButton;

	private Button returnButton;

	private LinearLayout exceptionLayout;

	private JSONObject resultJson = null;

	private String appId = "";

	private String appKey = "";

	private String loginType;

	private String sessionId;

	private LinearLayout accountLayout;

	private CheckBox accountCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initParams();

		initViews();
	}

	/**
	 * Either orientation rebuilds the layout and re-binds the existing adapter.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			resetViews();
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			resetViews();
		}
	}

	private void resetViews()
	{
		initViews();
	}

	/**
	 * 初始化参数
	 */
	private void initParams()
	{
		// A window feature must be requested before setContentView, which initViews calls next.
		context = getApplicationContext();

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		handler = new ChooseAccountMessageHandler(this);

		Bundle bundle = getIntent().getExtras();

		if (null != bundle)
		{
			// The cast is unchecked; the extra must hold a serializable list of Account.
			accounts = (List<Account>) bundle.getSerializable("key_accounts");

			appId = bundle.getString("KEY_APPID");
			appKey = bundle.getString("KEY_APPKEY");
			loginType = bundle.getString("key_logintype");
			sessionId = bundle.getString("key_sessionid");
		}

		// Created once here, so rotations re-attach the same adapter and its accounts.
		accountAdapter = new AccountAdapter(context, accounts);
	}

	/**
	 * 初始化标题栏视图
	 */
	private void initTitleView()
	{
		titleNameText = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_title_name_text")); // 标题
		switchButton = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_title_switch_button")); // 切换账号
		returnButton = (Button) findViewById(ResourceUtils.getViewId(this, "umcsdk_title_return_button")); // 退出
		try
		{
			titleNameText.setText(getString(ResourceUtils.getStringId(context, "umcsdk_login"))
					+ getPackageManager()
							.getApplicationLabel(
									getPackageManager().getApplicationInfo(getPackageName(), 0)));
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}

		returnButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Same cancel code as the one-tap screen, with "auth_code" as the text.
				JSONObject result = ResultFactory.createResult("102121", "", "", "", // APP User canceled
																// login actively
						"auth_code", "");
				// 返回前回调
				AuthManager.getInstance(context).notifyResult(result);
				exit();
			}
		});

		switchButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the alternative login without closing this screen.
				AuthUtils.switchLogin(context, appId, appKey, "");
			}
		});
	}

	/**
	 * 绑定控件事件
	 */
	private void initViews()
	{
		setContentView(ResourceUtils.getLayoutId(this, "umcsdk_account"));
		
		// 获取标题栏视图
		initTitleView();

		accountListView = (ListView) findViewById(ResourceUtils.getViewId(this, "umcsdk_account_listview"));
		exceptionText = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_exception_text"));
		exceptionLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "umcsdk_exception_layout"));
		accountLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "umcsdk_account_layout"));
		accountCheckBox = (CheckBox) findViewById(ResourceUtils.getViewId(this, "umcsdk_account_checkbox"));
		// Capability settings come from CapabilityConfig's static fields rather than from
		// preferences.
		boolean isUnuseAuth = CapabilityConfig.isUnuseAuth;
		String capAids = CapabilityConfig.capaids;
		// Re-bound on every rebuild so AuthManager holds the checkbox of the current layout.
		AuthManager.getInstance(context).bindCapabilityCheckBox(accountCheckBox);
		if (TextUtils.isEmpty(capAids))
		{
			accountLayout.setVisibility(LinearLayout.GONE);
		}
		else if (!TextUtils.isEmpty(capAids) && !isUnuseAuth)
		{
			accountLayout.setVisibility(LinearLayout.VISIBLE);
		}
		else if (!TextUtils.isEmpty(capAids) && isUnuseAuth)
		{
			accountLayout.setVisibility(LinearLayout.VISIBLE);
			accountCheckBox.setClickable(false);
			accountCheckBox.setBackgroundResource(ResourceUtils.getIdentifier(context, "umcsdk_checkbox_uncheck", "drawable"));
		}
		accountListView.setAdapter(accountAdapter);
		accountAdapter.setOnAccountClickListener(new AccountAdapter.OnAccountClickListener()
		{
			@Override
			public void onAccountClick(int index)
			{
				login(accounts.get(index));
			}
		});

		// 设置有效高度，避免用户滚动列表
		ListAdapter listAdapter = accountListView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		// The list height is the sum of measured item heights plus dividers between them: three
		// 120 px items with 2 px dividers give 360 + 2 × 2 = 364 px.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			View listItem = listAdapter.getView(i, null, accountListView);
			listItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = accountListView.getLayoutParams();
		params.height = totalHeight + (accountListView.getDividerHeight() * (listAdapter.getCount() - 1));
		accountListView.setLayoutParams(params);
	}

	/**
	 * 监听事件 按下后退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			JSONObject result = ResultFactory.createResult("102121", "", "", "", // APP User canceled
															// login actively
					"auth_code", "");
			// 返回前回调
			AuthManager.getInstance(context).notifyResult(result);
			exit();
		}
		// Every back key is consumed, so default back handling never finishes the activity.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击登录后校验
	 */
	private void login(final Account account)
	{
		// With no network the adapter selection is cleared with -1 and the banner is shown;
		// nothing is sent.
		if (!CarrierUtils.isNetworkAvailable(context))
		{
			accountAdapter.setSelection(-1);
			showError(getString(ResourceUtils.getStringId(context, "umcsdk_network_error")));

		}
		else
		{
			// Items are disabled while the request is pending and re-enabled in the callback
			// whatever the outcome.
			accountAdapter.setItemsClickable(false);

			LoginCallback callback = new LoginCallback()
			{
				@Override
				public void onLoginResult(boolean result, final String resultCode, String txt,
						final String mobile, final String openId, String accessToken,
						String timestamp, String logType, String metaInfo, String resvParam,
						String smsLength, String smsPort)
				{
					accountAdapter.setItemsClickable(true);

					if (result)
					{
						resultJson = ResultFactory.createResult(resultCode, openId, mobile, accessToken, txt, logType);

						handler.sendEmptyMessage(4);
					}
					else
					{
						// The failed account travels in msg.obj so removeAccount knows which one
						// to drop.
						Message msg = handler.obtainMessage();
						msg.what = 1; // 移除账号
						msg.obj = account;
						msg.sendToTarget();
					}
				}
			};

			AuthManager.getInstance(context).loginWithAccount(appId, appKey, loginType, sessionId, account, callback);
		}
	}

	/**
	 * 登录完成，延迟返回结果
	 */
	private void onLoginFinished()
	{
		// The adapter shows success first; message 5 returns the result 500 ms later.
		accountAdapter.onLoginSuccess();
		handler.sendEmptyMessageDelayed(5, 500L);
	}

	/**
	 * 取号方法回调返回并结束本Activity
	 */
	private void returnResult()
	{
		// 返回前回调
		AuthManager.getInstance(context).notifyResult(resultJson);
		// The result is delivered before exit, and AuthManager.release runs last.
		exit();
		AuthManager.getInstance(context);
		AuthManager.release();
	}

	/**
	 * 移除一个/一些账号等后的回调事件
	 */
	protected final void removeAccount(Account account)
	{
		// The account is deleted from storage by id and then from the shown list.
		AccountStore.getInstance(context).deleteAccount(account.getId());

		accounts.remove(account);

		// 清空后退出
		if (accounts.size() <= 0)
		{
			// Closing on an empty list does not stop the login restart below, which still runs.
			exit();
		}
		// 更新显示数据
		else
		{
			accountAdapter.setAccounts(accounts);
		}

		// A status that AuthUtils accepts restarts login with the remaining accounts; any other
		// status hands off to the alternative login with the failure text.
		if (AuthUtils.isStatusOk(account.getStatus()))
		{
			AuthUtils.startLogin(context, appId, appKey, true, sessionId);
		}
		else
		{
			AuthUtils.switchLogin(context, appId, appKey, getString(ResourceUtils.getStringId(context, "umcsdk_login_failure")));
		}
	}

	/**
	 * 显示错误信息
	 */
	private void showError(String txt)
	{
		// Unlike the one-tap screen, empty text is not filtered out; message 3 hides the banner 5
		// seconds later.
		exceptionText.setText(txt);

		exceptionLayout.setVisibility(LinearLayout.VISIBLE);

		handler.sendEmptyMessageDelayed(3, 5000L);
	}

	/**
	 * 隐藏错误信息
	 */
	private void hideError()
	{
		exceptionText.setText("");

		exceptionLayout.setVisibility(LinearLayout.GONE);
	}

	/**
	 * Reports nothing itself; the back and return paths notify AuthManager before calling it.
	 */
	protected final void exit()
	{
		// 结束前销毁
		AuthManager.getInstance(context);

		AuthManager.removeActivity(ChooseAccountActivity.this);
		finish();
	}

	/**
	 * 静态内部类 消息处理: 1 移除账号, 3 隐藏错误信息, 4 登录完成, 5 返回结果
	 */
	static final class ChooseAccountMessageHandler extends Handler
	{
		/**
		 * A weak reference keeps pending messages from holding the activity alive; messages that
		 * arrive after it is collected are dropped.
		 */
		WeakReference<ChooseAccountActivity> activityRef;

		ChooseAccountMessageHandler(ChooseAccountActivity activity)
		{
			activityRef = new WeakReference<ChooseAccountActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			ChooseAccountActivity activity = activityRef.get();

			if (activity != null)
			{
				switch (msg.what)
				{
				case 1:
					activity.removeAccount((Account) msg.obj);
					break;
				case 3:
					activity.hideError();
					break;
				case 4:
					activity.onLoginFinished();
					break;
				case 5:
					activity.returnResult();
					break;
				default:
					break;
				}
			}
		}
	}
}
