/*
 * Builds one lazily created Retrofit instance, shared through getInstance. Its OkHttp client has
 * 10-second connect, read and write timeouts and adds fixed headers to every request.
 * createService returns Retrofit proxies for service interfaces over that client.
 */
package com.melvario.libbase.data.net

import java.util.concurrent.TimeUnit

import com.melvario.libbase.util.SPUtil

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory private constructor() {
    private val retrofit: Retrofit

    init {
        // The base URL comes from the app.baseUrl system property and falls back to a built-in
        // default when that property is unset.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("app.baseUrl", "https://www.server.example:8105/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildOkHttpClient())
            .build()
    }

    /**
     * 添加头部拦截
     */
    private fun getHeaderInterceptor(): Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest: Request = chain.request()
            val originalBuilder: Request.Builder = originalRequest.newBuilder()
            originalBuilder.addHeader("Content_Type", "application/json")
            originalBuilder.addHeader("charset", "UTF-8")
            // The token header is read from SPUtil.getUserId on each request, and it is sent as an
            // empty string when that returns null.
            originalBuilder.addHeader("token", SPUtil.getUserId() ?: "")
            originalBuilder.addHeader("companyNum", "01010001")
            val request: Request = originalBuilder.build()
            return chain.proceed(request)
        }
    }

    /**
     * 日志拦截
     */
    private fun getLoggingInterceptor(): Interceptor = HttpLoggingInterceptor().apply {
        // With level NONE, the logging interceptor records nothing.
        level = HttpLoggingInterceptor.Level.NONE
    }

    private fun buildOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            // Interceptors run in the order they are added, so the logging one sees the request
            // before the header one adds its headers.
            addInterceptor(getLoggingInterceptor())
            addInterceptor(getHeaderInterceptor())
        }.build()
    }

    /**
     * 根据service 生成一个代理对象
     */
    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        private val INSTANCE: RetrofitFactory by lazy {
            RetrofitFactory()
        }

        fun getInstance() = INSTANCE
    }
}
