/*
 * Contract with an int layout id and separate no-argument hooks for view and data setup.
 */
package sms.com.popularmode.baseactivity;

public interface BaseActivityViewInterface {
    int getLayoutId();
    void initView();
    void initData();


}
