/*
 * Runs the one-tap login screen: it reads app credentials and flags from the launching intent,
 * builds the layout, and starts AuthManager.login with a callback when the button is pressed or
 * when auto-login is requested. The login callback, the 8-second timeout runnable, the switch
 * button and the cancel path can each settle an attempt, and the shared finished flag lets only
 * the first of them act on it. Results are posted as numbered messages to AuthHandler: 1 restores
 * the idle view, 2 shows success, 3 hides the error banner, and 4 reports the result and closes
 * the screen. A broadcast receiver registered in onCreate can replace capaids and relayState while
 * the screen is open.
 */
package cm.pass.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.pass.sdk.callback.LoginCallback;
import cm.pass.sdk.data.ResultFactory;
import cm.pass.sdk.utils.AuthManager;
import cm.pass.sdk.utils.AuthUtils;
import cm.pass.sdk.utils.CarrierUtils;
import cm.pass.sdk.utils.DisplayUtils;
import cm.pass.sdk.utils.PermissionUtils;
import cm.pass.sdk.utils.PreferenceUtils;
import cm.pass.sdk.utils.ResourceUtils;
import cm.pass.sdk.widget.ClauseDialog;
import cm.pass.sdk.widget.LoadingImageVIew;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 负责用户登录的Activity
 */
public class AuthActivity extends BaseActivity
{
	/**
	 * log tag
	 */
	protected static final String TAG = AuthActivity.class.getSimpleName();

	/**
	 * 一键登录按钮文字
	 */
	private static String loggingInText = "本机号码登录中";

	/**
	 * Idle label for the login button; initParams replaces both static labels with localized
	 * strings before any view uses them, so the literals here only matter if that lookup is
	 * skipped.
	 */
	private static String loginText = "本机号码一键登录";

	/**
	 * 消息处理对象
	 */
	private AuthHandler handler;

	/**
	 * AuthActivity 上下文
	 */
	private Context context;

	private RelativeLayout loginButton;

	private TextView loginTextView;

	private TextView freeSmsText;

	private LoadingImageVIew waitBar;

	private TextView serverClauseText;

	private CheckBox serverCheckBox;

	private TextView authorServerClauseText;

	private CheckBox authorServerCheckBox;

	private CheckBox capabilityCheckBox;

	private TextView titleNameText;

	private TextView switchButton;

	private Button returnButton;

	private TextView exceptionText;

	private LinearLayout exceptionLayout;

	private LinearLayout capaidsLayout;

	private LinearLayout serverLayout;

	/**
	 * Network code from AuthUtils.getNetworkType: "-1" is treated as no connection, "4" triggers
	 * the SMS permission check in login and selects the wifi hint text, and "3" selects the wap
	 * hint text.
	 */
	private String networkType = "";

	private String appId = "";

	private String appKey = "";

	private String capaids = "";

	private String relayState = "";

	/**
	 * Read from preferences in initViews; when capaids is non-empty, true locks the capability
	 * checkbox in its unchecked look and keeps it unclickable after loading ends.
	 */
	private boolean isUnuseAuth;
	
	/**
	 * 为true时初始化视图后自动登录,登录结束后置为false
	 */
	private boolean autoLogin = false;

	private ClauseDialog clauseDialog;

	/**
	 * Text of the error banner, kept so resetViews can show it again after the layout is rebuilt.
	 */
	private String errorText = "";

	private JSONObject resultJson = null;

	/**
	 * Settles one attempt: login resets it to false just before the request, and whichever of the
	 * callback, timeout, switch button or cancel runs first sets it true so the others do nothing.
	 */
	private boolean finished = false;

	/**
	 * True while a request is in flight; resetViews uses it to restore the loading look after
	 * rotation, and initViews uses it to avoid starting a second auto-login.
	 */
	private boolean loggingIn = false;

	private VerifyClientReceiver verifyClientReceiver;

	/**
	 * Taken from the intent extras and passed unchanged to AuthManager.login.
	 */
	private String sessionId;

