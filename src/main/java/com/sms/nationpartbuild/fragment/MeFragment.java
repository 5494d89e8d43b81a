/*
 * Shows the user's profile card and menu, and switches it between a signed-out layout and a
 * signed-in layout driven by the shared LogUtils.islog flag and LogUtils.userBean. Data comes in
 * three ways: from the shared bean in initData, from a user-info request sent in onResume whose
 * reply lands in getNetData, and from the login and info screens through onActivityResult. Each
 * path applies the same display rules: approval state picks a label and badge, an empty nickname
 * falls back to the phone number, and a relative avatar path gets the server address prefixed.
 * Logout clears the shared session and hides every signed-in row.
 */
package com.sms.nationpartbuild.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.activity.InfoActivity;
import com.sms.nationpartbuild.activity.OtherInfoActivity;
import com.sms.nationpartbuild.activity.LoginActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.PublicArticleActivity;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.activity.my.MyCommunicationActivity;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.UserBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;

import sms.com.popularmode.basefragment.BaseFragment;
import sms.com.popularmode.utils.GlideUtils;

public class MeFragment extends BaseFragment implements ObtainNetDate {
    /**
     * Created in initData and used by onResume to fetch user info; replies come back through this
     * fragment's ObtainNetDate callbacks.
     */
    private UserPresent userPresent;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.ll_renzheng_state)
    LinearLayout ll_renzheng_state;
    @BindView(R.id.iv_renzheng_state)
    ImageView iv_renzheng_state;
    @BindView(R.id.tv_renzheng_state)
    TextView tv_renzheng_state;
    @BindView(R.id.ll_mycommunication)
    LinearLayout ll_mycommunication;
    /**
     * Request code that tags the user-info fetch so getNetData can recognise its reply; it is the
     * only code getNetData handles.
     */
    private final int GETUSERINFO=1001;
    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // The signed-in layout is filled only when a session exists; otherwise the layout keeps
        // its default signed-out state.
        if(LogUtils.islog){
            setinfo();
        }
        userPresent=new UserPresent(this,getActivity());
    }

    /**
     * Switches the card to the signed-in layout using LogUtils.userBean, which must be non-null
     * whenever islog is true. The communication row is hidden first and shown again only for
     * approve == 2.
     */
    private void setinfo() {
        tv_position.setVisibility(View.GONE);
        ll_renzheng_state.setVisibility(View.VISIBLE);
        ll_mycommunication.setVisibility(View.GONE);
        // Approval state maps to a label and badge: 0 not verified, 1 not reviewed, 2 verified
        // (verified badge and communication row shown), and any other value verification failed.
        if(LogUtils.userBean.getApprove()==0){
            tv_renzheng_state.setText("未认证");
            iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
        }else if(LogUtils.userBean.getApprove()==1){
            tv_renzheng_state.setText("未审核");
            iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
        }else if(LogUtils.userBean.getApprove()==2){
            tv_renzheng_state.setText("已认证");
            iv_renzheng_state.setImageResource(R.drawable.yirengzheng);
            ll_mycommunication.setVisibility(View.VISIBLE);
        }else{
            tv_renzheng_state.setText("认证未通过");
            iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
        }

        // An empty or null nickname falls back to the phone number.
        if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
            tv_username.setText(LogUtils.userBean.getNickname());
        }else{
            tv_username.setText(LogUtils.userBean.getPhone());
        }
        if(TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())){
            iv_touxiang.setImageResource(R.drawable.touxiang);
        }else{
            // A value containing "://" is used as a full URL; anything else is treated as a
            // server-relative path, so "/upload/a.jpg" becomes the fixed server address followed
            // by "/upload/a.jpg".
            if(LogUtils.userBean.getHeadPortrait().contains("://")){
                GlideUtils.loadcircle(getActivity(),LogUtils.userBean.getHeadPortrait(), iv_touxiang);
            }else{
                GlideUtils.loadcircle(getActivity(),"http://www.appserver.example"+ LogUtils.userBean.getHeadPortrait(), iv_touxiang);

            }
        }
        ll_logout.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.VISIBLE);
        ll_info.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @OnClick(R.id.ll_edit)
    public void startEdit(View view){
        Intent intent=new Intent(getActivity(), PublicArticleActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_mycommunication)
    public void ll_mycommunication(){
        Intent intent=new Intent(getActivity(), MyCommunicationActivity.class);
        startActivity(intent);

    }
    @OnClick({R.id.tv_username,R.id.iv_touxiang})
    public void log(){
        // Tapping the name or avatar opens login only when signed out; request code 100 routes the
        // result back to onActivityResult.
        if(!LogUtils.islog){
            Intent intent=new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent,100);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 means success for both screens. After login (100), the communication
        // fragment in MainActivity re-checks its login state and this card is fully redrawn. After
        // editing info (101), only the labels, name and avatar are redrawn. The cast assumes this
        // fragment is hosted by MainActivity.
        if(requestCode==100){
            if(resultCode==200){
                //登录成功
                ((MainActivity)getActivity()).partBuildCommunicationFragment.logorno();
                logsucess();
            }
        }else if(requestCode==101){
            if(resultCode==200){
                //修改资料
                resetinfo();
            }
        }
    }

    /**
     * Public so a login can refresh the card from outside. The tv_position null check skips the
     * update while the views are unbound, because unbinding sets every bound field to null.
     */
    public void logsucess() {
        if(tv_position!=null){
            tv_position.setVisibility(View.GONE);
            ll_renzheng_state.setVisibility(View.VISIBLE);
            ll_mycommunication.setVisibility(View.GONE);
            if(LogUtils.userBean.getApprove()==0){
                tv_renzheng_state.setText("未认证");
                iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
            }else if(LogUtils.userBean.getApprove()==1){
                tv_renzheng_state.setText("未审核");
                iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
            }else if(LogUtils.userBean.getApprove()==2){
                tv_renzheng_state.setText("已认证");
                iv_renzheng_state.setImageResource(R.drawable.yirengzheng);
                ll_mycommunication.setVisibility(View.VISIBLE);
            }else{
                tv_renzheng_state.setText("认证未通过");
                iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
            }
            if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
                tv_username.setText(LogUtils.userBean.getNickname());
            }else{
                tv_username.setText(LogUtils.userBean.getPhone());
            }
            if(TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())){
                iv_touxiang.setImageResource(R.drawable.touxiang);
            }else{
                if(LogUtils.userBean.getHeadPortrait().contains("://")){
                    GlideUtils.loadcircle(getActivity(),LogUtils.userBean.getHeadPortrait(), iv_touxiang);
                }else{
                    GlideUtils.loadcircle(getActivity(),"http://www.appserver.example"+ LogUtils.userBean.getHeadPortrait(), iv_touxiang);

                }
            }
            ll_logout.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the approval label, name and avatar after a profile edit. It leaves row visibility,
     * including the communication row, as it was.
     */
    private void resetinfo() {
        if(LogUtils.userBean.getApprove()==0){
            tv_renzheng_state.setText("未认证");
            iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
        }else if(LogUtils.userBean.getApprove()==1){
            tv_renzheng_state.setText("未审核");
            iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
        }else if(LogUtils.userBean.getApprove()==2){
            tv_renzheng_state.setText("已认证");
            iv_renzheng_state.setImageResource(R.drawable.yirengzheng);
        }else{
            tv_renzheng_state.setText("认证未通过");
            iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
        }
        if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
            tv_username.setText(LogUtils.userBean.getNickname());
        }else{
            tv_username.setText(LogUtils.userBean.getPhone());
        }
        if(TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())){
            iv_touxiang.setImageResource(R.drawable.touxiang);
        }else{
            if(LogUtils.userBean.getHeadPortrait().contains("://")){
                GlideUtils.loadcircle(getActivity(),LogUtils.userBean.getHeadPortrait(), iv_touxiang);
            }else{
                GlideUtils.loadcircle(getActivity(),"http://www.appserver.example"+ LogUtils.userBean.getHeadPortrait(), iv_touxiang);
            }
        }
    }

    @OnClick(R.id.ll_info)
    public void info(){
        // An isaccount value of exactly "1" opens OtherInfoActivity; any other value, including
        // null, opens InfoActivity. Both report back under request code 101.
        Intent intent=new Intent(getActivity(), "1".equals(LogUtils.userBean.getIsaccount())?OtherInfoActivity.class:InfoActivity.class);
        startActivityForResult(intent,101);
    }
    @OnClick(R.id.ll_logout)
    public void logout(){
        // The shared session is cleared before the communication fragment is told to re-check, so
        // it is notified after the change; this card is then reset to its signed-out look.
        LogUtils.logoutaotu();
        ((MainActivity)getActivity()).partBuildCommunicationFragment.logorno();
        tv_username.setText("点击登录");
        tv_position.setVisibility(View.VISIBLE);
        ll_renzheng_state.setVisibility(View.GONE);
        ll_edit.setVisibility(View.GONE);
        ll_mycommunication.setVisibility(View.GONE);
        ll_info.setVisibility(View.GONE);
        ll_logout.setVisibility(View.GONE);
        ll_mycommunication.setVisibility(View.GONE);
        iv_touxiang.setImageResource(R.drawable.touxiang);
    }
    @OnClick(R.id.ll_renzheng_state)
    public void rezheng(){
        // Verification can start only when signed in and approve is 0 or 3; taps in states 1 and 2
        // do nothing. A bound phone number is required, otherwise a toast says none is bound.
        if(LogUtils.islog&&(LogUtils.userBean.getApprove()==0||LogUtils.userBean.getApprove()==3)){
            //未认证
            if(TextUtils.isEmpty(LogUtils.userBean.getPhone())){
                Toast.makeText(getActivity(), "未绑定手机号", Toast.LENGTH_SHORT).show();
            }else{
                Intent intent=new Intent(getActivity(),IdentifyActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onresume");
        // Refetches user info on every resume while signed in, so changes made on other screens
        // show up. It relies on userPresent having been set in initData.
        if(LogUtils.islog){
            userPresent.getuserinfo(GETUSERINFO,LogUtils.userBean.getUid());
        }

    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {
        // Only a GETUSERINFO reply with code 200 is applied; any other code is ignored without
        // feedback. The reply data is cast to UserBean.
        if(requestCode==GETUSERINFO&&baseResponse.getCode()==200){
            UserBean userBean=(UserBean)baseResponse.getData();
            // Copies seven fields into the shared bean instead of replacing it, so uid, isaccount
            // and any other field not listed keep their values.
            LogUtils.userBean.setNickname(userBean.getNickname());
            LogUtils.userBean.setEmail(userBean.getEmail());
            LogUtils.userBean.setPhone(userBean.getPhone());
            LogUtils.userBean.setApprove(userBean.getApprove());
            LogUtils.userBean.setOthername(userBean.getOthername());
            LogUtils.userBean.setLevel(userBean.getLevel());
            LogUtils.userBean.setHeadPortrait(userBean.getHeadPortrait());
            // Same rendering rules as setinfo, applied to the freshly copied values.
            tv_position.setVisibility(View.GONE);
            ll_renzheng_state.setVisibility(View.VISIBLE);
            ll_logout.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            ll_mycommunication.setVisibility(View.GONE);
            if(LogUtils.userBean.getApprove()==0){
                tv_renzheng_state.setText("未认证");
                iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
            }else if(LogUtils.userBean.getApprove()==1){
                tv_renzheng_state.setText("未审核");
                iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
            }else if(LogUtils.userBean.getApprove()==2){
                tv_renzheng_state.setText("已认证");
                ll_mycommunication.setVisibility(View.VISIBLE);
                iv_renzheng_state.setImageResource(R.drawable.yirengzheng);
            }else{
                tv_renzheng_state.setText("认证未通过");
                iv_renzheng_state.setImageResource(R.drawable.weirengzheng);
            }
            if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
                tv_username.setText(LogUtils.userBean.getNickname());
            }else{
                tv_username.setText(LogUtils.userBean.getPhone());
            }
            if(TextUtils.isEmpty(LogUtils.userBean.getHeadPortrait())){
                iv_touxiang.setImageResource(R.drawable.touxiang);
            }else{
                if(LogUtils.userBean.getHeadPortrait().contains("://")){
                    GlideUtils.loadcircle(getActivity(),LogUtils.userBean.getHeadPortrait(), iv_touxiang);
                }else{
                    GlideUtils.loadcircle(getActivity(),"http://www.appserver.example"+ LogUtils.userBean.getHeadPortrait(), iv_touxiang);
                }
            }
        }
    }

    @Override
    public void getNetErro() {
        // Shown for a server error on any request made through userPresent.
        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        // Shown when a request cannot be sent for lack of a network connection.
        Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
