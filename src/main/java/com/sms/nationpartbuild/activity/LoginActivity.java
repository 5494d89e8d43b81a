/*
 * Signs a user in either with an account and password or through QQ or WeChat authorization, and
 * sends every server call through a UserPresent. That presenter reports each result to getNetData
 * with the request code that started it. The QQ and WeChat listeners store the platform user id
 * and login type in fields, then call otherlog. A 201 reply to that call opens a bind-phone
 * dialog, whose buttons send the GETCODE and BINDPHONE requests. Each successful path saves the
 * user with LogUtils.login, sets result 200 and finishes, and a username returned from
 * registration is put into the username field.
 */
package com.sms.nationpartbuild.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.Constant;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.UserBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.DialogUtils;
import com.sms.nationpartbuild.utils.MD5;
import com.sms.nationpartbuild.utils.SharedPreferencesUtils;

import java.util.HashMap;

import sms.com.popularmode.baseactivity.BaseActivity;

public class LoginActivity extends BaseActivity implements ObtainNetDate{
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;

    private UserPresent userPresent;
    /**
     * Request codes passed to UserPresent and matched again in getNetData to tell which flow a
     * response belongs to, so each must differ from the others.
     */
    private final int LOGACCOUNT = 101;
    private final int OTHERLOG = 102;
    private final int GETCODE = 103;
    private final int BINDPHONE = 104;
    /**
     * The login type ("1" for QQ, "0" for WeChat) and platform user id are set in the
     * authorization callback. They must survive until a later OTHERLOG or BINDPHONE response,
     * which copies them into the saved UserBean.
     */
    private String type;
    private String othername;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Passing this as the ObtainNetDate makes every presenter response arrive in getNetData,
        // getNetErro or nonet below.
        userPresent = new UserPresent(this, mActivity);
        // Prefills the username with the phone saved from an earlier login; the "" default leaves
        // the field empty when nothing was saved.
        String myaccount = (String) SharedPreferencesUtils.getParam(Constant.SP_PHONE, "");

