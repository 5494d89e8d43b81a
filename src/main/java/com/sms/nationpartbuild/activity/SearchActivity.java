/*
 * Runs a keyword search over news items and shows the results, page by page, in a pull-to-refresh
 * list. A search starts from the keyboard's search action, the search button or a pull-down. Each
 * of these resets pagenumber to 1 before getdata() sends the query through InfoPresent. A push-up
 * instead advances pagenumber while ishavamore holds. Results arrive in getNetData(), which
 * replaces mDatas on page 1, appends on later pages, and then refreshes the EmptyWrapper that
 * wraps the adapter over that same list. Failures go through loadFailed().
 */
package com.sms.nationpartbuild.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.NewsBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.InfoPresent;
import com.sms.nationpartbuild.views.SuperSwipeRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;
import sms.com.popularmode.utils.InternetTools;

/**
 * The ObtainNetDate callbacks below receive the outcome of the requests sent from getdata(), and
 * requestCode tells them which request a response belongs to.
 */
public class SearchActivity extends BaseActivity implements ObtainNetDate {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;


    /**
     * myAdapter is built over this same list object, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<NewsBean> mDatas = new ArrayList<>();
    CommonAdapter myAdapter;
    EmptyWrapper mEmptyWrapper;
    /**
     * While true, a push-up asks for the next page instead of just stopping the footer indicator.
     */
    private boolean ishavamore = true;
    /**
     * 1-based page index sent with each request: 1 means a fresh search that replaces the list,
     * and higher values append to it.
     */
    private int pagenumber = 1;
    /**
     * Passed to getxinwenlist and checked in getNetData, so only responses to this request touch
     * the list.
     */
    private final int GETNEWSLIST = 101;
    private InfoPresent infoPresent;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setRecyclerView();
        infoPresent = new InfoPresent(this, this);
        // Lets the keyboard's search key act like the search button, but it checks the trimmed
        // text first, so input of only spaces shows a toast here and sends nothing.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        Toast.makeText(mActivity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        pagenumber = 1;
                        getdata();
                    }
                    // Returning true consumes the search action, while other actions return false
                    // and keep their default handling.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The adapter must exist before EmptyWrapper wraps it, and the wrapper, not myAdapter, is what
     * the RecyclerView holds, so change notifications go to mEmptyWrapper.
     */
    private void setRecyclerView() {
        setAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);
        mEmptyWrapper = new EmptyWrapper(myAdapter);
        // Turns off nested-scroll dispatch from the list to its parent views.
        rcv.setNestedScrollingEnabled(false);
        rcv.setAdapter(mEmptyWrapper);
        setRefreshView();
    }

    private void setAdapter() {
        // Every row uses one layout with four alternative blocks (ll_type0 to ll_type3), and
        // convert shows one block and hides the rest. Rows are recycled, so a block left visible
        // by a previous item must be hidden again.
        myAdapter = new CommonAdapter<NewsBean>(mActivity, R.layout.adapter_news, mDatas) {
            @Override
            public void onViewHolderCreated(final ViewHolder holder, final View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Applies the autolayout library's scaling once, when the holder is created,
                // rather than on every bind.
                AutoUtils.auto(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, final NewsBean bean, int position) {
                LinearLayout ll_type0 = holder.getView(R.id.ll_type0);
                LinearLayout ll_type1 = holder.getView(R.id.ll_type1);
                LinearLayout ll_type2 = holder.getView(R.id.ll_type2);
                LinearLayout ll_type3 = holder.getView(R.id.ll_type3);
                View v_line = holder.getView(R.id.v_line);

                // Only the last row drops its divider, so with 5 items only position 4 has no
                // line.
                if (position == mDatas.size() - 1) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                // The branches map type 0 to the text block, type 1 to the one-image or
                // three-image block depending on the image count, and type 2 to the ll_type3 image
                // block. Any other type value changes no block visibility.
                if (bean.getType() == 0) {//文字新闻
                    ll_type0.setVisibility(View.VISIBLE);
                    ll_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    TextView tv_title_0 = holder.getView(R.id.tv_title_0);
                    tv_title_0.setText(bean.getTitle());
                    TextView tv_src_0 = holder.getView(R.id.tv_src_0);
                    tv_src_0.setText(bean.getInfosource());
                    TextView tv_date_0 = holder.getView(R.id.tv_date_0);
                    // Keeps the first 10 characters of the date string, so a 19-character value is
                    // shown as characters 0 to 9 only.
                    tv_date_0.setText(bean.getDate().substring(0, 10));
                    TextView tv_istop_0 = holder.getView(R.id.tv_istop_0);
                    // The badge is hidden when there is no tag. A 置顶 tag shows only when isIstop()
                    // is true, and any other tag text is always shown.
                    if (TextUtils.isEmpty(bean.getTag())) {
                        tv_istop_0.setVisibility(View.GONE);

                    } else {
                        tv_istop_0.setText(bean.getTag());
                        if ("置顶".equals(bean.getTag()) && !bean.isIstop()) {
                            tv_istop_0.setVisibility(View.GONE);
                        } else {
                            tv_istop_0.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (bean.getType() == 1) {
                    // Type 1 with 0 to 2 images uses the single-image block, and 3 or more images
                    // use the three-image block.
                    if (bean.getImgs().size() < 3) {//一张图
                        ll_type0.setVisibility(View.GONE);
                        ll_type1.setVisibility(View.VISIBLE);
                        ll_type2.setVisibility(View.GONE);
                        ll_type3.setVisibility(View.GONE);
                        TextView tv_title_1 = holder.getView(R.id.tv_title_1);
                        tv_title_1.setText(bean.getTitle());
                        TextView tv_istop_1 = holder.getView(R.id.tv_istop_1);
                        ImageView iv_sheep_1 = holder.getView(R.id.iv_sheep_1);
                        TextView tv_src_1 = holder.getView(R.id.tv_src_1);
                        tv_src_1.setText(bean.getInfosource());
                        TextView tv_date_1 = holder.getView(R.id.tv_date_1);
                        tv_date_1.setText(bean.getDate().substring(0, 10));
                        // With an empty image list the image load is skipped.
                        if (bean.getImgs().size() >= 1) {
                            GlideUtils.networkimg(mActivity, bean.getImgs().get(0), iv_sheep_1);
                        }

                        if (TextUtils.isEmpty(bean.getTag())) {
                            tv_istop_1.setVisibility(View.GONE);
                        } else {
                            tv_istop_1.setText(bean.getTag());
                            if ("置顶".equals(bean.getTag()) && !bean.isIstop()) {
                                tv_istop_1.setVisibility(View.GONE);
                            } else {
                                tv_istop_1.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {//3张图
                        ll_type0.setVisibility(View.GONE);
                        ll_type1.setVisibility(View.GONE);
                        ll_type3.setVisibility(View.GONE);
                        ll_type2.setVisibility(View.VISIBLE);

                        TextView tv_title_2 = holder.getView(R.id.tv_title_2);
                        tv_title_2.setText(bean.getTitle());
                        TextView tv_istop_2 = holder.getView(R.id.tv_istop_2);
                        ImageView iv_sheep_31 = holder.getView(R.id.iv_sheep_31);
                        ImageView iv_sheep_32 = holder.getView(R.id.iv_sheep_32);
                        ImageView iv_sheep_33 = holder.getView(R.id.iv_sheep_33);
                        // This branch is reached only when the list has at least 3 images, and
                        // images 0, 1 and 2 fill the three slots in order.
                        GlideUtils.networkimg(mActivity, bean.getImgs().get(0), iv_sheep_31);
                        GlideUtils.networkimg(mActivity, bean.getImgs().get(1), iv_sheep_32);
                        GlideUtils.networkimg(mActivity, bean.getImgs().get(2), iv_sheep_33);
                        TextView tv_src_2 = holder.getView(R.id.tv_src_2);
                        tv_src_2.setText(bean.getInfosource());
                        TextView tv_date_2 = holder.getView(R.id.tv_date_2);
                        tv_date_2.setText(bean.getDate().substring(0, 10));
                        if (TextUtils.isEmpty(bean.getTag())) {
                            tv_istop_2.setVisibility(View.GONE);
                        } else {
                            tv_istop_2.setText(bean.getTag());
                            if ("置顶".equals(bean.getTag()) && !bean.isIstop()) {
                                tv_istop_2.setVisibility(View.GONE);
                            } else {
                                tv_istop_2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else if (bean.getType() == 2) {//图文新闻
                    ll_type0.setVisibility(View.GONE);
                    ll_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.VISIBLE);

                    ImageView iv_src = holder.getView(R.id.iv_src);
                    // Type 2 shows only the first image of the list.
                    GlideUtils.networkimg(mActivity, bean.getImgs().get(0), iv_src);
                    Log.e(TAG, "imagurl=" + bean.getImgs().get(0));

                    TextView tv_title_3 = holder.getView(R.id.tv_title_3);
                    tv_title_3.setText(bean.getTitle());

                    TextView tv_src_3 = holder.getView(R.id.tv_src_3);
                    tv_src_3.setText(bean.getInfosource());
                    TextView tv_date_3 = holder.getView(R.id.tv_date_3);
                    tv_date_3.setText(bean.getDate().substring(0, 10));

                    TextView tv_istop_3 = holder.getView(R.id.tv_istop_3);
                    if (TextUtils.isEmpty(bean.getTag())) {
                        tv_istop_3.setVisibility(View.GONE);
                    } else {
                        tv_istop_3.setText(bean.getTag());
                        if ("置顶".equals(bean.getTag()) && !bean.isIstop()) {
                            tv_istop_3.setVisibility(View.GONE);
                        } else {
                            tv_istop_3.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Set on every bind so the listener captures this row's current bean, replacing
                // the one from the item the row showed before.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked at click time, and when it fails the detail
                        // screen is not opened.
                        if (InternetTools.isUserInternet(mActivity)) {
                            Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("baoming", bean.getIssignup());
                            intent.putExtra("id", bean.getContentid());
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("desc", bean.getDesc());
                            // The imgurl extra is added only when there is at least one image, so
                            // the detail screen may get no such key.
                            if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                                intent.putExtra("imgurl", bean.getImgs().get(0));
                            }
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        };

    }

    /**
     * The header and the footer each inflate their own copy of default_loding, because one View
     * can have only one parent.
     */
    public void setRefreshView() {

        /**
         * 设置刷新默认进度条效果
         */
        View header = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setHeaderView(header);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down re-runs the current query from page 1. With an empty box, getdata()
                // just stops the indicators.
                pagenumber = 1;
                getdata();
            }

            @Override
            public void onPullEnable(boolean enable) {


            }

            @Override
            public void onPullDistance(int distance) {

            }
        });


        /**
         * 设置上拉自动加载默认进度条样式
         */
        View footer = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setFooterView(footer);
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after page 1 a push sets pagenumber to 2 and requests page 2. If
                // that request fails, loadFailed() puts pagenumber back to 1.
                if (ishavamore) {
                    pagenumber++;
                    Log.e(TAG, "onLoadMore()" + pagenumber);
                    getdata();
                } else {
                    // On page 1 the toast is suppressed, and only the footer indicator is stopped.
                    if (pagenumber != 1) {
                        Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    swipeRefreshLayout.setLoadMore(false);
                }
            }

            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(true);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Unlike the keyboard action, this path sends untrimmed text, and only a fully empty box is
     * rejected in getdata().
     */
    @OnClick(R.id.tv_search)
    public void search() {
        pagenumber = 1;
        getdata();
    }

    private void getdata() {
        // Both indicators are stopped because this path may have been reached from a pull or a
        // push gesture.
        if (TextUtils.isEmpty(et_search.getText())) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            Toast.makeText(mActivity, "输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            // Hides the soft keyboard so the results are not covered.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            // The page number is sent as a decimal string, for example "2".
            infoPresent.getxinwenlist(GETNEWSLIST, null, pagenumber + "", et_search.getText().toString());
        }
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        // Responses carrying any other request code are ignored.
        if (requestCode == GETNEWSLIST) {
            if (baseResponse.getCode() == 200) {
                if (baseResponse.getData() != null) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (pagenumber == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll((List<NewsBean>) baseResponse.getData());
                    // ll_no is shown only when a fresh search returns nothing. An empty later page
                    // keeps the existing rows and is reported by the toast below.
                    if (pagenumber == 1 && mDatas.size() == 0) {
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.GONE);
                    }
                    // The wrapper is notified rather than myAdapter, since the wrapper is the
                    // adapter attached to the RecyclerView.
                    mEmptyWrapper.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoadMore(false);
                    if (pagenumber != 1 && ((List<NewsBean>) baseResponse.getData()).size() == 0) {
                        Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Null data and a non-200 code are both handled the same way: the indicators
                    // stop and any page advance is undone.
                    loadFailed();
                    Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                loadFailed();
                Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** A failed list request stops both indicators and takes back the page that load-more advanced. */
    private void loadFailed() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if (pagenumber > 1) {
            pagenumber--;
        }
    }

    @Override
    public void getNetErro() {
        // A server error also stops the indicators and rolls back pagenumber.
        loadFailed();
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        // Only shows a toast, leaving the indicators and pagenumber as they are.
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Hides the keyboard before closing, so it does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        finish();
    }
}
