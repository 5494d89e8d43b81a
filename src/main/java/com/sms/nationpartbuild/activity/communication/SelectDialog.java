/*
 * A dialog with two option rows that forward taps to the Click callback. onCreate inflates the
 * layout and attaches the listeners. setClick may be called before or after show, because the
 * listeners read the field at tap time. With no callback set, taps do nothing, and the dialog
 * never dismisses itself.
 */
package com.sms.nationpartbuild.activity.communication;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.sms.nationpartbuild.R;

public class SelectDialog extends AlertDialog {
    private LinearLayout ll_tuwen;
    private LinearLayout ll_shipin;
    private Click click;

    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectDialog(Context context) {
        super(context);
    }

    public void setClick(Click click){
        this.click = click;
    }

    public interface Click{
        void tuwen();
        void shipin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows are looked up only after the layout is set in onCreate, so they exist only once
        // the dialog is first shown.
        setContentView(R.layout.dialog_communicate);
        ll_tuwen = findViewById(R.id.ll_tuwen);
        ll_shipin = findViewById(R.id.ll_shipin);

        ll_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click != null){
                    click.shipin();
                }
            }
        });
        ll_tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click != null){
                    click.tuwen();
                }
            }
        });
    }

}
