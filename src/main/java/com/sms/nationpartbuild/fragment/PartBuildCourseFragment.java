/*
 * Shows a paged, pull-to-refresh list of news items for one fixed column, drawing each item in one
 * of several row layouts and opening a detail screen when a row is tapped. initView builds the
 * list and the refresh layout, then asks InfoPresent for page 1. Results come back through the
 * ObtainNetDate callbacks getNetData, getNetErro and nonet. The listeners and the callbacks share
 * pagenumber and ishavamore: the listeners set the page before each request, and the callbacks use
 * it to choose between replacing and appending, or to step it back after a failure.
 */
package com.sms.nationpartbuild.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.activity.NewsDetailActivity;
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

import sms.com.popularmode.basefragment.BaseFragment;
import sms.com.popularmode.utils.GlideUtils;
import sms.com.popularmode.utils.InternetTools;

public class PartBuildCourseFragment extends BaseFragment implements ObtainNetDate {

    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    /**
     * Built over mDatas in setAdapter; it must exist before setRecyclerView wraps it in the
     * EmptyWrapper.
     */
    CommonAdapter myAdapter;
    /**
     * The adapter actually set on the RecyclerView, so every data-change notification goes through
     * it rather than through myAdapter.
     */
    EmptyWrapper mEmptyWrapper;

    /**
     * Shared backing list passed to the adapter; it is cleared and appended in place and never
     * reassigned, so the list being shown stays the one being changed.
     */
    private List<NewsBean> mDatas = new ArrayList<>();
    private InfoPresent infoPresent;
    /**
     * Column id sent with each list request; getdata sends null in its place if this is empty.
     */
    private String column = "169";

    /**
     * One-based page of the most recent request; a value of 1 makes getNetData replace the list
     * instead of appending to it.
     */
    private int pagenumber = 1;
    /**
     * Cleared only when a page after the first comes back empty, and set again by a
     * pull-to-refresh.
     */
    private boolean ishavamore = true;
    /**
     * Request code passed to getxinwenlist and checked in getNetData, so responses carrying any
     * other code are ignored there.
     */
    private final int GETNEWSLIST = 101;

    /**
     * The list is set up before the first request, because getNetData calls mEmptyWrapper and
     * swipeRefreshLayout when a response arrives. infoPresent must also be created before getdata
     * uses it.
     */
    @Override
    public void initView(View view) {
        setRecyclerView();
        infoPresent = new InfoPresent(this, getActivity());
        getdata();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partbuildcourse;
    }

