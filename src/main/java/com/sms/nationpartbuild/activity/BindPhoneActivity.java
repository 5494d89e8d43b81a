/*
 * Binds a phone number to the current user after a verification code, and optionally sets a
 * password too. getcode requests a code through UserPresent under GETCODE; a 200 reply starts a
 * 60-second countdown on tv_getcode, driven by handler messages, and getcode ignores taps while it
 * runs. commit checks phone, code and the optional password and sends a BINDPHONE request. On a
 * 200 reply the phone is stored in LogUtils.userBean, and in shared preferences when one
 * preference holds "0", and the screen returns result 200. onDestroy drops any pending countdown
 * messages.
 */
package com.sms.nationpartbuild.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.Constant;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.MD5;
import com.sms.nationpartbuild.utils.SharedPreferencesUtils;

import sms.com.popularmode.baseactivity.BaseActivity;

/**
 * 绑定手机号；setpassword为true时（手机号和邮箱都未绑定）同时设置密码，成功返回200
 */
public class BindPhoneActivity extends BaseActivity implements ObtainNetDate {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    /**
     * Runs the countdown on the thread that creates the activity. Message 0 shows the seconds
     * left, counts down and reschedules itself one second later. Message 1 restores the label and
     * resets waittime to 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Worked example: the first tick shows 60s and leaves 59, and the ticks go on
                    // each second down to showing 1s. That tick leaves 0 and posts message 1, so
                    // 60 labels appear in all.
                    tv_getcode.setText(waittime + "s");
                    waittime--;
                    if (waittime <= 0) {
                        // Posted at once, not delayed, so the label resets right after 1s is
                        // shown.
                        sendEmptyMessage(1);
                    } else {
                        sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1:
                    // Setting 60 again is what lets getcode send a new request, because its guard
                    // is waittime >= 60.
                    waittime = 60;
                    tv_getcode.setText("获取验证码");
                    break;
            }
        }
    };
    /**
     * 60 means idle; any lower value means a countdown is running.
     */
    private int waittime = 60;
    private boolean setpassword;
    private UserPresent userPresent;
    /**
     * Both requests report through the one getNetData callback, which tells them apart by these
     * codes.
     */
    private final int GETCODE = 101;
    private final int BINDPHONE = 102;

    @Override
    public void initView() {
        setpassword = getIntent().getBooleanExtra("setpassword", false);
        et_password.setVisibility(setpassword ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick(R.id.tv_getcode)
    public void getcode() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (waittime >= 60) {
            userPresent.getcode(GETCODE, et_phone.getText().toString(), "2");
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_code.getText().toString())) {
            Toast.makeText(mActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (setpassword && TextUtils.isEmpty(et_password.getText().toString())) {
            Toast.makeText(mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Empty when no password is wanted; otherwise the typed text's bytes go through
            // MD5.getMessageDigest and the result is lowercased.
            String password = setpassword ? MD5.getMessageDigest(et_password.getText().toString().getBytes()).toLowerCase() : "";
            // The code is not checked here; only its presence is, and the server decides whether
            // it matches.
            userPresent.bind(BINDPHONE, LogUtils.userBean.getUid(), et_phone.getText().toString(), et_code.getText().toString(), password);
        }
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        if (GETCODE == requestCode) {
            if (baseResponse.getCode() == 200) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable at once.
                handler.sendEmptyMessage(0);
                Toast.makeText(mActivity, "验证码发送成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (BINDPHONE == requestCode) {
            // Shown for every bind reply; only code 200 changes state and closes the screen.
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if (baseResponse.getCode() == 200) {
                LogUtils.userBean.setPhone(et_phone.getText().toString());
                // Runs only when SP_ISACCOUNT holds "0"; a missing value reads as the empty
                // default and skips the write.
                if ("0".equals(SharedPreferencesUtils.getParam(Constant.SP_ISACCOUNT, "")))
                    SharedPreferencesUtils.setParam(Constant.SP_PHONE, et_phone.getText().toString());
                setResult(200);
                finish();
            }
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

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes queued countdown ticks, so the handler no longer touches tv_getcode once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
