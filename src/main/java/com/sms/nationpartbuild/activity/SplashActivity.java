/*
 * Runs the app's splash screen. It first clears WebView cookies and JavaScript storage, then after
 * a short delay fetches a remote version descriptor on a worker thread and compares it with the
 * installed versionName. If they differ, it asks for storage permission and shows an update
 * dialog. It then downloads the APK, checks that its package name and signatures match the
 * installed app, and opens the system installer. In every other case it logs in again from saved
 * credentials and moves on to MainActivity. Worker threads report back only through the handler's
 * message codes, and they leave their results in the info and file fields for the main thread to
 * read.
 */
package com.sms.nationpartbuild.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.Constant;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.UpdataInfo;
import com.sms.nationpartbuild.bean.UserBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.DownLoadManager;
import com.sms.nationpartbuild.utils.SharedPreferencesUtils;
import com.sms.nationpartbuild.utils.UpdataInfoParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import sms.com.popularmode.baseactivity.BaseActivity;

public class SplashActivity extends BaseActivity implements ObtainNetDate {
    private UserPresent userPresent;

    private final int ISLOGING = 101;

    private final int SPLASH = 1001;
    private final int NOUPDATA = 1002;
    private final int NEEDUPDATA = 1003;
    private final int GETVERSIONFAIL = 1004;
    private final int DOWNSUCESS = 1005;
    private final int DOWNFALL = 1006;
    File file;
    private UpdataInfo info;
    ProgressDialog pd;

    @Override
    public void initView() {
        // Clearing runs in initView, before initData schedules the version check, so no earlier
        // web session survives into the automatic login.
        deletcock();
    }

