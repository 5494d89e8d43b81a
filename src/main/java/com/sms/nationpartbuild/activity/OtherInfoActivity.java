/*
 * Shows the logged-in user's avatar, nickname and phone from LogUtils.userBean and opens
 * BindPhoneActivity from the bind-phone row. Each value is set only when non-empty, so an empty
 * one leaves the layout's default in place. When binding returns 200, the activity refreshes the
 * phone, passes 200 on to its own caller and closes.
 */
package com.sms.nationpartbuild.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

public class OtherInfoActivity extends BaseActivity {
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // LogUtils.userBean must already be set when this screen opens, since each check calls a
        // getter on it.
        if(!TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())) {
            GlideUtils.networkimgnoholder(mActivity, LogUtils.userBean.getHeadPortrait(), iv_touxiang);

        }
        if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())) {
            tv_name.setText(LogUtils.userBean.getNickname());
        }
        if(!TextUtils.isEmpty(LogUtils.userBean.getPhone())) {
            tv_phone.setText(LogUtils.userBean.getPhone());
        }
    }

    @OnClick(R.id.rl_bindphone)
    public void bindphone() {
        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new phone is read again from LogUtils.userBean rather than from the result intent,
        // which is not used.
        if(requestCode==100&&resultCode==200){
            tv_phone.setText(LogUtils.userBean.getPhone());
            setResult(200);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_info;
    }
    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }
}
