/*
 * Exposes the server calls through one shared instance. Each public method hands its arguments to
 * the matching APIService method from the inherited getAPIService() and returns that Observable
 * unchanged. Most methods only forward strings in the same order as the interface parameters. The
 * upload methods first turn a File, or a list of files plus text values, into multipart parts.
 * Requests are described by the returned Observables, and callers get results by subscribing to
 * them.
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Extends RetrofitUtil only to reach getAPIService(); this class overrides nothing from it.
 */
public class APIWrapper extends RetrofitUtil {

    /**
     * Held statically once created, and assigned only in getInstance.
     */
    private static APIWrapper mAPIWrapper;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one wrapper.
     */
    public static APIWrapper getInstance() {
        if (mAPIWrapper == null) {
            mAPIWrapper = new APIWrapper();
        }
        return mAPIWrapper;
    }

    /**
     * 登录
     */
    public Observable<BaseResponse<UserBean>> login(String account, String password) {
        // account is sent as the username query parameter and password as a form field in the
        // body, following the interface annotations.
        return getAPIService().login(account, password);
    }
    /**
     * 获得栏目
     */
    public Observable<BaseResponse<List<ColumnBean>>> getColumn() {
        return getAPIService().getColumn();
    }
    /**
     * 获取资讯列表
     * channelIds：栏目id
     * page：加载第page页
     * queryTitle：文章标题查询
     */
    public Observable<BaseResponse<List<NewsBean>>> getxinwenlist(String column, String page,
                                                                  String queryTitle) {
        // column becomes the channelIds query value. page is a string, so callers convert the
        // number themselves; for example, page 2 is passed as "2".
        return getAPIService().getxinwenlist(column, page, queryTitle);
    }

    /**
     * 上传
     */
    public Observable<BaseResponse<UpPictureBean>> upphone(File file) {
        // Only the parts of the built body are passed on. Retrofit wraps them in its own multipart
        // request, keeping each part's form-data headers.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is attached by reference, and OkHttp reads its contents when the request body
        // is written. The file must therefore still exist when the Observable is subscribed.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the image under the field name "picture", with the local file name
        // as the filename.
        builder.addFormDataPart("picture", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        return getAPIService().upphone(parts);
    }
    /**注册
     * phone：手机号
     * password：密码
     * code：验证码
     * email:邮箱
     */
    public Observable<BaseResponse> regist(String phone, String password, String code, String email) {
        // password goes in the form body, while phone, code and email are query parameters.
        return getAPIService().regist(phone, password, code, email);
    }
    /**  获取验证码
     * phone：手机号
     * type：类型
     */
    public Observable<BaseResponse> getcode(String phone, String type) {
        return getAPIService().getcode(phone, type);
    }
    /** 第三方登录
     * username ： 授权的uid
     * type ： 登录平台类型
     * nickname ：昵称
     * headPortrait：头像
     */
    public Observable<BaseResponse<UserBean>> otherlog(String username, String type, String nickname, String headPortrait) {
        return getAPIService().otherlog(username, type, nickname, headPortrait);
    }
    /**  重置密码
     * phone：手机号
     * password：密码
     * code：验证码
     */
    public Observable<BaseResponse> resetpwd(String phone, String password, String code) {
        // As in regist, only password is a form field; phone and code are query parameters.
        return getAPIService().resetpwd(phone, password, code);
    }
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
    public Observable<BaseResponse> save(String channelId, String title, String desc, String txt,
                                         String titleImg, String uid, String author, String resource) {
        // All eight strings are query parameters, so long text in txt is URL-encoded into the
        // request line.
        return getAPIService().save(channelId, title, desc, txt, titleImg, uid, author, resource);
    }
    /** 提交报名
     * id：文章ID
     * company：公司名称
     * position：职位
     * name:名字
     * phone:手机号
     * detail：其它
     */
    public Observable<BaseResponse> signup(String id, String company, String position, String name, String phone, String detail) {
        return getAPIService().signup(id, company, position, name, phone, detail);
    }
    /**  绑定手机号
     * uid：用户UID
     * phone：手机号
     * code：验证码
     * password：密码
     */
    public Observable<BaseResponse<UserBean>> bind(String uid, String phone, String code, String password) {
        // Like login, the response carries a UserBean, and password travels as a form field.
        return getAPIService().bind(uid, phone, code, password);
    }
    /** 上传头像  返回头像地址*/
    public Observable<BaseResponse<UpPictureBean>> uploadheadimg(File file,String uid) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Same pattern as upphone, but the image goes under "headImg" and the uid is added after
        // it as a plain text part.
        builder.addFormDataPart("headImg", file.getName(), body);
        builder.addFormDataPart("uid", uid);
        List<MultipartBody.Part> parts = builder.build().parts();
        return getAPIService().uploadheadimg(parts);
    }
    /** 完善信息
     * uid：用户id
     * nickname：昵称
     * email：邮箱地址
     * headPortrait：头像路径
     */
    public Observable<BaseResponse> complete_info(String uid, String nickname, String email, String headPortrait) {
        return getAPIService().complete_info(uid, nickname, email, headPortrait);
    }
    /**  绑定邮箱
     * uid ： 用户id
     * email： email
     * password ：密码
     */
    public Observable<BaseResponse> bind_email(String uid, String email, String password) {
        // Only password is in the body; uid and email are query parameters.
        return getAPIService().bind_email(uid, email, password);
    }

