/*
 * Shows a paged feed of posts held as CommunicationBean rows. Pull-down reloads page 1 and push-up
 * loads the next page. Every request goes out through userPresent, and its reply comes back to
 * getNetData, which tells page loads apart from follow and praise actions by request code. Tapping
 * a row opens a detail or photo screen and first clears Constant.flashdata, so the onResume after
 * returning skips the reload that resetdata would otherwise start. mDatas is shared by the row
 * adapter and the reply handler, and each change is shown by notifying mEmptyWrapper, the adapter
 * actually set on the RecyclerView.
 */
package com.sms.nationpartbuild.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.activity.PhotoViewActivity;
import com.sms.nationpartbuild.activity.communication.CommunicationDetailActivity;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.app.Constant;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.CommunicationBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.views.CircleImageView;
import com.sms.nationpartbuild.views.SuperSwipeRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.autolayout.utils.AutoUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.basefragment.BaseFragment;
import sms.com.popularmode.utils.GlideUtils;

/**
 * 交流fragment
 */

public class CommunicationFragment extends BaseFragment implements ObtainNetDate {

    /**
     * The fields below are bound from the fragment layout by ButterKnife, so they can only be
     * touched after binding has run.
     */
    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Empty-feed view, shown when page 1 returns no rows or when the last row is removed after an
     * unfollow in type 1.
     */
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_renzheng_state)
    ImageView iv_renzheng_state;
    @BindView(R.id.tv_renzheng_state)
    TextView tv_renzheng_state;
    @BindView(R.id.tv_approve)
    TextView tv_approve;
    /**
     * Shown in type 1 to users whose approve value is not 2; tapping it runs rezheng.
     */
    @BindView(R.id.ll_noapprove)
    LinearLayout ll_noapprove;
    /**
     * The adapter is built over this list in setAdapter and the reply handler changes it in place;
     * changes appear once mEmptyWrapper is notified.
     */
    public List<CommunicationBean> mDatas = new ArrayList<>();
    private int type = 1;   //数据类型，传给 circleInfoPage
    /**
     * Gates onLoadMore: while it is true, each push-up advances pagenumber and fetches that page.
     */
    private boolean ishavamore = true;
    // True while a page request is out, so that only its failure takes the page back.
    private boolean ispaging = false;
    /**
     * Page to fetch, counted from 1. A successful page 1 replaces mDatas and later pages append to
     * it; the failure paths step it back by one but never below 1.
     */
    private int pagenumber = 1;
    /**
     * Constructed with this fragment, which implements ObtainNetDate, so replies to its requests
     * arrive in getNetData, getNetErro or nonet.
     */
    private UserPresent userPresent;
    /**
     * myAdapter binds the rows; mEmptyWrapper wraps it and is the adapter set on rcv, so every
     * refresh notifies the wrapper.
     */
    CommonAdapter myAdapter;
    EmptyWrapper mEmptyWrapper;

    /**
     * All five codes stay below 10000, which lets codeForRow add a row index in steps of 10000 and
     * lets getNetData split it back out with / and %.
     */
    private final int GETDATA = 1001;
    private final int GUANZHU = 1002;
    private final int QUXIAOGUANZHU = 1003;
    private final int ZHAN = 1004;
    private final int QUXIAOZHAN = 1005;
    /** The row of each follow or praise request; the request code carries its index. */
    private final List<CommunicationBean> requestRows = new ArrayList<>();

    @Override
    public void initView(View view) {
        // The presenter must exist before any fetch; setRecyclerView does not fetch, but resetdata
        // in onResume may call getdata.
        userPresent = new UserPresent(this, getActivity());
        setRecyclerView();
    }

    private void setRecyclerView() {
        // setAdapter has to run first, because the wrapper built a few lines below wraps
        // myAdapter, which would otherwise still be null.
        setAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);
        mEmptyWrapper = new EmptyWrapper<CommunicationBean>(myAdapter);
        rcv.setNestedScrollingEnabled(false);
        rcv.setAdapter(mEmptyWrapper);
        setRefreshView();
    }

    public void setRefreshView() {
        // Header and footer each inflate their own copy of the loading layout, since one view
        // cannot have two parents.
        View headView = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setHeaderView(headView);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1; the GETDATA reply then clears mDatas before
                // adding, so a refresh replaces the list instead of appending to it.
                pagenumber = 1;
                getdata();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        View footView = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setFooterView(footView);
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While ishavamore holds, a pagenumber of 2 becomes 3 and page 3 is requested; if
                // that request fails, getNetData or getNetErro sets it back to 2.
                if (ishavamore) {
                    pagenumber++;
                    Log.e(TAG, "onLoadMore()" + pagenumber);
                    getdata();
                } else {
                    // The no-more-data toast is skipped on page 1, and the footer spinner is
                    // stopped either way.
                    if (pagenumber != 1) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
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

    private void setAdapter() {
        // convert runs on every bind, so each check sets visibility, text, image or listener on
        // both of its branches; otherwise a recycled row view would keep values from the post it
        // showed before.
        myAdapter = new CommonAdapter<CommunicationBean>(getActivity(), R.layout.adapter_communication, mDatas) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Applies AutoUtils sizing once, when the row view is created, not on each bind.
                AutoUtils.auto(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, final CommunicationBean bean, final int position) {
                final TextView tv_name = holder.getView(R.id.tv_name);
                final TextView tv_time = holder.getView(R.id.tv_time);
                final TextView tv_guanzhu = holder.getView(R.id.tv_guanzhu);
                final CircleImageView iv_touxiang = holder.getView(R.id.iv_touxiang);
                final ImageView iv_zan = holder.getView(R.id.iv_zan);
                final TextView tv_zanshu = holder.getView(R.id.tv_zanshu);
                final TextView tv_content = holder.getView(R.id.tv_content);
                final TextView tv_pinglushu = holder.getView(R.id.tv_pinglushu);
                final LinearLayout ll_dantu = holder.getView(R.id.ll_dantu);
                final LinearLayout ll_duotu = holder.getView(R.id.ll_duotu);
                final LinearLayout ll_shipin = holder.getView(R.id.ll_shipin);
                final RecyclerView rcv_img = holder.getView(R.id.rcv_img);
                final ImageView iv_pic = holder.getView(R.id.iv_pic);
                final LinearLayout ll_zan = holder.getView(R.id.ll_zan);
                final LinearLayout ll_pinlun = holder.getView(R.id.ll_pinlun);
                final JCVideoPlayerStandard video_view = holder.getView(R.id.video_view);
                final TextView tv_showall = holder.getView(R.id.tv_showall);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CommunicationDetailActivity.class);
                        // position is the value captured at this bind; the tap reads the infoId at
                        // that index of mDatas.
                        intent.putExtra("infoId", mDatas.get(position).getInfoId());
                        startActivityForResult(intent, 1000);
                        // Clearing flashdata makes the onResume after the detail screen closes
                        // skip resetdata's reload; resetdata then sets it back to true.
                        com.sms.nationpartbuild.app.Constant.flashdata = false;
                    }
                });
                // Hides the follow button on the viewer's own posts by comparing the uid in
                // LogUtils.userBean with the post's uid.
                if (LogUtils.userBean.getUid().equals(bean.getUid())) {
                    tv_guanzhu.setVisibility(View.GONE);
                } else {
                    tv_guanzhu.setVisibility(View.VISIBLE);
                }


                // Picks at most one media container: none when mediaType is 0 or there are no
                // URLs, the image containers for type 1 and the video container for type 2.
                if (bean.getMediaType() == 0 || bean.getMediaUrls() == null || bean.getMediaUrls().size() == 0) {
                    ll_dantu.setVisibility(View.GONE);
                    ll_duotu.setVisibility(View.GONE);
                    ll_shipin.setVisibility(View.GONE);
                } else if (bean.getMediaType() == 1) {
                    // A single image shows large in iv_pic. Media URLs are relative names joined
                    // to the media host prefix, both for loading and for the full-screen viewer.
                    if (bean.getMediaUrls().size() == 1) {
                        ll_dantu.setVisibility(View.VISIBLE);
                        ll_duotu.setVisibility(View.GONE);
                        ll_shipin.setVisibility(View.GONE);
                        GlideUtils.networkimg(getActivity(), "http://www.media-host.example/media/" + bean.getMediaUrls().get(0), iv_pic, R.drawable.danmo);
                        iv_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                                intent.putExtra("url", "http://www.media-host.example/media/" + bean.getMediaUrls().get(0));
                                startActivity(intent);
                                com.sms.nationpartbuild.app.Constant.flashdata = false;
                            }
                        });
                    } else if (bean.getMediaUrls().size() == 4) {
                        ll_dantu.setVisibility(View.GONE);
                        ll_duotu.setVisibility(View.VISIBLE);
                        ll_shipin.setVisibility(View.GONE);

                        // empty placeholder at index 2 of a copy lays four images out as 2x2 in the
                        // 3-column grid; the post's own list is left as it is for the next bind
                        final List<String> urls = new ArrayList<>(bean.getMediaUrls());
                        urls.add(2, "");

                        // For example, the images a,b,c,d become a,b,"",c,d, so the 3-column grid
                        // shows a, b and a blank cell in row one, then c and d in row two.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                        rcv_img.setLayoutManager(gridLayoutManager);
                        rcv_img.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imgs, parent, false);
                                ImgeBeanViewHolder imgeBeanViewHolder = new ImgeBeanViewHolder(getActivity(), view);
                                return imgeBeanViewHolder;
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                ImgeBeanViewHolder imgeBeanViewHolder = ((ImgeBeanViewHolder) holder);
                                // An empty entry loads no image, so the placeholder cell stays
                                // blank.
                                if (!TextUtils.isEmpty(urls.get(position))) {
                                    GlideUtils.networkimg(getActivity(), "http://www.media-host.example/media/" + urls.get(position), imgeBeanViewHolder.imageView, R.drawable.duomo);
                                }
                                imgeBeanViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Index 2 is the blank placeholder added above, so a tap
                                        // there opens no viewer; every other index maps straight
                                        // to a real entry in urls.
                                        if (position != 2) {
                                            Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                                            intent.putExtra("url", "http://www.media-host.example/media/" + urls.get(position));
                                            startActivity(intent);
                                            com.sms.nationpartbuild.app.Constant.flashdata = false;
                                        }

                                    }
                                });

                            }

                            @Override
                            public int getItemCount() {
                                // Five cells for four images, because of the placeholder.
                                return urls.size();
                            }


                            class ImgeBeanViewHolder extends ViewHolder {
                                public ImageView imageView;

                                public ImgeBeanViewHolder(Context context, View itemView) {
                                    super(context, itemView);
                                    imageView = itemView.findViewById(R.id.iv_pic);
                                }
                            }

                        });
                    } else {
                        ll_dantu.setVisibility(View.GONE);
                        ll_duotu.setVisibility(View.VISIBLE);
                        ll_shipin.setVisibility(View.GONE);
                        // Image counts other than 1 and 4 use a plain 3-column grid over the
                        // post's own URL list.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                        rcv_img.setLayoutManager(gridLayoutManager);
                        rcv_img.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imgs, parent, false);
                                ImgeBeanViewHolder imgeBeanViewHolder = new ImgeBeanViewHolder(getActivity(), view);
                                return imgeBeanViewHolder;
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                ImgeBeanViewHolder imgeBeanViewHolder = ((ImgeBeanViewHolder) holder);
                                if (!TextUtils.isEmpty(bean.getMediaUrls().get(position))) {
                                    GlideUtils.networkimg(getActivity(), "http://www.media-host.example/media/" + bean.getMediaUrls().get(position), imgeBeanViewHolder.imageView, R.drawable.duomo);
                                }
                                imgeBeanViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                                        intent.putExtra("url", "http://www.media-host.example/media/" + bean.getMediaUrls().get(position));
                                        startActivity(intent);
                                        com.sms.nationpartbuild.app.Constant.flashdata = false;
                                    }
                                });

                            }

                            @Override
                            public int getItemCount() {
                                // The grid is capped at six cells: nine URLs show the first six,
                                // as two rows of three, and each cell opens its own URL when
                                // tapped.
                                return bean.getMediaUrls().size() <= 6 ? bean.getMediaUrls().size() : 6;
                            }


                            class ImgeBeanViewHolder extends ViewHolder {
                                public ImageView imageView;

                                public ImgeBeanViewHolder(Context context, View itemView) {
                                    super(context, itemView);
                                    imageView = itemView.findViewById(R.id.iv_pic);
                                }
                            }

                        });
                    }


                } else if (bean.getMediaType() == 2) {
                    ll_dantu.setVisibility(View.GONE);
                    ll_duotu.setVisibility(View.GONE);
                    ll_shipin.setVisibility(View.VISIBLE);
                    // The first URL is the video source. A second URL, if there is one, becomes
                    // the cover image; otherwise a bundled default cover is loaded.
                    video_view.setUp("http://www.media-host.example/media/" + bean.getMediaUrls().get(0), 2, "");
                    if (bean.getMediaUrls().size() > 1) {
                        Glide.with(getActivity())
                                .load("http://www.media-host.example/media/" + bean.getMediaUrls().get(1))
                                .into(video_view.thumbImageView);
                    } else {
                        Glide.with(getActivity())
                                .load(R.drawable.morengxingwen)
                                .into(video_view.thumbImageView);
                    }
                }

                tv_content.setText(bean.getText());
                int tv_line = tv_content.getLineCount();
                // The full-text toggle appears when the text spans more than three laid-out lines
                // or is longer than 60 characters, and the text is then cut to three lines; an
                // 80-character post gets the toggle even if it would fit.
                if (tv_line > 3 || bean.getText().length() > 60) {
                    tv_showall.setVisibility(View.VISIBLE);
                    tv_content.setMaxLines(3);
                    tv_showall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The expanded state lives on the bean through isOpen, so each tap
                            // flips between full text and three lines and swaps the toggle's
                            // label.
                            if (bean.isOpen()) {
                                tv_content.setMaxLines(3);
                                bean.setOpen(false);
                                tv_showall.setText("全文");
                            } else {
                                tv_content.setMaxLines(Integer.MAX_VALUE);
                                bean.setOpen(true);
                                tv_showall.setText("收起");
                            }
                        }
                    });
                } else {
                    tv_showall.setVisibility(View.GONE);
                    // An empty listener replaces any toggle listener this recycled view kept from
                    // a longer post.
                    tv_showall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                // The praise icon follows praiseStatus: 0 shows the unpraised drawable and 1 the
                // praised one.
                if (bean.getPraiseStatus() == 0) {
                    iv_zan.setImageResource(R.drawable.zhan);

                } else if (bean.getPraiseStatus() == 1) {
                    iv_zan.setImageResource(R.drawable.zan1);

                }

                // A zero count shows a label word in place of the number.
                if (bean.getCommentNum() == 0) {
                    tv_pinglushu.setText("评论");
                } else {
                    tv_pinglushu.setText(String.valueOf(bean.getCommentNum()));
                }
                if (bean.getPraiseNum() == 0) {
                    tv_zanshu.setText("赞");
                } else {
                    tv_zanshu.setText(String.valueOf(bean.getPraiseNum()));
                }

                // Avatar source: an empty value uses the bundled avatar, a value containing "://"
                // is used as a full URL, and anything else is a path appended to the host prefix.
                if (TextUtils.isEmpty(bean.getHeadPortrait())) {
                    iv_touxiang.setImageResource(R.drawable.touxiang);
                } else if (bean.getHeadPortrait().contains("://")) {
                    GlideUtils.networkimg(getActivity(), bean.getHeadPortrait(), iv_touxiang);
                } else {
                    GlideUtils.networkimg(getActivity(), "http://www.media-host.example" + bean.getHeadPortrait(), iv_touxiang);
                }
                // attentionStatus 0 shows the follow label in the main color; any other value
                // counts as followed and is shown in gray.
                if (bean.getAttentionStatus() == 0) {
                    tv_guanzhu.setText("+关注");
                    tv_guanzhu.setTextColor(getActivity().getResources().getColor(R.color.maincolor));
                } else {
                    tv_guanzhu.setText("已关注");
                    tv_guanzhu.setTextColor(getActivity().getResources().getColor(R.color.graye5));
                }
                tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the follow and the unfollow request carry this row, so their replies
                        // update it.
                        if (bean.getAttentionStatus() == 0) {
                            userPresent.attentCircleInfo(codeForRow(GUANZHU, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                        } else {
                            AlertDialog dlg = new AlertDialog.Builder(getActivity())
                                    .setTitle("您确定取消关注此话题？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            userPresent.quitAttentCircleInfo(codeForRow(QUXIAOGUANZHU, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    })
                                    .create();
                            dlg.show();
                        }


                    }
                });
                ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends a praise or an unpraise according to the current status; the icon
                        // and count change only once the 200 reply reaches getNetData and updates
                        // this same bean.
                        if (bean.getPraiseStatus() == 0) {
                            userPresent.praiseCircleInfo(codeForRow(ZHAN, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                        } else if (bean.getPraiseStatus() == 1) {
                            userPresent.quitPraiseCircleInfo(codeForRow(QUXIAOZHAN, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                        }
                    }
                });

                ll_pinlun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CommunicationDetailActivity.class);
                        // Same target as a tap on the row: the detail screen for the infoId at the
                        // position captured at bind.
                        intent.putExtra("infoId", mDatas.get(position).getInfoId());
                        startActivityForResult(intent, 1000);
                        com.sms.nationpartbuild.app.Constant.flashdata = false;
                    }
                });
                tv_name.setText(bean.getNickName());
                tv_time.setText(bean.getInfoTime());
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onresume");
        // Every resume runs resetdata, which reloads only when the user is logged in and flashdata
        // is still true.
        resetdata();
    }


    public void resetdata() {
        // Type 0 always hides the not-approved view and shows the list, whether or not it reloads.
        if (type == 0) {
            ll_noapprove.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            if (LogUtils.islog) {
                if (Constant.flashdata) {
                    pagenumber = 1;
                    getdata();
                }
            }
        } else if (type == 1) {
            // Type 1 empties the list before reloading, resets the empty view and shows the
            // not-approved view to users not verified. Type 0 keeps the old rows until page 1 arrives.
            if (LogUtils.islog) {
                if (com.sms.nationpartbuild.app.Constant.flashdata) {
                    // An approve value of 2 hides the verification prompt; any other value shows
                    // it.
                    ll_noapprove.setVisibility(LogUtils.userBean.getApprove() != 2 ? View.VISIBLE : View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    ll_no.setVisibility(View.GONE);
                    // Notifying right after clearing shows an empty list until the page-1 reply
                    // arrives.
                    mDatas.clear();
                    mEmptyWrapper.notifyDataSetChanged();
                    if (mDatas.size() == 0) {
                        pagenumber = 1;
                        getdata();
                    }
                }
            }
        }
        // Reset to true on every resume, so a row tap suppresses the reload for just one resume.
        com.sms.nationpartbuild.app.Constant.flashdata = true;
    }

    @OnClick(R.id.ll_noapprove)
    public void rezheng() {
        // Without a bound phone number the identify screen is not opened; only a toast appears.
        if (TextUtils.isEmpty(LogUtils.userBean.getPhone())) {
            Toast.makeText(getActivity(), "未绑定手机号", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), IdentifyActivity.class);
            startActivity(intent);
        }
    }

    private void getdata() {
        // Marks a page request as in flight so getNetErro knows to step pagenumber back; uid, type
        // and page go out as strings under GETDATA.
        ispaging = true;
        userPresent.circleInfoPage(GETDATA, LogUtils.userBean.getUid(), String.valueOf(type), String.valueOf(pagenumber));
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_communicationfragment;
    }


    /**
     * Chooses the resetdata branch and the feed type sent with each page request; set it before
     * the fragment resumes so the first load uses it.
     */
    public void setType(int i) {
        type = i;
    }


    /** Notes the row of a follow or praise request and returns the request code that carries it. */
    private int codeForRow(int code, CommunicationBean bean) {
        // With two rows already noted, a praise gets 1004 + 10000 * 3 = 31004; getNetData reads
        // index 31004 / 10000 - 1 = 2 and code 31004 % 10000 = 1004. Entries are only ever added,
        // so earlier indexes stay valid.
        requestRows.add(bean);
        return code + 10000 * requestRows.size();
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        Log.e(TAG, "code=" + baseResponse.getCode());
        // Each request code matches one constant sent through userPresent; a follow or praise
        // request also carries its row (see codeForRow), so a reply updates that row even when
        // replies cross or the list was reloaded meanwhile.
        CommunicationBean row = requestCode > 10000 ? requestRows.get(requestCode / 10000 - 1) : null;
        requestCode %= 10000;
        if (requestCode == GETDATA) {
            // Cleared on every GETDATA reply, success or not, so a later getNetErro does not step
            // the page back because of it.
            ispaging = false;
            if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                if (pagenumber == 1) {
                    mDatas.clear();
                }
                mDatas.addAll((List) baseResponse.getData());
                // The empty view shows only when page 1 itself is empty; an empty later page keeps
                // the existing rows and shows the no-more-data toast below.
                if (pagenumber == 1 && mDatas.size() == 0) {
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.GONE);
                }
                mEmptyWrapper.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Both spinners stop after every reply. A reply with a non-200 code or null data
                // also steps the page back, so the next load-more asks for that page again.
                swipeRefreshLayout.setLoadMore(false);
                if (pagenumber != 1 && ((List) baseResponse.getData()).size() == 0) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }

            } else {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                // A failed page 3 sets pagenumber to 2, so the next push-up asks for page 3 again;
                // page 1 stays at 1.
                if (pagenumber > 1) {
                    pagenumber--;
                }
                Toast.makeText(getActivity(), "查询失败", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == ZHAN) {
            // Only a 200 reply changes the row; any other code leaves the icon and count as they
            // were.
            if (baseResponse.getCode() == 200) {
                // The praise reply carries the new praise count as an Integer in getData(); the
                // row asked about takes that count and the matching status.
                row.setPraiseNum((Integer) baseResponse.getData());
                row.setPraiseStatus(1);
                mEmptyWrapper.notifyDataSetChanged();
            }

        } else if (requestCode == QUXIAOZHAN) {
            // Unpraise mirrors praise: the row takes the count from the reply and its status goes
            // back to 0.
            if (baseResponse.getCode() == 200) {
                row.setPraiseNum((Integer) baseResponse.getData());
                row.setPraiseStatus(0);
                mEmptyWrapper.notifyDataSetChanged();

            }
        } else if (requestCode == GUANZHU) {
            // A follow sets the returned attention count and status 1 on the row that was asked
            // about, so the next bind shows the followed label in gray.
            if (baseResponse.getCode() == 200) {
                row.setAttentionNum((Integer) baseResponse.getData());
                row.setAttentionStatus(1);
                mEmptyWrapper.notifyDataSetChanged();
            }
        } else if (requestCode == QUXIAOGUANZHU) {
            if (baseResponse.getCode() == 200) {
                // An unfollow in type 0 flips the row back to unfollowed; in type 1 the row leaves
                // the list, and the empty view shows once no rows remain.
                if (type == 0) {
                    row.setAttentionNum((Integer) baseResponse.getData());
                    row.setAttentionStatus(0);
                    mEmptyWrapper.notifyDataSetChanged();
                } else if (type == 1) {
                    // Removes the first element equal to row, matched by the bean's equals.
                    mDatas.remove(row);
                    mEmptyWrapper.notifyDataSetChanged();
                    if (mDatas.size() == 0) {
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void getNetErro() {
        // A transport error stops both spinners; pagenumber steps back only when a page request
        // was in flight and is past page 1.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if (ispaging && pagenumber > 1) {
            pagenumber--;
        }
        ispaging = false;
        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        // Only shows a toast; spinners, pagenumber and ispaging are left as they are.
        Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