	private boolean enabled = true;

	/**
	 * 登录超时处理
	 */
	private Runnable timeoutRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// A callback that already settled the attempt leaves finished true, so a late timeout
			// is ignored here.
			if (!finished)
			{
				finished = true;
				loggingIn = false;

				stopLoading();

				// If an alternative login is available the user is handed to it with the failure
				// text; otherwise result 102102 is stored and message 4 reports it and closes the
				// screen.
				if (AuthUtils.canSwitchLogin(context))
				{
					stopLoading();
					AuthUtils.switchLogin(context, appId, appKey, getString(ResourceUtils.getStringId(context,
					"umcsdk_login_failure")));
				}
				else
				{
					resultJson = ResultFactory.createResult("102102", "", "", "", "", "");

					handler.sendEmptyMessage(4);
				}
			}
		}
	};

	/**
	 * initParams must run before initViews because it creates the handler, context, labels and the
	 * dialog that the views use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initParams();

		initViews();

		networkType = AuthUtils.getNetworkType(context);

		// Only shows the banner; the screen still opens and the button can be pressed once a
		// connection exists.
		if ("-1".equals(networkType))
		{
			showError("网络连接异常");
		}
		verifyClientReceiver = new VerifyClientReceiver();
		// From API 33 a runtime-registered receiver must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(verifyClientReceiver, new IntentFilter("cm.pass.sdk.ACTION_VERIFY_CLIENT"),
					Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			registerReceiver(verifyClientReceiver, new IntentFilter("cm.pass.sdk.ACTION_VERIFY_CLIENT"));
		}

	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		if (verifyClientReceiver != null)
		{
			unregisterReceiver(verifyClientReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 横竖屏切换
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Either orientation rebuilds the whole layout after DisplayUtils is notified; a
		// configuration change whose orientation is neither value does nothing here.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			DisplayUtils.onOrientationChanged();
			resetViews();
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			DisplayUtils.onOrientationChanged();
			resetViews();
		}
	}

	/**
	 * 横竖屏重新设置视图
	 */
	private void resetViews()
	{
		// The banner text is read from the old view before initViews replaces the content, then
		// shown on the new view; the loading look is restored the same way from loggingIn.
		errorText = exceptionText.getText().toString().trim();
		initViews();
		if (!TextUtils.isEmpty(errorText))
		{
			showError(errorText);
		}

		if (loggingIn)
		{
			showLoading();
		}
	}

	/**
	 * 初始化参数
	 */
	private void initParams()
	{
		// The activity itself is the context, used for resources, the clause dialog and
		// AuthManager.
		context = this; // 当前上下文
		// A window feature must be requested before setContentView, which initViews calls next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager WM = getWindowManager();

		WM.getDefaultDisplay().getMetrics(metrics);

		// 获取网络状态
		networkType = AuthUtils.getNetworkType(this);

		handler = new AuthHandler(AuthActivity.this);

		// Without extras, appId and appKey stay empty and autoLogin stays false; a missing key
		// inside a present bundle yields null instead of the empty default.
		Bundle bundle = getIntent().getExtras();

		loginText = getResources().getString(ResourceUtils.getStringId(context, "umcsdk_login_owner_number"));
		loggingInText = getResources().getString(ResourceUtils.getStringId(context, "umcsdk_auto_login_ing"));
		if (bundle != null)
		{
			// appid
			appId = bundle.getString("KEY_APPID");
			// appkey
			appKey = bundle.getString("KEY_APPKEY");

			errorText = bundle.getString("KEY_DESC");

			// When set, initViews starts login as soon as the views are built.
			autoLogin = bundle.getBoolean("KEY_LOADING", false);

			sessionId = bundle.getString("key_sessionid");
		}

		clauseDialog = new ClauseDialog(context); // 条款Dialog
		// 设置监听
		clauseDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			// Returning false lets the dialog run its own key handling after the dismiss.
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				// 返回键关闭条款框
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0)
				{
					clauseDialog.dismiss(); // 框框消失
				}
				return false;
			}
		});
	}

	/**
	 * 初始化标题栏视图
	 */
	private void initTitleView()
	{
		// The title is a localized prefix plus the host app's label; if the package lookup fails
		// the trace is printed and the layout's title text stays.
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
			public void onClick(View arg0)
			{
				cancelLogin();
			}
		});

		switchButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Removing the timeout and marking the attempt finished makes a later callback or
				// timeout ignore it; the screen stays open and only its loading look is cleared.
				handler.removeCallbacks(timeoutRunnable);
				finished = true;

				AuthUtils.switchLogin(context, appId, appKey, "");

				stopLoading();
			}
		});
	}

	/**
	 * 绑定控件事件
	 */
	private void initViews()
	{
		// Runs at creation and after every rotation, so each call re-finds every view, re-attaches
		// listeners and re-reads the preferences below.
		setContentView(ResourceUtils.getLayoutId(this, "umcsdk_login"));
		
		// 获取标题栏视图
		initTitleView();

		serverClauseText = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_server_clause"));

		serverCheckBox = (CheckBox) findViewById(ResourceUtils.getViewId(this, "umcsdk_server_checkbox"));
		authorServerClauseText = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_author_server_clause"));
		authorServerCheckBox = (CheckBox) findViewById(ResourceUtils.getViewId(this, "umcsdk_author_server_checkbox"));
		freeSmsText = (TextView) findViewById(ResourceUtils.getViewId(context, "umcsdk_free_sms_text"));
		loginTextView = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_login_text"));
		waitBar = (LoadingImageVIew) findViewById(ResourceUtils.getViewId(this, "umcsdk_waitbar"));
		exceptionText = (TextView) findViewById(ResourceUtils.getViewId(this, "umcsdk_exception_text"));
		loginButton = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "umcsdk_login_btn"));
		exceptionLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "umcsdk_exception_layout"));
		capaidsLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "umcsdk_capaids_layout"));
		serverLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "umcsdk_server_layout"));
		capabilityCheckBox = (CheckBox) findViewById(ResourceUtils.getViewId(this, "umcsdk_capability_checkbox"));

		PreferenceUtils.getInstance();
		// These preferences choose the agreement layout and are sent with the login request.
		capaids = AuthUtils.normalizeCapaids(PreferenceUtils.getString(this, "KEY_CAPAIDS"));
		PreferenceUtils.getInstance();
		relayState = PreferenceUtils.getString(context, "KEY_RELAY_STATE");
		PreferenceUtils.getInstance();
		isUnuseAuth = PreferenceUtils.getBoolean(context, "KEY_ISUNUSEAUTH");
		// Empty capaids shows the plain agreement row; non-empty capaids shows the capability row
		// with the author checkbox fixed; if isUnuseAuth is also true, the capability checkbox is
		// locked and drawn unchecked as well.
		if (TextUtils.isEmpty(capaids))
		{
			serverLayout.setVisibility(LinearLayout.VISIBLE);
			capaidsLayout.setVisibility(LinearLayout.GONE);
		}
		else if (!TextUtils.isEmpty(capaids) && !isUnuseAuth)
		{
			serverLayout.setVisibility(LinearLayout.GONE);
			capaidsLayout.setVisibility(LinearLayout.VISIBLE);
			authorServerCheckBox.setClickable(false);

		}
		else if (!TextUtils.isEmpty(capaids) && isUnuseAuth)
		{
			capaidsLayout.setVisibility(LinearLayout.VISIBLE);
			authorServerCheckBox.setClickable(false);
			capabilityCheckBox.setClickable(false);
			capabilityCheckBox.setBackgroundResource(ResourceUtils.getIdentifier(context, "umcsdk_checkbox_uncheck", "drawable"));
		}

		freeSmsText.setVisibility(TextView.VISIBLE);
		freeSmsText.setText(getFreeSmsText()); // 设置免费短信
		// 立即登录
		loginButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{

				login();
			}
		});
		// The login button is enabled only while the author agreement checkbox is checked.
		authorServerCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked)
			{
				loginButton.setEnabled(isChecked);
			}
		});

		// 点击服务条款详情
		serverClauseText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				clauseDialog.show();
			}
		});

		authorServerClauseText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				clauseDialog.show();
			}
		});
		// The callback clears autoLogin, so a rotation after a finished attempt does not log in
		// again, and loggingIn prevents a second request while one is pending.
		if (autoLogin && !loggingIn)
		{
			login();
		}
	}

	/**
	 * 停止显示等待动画和登录文字
	 */
	private void stopLoading()
	{
		// Clickability is recomputed with the same capaids and isUnuseAuth rules as initViews, so
		// locked checkboxes stay locked after loading ends.
		loginTextView.setText(loginText);

		freeSmsText.setVisibility(TextView.VISIBLE);

		waitBar.hide();

		loginButton.setClickable(true);
		serverClauseText.setClickable(true);
		authorServerClauseText.setClickable(true);
		serverCheckBox.setClickable(true);
		authorServerCheckBox.setClickable(TextUtils.isEmpty(capaids));
		capabilityCheckBox.setClickable(TextUtils.isEmpty(capaids) || !isUnuseAuth);
	}

	/**
	 * 显示等待动画和登录文字
	 */
	private void showLoading()
	{
		// Every control is made unclickable so the request cannot be started twice or the
		// agreements changed while it runs.
		loginTextView.setText(loggingInText);

		freeSmsText.setVisibility(TextView.GONE);

		waitBar.show();

		loginButton.setClickable(false);
		serverClauseText.setClickable(false);
		authorServerClauseText.setClickable(false);
		serverCheckBox.setClickable(false);
		authorServerCheckBox.setClickable(false);
		capabilityCheckBox.setClickable(false);

		serverClauseText.setTextColor(Color.parseColor("#646464"));
	}

	/**
	 * 点击返回按钮 监听后退事件
	 */
	private void cancelLogin()
	{
		// Marking the attempt finished first makes a pending callback or timeout do nothing once
		// the cancel result 102121 has been sent.
		finished = true;

		resultJson = ResultFactory.createResult("102121", "", "", "", // APP User canceled login actively
				"用户取消登录", "");

		// 返回前回调
		AuthManager.getInstance(context).notifyResult(resultJson);

		exit();
	}

	/**
	 * 监听事件 按下后退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			cancelLogin();
		}
		// Every back key is consumed, repeats included, so default back handling never finishes
		// the activity; only the first press cancels.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击登录后校验
	 */
	private void login()
	{
		// A missing connection clears loggingIn again and shows the network banner without sending
		// anything.
		loggingIn = true;
		int smsMethod = 1;

		networkType = AuthUtils.getNetworkType(context);

		if (networkType.equals("-1"))
		{
			loggingIn = false;
			showError(getString(ResourceUtils.getStringId(context, "umcsdk_network_error")));
		}
		else
		{
			// On network "4", SMS is expected only if more than 86400000 ms (24 hours) have passed
			// since KEY_SEND_SMS_TIME: a send 30 hours ago gives smsMethod 1, one 2 hours ago
			// gives 0.
			if (networkType.equals("4"))
			{

				boolean permissionOpen = PermissionUtils.isPermissionCheckNeeded();
				long currentTime = System.currentTimeMillis();
				PreferenceUtils.getInstance();
				long getTime = PreferenceUtils.getLong(context, "KEY_SEND_SMS_TIME");
				if ((currentTime - getTime) > 86400000L)
				{
					smsMethod = 1;
				}
				else
				{
					smsMethod = 0;
				}
				new StringBuilder("selfPermissionGranted(Manifest.permission.SEND_SMS) is value  ").append(selfPermissionGranted("android.permission.SEND_SMS"));
				// The banner is only a warning; the code below still starts the login.
				if (permissionOpen && smsMethod != 0 && !selfPermissionGranted("android.permission.SEND_SMS"))
				{
					showError("发送短信权限已被禁止,可到应用的权限管理中开启");
				}
			}

			// Reset before the request so this attempt's callback or timeout may settle it.
			finished = false;

			// 检测网络等动画
			showLoading();

			LoginCallback callback = new LoginCallback()
			{
				@Override
				public void onLoginResult(boolean result, final String resultCode, String txt,
						final String mobile, final String openId, String accessToken,
						String timestamp, String logType, String metaInfo, String resvParam,
						String smsLength, String smsPort)
				{
					loggingIn = false;
					autoLogin = false;

					if (!finished)
					{
						finished = true;

						if (result)
						{
							resultJson = ResultFactory.createResult(resultCode, openId, mobile, accessToken, txt, logType);

							handler.sendEmptyMessage(2); // 登录成功
						}
						else
						{
							// The server text is replaced: codes beginning with "70" get the
							// service-call error text, all others the generic failure text.
							if (resultCode.startsWith("70"))
							{
								txt = getString(ResourceUtils.getStringId(context, "umcsdk_openapi_error")); // 服务调用失败，请稍后再试
							}
							else
							{
								txt = getString(ResourceUtils.getStringId(context, "umcsdk_login_failure")); // 登录失败
							}

							// When switching is possible the user is handed off, the timeout is
							// cancelled and message 1 restores the idle view; otherwise the
							// failure result goes out through message 4.
							if (AuthUtils.canSwitchLogin(context))
							{
								AuthUtils.switchLogin(context, appId, appKey, txt);
								handler.removeCallbacks(timeoutRunnable);
								handler.sendEmptyMessage(1);
							}
							else
							{
								resultJson = ResultFactory.createResult(resultCode, openId, mobile, accessToken, txt, logType);

								handler.sendEmptyMessage(4);
							}
						}
					}
				}
			};
			// Capability ids are sent only while the capability checkbox is checked; otherwise an
			// empty string is sent.
			AuthManager.getInstance(context).login(appId, appKey, networkType, relayState, capabilityCheckBox.isChecked() ? capaids : "", sessionId, callback);

			// Posted after the request starts; exit and the switch button remove it.
			handler.postDelayed(timeoutRunnable, 8000L);
		}
	}

	/**
	 * 判 断权限是否获取权限
	 */
	private boolean selfPermissionGranted(String permission) 
	{
		// Returns true when no check is needed or the package lookup fails; apps targeting API 23
		// or higher use ContextCompat, older targets use PermissionChecker.
		boolean hasPermission = true;
		int targetSdkVersion = 1;
	
		//返回应用被授予权限的结果
		if(PermissionUtils.isPermissionCheckNeeded())
		{
			//Android 版本判断 targetSdkVersion 是否大于等于 23
			try 
			{		
				final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
				targetSdkVersion = info.applicationInfo.targetSdkVersion;
			
				if(targetSdkVersion >= Build.VERSION_CODES.M) 
				{
					int perminssionResult = ContextCompat.checkSelfPermission(AuthActivity.this, permission);
					if(perminssionResult != PackageManager.PERMISSION_GRANTED) 
					{
						hasPermission = false;
					}
				} 
				else 
				{
					int perminssionResult = PermissionChecker.checkSelfPermission(AuthActivity.this, permission);
					if(perminssionResult != PackageManager.PERMISSION_GRANTED) 
					{
						hasPermission = false;
					}
				}
			} 
			catch (NameNotFoundException e) 
			{
				e.printStackTrace();
			}
		}
	
		return hasPermission;
	}

	/**
	 * 处理拿accesstoken成功事件 取号成功，停止显示等待动画和登录文字，显示登录成功图片等
	 */
	private void onLoginSuccess()
	{
		// Shows the completion icon and text, then message 4 reports the result 500 ms later so
		// the success state is briefly visible.
		waitBar.setLoadingBackground(ResourceUtils.getDrawableId(context, "umcsdk_load_complete_w"));

		loginTextView.setText(getString(ResourceUtils.getStringId(context, "umcsdk_login_success"))); // 登录成功！

		handler.sendEmptyMessageDelayed(4, 500L);
	}

	/**
	 * 取号方法回调返回并结束本Activity
	 */
	private void returnResult()
	{
		// 返回前回调
		AuthManager.getInstance(context).notifyResult(resultJson);

		exit();

		AuthManager.getInstance(context);
		AuthManager.release();
	}

	/**
	 * 显示错误信息
	 */
	private void showError(String txt)
	{
		// Empty or null text is ignored; otherwise message 3 hides the banner 5 seconds later.
		if (!TextUtils.isEmpty(txt))
		{
			errorText = txt;

			exceptionText.setText(txt);

			exceptionLayout.setVisibility(LinearLayout.VISIBLE);

			handler.sendEmptyMessageDelayed(3, 5000L);
		}
	}

	/**
	 * 隐藏错误信息
	 */
	private void hideError()
	{
		// Clearing errorText as well keeps resetViews from showing a hidden banner again after
		// rotation.
		errorText = "";
		exceptionText.setText(errorText);

		exceptionLayout.setVisibility(LinearLayout.GONE);
	}

	/**
	 * 取号方法回调 并结束Activity
	 */
	private void exit()
	{
		// The timeout is removed so it cannot fire after finish, and an open clause dialog is
		// dismissed before the window goes away.
		handler.removeCallbacks(timeoutRunnable);

		if (clauseDialog != null && clauseDialog.isShowing())
		{
			clauseDialog.dismiss();
		}

		AuthManager.getInstance(context);
		AuthManager.removeActivity(AuthActivity.this);
		finish();
	}

	/**
	 * Network "4" gives wifi text and "3" gives wap text, each chosen by whether the operator type
	 * is "1"; any other network code yields an empty string.
	 */
	private String getFreeSmsText()
	{
		String ret = "";

		String simOp = CarrierUtils.getOperatorType(context);

		if ("4".equals(networkType))
		{
			ret = "1".equals(simOp) ? getString(ResourceUtils.getStringId(context, "umcsdk_cmcc_wifi"))
					: getString(ResourceUtils.getStringId(context, "umcsdk_other_wifi"));
		}
		else if ("3".equals(networkType))
		{
			ret = "1".equals(simOp) ? getString(ResourceUtils.getStringId(context, "umcsdk_cmcc_wap"))
					: getString(ResourceUtils.getStringId(context, "umcsdk_other_wap"));
		}
		return ret;
	}

	/**
	 * 静态内部类
	 */
	static final class AuthHandler extends Handler
	{
		/**
		 * A weak reference keeps pending messages from holding the activity alive; messages that
		 * arrive after it is collected are dropped.
		 */
		WeakReference<AuthActivity> activityRef;

		AuthHandler(AuthActivity activity)
		{
			activityRef = new WeakReference<AuthActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			AuthActivity activity = activityRef.get();

			if (activity != null)
			{
				switch (msg.what)
				{
				case 1:
					activity.stopLoading();
					break;
				case 2:
					activity.onLoginSuccess();
					break;
				case 3:
					activity.hideError();
					break;
				case 4:
					activity.returnResult();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Non-static so it can write the activity's fields; the new capaids and relayState are used by
	 * the next login and, for the layout, by the next initViews.
	 */
	final class VerifyClientReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if ("cm.pass.sdk.ACTION_VERIFY_CLIENT".equals(intent.getAction()))
			{
				// Normalized the same way as the value read from preferences in initViews.
				capaids = AuthUtils.normalizeCapaids(intent.getStringExtra("capaids"));
				relayState = intent.getStringExtra("relayState");
			}
		}
	}
}
