/*
 * Robolectric tests that drive the account screens end to end against the base class's test
 * server: launching with a saved login, launching while the server is down, refusing an unsigned
 * self-update, phone and third-party login, registration, password reset and logout. Each test
 * acts on views by id, then checks toasts, view visibility, saved preferences, the static login
 * state in LogUtils and the push alias. Several tests destroy the main activity and launch it
 * again to see what a new start restores from saved preferences.
 */
package com.sms.nationpartbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;


import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sms.nationpartbuild.activity.FindPasswordActivity;
import com.sms.nationpartbuild.activity.LoginActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.PrivateArgumentActivity;
import com.sms.nationpartbuild.activity.RegistActivity;
import com.sms.nationpartbuild.activity.RegistArgumentActivity;
import com.sms.nationpartbuild.activity.SetPasswordActivity;
import com.sms.nationpartbuild.activity.SplashActivity;
import com.sms.nationpartbuild.app.Constant;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.app.MyApplication;
import com.sms.nationpartbuild.utils.DialogUtils;
import com.sms.nationpartbuild.utils.MD5;
import com.sms.nationpartbuild.utils.SharedPreferencesUtils;
import com.sms.nationpartbuild.utils.UpdataInfoParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1, 2, 9-13: launch and auto-login, self-update, login, third-party login, register, reset password, logout. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Looks up the id under root, which callers pass as an activity or a dialog, and clicks it.
     */
    static void tap(Object root, int id) {
        click(find(root, id));
    }

    /**
     * Clicks a bottom tab's radio button, then waits until the given view can be found, so later
     * lookups do not run before that tab's content is attached.
     */
    static void tab(MainActivity main, int tab, int view) {
        ((RadioButton) main.findViewById(tab)).performClick();
        waitFor("tab", () -> main.findViewById(view) != null);
    }

    /**
     * The user-name field on tab4 opens the login screen; returns the LoginActivity started from
     * main.
     */
    static LoginActivity openLogin(MainActivity main) {
        tab(main, R.id.tab4, R.id.tv_username);
        tap(main, R.id.tv_username);
        return follow(main, LoginActivity.class);
    }

    /**
     * Reads a saved preference as a String, with an empty default.
     */
    static String pref(String key) {
        return (String) SharedPreferencesUtils.getParam(key, "");
    }

    /**
     * A login saved once is replayed on the next launch with no typing.
     */
    @Test
    public void launchReplaysSavedAccountLogin() {
        register("13700000001", "pw1");
        ActivityController<MainActivity> app = start();
        assertFalse(LogUtils.islog);
        login(app.get(), "13700000001", "pw1");
        // After the activity is destroyed the static login flag and the push alias are still
        // unset, so anything true after the next launch must come from saved data.
        app.pause().stop().destroy();
        assertFalse(LogUtils.islog);
        assertNull(JPushInterface.alias);
        // The new launch logs in by itself, shown by the login flag, the success toast and the
        // phone number on the profile tab.
        MainActivity main = launch(MainActivity.class);
        assertTrue(LogUtils.islog);
        assertEquals("登录成功", lastToast());
        tab(main, R.id.tab4, R.id.tv_username);
        assertEquals("13700000001", text(main, R.id.tv_username));
    }

    @Test
    public void launchWithServerDownOpensMainAndKeepsSavedAccount() throws Exception {
        register("13700000002", "pw2");
        ActivityController<MainActivity> app = start();
        login(app.get(), "13700000002", "pw2");
        app.pause().stop().destroy();
        SplashActivity splash;
        // While the server is down the splash reports a server error and stays logged out;
        // try-with-resources brings the server back before the test moves on.
        try (AutoCloseable down = serverDown()) {
            splash = splash();
            assertEquals("服务器异常", lastToast());
            assertFalse(LogUtils.islog);
        }
        // The splash still goes on to main, and the saved phone number is prefilled on the login
        // screen, so the failed auto-login did not clear it.
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals("13700000002", text(openLogin(main), R.id.et_username));
    }

    @Test
    public void selfUpdateRefusesPackageWithoutMatchingSignature() throws Exception {
        // Checks the update XML parser on its own before the full flow; only the version is read
        // here.
        assertEquals("2.0", UpdataInfoParser.getUpdataInfo(new ByteArrayInputStream(
                "<updata><info><version>2.0</version><description/></info></updata>".getBytes())).getVersion());
        // The build's resource package: this app's package name, but not signed.
        Properties config = new Properties();
        // The Android build's unit-test config gives the path of the resource APK, which the test
        // server then offers as version 2.0.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        byte[] apk = Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
        server.setApk(apk);
        server.setVersion("2.0");
        try {
            // First launch with storage permission denied: the splash skips the update and goes
            // straight to main.
            SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor("permission request", () -> shadowOf(refused).getLastRequestedPermission() != null);
            refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            follow(refused, MainActivity.class);

            // Second launch with the permission granted gets as far as the update dialog.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("更新", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            // The dialog cannot be dismissed by back or an outside touch, only by its buttons.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
            // The whole APK is downloaded, as progress equal to its length shows, yet the update
            // is refused with a download-failed toast and no APK is left in the download
            // directory.
            waitFor("refusal", () -> "下载新版本失败".equals(lastToast()));
            assertEquals(apk.length, pd.getMax());
            assertEquals(apk.length, pd.getProgress());
            assertFalse(new File(MyApplication.filepath, "nationpartbuild.apk").exists());
            follow(splash, MainActivity.class);
        } finally {
            // Puts the advertised version back so other tests are not offered an update.
            server.setVersion("1.0");
        }
    }

    @Test
    public void accountLoginShowsBothTabsLoggedIn() {
        register("13700000003", "pw3");
        MainActivity main = launch(MainActivity.class);
        // Opens tab3 first so its switch from the logged-out panel to the logged-in one can be
        // checked after login.
        tab(main, R.id.tab3, R.id.ll_nolog);
        LoginActivity login = openLogin(main);
        // Both an empty form and a missing password give the same blank-field toast.
        tapFor(login, R.id.tv_log, "用户名或密码不能为空");
        type(login, R.id.et_username, "13700000003");
        tapFor(login, R.id.tv_log, "用户名或密码不能为空");
        type(login, R.id.et_password, "wrong");
        tapFor(login, R.id.tv_log, "密码错误");
        type(login, R.id.et_password, "pw3");
        tap(login, R.id.tv_log);
        // Hands the login activity's result back to main, after which both tabs show the logged-in
        // state.
        returnResult(main, login);
        assertEquals("登录成功", lastToast());
        assertEquals("13700000003", text(main, R.id.tv_username));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_logout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_havalog).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_nolog).getVisibility());
        // SP_ISACCOUNT is "0" for a phone-and-password login and "1" for a third-party one, as the
        // next test checks.
        assertEquals("0", pref(Constant.SP_ISACCOUNT));
        assertEquals("13700000003", pref(Constant.SP_PHONE));
        // The saved password is the lowercase hex MD5 of the typed password, not the typed text.
        assertEquals(MD5.getMessageDigest("pw3".getBytes()).toLowerCase(), pref(Constant.SP_PASSWORD));
        assertEquals("username=13700000003", server.lastQuery("/gzdj/api/member/login.jspx")); // the password goes in the body
        // Once logged in, the push alias is the user's uid.
        assertEquals(LogUtils.userBean.getUid(), JPushInterface.alias);
    }

    @Test
    public void thirdPartyLoginBindsPhoneThenLogsIn() {
        // Sets a user id on each platform's stored record before any login is tried.
        ShareSDK.getPlatform(QQ.NAME).getDb().userId = "qq-13700000004";
        ShareSDK.getPlatform(Wechat.NAME).getDb().userId = "wx-13700000004";
        ActivityController<MainActivity> app = start();
        MainActivity main = app.get();
        LoginActivity login = openLogin(main);
        // An unbound WeChat id opens the phone-binding dialog; cancelling closes it without
        // logging in.
        tapFor(login, R.id.ll_weixinlog, "账号未绑定手机号");
        Dialog dialog = DialogUtils.dialogbingphone;
        tap(dialog, R.id.iv_cancle);
        assertFalse(dialog.isShowing());

        tapFor(login, R.id.ll_qqlog, "账号未绑定手机号");
        dialog = DialogUtils.dialogbingphone;
        // The dialog checks the phone number before sending a code or committing, then that a code
        // was typed, then whether it is right.
        tapFor(dialog, R.id.tv_getcode, "手机号不能为空");
        tapFor(dialog, R.id.tv_commit, "手机号不能为空");
        type(dialog, R.id.et_phone, "13700000004");
        tapFor(dialog, R.id.tv_commit, "验证码不能为空");
        tapFor(dialog, R.id.tv_getcode, "验证码已发送");
        type(dialog, R.id.et_code, "bad");
        tapFor(dialog, R.id.tv_commit, "验证码错误");
        // The code the test server recorded for this phone.
        type(dialog, R.id.et_code, server.lastCode("13700000004"));
        tap(dialog, R.id.tv_commit);
        returnResult(main, login);
        assertEquals("绑定成功", lastToast());
        assertFalse(dialog.isShowing());
        // A QQ login shows a generic QQ user name and saves the third-party id with SP_ISACCOUNT
        // "1".
        assertEquals("QQ用户", text(main, R.id.tv_username));
        assertEquals("1", pref(Constant.SP_ISACCOUNT));
        assertEquals("qq-13700000004", pref(Constant.SP_OTHERID));

        // Relaunching restores the bound account, whose phone is the one just bound.
        app.pause().stop().destroy();
        main = launch(MainActivity.class);
        assertTrue(LogUtils.islog);
        assertEquals("13700000004", LogUtils.userBean.getPhone());
        tab(main, R.id.tab4, R.id.ll_logout);
        tap(main, R.id.ll_logout);
        // Logout clears the saved third-party id, and a later QQ tap logs in again with no binding
        // step.
        assertEquals("", pref(Constant.SP_OTHERID));
        login = openLogin(main);
        tap(login, R.id.ll_qqlog);
        returnResult(main, login);
        assertEquals("QQ用户", text(main, R.id.tv_username));
    }

    @Test
    public void registerReturnsPhoneToLogin() {
        register("13700000005", "pw5");
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        tap(login, R.id.tv_regist);
        RegistActivity reg = follow(login, RegistActivity.class);
        // Register checks in this order: phone present, phone not yet registered when a code is
        // asked for, password present, passwords match, code present, agreement ticked, code
        // correct.
        tapFor(reg, R.id.tv_regist, "手机号不能为空");
        tapFor(reg, R.id.tv_getcode, "手机号不能为空");
        type(reg, R.id.et_phone, "13700000005");
        tapFor(reg, R.id.tv_getcode, "该手机号已注册");
        type(reg, R.id.et_phone, "13700000006");
        tapFor(reg, R.id.tv_regist, "密码不能为空");
        type(reg, R.id.et_password, "pw6");
        type(reg, R.id.et_password1, "pw7");
        tapFor(reg, R.id.tv_regist, "两次密码输入不一致");
        type(reg, R.id.et_password1, "pw6");
        tapFor(reg, R.id.tv_regist, "验证码不能为空");
        tapFor(reg, R.id.tv_getcode, "验证码发送成功");
        // Asking for a code starts a 60-second countdown shown in tv_code.
        assertEquals("60s", text(reg, R.id.tv_code));
        type(reg, R.id.et_code, "bad");
        tapFor(reg, R.id.tv_regist, "请同意服务协议");
        tap(reg, R.id.tv_argument);
        Activity agreement = follow(reg, RegistArgumentActivity.class);
        tap(agreement, R.id.iv_back);
        tap(reg, R.id.tv_privateext);
        Activity privacy = follow(reg, PrivateArgumentActivity.class);
        tap(privacy, R.id.iv_back);
        // Both agreement pages close with their back button, leaving the register screen.
        assertTrue(agreement.isFinishing() && privacy.isFinishing());
        ((CheckBox) reg.findViewById(R.id.cb_reargu)).setChecked(true);
        tapFor(reg, R.id.tv_regist, "验证码错误");
        type(reg, R.id.et_code, server.lastCode("13700000006"));
        tap(reg, R.id.tv_regist);
        // Success returns the new phone to the login screen, prefilled in the user-name field.
        returnResult(login, reg);
        assertEquals("注册成功", lastToast());
        assertEquals("13700000006", text(login, R.id.et_username));
        // Advancing the main looper by 60 seconds ends the countdown and restores the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(reg, R.id.tv_code));
        type(login, R.id.et_password, "pw6");
        tap(login, R.id.tv_log);
        returnResult(main, login);
        assertEquals("13700000006", text(main, R.id.tv_username));
    }

    @Test
    public void resetPasswordThenOnlyNewOneLogsIn() {
        register("13700000007", "old7");
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        tap(login, R.id.tv_findpassword);
        FindPasswordActivity findPw = follow(login, FindPasswordActivity.class);
        tapFor(findPw, R.id.tv_next, "手机号不能为空");
        tapFor(findPw, R.id.tv_code, "手机号不能为空");
        // An unregistered number is refused when asking for a code, the reverse of the register
        // screen's check.
        type(findPw, R.id.et_phone, "13700000017");
        tapFor(findPw, R.id.tv_code, "该手机号未注册");
        type(findPw, R.id.et_phone, "13700000007");
        tapFor(findPw, R.id.tv_next, "验证码不能为空");
        tapFor(findPw, R.id.tv_code, "验证码已发送");
        assertEquals("60s", text(findPw, R.id.tv_code));
        type(findPw, R.id.et_code, "bad");
        // A wrong code still moves on to the next screen; it is rejected only when the new
        // password is submitted.
        tap(findPw, R.id.tv_next);
        SetPasswordActivity setPw = follow(findPw, SetPasswordActivity.class);
        tapFor(setPw, R.id.tv_setpass, "密码不能为空");
        type(setPw, R.id.et_password, "new7");
        tapFor(setPw, R.id.tv_setpass, "两次密码输入不一致");
        type(setPw, R.id.et_password1, "new7");
        tapFor(setPw, R.id.tv_setpass, "验证码错误");
        // Going back from the set-password screen keeps the find-password screen open so the code
        // can be corrected.
        tap(setPw, R.id.iv_back);
        returnResult(findPw, setPw);
        assertFalse(findPw.isFinishing());

        type(findPw, R.id.et_code, server.lastCode("13700000007"));
        tap(findPw, R.id.tv_next);
        setPw = follow(findPw, SetPasswordActivity.class);
        type(setPw, R.id.et_password, "new7");
        type(setPw, R.id.et_password1, "new7");
        tap(setPw, R.id.tv_setpass);
        returnResult(findPw, setPw);
        assertEquals("密码重置成功", lastToast());
        // A successful reset finishes the find-password screen as well.
        assertTrue(findPw.isFinishing());

        type(login, R.id.et_username, "13700000007");
        type(login, R.id.et_password, "old7");
        // The old password no longer works and the new one does.
        tapFor(login, R.id.tv_log, "密码错误");
        type(login, R.id.et_password, "new7");
        tap(login, R.id.tv_log);
        returnResult(main, login);
        assertTrue(LogUtils.islog);
    }

    @Test
    public void logoutClearsSessionAndBothTabs() {
        register("13700000008", "pw8");
        ActivityController<MainActivity> app = start();
        MainActivity main = app.get();
        login(main, "13700000008", "pw8");
        tab(main, R.id.tab3, R.id.ll_havalog);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_havalog).getVisibility());
        tab(main, R.id.tab4, R.id.ll_logout);
        tap(main, R.id.ll_logout);
        // Logout clears the static login state, the push alias and the three saved account
        // preferences, and both tabs fall back to their logged-out views.
        assertFalse(LogUtils.islog);
        assertNull(JPushInterface.alias);
        assertEquals("", pref(Constant.SP_ISACCOUNT));
        assertEquals("", pref(Constant.SP_PHONE));
        assertEquals("", pref(Constant.SP_PASSWORD));
        assertEquals("点击登录", text(main, R.id.tv_username));
        assertEquals(View.GONE, main.findViewById(R.id.ll_logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_info).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_nolog).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_havalog).getVisibility());
        app.pause().stop().destroy();
        // With those preferences cleared, a relaunch stays logged out.
        launch(MainActivity.class);
        assertFalse(LogUtils.islog);
    }
}
