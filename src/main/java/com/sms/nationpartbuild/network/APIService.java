/*
 * Declares the server API as a Retrofit interface: each method maps one endpoint to an Observable
 * of BaseResponse. The type argument names the payload class expected back, and a raw BaseResponse
 * is used where callers need no typed payload. Every path joins ipaddress, a slash, contextPath
 * and the endpoint; since that yields an absolute URL, Retrofit uses it in place of any base URL.
 * Form-encoded methods put the password in the body as a @Field and their other arguments in the
 * query string. Multipart methods take a ready list of parts, which APIWrapper assembles from
 * files.
 */
package com.sms.nationpartbuild.network;

import com.sms.nationpartbuild.bean.ApproveInfoBean;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.ColumnBean;
import com.sms.nationpartbuild.bean.CommunicationBean;
import com.sms.nationpartbuild.bean.NewsBean;
import com.sms.nationpartbuild.bean.UpPictureBean;
import com.sms.nationpartbuild.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIService {
     /**
      * Interface fields are implicitly public static final, so ipaddress and contextPath are
      * compile-time constants, which is what lets them appear inside annotation values. Changing
      * either value retargets every endpoint and updateUrl at once. Classes compiled against the
      * old value keep the inlined string until they are recompiled. updateUrl at the end is built
      * the same way but is a plain string, not a request method.
      */
     String ipaddress = "http://www.app-server.example";
     /**
      * Inserted between ipaddress and the endpoint path with a slash on each side, so it must
      * carry no leading or trailing slash. For example, the login path becomes ipaddress, then
      * "/gzdj", then "/api/member/login.jspx".
      */
     String contextPath = "gzdj";


        /**
         * 登录
         */
    @FormUrlEncoded
    @POST(ipaddress + "/" + contextPath + "/api/member/login.jspx")
    Observable<BaseResponse<UserBean>> login(@Query("username") String username, @Field("password") String password);

    /**
     * 获取栏目
     */
    @GET(ipaddress + "/" + contextPath + "/api/channel/list.jspx")
    Observable<BaseResponse<List<ColumnBean>>> getColumn();

    /**
     * 获取资讯列表
     * channelIds：栏目id
     * page：加载第page页的数据
     * queryTitle：文章标题查询
     */
    @GET(ipaddress + "/" + contextPath + "/api/content/list.jspx")
    Observable<BaseResponse<List<NewsBean>>> getxinwenlist(@Query("channelIds") String channelIds, @Query("page") String page,
                                                           @Query("queryTitle") String queryTitle);

    /**
     * 上传图片
     */
    @Multipart
    @POST(ipaddress + "/" + contextPath + "/api/content/saveTitleImg.jspx")
    Observable<BaseResponse<UpPictureBean>> upphone(@Part List<MultipartBody.Part> photos);

    /**注册
     * phone：手机号
     * password：密码
     * code：验证码
     * email:邮箱
     */
    @FormUrlEncoded
    @POST(ipaddress + "/" + contextPath + "/api/member/regist.jspx")
    Observable<BaseResponse> regist(@Query("phone") String phone, @Field("password") String password,
                                                        @Query("code") String code,@Query("email") String email);
    /**  获取验证码
     * phone：手机号
     * type：类型
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/verify.jspx")
    Observable<BaseResponse> getcode(@Query("phone") String phone, @Query("type") String type);
    /** 第三方登录
     * username ： 授权的uid
     * type ： 登录平台类型
     * nickname ：昵称
     * headPortrait：头像
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/login_other.jspx")
    Observable<BaseResponse<UserBean>> otherlog(@Query("username") String username, @Query("type") String type,
                                                       @Query("nickname") String nickname, @Query("headPortrait") String headPortrait);
    /**  重置密码
     * phone：手机号
     * password：密码
     * code：验证码
     */
    @FormUrlEncoded
    @POST(ipaddress + "/" + contextPath + "/api/member/resetpwd.jspx")
    Observable<BaseResponse> resetpwd(@Query("phone") String phone, @Field("password") String password,
                                                          @Query("code") String code);
    /** 提交文字+选中的图片
     * channelId： 栏目id
     * title：标题
     * desc：摘要
     * txt：内容
     * titleImg:首页图片
     * uid:用户id
     * author：作者
     * resource:来源
     */
    @POST(ipaddress + "/" + contextPath + "/api/content/save.jspx")
    Observable<BaseResponse> save(@Query("channelId") String channelId, @Query("title") String title,
                                                          @Query("desc") String desc, @Query("txt") String txt,
                                                          @Query("titleImg") String titleImg, @Query("uid") String uid,
                                                          @Query("author") String author, @Query("resource") String resource);
    /** 提交报名
     * id：文章ID
     * company：公司名称
     * position：职位
     * name:名字
     * phone:手机号
     * detail：其它
     */
    @POST(ipaddress + "/" + contextPath + "/api/content/signup.jspx")
    Observable<BaseResponse> signup(@Query("id") String id, @Query("company") String company,
                                                        @Query("position") String position, @Query("name") String name,
                                                        @Query("phone") String phone, @Query("detail") String detail);
    /**  绑定手机号
     * uid：用户UID
     * phone：手机号
     * code：验证码
     * password：密码
     */
    @FormUrlEncoded
    @POST(ipaddress + "/" + contextPath + "/api/member/bind_mobile.jspx")
    Observable<BaseResponse<UserBean>> bind(@Query("uid") String uid, @Query("phone") String phone,
                                                          @Query("code") String code, @Field("password") String password);
    /** 上传头像  返回头像地址*/
    @Multipart
    @POST(ipaddress + "/" + contextPath + "/api/member/uploadheadimg.jspx")
    Observable<BaseResponse<UpPictureBean>> uploadheadimg(@Part List<MultipartBody.Part> photos);

    /** 完善信息
     * uid：用户id
     * nickname：昵称
     * email：邮箱地址
     * headPortrait：头像路径
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/complete_info.jspx")
    Observable<BaseResponse> complete_info(@Query("uid") String uid, @Query("nickname") String nickname,
                                                          @Query("email") String email, @Query("headPortrait") String headPortrait);
    /**  绑定邮箱
     * uid ： 用户id
     * email： email
     * password ：密码
     */
    @FormUrlEncoded
    @POST(ipaddress + "/" + contextPath + "/api/member/bind_email.jspx")
    Observable<BaseResponse> bind_email(@Query("uid") String uid, @Query("email") String email,
                                                          @Field("password") String password);

    /**  获取最新的用户信息
     * uid：用户ID
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/userinfo.jspx")
    Observable<BaseResponse<UserBean>> getuserinfo(@Query("uid") String uid);

    /**
     * 提交身份验证
     * uid：用户ID
     * dept：部门名称
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/approve.jspx")
    Observable<BaseResponse> approve(@Query("uid") String uid, @Query("code") String code, @Query("dept") String dept,
                                                          @Query("idCardFrontUrl") String idCardFrontUrl, @Query("idCardBackUrl") String idCardBackUrl);

    /**
     * 上传身份验证图片
     */
    @Multipart
    @POST(ipaddress + "/" + contextPath + "/api/member/upload_idCardImg.jspx")
    Observable<BaseResponse> upload_idCardImg(@Part List<MultipartBody.Part> photos);

    /**
     * 删除身份验证图片
     * uid：用户ID
     * fileUrl：图片路径
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/delete_idCardImg.jspx")
    Observable<BaseResponse> delete_idCardImg(@Query("uid") String uid, @Query("fileUrl") String fileUrl);

    /**
     * 认证信息
     * uid：用户ID
     */
    @POST(ipaddress + "/" + contextPath + "/api/member/approveInfo.jspx")
    Observable<BaseResponse<ApproveInfoBean>> approveInfo(@Query("uid") String uid);

    /**
     * 添加信息
     */
    @Multipart
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/addCircleInfo.jspx")
    Observable<BaseResponse> addCircleInfo(@Part List<MultipartBody.Part> photos);

    /**
     * 获取信息列表
     * uid：用户id
     * qType：信息种类
     * pageNo:页码
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/circleInfoPage.jspx")
    Observable<BaseResponse<List<CommunicationBean>>> circleInfoPage(@Query("uid") String uid, @Query("qType") String qType,
                                                                     @Query("pageNo") String pageNo);

    /**
     * 信息关注
     * uid：用户id
     * infoId：信息id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/attentCircleInfo.jspx")
    Observable<BaseResponse<Integer>> attentCircleInfo(@Query("uid") String uid, @Query("infoId") String infoId);

    /**
     * 取消关注
     * uid：用户id
     * infoId：信息id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/quitAttentCircleInfo.jspx")
    Observable<BaseResponse<Integer>> quitAttentCircleInfo(@Query("uid") String uid, @Query("infoId") String infoId);

    /**
     * 点赞
     * uid：用户id
     * infoId：信息id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/praiseCircleInfo.jspx")
    Observable<BaseResponse<Integer>> praiseCircleInfo(@Query("uid") String uid, @Query("infoId") String infoId);

    /**
     * 取消赞
     * uid：用户id
     * infoId：信息id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/quitPraiseCircleInfo.jspx")
    Observable<BaseResponse<Integer>> quitPraiseCircleInfo(@Query("uid") String uid, @Query("infoId") String infoId);
    /**
     * 信息详情
     * uid： 用户id
     * infoId：信息id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/circleInfo.jspx")
    Observable<BaseResponse<CommunicationBean>> circleInfo(@Query("uid") String uid, @Query("infoId") String infoId);
    /**
     * 信息评论
     * uid：用户id
     * infoId：信息id
     * commentType: 评论类型
     * toUid：要回复人的用户id
     * commentContent：评论内容
     * commentId：信息评论id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/commentCircleInfo.jspx")
    Observable<BaseResponse> commentCircleInfo(@Query("uid") String uid, @Query("infoId") String infoId, @Query("commentType") String commentType,
                                               @Query("toUid") String toUid, @Query("commentContent") String commentContent,
                                               @Query("commentId") String commentId);
    /**
     * 删除回复
     * uid：用户id
     * infoId：信息id
     * commentId：回复id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/deleteCircleInfoComment.jspx")
    Observable<BaseResponse> deleteCircleInfoComment(@Query("uid") String uid, @Query("infoId") String infoId, @Query("commentId") String commentId);

    /**
     * 我的信息
     * uid：用户id
     * pageNo：页数
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/userCircleInfoPage.jspx")
    Observable<BaseResponse<List<CommunicationBean>>> userCircleInfoPage(@Query("uid") String uid, @Query("pageNo") String pageNo);

    /**
     * 删除信息
     * uid：用户id
     * infoId：信息id
     */
    @POST(ipaddress + "/" + contextPath + "/api/circleInfo/deleteCircleInfo.jspx")
    Observable<BaseResponse> deleteCircleInfo(@Query("uid") String uid, @Query("infoId") String infoId);

    /**
     * 版本更新信息地址
     */
    String updateUrl=ipaddress+"/"+contextPath+"/apk/android/version.xml";
}