    private void deletcock() {
        CookieSyncManager.createInstance(mActivity.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();

        // From Lollipop on, CookieManager writes changes itself through flush(). Older releases
        // need the CookieSyncManager created above and its sync().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }


        // Besides cookies, this removes all data held by the WebView JavaScript storage APIs.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this, mActivity);
        // The 500 ms delay keeps the splash visible before the version check starts in the SPLASH
        // case.
        handler.sendEmptyMessageDelayed(SPLASH, 500);
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread.
     * Dialogs, toasts and activity starts triggered by worker threads therefore run here. Both
     * NOUPDATA and GETVERSIONFAIL continue to login, so a failed version check never blocks
     * startup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SPLASH:
                    getVersionInfo();
                    break;
                case NOUPDATA:
                    login();
                    break;
                case NEEDUPDATA:
                    checkPermission();
                    break;
                case GETVERSIONFAIL:
                    login();
                    break;
                // pd is assigned in downLoadApk before the download thread starts, so it is set
                // whenever this message arrives.
                case DOWNSUCESS:
                    installApk();
                    pd.dismiss();
                    break;
                case DOWNFALL:
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    login();
                    break;
            }
        }
    };

    /**
     * Request codes handed to userPresent and matched again in getNetData to tell the two login
     * kinds apart.
     */
    private final int LOGACCOUNT = 101;
    private final int LOGOTHER = 102;

    /**
     * The stored account type picks the path. Empty goes straight to MainActivity with no request,
     * "0" sends the saved phone and password, and "1" sends the saved third-party id and login
     * type. Any other value starts neither a request nor navigation.
     */
    private void login() {
        String type = (String) SharedPreferencesUtils.getParam(Constant.SP_ISACCOUNT, "");
        if (TextUtils.isEmpty(type)) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
            finish();

        } else if ("0".equals(type)) {
            userPresent.login(LOGACCOUNT, (String) SharedPreferencesUtils.getParam(Constant.SP_PHONE, "")
                    , (String) SharedPreferencesUtils.getParam(Constant.SP_PASSWORD, ""));
        } else if ("1".equals(type)) {
            userPresent.otherlog(LOGOTHER,
                    (String) SharedPreferencesUtils.getParam(Constant.SP_OTHERID, ""),
                    (String) SharedPreferencesUtils.getParam(Constant.SP_LOGTIPE, ""), "", "");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        switch (requestCode) {
            case LOGACCOUNT:
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 200) {
                    UserBean userBean = (UserBean) baseResponse.getData();
                    userBean.setIsaccount("0");
                    LogUtils.login(userBean, (String) SharedPreferencesUtils.getParam(Constant.SP_PASSWORD, ""), "0");
                }
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case LOGOTHER:
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 200) {
                    UserBean userBean = (UserBean) baseResponse.getData();
                    userBean.setIsaccount("1");
                    LogUtils.login(userBean, "", "1");
                }
                Intent intent2 = new Intent(mActivity, MainActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }


    @Override
    public void getNetErro() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        startActivity(intent);
        finish();
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        startActivity(intent);
        finish();
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    private String localVersion;

    /**
     * The check runs on a new thread because Android forbids network I/O on the main thread. Every
     * outcome is posted back to the handler as NOUPDATA, NEEDUPDATA or GETVERSIONFAIL. Any
     * exception, including a failed parse, ends in GETVERSIONFAIL.
     */
    public void getVersionInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                    InputStream is = null;
                    HttpURLConnection conn = null;
                    try {
                        //本地版本名
                        localVersion = getVersionName();
                        //服务器上最新版本信息
                        String path = "http://www.update-server.example/gzdj/apk/android/version.xml";
                        URL url = new URL(path);
                        conn = (HttpURLConnection)
                                url.openConnection();//开启连接
                        // This 5000 ms limit covers only establishing the connection, not reading
                        // the response.
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");

                        if (conn.getResponseCode() == 200) {
                            //返回doc对象的流信息
                            is = conn.getInputStream();
                        }
                        info = UpdataInfoParser.getUpdataInfo(is);///解析xml
                        Log.e(TAG, "version=" + info.getVersion() + "   " + localVersion);
                        // Only string equality is tested. Server "1.2" with local "1.2" gives
                        // NOUPDATA. Both "1.3" and "1.1" against local "1.2" give NEEDUPDATA,
                        // because no ordering is applied.
                        if (info.getVersion().equals(localVersion)) {

                            Message msg = new Message();
                            msg.what = NOUPDATA;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = NEEDUPDATA;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = GETVERSIONFAIL;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    } finally {
                        // Disconnecting also closes the response stream.
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
            }
        }).start();
    }

    /**
     * 获取版本名称
     */
    private String getVersionName() throws Exception {
        // Flags 0 suffice because only versionName is read, which is the value the server version
        // is compared with.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        //versionName：版本名称， versionCode：版本号
        return packInfo.versionName;//版本名称
    }


    private static final int PERMISSON_STORAGE = 22;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        // Only the storage request started by checkPermission is handled. A grant opens the update
        // dialog, while a denial or an empty result skips the update and logs in.
        if (requestCode == PERMISSON_STORAGE) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUpdataDialog();
            } else {
                login();
            }
        }
    }

    /**
     * The update continues only once WRITE_EXTERNAL_STORAGE is held. Otherwise it asks for it, and
     * the flow resumes in onRequestPermissionsResult.
     */
    public void checkPermission() {
        int permissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSON_STORAGE);
        } else {
            showUpdataDialog();
        }
    }

    /***
     * 更新提示框
     */
    protected void showUpdataDialog() {
        // The dialog has only a positive button and cannot be cancelled, so once shown the user
        // can only start the download.
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("更新");
        builer.setMessage("软件有更新版本是否更新？");
        //当点确定按钮时从服务器上下载 新的apk 然后安装
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downLoadApk();
                dialog.dismiss();
            }
        });
        builer.setCancelable(false);
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /***
     * 从服务器下载最新更新文件
     */
    protected void downLoadApk() {
        // The progress dialog is handed to DownLoadManager together with the URL parsed earlier
        // into info. The download runs off the main thread, and the resulting file is kept in the
        // field that installApk reads.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    file = DownLoadManager.getFileFromServer(info.getUrl(), pd);
                    // A file that fails the package check is deleted and the field cleared, so
                    // installApk is never reached for it. That case is reported like a download
                    // failure.
                    if (file != null && !matchesInstalledPackage(file)) {
                        file.delete();
                        file = null;
                        Message msg = Message.obtain();
                        msg.what = DOWNFALL;
                        handler.sendMessage(msg);
                    } else if (file != null) {
                        Message msg = Message.obtain();
                        msg.what = DOWNSUCESS;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = DOWNFALL;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns false when the archive cannot be parsed, has a different package name or carries no
     * signatures. It then compares signatures with the installed app through Arrays.equals, which
     * requires the same count in the same order. Any exception also yields false.
     */
    private boolean matchesInstalledPackage(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /***
     * 安装apk
     */
    protected void installApk() {
        // Runs on the main thread after DOWNSUCESS, by which point file holds the verified APK.
        Log.e(TAG, "filepath=" + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时授予读取URI指向的内容的权限
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.sms.nationpartbuild.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

}
