/*
 * Collects a sign-up form of five text fields and submits it through UserPresent.signup under
 * request code SIGNUP, together with the id taken from the launching intent. commit checks the
 * fields in order and stops at the first empty one with a toast, so it sends only when all five
 * are filled. The server message is shown for every reply, but the screen closes only on code 200,
 * so a rejected sign-up keeps the entered data for another try.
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

import sms.com.popularmode.baseactivity.BaseActivity;

public class EnrollActivity extends BaseActivity implements ObtainNetDate{


    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_position)
    EditText et_position;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_detail)
    EditText et_detail;
    private UserPresent userPresent;
    /**
     * Read from the "id" intent extra in initView; it is null if the caller left the extra out,
     * and it is passed to signup unchanged.
     */
    private String id;
    private final int SIGNUP =101;
    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        userPresent = new UserPresent(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enroll;
    }
    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void commit(){
        // The else-if chain reports one missing field per tap, in the order company, position,
        // name, phone, detail; for example, with position and phone both empty only the position
        // toast appears.
        if(TextUtils.isEmpty(et_company.getText()))
            Toast.makeText(mActivity,"公司不能为空",Toast.LENGTH_SHORT).show();
        else if(TextUtils.isEmpty(et_position.getText()))
            Toast.makeText(mActivity,"职位不能为空",Toast.LENGTH_SHORT).show();
        else if(TextUtils.isEmpty(et_name.getText()))
            Toast.makeText(mActivity,"姓名不能为空",Toast.LENGTH_SHORT).show();
        else if(TextUtils.isEmpty(et_phone.getText()))
            Toast.makeText(mActivity,"手机号不能为空",Toast.LENGTH_SHORT).show();
        else if(TextUtils.isEmpty(et_detail.getText()))
            Toast.makeText(mActivity,"详情不能为空",Toast.LENGTH_SHORT).show();
        else
            userPresent.signup(SIGNUP,id,et_company.getText().toString(),et_position.getText().toString(),et_name.getText().toString(),et_phone.getText().toString(),et_detail.getText().toString());
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {

        if(SIGNUP == requestCode){
            Toast.makeText(mActivity,baseResponse.getMsg(),Toast.LENGTH_SHORT).show();
            if(baseResponse.getCode() == 200){
                finish();
            }
        }
    }

    @Override
    public void getNetErro() {

        // getNetErro and nonet only show a toast, so the form stays open and can be submitted
        // again.
        Toast.makeText(mActivity,"服务器异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {

        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();
    }
}
