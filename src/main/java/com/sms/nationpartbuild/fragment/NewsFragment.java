/*
 * Shows one paged list of news items in a pull-to-refresh RecyclerView. Each page is requested
 * through InfoPresent, and the result comes back through the ObtainNetDate callbacks. initView
 * builds the adapter, wraps it in an EmptyWrapper, attaches the swipe layout listeners and
 * requests page 1. Pulling down resets pagenumber to 1 and pushing up advances it; getNetData then
 * either replaces the list (page 1) or appends to it, and stops both indicators. Each row picks
 * one of four layouts from the item's type and image count, and tapping a row opens
 * NewsDetailActivity with the item's fields.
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

public class NewsFragment extends BaseFragment implements ObtainNetDate {

    /**
     * Backing list handed to myAdapter; getNetData clears and appends to this same instance, then
     * notifies mEmptyWrapper.
     */
    private List<NewsBean> mDatas=new ArrayList<>();
    CommonAdapter myAdapter;
    EmptyWrapper mEmptyWrapper;
    private InfoPresent infoPresent;

    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Page requested by getdata, counting from 1. onRefresh resets it to 1, and onLoadMore raises
     * it before the request. A failed request on a page above 1 lowers it again, so after a failed
     * load of page 3 the next push asks for page 3 again.
     */
    private int pagenumber=1;
    private boolean ishavamore=true;


    /**
     * Column filter sent with each request; when null or empty, getdata sends null instead. Set it
     * before initView runs, because initView requests the first page at once.
     */
    private  String column;
    public void setColumn(String column){
        this.column=column;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newlist;
    }

    @Override
    public void initView(View v) {
        // infoPresent must be created before getdata, which calls it.
        setRecyclerView();
        infoPresent=new InfoPresent(this,getActivity());
        getdata();
    }

    private  void setRecyclerView(){
        // Must run before the EmptyWrapper below is built, since the wrapper takes myAdapter as it
        // stands at that moment. The RecyclerView is given the wrapper, so later refreshes are
        // notified through mEmptyWrapper.
        setAdapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);
        mEmptyWrapper=new EmptyWrapper<>(myAdapter);
        rcv.setNestedScrollingEnabled(false);
        rcv.setAdapter(mEmptyWrapper);
        setRefreshView();
    }

    private void setAdapter(){
        myAdapter=new CommonAdapter<NewsBean>(getActivity(),R.layout.adapter_news,mDatas) {

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Scales the row's dimensions through AutoUtils once, when the holder is created,
                // rather than on every bind.
                AutoUtils.auto(itemView);
            }

            @Override
            protected void convert(ViewHolder   holder ,final NewsBean bean,int position) {
                LinearLayout ll_type0=holder.getView(R.id.ll_type0);
                LinearLayout ll_type1=holder.getView(R.id.ll_type1);
                LinearLayout ll_type2=holder.getView(R.id.ll_type2);
                LinearLayout ll_type3=holder.getView(R.id.ll_type3);
                View v_line=holder.getView(R.id.v_line);
                // The divider is hidden only under the last item of mDatas; with 5 items, the row
                // at position 4 has no line.
                if(position==mDatas.size()-1){
                    v_line.setVisibility(View.GONE);
                }else {
                    v_line.setVisibility(View.VISIBLE);
                }
                // Type 0 is text only: title, source, date and tag.
                if(bean.getType()==0){
                    ll_type0.setVisibility(View.VISIBLE);
                    ll_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    TextView tv_title_0=holder.getView(R.id.tv_title_0);
                    tv_title_0.setText(bean.getTitle());
                    TextView tv_src_0=holder.getView(R.id.tv_src_0);
                    tv_src_0.setText(bean.getInfosource());
                    TextView tv_date_0=holder.getView(R.id.tv_date_0);
                    // getDate() must be non-null and at least 10 characters long, or substring
                    // throws; only its first 10 characters are shown.
                    tv_date_0.setText(bean.getDate().substring(0,10));
                    TextView tv_istop_0=holder.getView(R.id.tv_istop_0);
                    // A blank tag hides the badge. A tag equal to the fixed literal below is shown
                    // only when isIstop() is true, and any other tag is always shown.
                    if(TextUtils.isEmpty(bean.getTag())){
                        tv_istop_0.setVisibility(View.GONE);
                    }else {
                        tv_istop_0.setText(bean.getTag());
                        if("置顶".equals(bean.getTag())&&!bean.isIstop()){
                            tv_istop_0.setVisibility(View.GONE);
                        }else {
                            tv_istop_0.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(bean.getType()==1){
                    // getImgs() must be non-null for type 1; with 0 images the single-image view is
                    // cleared of whatever image the recycled row last held.
                    if(bean.getImgs().size()<3){
                        ll_type0.setVisibility(View.GONE);
                        ll_type1.setVisibility(View.VISIBLE);
                        ll_type2.setVisibility(View.GONE);
                        ll_type3.setVisibility(View.GONE);
                        TextView tv_title_1=holder.getView(R.id.tv_title_1);
                        tv_title_1.setText(bean.getTitle());
                        TextView tv_istop_1=holder.getView(R.id.tv_istop_1);
                        ImageView iv_sheep_1=holder.getView(R.id.iv_sheep_1);
                        TextView tv_src_1=holder.getView(R.id.tv_src_1);
                        tv_src_1.setText(bean.getInfosource());
                        TextView tv_date_1=holder.getView(R.id.tv_date_1);
                        tv_date_1.setText(bean.getDate().substring(0,10));
                        // With one or two images, only the first is shown, in the single image
                        // view.
                        if(bean.getImgs().size()>=1){
                            GlideUtils.networkimg(getActivity(),bean.getImgs().get(0),iv_sheep_1);
                        }else {
                            Glide.clear(iv_sheep_1);
                        }
                        if(TextUtils.isEmpty(bean.getTag())){
                            tv_istop_1.setVisibility(View.GONE);
                        }else {
                            tv_istop_1.setText(bean.getTag());
                            if("置顶".equals(bean.getTag())&&!bean.isIstop()){
                                tv_istop_1.setVisibility(View.GONE);
                            }else {
                                tv_istop_1.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // Three or more images switch type 1 to the three-image layout ll_type2;
                        // images past the third are not shown.
                        ll_type0.setVisibility(View.GONE);
                        ll_type1.setVisibility(View.GONE);
                        ll_type3.setVisibility(View.GONE);
                        ll_type2.setVisibility(View.VISIBLE);
                        TextView tv_title_2=holder.getView(R.id.tv_title_2);
                        tv_title_2.setText(bean.getTitle());
                        TextView tv_istop_2 =holder.getView(R.id.tv_istop_2);
                        ImageView iv_sheep_31=holder.getView(R.id.iv_sheep_31);
                        ImageView iv_sheep_32=holder.getView(R.id.iv_sheep_32);
                        ImageView iv_sheep_33=holder.getView(R.id.iv_sheep_33);
                        GlideUtils.networkimg(getActivity(),bean.getImgs().get(0),iv_sheep_31);
                        GlideUtils.networkimg(getActivity(),bean.getImgs().get(1),iv_sheep_32);
                        GlideUtils.networkimg(getActivity(),bean.getImgs().get(2),iv_sheep_33);
                        TextView tv_src_2=holder.getView(R.id.tv_src_2);
                        tv_src_2.setText(bean.getInfosource());
                        TextView tv_date_2=holder.getView(R.id.tv_date_2);
                        tv_date_2.setText(bean.getDate().substring(0,10));
                        if(TextUtils.isEmpty(bean.getTag())){
                            tv_istop_2.setVisibility(View.GONE);
                        }else {
                            tv_istop_2.setText(bean.getTag());
                            if("置顶".equals(bean.getTag())&&!bean.isIstop()){
                                tv_istop_2.setVisibility(View.GONE);
                            }else {
                                tv_istop_2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }else if (bean.getType()==2){
                    // Type 2 uses the ll_type3 layout with one image; getImgs() must hold at least
                    // one entry, or get(0) throws.
                    ll_type0.setVisibility(View.GONE);
                    ll_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.VISIBLE);
                    ImageView iv_src=holder.getView(R.id.iv_src);
                    GlideUtils.networkimg(getActivity(),bean.getImgs().get(0),iv_src);
                    Log.e(TAG, "imagurl="+bean.getImgs().get(0) );
                    TextView tv_title_3=holder.getView(R.id.tv_title_3);
                    tv_title_3.setText(bean.getTitle());
                    TextView tv_src_3=holder.getView(R.id.tv_src_3);
                    tv_src_3.setText(bean.getInfosource());
                    TextView tv_date_3=holder.getView(R.id.tv_date_3);
                    tv_date_3.setText(bean.getDate().substring(0,10));
                    TextView tv_istop_3=holder.getView(R.id.tv_istop_3);
                    if(TextUtils.isEmpty(bean.getTag())){
                        tv_istop_3.setVisibility(View.GONE);
                    }else {
                        tv_istop_3.setText(bean.getTag());
                        if("置顶".equals(bean.getTag())&&!bean.isIstop()){
                            tv_istop_3.setVisibility(View.GONE);
                        }else {
                            tv_istop_3.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The listener is set again on every bind, so it captures the bean now bound to
                // this recycled row.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Connectivity is checked at tap time; with no network, only a toast
                        // appears and no activity starts.
                        if(!InternetTools.isUserInternet(getActivity())){
                            Toast.makeText(getActivity(),"网络连接失败",Toast.LENGTH_SHORT).show();
                        }else {

                            Intent intent=new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("url",bean.getUrl());
                            intent.putExtra("baoming",bean.getIssignup());
                            intent.putExtra("id",bean.getContentid());
                            intent.putExtra("title",bean.getTitle());
                            intent.putExtra("desc",bean.getDesc());
                            // imgurl is added only when the item has at least one image; the other
                            // extras are always put, even if their values are null.
                            if(bean.getImgs()!=null&&bean.getImgs().size()>0){
                                intent.putExtra("imgurl",bean.getImgs().get(0));
                            }

                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }


    /**
     * Header and footer are inflated separately from the same layout, because one View instance
     * can sit in only one parent.
     */
    public void setRefreshView() {
        //setDefaultHeader
        View header = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setHeaderView(header);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so getNetData clears mDatas before adding
                // the result.
                pagenumber=1;
                getdata();

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        //setDefaultFooter
        View footer = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setFooterView(footer);
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(ishavamore){
                    // The page number advances before the request; a failed request steps it back.
                    pagenumber++;
                    Log.e(TAG,"onLoadMore()"+pagenumber);
                    getdata();
                }// to get data
                else {
                    // Beyond page 1 the user is told there is nothing more; the footer indicator
                    // is stopped either way.
                    if(pagenumber!=1){
                        Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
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
     * Request code passed to getxinwenlist and matched in getNetData, which ignores responses
     * carrying any other code.
     */
    private final int GETNEWSLIST=101;
    private  void getdata(){
        if(TextUtils.isEmpty(column)){
            Log.e(TAG, "无参数");
            // An empty or null column sends null as the filter argument.
            infoPresent.getxinwenlist(GETNEWSLIST,null,pagenumber+"",null);
        }else {
            infoPresent.getxinwenlist(GETNEWSLIST,column,pagenumber+"",null);

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        // baseResponse must not be null, since it is dereferenced before the request code is
        // checked.
        Log.e(TAG,"basere"+baseResponse.getCode());
        if(requestCode==GETNEWSLIST){
            // Only code 200 with non-null data counts as success; anything else falls to the
            // failure branch.
            if(baseResponse.getCode()==200&&baseResponse.getData()!=null){
                if(pagenumber==1){
                    mDatas.clear();
                }
                // The data must be a List of NewsBean, or the unchecked cast fails with
                // ClassCastException when an element is read.
                mDatas.addAll((List<NewsBean>) baseResponse.getData());
                // The no-content view appears only when page 1 comes back empty; a later empty
                // page keeps the list and hides the view.
                if(pagenumber==1&&mDatas.size()==0){
                    ll_no.setVisibility(View.VISIBLE);
                }else {
                    ll_no.setVisibility(View.GONE);
                }
                mEmptyWrapper.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Both indicators stop, whichever gesture started the request, as on a failure.
                swipeRefreshLayout.setLoadMore(false);
                // An empty later page only raises a toast; the items already loaded stay as they
                // were.
                if(pagenumber!=1&&((List<NewsBean>) baseResponse.getData()).size()==0){
                    Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                }
            }else {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                // Steps back the page advanced in onLoadMore, and never lowers page 1 to 0.
                if(pagenumber>1){
                    pagenumber--;
                }
                Toast.makeText(getActivity(),"查询失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getNetErro() {
        // Same cleanup as a failed response; only the toast text differs.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if(pagenumber>1){
            pagenumber--;
        }
        Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        // Only shows a toast; the refresh and load-more indicators are left as they are.
        Toast.makeText(getActivity(),"网络连接失败",Toast.LENGTH_SHORT).show();
    }
}
