/*
 * Loads the image at the "url" extra into a zoomable PhotoView, and the back button closes the
 * screen.
 */
package com.sms.nationpartbuild.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.pv_pic)
    PhotoView pv_pic;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        GlideUtils.networkimgnoholder(mActivity,url,pv_pic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }
    @OnClick(R.id.iv_back)
    public void iv_back(){
        finish();
    }
}
