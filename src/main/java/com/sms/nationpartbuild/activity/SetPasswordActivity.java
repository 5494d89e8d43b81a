/*
 * Sets a new password for a phone number handed over by the previous screen. initData() reads the
 * phone and code extras. setpassword() requires a non-empty first field and two matching fields
 * before sending the lowercased MD5 hex digest of the password, together with phone and code,
 * through UserPresent. A 200 response sets result code 200 and closes the screen, and any other
 * code shows the server's message.
 */
package com.sms.nationpartbuild.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.MD5;

import sms.com.popularmode.baseactivity.BaseActivity;

public class SetPasswordActivity extends BaseActivity implements ObtainNetDate{
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password1)
    EditText et_password1;
    /**
     * Filled from the "phone" and "code" intent extras in initData(), and sent unchanged with the
     * reset request.
     */
    private String phone,code;
    UserPresent userPresent;
    @Override
    public void initView() {

    }
    private final int RESETPASSWORD=101;
    @OnClick(R.id.tv_setpass)
    public void setpassword(){
        if(TextUtils.isEmpty(et_password.getText().toString())){
            Toast.makeText(mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
        }else if(!et_password.getText().toString().equals(et_password1.getText().toString())){
            Toast.makeText(mActivity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }else{
            // Only the digest of the password is sent, never the typed text itself.
            userPresent.resetpwd(RESETPASSWORD,phone, MD5.getMessageDigest(et_password.getText().toString().getBytes()).toLowerCase(),code);
        }
    }
    @Override
    public void initData() {
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        userPresent=new UserPresent(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }
    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        if(baseResponse.getCode()==200){
            // Result code 200 tells the calling screen that the reset succeeded.
            setResult(200);
            Toast.makeText(mActivity, "密码重置成功", Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getNetErro() {
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