    private void setRecyclerView() {
        setAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);
        // The wrapper is created only after setAdapter, because it takes myAdapter.
        mEmptyWrapper = new EmptyWrapper(myAdapter);
        rcv.setNestedScrollingEnabled(false);
        rcv.setAdapter(mEmptyWrapper);
        setRefreshView();
    }

    private void setAdapter() {
        // Each adapter_news row holds four alternative blocks, and convert shows one of them. Rows
        // are recycled, so every branch sets the visibility of all four blocks on each bind.
        myAdapter = new CommonAdapter<NewsBean>(getActivity(), R.layout.adapter_news, mDatas) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                AutoUtils.auto(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, NewsBean bean, int position) {
                LinearLayout ll_type0 = holder.getView(R.id.ll_type0);
                LinearLayout ll_type1 = holder.getView(R.id.ll_type1);
                LinearLayout ll_type2 = holder.getView(R.id.ll_type2);
                LinearLayout ll_type3 = holder.getView(R.id.ll_type3);
                View v_line = holder.getView(R.id.v_line);
                // Only the last row hides its divider; with 10 items, only position 9 does.
                if (position == mDatas.size() - 1) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                if (bean.getType() == 0) {
                    ll_type0.setVisibility(View.VISIBLE);
                    ll_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    TextView tv_title_0 = holder.getView(R.id.tv_title_0);
                    tv_title_0.setText(bean.getTitle());
                    TextView tv_src_0 = holder.getView(R.id.tv_src_0);
                    tv_src_0.setText(bean.getInfosource());
                    TextView tv_date_0 = holder.getView(R.id.tv_date_0);
                    // Keeps the first ten characters of the date string, so the date must have at
                    // least ten characters.
                    tv_date_0.setText(bean.getDate().substring(0, 10));
                    TextView tv_istop_0 = holder.getView(R.id.tv_istop_0);
                    // The tag label is hidden when the tag is empty, so a recycled row cannot keep
                    // the previous item's tag.
                    if (TextUtils.isEmpty(bean.getTag())) {
                        tv_istop_0.setVisibility(View.GONE);
                    } else {
                        tv_istop_0.setVisibility(View.VISIBLE);
                        tv_istop_0.setText(bean.getTag());
                    }
                } else if (bean.getType() == 1) {
                    // Type 1 items use the single-image layout when there are fewer than 3 images,
                    // and the three-image layout otherwise. With exactly 0 images the single-image
                    // view is shown and cleared of the recycled row's image.
                    if (bean.getImgs().size() < 3) {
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
                        if (bean.getImgs().size() >= 1) {
                            GlideUtils.networkimg(getActivity(), bean.getImgs().get(0), iv_sheep_1);
                        } else {
                            Glide.clear(iv_sheep_1);
                        }
                        if (TextUtils.isEmpty(bean.getTag())) {
                            tv_istop_1.setVisibility(View.GONE);
                        } else {
                            tv_istop_1.setVisibility(View.VISIBLE);
                            tv_istop_1.setText(bean.getTag());
                        }
                    } else {
                        // Reached only when there are at least three images; indexes 0 to 2 are
                        // shown and any further images are ignored.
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
                        GlideUtils.networkimg(getActivity(), bean.getImgs().get(0), iv_sheep_31);
                        GlideUtils.networkimg(getActivity(), bean.getImgs().get(1), iv_sheep_32);
                        GlideUtils.networkimg(getActivity(), bean.getImgs().get(2), iv_sheep_33);
                        TextView tv_src_2 = holder.getView(R.id.tv_src_2);
                        tv_src_2.setText(bean.getInfosource());
                        TextView tv_date_2 = holder.getView(R.id.tv_date_2);
                        tv_date_2.setText(bean.getDate().substring(0, 10));
                        if (TextUtils.isEmpty(bean.getTag())) {
                            tv_istop_2.setVisibility(View.GONE);
                        } else {
                            tv_istop_2.setVisibility(View.VISIBLE);
                            tv_istop_2.setText(bean.getTag());
                        }
                    }
                } else if (bean.getType() == 2) {
                    // This branch reads imgs.get(0), so type-2 items need at least one image. A
                    // type other than 0, 1 or 2 matches no branch, and no block's visibility is
                    // changed for it.
                    ll_type0.setVisibility(View.GONE);
                    ll_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.VISIBLE);
                    ImageView iv_src = holder.getView(R.id.iv_src);
                    GlideUtils.networkimg(getActivity(), bean.getImgs().get(0), iv_src);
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
                        tv_istop_3.setVisibility(View.VISIBLE);
                        tv_istop_3.setText(bean.getTag());
                    }
                }
                // The listener is set again on every bind, so it uses the bean of the current bind
                // rather than one from a recycled row. The detail screen opens only when
                // InternetTools reports a connection; otherwise only a toast is shown.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InternetTools.isUserInternet(getActivity())) {
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("baoming", bean.getIssignup());
                            intent.putExtra("id", bean.getContentid());
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("desc", bean.getDesc());
                            // The first image is sent as imgurl only when the list is non-null and
                            // non-empty, so items without images open the detail screen without
                            // that extra.
                            if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                                intent.putExtra("imgurl", bean.getImgs().get(0));
                            }
                            startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

            }
        };
    }


    /**
     * 刷新数据
     */
    public void setRefreshView() {
        // The same loading layout is inflated twice, because a single view cannot be both the
        // header and the footer.
        View header = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setHeaderView(header);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, so getNetData replaces the list instead of
                // appending to it, and allows loading more again.
                pagenumber = 1;
                ishavamore = true;
                getdata();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        View footer = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setFooterView(footer);
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // ishavamore stays true until a later page comes back empty, so until then every
                // push increments the page; a failed request steps it back.
                if (ishavamore) {
                    pagenumber++;
                    Log.e(TAG, "onLoadMore()" + pagenumber);
                    getdata();
                } else {
                    if (pagenumber != 1) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    // No request is made on this path, so the footer indicator is stopped here.
                    swipeRefreshLayout.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(true);
    }


    /**
     * The page is sent as a decimal string; page 3 becomes "3".
     */
    private void getdata() {
        if (TextUtils.isEmpty(column)) {
            Log.e(TAG, "无参数");
            infoPresent.getxinwenlist(GETNEWSLIST, null, pagenumber + "", null);
        } else {
            infoPresent.getxinwenlist(GETNEWSLIST, column, pagenumber + "", null);
        }
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        if (requestCode == GETNEWSLIST) {
            // A response counts as a success only when the code is 200 and the data is non-null.
            if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                if (pagenumber == 1) {
                    mDatas.clear();
                }
                // This cast relies on the data for GETNEWSLIST being a list of NewsBean.
                mDatas.addAll((List<NewsBean>) baseResponse.getData());
                // The empty view appears only when the first page is empty. An empty later page
                // keeps the rows already loaded and hides the empty view.
                if (pagenumber == 1 && mDatas.size() == 0) {
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.GONE);
                }
                // The wrapper is notified, not myAdapter, because the wrapper is the adapter the
                // RecyclerView holds.
                mEmptyWrapper.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                // An empty page after the first means there is no more data, so later pushes ask
                // for nothing until a refresh.
                if (pagenumber != 1 && ((List<NewsBean>) baseResponse.getData()).size() == 0) {
                    // Suppose page 3 comes back empty. The flag is cleared and pagenumber stays at
                    // 3, so the next push goes to the else branch of onLoadMore.
                    ishavamore = false;
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A non-200 code or null data leaves the list unchanged, stops the indicators and
                // steps a load-more page back.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                // A failed load of page 4 returns pagenumber to 3, so the next push asks for page
                // 4 again. A failed page 1 stays at 1.
                if (pagenumber > 1) {
                    pagenumber--;
                }
                Toast.makeText(getActivity(), "查询失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Network errors stop the indicators and step a load-more page back, then show a toast.
     */
    @Override
    public void getNetErro() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        // This check matches getNetData, so the page number never drops below 1.
        if (pagenumber > 1) {
            pagenumber--;
        }
        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast and nothing else. The refresh and load-more indicators are not stopped here,
     * and the page number is left unchanged.
     */
    @Override
    public void nonet() {
        Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
