/*
 * Presenter for column and news-list requests. Each method asks APIWrapper for an observable, runs
 * it on the RxJava io scheduler, switches back to the Android main thread, and hands results to
 * the attached view through the inherited observer with the given request code.
 */
package com.sms.nationpartbuild.present;

import android.app.Activity;
import android.content.Context;

import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.network.ObtainNetDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InfoPresent extends BasePresenter {


    Context mContext;

    public InfoPresent(ObtainNetDate obtainNetDate, Activity activity) {
        super(obtainNetDate, activity);
        this.mContext = activity;
    }


    public void getColumn(final int requestCode) {
        APIWrapper.getInstance().getColumn().subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }

    /**
     * columid, page and queryTitle are forwarded unchanged and unvalidated, with page passed as a
     * string.
     */
    public void getxinwenlist(final int requestCode, String columid, String page, String queryTitle) {
        APIWrapper.getInstance().getxinwenlist(columid, page, queryTitle).subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(getObserver(requestCode));
    }


}
