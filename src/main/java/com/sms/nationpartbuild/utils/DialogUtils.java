/*
 * Builds and shows a phone-binding dialog in which the user enters a phone number and a code, and
 * the buttons hand those values to the caller's ClickBtn after checking they are not empty. The
 * dialog is held in a public static field so the caller can dismiss it later, and each bindphone
 * call replaces it with a new dialog. The close icon dismisses the dialog and clears the field,
 * while a successful commit leaves the dialog open for the caller to close.
 */
package com.sms.nationpartbuild.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sms.nationpartbuild.R;

public class DialogUtils {
/**
 * Being static, this field keeps the latest dialog, and with it the Context it was built with,
 * until the close icon or a caller clears it.
 */
public static Dialog dialogbingphone=null;

    public interface  ClickBtn{
        void ongetcode(String phone);
        void oncommit(String phone,String code);
    }
    public static void bindphone(final Context mContext, final  ClickBtn clickBtn){

        dialogbingphone=new Dialog(mContext, R.style.alertView);
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_bindphone,null);
        final EditText et_phone=view.findViewById(R.id.et_phone);
        final EditText et_code=view.findViewById(R.id.et_code);
        TextView tv_getcode=view.findViewById(R.id.tv_getcode);
        TextView tv_commit=view.findViewById(R.id.tv_commit);
        ImageView iv_cancle=view.findViewById(R.id.iv_cancle);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogbingphone.dismiss();
                dialogbingphone=null;

            }
        });

        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone field is checked here; the code field may be empty when a code is
                // requested.
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    Toast.makeText(mContext,"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else {
                  if(clickBtn!=null){
                      clickBtn.ongetcode(et_phone.getText().toString());
                  }
                }



            }
        });

        // Phone is checked before code, so when both are empty only the phone toast shows.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    Toast.makeText(mContext,"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(et_code.getText().toString())){
                    Toast.makeText(mContext,"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if(clickBtn!=null){
                        clickBtn.oncommit(et_phone.getText().toString(),et_code.getText().toString());
                    }
                }

            }
        });


        int width = DialogUtils.dip2px(mContext, 300);
        view.setMinimumWidth(width);
        // Only the outside-tap cancel is turned off, and cancelable stays at its default.
        dialogbingphone.setCanceledOnTouchOutside(false);
        dialogbingphone.setContentView(view);
        dialogbingphone.show();


    }


    /**
     * Converts dp to pixels, rounding to the nearest value. For example, 300 dp at density 2.0
     * gives 600.5, cast to 600, and at density 1.5 gives 450.5, cast to 450.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
