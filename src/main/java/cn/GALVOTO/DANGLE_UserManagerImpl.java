/*
 * Connects the game-facing account and payment base class to the Dorrevik SDK and to an
 * application server that is reached through VolleyHttpUtils. Setup runs in two steps:
 * applicationInit reads asset settings into DangLeSdkConfig, then onCreate reads manifest metadata
 * and builds the static Dorrevik instance. A single WX_UserInfoVo collects the channel id, name
 * and token from the dialog, the server user id, and later the order ids, and both login and
 * payment read from it. One inner task object sends both server requests and tells login from
 * order by whether it was given a token. setExtData supplies role data that the payment dialog
 * uses, with fallback values when it is missing.
 */
package cn.GALVOTO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import cn.GALVOTO.utils.DangLeSdkConfig;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.InitListener;
import com.dorrevik.LoginInfo;
import com.dorrevik.LogoutListener;
import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.SdkAccountListener;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WXUtils;
import com.wx.onekeysdk.proxy.WX_PayInfo;
import com.wx.onekeysdk.proxy.WX_UserInfoListener;
import com.wx.onekeysdk.proxy.WX_UserInfoParser;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;
import com.wx.onekeysdk.proxy.WX_UserManagerBase;
import com.wx.onekeysdk.proxy.utils.CallBackResult;
import com.wx.onekeysdk.proxy.utils.Constants;
import com.wx.onekeysdk.proxy.utils.DataFromAssets;
import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.JsonGenerator;
import com.wx.onekeysdk.proxy.utils.MLog;
import com.wx.onekeysdk.proxy.utils.ProgressUtil;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;
import com.wx.onekeysdk.proxy.utils.TRANSTYPE;
import com.wx.onekeysdk.proxy.utils.ToastUtils;
import com.wx.onekeysdk.proxy.utils.UrlRequestCallBack;
import com.wx.onekeysdk.proxy.utils.VolleyHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the Dorrevik SDK to the WX proxy base class through a single shared instance. Login runs
 * as Dorrevik dialog, then V5 server CREATE_USER, then onLoginSuccess. Payment runs as V5
 * CREATE_ORDER, then the Dorrevik payment dialog, then the PayCallBack.
 */