        et_username.setText(myaccount + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
    @OnClick(R.id.tv_log)
    public void accountlog(View view){
        // Both fields must be non-empty; the password is sent as its MD5 digest string lowercased,
        // not as the typed text.
        if(!TextUtils.isEmpty(et_username.getText().toString())&&!TextUtils.isEmpty(et_password.getText().toString())) {
            userPresent.login(LOGACCOUNT, et_username.getText().toString(), MD5.getMessageDigest(et_password.getText().toString().getBytes()).toLowerCase());
        }else {
            Toast.makeText(mActivity,"用户名或密码不能为空",Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.ll_qqlog)
    public void qqlog(View view){
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isClientValid()) {
        }
        // Removing an authorization that is still valid means showUser below goes through a fresh
        // authorization instead of reusing the stored account.
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }

        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The toast is posted with runOnUiThread so it reaches the UI thread whichever
                // thread the listener runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       Toast.makeText(mActivity,"QQ授权成功",Toast.LENGTH_SHORT).show();
                    }
                });
                // The id and type are stored before otherlog because a 201 response leads to the
                // bind dialog, and its BINDPHONE request sends othername.
                othername=platform.getDb().getUserId();
                type="1";
                // "1" marks QQ both here and in the type field; the user's name and icon from the
                // platform go along to the server.
                userPresent.otherlog(OTHERLOG,othername,"1",platform.getDb().getUserName(),platform.getDb().getUserIcon());
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity,"QQ授权失败",Toast.LENGTH_SHORT).show();
                    }
                });
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity,"QQ授权取消",Toast.LENGTH_SHORT).show();
                    }
                });
                Log.d("ShareSDK", "onCancel ---->  登录取消");

            }
        });
        qq.SSOSetting(false);
        // Starts the QQ authorization and user fetch; the outcome arrives only in the listener set
        // above.
        qq.showUser(null);
    }
    @OnClick(R.id.ll_weixinlog)
    public void weixinlog(View view){
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isClientValid()) {
        }
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }

        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "微信授权成功", Toast.LENGTH_SHORT).show();
                    }
                });
                othername=platform.getDb().getUserId();
                type="0";
                // Same flow as qqlog, with "0" marking WeChat.
                userPresent.otherlog(OTHERLOG,othername,"0",platform.getDb().getUserName(),platform.getDb().getUserIcon());
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "微信授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "微信授权取消", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.d("ShareSDK", "onCancel ---->  登录取消");

            }
        });
        wechat.SSOSetting(false);
        wechat.showUser(null);
    }

    /**
     * Dispatches on requestCode and the server code in two separate if chains, one for LOGACCOUNT
     * and one for the rest. Because the request codes differ, at most one branch runs per
     * response. For example, OTHERLOG with code 201 shows a toast and opens the bind dialog.
     * LOGACCOUNT or OTHERLOG with any code other than 200 or 201 does nothing.
     */
    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        Log.e(TAG, "code=" + baseResponse.getCode());
        if (requestCode == LOGACCOUNT && baseResponse.getCode() == 200) {
            UserBean userBean = (UserBean) baseResponse.getData();
            userBean.setIsaccount("0");
            // The digest is recomputed from the password field, which still holds what was typed
            // when the request was sent; "0" marks an account login.
            LogUtils.login(userBean,MD5.getMessageDigest(et_password.getText().toString().getBytes()).toLowerCase(),"0");
            Toast.makeText(mActivity,"登录成功",Toast.LENGTH_SHORT).show();
            setResult(200);
            // The soft keyboard is hidden before finishing so it does not stay over the screen
            // that is shown next.
            InputMethodManager imm = (InputMethodManager)getSystemService( INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_username.getWindowToken(),0);
            finish();
        }else if (requestCode == LOGACCOUNT && baseResponse.getCode() == 201) {
            Toast.makeText(mActivity,baseResponse.getMsg(),Toast.LENGTH_SHORT).show();
        }
        if (requestCode == OTHERLOG && baseResponse.getCode() == 200) {
            Toast.makeText(mActivity,"登录成功",Toast.LENGTH_SHORT).show();
            UserBean userBean = (UserBean) baseResponse.getData();
            userBean.setIsaccount("1");
            userBean.setLogtype(type);
            userBean.setOthername(othername);
            LogUtils.login(userBean,"","1");
            setResult(200);
            finish();
        }else if (requestCode == OTHERLOG && baseResponse.getCode() == 201) {
            Toast.makeText(mActivity,"账号未绑定手机号",Toast.LENGTH_SHORT).show();
            // ongetcode asks the server for a verification code for the entered phone (type "2").
            // oncommit binds that phone to the stored othername, so both depend on the OTHERLOG
            // callback having run first.
            DialogUtils.bindphone(mActivity, new DialogUtils.ClickBtn() {
                @Override
                public void ongetcode(String phone) {
                    userPresent.getcode(GETCODE,phone,"2");
                }

                @Override
                public void oncommit(String phone, String code) {
                    userPresent.bind(BINDPHONE, othername, phone, code, "1");
                }
            });
        }else if (requestCode == GETCODE) {
            // The server message is shown for any code, so success and failure of the code request
            // both just toast.
            Toast.makeText(mActivity,baseResponse.getMsg(),Toast.LENGTH_SHORT).show();
        }else if (requestCode ==BINDPHONE) {
            Toast.makeText(mActivity,baseResponse.getMsg(),Toast.LENGTH_SHORT).show();
            if(baseResponse.getCode()==200) {
                // Relies on DialogUtils still holding the dialog opened in the OTHERLOG 201
                // branch; clearing the static field drops it once dismissed.
                DialogUtils.dialogbingphone.dismiss();
                DialogUtils.dialogbingphone = null;
                // After a successful bind, the user is saved exactly as in the OTHERLOG success
                // branch.
                UserBean userBean = (UserBean) baseResponse.getData();
                userBean.setIsaccount("1");
                userBean.setLogtype(type);
                userBean.setOthername(othername);
                LogUtils.login(userBean,"","1");
                setResult(200);
                finish();
            }
        }
    }

    @Override
    public void getNetErro() {
        Toast.makeText(mActivity,"服务器异常",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void nonet() {
        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.tv_findpassword)
    public void findpassword(){
        Intent intent = new Intent(mActivity, FindPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_regist)
    public void regist(){
        Intent intent = new Intent(mActivity, RegistActivity.class);
        // Request code 100 ties the registration result to onActivityResult below.
        startActivityForResult(intent,100);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a registration result of 200 is handled, and it is expected to carry the new
        // username as the "username" extra.
        if(requestCode==100&&resultCode==200) {
            et_username.setText(data.getStringExtra("username"));
        }
    }
}
