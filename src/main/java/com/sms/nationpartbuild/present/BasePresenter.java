/*
 * Bridges network responses to a view. Subclasses start requests and subscribe the observer built
 * by getObserver, whose callbacks forward each result or error to the ObtainNetDate given in the
 * constructor, tagged with the caller's request code. The constructor attaches the view, and
 * desAttach nulls the view and activity so later callbacks are skipped. Delivery reads the
 * mObtainNetDate field directly and never consults the weak reference.
 */
package com.sms.nationpartbuild.present;

import android.app.Activity;

import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.network.BaseObserver;
import com.sms.nationpartbuild.network.ObtainNetDate;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {


    ObtainNetDate<T> mObtainNetDate;

    WeakReference mWeakReference;
    Activity mActivity;
    APIWrapper mAPIWrapper;

    public BasePresenter(ObtainNetDate<T> obtainNetDate, Activity activity) {
        mObtainNetDate = obtainNetDate;
        attach(obtainNetDate);
        this.mActivity = activity;
    }

    /**
     * Each call makes a fresh observer that captures requestCode. Requests of different kinds can
     * therefore reach the same view, and that code is the only thing that tells them apart.
     */
    public BaseObserver<T> getObserver(final int requestCode) {
        BaseObserver<T> observer = new BaseObserver<T>() {
            @Override
            public void onNext(BaseResponse<T> tBaseResponse) {

                // Delivered only while the view is attached; desAttach drops it.
                if (mObtainNetDate != null) {
                    mObtainNetDate.getNetData(tBaseResponse, requestCode);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The base observer's own error handling runs first, then the view is notified,
                // and the view receives none of the Throwable's details.
                super.onError(e);
                if (mObtainNetDate != null) {
                    mObtainNetDate.getNetErro();
                }
            }
        };
        return observer;
    }

    /**
     * 绑定view，一般在初始化中调用该方法 避免内存溢出
     *
     * @param view
     */
    public void attach(ObtainNetDate view) {
        // Holds the view weakly; desAttach also drops mObtainNetDate and mActivity.
        mWeakReference = new WeakReference<>(view);
    }

    /**
     * 解除绑定view，一般在onDestroy中调用
     */
    public void desAttach() {
        mObtainNetDate = null;
        mActivity = null;
        // The weak reference is cleared only while it still holds its view.
        if (mWeakReference != null && mWeakReference.get() != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }
    }
}
