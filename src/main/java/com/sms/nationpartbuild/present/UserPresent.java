/*
 * Presenter for account, profile, identity verification and circle post requests. Every method
 * follows one pattern: it fetches an observable from APIWrapper.getInstance(), subscribes on the
 * io scheduler so network work leaves the caller's thread, and observes on the Android main thread
 * so the view can update widgets. It then subscribes the observer from getObserver, which passes
 * the response or error to the attached view with the caller's requestCode. The observer is not
 * stored here, so no request is cancelled from this class; after desAttach its result is simply
 * dropped. No argument is validated or null-checked before it is forwarded.
 */
package com.sms.nationpartbuild.present;

import android.app.Activity;
import android.content.Context;

import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.network.ObtainNetDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Extends the raw BasePresenter, so T is erased and every response reaches getNetData as a raw
 * BaseResponse that the view interprets according to requestCode.
 */
public class UserPresent extends BasePresenter {

    Context mContext;

    /**
     * The activity is also kept here as mContext, and desAttach in the base nulls mActivity but
     * not this field.
     */
    public UserPresent(ObtainNetDate obtainNetDate, Activity activity) {
        super(obtainNetDate, activity);
        this.mContext = activity;
    }

    /**
     * Phone and password go straight into the request, and the reply reaches getNetData with this
     * requestCode so the view can tell it apart from replies to the other calls.
     */
    public void login(final int requestCode, String phone, String password) {
        APIWrapper.getInstance().login(phone, password).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * Passes the File object itself to APIWrapper, and this method does not check that the file
     * exists or is readable.
     */
    public void upphone(final int requestCode, File img) {
        APIWrapper.getInstance().upphone(img).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * Forwards phone, password, yzm and email in that order, and nothing here checks that an
     * earlier getcode call succeeded.
     */
    public void regist(final int requestCode, String phone, String password, String yzm, String email) {
        APIWrapper.getInstance().regist(phone, password, yzm, email).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * type is forwarded unchanged alongside the phone, and this class places no restriction on its
     * values.
     */
    public void getcode(final int requestCode, String phone, String type) {
        APIWrapper.getInstance().getcode(phone, type).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }


    /**
     * openid, type, nickname and picurl are forwarded as given, with picurl sent as a string
     * rather than uploaded as a file.
     */
    public void otherlog(final int requestCode, String openid, String type, String nickname, String picurl) {
        APIWrapper.getInstance().otherlog(openid, type, nickname, picurl).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }


    /**
     * Sends phone, new password and code together in one request, and nothing is stored locally
     * since the response only goes to the view.
     */
    public void resetpwd(final int requestCode, String phone, String password, String code) {

        APIWrapper.getInstance().resetpwd(phone, password, code).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * uid and resource are separate arguments and are forwarded in this exact order; swapping them
     * changes the request.
     */
    public void save(final int requestCode,
                     String column,
                     String title,
                     String outline,
                     String content,
                     String titlepic,
                     String uid,
                     String author,
                     String resource) {


        // titlepic is taken as a string, so no file upload happens in this call.
        APIWrapper.getInstance().save(column, title, outline, content, titlepic, uid, author, resource).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * id, company, position, name, mobile and detail are forwarded in that order as plain strings.
     */
    public void signup(final int requestCode,
                       String id,
                       String company,
                       String position,
                       String name,
                       String mobile,
                       String detail) {

        APIWrapper.getInstance().signup(id, company, position, name, mobile, detail).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * DialogUtils.bindphone hands back only a phone and a code, so a caller wiring it to this
     * method must supply uid and pwd itself.
     */
    public void bind(final int requestCode,
                     String uid,
                     String mobile,
                     String code,
                     String pwd) {

        APIWrapper.getInstance().bind(uid, mobile, code, pwd).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void uploadheadimg(final int requestCode,
                              File img,
                              String uid) {

        // The File comes first and uid second, both in this signature and in the APIWrapper call.
        APIWrapper.getInstance().uploadheadimg(img, uid).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void complete_info(final int requestCode,
                              String uid,
                              String nick,
                              String email,
                              String photo) {

        // photo is a string, unlike uploadheadimg which takes a File, and this class does not
        // chain the two requests.
        APIWrapper.getInstance().complete_info(uid, nick, email, photo).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void bind_email(final int requestCode,
                           String uid,
                           String email,
                           String password) {

        // Forwards uid, email and password as three separate fields in that order.
        APIWrapper.getInstance().bind_email(uid, email, password).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void getuserinfo(final int requestCode, String uid) {

        // Looks up a profile by uid alone.
        APIWrapper.getInstance().getuserinfo(uid).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void approve(final int requestCode, String uid, String code, String dept,
                        String idCardFrontUrl, String idCardBackUrl) {

        // Both ID card arguments are strings; upload_idCardImg is the method in this class that
        // sends an image File.
        APIWrapper.getInstance().approve(uid, code, dept, idCardFrontUrl, idCardBackUrl).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void upload_idCardImg(final int requestCode, File img, String uid) {

        // Same shape as uploadheadimg, with the File first and then uid.
        APIWrapper.getInstance().upload_idCardImg(img, uid).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void delete_idCardImg(final int requestCode, String uid, String fileUrl) {

        // fileUrl names the image to delete as a string, and uid is sent with it.
        APIWrapper.getInstance().delete_idCardImg(uid, fileUrl).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }


    public void approveInfo(final int requestCode, String uid) {

        // Queries by uid alone, and the reply is told apart from getuserinfo only by requestCode.
        APIWrapper.getInstance().approveInfo(uid).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * Both type and a file list are passed; the list is forwarded as is, including when empty
     * or null.
     */
    public void addCircleInfo(final int requestCode,
                              String uid,
                              String infoContent,
                              String type,
                              List<File> files) {

        // uid, infoContent, type and files reach APIWrapper in the declared order.
        APIWrapper.getInstance().addCircleInfo(uid, infoContent, type, files).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void circleInfoPage(final int requestCode,
                               String uid,
                               String type,
                               String page) {

        // Both type and page are strings forwarded unchanged, so paging values are not checked or
        // converted here.
        APIWrapper.getInstance().circleInfoPage(uid, type, page).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void attentCircleInfo(final int requestCode,
                                 String uid,
                                 String infoId) {

        // attentCircleInfo and quitAttentCircleInfo take the same uid and infoId pair, and they
        // are separate requests, so the caller chooses which one to send.
        APIWrapper.getInstance().attentCircleInfo(uid, infoId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void quitAttentCircleInfo(final int requestCode,
                                     String uid,
                                     String infoId) {

        // Mirrors attentCircleInfo with the same arguments in the same order.
        APIWrapper.getInstance().quitAttentCircleInfo(uid, infoId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void praiseCircleInfo(final int requestCode,
                                 String uid,
                                 String infoId) {

        // praiseCircleInfo and quitPraiseCircleInfo are two distinct requests, and this class
        // keeps no record of which state a post is in.
        APIWrapper.getInstance().praiseCircleInfo(uid, infoId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void quitPraiseCircleInfo(final int requestCode,
                                     String uid,
                                     String infoId) {

        // Mirrors praiseCircleInfo with the same uid and infoId.
        APIWrapper.getInstance().quitPraiseCircleInfo(uid, infoId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void circleInfo(final int requestCode,
                           String uid,
                           String infoId) {

        // Fetches one post by infoId, with uid sent alongside.
        APIWrapper.getInstance().circleInfo(uid, infoId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * Arguments are forwarded in the order uid, infoId, commentType, toUid, commentContent,
     * commentId.
     */
    public void commentCircleInfo(final int requestCode,
                                  String uid,
                                  String infoId,
                                  String commentType,
                                  String toUid,
                                  String commentContent,
                                  String commentId) {

        // This method does not inspect commentType, so toUid and commentId are forwarded whatever
        // type is given.
        APIWrapper.getInstance().commentCircleInfo(uid, infoId, commentType, toUid, commentContent, commentId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void deleteCircleInfoComment(final int requestCode,
                                        String uid,
                                        String infoId,
                                        String infoCommentId) {

        // infoCommentId names the comment, and infoId and uid are sent with it.
        APIWrapper.getInstance().deleteCircleInfoComment(uid, infoId, infoCommentId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void userCircleInfoPage(final int requestCode,
                                   String uid,
                                   String page) {

        // Pages through one user's posts and, unlike circleInfoPage, takes no type.
        APIWrapper.getInstance().userCircleInfoPage(uid, page).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    public void deleteCircleInfo(final int requestCode, String uid, String infoId) {
        // Deletes a post by uid and infoId, and the response goes to the view like every other
        // call here.
        APIWrapper.getInstance().deleteCircleInfo(uid, infoId).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

}
