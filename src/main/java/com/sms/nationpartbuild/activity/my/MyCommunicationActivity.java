/*
 * Lists posts, fetched page by page for the uid held in LogUtils.userBean, in a RecyclerView whose
 * adapter is wrapped by EmptyWrapper. A pull refresh reloads page one and a push load-more appends
 * later pages. Each row shows author, text and counts, plus one image, a three-column image grid
 * or a video player. Its clicks open the detail or photo screens, or send follow, praise and
 * delete requests through UserPresent. Every reply arrives in getNetData, which tells them apart
 * by request code: page replies rebuild mDatas, and action replies update the row that codeForRow
 * recorded in requestRows. The listeners, getNetData and getNetErro all share pagenumber,
 * ishavamore and ispaging.
 */
package com.sms.nationpartbuild.activity.my;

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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

/**
 * Acts as the ObtainNetDate callback that UserPresent is built with, so network replies, server
 * errors and missing-network events all come back through getNetData, getNetErro and nonet.
 */
public class MyCommunicationActivity extends BaseActivity implements ObtainNetDate {

    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Backing list handed to CommonAdapter; getNetData edits it in place and notifies through
     * mEmptyWrapper, so the same list object must stay in use for the adapter to see changes.
     */
    private List<CommunicationBean> mDatas = new ArrayList<>();
    CommonAdapter<CommunicationBean> myAdapter;
    EmptyWrapper mEmptyWrapper;
    private UserPresent userPresent;
    /**
     * One-based page sent with each list request; a reply while this is 1 replaces the list, and
     * any later page is appended.
     */
    private int pagenumber = 1;
    /**
     * Cleared only when a page after the first comes back empty; the pull refresh sets it again.
     */
    private boolean ishavamore = true;
    // True while a page request is out, so that only its failure takes the page back.
    private boolean ispaging = false;
    /**
     * Base request codes, all below 10000, so that getNetData can strip the multiples of 10000
     * added by codeForRow with a modulo and still match them.
     */
    private final int GETDATA = 1001;
    private final int GUANZHU = 1002;
    private final int QUXIAOGUANZHU = 1003;
    private final int ZHAN = 1004;
    private final int QUXIAOZHAN = 1005;
    private final int DELETEINFO = 1006;
    /**
     * Empty-state view, shown only when the first page arrives with no posts.
     */
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    /** The row of each follow, praise or delete request; the request code carries its index. */
    private final List<CommunicationBean> requestRows = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Runs the base class teardown, then stops and releases every video player the rows may
        // have started.
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.iv_back})
    public void iv_back() {
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Built before setRecyclerView and getdata, because the first page request and every row
        // listener go through userPresent.
        userPresent = new UserPresent(this, this);
        setRecyclerView();
        getdata();
    }


    /**
     * setAdapter must run first, because EmptyWrapper wraps myAdapter; the RecyclerView is given
     * the wrapper, so all later notifications go to mEmptyWrapper rather than myAdapter.
     */
    private void setRecyclerView() {
        setAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);
        mEmptyWrapper = new EmptyWrapper(myAdapter);
        rcv.setNestedScrollingEnabled(false);
        rcv.setAdapter(mEmptyWrapper);
        setRefreshView();
    }


    private void getdata() {
        // Marks a page request as outstanding before it is sent, so that getNetErro knows a
        // failure belongs to paging; the request uses pagenumber as it stands, so callers adjust
        // it first.
        ispaging = true;
        userPresent.userCircleInfoPage(GETDATA, LogUtils.userBean.getUid(), String.valueOf(pagenumber));
    }


    public void setRefreshView() {
        // The header and the footer each inflate their own copy of the loading layout, since a
        // single view cannot be attached to two parents.
        View headView = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setHeaderView(headView);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh resets paging to the first page, so the reply clears and reloads
                // the list, and later pages may be asked for again.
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
        View footView = getLayoutInflater().inflate(R.layout.default_loding, null);
        swipeRefreshLayout.setFooterView(footView);
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While ishavamore is true, every push increments the page before the request is
                // sent; an empty later page clears it until the next refresh.
                if (ishavamore) {
                    pagenumber++;
                    // Example: after page 2 has loaded, a push makes this 3 and requests page 3;
                    // if that request fails, getNetData or getNetErro steps it back to 2.
                    Log.e(TAG, "onLoadMore()" + pagenumber);
                    getdata();
                } else {
                    if (pagenumber != 1) {
                        Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    // Stops the footer spinner, since no request is sent on this branch.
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
        // Every list reply and every server error sets load-more back to false.
        swipeRefreshLayout.setLoadMore(true);
    }

    private void setAdapter() {
        // Binds each post in mDatas to the adapter_communication row layout; convert runs on each
        // bind, and its listeners capture that bind's bean and position.
        myAdapter = new CommonAdapter<CommunicationBean>(mActivity, R.layout.adapter_communication, mDatas) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Applies the autolayout library's scaling to each newly created row view once, at
                // creation, rather than on every bind.
                AutoUtils.auto(itemView);
            }

            @Override
            protected void convert(ViewHolder holder, CommunicationBean bean, final int position) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen for the post at the bound position, passing its
                        // infoId and starting it for a result with code 1000.
                        Intent intent = new Intent(mActivity, CommunicationDetailActivity.class);
                        intent.putExtra("infoId", mDatas.get(position).getInfoId());
                        startActivityForResult(intent, 1000);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Long press asks for confirmation; only the positive button sends a
                        // delete, and returning true consumes the press so the ordinary click does
                        // not also fire.
                        AlertDialog dlg = new AlertDialog.Builder(mActivity)
                                .setTitle("您确定删除此话题？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The bean is recorded when the user confirms, so the
                                        // reply removes this post even if rows have shifted by
                                        // then.
                                        userPresent.deleteCircleInfo(codeForRow(DELETEINFO, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                .create();
                        dlg.show();
                        return true;
                    }
                });
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_guanzhu = holder.getView(R.id.tv_guanzhu);
                CircleImageView iv_touxiang = holder.getView(R.id.iv_touxiang);
                ImageView iv_zan = holder.getView(R.id.iv_zan);
                TextView tv_zanshu = holder.getView(R.id.tv_zanshu);
                TextView tv_content = holder.getView(R.id.tv_content);
                TextView tv_pinglushu = holder.getView(R.id.tv_pinglushu);
                LinearLayout ll_dantu = holder.getView(R.id.ll_dantu);
                LinearLayout ll_duotu = holder.getView(R.id.ll_duotu);
                LinearLayout ll_shipin = holder.getView(R.id.ll_shipin);
                RecyclerView rcv_img = holder.getView(R.id.rcv_img);
                ImageView iv_pic = holder.getView(R.id.iv_pic);
                LinearLayout ll_zan = holder.getView(R.id.ll_zan);
                LinearLayout ll_pinlun = holder.getView(R.id.ll_pinlun);

                JCVideoPlayerStandard video_view = holder.getView(R.id.video_view);

                // Hides the follow button on posts whose uid equals the uid in LogUtils.userBean,
                // and shows it on everyone else's.
                if (LogUtils.userBean.getUid().equals(bean.getUid())) {
                    tv_guanzhu.setVisibility(View.GONE);
                } else {
                    tv_guanzhu.setVisibility(View.VISIBLE);
                }

                // Posts with media type 0, or with a null or empty URL list, hide all three media
                // containers; type 1 means images and type 2 means video.
                if (bean.getMediaType() != 0 && bean.getMediaUrls() != null && bean.getMediaUrls().size() != 0) {
                    if (bean.getMediaType() == 1) {
                        if (bean.getMediaUrls().size() == 1) {
                            // One image: only the single-image container is shown, and tapping the
                            // image opens the photo viewer with the same full URL that was loaded.
                            ll_dantu.setVisibility(View.VISIBLE);
                            ll_duotu.setVisibility(View.GONE);
                            ll_shipin.setVisibility(View.GONE);
                            GlideUtils.networkimg(mActivity, "http://www.app-server.example/gzdj/" + bean.getMediaUrls().get(0), iv_pic, R.drawable.danmo);
                            iv_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                                    intent.putExtra("url", "http://www.app-server.example/gzdj/" + bean.getMediaUrls().get(0));
                                    startActivity(intent);
                                }
                            });
                        } else if (bean.getMediaUrls().size() == 4) {
                            ll_dantu.setVisibility(View.GONE);
                            ll_duotu.setVisibility(View.VISIBLE);
                            ll_shipin.setVisibility(View.GONE);
                            // blank cell at index 2 of a copy lays four images out as 2 + 2 in the
                            // 3-column grid; the post's own list is left as it is for the next bind
                            final List<String> urls = new ArrayList<>(bean.getMediaUrls());
                            // Example: four URLs a, b, c, d become a, b, blank, c, d, so the grid
                            // shows a and b, an empty cell, then c and d on the second row.
                            urls.add(2, "");
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
                            rcv_img.setLayoutManager(gridLayoutManager);
                            RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

                                @Override

                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    View itemView = LayoutInflater.from(parent.getContext()).
                                            inflate(R.layout.adapter_imgs, parent, false);
                                    ImgeBeanViewHolder imgeBeanViewHolder = new ImgeBeanViewHolder(mActivity, itemView);
                                    return imgeBeanViewHolder;
                                }

                                @Override
                                public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
                                    ImgeBeanViewHolder imgeBeanViewHolder = (ImgeBeanViewHolder) viewHolder;
                                    // The blank cell has an empty URL, so no image load is started
                                    // for it.
                                    if (!TextUtils.isEmpty(urls.get(position))) {
                                        GlideUtils.networkimg(mActivity, "http://www.app-server.example/gzdj/" + urls.get(position), imgeBeanViewHolder.imageView, R.drawable.duomo);
                                    }

                                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Tapping the blank cell at index 2 opens nothing; the
                                            // other four cells open their own image.
                                            if (position != 2) {
                                                Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                                                intent.putExtra("url", "http://www.app-server.example/gzdj/" + urls.get(position));
                                                startActivity(intent);
                                            }

                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    // Counts the padded copy, so a four-image post binds five
                                    // cells.
                                    return urls.size();
                                }

                                // Keeps the iv_pic ImageView of each adapter_imgs cell so that
                                // binding does not look it up again.
                                class ImgeBeanViewHolder extends ViewHolder {
                                    public ImageView imageView;

                                    public ImgeBeanViewHolder(Context context, View itemView) {
                                        super(context, itemView);
                                        imageView = itemView.findViewById(R.id.iv_pic);
                                    }
                                }
                            };

                            rcv_img.setAdapter(adapter);
                        } else {
                            // Any image count other than one or four fills the three-column grid
                            // in list order, with no padding cell.
                            ll_dantu.setVisibility(View.GONE);
                            ll_duotu.setVisibility(View.VISIBLE);
                            ll_shipin.setVisibility(View.GONE);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
                            rcv_img.setLayoutManager(gridLayoutManager);
                            RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

                                @Override

                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    View itemView = LayoutInflater.from(parent.getContext()).
                                            inflate(R.layout.adapter_imgs, parent, false);
                                    ImgeBeanViewHolder imgeBeanViewHolder = new ImgeBeanViewHolder(mActivity, itemView);
                                    return imgeBeanViewHolder;
                                }

                                @Override
                                public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
                                    ImgeBeanViewHolder imgeBeanViewHolder = (ImgeBeanViewHolder) viewHolder;
                                    // Loads the URL at this cell's position from the post's own
                                    // list, skipping empty strings.
                                    if (!TextUtils.isEmpty(bean.getMediaUrls().get(position))) {
                                        GlideUtils.networkimg(mActivity, "http://www.app-server.example/gzdj/" + bean.getMediaUrls().get(position), imgeBeanViewHolder.imageView, R.drawable.duomo);
                                    }

                                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the photo viewer with the full URL of the
                                            // tapped cell.
                                            Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                                            intent.putExtra("url", "http://www.app-server.example/gzdj/" + bean.getMediaUrls().get(position));
                                            startActivity(intent);
                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    // Shows at most six cells: eight URLs show the first six on
                                    // two rows, while three URLs show three on one row.
                                    return bean.getMediaUrls().size() <= 6 ? bean.getMediaUrls().size() : 6;
                                }

                                class ImgeBeanViewHolder extends ViewHolder {
                                    public ImageView imageView;

                                    public ImgeBeanViewHolder(Context context, View itemView) {
                                        super(context, itemView);
                                        imageView = itemView.findViewById(R.id.iv_pic);
                                    }
                                }
                            };
                            rcv_img.setAdapter(adapter);
                        }
                    } else if (bean.getMediaType() == 2) {
                        // Video: the first URL is handed to the player, and a second URL, when
                        // there is one, becomes the thumbnail; otherwise a default drawable fills
                        // the thumbnail.
                        ll_dantu.setVisibility(View.GONE);
                        ll_duotu.setVisibility(View.GONE);
                        ll_shipin.setVisibility(View.VISIBLE);
                        video_view.setUp("http://www.app-server.example/gzdj/" + bean.getMediaUrls().get(0), 2, "");
                        if (bean.getMediaUrls().size() > 1) {
                            Glide.with(mActivity).load("http://www.app-server.example/gzdj/" + bean.getMediaUrls().get(1)).into(video_view.thumbImageView);
                        } else {
                            Glide.with(mActivity).load(R.drawable.morengxingwen).into(video_view.thumbImageView);
                        }
                    }
                } else {
                    ll_dantu.setVisibility(View.GONE);
                    ll_duotu.setVisibility(View.GONE);
                    ll_shipin.setVisibility(View.GONE);
                }
                tv_content.setText(bean.getText());
                // Praise status 0 shows the plain icon and 1 the praised icon; any other value
                // leaves the icon as the previous bind set it.
                if (bean.getPraiseStatus() == 0) {
                    iv_zan.setImageResource(R.drawable.zhan);
                } else if (bean.getPraiseStatus() == 1) {
                    iv_zan.setImageResource(R.drawable.zan1);
                }
                // A zero count shows a text label in place of the number, for comments here and
                // for praises below.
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

                // An empty avatar path uses the default drawable; a path containing a scheme
                // separator is loaded as is, and any other path gets the server host prepared in
                // front of it, without the image base path used for media.
                if (TextUtils.isEmpty(bean.getHeadPortrait())) {
                    iv_touxiang.setImageResource(R.drawable.touxiang);
                } else {
                    if (bean.getHeadPortrait().contains("://")) {
                        GlideUtils.networkimg(mActivity, bean.getHeadPortrait(), iv_touxiang);
                    } else {
                        GlideUtils.networkimg(mActivity, "http://www.app-server.example" + bean.getHeadPortrait(), iv_touxiang);
                    }
                }


                // 0 未关注 1 已经关注

                if (bean.getAttentionStatus() == 0) {
                    // Only status 0 shows the follow prompt in the main color; every other value
                    // shows the followed label in grey.
                    tv_guanzhu.setText("+关注");
                    tv_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.maincolor));
                } else {
                    tv_guanzhu.setText("已关注");
                    tv_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.graye5));
                }


                tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The attention status at click time picks the call: 0 follows and 1
                        // unfollows. The reply then flips this row's stored status in getNetData.
                        if (bean.getAttentionStatus() == 0) {
                            userPresent.attentCircleInfo(codeForRow(GUANZHU, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                        } else {
                            userPresent.quitAttentCircleInfo(codeForRow(QUXIAOGUANZHU, bean), LogUtils.userBean.getUid(), bean.getInfoId());
                        }
                    }
                });

                ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status 0 sends a praise and 1 withdraws it; any other status sends
                        // nothing. The reply sets the stored status and count.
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
                        Intent intent = new Intent(mActivity, CommunicationDetailActivity.class);
                        // The comment area opens the same detail screen as a tap on the row
                        // itself.
                        intent.putExtra("infoId", mDatas.get(position).getInfoId());
                        startActivityForResult(intent, 1000);
                    }
                });
                // Name and time are shown exactly as the post supplies them.
                tv_name.setText(bean.getNickName());
                tv_time.setText(bean.getInfoTime());
            }
        };

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_communication;
    }


    /** Notes the row of a follow, praise or delete request; returns the request code that carries it. */
    private int codeForRow(int code, CommunicationBean bean) {
        // Example: with two rows already recorded, a delete is stored at index 2 and gets 1006 +
        // 30000 = 31006; getNetData then reads index 31006 / 10000 - 1 = 2 and base code 31006 %
        // 10000 = 1006.
        requestRows.add(bean);
        return code + 10000 * requestRows.size();
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        Log.e(TAG, "code=" + baseResponse.getCode());
        // A follow, praise or delete reply updates the row its request carries (see codeForRow),
        // even when replies cross or the list was reloaded meanwhile.
        CommunicationBean row = requestCode > 10000 ? requestRows.get(requestCode / 10000 - 1) : null;
        // After stripping, only the base code remains; list requests carry no multiple, so their
        // row stays null, and only the action branches read it.
        requestCode %= 10000;
        if (requestCode == GETDATA) {
            // Any list reply ends the outstanding page request, whether it succeeded or not.
            ispaging = false;
            // Success needs code 200 and non-null data; on page 1 the old rows are dropped first,
            // so a refresh replaces rather than duplicates them.
            if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                if (pagenumber == 1) {
                    mDatas.clear();
                }
                mDatas.addAll((List<CommunicationBean>) baseResponse.getData());
                // The empty state shows only for an empty first page; an empty later page keeps
                // the rows already loaded and hides it.
                if (pagenumber == 1 && mDatas.size() == 0) {
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.GONE);
                }
                mEmptyWrapper.notifyDataSetChanged();
                // Both spinners stop, whether the reply came from a refresh or a load-more.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                // Example: if page 3 returns an empty list, ishavamore becomes false and
                // pagenumber stays 3, so the next push shows the toast without sending a request.
                if (pagenumber != 1 && ((List<CommunicationBean>) baseResponse.getData()).size() == 0) {
                    ishavamore = false;
                    Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A failed reply stops both spinners and steps the page back, so the next push
                // asks for the same page again; page 1 is never stepped below 1.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                if (pagenumber > 1) {
                    pagenumber--;
                }
                Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == ZHAN) {
            if (baseResponse.getCode() == 200) {
                // A successful praise reply carries the new praise count as an Integer; the row is
                // marked praised and the list is redrawn.
                row.setPraiseNum((Integer) baseResponse.getData());
                row.setPraiseStatus(1);
                mEmptyWrapper.notifyDataSetChanged();
            }

        } else if (requestCode == QUXIAOZHAN) {
            if (baseResponse.getCode() == 200) {
                // Withdrawing a praise stores the returned count and resets the status to 0, so
                // the next tap sends a praise again.
                row.setPraiseNum((Integer) baseResponse.getData());
                row.setPraiseStatus(0);
                mEmptyWrapper.notifyDataSetChanged();
            }
        } else if (requestCode == GUANZHU) {
            if (baseResponse.getCode() == 200) {
                // The follow and unfollow replies carry the updated attention count as an Integer,
                // stored on the row asked about.
                row.setAttentionNum((Integer) baseResponse.getData());
                row.setAttentionStatus(1);

                mEmptyWrapper.notifyDataSetChanged();
            }
        } else if (requestCode == QUXIAOGUANZHU) {
            if (baseResponse.getCode() == 200) {
                // Unfollowing stores the returned count and resets the status to 0, so the button
                // shows the follow prompt again.
                row.setAttentionNum((Integer) baseResponse.getData());
                row.setAttentionStatus(0);
                mEmptyWrapper.notifyDataSetChanged();
            }
        } else if (DELETEINFO == requestCode) {
            if (baseResponse.getCode() == 200) {
                // The post confirmed in the dialog is removed, wherever its row now is.
                mDatas.remove(row);
                // The list is redrawn through the wrapper so the removed row disappears.
                mEmptyWrapper.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void getNetErro() {
        // Server errors stop both spinners, because the failed request may have been a refresh or
        // a load-more.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        // Example: a load-more for page 3 that fails here sets pagenumber back to 2, while an
        // error on a follow, praise or delete request leaves the page alone because ispaging is
        // false.
        if (ispaging && pagenumber > 1) {
            pagenumber--;
        }
        ispaging = false;
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        // A missing connection only shows a toast; the paging fields and the spinners are left as
        // they are.
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
