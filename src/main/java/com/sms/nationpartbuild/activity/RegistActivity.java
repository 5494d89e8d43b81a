/*
 * Registers a new account from a phone number, a password typed twice, a verification code and an
 * unchecked email, once the agreement box is ticked, sending the form through UserPresent.
 * Requesting a code starts a 60-second countdown on the code button, driven by a Handler that
 * posts messages to itself. waittime is shared between that countdown and getcode, which only
 * sends a request while it equals 60. Server replies come back through getNetData, routed by
 * request code. A successful registration returns the phone number to the caller and closes the
 * screen.
 */
package com.sms.nationpartbuild.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.MD5;

import sms.com.popularmode.baseactivity.BaseActivity;

/**
 * 注册
 */
public class RegistActivity extends BaseActivity implements ObtainNetDate {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password1)
    EditText et_password1;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.cb_reargu)
    CheckBox cb_reargu;
    /**
     * Message 0 is one countdown tick and re-posts itself a second later; message 1 ends the
     * countdown. From 60 the ticks show 60s down to 1s. waittime then reaches 0, and message 1
     * restores the button text and sets waittime back to 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_code.setText(waittime + "s");
                    waittime--;
                    if (waittime <= 0) {
                        sendEmptyMessage(1);
                    } else {
                        sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1:
                    waittime = 60;
                    tv_code.setText("获取验证码");
                    break;
            }
        }
    };
    /**
     * Equals 60 only while no countdown is running, which getcode relies on.
     */
    private int waittime = 60;
    UserPresent userPresent;
    private final int REGIST = 101;
    private final int GETCODE = 102;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @OnClick(R.id.tv_regist)
    public void regist() {
        // Checks stop at the first failure, so each click shows one prompt; the email field is not
        // checked and may be sent empty.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            Toast.makeText(mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!et_password.getText().toString().equals(et_password1.getText().toString())) {
            Toast.makeText(mActivity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_code.getText().toString())) {
            Toast.makeText(mActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!cb_reargu.isChecked()) {
            Toast.makeText(mActivity, "请同意服务协议", Toast.LENGTH_SHORT).show();
        } else {
            // The password is passed through MD5.getMessageDigest and lower-cased before sending;
            // the confirm field is only compared, never sent.
            userPresent.regist(REGIST, et_phone.getText().toString(), MD5.getMessageDigest(et_password.getText().toString().getBytes()).toLowerCase(), et_code.getText().toString(), et_email.getText().toString());
        }
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        if (REGIST == requestCode) {
            if (baseResponse.getCode() == 200) {
                Toast.makeText(mActivity, "注册成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("username", et_phone.getText().toString());
                // Result code 200 with the phone number under "username" hands the new account
                // name back to the activity that started this one for a result.
                setResult(200, intent);
                finish();
            } else {
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (GETCODE == requestCode) {
            if (baseResponse.getCode() == 200) {
                // The countdown starts only after the server confirms the code was sent; a failed
                // request leaves waittime at 60, so the user can retry at once.
                handler.sendEmptyMessage(0);
                Toast.makeText(mActivity, "验证码发送成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.tv_getcode)
    public void getcode() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (waittime >= 60) {
            userPresent.getcode(GETCODE, et_phone.getText().toString(), "0");
        }
    }

    @OnClick(R.id.tv_argument)
    public void argument() {
        Intent intent = new Intent(mActivity, RegistArgumentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_privateext)
    public void privateext() {
        Intent intent = new Intent(mActivity, PrivateArgumentActivity.class);
        startActivity(intent);
    }

    @Override
    public void getNetErro() {
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler stops ticking and touching tv_code after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
