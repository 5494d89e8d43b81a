/*
 * Runs an identity verification form in which the user adds two ID-card photos, the portrait side
 * (photo 1) and the emblem side (photo 2), then submits them with the et_zhibuname text and an SMS
 * code. A photo click records which side is being set in photo, and the dialog records album or
 * camera in state. checkPermission then chains a storage check and, for the camera, a camera check
 * before opening the picker or the camera. onActivityResult turns the picked or taken image into a
 * crop request whose output file is cutfile, and uploads that file once cropping returns. Every
 * UserPresent call reports back through getNetData, which tells the calls apart by their request
 * code and updates the stored image paths and views. When the cached user's approve value is 3,
 * earlier submission data is fetched on start to prefill the form.
 */
package com.sms.nationpartbuild.activity.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.ApproveInfoBean;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;

import java.io.File;
import java.io.IOException;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

/**
 * Acts as the ObtainNetDate callback for its own UserPresent, so all server replies arrive in
 * getNetData, getNetErro or nonet on this activity.
 */
public class IdentifyActivity extends BaseActivity implements ObtainNetDate {


    @BindView(R.id.ll_guohui)
    LinearLayout ll_guohui;
    @BindView(R.id.ll_renxiang)
    LinearLayout ll_renxiang;
    @BindView(R.id.iv_renxiang)
    ImageView iv_renxiang;
    @BindView(R.id.iv_shanchu_renxiang)
    ImageView iv_shanchu_renxiang;
    @BindView(R.id.iv_guohui)
    ImageView iv_guohui;
    @BindView(R.id.iv_shanchu_guohui)
    ImageView iv_shanchu_guohui;
    @BindView(R.id.et_zhibuname)
    EditText et_zhibuname;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    //调用相册
    private static final int CODE_FOR_WRITE_PERMISSION = 11;
    //拍照
    private static final int CODE_FOR_CAMERA_PERMISSION = 22;
    /**
     * Which card side the next upload belongs to: 1 is the portrait side, 2 the emblem side. It is
     * set on click and read only when the upload reply arrives, so it must keep its value through
     * the whole pick, crop and upload sequence. It is saved across recreation for that reason.
     */
    private int photo = 1;
    /**
     * Index chosen in the source dialog: 0 means album and 1 means camera. It is read after
     * storage permission is granted to decide the next step.
     */
    private int state = 0;
    // 相机胶卷
    private final int SCAN_OPEN_PHONE = 1001;
    // 相机拍照
    private final int PHONE_CAMERA = 1002;
    // 裁切
    private final int PHONE_CROP = 1003;
    /**
     * Name of the latest crop output file inside the external cache directory.
     */
    private String nametemp;
    Uri mCutUri;
    /**
     * File the crop app writes into, and the file the PHONE_CROP branch uploads. It is saved in
     * the instance state because the activity can be recreated while the crop app is open.
     */
    File cutfile;
    /**
     * Server-side paths of the uploaded back and front images. Null or empty means that side has
     * no image, and commit refuses to submit until both are set.
     */
    String idCardBackUrl;
    String idCardFrontUrl;
    UserPresent userPresent;
    /**
     * Drives the code-button countdown on message 100. Each message shows the remaining seconds,
     * decrements secod and posts itself again one second later. Starting from 60, the label runs
     * "60s" down to "1s", and the next message finds secod at 0 and restores the label and
     * clickability. That takes about 61 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (secod <= 0) {
                        tv_getcode.setText("点击获取验证码");
                        tv_getcode.setClickable(true);
                    } else {
                        tv_getcode.setText(secod + "s");
                        secod--;
                        handler.sendEmptyMessageDelayed(100, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Countdown value shared by the handler, getcode and the GETCODE failure branch.
     */
    private int secod = 60;
    /**
     * Which side a pending delete targets (1 front, 2 back), read when the DELETEPHOTO reply
     * arrives.
     */
    private int deletephon = 1;
    /**
     * Request codes for presenter calls, matched only in getNetData. They never mix with the
     * activity-result codes above even where the values coincide, because each set is checked in a
     * different callback.
     */
    private final int UPPHOTO = 1001;
    private final int GETCODE = 1002;
    private final int COMMITINFO = 1003;
    private final int DELETEPHOTO = 1004;
    private final int GETAPPROVEINFO = 1005;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A crop that was open when the screen was recreated still writes into cutfile.
        if (savedInstanceState != null) {
            cutfile = (File) savedInstanceState.getSerializable("cutfile");
            photo = savedInstanceState.getInt("photo");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cutfile", cutfile);
        outState.putInt("photo", photo);
    }