public class DANGLE_UserManagerImpl extends WX_UserManagerBase implements
		SdkAccountListener, WX_UserInfoListener {
	private static final String TAG = "WX";
	// 当乐sdk实例
	private static Dorrevik dorrevik;
	/**
	 * Created on the first getInstance call; because it is static, every caller shares one set of
	 * login and payment state.
	 */
	private static DANGLE_UserManagerImpl instance;
	/**
	 * Created after each successful channel login; doStartPay treats null as not logged in, and
	 * cancelling the verification dialog sets it back to null.
	 */
	private WX_NDuoLoginUserInfoTask mUserInfoTask;
	/**
	 * Static; set by doLogin and passed back unchanged with every onLoginSuccess, onLogout and
	 * onLoginFailed callback.
	 */
	private static Object customParams;
	private WXUser localUser;
	private DataFromAssets dataFromAssets;// 从assetes读取本地配置文件
	protected boolean mIsLandscape;// 是否为横屏工程
	private Activity mActivity;
	private ProgressDialog mProgress;
	/**
	 * Filled by setExtData and read by getCPUserInfo and getPayIntent; when it is still null, both
	 * catch the resulting exception, so payment goes ahead with the role and server name "无".
	 */
	private DANGLE_GameRole mGameRole;// 角色信息
	/**
	 * Rebuilt for each payment by getDangLePay; it holds the amount in fen as a string, which
	 * getPayIntent parses back.
	 */
	private WX_PayInfo mDorreVikPayInfo;
	protected static boolean isAccessTokenValid = true;
	/**
	 * Stored by doStartPay and read later, when the create-order response arrives or a request
	 * fails, to report 0, -1 or 1.
	 */
	private WXPayParams mPayParams;
	private PayCallBack mPayCallBack;
	/**
	 * Starts false, so a payment attempt before any login is stopped by the mUserInfoTask null
	 * check instead of here.
	 */
	private boolean isLogout = false;// 是否已经注销
	/**
	 * Set to true only inside onInitComplete and set back to false after a confirmed exit, which
	 * makes the next doLogin initialise again.
	 */
	private boolean initSuccess=false;//是否初始化成功
	private DANGLE_UserManagerImpl() {
	}

	public static DANGLE_UserManagerImpl getInstance() {
		if (instance == null) {
			instance = new DANGLE_UserManagerImpl();
		}
		return instance;
	}
	/**
	 * 用户信息，登录后保存至此对象，出错时清空。
	 */
	private WX_UserInfoVo mDorreVikUserInfo=new WX_UserInfoVo();
	/**
	 * After this, doStartPay finds a null user info and shows the server-failure toast instead of
	 * starting a request.
	 */
	private void clearLoginResult() {
		mDorreVikUserInfo = null;
	}
	@Override
	public void applicationInit(Activity paramActivity) {
		// Several entry points reassign mActivity so that later toasts and progress dialogs use
		// the most recent activity.
		this.mActivity = paramActivity;
		MLog.d(TAG, "DANGLE_UserManagerImpl-->applicationInit");
		// serverSeqNum is read here and passed to Dorrevik.getInstance from onCreate, so
		// applicationInit has to run before onCreate.
		initDorreVikDate(paramActivity);// 初始化包体内参数
	}

	@Override
	public void onCreate(Activity paramActivity) {
		this.mActivity = paramActivity;
		MLog.i(TAG, "已经调用当乐sdk的Matrix.init");
		initDorreVikAppInfo(paramActivity);// 初始化sdk

	}

	/**
	 * 从assetes读取本地配置文件
	 * 
	 * @param activity
	 */
	private void initDorreVikDate(Activity activity) {
		// Built from mActivity rather than the parameter; applicationInit assigns mActivity just
		// before this call.
		dataFromAssets = new DataFromAssets(mActivity);
		dataFromAssets.setmExpandParam1("place");//展示游戏大厅的位置
		dataFromAssets.setmExpandParam2("serverSeqNum");//区服参数
		try {
			mIsLandscape = dataFromAssets.ismIsLandscape();
			// serverSeqNum is read first, so a place that is not numeric only keeps place at what
			// DangLeSdkConfig already held, and a log line records it.
			DangLeSdkConfig.serverSeqNum =dataFromAssets
					.getmExpandParam2();
			DangLeSdkConfig.place =Integer.parseInt(dataFromAssets
					.getmExpandParam1());
			
			MLog.d(TAG, "mIsLandscape:" + mIsLandscape);
			MLog.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			// Only logs; any field assigned before the failing step keeps its new value, and the
			// rest keep their previous values.
			MLog.d(TAG, "初始化参数不能为空");
		}

	}

	/**
	 * 从manifestMeta中获取应用信息
	 * 
	 * @param activity
	 */
	public void initDorreVikAppInfo(Activity activity) {
		// The three metadata values go into static config fields that initDorreVikSdk reads
		// straight after.
		DangLeSdkConfig.appid = WXUtils.getManifestMeta(activity,
				"DANGLE_SDK_APPID");
		DangLeSdkConfig.appkey = WXUtils.getManifestMeta(activity,
				"DANGLE_SDK_APPKEY");
		DangLeSdkConfig.merchant_id = WXUtils.getManifestMeta(activity,
				"DANGLE_MERCHANT_ID");

		MLog.d(TAG, "appid:" + DangLeSdkConfig.appid);
		// The app key is logged as *** when present, so it never appears in full.
		MLog.d(TAG, "appkey:" + (TextUtils.isEmpty(DangLeSdkConfig.appkey) ? "" : "***"));
		MLog.d(TAG, "merchant_id:" + DangLeSdkConfig.merchant_id);
		initDorreVikSdk(activity);
	}

	/**
	 * 初始化当乐sdk
	 * 
	 * @param activity
	 */
	public void initDorreVikSdk(final Activity activity) {
		MLog.d(TAG, "开始初始化");
		// Each call replaces the static instance, including the call from doLogin, and initSuccess
		// changes only when the init listener fires.
		dorrevik = Dorrevik.getInstance(activity, DangLeSdkConfig.merchant_id, DangLeSdkConfig.appid,
				DangLeSdkConfig.serverSeqNum, DangLeSdkConfig.appkey, new InitListener() {
					@Override
					public void onInitComplete() {
						MLog.d(TAG, "初始化成功,并调用登录");
						initSuccess=true;
					}
				});
		// Registered on every init; a successful logout sets isLogout, which makes doStartPay
		// refuse payment until the next successful channel login.
		dorrevik.setLogoutListener(new LogoutListener() {
			@Override
			public void onLogoutSuccess() {
				isLogout = true;
				getUserListener().onLogout(customParams);
				MLog.d(TAG, "回调登出");
			}

			@Override
			public void onLogoutError(String errMsg) {
				// The error toast uses the activity captured when the SDK was initialised, not the
				// one passed to doLogout.
				Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
				MLog.d(TAG, "登出失败:" + errMsg);

			}
		});

	}

	/**
	 * 登录后显示当乐悬浮图标并设置其初始位置
	 */
	public void initSplance() {
		// Called only after a successful dialog login and before the server has verified the user.
		dorrevik.showDorrevikIconAfterLogined(true);
		dorrevik.setInitLocation(DangLeSdkConfig.place);
	}

	/**
	 * 当乐sdk登陆
	 * 
	 * @param activity
	 */
	public void dorreVikDoLogin(final Activity activity) {
		dorrevik.openLoginDialog(activity,
				new CallbackListener<LoginInfo>() {
					@Override
					public void callback(int code, LoginInfo loginMsg) {
						// 2000:成功 2001:失败 2002:取消
						if (code == 2000 && loginMsg != null) {
							MLog.d(TAG, "登录成功#" + code);
							isLogout = false;
							String umid = loginMsg.getUmid();
							String memberName = loginMsg.getUserName();
							String token = loginMsg.getToken();
							// The channel fields are written into the shared user info, which the
							// login request is later built from.
							mDorreVikUserInfo.setChannelUserId(umid);
							mDorreVikUserInfo.setChannelUserName(memberName);
							mDorreVikUserInfo.setToken(token);
							initSplance();
							// Next step: onGotTokenInfo sends the token to the application server
							// to get the server user id.
							onGotTokenInfo(activity);
						} else if (code == 2001 && loginMsg != null) {
							MLog.d(TAG, "登录失败#" + code);
						} else if (code == 2002
								&& loginMsg != null) {
							MLog.d(TAG, "取消登录#" + code);
						}
					}
				});

	}

	/**
	 * 登录完成回调该方法
	 */
	@Override
	public void onGotAuthorizationCode(WXUser paramWXUser) {
		// Only a non-null user reaches onLoginSuccess, together with the customParams from the
		// last doLogin.
		if (paramWXUser == null) {
			MLog.i(TAG, "localUser:null");
		} else {
			MLog.i(TAG, "localUser=" + paramWXUser);
			getUserListener().onLoginSuccess(paramWXUser, customParams);
		}
	}

	/**
	 * 登录
	 */
	@Override
	public void doLogin(Activity paramActivity, Object paramObject) {
		this.mActivity = paramActivity;
		customParams = paramObject;
		MLog.i(TAG, "doLogin-->mIsLandscape=" + mIsLandscape);
		/**
		 * 已初始化则直接登录，否则先初始化sdk
		 */
		if(initSuccess){
			dorreVikDoLogin(paramActivity);
		}else{
			// Initialises first; the login dialog opens once onInitComplete has set initSuccess.
			initDorreVikSdk(paramActivity);
			if(initSuccess){
				dorreVikDoLogin(paramActivity);
			}
		}
	}

	/**
	 * 注销
	 */
	@Override
	public void doLogout(Activity paramActivity, Object paramObject) {
		// The result arrives asynchronously through the LogoutListener registered in
		// initDorreVikSdk.
		if (dorrevik != null) {
			dorrevik.logout(paramActivity);
		}

	}

	/**
	 * 支付时，先请求应用服务器，获取应用服务器返回的信息与用户信息
	 */
	@Override
	protected void doStartPay(Activity paramActivity, WXPayParams paramWXPayParams) {
		this.mActivity = paramActivity;
		this.mPayParams = paramWXPayParams;
		mPayCallBack = mPayParams.getPayCallBack();
		// Checks run in order: logged out, no task, no user info, empty server user id. A fresh
		// install that never logged in gets past the first check and stops at the second.
		if(isLogout){
			MLog.d(TAG, "用户已经登出");
			ToastUtils.show(paramActivity, "用户没有登录，请重新登录后再支付");
			return;
		}
		if (mUserInfoTask != null) {
			MLog.d(TAG, ".....请求应用服务器，开始pay支付");
			if (mDorreVikUserInfo == null) {
				MLog.d(TAG, "V5服务器连接失败。。。  ");
				ToastUtils.show(mActivity, "V5服务器连接失败。。。");
				return;
			}
			if (!TextUtils.isEmpty(mDorreVikUserInfo.getUserId())) {
				// Passing an empty token makes the task build the create-order request instead of
				// the login request.
				mUserInfoTask.startWork(paramActivity, "", this);
			} else {
				MLog.d(TAG, "V5账号登录失败。。。  ");
				ToastUtils.show(mActivity, "V5账号登录失败。。。  ");
				return;
			}
		} else {
			MLog.d(TAG, "用户没有登录，请重新登录后再支付");
			ToastUtils.show(paramActivity, "用户没有登录，请重新登录后再支付");
			return;
		}	
	}

	/**
	 * 支付准备
	 * 
	 * @param activity
	 */
	private void startPayAfterGetOrder(Activity activity) {
		// Called from the task's create-order success branch once the order ids are stored.
		getPayIntent(activity, mPayParams);

	}

	/**
	 * 获取游戏参数+sdk支付回调
	 * 
	 * @param activity
	 * @param paramWXPayParams
	 */
	public void getPayIntent(Activity activity,
			WXPayParams paramWXPayParams) {
		this.mActivity = activity;
		// Writes the role JSON to DangLeSdkConfig.pay_userinfo before the payment dialog opens.
		getCPUserInfo();

		String roleName = "无";
		String serverName = "无";
		mDorreVikPayInfo = getDangLePay(paramWXPayParams.getAmount());
		// The amount in fen becomes yuan for the payment dialog: 650 gives 6.5.
		float moneyAmount = Integer.parseInt(mDorreVikPayInfo.getMoneyAmount()) / 100f;
		// A missing or non-numeric rate throws here; the caller is inside urlRequestEnd's try, so
		// the payment is reported as failure 1 with the network-error text.
		int exchangeRate=Integer.parseInt(mDorreVikPayInfo.getExchangeRate());
		MLog.d(TAG, "支付金额为:" + moneyAmount);// 单位:元
		MLog.d(TAG, "充值比例为:" + exchangeRate);
		String orderId = mDorreVikUserInfo.getV5OrderId();// 自定义订单号
		MLog.d(TAG, "订单号:" + orderId);

		try {
			int serverId = Integer.parseInt(mGameRole.getZoneId());// 游戏服务器id
			MLog.d(TAG, "服务器id:" + serverId);
			serverName = mGameRole.getZoneName();// 游戏内服务器名
			MLog.d(TAG, "服务器名:" + serverName);
			roleName = mGameRole.getRoleName();// 角色名
			MLog.d(TAG, "角色名称:" + roleName);
		} catch (Exception e) {
			MLog.d(TAG, "角色信息获取失败异常:" + e);
		}
		String payName = (moneyAmount*exchangeRate) + mDorreVikPayInfo.getProductName();// 商品名称
		MLog.d(TAG, "商品名称:" + payName);

		// Float concatenation keeps a decimal: 6.5 yuan at rate 10 gives "65.0" followed by the
		// product name.
		String payintroduction = "充值成功后即可获得" + (moneyAmount*exchangeRate)
				+ mDorreVikPayInfo.getProductName();// 商品简介
		// 支付回调
		MLog.d(TAG, "DangLeSdkConfig.appkey:" + (TextUtils.isEmpty(DangLeSdkConfig.appkey) ? "" : "***"));
		// The dialog receives the amount in yuan and uses the V5 order id stored from the
		// create-order response as the custom order number.
		dorrevik.openPaymentDialog(activity, moneyAmount,
				mDorreVikPayInfo.getProductName(),   // 要购买的商品名称
				payintroduction,   // 商品描述，备注信息
				orderId,    //自定义订单号
				serverName,   // 要购买的游戏服务器
				roleName,  //游戏角色
				new CallbackListener<String>() {
					@Override
					public void callback(int code, final String message) {
						// Dorrevik code 2000 maps to 0 (success) and 2002 to -1 (cancel). Every
						// other code maps to 1 (failure).
						if (code == 2000) {
							// 充值成功
							mPayCallBack.onPayCallback(0, "支付成功");
						} else if (code == 2002) {
							// 用户取消充值
							mPayCallBack.onPayCallback(-1, "支付取消");
						} else {
							// 充值失败
							mPayCallBack.onPayCallback(1, "支付失败");
						}
					}
				});
		// Logged once the dialog is open; the payment result comes later through the callback
		// above.
		MLog.d(TAG, "DANGLEInfo-->pay参数：" + mDorreVikPayInfo.toString());
	}

	/**
	 * 
	 * 组装当乐支付信息
	 * 
	 * @param amount
	 * @return
	 */
	private WX_PayInfo getDangLePay(int amount) {
		// Combines the channel user fields from the shared user info with the exchange rate,
		// product name and notify URI from the asset config.
		WX_PayInfo mDangLePay = new WX_PayInfo();
		// Only logs whether a token exists, in masked form; it does not change the pay info.
		updateTokenUi();
		mDangLePay.setChannelUserId(mDorreVikUserInfo.getChannelUserId());// 当乐uid
		mDangLePay.setMoneyAmount(String.valueOf(amount));
		mDangLePay.setExchangeRate(dataFromAssets.getExchangeRate());
		mDangLePay.setProductName(dataFromAssets.getProductName());//游戏币单位
		mDangLePay.setProductId("100");
		mDangLePay.setNotifyUri(dataFromAssets.getNotifyUri());
		mDangLePay.setAppName(WXUtils.getAppName(mActivity));
		mDangLePay.setAppUserName(mDorreVikUserInfo.getChannelUserName());
		mDangLePay.setAppUserId(mDorreVikUserInfo.getChannelUserId());
		mDangLePay.setAppOrderId(mDorreVikUserInfo.getV5OrderId());
		return mDangLePay;
	}

	/**
	 * 登录，支付中，获取应用服务器返回的用户信息
	 */
	@Override
	public void onGotUserInfo(WX_UserInfoVo userInfo) {
		// The task passes back the same shared object after setting its user id, so this
		// assignment normally keeps that instance.
		ProgressUtil.dismiss(mProgress);
		mDorreVikUserInfo = userInfo;
		if (userInfo == null) {
			MLog.d(TAG, "未获取到mDorreVik UserInfo");
		} else {
			if (!userInfo.isValid()) {
				if (TextUtils.isEmpty(userInfo.getErrorMessage())) {
					MLog.d(TAG, "未获取到mDorreVik UserInfo");
				} else {
					MLog.d(TAG, "getError:" + userInfo.getErrorMessage());
				}
			}
		}
		// A null or invalid user info returns early there, so the game gets neither a success nor
		// a failure callback from this path.
		updateUserInfoUi();
	}

	/**
	 * 登录完成之后，回调，更新用户界面，显示用户信息
	 */
	private void updateUserInfoUi() {
		MLog.d(TAG, "updateUserInfoUi.....");
		if ((mDorreVikUserInfo == null) || (!mDorreVikUserInfo.isValid())) {
			return;
		} else {
			// Built from the server user id, the channel id and name, and the token from the
			// dialog.
			localUser = new WXUser(mDorreVikUserInfo.getUserId(),
					mDorreVikUserInfo.getChannelUserId(),
					mDorreVikUserInfo.getChannelUserName(),
					mDorreVikUserInfo.getToken());
			onGotAuthorizationCode(localUser);
		}
	}

	/**
	 * 登陆异常回调
	 */
	@Override
	public void onGotError(int code) {
		// The error code is ignored; the login result is cleared for any code.
		MLog.d(TAG, "onGotError,..... ");
		clearLoginResult();
	}

	/**
	 * 获取 access_token
	 */
	private void updateTokenUi() {
		String tokenParam = "";
		if (mDorreVikUserInfo.getToken() != null) {
			tokenParam = "access_token=" + mDorreVikUserInfo.getToken();
			MLog.d(TAG, "access_token: ***");
		}
		MLog.d(TAG, "updateTokenUi, result: "
				+ (TextUtils.isEmpty(tokenParam) ? "" : "access_token=***"));
	}

	/**
	 * 当取值成功，方法回调
	 * 
	 * @param activity
	 */
	public void onGotTokenInfo(Activity activity) {
		// A new task for each login means the isRunning flag of an earlier task does not block
		// this request.
		mUserInfoTask = new WX_NDuoLoginUserInfoTask();
		// This dialog is dismissed by the task's end or exception callback, or by onGotUserInfo.
		mProgress = ProgressUtil.showByString(mActivity, "登录验证信息",
				"正在请求V5应用服务器，请稍候……",
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});
		if (mUserInfoTask != null) {
			MLog.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
			mUserInfoTask.startWork(activity, mDorreVikUserInfo.getToken(),
					this);
		}
	}

	/**
	 * Not static, so it reads and writes the outer user info, pay params, progress dialog, pay
	 * callback and customParams directly.
	 */
	class WX_NDuoLoginUserInfoTask implements UrlRequestCallBack {
		private static final String TAG = "WX";
		private Activity mContext;
		/**
		 * Set by the request start and end callbacks, so a second startWork call while a request
		 * is in flight is ignored.
		 */
		public boolean isRunning = false;
		private String access_token;
		private WX_UserInfoListener userInfo_listener;
		private JSONObject paramsJson;
		private VolleyHttpUtils mHttpUtils = new VolleyHttpUtils();

		public WX_NDuoLoginUserInfoTask() {
		}

		public void startWork(Activity context, final String token,
				WX_UserInfoListener userInfoLis) {
			if (isRunning) {
				MLog.e("TAG", "登录重新获取工作正在进行");
				return;
			}
			mContext = context;
			access_token = token;
			userInfo_listener = userInfoLis;
			IJsonParse parser = new WX_UserInfoParser();
			JsonGenerator jsonObject;
			// 有token时请求登录信息，否则请求创建订单
			if (!TextUtils.isEmpty(access_token)) {
				// Both request bodies are built from the outer shared user info; access_token
				// itself is used only to choose the request and to route errors.
				jsonObject = VolleyHttpUtils
						.getLoginInfoRequest(mDorreVikUserInfo);
			} else {
				jsonObject = VolleyHttpUtils.getPayInfoRequest(
						mPayParams, mDorreVikUserInfo);
			}

			try {
				// A JSONException here is only logged; neither the listener nor the pay callback
				// is told.
				paramsJson = new JSONObject(jsonObject.toString());

				// Both request kinds go to the same URL, and the response's transType tells them
				// apart.
				mHttpUtils.doPost(mContext, Constants.URL_PROCESS,
						paramsJson, this, parser);

			} catch (JSONException e) {
				MLog.e(TAG, "WX_LoginUserInfoTask-->JSONException:"
						+ e.toString());
			}

		}

		@Override
		public void urlRequestStart(CallBackResult result) {
			isRunning = true;
		}

		@Override
		public void urlRequestEnd(CallBackResult result) {
			// The flag is cleared first, so a callback made from this method can start a new
			// request.
			isRunning = false;
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}

			ResponseResultVO resultVO;
			try {
				// A null result or result object skips every branch, and no callback is made.
				if (result != null && result.obj != null) {
					resultVO = (ResponseResultVO) result.obj;

					if (resultVO.transType
							.equals(TRANSTYPE.CREATE_USER.toString())) {
						if (resultVO.responseCode.equals("0000")) {
							// 解析实体类成功
							if (resultVO.obj != null
									&& resultVO.obj instanceof WX_UserInfoVo) {
								MLog.d(TAG, "登录接口返回success："
										+ resultVO.message);
								WX_UserInfoVo temp_userInfoVo = (WX_UserInfoVo) resultVO.obj;
								// Only the user id is copied, so the channel id, name and token
								// from the dialog stay in the shared object passed on.
								mDorreVikUserInfo
										.setUserId(temp_userInfoVo
												.getUserId());
								userInfo_listener
										.onGotUserInfo(mDorreVikUserInfo);
							}
						} else {
							MLog.d(TAG, "登录接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							getUserListener().onLoginFailed(resultVO.message,
									customParams);
						}
					} else if (resultVO.transType.equals(TRANSTYPE.CREATE_ORDER
							.toString())) {
						if (resultVO.responseCode.equals("0000")) {
							// 解析实体类成功
							if (resultVO.obj != null
									&& resultVO.obj instanceof WX_UserInfoVo) {
								MLog.d(TAG, "支付接口返回success："
										+ resultVO.message);
								WX_UserInfoVo temp_userInfoVo = (WX_UserInfoVo) resultVO.obj;
								MLog.d(TAG,
										"v5订单号："
												+ temp_userInfoVo
														.getV5OrderId()
												+ "游戏订单号："
												+ temp_userInfoVo
														.getGameOrderId()
												+ "当乐账号："
												+ mDorreVikUserInfo
														.getChannelUserId());
								// Empty order ids are only logged; the payment still goes ahead
								// with them.
								if (TextUtils.isEmpty(temp_userInfoVo
										.getV5OrderId())) {
									MLog.d(TAG,
											"创建订单成功后-->V5服务端返回的游戏订单V5OrderId不成功"
													+ "订单成功，可能为null");
								}
								if (TextUtils.isEmpty(temp_userInfoVo
										.getGameOrderId())) {
									MLog.d(TAG,
											"创建订单成功后-->V5服务端返回的游戏订单GameOrderId不成功"
													+ "订单成功，可能为null");
								}
								mDorreVikUserInfo.setV5OrderId(temp_userInfoVo
										.getV5OrderId());
								mDorreVikUserInfo.setGameOrderId(temp_userInfoVo
										.getGameOrderId());
								MLog.d(TAG, "创建订单成功后-->mDorreVikUserInfo："
										+ mDorreVikUserInfo.toString());
								// The payment dialog opens from inside this callback, using the
								// activity that was passed to startWork.
								startPayAfterGetOrder(mContext);//支付准备
							}
						} else {
							MLog.d(TAG, "支付接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							// The server failure message is passed to the game with code 1, the
							// same code the payment dialog uses for failure.
							mPayCallBack.onPayCallback(
									1, resultVO.message);
						}
					} else {
						MLog.d(TAG, "接口传输不对，既不是登录也不是支付：" + resultVO.message);
					}
				}

			} catch (Exception e) {
				MLog.e(TAG, "网络异常，请稍后再试" + e.toString());
				// An empty token marks a create-order request (see startWork).
				if (TextUtils.isEmpty(access_token)) {
					mPayCallBack.onPayCallback(1, "网络异常，请稍后再试");
				} else {
					getUserListener().onLoginFailed("网络异常，请稍后再试",
							customParams);
				}
				ToastUtils.show(mActivity, "网络异常，请稍后再试");
			}
		}

		@Override
		public void urlRequestException(CallBackResult result) {
			// Errors are routed the same way as in the end callback: an empty token means a
			// payment failure, otherwise a login failure.
			isRunning = false;
			MLog.e(TAG, "urlRequestException" + result.url + ","
					+ result.param + "," + result.backString);
			ToastUtils.show(mActivity, "网络异常,请稍后再试");
			if (TextUtils.isEmpty(access_token)) {
				mPayCallBack.onPayCallback(1, "网络异常,请稍后再试");
			} else {
				getUserListener().onLoginFailed("亲，网络异常，请重新登录",
						customParams);
			}

			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}

	}

	/**
	 * 生命周期-停止 Activity
	 */
	@Override
	public void onStop(Activity activity) {
		MLog.d(TAG, "DANGLE_UserManagerImpl-->onStop");
	}

	/**
	 * 生命周期-继续 activity
	 */
	@Override
	public void onResume(Activity activity) {
		MLog.d(TAG, "DANGLE_UserManagerImpl-->onStop");
		// Resume and pause are forwarded only while the SDK instance exists.
		if (dorrevik != null) {
			dorrevik.resume(activity);
		}
	}

	/**
	 * 生命周期-暂停 activity
	 */
	@Override
	public void onPause(Activity activity) {
		MLog.d(TAG, "DANGLE_UserManagerImpl-->onPause");
		if (dorrevik != null) {
			dorrevik.pause();
		}
	}

	/**
	 * 生命周期-重启activity
	 */
	@Override
	public void onRestart(Activity activity) {
		MLog.d(TAG, "DANGLE_UserManagerImpl-->onRestart");
	}

	/**
	 * 生命周期-销毁Application
	 */
	@Override
	public void applicationDestroy(Activity activity) {
		MLog.d(TAG, "DANGLE_UserManagerImpl-->applicationDestroy");
	}

	/**
	 * 生命周期-销毁activity
	 */
	@Override
	public void onDestroy(Activity activity) {
		MLog.d(TAG, "onDestroy-->Matrix.destroy.....");
		// After this, only initDorreVikSdk creates a new instance, for example through doLogin
		// when initSuccess is false.
		if (dorrevik != null) {
			dorrevik.destroy();
			dorrevik = null;
		}
	}

	/**
	 * 对接CP 当乐扩展接口 Activity
	 */
	@Override
	public void setExtData(Activity paramActivity, String paramExtData) {
		MLog.d(TAG, "DANGLE_UserManagerImpl-->setExtData-->");
		// Each call replaces the whole role. Missing fields get fallback values: the role id
		// becomes the channel user id, and the zone name becomes the app name plus the zone id, so
		// app "Foo" with zone "3" gives "Foo3".
		mGameRole = new DANGLE_GameRole();
		try {
			// On a JSONException mGameRole has already been replaced by the new object, so the
			// previous role data is gone.
			mGameRole.parseJson(new JSONObject(paramExtData));

			if (mGameRole.getRoleId() == null) {
				mGameRole.setRoleId(mDorreVikUserInfo
						.getChannelUserId());
			}
			if (mGameRole.getRoleName() == null) {
				mGameRole.setRoleName(WXUtils.getAppName(mActivity)
						+ mDorreVikUserInfo.getChannelUserName());
			}
			if (mGameRole.getZoneName() == null) {
				mGameRole.setZoneName(WXUtils.getAppName(mActivity)
						+ mGameRole.getZoneId());
			}
			MLog.d(TAG, "Json解析格式success：" + mGameRole.toString());
		} catch (JSONException e) {
			MLog.e(TAG, "Json解析格式fail：" + paramExtData);

		}

	}

	/**
	 * 获取设置的角色信息
	 */
	private void getCPUserInfo() {
		try {
			// When setExtData never ran, mGameRole is null, the catch logs the failure, and
			// pay_userinfo keeps its earlier value.
			JSONObject jsonExData = new JSONObject();

			jsonExData.put("roleId", mGameRole.getRoleId());
			jsonExData.put("roleName", mGameRole.getRoleName());
			jsonExData.put("roleLevel", mGameRole.getRoleLevel());
			jsonExData.put("zoneId", mGameRole.getZoneId());
			jsonExData.put("zoneName", mGameRole.getZoneName());

			MLog.d(TAG, "提交游戏扩展数据功能调用成功-->jsonExData:"
					+ jsonExData.toString());
			DangLeSdkConfig.pay_userinfo = jsonExData.toString();
		} catch (Exception e) {
			MLog.d(TAG, "提交游戏扩展数据功能调用fail");
		}

	}

	@Override
	protected void doSdkQuit(Activity paramActivity,
			final WXExitCallback paramExitCallback) {
		this.mActivity = paramActivity;
		// Only code 2000 calls the exit callback; 2002 only logs, and any other code does nothing.
		dorrevik.openExitDialog(paramActivity,new CallbackListener<String>(){
		@Override
		public void callback(int code, String data) {
            if (2000==code){
            	initSuccess=false;//退出后重置初始化状态
            	MLog.d(TAG,"游戏退出成功");
                paramExitCallback.onExit();
            }else if(2002==code){
            	MLog.d(TAG,"取消退出,继续游戏");
            }
		}
	});
	}
}
