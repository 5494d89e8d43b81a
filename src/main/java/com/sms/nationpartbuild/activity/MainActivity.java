/*
 * Hosts four tab fragments in fl_content and switches between them from a radio group. initView
 * creates all four but adds only the home page. On each check change, a new transaction hides all
 * four, adds the chosen one if it is not yet added, and shows it. Video playback is released when
 * moving to tabs 1, 2 and 4. The back key sends the task to the background instead of closing, and
 * destroying the activity logs the user out.
 */
package com.sms.nationpartbuild.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.fragment.HomePageFragment;
import com.sms.nationpartbuild.fragment.MeFragment;
import com.sms.nationpartbuild.fragment.PartBuildCommunicationFragment;
import com.sms.nationpartbuild.fragment.PartBuildCourseFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import sms.com.popularmode.baseactivity.BaseActivity;

public class MainActivity extends BaseActivity {

    private HomePageFragment homePageFragment;
    @BindView(R.id.rg_extra)
    RadioGroup rg_extra;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    private PartBuildCourseFragment partBuildCourseFragment;
    public PartBuildCommunicationFragment partBuildCommunicationFragment;
    public MeFragment meFragment;

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        // This first transaction adds and shows only the home fragment; the other three are added
        // the first time their tab is picked.
        ft = fragmentManager.beginTransaction();
        homePageFragment = new HomePageFragment();
        meFragment = new MeFragment();
        partBuildCourseFragment = new PartBuildCourseFragment();
        partBuildCommunicationFragment = new PartBuildCommunicationFragment();
        ft.add(R.id.fl_content, homePageFragment).show(homePageFragment).commit();


        rg_extra.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new transaction is begun on every change because the earlier one was already
                // committed, so the ft field is overwritten each time.
                ft = fragmentManager.beginTransaction();
                // Hiding all four before showing one keeps exactly one fragment visible; the null
                // checks only matter before initView has created them.
                hideFragments(ft);
                switch (checkedId) {
                    case R.id.tab1:

                        JCVideoPlayer.releaseAllVideos();
                        // The isAdded check keeps a fragment from being added a second time, which
                        // the fragment manager rejects.
                        if (!homePageFragment.isAdded()) {
                            ft.add(R.id.fl_content, homePageFragment);
                        }
                        ft.show(homePageFragment);
                        break;
                    case R.id.tab2:
                      JCVideoPlayer.releaseAllVideos();

                        if (!partBuildCourseFragment.isAdded()) {
                            ft.add(R.id.fl_content, partBuildCourseFragment);
                        }
                        ft.show(partBuildCourseFragment);
                        break;
                    case R.id.tab3:
                            // This tab, unlike the other three, makes no releaseAllVideos call
                            // before switching.
                            if (!partBuildCommunicationFragment.isAdded()) {
                              ft.add(R.id.fl_content, partBuildCommunicationFragment);
                            }
                            ft.show(partBuildCommunicationFragment);
                        break;
                    case R.id.tab4:
                      JCVideoPlayer.releaseAllVideos();

                        if (!meFragment.isAdded()) {
                            ft.add(R.id.fl_content, meFragment);
                        }
                        ft.show(meFragment);
                        break;
                }
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // was saved, where commit would throw.
                ft.commitAllowingStateLoss();
            }
        });


    }


    private void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (partBuildCourseFragment != null) {
            transaction.hide(partBuildCourseFragment);
        }
        if (partBuildCommunicationFragment != null) {
            transaction.hide(partBuildCommunicationFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login session ends with this activity, so anything read from LogUtils afterwards
        // sees a logged-out state.
        LogUtils.logout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so the activity is moved to the
        // background with its fragments kept rather than finished.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            JCVideoPlayer.releaseAllVideos();
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
