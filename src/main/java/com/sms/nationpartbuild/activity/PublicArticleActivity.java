/*
 * Lets a user write and publish an article. Four text fields each update a live length counter. A
 * spinner lists channels fetched from the server, and a publish click checks the fields and sends
 * them with the chosen channel id. InfoPresent fetches the channel list and UserPresent saves the
 * article. Both reply through this activity's ObtainNetDate callbacks, where the request code
 * decides whether a reply fills the spinner or closes the screen. The spinner labels and
 * columnBeans share indices, so a selected position maps straight to a channel.
 */
package com.sms.nationpartbuild.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.bean.ColumnBean;
import com.sms.nationpartbuild.network.ObtainNetDate;
import com.sms.nationpartbuild.present.InfoPresent;
import com.sms.nationpartbuild.present.UserPresent;

import java.util.ArrayList;
import java.util.List;

import sms.com.popularmode.baseactivity.BaseActivity;

public class PublicArticleActivity extends BaseActivity implements ObtainNetDate {
    @BindView(R.id.sp_channel)
    Spinner sp_channel;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_jianjie)
    EditText et_jianjie;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.et_sorce)
    EditText et_sorce;
    @BindView(R.id.tv_sorce)
    TextView tv_sorce;
    @BindView(R.id.et_author)
    EditText et_author;
    private ArrayAdapter<String> arr_adapter;
    /**
     * Channel id sent on publish; it stays null until the channel list arrives or a spinner item
     * is selected.
     */
    private String currentchanlid;
    InfoPresent infoPresent;
    UserPresent userPresent;
    /**
     * Spinner labels, kept index-aligned with columnBeans so spinner position i names
     * columnBeans.get(i).
     */
    private List<String> data_list = new ArrayList<String>();
    List<ColumnBean> columnBeans = new ArrayList<>();
    /**
     * Request codes handed to the presenters; getNetData uses them to tell the channel-list reply
     * from the save reply.
     */
    private final int GETCOLUMN = 101;
    private final int SAVE = 102;

    @Override
    public void initView() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Concatenating with an empty string turns the length into a CharSequence. Passing
                // the int directly would call the setText overload that treats it as a string
                // resource id. Typing "abc" shows 3.
                tv_title.setText("" + et_title.getText().toString().length());
            }
        });
        et_jianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_jianjie.setText("" + et_jianjie.getText().toString().length());
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_content.setText("" + et_content.getText().toString().length());
            }
        });
        et_sorce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_sorce.setText("" + et_sorce.getText().toString().length());
            }
        });
        // The adapter wraps data_list itself, so later changes to that list appear only after
        // notifyDataSetChanged in getNetData.
        arr_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data_list);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_channel.setAdapter(arr_adapter);
        sp_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Depends on columnBeans matching data_list index for index.
                currentchanlid = columnBeans.get(i).getChannelid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void initData() {
        infoPresent = new InfoPresent(this, this);
        // The reply arrives later in getNetData under GETCOLUMN, and that handler uses the
        // arr_adapter created in initView.
        infoPresent.getColumn(GETCOLUMN);
        userPresent = new UserPresent(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_article;
    }

    @Override
    public void getNetData(final BaseResponse baseResponse, int requestCode) {
        if (GETCOLUMN == requestCode) {
            if (baseResponse.getCode() == 200) {
                columnBeans.clear();
                // Unchecked cast: it assumes the presenter delivers a list of ColumnBean for this
                // request, and any other element type fails when getName is called below.
                columnBeans.addAll((List<ColumnBean>) baseResponse.getData());
                // Both lists are rebuilt from scratch, so a repeated reply does not append
                // duplicate channels.
                data_list.clear();
                for (int i = 0; i < columnBeans.size(); i++) {
                    data_list.add(columnBeans.get(i).getName());
                }
                // Preselects the first channel so publishing without touching the spinner still
                // sends an id; with an empty list the id keeps its previous value.
                if (!columnBeans.isEmpty()) {
                    currentchanlid = columnBeans.get(0).getChannelid();
                }
                arr_adapter.notifyDataSetChanged();
            } else {
                // On a non-200 reply the spinner keeps whatever it showed before.
                Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (SAVE == requestCode) {
            // The server message is shown on success and failure alike. Only code 200 closes the
            // screen, so a failed save keeps the typed text for another try.
            Toast.makeText(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            if (baseResponse.getCode() == 200) {
                finish();
            }
        }
    }

    @Override
    public void getNetErro() {
        Toast.makeText(mActivity, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nonet() {
        Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_public)
    public void publis() {
        // Checks run in this order and stop at the first empty field, so each click shows one
        // prompt. No length limit is enforced; the counters only display.
        if (TextUtils.isEmpty(et_author.getText())) {
            Toast.makeText(mActivity, "请输入作者", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_sorce.getText())) {
            Toast.makeText(mActivity, "请输入来源", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_title.getText())) {
            Toast.makeText(mActivity, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_jianjie.getText())) {
            Toast.makeText(mActivity, "请输入文章摘要", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_content.getText())) {
            Toast.makeText(mActivity, "请输入文章内容", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the channel id, title, summary, content, the logged-in user's uid, author and
            // source; the sixth argument is always null.
            userPresent.save(SAVE, currentchanlid, et_title.getText().toString(), et_jianjie.getText().toString(), et_content.getText().toString(), null, LogUtils.userBean.getUid(), et_author.getText().toString(), et_sorce.getText().toString());
        }
    }
}
