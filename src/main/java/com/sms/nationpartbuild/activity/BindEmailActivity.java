/*
 * Binds an email address to the current user and, when the setpassword extra is true, sets a
 * password in the same request. initView reads that flag and shows or hides the password field.
 * commit checks the input and sends one bind_email request through UserPresent, tagged with
 * BINDEMAIL. The reply arrives in getNetData, which shows the server message and, on code 200,
 * records the email in LogUtils.userBean, sets result 200 and closes the screen; the other two
 * callbacks only show a failure message.
 */
package com.sms.nationpartbuild.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.MD5;

import sms.com.popularmode.baseactivity.BaseActivity;

/**
 * 绑定邮箱；setpassword为true时（手机号和邮箱都未绑定）同时设置密码，成功返回200
 */
public class BindEmailActivity extends BaseActivity implements ObtainNetDate {
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Read once from the launching intent; a missing extra reads as false, which hides the
     * password field and skips its check in commit.
     */
    private boolean setpassword;
    private UserPresent userPresent;
    /**
     * Request code sent with bind_email and matched in getNetData, so a reply to any other request
     * is ignored.
     */
    private final int BINDEMAIL = 101;

    @Override
    public void initView() {
        setpassword = getIntent().getBooleanExtra("setpassword", false);
        // Needs et_password already bound when this runs, or the call fails with a null field.
        et_password.setVisibility(setpassword ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        if (TextUtils.isEmpty(et_email.getText().toString())) {
            Toast.makeText(mActivity, "邮箱不能为空", Toast.LENGTH_SHORT).show();
        } else if (setpassword && TextUtils.isEmpty(et_password.getText().toString())) {
            Toast.makeText(mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // With no password wanted, an empty string is sent; otherwise the typed text's bytes
            // go through MD5.getMessageDigest and the result is lowercased.
            String password = setpassword ? MD5.getMessageDigest(et_password.getText().toString().getBytes()).toLowerCase() : "";
            // Takes the uid from the shared LogUtils.userBean, so that object must be set before
            // this screen is opened.
            userPresent.bind_email(BINDEMAIL, LogUtils.userBean.getUid(), et_email.getText().toString(), password);
        }
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        if (BINDEMAIL == requestCode) {
            // The server message is shown whatever the outcome; only code 200 goes on to update
            // state and close.
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if (baseResponse.getCode() == 200) {
                // Updates the shared user object before the caller sees result 200, so the caller
                // can read the new email from it.
                LogUtils.userBean.setEmail(et_email.getText().toString());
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
}
