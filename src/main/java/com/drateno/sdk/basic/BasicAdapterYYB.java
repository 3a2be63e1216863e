/*
 * Bridges the Tencent YSDK channel SDK into the host's lifecycle hooks inherited from
 * BasicAdapterBase. onApplicationAttach fills errorCodeMap, which the login and wakeup callbacks
 * later use only to log a readable text for each YSDK flag. onActivityCreate initialises YSDK,
 * copies the channel settings into the static fields of SdkConfigYYB and registers the user,
 * crash-report, screenshot, anti-addiction and share callbacks. Login results are written to
 * SdkConfigYYB and relayed as messages to AccountAdapterYYB.mHandler, while anti-addiction notices
 * go to AccountAdapterYYB.mTimerCallback. onActivityResume reads SdkConfigYYB.MODE, so its
 * test-mode check depends on onActivityCreate having run first.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.drateno.android.sdk.kit.YLog;
import com.drateno.android.sdk.kit.YPropertiesUtils;
import com.drateno.android.sdk.kit.YSdkUtils;
import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.function.BasicAdapterBase;

import java.util.HashMap;

/**
 * Describe: 腾讯应用宝SDK作为渠道接入的分包渠道 
 * **/
public class BasicAdapterYYB extends BasicAdapterBase {

    @Override
    public void onActivityBackPressed(Activity activity) {

    }

    /**
     * Runs YSDKApi.init() before any other YSDK call, then reads the config values and registers
     * the callbacks. Each config comparison puts the string literal first, so a missing (null)
     * value selects the else branch instead of throwing.
     */
    @Override
    public void onActivityCreate(final Activity activity) {
        YLog.d("ChannelAdapterTXYYB", "onActivityCreate");

        //SDK 初始化
        YSDKApi.init();

        // 从配置中读取 offerId
        SdkConfigYYB.offerId = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYBOFFERID);

