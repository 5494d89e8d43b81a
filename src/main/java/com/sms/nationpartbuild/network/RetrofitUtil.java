/*
 * Lazily builds one shared APIService proxy on a Retrofit that uses a plain OkHttpClient, Gson to
 * convert bodies and the RxJava2 adapter to turn calls into observables.
 */
package com.sms.nationpartbuild.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络请求，APIService 只创建一次。每个接口都写了完整地址，baseUrl 只是 Retrofit 的必填项。
 */
public class RetrofitUtil {

    private static APIService mAPIService;

    /**
     * synchronized so that threads racing on the first call build only one instance; later calls
     * return the cached proxy.
     */
    public static synchronized APIService getAPIService() {
        if (mAPIService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIService.ipaddress + "/")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mAPIService = retrofit.create(APIService.class);
        }
        return mAPIService;
    }
}
