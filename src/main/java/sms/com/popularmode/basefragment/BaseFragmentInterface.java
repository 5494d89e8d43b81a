/*
 * Mirrors the activity contract, except that initView is handed a root View to work from.
 */
package sms.com.popularmode.basefragment;

import android.view.View;

public interface BaseFragmentInterface {
    int getLayoutId();
    void initView(View rootView);
    void initData();
}
