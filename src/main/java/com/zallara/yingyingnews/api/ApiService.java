package com.zallara.yingyingnews.api;

import com.zalbemex.network.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 接口地址
 */

public interface ApiService {

    //======================= 网关 =========================

    // 网关接口
    @Headers({"Domain-Name: "})
    @FormUrlEncoded // 表单方式提交数据
    @POST("gateway.do")
    Observable<ResponseBean<Object>> gateway(@FieldMap Map<String, Object> params);

    // 网关接口（GET，完整地址由调用方传入）
    @GET
    @Headers({"Domain-Name: "})
    Observable<ResponseBean<Object>> gatewayGet(@Url String url);

}
