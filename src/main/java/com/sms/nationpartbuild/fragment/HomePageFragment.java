/*
 * Shows the home page as a strip of tabs over a ViewPager, with one tab per news column. initData
 * asks InfoPresent for the column list. The answer comes back through getNetData, which on code
 * 200 puts a local "首页" entry first, appends the server's columns and builds the pager. Each page
 * is a NewsFragment given its column's channel id, and the tab indicator is styled after being
 * attached. Network failures and non-200 replies only show a toast, and the search button opens
 * SearchActivity.
 */
package com.sms.nationpartbuild.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.activity.SearchActivity;
import com.sms.nationpartbuild.app.MyApplication;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.ColumnBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.InfoPresent;
import com.sms.nationpartbuild.utils.CommonUtils;
import com.sms.nationpartbuild.views.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.basefragment.BaseFragment;

public class HomePageFragment extends BaseFragment implements ObtainNetDate {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Request code passed to getColumn and matched in getNetData, so that this reply is told apart
     * from other requests.
     */
    private final int GETCOLUMN=101;
    //当前要显示的页数
    private int postion=0;
    private InfoPresent infoPresent;
    private List<ColumnBean> columnBeanList;
    private BasePagerAdapter adapter;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        infoPresent=new InfoPresent(this, getActivity());
        infoPresent.getColumn(GETCOLUMN);

//设置title字体
        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "hehe.ttf");
        tv_title.setTypeface(fontFace);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        if (requestCode==this.GETCOLUMN){
            Log.e(TAG, baseResponse.getCode()+"   "+baseResponse.getMsg()+"   "+baseResponse.getData());
            if (baseResponse.getCode()==200){
                columnBeanList=new ArrayList<>();
                // The first tab is built here with only a name and goes ahead of the server
                // columns: with 5 server columns the pager has 6 pages, and page 0 is the home
                // tab.
                ColumnBean bean=new ColumnBean();
                bean.setName("首页");
                columnBeanList.add(bean);
                columnBeanList.addAll((List<ColumnBean>) baseResponse.getData());
                setColumn();
            }else {
                Toast.makeText(getActivity(),""+ baseResponse.getMsg(),Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void getNetErro() {
        Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void nonet() {
        Toast.makeText(getActivity(),"网络连接失败",Toast.LENGTH_SHORT).show();
    }

    /**
     * T标题设置
     */
    private void setTabPagerIndicator() {
        // 不等宽， 铺满
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);

        // 设置分割线(无用)
        indicator.setDividerColor(Color.TRANSPARENT);
        indicator.setDividerPadding(10);

        // 设置下划线颜色
        indicator.setUnderlineColor(Color.parseColor("#d8d8d8"));
        indicator.setUnderlineHeight(2);

        // 设置indicator颜色
        indicator.setIndicatorColor(Color.parseColor("#d43c3d"));
        indicator.setIndicatorHeight(6);

        // 设置tab字体颜色和大小
        indicator.setTextColorSelected(Color.parseColor("#d43c3d"));
        indicator.setTextColor(Color.parseColor("#666666"));
        indicator.setTextSize(CommonUtils.sp2px(MyApplication.superContext,16));
    }

    private void setColumn(){
        if(columnBeanList!=null){
            // A new adapter is made on each successful reply, and the child fragment manager ties
            // the pages to this fragment's lifecycle.
            adapter=new BasePagerAdapter(getChildFragmentManager());
            adapter.setNewsItems(columnBeanList);
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            setTabPagerIndicator();
            // postion is never changed in this class, so the pager opens on page 0, the home tab.
            viewPager.setCurrentItem(postion);
            adapter.notifyDataSetChanged();
            }
    }

    /**
     * Reads titles and channel ids from the list given by setNewsItems; getCount returns 0 until
     * that list is set, so the pager shows no pages before then.
     */
    class  BasePagerAdapter extends FragmentStatePagerAdapter{

        private List<ColumnBean> newsItems;
        public void setNewsItems(List<ColumnBean> newsItems) {
            this.newsItems = newsItems;
        }

        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this when a page must be created, so each call
            // yields a new NewsFragment for the channel at that position.
            NewsFragment fragment = new NewsFragment();
            fragment.setColumn(newsItems.get(position).getChannelid());
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return newsItems.get(position).getName();
        }

        @Override
        public int getCount() {
            return newsItems == null ? 0 : newsItems.size();
        }
    }



    @OnClick({R.id.search})
    public void search(){
        Intent intent=new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }


}
