/*
 * Hosts the community tab. Two child list fragments, configured with types 0 and 1, are created
 * once and added to two stacked containers, and the tab buttons switch between them by visibility
 * while reloading the one shown. logorno() reads the shared LogUtils.islog flag to show either the
 * login prompt or the lists. The login button opens LoginActivity for a result, and a successful
 * return refreshes this tab and also tells the main activity's me fragment. The publish button
 * opens a dialog whose two choices start PublishCircleActivity with type 1 or 2.
 */
package com.sms.nationpartbuild.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.activity.LoginActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.communication.PublishCircleActivity;
import com.sms.nationpartbuild.activity.communication.SelectDialog;
import com.sms.nationpartbuild.app.LogUtils;

import sms.com.popularmode.basefragment.BaseFragment;

/**
 * 交流：未登录时提示登录，登录后显示“全部”(type 0)和“关注”(type 1)两个列表
 */
public class PartBuildCommunicationFragment extends BaseFragment {
    @BindView(R.id.tv_public)
    TextView tv_public;
    @BindView(R.id.fl_content1)
    FrameLayout fl_content1;
    @BindView(R.id.fl_content2)
    FrameLayout fl_content2;
    @BindView(R.id.ll_havalog)
    LinearLayout ll_havalog;
    @BindView(R.id.ll_nolog)
    LinearLayout ll_nolog;
    @BindView(R.id.tv_log)
    TextView tv_log;
    @BindView(R.id.ll_quanbu)
    LinearLayout ll_quanbu;
    @BindView(R.id.tv_quanbu)
    TextView tv_quanbu;
    @BindView(R.id.v_quanbu)
    View v_quanbu;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.v_guanzhu)
    View v_guanzhu;
    /**
     * Both children live for the fragment's lifetime; switching tabs never replaces them.
     */
    private CommunicationFragment allFragment;
    private CommunicationFragment guanzhuFragment;

    @Override
    public void initView(View view) {
        allFragment = new CommunicationFragment();
        allFragment.setType(0);
        guanzhuFragment = new CommunicationFragment();
        guanzhuFragment.setType(1);
        // Both children go into one transaction; commit() is carried out later, so their views may
        // not exist right after this call, which is why logorno checks for them.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_content1, allFragment)
                .add(R.id.fl_content2, guanzhuFragment)
                .commit();
    }

    @Override
    public void initData() {
        logorno();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partbuild_communication;
    }

    /**
     * 登录状态改变时调用（MeFragment登录、退出）
     */
    public void logorno() {
        // This field is null until ButterKnife binds the layout, so a call from outside before
        // then does nothing.
        if (ll_havalog == null) {
            return;
        }
        if (LogUtils.islog) {
            ll_nolog.setVisibility(View.GONE);
            ll_havalog.setVisibility(View.VISIBLE);
            // resetdata runs only on children whose view has been created.
            if (allFragment.getView() != null) {
                allFragment.resetdata();
            }
            if (guanzhuFragment.getView() != null) {
                guanzhuFragment.resetdata();
            }
        } else {
            ll_havalog.setVisibility(View.GONE);
            ll_nolog.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_quanbu)
    public void quanbu() {
        fl_content1.setVisibility(View.VISIBLE);
        fl_content2.setVisibility(View.GONE);
        tv_quanbu.setTextColor(getResources().getColor(R.color.maincolor));
        v_quanbu.setVisibility(View.VISIBLE);
        // The unselected tab's label gets a fixed dark gray ARGB color, and its underline is made
        // INVISIBLE rather than GONE so the row keeps its height.
        tv_guanzhu.setTextColor(0xFF333333);
        v_guanzhu.setVisibility(View.INVISIBLE);
        // Each switch reloads the shown list, even when it is already the one on screen.
        allFragment.resetdata();
    }

    @OnClick(R.id.ll_guanzhu)
    public void guanzhu() {
        fl_content1.setVisibility(View.GONE);
        fl_content2.setVisibility(View.VISIBLE);
        tv_guanzhu.setTextColor(getResources().getColor(R.color.maincolor));
        v_guanzhu.setVisibility(View.VISIBLE);
        tv_quanbu.setTextColor(0xFF333333);
        v_quanbu.setVisibility(View.INVISIBLE);
        guanzhuFragment.resetdata();
    }

    @OnClick(R.id.tv_public)
    public void publishcircle() {
        final SelectDialog selectDialog = new SelectDialog(getActivity());
        selectDialog.setClick(new SelectDialog.Click() {
            @Override
            public void tuwen() {
                publish(selectDialog, 1);
            }

            @Override
            public void shipin() {
                publish(selectDialog, 2);
            }
        });
        selectDialog.show();
    }

    private void publish(SelectDialog selectDialog, int type) {
        selectDialog.dismiss();
        Intent intent = new Intent(getActivity(), PublishCircleActivity.class);
        // type is 1 for the dialog's first choice and 2 for its second; the dialog is dismissed
        // before the activity starts.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick(R.id.tv_log)
    public void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 from login() counts, and only with result code 200; a cancelled login
        // (RESULT_CANCELED, 0) leaves the prompt showing.
        if (requestCode == 100 && resultCode == 200) {
            logorno();
            ((MainActivity) getActivity()).meFragment.logsucess();
        }
    }
}
