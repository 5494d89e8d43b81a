package com.sms.nationpartbuild.network;

import com.sms.nationpartbuild.bean.BaseResponse;

public interface ObtainNetDate<T> {

    /**获取网络请求的数据
     * @param baseResponse 数据请求结果集
     * @param pathCode  请求的code
     */
    void getNetData(BaseResponse<T> baseResponse, int pathCode);

    /**
     * 请求异常
     */
    void getNetErro();

    /**
     * 无网络
     */
    void nonet();

}
