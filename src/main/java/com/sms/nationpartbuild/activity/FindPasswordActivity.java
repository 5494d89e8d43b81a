/*
 * First step of password recovery. The user enters a phone number, requests a verification code,
 * then moves on to SetPasswordActivity with the phone and code as intent extras. A code request
 * goes out only while no countdown is running, and a 200 reply starts the handler countdown, which
 * relabels tv_code each second and then restores it. When the next screen returns result 200 for
 * request 100, this screen closes too. onDestroy clears pending handler messages so no tick runs
 * after the activity is gone.
 */
package com.sms.nationpartbuild.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;

import sms.com.popularmode.baseactivity.BaseActivity;

public class FindPasswordActivity extends BaseActivity implements ObtainNetDate{


    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Tags code requests so that getNetData can pick out their replies.
     */
    private final int GETCODE =101;
    UserPresent userPresent;
    // Message 0 ticks the resend countdown once per second, message 1 resets it
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // The label shows the value before it is decremented: 60s first, then 59s,
                    // down to 1s, after which waittime reaches 0 and message 1 resets it.
                    tv_code.setText(waittime+"s");
                    waittime --;
                    if(waittime <= 0){
                        handler.sendEmptyMessage(1);
                    }else {
                        handler.sendEmptyMessageDelayed(0,1000);
                    }
                    break;
                case 1:
                    // Restoring 60 re-enables getcode, which sends only while waittime is at least
                    // 60.
                    waittime = 60;
                    tv_code.setText("获取验证码");
                    break;

            }
        }
    };
    private int waittime =60;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }
    @OnClick(R.id.tv_code)
    public void getcode(){
        if(TextUtils.isEmpty(et_phone.getText())){
            Toast.makeText(mActivity,"手机号不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // waittime drops to 59 on the first tick, so further taps during the countdown are ignored
        // without any message.
        if(waittime>=60)
        userPresent.getcode(GETCODE,et_phone.getText().toString(),"1");
    }
    @OnClick(R.id.tv_next)
    public void next(){
        // next makes no network call; it only requires both fields to be non-empty before handing
        // them on.
        if(TextUtils.isEmpty(et_phone.getText())) {
            Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(et_code.getText())) {
            Toast.makeText(mActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(mActivity,SetPasswordActivity.class);
        intent.putExtra("phone",et_phone.getText().toString());
        intent.putExtra("code",et_code.getText().toString());
        // Request code 100 is matched in onActivityResult below.
        startActivityForResult(intent,100);

    }
    @OnClick(R.id.back)
    public void back(){
        finish();
    }


    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {

        if(GETCODE == requestCode){
            // Only a successful reply starts the countdown, while the toast below shows the server
            // message in either case.
            if(baseResponse.getCode() == 200)
            handler.sendEmptyMessage(0);

            Toast.makeText(mActivity,baseResponse.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the next screen, leaves this screen
        // open so the user can retry.
        if(requestCode == 100 && resultCode == 200){
            finish();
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

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so a queued countdown tick
        // cannot touch tv_code after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
