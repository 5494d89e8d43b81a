/*
 * Base RxJava observer for server calls that return a BaseResponse: subscribing and completing do
 * nothing, onError logs the error with its stack trace, and subclasses supply onNext.
 */
package com.sms.nationpartbuild.network;

import android.util.Log;

import com.sms.nationpartbuild.bean.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者，子类在 onNext 中处理返回结果；请求异常在这里记录。
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "请求异常: " + e, e);
    }

    @Override
    public void onComplete() {
    }
}
