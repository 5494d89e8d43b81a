/*
 * Lets the user write a text post and attach either cropped images (mode 1) or one video (any
 * other mode), then sends it through UserPresent and receives the outcome through the
 * ObtainNetDate callbacks. In image mode, mData backs a three-column grid whose last entry is an
 * add placeholder of type 1. Tapping it opens a picker dialog, then storage and camera permission
 * checks, then the album or camera, then the system crop activity. The cropped file in cutfile is
 * inserted before the placeholder. In video mode, the picked video and a generated thumbnail go
 * into fileList. sendcircle starts the upload with PUBLICCIRCLE, and getNetData closes the screen
 * when the response code is 200.
 */
package com.sms.nationpartbuild.activity.communication;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.CommonUtils;
import com.sms.nationpartbuild.utils.FileUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

public class PublishCircleActivity extends BaseActivity implements ObtainNetDate {


    @BindView(R.id.et_text)
    public EditText et_text;

    @BindView(R.id.iv_video)
    ImageView iv_video;

    @BindView(R.id.rcv_file)
    RecyclerView rcv_file;
    @BindView(R.id.video_view)
    JCVideoPlayerStandard video_view;
    @BindView(R.id.rl_selectvideo)
    RelativeLayout rl_selectvideo;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;


    PublishCircleAdapter circleAdapter;
    UserPresent userPresent;



    /**
     * Comes from the "type" intent extra and defaults to 1. Value 1 builds the image grid, any
     * other value shows the video area, and sendcircle handles only 1 and 2.
     */
    private int formtype = 1;
    /**
     * Output file of the latest crop request. CutForPhoto or CutForCamera sets it before the crop
     * starts, and the PHONE_CROP result reads it back, so only one crop may be in flight at a
     * time.
     */
    File cutfile;
    private String nametemp;

