/*
 * Shows one circle post with its author, text, media, praise and attention counts and comments,
 * and lets the user comment, reply, delete their own comments, praise and toggle attention. All
 * server calls go through a UserPresent built with this activity as the ObtainNetDate callback,
 * and each call carries a request code that getNetData switches on to update the views. The code
 * relies on initView running before initData, because the first detail request is sent from
 * initData and its reply writes into the comment adapter and refresh spinner set up in initView.
 * The refreshall flag is shared by the refresh paths and the detail reply, and it decides whether
 * the avatar and media block are rebuilt or only counts, text and comments. The praise and
 * attention status fields keep the last known state, so that a tap knows whether to send the set
 * request or the undo request.
 */
package com.sms.nationpartbuild.activity.communication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.CommunicationBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.views.CircleImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.baseactivity.BaseActivity;
import sms.com.popularmode.utils.GlideUtils;

/**
 * Implements ObtainNetDate so that UserPresent reports every reply here through getNetData,
 * getNetErro or nonet.
 */
public class CommunicationDetailActivity extends BaseActivity implements ObtainNetDate {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_touxiang)
    CircleImageView iv_touxiang;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_dantu)
    LinearLayout ll_dantu;
    @BindView(R.id.ll_duotu)
    LinearLayout ll_duotu;
    @BindView(R.id.ll_shipin)
    LinearLayout ll_shipin;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.rcv_img)
    RecyclerView rcv_img;
    @BindView(R.id.iv_guanzhu_state)
    ImageView iv_guanzhu_state;
    @BindView(R.id.iv_zan_state)
    ImageView iv_zan_state;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_zanshu)
    TextView tv_zanshu;
    @BindView(R.id.tv_guanzhushu)
    TextView tv_guanzhushu;
    @BindView(R.id.tv_pinglushu)
    TextView tv_pinglushu;
    @BindView(R.id.rcv_comment)
    RecyclerView rcv_comment;
    @BindView(R.id.ll_nopinlun)
    LinearLayout ll_nopinlun;
    @BindView(R.id.video_view)
    JCVideoPlayerStandard video_view;

    /**
     * True means the next detail reply also rebuilds the avatar and the media block; it is true
     * for the first load and for pull-to-refresh, and false after a comment is sent or deleted, so
     * that only counts, text and comments are redrawn.
     */
    private boolean refreshall=true;
    /**
     * Any message it receives, whatever its what value, stops the pull-to-refresh spinner; the
     * reply paths post message 1000 to it instead of calling setRefreshing directly.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            swipeRefreshLayout.setRefreshing(false);
        }
    };
    CommentAdapter commentAdapter;
    /**
     * This is the same list given to the adapter in initView; detail replies clear and refill it
     * in place and then notify the adapter, so it must not be replaced by a new list object.
     */
    List<CommunicationBean.Comments> commentsdata=new ArrayList<>();
    /**
     * 信息id
     */
    String infoId;
    /**
     * Author uid from the last detail reply; it is null until the first reply arrives, and
     * attention() compares it with the current user.
     */
    private String infouid;
    /**
     * Request codes passed to UserPresent and echoed back to getNetData so that the replies can be
     * told apart.
     */
    private final int GETINFODETAIL=1000;
    private final int DELETECOMMENT=1001;
    private final int GUANZHU=1002;
    private final int QUXIAOGUANZHU=1003;
    private final int ZHAN=1004;
    private final int QUXIAOZHAN=1005;
    /**
     * 0 means no attention yet and any other value means attention is set; it is taken from the
     * detail reply, changed by successful attention replies, and picks which request a tap sends.
     */
    private int attentionStatus;
    /**
     * Set to 0 or 1 by the detail reply or a praise reply; zan() sends nothing for any other
     * value.
     */
    private int praiseStatus;
    UserPresent userPresent;

    /**
     * Sets up the spinner, the comment list and its click handling; it only builds views and sends
     * no request itself.
     */
    @Override
    public void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.maincolor);

        // Pull-to-refresh always does a full reload, including the avatar and media.
        SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求数据
                refreshall=true;
                getdata();
            }
        };

        swipeRefreshLayout.setOnRefreshListener(listener);
        // Started here, before initData sends the first request, so that the reply that stops it
        // always comes after it.
        swipeRefreshLayout.setRefreshing(true);

        commentAdapter=new CommentAdapter(mActivity);
        commentAdapter.setMdata(commentsdata);
        // The adapter reports a tapped position, and that position indexes into commentsdata, the
        // list the adapter shows.
        commentAdapter.setClick(new CommentAdapter.Click() {
            @Override
            public void onclick(final int position) {
                // Tapping one of the user's own comments offers deletion; tapping anyone else's
                // opens a reply screen, but only when the user's approve value is 2.
                if(commentsdata.get(position).getFromUserId().equals(LogUtils.userBean.getUid())){
                    final String commentId=commentsdata.get(position).getCommentId();
                    AlertDialog dlg = new AlertDialog.Builder(mActivity)
                            .setTitle("您确定删除此评论吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The comment id is taken when the dialog opens, so a reload
                                    // while it is open cannot change which comment is deleted.
                                    userPresent.deleteCircleInfoComment(DELETECOMMENT,LogUtils.userBean.getUid(),infoId,commentId);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    dlg.show();
                }else{
                    // Users whose approve value is not 2 get only a toast, and no screen is
                    // opened.
                    if(LogUtils.userBean.getApprove()!=2){
                        Toast.makeText(mActivity, "您尚未通过实名认证,不能进行此操作", Toast.LENGTH_SHORT).show();
                    }else{
                        // The reply screen receives the post id, commentType 1, and the target
                        // comment's author and id, which tie the reply to that comment.
                        Intent intent=new Intent(mActivity,SendCommentActivity.class);
                        intent.putExtra("infoId",infoId);
                        intent.putExtra("commentType","1");//0：动态评论，1：评论回复
                        intent.putExtra("toUid",commentsdata.get(position).getFromUserId());
                        intent.putExtra("toUname",commentsdata.get(position).getFromUserNickName());
                        intent.putExtra("commentId",commentsdata.get(position).getCommentId());
                        // Request code 1000 is shared with the new-comment path in ll_comment, and
                        // onActivityResult reloads for both.
                        startActivityForResult(intent,1000);
                    }
                }
            }
        });
        rcv_comment.setHasFixedSize(true);
        rcv_comment.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_comment.setLayoutManager(layoutManager);
        rcv_comment.setAdapter(commentAdapter);

    }

    /**
     * Reads the post id, builds the presenter and sends the first detail request.
     */
    @Override
    public void initData() {
        // Read once here; every later request reuses it.
        infoId = getIntent().getStringExtra("infoId");
        // The presenter takes this activity both as context and as the reply callback, so it must
        // exist before getdata is called.
        userPresent = new UserPresent(this, this);
        getdata();
    }

    /**
     * Asks for the post detail; the reply lands in the GETINFODETAIL branch of getNetData, where
     * refreshall decides how much of the page is redrawn.
     */
    private void getdata() {
        userPresent.circleInfo(GETINFODETAIL,LogUtils.userBean.getUid(), infoId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_communication_detail;
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    /**
     * Starts a top-level comment (commentType 0) for approved users; the result comes back through
     * onActivityResult with request code 1000.
     */
    @OnClick(R.id.ll_comment)
    public void ll_comment() {
        if(LogUtils.userBean.getApprove()!=2){
            Toast.makeText(mActivity, "您尚未通过实名认证,不能进行此操作", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent=new Intent(mActivity,SendCommentActivity.class);
            intent.putExtra("infoId",infoId);
            intent.putExtra("commentType","0");//0：动态评论，1：评论回复
            startActivityForResult(intent,1000);
        }
    }

    /**
     * Toggles attention for the post; a user viewing their own post sends no request, which
     * matches the label being hidden for the author in getNetData.
     */
    @OnClick({R.id.ll_guanzhu,R.id.iv_guanzhu_state,R.id.tv_guanzhu})
    public void attention() {
        // Before the first detail reply infouid is null, so equals returns false and the tap still
        // sends a request.
        if(!LogUtils.userBean.getUid().equals(infouid)){
            if (attentionStatus==0){
                userPresent.attentCircleInfo(GUANZHU,LogUtils.userBean.getUid(), infoId);
            }else{
                userPresent.quitAttentCircleInfo(QUXIAOGUANZHU,LogUtils.userBean.getUid(), infoId);
            }
        }
    }
    /**
     * Toggles praise based on praiseStatus; the views change only when the server reply reports
     * success.
     */
    @OnClick({R.id.ll_zan,R.id.iv_zan_state})
    public void zan() {
        if(praiseStatus==0){
            userPresent.praiseCircleInfo(ZHAN,LogUtils.userBean.getUid(), infoId);
        }else if(praiseStatus==1){
            userPresent.quitPraiseCircleInfo(QUXIAOZHAN,LogUtils.userBean.getUid(), infoId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 from SendCommentActivity reloads the post, and refreshall is
        // set to false so the media is not set up again; any other result changes nothing.
        if(requestCode==1000&&resultCode==200){
            refreshall=false;
            getdata();
        }
    }

    /**
     * Single entry point for every UserPresent reply; the request code picks the branch, and a
     * code not listed here is ignored.
     */
    @Override
    public void getNetData(BaseResponse baseResponse,int resquestCode) {
        if(GETINFODETAIL==resquestCode){
            if(baseResponse.getCode()==200){
                // Declared final because the click listeners and grid adapters built below read
                // this bean later, when cells are bound or tapped.
                final CommunicationBean bean= (CommunicationBean) baseResponse.getData();
                infouid=bean.getUid();
                // Attention status 0 gives the main-colour label and the first icon; any other
                // value gives the grey label and the second icon.
                if(bean.getAttentionStatus()==0){
                    tv_guanzhu.setText("+关注");
                    tv_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.maincolor));
                    iv_guanzhu_state.setImageResource(R.drawable.guanzhustate);
                }else{
                    tv_guanzhu.setText("已关注");
                    tv_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.graye5));
                    iv_guanzhu_state.setImageResource(R.drawable.guanzhustate1);
                }

                // A comment count of 0 shows the empty-comments panel; the count label shows the
                // number either way, so a count of 3 puts 3 in the brackets.
                if(bean.getCommentNum()==0){
                    tv_pinglushu.setText("评论（0）");
                    ll_nopinlun.setVisibility(View.VISIBLE);
                }else{
                    ll_nopinlun.setVisibility(View.GONE);
                    tv_pinglushu.setText("评论（"+String.valueOf(bean.getCommentNum())+"）");
                }

                iv_zan_state.setVisibility(View.VISIBLE);
                if(bean.getPraiseStatus()==0){
                    iv_zan_state.setImageResource(R.drawable.zhan);
                }else{
                    iv_zan_state.setImageResource(R.drawable.zan1);
                }

                // A praise count of 0 shows the plain text label instead of a number; a count of
                // 5, for example, shows 5.
                if(bean.getPraiseNum()==0){
                    tv_zanshu.setText("赞");
                }else{
                    tv_zanshu.setText(String.valueOf(bean.getPraiseNum()));
                }

                tv_guanzhushu.setText(String.valueOf(bean.getAttentionNum()));
                tv_name.setText(bean.getNickName());
                tv_time.setText(bean.getInfoTime());
                tv_content.setText(bean.getText());
                // Both status fields are refreshed on every detail reply, so later taps act on the
                // server's latest state.
                attentionStatus=bean.getAttentionStatus();
                praiseStatus=bean.getPraiseStatus();
                // The list is cleared first, so a null comment list from the server leaves it
                // empty rather than keeping the old comments.
                commentsdata.clear();
                if(bean.getComments()!=null) {
                    commentsdata.addAll(bean.getComments());
                }
                commentAdapter.notifyDataSetChanged();

                // The author viewing their own post does not see the attention label, while the
                // count and icon below stay visible.
                if(bean.getUid().equals(LogUtils.userBean.getUid())){
                    tv_guanzhu.setVisibility(View.GONE);
                }else{
                    tv_guanzhu.setVisibility(View.VISIBLE);
                }

                tv_guanzhushu.setVisibility(View.VISIBLE);
                iv_guanzhu_state.setVisibility(View.VISIBLE);
                // Everything in this block runs only on full loads; after a comment reload, the
                // avatar and any playing video are left as they were.
                if(refreshall){
                    // Avatar path: an empty value uses the bundled image, a value containing "://"
                    // is used as a full address, and anything else is appended to the server base;
                    // a relative path such as /a.png therefore gets the base prefixed.
                    if(TextUtils.isEmpty(bean.getHeadPortrait())){
                        iv_touxiang.setImageResource(R.drawable.touxiang);
                    }else if(bean.getHeadPortrait().contains("://")){
                        GlideUtils.loadcircle(mActivity, bean.getHeadPortrait(), iv_touxiang);
                    }else {
                        GlideUtils.loadcircle(mActivity, "http://www.server.example" + bean.getHeadPortrait(), iv_touxiang);
                    }

                    // Hides all media when the type is 0 or the URL list is null or empty; the
                    // empty check also keeps the get(0) calls below from failing.
                    if(bean.getMediaType()==0||bean.getMediaUrls()==null||bean.getMediaUrls().size()==0){
                        ll_dantu.setVisibility(View.GONE);
                        ll_duotu.setVisibility(View.GONE);
                        ll_shipin.setVisibility(View.GONE);
                    }else if(bean.getMediaType()==1){
                        if(bean.getMediaUrls().size()==1){
                            ll_dantu.setVisibility(View.VISIBLE);
                            ll_duotu.setVisibility(View.GONE);
                            ll_shipin.setVisibility(View.GONE);
                            // Tapping the single image opens PhotoViewActivity with the same full
                            // URL that is loaded into the view.
                            iv_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent(mActivity, PhotoViewActivity.class);
                                    intent.putExtra("url","http://www.server.example/gzdj/"+bean.getMediaUrls().get(0));
                                    startActivity(intent);
                                }
                            });
                            GlideUtils.networkimg(mActivity,"http://www.server.example/gzdj/"+bean.getMediaUrls().get(0),iv_pic,R.drawable.danmo);

                        }else if(bean.getMediaUrls().size()==4){
                            ll_dantu.setVisibility(View.GONE);
                            ll_duotu.setVisibility(View.VISIBLE);
                            ll_shipin.setVisibility(View.GONE);
                            // empty slot so four images lay out as two rows in the three-column grid
                            bean.getMediaUrls().add(2,"");
                            // Three columns: with the blank inserted above, URLs [a,b,c,d] become
                            // [a,b,"",c,d] and lay out as a, b and a blank on the first row, then
                            // c and d on the second.
                            GridLayoutManager gridLayoutManager=new GridLayoutManager(mActivity,3);
                            rcv_img.setHasFixedSize(true);
                            rcv_img.setNestedScrollingEnabled(false);
                            rcv_img.setLayoutManager(gridLayoutManager);
                            // A new anonymous adapter is set on each full load, and it reads the
                            // bean's URL list directly, so its cells come from the five-item list.
                            rcv_img.setAdapter(new RecyclerView.Adapter() {
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imgs,parent,false);
                                    ImgeBeanViewHolder imgeBeanViewHolder=new ImgeBeanViewHolder(mActivity,view);
                                    return imgeBeanViewHolder;
                                }

                                @Override
                                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                    ImgeBeanViewHolder imgeBeanViewHolder= (ImgeBeanViewHolder) holder;
                                    // Blank entries skip the image load, which leaves that cell
                                    // empty.
                                    if(!TextUtils.isEmpty(bean.getMediaUrls().get(position))){
                                        GlideUtils.networkimg(mActivity, "http://www.server.example/gzdj/" + bean.getMediaUrls().get(position),imgeBeanViewHolder.imageView,R.drawable.duomo);
                                    }
                                    imgeBeanViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Position 2 is the inserted blank, so a tap on it
                                            // opens nothing.
                                            if(position!=2){
                                                Intent intent=new Intent(mActivity, PhotoViewActivity.class);
                                                intent.putExtra("url","http://www.server.example/gzdj/"+bean.getMediaUrls().get(position));
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    // This is 5 here, because the blank was already inserted.
                                    return bean.getMediaUrls().size();
                                }

                                class ImgeBeanViewHolder extends ViewHolder {
                                    public ImageView imageView;
                                    public ImgeBeanViewHolder(Context context, View itemView) {
                                        super(context, itemView);
                                        imageView=itemView.findViewById(R.id.iv_pic);
                                    }
                                }
                            });
                        }else{
                            // This branch covers two, three, and five or more images; unlike the
                            // four-image grid, the click listener is set on the whole item view.
                            ll_dantu.setVisibility(View.GONE);
                            ll_duotu.setVisibility(View.VISIBLE);
                            ll_shipin.setVisibility(View.GONE);
                            GridLayoutManager gridLayoutManager=new GridLayoutManager(mActivity,3);
                            rcv_img.setHasFixedSize(true);
                            rcv_img.setNestedScrollingEnabled(false);
                            rcv_img.setLayoutManager(gridLayoutManager);
                            rcv_img.setAdapter(new RecyclerView.Adapter() {
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imgs,parent,false);
                                    ImgeBeanViewHolder imgeBeanViewHolder=new ImgeBeanViewHolder(mActivity,view);
                                    return imgeBeanViewHolder;
                                }

                                @Override
                                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                    ImgeBeanViewHolder imgeBeanViewHolder= (ImgeBeanViewHolder) holder;
                                    if(!TextUtils.isEmpty(bean.getMediaUrls().get(position))) {
                                        GlideUtils.networkimg(mActivity, "http://www.server.example/gzdj/" + bean.getMediaUrls().get(position),imgeBeanViewHolder.imageView,R.drawable.duomo);
                                    }

                                    imgeBeanViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent=new Intent(mActivity, PhotoViewActivity.class);
                                            intent.putExtra("url","http://www.server.example/gzdj/"+bean.getMediaUrls().get(position));
                                            startActivity(intent);
                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    // At most six cells are shown; nine URLs, for example, display
                                    // the first six in two rows of three.
                                    return bean.getMediaUrls().size()<=6?bean.getMediaUrls().size():6;
                                }

                                class ImgeBeanViewHolder extends ViewHolder {
                                    public ImageView imageView;
                                    public ImgeBeanViewHolder(Context context, View itemView) {
                                        super(context, itemView);
                                        imageView=itemView.findViewById(R.id.iv_pic);
                                    }
                                }
                            });
                        }

                    }else if(bean.getMediaType()==2){
                        // Type 2 is video: the first URL is the video, and a second URL, if
                        // present, is loaded as its thumbnail; otherwise a bundled image is shown.
                        ll_dantu.setVisibility(View.GONE);
                        ll_duotu.setVisibility(View.GONE);
                        ll_shipin.setVisibility(View.VISIBLE);
                        video_view.setUp("http://www.server.example/gzdj/"+bean.getMediaUrls().get(0),2,"");
                        // The size check guards get(1), because a one-item list holds only the
                        // video.
                        if(bean.getMediaUrls().size()>1){
                            Glide.with(mActivity).load("http://www.server.example/gzdj/"+bean.getMediaUrls().get(1)).into(video_view.thumbImageView);
                        }else{
                            Glide.with(mActivity).load(R.drawable.morengxingwen).into(video_view.thumbImageView);
                        }
                    }
                }
                // The spinner is stopped after every detail reply, and on a network error too, so
                // that the user can pull again.
                handler.sendEmptyMessage(1000);


            }else{
                // A non-200 detail reply also stops the spinner and shows the server message, and
                // the views keep their earlier content.
                handler.sendEmptyMessage(1000);
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if(QUXIAOZHAN==resquestCode){
            // The message is shown either way; on success the payload is read as the new praise
            // count, and 0 is shown as the plain label.
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if(baseResponse.getCode()==200){
                praiseStatus=0;
                iv_zan_state.setImageResource(R.drawable.zhan);
                // The payload must be an Integer here; its value replaces the count from the last
                // detail reply.
                if(((Integer)baseResponse.getData())==0){
                    tv_zanshu.setText("赞");
                } else{
                    tv_zanshu.setText(String.valueOf(((Integer)baseResponse.getData())));
                }

            }
        }else if(ZHAN==resquestCode){
            // Same handling as the undo branch above, except that success sets praiseStatus to 1
            // and shows the set icon.
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if(baseResponse.getCode()==200){
                praiseStatus=1;
                iv_zan_state.setImageResource(R.drawable.zan1);
                if(((Integer)baseResponse.getData())==0){
                    tv_zanshu.setText("赞");
                } else{
                    tv_zanshu.setText(String.valueOf(((Integer)baseResponse.getData())));
                }
            }
        }else if(GUANZHU==resquestCode){
            // On success the payload is the new attention count, written straight into the count
            // label, and the label and icon switch to the set state.
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if(baseResponse.getCode()==200){
                attentionStatus=1;
                tv_guanzhushu.setText(String.valueOf(((Integer)baseResponse.getData())));
                tv_guanzhu.setText("已关注");
                tv_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.graye5));
                iv_guanzhu_state.setImageResource(R.drawable.guanzhustate1);
            }
        }else if(QUXIAOGUANZHU==resquestCode){
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            // Success puts the label, colour and icon back to the unset state and stores 0 so the
            // next tap sends the set request.
            if(baseResponse.getCode()==200){
                attentionStatus=0;
                tv_guanzhushu.setText(String.valueOf(((Integer)baseResponse.getData())));
                tv_guanzhu.setText("+关注");
                tv_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.maincolor));
                iv_guanzhu_state.setImageResource(R.drawable.guanzhustate);
            }
        }else if(DELETECOMMENT==resquestCode){
            // A successful delete reloads without the full redraw, so the comment list and counts
            // update while the media stays; a failed delete shows nothing.
            if(baseResponse.getCode()==200){
                refreshall=false;
                getdata();
            }
        }
    }

    /**
     * Server error path: stops the spinner and shows a generic toast.
     */
    @Override
    public void getNetErro() {
        handler.sendEmptyMessage(1000);
        Toast.makeText(mActivity,"服务器异常",Toast.LENGTH_SHORT).show();

    }

    /**
     * No-network path shows only a toast.
     */
    @Override
    public void nonet() {
        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any player held by the video library, so playback stops when this screen is
        // destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
