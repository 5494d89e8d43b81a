/*
 * Drives the me tab, the profile screen and the screens it opens under Robolectric, checking what
 * each screen shows and what the server then stores. The helpers chain into one user path:
 * loggedIn registers and signs in, and info opens the profile and waits for its two refreshes.
 * source, pick and upload walk the picture-source dialog, the album pick and the crop, and
 * permission answers a permission request between those steps. onServer reads the signed-in user
 * back through APIWrapper, so assertions can compare the screen, LogUtils.userBean and the server.
 * Each test registers its own phone numbers.
 */
package com.sms.nationpartbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.sms.nationpartbuild.activity.BindEmailActivity;
import com.sms.nationpartbuild.activity.BindPhoneActivity;
import com.sms.nationpartbuild.activity.EditNameActivity;
import com.sms.nationpartbuild.activity.InfoActivity;
import com.sms.nationpartbuild.activity.LoginActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.OtherInfoActivity;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.UserBean;
import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.utils.MD5;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ProfileJobsTest extends AppTestBase {
    /**
     * Password for every account these tests register and sign in with, including the direct API
     * sign-in that hashes it.
     */
    static final String PWD = "pass123";

    /**
     * Registers phone with PWD, starts MainActivity and signs in through it, so a test begins on a
     * signed-in main screen.
     */
    static MainActivity loggedIn(String phone) {
        register(phone, PWD);
        MainActivity main = start().get();
        login(main, phone, PWD);
        return main;
    }

    /**
     * Pausing and then resuming lets MainActivity pick up server-side changes, and the wait ends
     * only once the verification label reads state, so the next assertion sees the new state.
     */
    static void resume(ActivityController<MainActivity> c, String state) {
        c.pause().resume();
        waitFor(state, () -> state.equals(text(c.get(), R.id.tv_renzheng_state)));
    }

    /** Opens the profile from the me tab and waits for both of its refreshes (create and resume), as a user would. */
    static InfoActivity info(MainActivity main) {
        main.findViewById(R.id.ll_info).performClick();
        InfoActivity info = follow(main, InfoActivity.class);
        // The InfoActivity log tag gets one line starting with "code=" per refresh, so a count of
        // exactly two means both the create and the resume refresh have answered before the screen
        // is read.
        waitFor("refreshes", () -> ShadowLog.getLogsForTag("InfoActivity").stream().filter(l -> l.msg.startsWith("code=")).count() == 2);
        return info;
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until from has started an activity of class c. */
    static void started(Activity from, Class<?> c) {
        // peek leaves the intent queued, so the get below consumes exactly that intent and checks
        // its class.
        waitFor(c.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(c.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static UserBean onServer() {
        // Fetches the record by the uid in LogUtils.userBean and blocks for the first response, so
        // assertions see what the server stored rather than the app's own copy.
        return APIWrapper.getInstance().getuserinfo(LogUtils.userBean.getUid()).blockingFirst().getData();
    }

    /** Taps view id, then item of the picture source dialog. */
    static void source(Activity a, int id, int item) {
        // The dialog list holds the picture sources, and these tests use item 0 for the album and
        // item 1 for the camera.
        a.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Picks a picture from the album for view id and answers the crop. */
    static void upload(Activity a, int id) throws Exception {
        pick(a, id);
        // The crop is answered with no result intent, and callers then wait for the uploaded
        // picture to appear.
        answer(a, "com.android.camera.action.CROP", null);
    }

    /** Picks a picture from the user's album for view id. */
    static void pick(Activity a, int id) throws Exception {
        source(a, id, 0);
        // The album request must target external image media, and peek keeps the intent queued for
        // answer to consume.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a).peekNextStartedActivity().getData());
        // The picked picture is a PNG file written for the test and handed back as a file Uri.
        answer(a, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(file("picked.png", png()))));
    }

    /** Answers the host's permission dialog as the user does. */
    static void permission(Activity a, String permission, boolean grant) {
        Intent ask = shadowOf(a).getNextStartedActivity();
        // The request intent is consumed here, and only its first requested permission name is
        // checked.
        assertEquals(permission, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Granting in the shadow application as well keeps later permission checks in line with
        // this answer.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // The result copies the request and adds a single grant code, matching the one name
        // checked above.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    /** Glide fades the loaded picture in over the placeholder. */
    static boolean loaded(Activity a, int id) {
        // Any other drawable, and null, counts as not loaded yet.
        return ((ImageView) a.findViewById(id)).getDrawable() instanceof TransitionDrawable;
    }

    static boolean round(Activity a) {
        // The avatar counts as updated once it holds a RoundedBitmapDrawable, and null or any
        // other drawable gives false.
        return ((ImageView) a.findViewById(R.id.iv_touxiang)).getDrawable() instanceof RoundedBitmapDrawable;
    }

    @Test
    public void meTabShowsLoginThenProfileAndVerificationStateFromServer() {
        // The controller is kept so resume can pause and resume this same activity later.
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        ((RadioButton) main.findViewById(R.id.tab4)).performClick();
        // The me tab's views exist only after the tab is selected, so tv_username is awaited
        // before it is read.
        waitFor("me tab", () -> main.findViewById(R.id.tv_username) != null);
        assertEquals("点击登录", text(main, R.id.tv_username));
        // While signed out, every row tied to an account must be hidden.
        for (int id : new int[]{R.id.ll_renzheng_state, R.id.ll_info, R.id.ll_edit, R.id.ll_logout, R.id.ll_mycommunication}) {
            assertFalse(shown(main, id));
        }
        // Tapping the avatar while signed out must open LoginActivity.
        main.findViewById(R.id.iv_touxiang).performClick();
        started(main, LoginActivity.class);

        // Registering after start and signing in on the running MainActivity updates it without a
        // restart.
        register("13600000140", PWD);
        login(main, "13600000140", PWD);
        assertEquals("13600000140", text(main, R.id.tv_username));
        assertEquals("未认证", text(main, R.id.tv_renzheng_state));
        assertTrue(shown(main, R.id.ll_info) && shown(main, R.id.ll_edit) && shown(main, R.id.ll_logout));
        // The communication row stays hidden until the account is verified.
        assertFalse(shown(main, R.id.ll_mycommunication));

        // setApprove changes only the server, and the label follows after a resume: 1 reads 未审核, 2
        // reads 已认证, and 3 with a reason reads 认证未通过.
        server.setApprove("13600000140", 1, null);
        resume(c, "未审核");
        // While the account is under review, tapping the state row starts nothing.
        main.findViewById(R.id.ll_renzheng_state).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        server.setApprove("13600000140", 2, null);
        // Completing the profile with a name makes the me tab show that name instead of the phone
        // number.
        APIWrapper.getInstance().complete_info(LogUtils.userBean.getUid(), "党员小王", null, null).blockingFirst();
        resume(c, "已认证");
        assertEquals("党员小王", text(main, R.id.tv_username));
        assertTrue(shown(main, R.id.ll_mycommunication));
        // The verified badge is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.yirengzheng, shadowOf(((ImageView) main.findViewById(R.id.iv_renzheng_state)).getDrawable()).getCreatedFromResId());
        server.setApprove("13600000140", 3, "照片不清晰");
        resume(c, "认证未通过");
        assertFalse(shown(main, R.id.ll_mycommunication));
        // Once rejected, the state row opens IdentifyActivity again so the user can resubmit.
        main.findViewById(R.id.ll_renzheng_state).performClick();
        started(main, IdentifyActivity.class);
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndShownOnProfileAndMeTab() throws Exception {
        MainActivity main = loggedIn("13600000150");
        InfoActivity info = info(main);
        assertEquals("13600000150", text(info, R.id.tv_phone));
        assertEquals("去认证", text(info, R.id.tv_identify));
        // While unverified, the profile shows the 去认证 link and its state icon.
        assertTrue(shown(info, R.id.iv_identify_state));
        // Storage is granted up front so the album pick starts without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The real storage directory is kept here so it can be restored after the failure case.
        File storage = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageDirectory(file("not-a-folder", new byte[0]).toPath()); // no crop file can be made
        // The pick succeeds but the crop cannot start, so the app toasts 图片裁剪失败 and starts no crop
        // activity.
        pick(info, R.id.iv_touxiang);
        assertEquals("图片裁剪失败", lastToast());
        assertNull(shadowOf(info).getNextStartedActivity());
        // With storage restored, the next pick and crop go through.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        upload(info, R.id.iv_touxiang);
        waitFor("round avatar", () -> round(info));
        // The uploaded avatar is stored under /upload/head/, and the local copy and the server
        // must agree on the path.
        assertTrue(LogUtils.userBean.getHeadPortrait().startsWith("/upload/head/"));
        assertEquals(LogUtils.userBean.getHeadPortrait(), onServer().getHeadPortrait());
        // Leaving the profile returns its result to MainActivity, which must then show the new
        // round avatar as well.
        info.findViewById(R.id.back_bt).performClick();
        returnResult(main, info);
        waitFor("round avatar on me tab", () -> round(main));
    }

    @Test
    public void avatarPermissionsRefusedOrCameraAfterStorageAndCamera() throws Exception {
        MainActivity main = loggedIn("13600000151");
        InfoActivity info = info(main);
        // Choosing the album while storage is not granted makes the app ask for
        // WRITE_EXTERNAL_STORAGE first.
        source(info, R.id.iv_touxiang, 0);
        // Refusing leads to 未打开相关权限 and starts no picker.
        permission(info, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals("未打开相关权限", lastToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // With storage already granted, the camera source asks only for CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        source(info, R.id.iv_touxiang, 1);
        permission(info, Manifest.permission.CAMERA, true);
        // The capture and the crop are both answered with no data, and the test then waits for the
        // uploaded avatar.
        answer(info, MediaStore.ACTION_IMAGE_CAPTURE, null);
        answer(info, "com.android.camera.action.CROP", null);
        waitFor("uploaded", () -> round(info));
        assertEquals(LogUtils.userBean.getHeadPortrait(), onServer().getHeadPortrait());
    }

    @Test
    public void nicknameRefusedWhenEmptySavedAndShownBack() {
        MainActivity main = loggedIn("13600000160");
        InfoActivity info = info(main);
        info.findViewById(R.id.setname).performClick();
        EditNameActivity edit = follow(info, EditNameActivity.class);
        // An empty name is refused with a toast.
        tapFor(edit, R.id.tv_commit, "昵称不能为空");
        type(edit, R.id.et_name, "红旗手");
        tapFor(edit, R.id.tv_commit, "修改成功");
        // returnResult hands the editor's result to the profile, which then shows the new name.
        returnResult(info, edit);
        assertEquals("红旗手", text(info, R.id.tv_name));
        assertEquals("红旗手", onServer().getNickname());
        info.findViewById(R.id.setname).performClick();
        // Reopening the editor prefills the saved name.
        assertEquals("红旗手", text(follow(info, EditNameActivity.class), R.id.et_name));
        info.findViewById(R.id.back_bt).performClick();
        returnResult(main, info);
        assertEquals("红旗手", text(main, R.id.tv_username));
    }

    @Test
    public void bindEmailAndPhoneSavedRefusalsShown() {
        // The second account owns 13600000171, so a later attempt to bind that number is refused
        // as already bound.
        register("13600000171", PWD);
        MainActivity main = loggedIn("13600000170");
        InfoActivity info = info(main);
        info.findViewById(R.id.bindemail_layout).performClick();
        BindEmailActivity email = follow(info, BindEmailActivity.class);
        // Binding an email asks for no password.
        assertFalse(shown(email, R.id.et_password));
        tapFor(email, R.id.tv_commit, "邮箱不能为空");
        type(email, R.id.et_email, "dy170@example.com");
        tapFor(email, R.id.tv_commit, "绑定成功");
        returnResult(info, email);
        assertEquals("dy170@example.com", text(info, R.id.tv_email));
        assertEquals("dy170@example.com", onServer().getEmail());

        info.findViewById(R.id.bindphone_layout).performClick();
        BindPhoneActivity phone = follow(info, BindPhoneActivity.class);
        // Both asking for a code and committing are refused while the phone field is empty, and
        // commit then checks the code field.
        tapFor(phone, R.id.tv_getcode, "手机号不能为空");
        tapFor(phone, R.id.tv_commit, "手机号不能为空");
        type(phone, R.id.et_phone, "13600000172");
        tapFor(phone, R.id.tv_commit, "验证码不能为空");
        tapFor(phone, R.id.tv_getcode, "验证码发送成功");
        // After a code is sent, the code button shows a countdown in seconds.
        waitFor("countdown", () -> text(phone, R.id.tv_getcode).endsWith("s"));
        // Picks a code that surely differs from the one sent: 111111 when the server sent 000000,
        // otherwise 000000.
        type(phone, R.id.et_code, "000000".equals(server.lastCode("13600000172")) ? "111111" : "000000");
        tapFor(phone, R.id.tv_commit, "验证码错误");
        // With the other account's number and the same wrong code, the answer is 该手机号已被绑定, so the
        // already-bound check comes ahead of the code check.
        type(phone, R.id.et_phone, "13600000171");
        tapFor(phone, R.id.tv_commit, "该手机号已被绑定");
        type(phone, R.id.et_phone, "13600000172");
        // The code actually sent to 13600000172 finally binds it.
        type(phone, R.id.et_code, server.lastCode("13600000172"));
        tapFor(phone, R.id.tv_commit, "绑定成功");
        returnResult(info, phone);
        assertEquals("13600000172", text(info, R.id.tv_phone));
        assertEquals("13600000172", LogUtils.userBean.getPhone());
        assertEquals("13600000172", onServer().getPhone());
        info.findViewById(R.id.back_bt).performClick();
        returnResult(main, info);
        assertEquals("13600000172", text(main, R.id.tv_username));
        // After logging out and launching MainActivity again, LogUtils.userBean must still hold
        // the bound phone.
        LogUtils.logout();
        launch(MainActivity.class);
        assertEquals("13600000172", LogUtils.userBean.getPhone());
    }

    @Test
    public void thirdPartyUserBindsAnotherPhoneOnOtherInfo() {
        // Setting the QQ platform's userId makes the app's QQ sign-in use the account prepared
        // below.
        ShareSDK.getPlatform(QQ.NAME).getDb().userId = "qq-profile-173";
        APIWrapper api = APIWrapper.getInstance();
        // The QQ account is created on the server and bound to 13600000173 before the app starts,
        // so the QQ sign-in lands on an account that already has a phone.
        api.otherlog("qq-profile-173", "1", "QQ党员", "").blockingFirst();
        api.getcode("13600000173", "2").blockingFirst();
        api.bind("qq-profile-173", "13600000173", server.lastCode("13600000173"), "").blockingFirst();
        MainActivity main = start().get();
        ((RadioButton) main.findViewById(R.id.tab4)).performClick();
        waitFor("me tab", () -> main.findViewById(R.id.tv_username) != null);
        main.findViewById(R.id.tv_username).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        // Platform.showUser completes the listener on the calling thread, so the sign-in has
        // finished by the time the tap returns.
        login.findViewById(R.id.ll_qqlog).performClick();
        returnResult(main, login);
        main.findViewById(R.id.ll_info).performClick();
        // A third-party account opens OtherInfoActivity from the same row instead of InfoActivity.
        OtherInfoActivity other = follow(main, OtherInfoActivity.class);
        assertEquals("QQ党员", text(other, R.id.tv_name));
        assertEquals("13600000173", text(other, R.id.tv_phone));
        other.findViewById(R.id.rl_bindphone).performClick();
        BindPhoneActivity phone = follow(other, BindPhoneActivity.class);
        assertFalse(shown(phone, R.id.et_password));
        type(phone, R.id.et_phone, "13600000174");
        tapFor(phone, R.id.tv_getcode, "验证码发送成功");
        type(phone, R.id.et_code, server.lastCode("13600000174"));
        tapFor(phone, R.id.tv_commit, "绑定成功");
        returnResult(other, phone);
        assertEquals("13600000174", text(other, R.id.tv_phone));
        // After returning, the server holds the new phone while the me tab keeps the QQ nickname.
        returnResult(main, other);
        assertEquals("13600000174", onServer().getPhone());
        assertEquals("QQ党员", text(main, R.id.tv_username));
    }

    @Test
    public void identityVerificationNeedsFieldsInOrderAndSubmits() throws Exception {
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        register("13600000180", PWD);
        login(main, "13600000180", PWD);
        main.findViewById(R.id.ll_renzheng_state).performClick();
        // The started intent gets its own controller so the activity can be recreated partway
        // through the flow.
        ActivityController<IdentifyActivity> ic = Robolectric.buildActivity(IdentifyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        IdentifyActivity first = ic.get();
        assertEquals("13600000180", text(first, R.id.tv_phone));
        // Commit checks the fields in order, with one toast each: branch name, code, portrait
        // picture, then the national-emblem side.
        tapFor(first, R.id.tv_commit_aprove, "请输入支部名称");
        type(first, R.id.et_zhibuname, "第一党支部");
        tapFor(first, R.id.tv_commit_aprove, "请输入验证码");
        // Sending the code makes the button unclickable for a countdown that shows 60s.
        tapFor(first, R.id.tv_getcode, "验证码已发送");
        assertFalse(first.findViewById(R.id.tv_getcode).isClickable());
        waitFor("countdown", () -> text(first, R.id.tv_getcode).equals("60s"));
        type(first, R.id.et_code, server.lastCode("13600000180"));
        tapFor(first, R.id.tv_commit_aprove, "请上传证件人像照片");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(first, R.id.ll_renxiang);
        // Recreating while the crop is open checks that the pending crop survives and is answered
        // on the new instance.
        ic.recreate(); // while the crop is open
        IdentifyActivity id = ic.get();
        answer(id, "com.android.camera.action.CROP", null);
        // After the upload, the portrait's delete button shows and its picker row hides.
        waitFor("图片上传成功", () -> shown(id, R.id.iv_shanchu_renxiang));
        assertFalse(shown(id, R.id.ll_renxiang));
        tapFor(id, R.id.tv_commit_aprove, "请上传证件国徽面照片");
        upload(id, R.id.ll_guohui);
        waitFor("back uploaded", () -> shown(id, R.id.iv_shanchu_guohui));
        // Deleting brings the picker row back, so the back side must be uploaded again before a
        // submit is accepted.
        tapFor(id, R.id.iv_shanchu_guohui, "删除图片成功");
        assertTrue(shown(id, R.id.ll_guohui));
        assertFalse(shown(id, R.id.iv_shanchu_guohui));
        tapFor(id, R.id.tv_commit_aprove, "请上传证件国徽面照片");
        upload(id, R.id.ll_guohui);
        waitFor("back uploaded", () -> shown(id, R.id.iv_shanchu_guohui));
        // A full submit finishes the activity and leaves approve at 1 on the server.
        tapFor(id, R.id.tv_commit_aprove, "提交信息成功");
        assertTrue(id.isFinishing());
        assertEquals(1, onServer().getApprove());
        resume(c, "未审核");
        InfoActivity info = info(main);
        // Under review, the profile hides the state icon and the verification row starts nothing.
        assertEquals("未审核", text(info, R.id.tv_identify));
        assertFalse(shown(info, R.id.iv_identify_state));
        info.findViewById(R.id.identify_ll).performClick();
        waitFor("tap ignored", () -> true);
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void rejectedUserSeesStoredBranchPicturesAndReason() throws Exception {
        register("13600000181", PWD);
        APIWrapper api = APIWrapper.getInstance();
        // Signs in through the API directly, sending the password as the lower-case MD5 hex of its
        // bytes.
        String uid = api.login("13600000181", MD5.getMessageDigest(PWD.getBytes()).toLowerCase()).blockingFirst().getData().getUid();
        File f = File.createTempFile("card", ".png");
        Files.write(f.toPath(), png());
        // The same PNG is uploaded twice, giving the URLs used for the front and the back.
        String front = api.upload_idCardImg(f, uid).blockingFirst().getUrl();
        String back = api.upload_idCardImg(f, uid).blockingFirst().getUrl();
        api.getcode("13600000181", "3").blockingFirst();
        assertEquals(200, api.approve(uid, server.lastCode("13600000181"), "第二党支部", front, back).blockingFirst().getCode());
        // The submission is then rejected on the server with a reason.
        server.setApprove("13600000181", 3, "照片不清晰");

        MainActivity main = start().get();
        login(main, "13600000181", PWD);
        assertEquals("认证未通过", text(main, R.id.tv_renzheng_state));
        InfoActivity info = info(main);
        assertEquals("认证未通过", text(info, R.id.tv_identify));
        assertTrue(shown(info, R.id.iv_identify_state));
        info.findViewById(R.id.identify_ll).performClick();
        IdentifyActivity id = follow(info, IdentifyActivity.class);
        waitFor("reason", () -> shown(id, R.id.tv_comment));
        // The reason appears after the 认证未通过原因： prefix, and the earlier branch name is filled back
        // in.
        assertEquals("认证未通过原因：照片不清晰", text(id, R.id.tv_comment));
        assertEquals("第二党支部", text(id, R.id.et_zhibuname));
        assertTrue(shown(id, R.id.iv_shanchu_renxiang) && shown(id, R.id.iv_shanchu_guohui));
        // Both stored pictures must load into their preview views.
        waitFor("pictures", () -> loaded(id, R.id.iv_renxiang) && loaded(id, R.id.iv_guohui));
        type(id, R.id.et_code, "123456"); // no code was asked for this time
        // Resubmitting with a code that was never sent is refused, and the server keeps approve at
        // 3.
        tapFor(id, R.id.tv_commit_aprove, "验证码错误");
        assertEquals(3, onServer().getApprove());
    }
}