    @Override
    public void initView() {
        // Read before any view setup, because every later branch in this class depends on it.
        formtype = getIntent().getIntExtra("type", 1);
        if (formtype == 1) {
            circleAdapter = new PublishCircleAdapter(mActivity);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            rcv_file.setLayoutManager(gridLayoutManager);

            circleAdapter = new PublishCircleAdapter(mActivity);
            circleAdapter.setClick(new PublishCircleAdapter.Click() {
                @Override
                public void ondelete(int position) {
                    // Removes the entry and then looks at the new last entry. If that entry is a
                    // real image (type 0), the grid was full and had no add slot, so a placeholder
                    // is appended. For example, deleting one of six images leaves five images and
                    // re-adds the placeholder.
                    mData.remove(position);
                    if (mData.get(mData.size() - 1).getType() == 0) {
                        PublicImgBean publicImgBean = new PublicImgBean();
                        publicImgBean.setType(1);
                        mData.add(publicImgBean);
                    }
                    circleAdapter.notifyDataSetChanged();
                }

                @Override
                public void onadd(int position) {
                    // The position is ignored because the add slot always opens the same source
                    // picker.
                    iv_pic3();
                }
            });

            // Starts the list with the add placeholder alone, so an empty grid still shows a way
            // to add images.
            PublicImgBean publicImgBean = new PublicImgBean();
            publicImgBean.setType(1);
            mData.add(publicImgBean);

            circleAdapter.setMdata(mData);
            rcv_file.setAdapter(circleAdapter);
        } else {
            // In video mode no adapter is created, so circleAdapter stays null, and the grid
            // callbacks and crop results can only run in image mode.
            rl_selectvideo.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initData() {
        // The presenter gets this activity both as context and as the ObtainNetDate receiver of
        // results.
        userPresent = new UserPresent(this, this);

        // Preloads the player with a fixed remote clip and cover image. A video picked later
        // replaces both through setUp in the SELECTVIDEO result.
        video_view.setUp("http://flashmedia.eastday.com/newdate/news/2016-11/shznews1125-19.mp4"
                , 0, "我的视频");
        GlideUtils.networkimg(mActivity, "http://pic9.nipic.com/20100826/3320946_024307806453_2.jpg", video_view.thumbImageView);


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
        return R.layout.activity_publish_circle;
    }


    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }



    /**
     * Images of type 0 come first, and the type 1 placeholder stays last while there are fewer
     * than six images. The list never grows beyond six entries, because PHONE_CROP overwrites
     * index 5 instead of adding once the size reaches six.
     */
    List<PublicImgBean> mData = new ArrayList<>();

    /**
     * 相机拍照选择
     */
   public void iv_pic3() {
        CharSequence[] items = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Saves the choice, 0 for album and 1 for camera. Both branches start with
                        // the storage check, and state decides what follows once storage is
                        // granted, either here or in onRequestPermissionsResult.
                        state = item;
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
     * Permission request codes. They reach onRequestPermissionsResult only, so they cannot clash
     * with the activity-result codes below.
     */
    private final static int CODE_FOR_WRITE_PERMISSION = 11;
    private final static int CODE_FOR_CAMERA_PERMISSION = 22;
    private int state = 0;

    /**
     * Activity-result codes. SCAN_OPEN_PHONE has the same value as PUBLICCIRCLE, but that code is
     * only matched in getNetData, so the two never meet.
     */
    private final int SCAN_OPEN_PHONE = 1001;
    private final int PHONE_CAMERA = 1002;
    private final int PHONE_CROP = 1003;
    private final int SELECTVIDEO = 1004;

    /**
     * Request type 1 checks storage, then either opens the album or moves on to type 3. Type 3
     * checks the camera permission and then launches the camera. Any other value does nothing.
     */
    private void checkPermission(int requestType) {
        if (requestType == 1) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, and the flow resumes in onRequestPermissionsResult
                // with the same state value.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
            } else {
                //已有存储权限时，相册直接打开，拍照再检查相机权限
                if (state == 0) {
                    openAlbum();
                } else if (state == 1) {
                    checkPermission(3);
                }
            }
        } else if (requestType == 3) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, CODE_FOR_CAMERA_PERMISSION);
            } else {
                cameraPic();
            }
        }

    }


    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 拍照
     */
    private void cameraPic() {
        Uri imageuri;
        // Uses a fixed name in the app's external cache. It is deleted and recreated each time, so
        // the camera writes into an empty file, and the PHONE_CAMERA result rebuilds exactly this
        // path.
        File outputfile = new File(mActivity.getExternalCacheDir(), "output.png");
        try {
            if (outputfile.exists()) {
                outputfile.delete();
            }
            outputfile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageuri = FileProvider.getUriForFile(mActivity,
                    "com.sms.nationpartbuild.fileProvider", outputfile);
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
        // Only index 0 is inspected, because each request here asks for exactly one permission.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用write
                if (state == 0) {
                    openAlbum();
                } else if (state == 1) {
                    checkPermission(3);
                }
            } else {
                // When storage is refused, neither the album nor the camera is opened, and the
                // user must tap the add slot again.
                Toast.makeText(mActivity, "未打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == CODE_FOR_CAMERA_PERMISSION) {
            if (permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用相机
                cameraPic();
            } else {
                Toast.makeText(mActivity, "未打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    Uri mCutUri;
    ProgressDialog mProgressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, camera or crop results fall through with no change to the list or
        // files.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_OPEN_PHONE:
                    // The album returns a content URI in data, which becomes the crop source.
                    cropOrToast(CutForPhoto(data.getData()));
                    break;
                case PHONE_CAMERA:
                    // The camera returns no URI because EXTRA_OUTPUT was set, so the path of the
                    // file that cameraPic created is rebuilt here.
                    String path = mActivity.getExternalCacheDir().getPath();
                    String name = "output.png";
                    cropOrToast(CutForCamera(path, name));
                    break;

                case PHONE_CROP:
                    // While the list has fewer than six entries, the image is inserted just before
                    // the placeholder. For example, two images plus the placeholder (size 3) gives
                    // an insert at index 2 and a size of 4. At size six, index 5 is the
                    // placeholder, and it is turned into the sixth image, so no add slot is left.
                    if (mData.size() != 6) {
                        PublicImgBean publicImgBean = new PublicImgBean();
                        publicImgBean.setType(0);
                        publicImgBean.setFile(cutfile);
                        mData.add(mData.size() - 1, publicImgBean);
                        circleAdapter.notifyDataSetChanged();
                    } else {
                        mData.get(5).setFile(cutfile);
                        mData.get(5).setType(0);
                        circleAdapter.notifyDataSetChanged();
                    }
                    break;

                case SELECTVIDEO:
                    Uri uri = data.getData();
                    String filepath = FileUtils.getFilePath(mActivity, uri);
                    Log.e(TAG, "filepath=" + filepath);
                    videofile = new File(filepath);
                    // The list is cleared so that it holds the video at index 0 and its thumbnail,
                    // if one could be made, at index 1. sendcircle checks only index 0 for the
                    // size limit.
                    fileList.clear();
                    fileList.add(videofile);
                    //设置视频
                    video_view.setUp(filepath
                            , 2, videofile.getName());
                    Log.e(TAG, "statttime=" + System.currentTimeMillis());
                    // The thumbnail file is written to external storage and, once written, is also
                    // uploaded with the video.
                    File firstfile = getfirstpic(filepath);
                    if (firstfile != null) {
                        GlideUtils.fileimg(mActivity, firstfile, video_view.thumbImageView);
                        fileList.add(firstfile);
                    }
                    // Shows the player and delete button and hides the video picker until
                    // iv_delete reverses this.
                    iv_delete.setVisibility(View.VISIBLE);
                    video_view.setVisibility(View.VISIBLE);
                    iv_video.setVisibility(View.GONE);
                    Log.e(TAG, "videofile.size=" + videofile.length());
                    break;

                default:
                    break;

            }
        }
    }

    /** Starts the crop, or tells the user when its output file could not be made (crop is null). */
    private void cropOrToast(Intent crop) {
        if (crop != null) {
            startActivityForResult(crop, PHONE_CROP);
        } else {
            Toast.makeText(mActivity, "图片裁剪失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开选图界面后开始裁剪
     */
    private Intent CutForPhoto(Uri imageUri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
            // The name comes from the current thread's running time in milliseconds. If a file
            // with that name already exists, it is deleted and created again empty.
            nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
            cutfile = new File(Environment.getExternalStorageDirectory().getPath(), nametemp);
            if (cutfile.exists()) { //如果文件存在
                cutfile.delete(); //删除文件
            }
            cutfile.createNewFile();
            //初始化 uri
            Log.d(TAG, "CutForPhoto: " + cutfile);
            // The crop output is a plain file URI in the external storage root, and cutfile points
            // at the same file for the PHONE_CROP result.
            Uri outputUri = Uri.fromFile(cutfile); //真实的 uri
            mCutUri = outputUri;
            Log.d(TAG, "mCameraUri: " + mCutUri);
            intent.putExtra("crop", true);
            // 裁剪框的比例，3：2
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            // 裁剪后输出图片的尺寸大小，与裁剪框同为 3：2
            intent.putExtra("outputX", dip2px(300));
            intent.putExtra("outputY", dip2px(200));

            intent.putExtra("scale", true);//黑边
            // With return-data false, the crop writes to EXTRA_OUTPUT instead of placing a bitmap
            // in the result intent.
            intent.putExtra("return-data", false);
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    private Intent CutForCamera(String camerapath, String imgname) {
        try {
            nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
            cutfile = new File(Environment.getExternalStorageDirectory().getPath(), nametemp);
            if (cutfile.exists()) { //如果文件存在
                cutfile.delete(); //删除文件
            }
            cutfile.createNewFile();
            //初始化 uri
            Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
            File camerafile = new File(camerapath, imgname);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Without this flag, the crop app could not open the FileProvider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mActivity, "com.sms.nationpartbuild.fileProvider", camerafile); //返回来的 uri
            } else {
                imageUri = Uri.fromFile(camerafile); //返回来的 uri
            }
            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            intent.putExtra("crop", true);
            // 裁剪框的比例，3：2
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            // 裁剪后输出图片的尺寸大小，与裁剪框同为 3：2
            intent.putExtra("outputX", dip2px(300));
            intent.putExtra("outputY", dip2px(200));
            intent.putExtra("scale", true);//黑边
            intent.putExtra("return-data", false);
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 200 dp at density
     * 1.5 gives 300.5, which becomes 300 px.
     */
    private int dip2px(float dipValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Holds the files to upload. Video selection fills it with the video and thumbnail, iv_delete
     * empties it, and sendcircle refills it with the cropped images in image mode.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * The post kind sent to the server: "0" for text only, "1" with images, "2" with a video.
     */
    private String type = "0";

    @OnClick(R.id.tv_public)
    public void sendcircle() {
        // Empty text blocks sending in both modes, before any files are looked at.
        if (TextUtils.isEmpty(et_text.getText().toString())) {
            Toast.makeText(mActivity, "请输入文本内容", Toast.LENGTH_SHORT).show();
        } else if (formtype == 1) {
            // mData always holds at least one entry, so a size above 1 means at least one image is
            // present. The type check below skips the placeholder.
            type = mData.size() > 1 ? "1" : "0";
            fileList.clear();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getType() == 0) {
                    fileList.add(mData.get(i).getFile());
                }
            }
            // The dialog cannot be dismissed by the user and closes only from getNetData,
            // getNetErro or nonet.
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            // The sender id is taken from LogUtils.userBean, which must already be set when this
            // screen is used.
            userPresent.addCircleInfo(PUBLICCIRCLE, LogUtils.userBean.getUid(), et_text.getText().toString(), type, fileList);
        } else if (formtype == 2) {
            type = fileList.size() > 0 ? "2" : "0";
            // Only the video at index 0 is measured. Above 60 MB (as computed by
            // CommonUtils.byteToMB), nothing is sent. With an empty list, type is "0" and the
            // post is sent as text only.
            if (!fileList.isEmpty() && CommonUtils.byteToMB(fileList.get(0).length()) > 60) {
                Toast.makeText(mActivity, "视频文件过大", Toast.LENGTH_SHORT).show();
            } else {
                mProgressDialog = new ProgressDialog(mActivity);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                userPresent.addCircleInfo(PUBLICCIRCLE, LogUtils.userBean.getUid(), et_text.getText().toString(), type, fileList);

            }
        }

    }

    private final int PUBLICCIRCLE = 1001;

    @OnClick(R.id.iv_video)
    public void iv_video() {
        CharSequence[] items = {"相册"};
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("选择视频")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // A single-item dialog, so state becomes 0 here.
                        state = item;
                        if (item == 0) {
                            getvideo1();
                        }
                    }
                }).create();
        dlg.show();


    }

    @OnClick(R.id.iv_delete)
    public void iv_delete() {
        // Empties fileList, restores the picker button and stops playback, so the next send
        // carries no video.
        fileList.clear();
        iv_delete.setVisibility(View.GONE);
        iv_video.setVisibility(View.VISIBLE);
        video_view.setVisibility(View.GONE);
        JCVideoPlayer.releaseAllVideos();
    }

    private File videofile;

    private void getvideo2() {

    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        // Other request codes are ignored. The server message is always shown, but the screen
        // closes only on code 200, so the user can retry after a failure.
        if (requestCode == PUBLICCIRCLE) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            // The keyboard is hidden before the toast and any finish, whatever the response code.
            CommonUtils.hideInput(mActivity, et_text);
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if (baseResponse.getCode() == 200) {
                finish();
            }
        }
    }

    @Override
    public void getNetErro() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    // 选择本地视频
    public void getvideo1() {
        // Picks from external video storage. The result arrives under SELECTVIDEO with a content
        // URI, which FileUtils turns into a file path.
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, SELECTVIDEO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so playback stops once the activity is gone.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Writes a frame from the video as a PNG whose name comes from the thread time. Because PNG is
     * lossless, the quality argument 90 has no effect. Exceptions are printed, and null is returned
     * when the frame could not be taken or written.
     */
    private File getfirstpic(String filepath) {
        String nametemp = String.valueOf(SystemClock.currentThreadTimeMillis()) + ".png";
        File file = new File(Environment.getExternalStorageDirectory().getPath(), nametemp);
        Bitmap bitmap = null;
        try {
            bitmap = FileUtils.createVideoThumbnail(filepath, 2, 3);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }
}
