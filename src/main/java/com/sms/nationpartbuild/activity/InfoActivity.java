/*
 * Shows and edits the signed-in user's profile (nickname, email, phone, avatar and verification
 * status), reading from and writing back to the shared LogUtils.userBean. Views are filled once
 * from that cached bean, then refreshed whenever the UserPresent profile request answers through
 * getNetData, which happens on setup and on every resume. An avatar change runs as a chain: a
 * source dialog sets state, permission checks gate the album or the camera, the picked or captured
 * image goes to a system crop activity that writes into cutfile, and the crop result uploads
 * cutfile. Child screens for phone, email and name report success with result code 200, and this
 * screen passes that code on to its own caller.
 */
package com.sms.nationpartbuild.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.UpPictureBean;
import com.sms.nationpartbuild.bean.UserBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;

import java.io.File;
import java.io.IOException;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

/**
 * Acts as its own ObtainNetDate callback, so every UserPresent reply arrives in getNetData, told
 * apart by the request code that was passed in.
 */
public class InfoActivity extends BaseActivity implements ObtainNetDate{
    /**
     * Created in initData with this activity as both context and callback; onResume dereferences
     * it, so it relies on initData having run first.
     */
    UserPresent userPresent;
    private String nametemp; //图片名
    /**
     * Latest avatar path received, either absolute or server-relative; kept equal to the head
     * portrait in LogUtils.userBean.
     */
    private String headPortrait;
    /**
     * Request codes for the two runtime permission prompts, matched again in
     * onRequestPermissionsResult.
     */
    private final static int CODE_FOR_WRITE_PERMISSION = 11;
    private final static int CODE_FOR_CAMERA_PERMISSION = 22;
    /**
     * Crop output file and its file Uri, rebuilt by CutForPhoto or CutForCamera before each crop;
     * the PHONE_CROP result uploads whatever cutfile holds at that moment.
     */
    Uri mCutUri;
    File cutfile;
    /**
     * Index picked in the source dialog: 0 is the album, 1 is the camera. It is read again after
     * an asynchronous permission grant so the right path resumes.
     */
    private int state = 0;
    /**
     * Image request codes for startActivityForResult; onActivityResult handles these only when
     * resultCode is RESULT_OK.
     */
    private final int SCAN_OPEN_PHONE = 1001;
    private final int PHONE_CAMERA = 1002;
    private final int PHONE_CROP = 1003;
    /**
     * Child-screen codes; onActivityResult checks these against result 200 before it looks at the
     * image codes.
     */
    private final int BINDPHONE = 1111;
    private final int BINDEMAIL = 112;
    private final int BINDNAME  = 113;
    private final int APPROVE = 114;
    /**
     * Network request codes given to UserPresent and echoed back to getNetData.
     */
    private final int UPLOADHEADIMG = 101;
    private final int CHANGEINFO = 102;
    private final int  GETUSERINFO = 103;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_identify)
    TextView tv_identify;
    @BindView(R.id.iv_identify_state)
    ImageView iv_identify_state;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this,this);
        headPortrait = LogUtils.userBean.getHeadPortrait();
        // Empty cached fields leave the layout's default text in place.
        if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
            tv_name.setText(LogUtils.userBean.getNickname());
        }
        if(!TextUtils.isEmpty(LogUtils.userBean.getEmail())){
            tv_email.setText(LogUtils.userBean.getEmail());
        }
        if(!TextUtils.isEmpty(LogUtils.userBean.getPhone())){
            tv_phone.setText(LogUtils.userBean.getPhone());
        }
        if(!TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())){
            if(LogUtils.userBean.getHeadPortrait().contains("://")){
                GlideUtils.loadcircle(mActivity,LogUtils.userBean.getHeadPortrait(),iv_touxiang);
            }else{
                GlideUtils.loadcircle(mActivity,"http://www.app-host.example"+LogUtils.userBean.getHeadPortrait(),iv_touxiang);
            }
        }
        // Approve 0 to 3 map to the labels "go verify", "not reviewed", "verified" and
        // "verification failed". The arrow image shows only for 0 and 3, the states in which
        // identify opens the verification screen; any other value leaves both views unchanged.
        if(LogUtils.userBean.getApprove() == 0){
            tv_identify.setText("去认证");
            iv_identify_state.setVisibility(View.VISIBLE);
        }else if(LogUtils.userBean.getApprove() == 1){
            tv_identify.setText("未审核");
            iv_identify_state.setVisibility(View.GONE);
        }else if(LogUtils.userBean.getApprove() == 2){
            tv_identify.setText("已认证");
            iv_identify_state.setVisibility(View.GONE);
        }else if(LogUtils.userBean.getApprove() == 3){
            tv_identify.setText("认证未通过");
            iv_identify_state.setVisibility(View.VISIBLE);
        }
        // Requests fresh profile data; the reply rewrites these same views through getNetData.
        userPresent.getuserinfo(GETUSERINFO,LogUtils.userBean.getUid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns, which also picks up a status change made in
        // IdentifyActivity, because onActivityResult has no APPROVE branch.
        userPresent.getuserinfo(GETUSERINFO,LogUtils.userBean.getUid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A crop that was open when the screen was recreated still writes into cutfile.
        if (savedInstanceState != null) {
            cutfile = (File) savedInstanceState.getSerializable("cutfile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cutfile", cutfile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @OnClick(R.id.iv_touxiang)
    public void  touxiang(){
        getHeadImage();
    }

    /**
     *
     * 选择获取照片方式
     */
    private void getHeadImage() {
        final CharSequence[] items = { "相册", "拍照" };
        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Saved before the permission check because a grant may arrive later in
                        // onRequestPermissionsResult, which reads state to choose album or camera.
                        // Both items start at the storage check and branch on state after it.
                        state = item;
                        // 这里item是根据选择的方式
                        if (item == 0) {
                            checkPermission(1);
                        } else {
                            checkPermission(1);
                        }
                    }
                }).create();
        dlg.show();
    }

    /**
     * 查询权限
     *
     * @param requestType
     */
    private void checkPermission(int requestType) {
        // Type 1 checks storage write and type 3 checks the camera. Capture needs both, so a
        // granted storage check with state 1 goes on to type 3.
        if (requestType == 1) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                CODE_FOR_WRITE_PERMISSION);
            } else {

                if (state == 0) {
                    openAlbum();
                } else if (state == 1) {
                    // 拍照功能要先检查打开相机权限
                    checkPermission(3);
                }
            }
        } else if (requestType == 3) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.CAMERA },
                        CODE_FOR_CAMERA_PERMISSION);
            } else {
                cameraPic();
            }

        }
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        // Asks a picker for an image from the user's (external) media store; the chosen Uri comes
        // back under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 调用摄像头
     */
    private void cameraPic() {
        Uri imageuri;
        // The camera writes into a fixed output.png in the app's external cache, which is deleted
        // and recreated so each shot starts from an empty file; creation errors are only printed.
        File outputfile = new File(mActivity.getExternalCacheDir(),
                "output.png");
        try {
            if (outputfile.exists()) {
                outputfile.delete();
            }
            outputfile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From API 24 a file Uri can't be handed to another app, so a content Uri from the app's
        // FileProvider is used; older versions get the plain file Uri.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            imageuri = FileProvider.getUriForFile(mActivity, "com.sms.nationpartbuild.fileProvider", outputfile);
        }else{
            imageuri = Uri.fromFile(outputfile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        startActivityForResult(intent, PHONE_CAMERA);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each code repeats the synchronous path of checkPermission once the user answers. A
        // storage grant resumes according to state, a camera grant takes the picture, and a denial
        // shows a toast and ends the chain.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (permissions.length > 0 && permissions[0]
                    .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (state == 0) {
                    openAlbum();
                } else if (state == 1) {
                    // 拍照功能要先检查打开相机权限
                    checkPermission(3);
                }

            } else {
                Toast.makeText(mActivity, "未打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == CODE_FOR_CAMERA_PERMISSION) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 调用摄像头
                cameraPic();
            } else {
                Toast.makeText(mActivity, "未打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }

    }



    /**接收回调结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child screens have already updated LogUtils.userBean, so only the view is refreshed,
        // and result 200 is forwarded to this screen's caller.
        if(BINDPHONE == requestCode && resultCode==200){
            tv_phone.setText(LogUtils.userBean.getPhone());
            setResult(200);
        }else if(BINDEMAIL == requestCode && resultCode==200){
            tv_email.setText(LogUtils.userBean.getEmail());
            setResult(200);
        }else if(BINDNAME == requestCode && resultCode==200){
            tv_name.setText(LogUtils.userBean.getNickname());
            setResult(200);
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_OPEN_PHONE:
                    // The album result carries the picked image Uri, which is cropped into a new
                    // cutfile; the crop starts only when that file could be made.
                    cropOrToast(CutForPhoto(data.getData()));
                    break;
                case PHONE_CAMERA:
                    // Rebuilds the same cache path that cameraPic passed as EXTRA_OUTPUT, so the
                    // photo is read from that file and not from data.
                    String path = mActivity.getExternalCacheDir().getPath();
                    String imagename = "output.png";
                    cropOrToast(CutForCamera(path,imagename));
                    break;

                case PHONE_CROP:
                    // cutfile is the file the crop activity wrote; its size is logged and it is
                    // uploaded under UPLOADHEADIMG.
                    Log.e(TAG, "filesize=" + cutfile.length());
                    userPresent.uploadheadimg(UPLOADHEADIMG,cutfile,LogUtils.userBean.getUid());
                    break;

            }
        }
    }


    private void cropOrToast(Intent intent) {
        if (intent != null) {
            startActivityForResult(intent, PHONE_CROP);
        } else {
            Toast.makeText(mActivity, "图片裁剪失败", Toast.LENGTH_SHORT).show();
        }
    }

    private Intent CutForPhoto(Uri imageUri) {
        try {
            Intent intent;
            //直接裁剪
            nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
            intent = new Intent("com.android.camera.action.CROP");
            cutfile = new File(Environment.getExternalStorageDirectory().getPath(), nametemp);
            if (cutfile.exists()) { //文件是否存在 如果存在 则删除文件
                cutfile.delete();
            }
            cutfile.createNewFile();//创建文件


            Log.d(TAG, "CutForPhoto: " + cutfile);
            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            Log.d(TAG, "mCameraUri: " + mCutUri);

            //设置裁剪图片的宽高
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // Asks for a 1:1 crop, 200 dp square in pixels, for example 550 px on a 2.75-density
            // screen; return-data false makes the crop write to EXTRA_OUTPUT instead of returning
            // a bitmap.
            intent.putExtra("outputX", dip2px(200));
            intent.putExtra("outputY", dip2px(200));
            //是否按照等比例裁剪
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            //设置模式，很重要哦！
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }

            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when creating cutfile throws.
        return null;
    }

    private Intent CutForCamera(String camerapath, String imgname) {
        try {
            nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
            cutfile = new File(Environment.getExternalStorageDirectory().getPath(), nametemp);
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            Intent intent = new Intent("com.android.camera.action.CROP");
            // Points at the output.png that cameraPic gave to the capture intent.
            File camerafile = new File(camerapath,imgname);//file referring to Camera ouptput
            Uri imageUri;
            // On API 24 and above the camera file sits behind the FileProvider, so the crop app is
            // granted read access to that content Uri; the output still uses a file Uri for
            // cutfile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mActivity,"com.sms.nationpartbuild.fileProvider", camerafile);//通过FileProvider创建一个content类型的Uri
            }else {
                imageUri = Uri.fromFile(camerafile);
            }
            Uri outputUri;
            outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            //兼容处理完成

            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", dip2px(200));
            intent.putExtra("outputY",dip2px(200));
            //是否按照等比例裁剪
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);

            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }

            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,outputUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 200 dp at density 1.5 gives 300 + 0.5, which truncates to
        // 300.
        return (int) (dpValue * scale + 0.5f);
    }


    @OnClick(R.id.commit_bt)
    public void commit(){
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {

        // Logged for every reply, before the request code is checked; replies whose code isn't 200
        // are otherwise ignored.
        Log.e(TAG, "code=" + baseResponse.getCode());
        if(requestCode == UPLOADHEADIMG){
            if(baseResponse.getCode() == 200){
                // Upload reply: data is an UpPictureBean whose url is server-relative, so the host
                // is prepended for display while the bare url is stored in the shared bean. Result
                // 200 tells the caller the avatar changed.
                UpPictureBean upPictureBean = (UpPictureBean) baseResponse.getData();
                Log.e(TAG, "url=" + upPictureBean.getUrl());
                headPortrait = upPictureBean.getUrl();
                GlideUtils.loadcircle(mActivity,"http://www.app-host.example"+upPictureBean.getUrl(),iv_touxiang);
                LogUtils.userBean.setHeadPortrait(headPortrait);
                setResult(200);
            }
        }else if(requestCode == GETUSERINFO){
            if(baseResponse.getCode() == 200){
                // Copies fields one at a time into the existing shared bean instead of replacing
                // it, so fields the reply doesn't set, such as the uid, keep their cached values.
                UserBean userBean = (UserBean) baseResponse.getData();
                LogUtils.userBean.setNickname(userBean.getNickname());
                LogUtils.userBean.setEmail(userBean.getEmail());
                LogUtils.userBean.setPhone(userBean.getPhone());
                LogUtils.userBean.setApprove(userBean.getApprove());
                LogUtils.userBean.setOthername(userBean.getOthername());
                LogUtils.userBean.setLevel(userBean.getLevel());
                LogUtils.userBean.setHeadPortrait(userBean.getHeadPortrait());
                headPortrait =LogUtils.userBean.getHeadPortrait();
                // Same view rules as initData: empty values don't clear text already shown, and
                // the approve mapping is repeated.
                if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
                    tv_name.setText(LogUtils.userBean.getNickname());
                }
                if(!TextUtils.isEmpty(LogUtils.userBean.getEmail())){
                    tv_email.setText(LogUtils.userBean.getEmail());
                }
                if(!TextUtils.isEmpty(LogUtils.userBean.getPhone())){
                    tv_phone.setText(LogUtils.userBean.getPhone());
                }
                if(!TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())){
                    if(LogUtils.userBean.getHeadPortrait().contains("://")){
                        GlideUtils.loadcircle(mActivity,LogUtils.userBean.getHeadPortrait(),iv_touxiang);
                    }else{
                        GlideUtils.loadcircle(mActivity,"http://www.app-host.example"+LogUtils.userBean.getHeadPortrait(),iv_touxiang);
                    }
                }
                if(LogUtils.userBean.getApprove() == 0){
                    tv_identify.setText("去认证");
                    iv_identify_state.setVisibility(View.VISIBLE);
                }else if(LogUtils.userBean.getApprove() == 1){
                    tv_identify.setText("未审核");
                    iv_identify_state.setVisibility(View.GONE);
                }else if(LogUtils.userBean.getApprove() == 2){
                    tv_identify.setText("已认证");
                    iv_identify_state.setVisibility(View.GONE);
                }else if(LogUtils.userBean.getApprove() == 3){
                    tv_identify.setText("认证未通过");
                    iv_identify_state.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void getNetErro() {
        // Called when the request reached the server but failed.
        Toast.makeText(mActivity,"服务器异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        // Called when no network connection could be made.
        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.back_bt)
    public void back(){
        finish();
    }
    @OnClick(R.id.bindphone_layout)
    public void bindphone(){
        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
        // The setpassword flag is added only when neither phone nor email is bound yet; bindemail
        // applies the same test.
        if(TextUtils.isEmpty(LogUtils.userBean.getPhone()) && TextUtils.isEmpty(LogUtils.userBean.getEmail())){
            intent.putExtra("setpassword",true);
        }
        // A result of 200 from this screen refreshes the phone text in onActivityResult.
        startActivityForResult(intent,BINDPHONE);
    }

    @OnClick(R.id.bindemail_layout)
    public void bindemail(){
        Intent intent = new Intent(mActivity, BindEmailActivity.class);
        if(TextUtils.isEmpty(LogUtils.userBean.getPhone()) && TextUtils.isEmpty(LogUtils.userBean.getEmail())){
            intent.putExtra("setpassword",true);
        }
        startActivityForResult(intent,BINDEMAIL);
    }

    @OnClick(R.id.setname)
    public void setname(){
        Intent intent = new Intent(mActivity, EditNameActivity.class);
        // A result of 200 refreshes the nickname from the shared bean.
        startActivityForResult(intent,BINDNAME);
    }
    @OnClick(R.id.identify_ll)
    public void identify(){
       // Verification needs a bound phone. With a phone bound, the screen opens only for status 0
       // or 3, so taps in the pending or verified states do nothing.
       if(TextUtils.isEmpty(LogUtils.userBean.getPhone())){
           Toast.makeText(mActivity,"未绑定手机号",Toast.LENGTH_SHORT).show();
       }else{
           if(LogUtils.userBean.getApprove() == 0 || LogUtils.userBean.getApprove() == 3){
               Intent intent = new Intent(mActivity, IdentifyActivity.class);
               startActivityForResult(intent,APPROVE);
           }
       }
    }
}