        //SDK Mode 设置
        String sdkMode = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYB_MODE);
        // 网络环境配置
        String networkMode = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.NETWORK_MODE);

        // 获取配置支付类型
        SdkConfigYYB.PAYTYPE = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.PAYTYPE_MODE);

        //此参数影响sdk运行环境，可以不传，默认为 ysdk
        if ("https://ysdktest.qq.com".equals(sdkMode)) {

            // Test mode is chosen only when the configured mode equals the test URL exactly. It
            // also selects the test midas key, and the value "ysdktest" is what later makes
            // onActivityResume show the debug icon.
            SdkConfigYYB.MODE = "ysdktest";
            SdkConfigYYB.midasAppkey = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYBMIDASAPPKEY_TEST);
        } else {

            // Any other value lands here, including a missing key or a slightly different URL such
            // as one with a trailing slash, giving the production mode "ysdk" and the production
            // midas key.
            SdkConfigYYB.MODE = "ysdk";

            SdkConfigYYB.midasAppkey = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYBMIDASAPPKEY);
        }

        //网络环境检测
        if ("online".equals(networkMode)) {

            // Only the exact lowercase string "online" sets the flag, so "Online" or a missing
            // value both give false.
            SdkConfigYYB.ONLINE_NETWORK = true;
        } else {
            SdkConfigYYB.ONLINE_NETWORK = false;

        }
        YLog.d("ChannelAdapterTXYYB", "YYB 支付类型（virtual为虚拟币prop为道具直购:" + SdkConfigYYB.PAYTYPE);
        YLog.d("ChannelAdapterTXYYB", "YYB Mode:" + SdkConfigYYB.MODE);
        YLog.d("ChannelAdapterTXYYB", "YYB offerId:" + SdkConfigYYB.offerId);
        YLog.d("ChannelAdapterTXYYB", "YYB ONLINE_NETWORK:" + SdkConfigYYB.ONLINE_NETWORK);
        YLog.d("ChannelAdapterTXYYB", "YYB midasAppkey:" + SdkConfigYYB.midasAppkey);

        //防沉迷日志跟随调试开关
        YSDKApi.setAntiAddictLogEnable(YLog.isOnDebug());

        //设置登陆回调
        YSDKApi.setUserListener(this.userListener);

        //设置bugly回调
        YSDKApi.setBuglyListener(this.buglyListener);

        //设置截图回掉
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
            // Captures the decor view and crops off the status bar. The drawing cache has to be
            // enabled and built before getDrawingCache returns a bitmap, and it is destroyed and
            // disabled afterwards to release that cached bitmap.
            @Override
            public Bitmap caputureImage() {
                View view = activity.getWindow().getDecorView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Rect frame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // frame.top is the height of the window area above the visible frame, which is the
                // status bar when the window is not fullscreen.
                int statusBarHeight = frame.top;
                WindowManager windowManager = activity.getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                int height = outMetrics.heightPixels;

                // Example: with a display height of 2400 and a status bar of 72, the copy starts
                // at y = 72 and is 2328 pixels tall. Bitmap.createBitmap throws
                // IllegalArgumentException if x + width or y + height exceeds the cached bitmap,
                // so the display metrics must not be larger than the decor view.
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                        0, statusBarHeight, width, height - statusBarHeight);
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                return bitmap;
            }
        });

        //防沉迷
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {

            // Handles YSDK's login-limit notice. Only ret == 0 is acted on; any other ret value is
            // only logged. The notice is relayed through the same onTimeLimitNotify method of the
            // game callback that the time-limit case uses.
            @Override
            public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                YLog.d("ChannelAdapterTXYYB", "onLoginLimitNotify rect:" + antiAddictRet);
                if (antiAddictRet.ret == 0) {
                    //把防沉迷信息转给游戏
                    ChannelSDKImpubicProtectTimerCallback.AnitRet ret = new ChannelSDKImpubicProtectTimerCallback.AnitRet();
                    ret.type = antiAddictRet.type;
                    ret.title = antiAddictRet.title;
                    ret.content = antiAddictRet.content;
                    ret.modal = antiAddictRet.modal;

                    // The game callback is held statically in AccountAdapterYYB. When it is null
                    // the notice is not shown to the game, but the execution is still reported to
                    // YSDK with the current time in milliseconds.
                    if (AccountAdapterYYB.mTimerCallback != null) {
                        AccountAdapterYYB.mTimerCallback.onTimeLimitNotify(ret);
                    }

                    //上报游戏执行了防沉迷的逻辑
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
            }

            // Same copy, forward and report sequence as the login-limit notice. The four fields
            // type, title, content and modal are copied one for one into the host's AnitRet.
            @Override
            public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                YLog.d("ChannelAdapterTXYYB", "onTimeLimitNotify rect:" + antiAddictRet);
                if (antiAddictRet.ret == 0) {
                    //把防沉迷信息转给游戏
                    ChannelSDKImpubicProtectTimerCallback.AnitRet ret = new ChannelSDKImpubicProtectTimerCallback.AnitRet();
                    ret.type = antiAddictRet.type;
                    ret.title = antiAddictRet.title;
                    ret.content = antiAddictRet.content;
                    ret.modal = antiAddictRet.modal;

                    if (AccountAdapterYYB.mTimerCallback != null) {
                        AccountAdapterYYB.mTimerCallback.onTimeLimitNotify(ret);
                    }

                    //上报游戏执行了防沉迷的逻辑
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
            }
        });

        //分享结果回调
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {

            // Share results are only logged and are not forwarded anywhere, so callers get no
            // outcome for a share.
            @Override
            public void onSuccess(ShareRet shareRet) {
                YLog.d("ChannelAdapterTXYYB", "yyb 分享成功！  分享路径：" + shareRet.shareType.name() + " 透传信息：" + shareRet.extInfo);
            }

            @Override
            public void onError(ShareRet shareRet) {
                YLog.d("ChannelAdapterTXYYB", "yyb 分享失败  分享路径：" + shareRet.shareType.name()
                        + " 错误码：" + shareRet.retCode + " 错误信息：" + shareRet.retMsg + " 透传信息：" + shareRet.extInfo);
            }

            @Override
            public void onCancel(ShareRet shareRet) {
                YLog.d("ChannelAdapterTXYYB", "yyb 分享用户取消！  分享路径：" + shareRet.shareType.name()
                        + " 透传信息：" + shareRet.extInfo);
            }
        });

        YLog.d("ChannelAdapterTXYYB", "YYB getQImei16 q16= " + YSDKApi.getQImei() + " , getQImei36 q36= " + YSDKApi.getQImei36());
    }

    /**
     * Tells YSDK's anti-addiction module that the game session has ended whenever the hosting
     * activity is destroyed.
     */
    @Override
    public void onActivityDestroy(Activity activity) {
        YSDKApi.setAntiAddictGameEnd();
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        YLog.d("ChannelAdapterTXYYB", "YSDKApi onNewIntent");
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityRestart(Activity activity) {
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Passes every activity result to YSDK unchanged, whatever its requestCode, and leaves the
     * filtering to YSDK.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        YLog.d("ChannelAdapterTXYYB", "onActivityResult");
    }

    /**
     * "ysdktest" contains "test" and the default "ysdk" does not. If onActivityCreate has not run,
     * MODE keeps its default and no debug icon is shown.
     */
    @Override
    public void onActivityResume(Activity activity) {
        if (SdkConfigYYB.MODE.contains("test")) {
            YSDKApi.showDebugIcon(activity);
        }
    }

    @Override
    public void onActivityStart(Activity activity) {
    }

    @Override
    public void onActivityStop(Activity activity) {
    }

    /**
     * Fills the flag-to-text table that the user listener uses for its log lines. Keys are YSDK
     * flag values, grouped by the thousands into QQ, WeChat, login, relation, wakeup, payment,
     * sandbox and certification codes. The table has no effect on control flow.
     */
    @Override
    public void onApplicationAttach(Application app, Context context) {
        errorCodeMap.put(1001, "QQ_UserCancel--手Q返回用户取消 引导用户重新授权或者分享");
        errorCodeMap.put(1002, "QQ_LoginFail--手Q返回登陆失败 引导用户重新授权");
        errorCodeMap.put(1003, "QQ_NetworkErr--手Q提示登录时网路异常 引导用户检查网络后重试");
        errorCodeMap.put(1004, "QQ_NotInstall--用户手机没有安装手Q 引导用户安装手Q后重试");
        errorCodeMap.put(1005, "QQ_NotSupportApi--用户手机手Q版本太低 引导用户升级手Q后重试");

        errorCodeMap.put(2000, "WX_NotInstall--用户手机没有安装微信 引导用户安装微信后重试");
        errorCodeMap.put(2001, "WX_NotSupportApi--用户手机微信版本太低 引导用户升级微信后重试");
        errorCodeMap.put(2002, "WX_UserCancel--用户取消授权 引导用户重新授权或者分享");
        errorCodeMap.put(2003, "WX_UserDeny--用户拒绝授权 引导用户重新授权");
        errorCodeMap.put(2004, "WX_LoginFail--微信返回登陆失败 引导用户重新授权");

        errorCodeMap.put(3000, "GUEST_LoginFail--单机账号登录失败 引导用户再次尝试");
        errorCodeMap.put(3100, "Login_TokenInvalid--本地票据不可用 引导用户重新授权");
        errorCodeMap.put(3101, "Login_NotRegisterRealName--用户账号没有实名认证 引导用户重新授权并认证权");
        errorCodeMap.put(3102, "Login_CheckingToken--YSDK 自动登录中 无需关注,可以按照成功处理");
        errorCodeMap.put(3103, "Login_NeedRegisterRealName--用户需要实名认证，游戏方取消超时验证逻辑，无需通知用户");
        errorCodeMap.put(3104, "Login_Free_Login_Auth_Failed--YSDK 免登录信息校验失败 ");
        errorCodeMap.put(3105, "Login_User_Logout--用户退出登录");

        errorCodeMap.put(3201, "Relation_RelationNoPerson--没有查询到信息 再次调用接口重试");

        errorCodeMap.put(3301, "Wakeup_NeedUserLogin--应用被拉起时无登陆态 显示登录按钮,引导用户授权");
        errorCodeMap.put(3302, "Wakeup_YSDKLogining--YSDK自动登录中 游戏无需关注（登陆结束结果会通过LoginNotify回调）");
        errorCodeMap.put(3303, "Wakeup_NeedUserSelectAccount--拉起游戏时存在异账号 游戏需要弹框让用户选择登入游戏的账号");

        errorCodeMap.put(4001, "Pay_User_Cancle--用户取消支付 引导用户重试");
        errorCodeMap.put(4002, "Pay_Param_Error--支付参数错误  检查参数以后.引导用户重试");

        errorCodeMap.put(5001, "Sandbox_User_No_Login--没有获取到应用宝登录态");
        errorCodeMap.put(5002, "Sandbox_User_No_Support--暂不支持的登录类型");

        errorCodeMap.put(6001, "Certification_No_Found_Error--没有查询到信息 再次调用接口重试");

        errorCodeMap.put(7001, "METHOD_DEPRECATED--方法已经废弃");
    }

    @Override
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onApplicationCreate(Application app) {
        YLog.d("ChannelAdapterTXYYB", "onCreateApplication");
    }

    @Override
    public void onApplicationLowMemory(Application application) {

    }

    @Override
    public void onApplicationTrimMemory(Application application, int level) {

    }

    /**
     * Created when the object is constructed and filled only by onApplicationAttach. If that hook
     * never runs, every lookup returns null.
     */
    private HashMap<Integer, String> errorCodeMap = new HashMap<Integer, String>();

    /**
     * Registers the main activity's class name with YSDK, as resolved by
     * YSdkUtils.getMainClassName from the splash activity.
     */
    @Override
    public void onSplashCreate(Activity activity) {
        String mainClassName = YSdkUtils.getMainClassName(activity);
        YSDKApi.setMainActivity(mainClassName);
        YLog.d("ChannelAdapterTXYYB", "splashOnCreate,mainClassName:" + mainClassName);
    }

    /**
     * Created during construction, so it already exists when onActivityCreate passes it to
     * YSDKApi.setUserListener.
     */
    private UserListener userListener = new UserListener() {

        @Override
        public void OnLoginNotify(UserLoginRet loginRet) {

            YLog.d("ChannelAdapterTXYYB", "OnLoginNotify errorcode: " + loginRet.errorCode);
            YLog.d("ChannelAdapterTXYYB", "OnLoginNotify ret: " + loginRet.toString());
            // HashMap.get returns null for a flag that is not in the table, such as 0 for success,
            // so the line logs "null" in that case.
            YLog.d("ChannelAdapterTXYYB", "OnLoginNotify flag对照表 errorMsg:" + errorCodeMap.get(loginRet.flag));
            // Only logs whether the game will be notified. Each case below checks the handler
            // again before it sends.
            if (AccountAdapterYYB.mHandler != null) {
                YLog.d("ChannelAdapterTXYYB", "OnLoginNotify mHandler!=null,会回调游戏");
            } else {
                YLog.d("ChannelAdapterTXYYB", "OnLoginNotify mHandler==null,不会回调游戏");
            }
            // Maps YSDK login flags to handler messages: success 0 sends 1, cancels 1001 and 2002
            // send 2, logout 3105 sends 4, 3101 sends 3 plus a real-name notice, 3103 sends
            // nothing, and every other flag sends 0.
            switch (loginRet.flag) {
                case 1001://手Q返回用户取消
                case 2002://微信用户取消授权
                    // QQ cancel (1001) and WeChat cancel (2002) share this branch and send the
                    // cancel message. Other QQ or WeChat failures, such as 1002 or 2004, fall
                    // through to default.
                    if (AccountAdapterYYB.mHandler != null) {
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_CANCEL);
                    }

                    break;
                case 3105://用户退出登录
                    if (AccountAdapterYYB.mHandler != null) {
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_USER_NEED_LOGOUT);
                    }
                    break;
                case 3101://用户账号没有实名认证 引导用户重新授权并认证权限
                    // A missing real-name check produces a fixed notice with type 1. Its modal
                    // field is left at AnitRet's default. It sends both a failure message to the
                    // handler and the notice to the timer callback, and each of the two is skipped
                    // on its own if its target is null.
                    ChannelSDKImpubicProtectTimerCallback.AnitRet ret = new ChannelSDKImpubicProtectTimerCallback.AnitRet();
                    ret.type = 1;
                    ret.title = "游戏温馨提示";
                    ret.content = "根据国家防沉迷通知的相关要求和腾讯最新强化的防沉迷策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再进行游戏。";
                    if (AccountAdapterYYB.mHandler != null) {
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_FAILED_NOT_REALNAME);
                    }
                    if (AccountAdapterYYB.mTimerCallback != null) {
                        AccountAdapterYYB.mTimerCallback.onTimeLimitNotify(ret);
                    }
                    break;
                // Deliberately sends nothing, so the game receives no login callback for this
                // flag.
                case 3103:// 用户需要实名认证，游戏方取消超时验证逻辑，不需要通知用户
                    break;
                // The session data is stored in SdkConfigYYB before MSG_SUCCESS is posted. The
                // handler processes the message later, so by then it reads the new openid, tokens,
                // pf and platform values.
                case 0://登录成功
                    //保存登录信息
                    SdkConfigYYB.openid = loginRet.open_id;
                    SdkConfigYYB.pf = loginRet.pf;
                    SdkConfigYYB.pf_key = loginRet.pf_key;
                    SdkConfigYYB.platform = loginRet.platform;
                    SdkConfigYYB.accessToken = loginRet.getAccessToken();
                    SdkConfigYYB.payToken = loginRet.getPayToken();

                    if (AccountAdapterYYB.mHandler != null) {
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_SUCCESS);
                    }

                    break;
                // Every flag not listed above, for example 3100 (invalid token) or 2000 (WeChat
                // not installed), becomes the generic failure message.
                default:

                    if (AccountAdapterYYB.mHandler != null) {
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_FAILED);
                    }
                    break;
            }

        }

        // Wakeup results are only logged. The game is not told about them, and no login state is
        // updated.
        @Override
        public void OnWakeupNotify(WakeupRet wakeupRet) {
            YLog.d("ChannelAdapterTXYYB", "OnWakeupNotify platform: " + wakeupRet.platform);
            YLog.d("ChannelAdapterTXYYB", "OnWakeupNotify errorcode: " + wakeupRet.errorCode);
            YLog.d("ChannelAdapterTXYYB", "OnWakeupNotify ret: " + wakeupRet.toString());
            YLog.d("ChannelAdapterTXYYB", "OnWakeupNotify flag对照表 errorMsg:" + errorCodeMap.get(wakeupRet.flag));
        }

        // Relation query results are only logged.
        @Override
        public void OnRelationNotify(UserRelationRet userRelationRet) {
            YLog.d("ChannelAdapterTXYYB", "OnRelationNotify userRelationRet: " + userRelationRet.toString());
        }
    };

    /**
     * Adds no extra data to crash reports: it returns an empty byte array and a null message.
     */
    private BuglyListener buglyListener = new BuglyListener() {
        @Override
        public byte[] OnCrashExtDataNotify() {
            // 不附加额外的崩溃数据
            return new byte[0];
        }

        @Override
        public String OnCrashExtMessageNotify() {
            return null;
        }
    };
}
