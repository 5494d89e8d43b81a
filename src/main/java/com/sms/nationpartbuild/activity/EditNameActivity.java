/*
 * Lets the user change their nickname. The field is prefilled from the shared LogUtils.userBean,
 * and commit sends the new name through UserPresent under request code CHANGEINFO. On a 200 reply,
 * getNetData writes the name back into the bean, sets result 200 for the caller, hides the
 * keyboard and closes the screen.
 */
package com.sms.nationpartbuild.activity;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;

import sms.com.popularmode.baseactivity.BaseActivity;

public class EditNameActivity extends BaseActivity implements ObtainNetDate{

    @BindView(R.id.et_name)
    EditText et_name;
    UserPresent userPresent;
    private final int CHANGEINFO =102;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The activity is both the context and the ObtainNetDate listener, so replies arrive in
        // getNetData, getNetErro or nonet below; commit needs this object to exist first.
        userPresent = new UserPresent(this,this);
        if(!TextUtils.isEmpty(LogUtils.userBean.getNickname())){
            et_name.setText(LogUtils.userBean.getNickname());
            // Puts the cursor after the last character; for example, a 4-character name puts it at
            // index 4.
            et_name.setSelection(LogUtils.userBean.getNickname().length());
        }
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @OnClick(R.id.tv_commit)
    public void commit(){
        // Only an empty string is rejected; a name made only of spaces passes and is sent as
        // typed.
        if(TextUtils.isEmpty(et_name.getText().toString())){
            Toast.makeText(mActivity,"昵称不能为空",Toast.LENGTH_SHORT).show();
        }else{
            userPresent.complete_info(CHANGEINFO,LogUtils.userBean.getUid(),et_name.getText().toString(),null,null);
        }
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestCode) {

        // Replies tagged with any other request code are ignored.
        if(CHANGEINFO == requestCode){
            Toast.makeText(mActivity,baseResponse.getMsg(),Toast.LENGTH_SHORT).show();
            if(baseResponse.getCode() == 200){

                // The local copy changes only after the server accepts, so a failed request leaves
                // the old nickname in the bean.
                LogUtils.userBean.setNickname(et_name.getText().toString());
                setResult(200);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                finish();
            }
        }
    }

    @Override
    public void getNetErro() {
        Toast.makeText(mActivity,"服务器异常",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void nonet() {
        Toast.makeText(mActivity,"网络连接失败",Toast.LENGTH_SHORT).show();
    }
}
