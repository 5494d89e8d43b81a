/*
 * Gives fragments a fixed creation order: inflate the layout from getLayoutId, bind its views with
 * ButterKnife, then call initView and initData, so both hooks already see bound fields; the
 * bindings are released when the view is destroyed.
 */
package sms.com.popularmode.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates getLayoutId(), binds it with ButterKnife, then calls
 * initView(rootView) and initData().
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentInterface {
    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView rather than onDestroy clears the bound views, since the
        // fragment can outlive its view.
        unbinder.unbind();
    }
}