    /**  获取最新的用户信息
     * uid：用户ID
     */
    public Observable<BaseResponse<UserBean>> getuserinfo(String uid) {
        return getAPIService().getuserinfo(uid);
    }
    /**
     * 提交身份验证
     * uid：用户ID
     * dept：部门名称
     * idCardFrontUrl（身份证正面）
     * idCardBackUrl（身份证反面）
     */
    public Observable<BaseResponse> approve(String uid, String code, String dept, String idCardFrontUrl, String idCardBackUrl) {
        // Sends only strings; no file is uploaded by this call.
        return getAPIService().approve(uid, code, dept, idCardFrontUrl, idCardBackUrl);
    }
    /**
     * 上传身份验证图片
     * uid：用户ID
     */
    public Observable<BaseResponse> upload_idCardImg(File file, String uid) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Same pattern as uploadheadimg, with the image under "idCardImg" followed by the uid text
        // part.
        builder.addFormDataPart("idCardImg", file.getName(), body);
        builder.addFormDataPart("uid", uid);
        List<MultipartBody.Part> parts = builder.build().parts();
        return getAPIService().upload_idCardImg(parts);
    }

    /**
     * 删除身份验证图片
     * uid：用户ID
     * fileUrl：图片路径
     */
    public Observable<BaseResponse> delete_idCardImg(String uid, String fileUrl) {
        return getAPIService().delete_idCardImg(uid, fileUrl);
    }

    /**
     * 认证信息
     * uid：用户ID
     */
    public Observable<BaseResponse<ApproveInfoBean>> approveInfo(String uid) {
        return getAPIService().approveInfo(uid);
    }

    /**
     * 添加信息
     * uid：用户ID , text：内容 ,type：类型 ,mFile：图片
     */
    public Observable<BaseResponse> addCircleInfo(String uid, String text, String type, List<File> lists) {
        // Files are named by list position. For three images, the parts are mFile0, mFile1 and
        // mFile2, then uid, text and type in that order. An empty list sends only the three text
        // parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i=0;i<lists.size();i++) {
            // Each file gets its own RequestBody, which is read from disk only when the request is
            // written.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), lists.get(i));
            builder.addFormDataPart("mFile"+i, lists.get(i).getName(), body);
        }
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("text", text);
        builder.addFormDataPart("type", type);
        List<MultipartBody.Part> parts = builder.build().parts();
        return getAPIService().addCircleInfo(parts);
    }
    /**
     * 获取信息列表
     * uid：用户id
     * qType：信息种类
     * pageNo:页码
     */
    public Observable<BaseResponse<List<CommunicationBean>>> circleInfoPage(String uid, String qType, String pageNo) {
        // pageNo is a string, like page in getxinwenlist.
        return getAPIService().circleInfoPage(uid, qType, pageNo);
    }

    /**
     * 信息关注
     * uid：用户id
     * infoId：信息id
     */
    public Observable<BaseResponse<Integer>> attentCircleInfo(String uid, String infoId) {
        // The four follow and like calls share one signature and an Integer payload. They differ
        // only in the endpoint they reach.
        return getAPIService().attentCircleInfo(uid, infoId);
    }
    /**
     * 取消关注
     * uid：用户id
     * infoId：信息id
     */
    public Observable<BaseResponse<Integer>> quitAttentCircleInfo(String uid, String infoId) {
        return getAPIService().quitAttentCircleInfo(uid, infoId);
    }
    /**
     * 点赞
     * uid：用户id
     * infoId：信息id
     */
    public Observable<BaseResponse<Integer>> praiseCircleInfo(String uid, String infoId) {
        return getAPIService().praiseCircleInfo(uid, infoId);
    }
    /**
     * 取消赞
     * uid：用户id
     * infoId：信息id
     */
    public Observable<BaseResponse<Integer>> quitPraiseCircleInfo(String uid, String infoId) {
        return getAPIService().quitPraiseCircleInfo(uid, infoId);
    }
    /**
     * 信息详情
     * uid： 用户id
     * infoId：信息id
     */
    public Observable<BaseResponse<CommunicationBean>> circleInfo(String uid, String infoId) {
        // Returns one CommunicationBean, while circleInfoPage and userCircleInfoPage return lists
        // of the same type.
        return getAPIService().circleInfo(uid, infoId);
    }
    /**
     * 信息评论
     * uid：用户id
     * infoId：信息id
     * commentType: 评论类型
     * toUid：要回复人的用户id
     * commentContent：评论内容
     * commentId：信息评论id
     */
    public Observable<BaseResponse> commentCircleInfo(String uid, String infoId, String commentType, String toUid, String commentContent, String commentId) {
        // All six values are query parameters, passed in the order uid, infoId, commentType,
        // toUid, commentContent, commentId. Swapping two strings still compiles but sends them
        // under the wrong names.
        return getAPIService().commentCircleInfo(uid, infoId, commentType, toUid, commentContent, commentId);
    }
    /**
     * 删除回复
     * uid：用户id
     * infoId：信息id
     * commentId：回复id
     */
    public Observable<BaseResponse> deleteCircleInfoComment(String uid, String infoId,String  commentId) {
        // Uses the same argument order as the interface: uid, infoId, then commentId.
        return getAPIService().deleteCircleInfoComment(uid, infoId,commentId);
    }

    /**
     * 我的信息
     * uid：用户id
     * pageNo：页数
     */
    public Observable<BaseResponse<List<CommunicationBean>>> userCircleInfoPage(String uid, String pageNo) {
        // Takes no qType, unlike circleInfoPage.
        return getAPIService().userCircleInfoPage(uid, pageNo);
    }

    /**
     * 删除信息
     * uid：用户id
     * infoId：信息id
     */
    public Observable<BaseResponse> deleteCircleInfo(String uid, String infoId) {
        // Forwards the same uid and infoId pair used by the follow and like calls, but to the
        // deleteCircleInfo endpoint.
        return getAPIService().deleteCircleInfo(uid, infoId);
    }
}
