/*
 * Static screen that shows the activity_private_argument layout; it loads no data, and its only
 * action, the iv_back tap, closes it.
 */
package com.sms.nationpartbuild.activity;

import butterknife.OnClick;

import com.sms.nationpartbuild.R;

import sms.com.popularmode.baseactivity.BaseActivity;

/**
 * 隐私政策
 */
public class PrivateArgumentActivity extends BaseActivity {

    /**
     * No view setup or data loading is needed here.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_argument;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