    @Override
    public void initView() {
        // Assumes LogUtils.userBean is already populated. The phone shown here is also the number
        // getcode sends to.
        tv_phone.setText(LogUtils.userBean.getPhone());
    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this, this);
        if (LogUtils.userBean.getApprove() == 3){
            // Only in this status is earlier approval data requested, and the GETAPPROVEINFO
            // branch uses it to prefill fields and images.
            userPresent.approveInfo(GETAPPROVEINFO,LogUtils.userBean.getUid());
        }
    }

    @OnClick(R.id.ll_renxiang)
    public void upphoto1() {
        photo = 1;
        // Item index 0 is album and 1 is camera, matching how state is read later.
        final CharSequence[] items = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        state = item;
                        if (item == 0) {
                            // Both choices start with the storage check. The camera path then
                            // moves on to the camera permission once state is 1.
                            checkPermission(1);
                        } else {
                            checkPermission(1);
                        }
                    }
                })
                .create();
        dlg.show();
    }

    @OnClick(R.id.ll_guohui)
    public void upphoto2() {
        photo = 2;
        final CharSequence[] items = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        state = item;
                        if (item == 0) {
                            checkPermission(1);
                        } else {
                            checkPermission(1);
                        }
                    }
                })
                .create();
        dlg.show();
    }

    /**
     * Kind 1 checks storage permission and kind 3 checks camera permission; any other value does
     * nothing. When a permission is missing, the flow pauses and resumes in
     * onRequestPermissionsResult with the same branching on state.
     */
    private void checkPermission(int permissionKind) {
        if (permissionKind == 1) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
            } else {
                //读取sd卡
                if (state == 0) {
                    openAlbum();
                } else if (state == 1) {
                    checkPermission(3);
                }
            }
        } else if (permissionKind == 3) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CODE_FOR_CAMERA_PERMISSION);
            } else {
                //开启拍照
                cameraPic();
            }
        }
    }

    public void openAlbum() {
        // ACTION_PICK on the external images collection lets a gallery app return a content URI in
        // the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private void cameraPic() {
        // The camera always writes to the fixed file output.png in the external cache. It is
        // recreated empty before each shot, and the PHONE_CAMERA result branch rebuilds the same
        // path to read it.
        File outputfile = new File(mActivity.getExternalCacheDir(), "output.png");
        try {
            if (outputfile.exists()) {
                outputfile.delete();
            }
            outputfile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageuri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageuri = FileProvider.getUriForFile(mActivity, "com.sms.nationpartbuild.fileProvider", outputfile);
        } else {
            imageuri = Uri.fromFile(outputfile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        startActivityForResult(intent, PHONE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the same continuation as checkPermission after the user grants access. A denial
        // only shows a toast and ends the flow, and state and photo keep their values.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用write
                if (state == 0) {
                    openAlbum();
                } else if (state == 1) {
                    checkPermission(3);
                }
            } else {
                Toast.makeText(mActivity, "未打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == CODE_FOR_CAMERA_PERMISSION) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //开启照相机
                cameraPic();
            } else {
                Toast.makeText(mActivity, "未打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pick, camera and crop results are ignored, so nothing is uploaded
        // and cutfile keeps its last value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_OPEN_PHONE:
                    //裁剪
                    cropOrToast(CutForPhoto(data.getData()));
                    break;
                case PHONE_CAMERA:
                    //获取当前目录
                    String path = mActivity.getExternalCacheDir().getPath();
                    String name = "output.png";
                    //开启裁剪
                    Intent intent = CutForCamera(path, name);
                    cropOrToast(intent);
                    break;
                case PHONE_CROP:
                    // By now the crop app has written the cropped image into cutfile through
                    // EXTRA_OUTPUT. That file is uploaded, and the reply is applied to the side
                    // stored in photo.
                    Log.e(TAG, "filesize=" + cutfile.length());
                    userPresent.upload_idCardImg(UPPHOTO,cutfile,LogUtils.userBean.getUid());
                    break;
            }
        }
    }

    /**
     * Both crop builders return null when the output file cannot be created.
     */
    private void cropOrToast(Intent intent) {
        if (intent != null) {
            startActivityForResult(intent, PHONE_CROP);
        } else {
            Toast.makeText(mActivity, "图片裁剪失败", Toast.LENGTH_SHORT).show();
        }
    }

    //裁剪图片
    private Intent CutForPhoto(Uri imageUri) {
        // A fresh output file is created per crop and assigned to cutfile before the crop app
        // starts, so the PHONE_CROP branch knows which file to upload.
        try {
            //直接裁剪
            nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
            Intent intent = new Intent("com.android.camera.action.CROP");
            //裁剪的图片文件
            cutfile = new File(mActivity.getExternalCacheDir(), nametemp);
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            Log.d(TAG, "CutForPhoto: " + cutfile);
            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            Log.d(TAG, "mCameraUri: " + mCutUri);

            // These extras are read by apps handling com.android.camera.action.CROP. return-data
            // false asks for the result in the EXTRA_OUTPUT file instead of a bitmap in the result
            // intent.
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            intent.putExtra("outputX", dip2px(200));
            intent.putExtra("outputY", dip2px(200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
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
        return null;
    }

    /**
     * Same crop request as CutForPhoto, but the source is the camera's file in camerapath. On N
     * and later, read access to its content URI is granted to the crop app.
     */
    private Intent CutForCamera(String camerapath, String imgname) {
        try {
            nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
            //裁剪的图片文件
            cutfile = new File(mActivity.getExternalCacheDir(), nametemp);
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            //拍照的原文件
            File camerafile = new File(camerapath, imgname);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Without this flag the crop app could not open the FileProvider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mActivity, "com.sms.nationpartbuild.fileProvider", camerafile);
            } else {
                imageUri = Uri.fromFile(camerafile);
            }
            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            intent.putExtra("outputX", dip2px(200));
            intent.putExtra("outputY", dip2px(200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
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
        return null;
    }

    /**
     * Converts dp to pixels, rounding to nearest for positive values. For example, with density
     * 1.35, 10 dp gives 13.5 + 0.5 = 14.0, so the result is 14.
     */
    private int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @OnClick(R.id.iv_back)
    public void ivback() {
        finish();
    }

    @OnClick(R.id.tv_commit_aprove)
    public void commit() {
        // Checks the inputs in a fixed order and toasts only the first missing one: name, code,
        // front image, then back image.
        if (TextUtils.isEmpty(et_zhibuname.getText().toString())) {
            Toast.makeText(mActivity, "请输入支部名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_code.getText().toString())) {
            Toast.makeText(mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idCardFrontUrl)) {
            Toast.makeText(mActivity, "请上传证件人像照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idCardBackUrl)) {
            Toast.makeText(mActivity, "请上传证件国徽面照片", Toast.LENGTH_SHORT).show();
        } else {
            // Submits the stored server paths, not local files, so both images must have been
            // uploaded successfully before this call.
            userPresent.approve(COMMITINFO, LogUtils.userBean.getUid(), et_code.getText().toString(), et_zhibuname.getText().toString(), idCardFrontUrl, idCardBackUrl);
        }
    }

    @OnClick(R.id.tv_getcode)
    public void getcode() {
        // Requests the SMS code for the cached user's phone, passing the fixed type argument "3"
        // as is.
        userPresent.getcode(GETCODE, LogUtils.userBean.getPhone(), "3");
        // The button stays disabled until the countdown ends or the GETCODE reply reports failure.
        tv_getcode.setClickable(false);
        secod = 60;
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    @OnClick(R.id.iv_shanchu_renxiang)
    public void deleterenxiang() {
        // Records the side before the request so the DELETEPHOTO reply knows which views to reset.
        deletephon = 1;
        userPresent.delete_idCardImg(DELETEPHOTO,LogUtils.userBean.getUid(),idCardFrontUrl);
    }

    @OnClick(R.id.iv_shanchu_guohui)
    public void deleteguohui() {
        deletephon = 2;
        userPresent.delete_idCardImg(DELETEPHOTO,LogUtils.userBean.getUid(),idCardBackUrl);
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        // Each branch handles one presenter request code. A code of 200 in the response means
        // success, and any other code shows a toast.
        if (requestCode==UPPHOTO){
            if (baseResponse.getCode() == 200 ) {
                if (photo == 1) {
                    // The returned path is kept for submission, and the preview loads it with the
                    // server's file base address prepended. The add area is then hidden and the
                    // delete icon shown.
                    idCardFrontUrl = baseResponse.getUrl();
                    GlideUtils.networkimg(mActivity,"http://www.appserver.example/files/"+baseResponse.getUrl(), iv_renxiang);
                    iv_shanchu_renxiang.setVisibility(View.VISIBLE);
                    ll_renxiang.setVisibility(View.GONE);
                } else if (photo == 2) {
                    idCardBackUrl = baseResponse.getUrl();
                    GlideUtils.networkimg(mActivity,"http://www.appserver.example/files/"+baseResponse.getUrl(), iv_guohui);
                    iv_shanchu_guohui.setVisibility(View.VISIBLE);
                    ll_guohui.setVisibility(View.GONE);
                }
                Toast.makeText(mActivity, "图片上传成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mActivity, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==GETCODE){
                if (baseResponse.getCode() == 200) {
                    Toast.makeText(mActivity, "验证码已发送", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    // Re-enables the button at once, and setting secod to 0 makes the next pending
                    // tick restore the label and end the countdown.
                    tv_getcode.setClickable(true);
                    secod = 0;
                }
        }else if (requestCode==COMMITINFO){
            if (baseResponse.getCode()==200){
                // Updates the cached user so other screens reading approve see the new status
                // after this activity finishes.
                LogUtils.userBean.setApprove(1);
                Toast.makeText(mActivity, "提交信息成功", Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==DELETEPHOTO){
            if (baseResponse.getCode()==200){
                // Resets the side recorded in deletephon: placeholder image, add area visible,
                // delete icon hidden.
                if (deletephon == 1) {
                    ll_renxiang.setVisibility(View.VISIBLE);
                    iv_renxiang.setImageResource(R.drawable.renxiangbg);
                    iv_shanchu_renxiang.setVisibility(View.GONE);
                    // Clearing the path makes commit ask for this image again.
                    idCardFrontUrl="";
                } else if (deletephon == 2) {
                    iv_guohui.setImageResource(R.drawable.guohuibg);
                    ll_guohui.setVisibility(View.VISIBLE);
                    iv_shanchu_guohui.setVisibility(View.GONE);
                    idCardBackUrl="";
                }
                Toast.makeText(mActivity, "删除图片成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mActivity, "删除图片失败", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==GETAPPROVEINFO){
            if (baseResponse.getCode()==200){
                // For this request the response data is expected to be an ApproveInfoBean.
                ApproveInfoBean approveInfoBean= (ApproveInfoBean) baseResponse.getData();
                idCardFrontUrl=approveInfoBean.getIdCardFrontImg();
                idCardBackUrl=approveInfoBean.getIdCardBackImg();
                et_zhibuname.setText(approveInfoBean.getDept());
                // The comment from the earlier review is shown only when the server sent a
                // non-empty one.
                if (!TextUtils.isEmpty(approveInfoBean.getComment())){
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_comment.setText("认证未通过原因："+approveInfoBean.getComment());
                }
                // A side is shown as uploaded only when its stored path is non-empty. Otherwise it
                // keeps the add area and placeholder.
                if (!TextUtils.isEmpty(idCardFrontUrl)){
                    GlideUtils.networkimg(mActivity,"http://www.appserver.example/files/"+idCardFrontUrl, iv_renxiang);
                    iv_shanchu_renxiang.setVisibility(View.VISIBLE);
                    ll_renxiang.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(idCardBackUrl)){
                    GlideUtils.networkimg(mActivity,"http://www.appserver.example/files/"+idCardBackUrl, iv_guohui);
                    iv_shanchu_guohui.setVisibility(View.VISIBLE);
                    ll_guohui.setVisibility(View.GONE);
                }
            }else {
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getNetErro() {
        // Server and connection failures carry no request code, so only a toast is shown and no
        // per-request state, such as a running countdown, is reset.
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not update views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
