/*
 * Shows an article in a WebView, with its title, url and id taken from the launching intent.
 * tv_baoming is shown only when the baoming extra is 1, and tapping it opens EnrollActivity with
 * the same id.
 */
package com.sms.nationpartbuild.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;

import sms.com.popularmode.baseactivity.BaseActivity;

/**
 * 新闻详情：网页显示文章；baoming为1的文章可报名
 */
public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_baoming)
    TextView tv_baoming;

    @Override
    public void initView() {
        tv_title.setText(getIntent().getStringExtra("title"));
        // A missing baoming extra reads as 0, which hides the button.
        tv_baoming.setVisibility(getIntent().getIntExtra("baoming", 0) == 1 ? View.VISIBLE : View.GONE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Loads the url extra after initView has set up the client, so the first page already uses
        // it.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @OnClick(R.id.tv_baoming)
    public void baoming() {
        Intent intent = new Intent(mActivity, EnrollActivity.class);
        // Forwards the id extra as a string; if the launcher did not supply it, EnrollActivity
        // receives null.
        intent.putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
