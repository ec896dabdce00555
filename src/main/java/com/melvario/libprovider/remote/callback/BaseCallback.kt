/*
 * A base Retrofit callback that sorts responses by the body's code. Code 0 goes to onSuccess. Any
 * other code shows the body's msg as a toast and posts ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO on
 * LiveEventBus, and 401 also clears the stored user id and opens the login route. A transport
 * failure shows a network-error toast, reports the throwable to MobclickAgent and posts
 * ACTION_OK_HTTP_ON_FAILURE.
 */
package com.melvario.libprovider.remote.callback

import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.ext.toast
import com.melvario.libbase.util.AppLog
import com.melvario.libbase.util.SPUtil
import com.melvario.libprovider.data.model.BaseModel
import com.umeng.analytics.MobclickAgent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseCallback<T : BaseModel> : Callback<T> {

    protected open fun onSuccess(call: Call<T>, response: Response<T>) {
        AppLog.logError(response.body().toString())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        AppLog.logError(t.toString())
        Toast.makeText(
            AppManager.getInstance().currentActivity().applicationContext,
            "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT
        ).show()
        MobclickAgent.reportError(
            AppManager.getInstance().currentActivity().applicationContext,
            t
        )
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE")
            .post(0)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A null body gives a null code, which is not 0, so it takes the error path. The toast
        // then shows the text "null".
        if (response.body()?.code == 0) {
            onSuccess(call, response)
        } else {
            AppManager.getInstance().currentActivity().toast(response.body()?.msg.toString())
            // Clearing the user id makes isLoggedIn() false before the login screen opens; without
            // isFinish it goes on to the main screen after signing in.
            if (response.body()?.code == 401) {
                SPUtil.setUserId("")
                ARouter.getInstance().build("/moduleUser/login")
                    .withBoolean("isFinish", false)
                    .navigation()
            }
            LiveEventBus.get<Any>("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO")
                .post(0)
        }
    }
}
