/*
 * Screen for writing a comment or reply and submitting it through UserPresent. initData reads the
 * post, recipient and comment ids from the launching intent and picks the hint text. send checks
 * the input, shows a blocking progress dialog and starts the request. The outcome arrives through
 * the ObtainNetDate callbacks, each of which dismisses that dialog. A response with code 200
 * closes the screen with result code 200.
 */
package com.sms.nationpartbuild.activity.communication;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.UserPresent;
import com.sms.nationpartbuild.utils.CommonUtils;

import sms.com.popularmode.baseactivity.BaseActivity;

public class SendCommentActivity extends BaseActivity implements ObtainNetDate {

    /**
     * Request code passed to commentCircleInfo and checked in getNetData, so only this screen's
     * request is handled there.
     */
    private final int SENDCOMMENT = 1001;
    @BindView(R.id.et_comment)
    EditText et_comment;
    private String commentType;
    private String infoId;
    private String toUid;
    private String toUname;
    private String commentContent;
    private String commentId;
    UserPresent userPresent;
    /**
     * Created anew on each valid send and null until the first one, which is why every callback
     * checks it before dismissing.
     */
    ProgressDialog mProgressDialog;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        commentType = getIntent().getStringExtra("commentType");
        infoId = getIntent().getStringExtra("infoId");
        toUid = getIntent().getStringExtra("toUid");
        toUname = getIntent().getStringExtra("toUname");
        commentId = getIntent().getStringExtra("commentId");
        userPresent = new UserPresent(this, this);
        // Any value other than "0", including a missing extra, counts as a reply and puts the
        // recipient's name in the hint.
        if ("0".equals(commentType)) {
            et_comment.setHint("写评论...");
        } else {
            et_comment.setHint("回复 ：" + toUname);
        }

    }

    @OnClick(R.id.tv_send)
    public void send() {

        // Empty input shows a toast and sends nothing; whitespace alone has nonzero length, so it
        // is sent.
        if (TextUtils.isEmpty(et_comment.getText().toString())) {
            Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            mProgressDialog = new ProgressDialog(mActivity);
            // Not cancelable, so the user cannot dismiss it and must wait until a callback closes
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            userPresent.commentCircleInfo(SENDCOMMENT, LogUtils.userBean.getUid(), infoId, commentType, toUid, et_comment.getText().toString(), commentId);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_comment;
    }

    @Override
    public void getNetData(BaseResponse baseResponse, int requestcode) {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Log.e(TAG, "code=" + baseResponse.getCode());
        if (SENDCOMMENT == requestcode) {

            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            // On any other code the message is shown but the screen stays open, keeping the typed
            // text for another try.
            if (baseResponse.getCode() == 200) {

                CommonUtils.hideInput(mActivity, et_comment);
                setResult(200);
                finish();

            }

        }

    }

    @OnClick(R.id.iv_back)
    public void iv_back() {

        finish();

    }


    @Override
    public void getNetErro() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
