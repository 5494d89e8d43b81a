package sms.com.popularmode.baseactivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets getLayoutId() as the content, binds the views with ButterKnife, then
 * calls initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseActivityViewInterface {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
