/*
 * Shows the installed version name and, when the check-update button is tapped, asks the server
 * for the latest version through a Retrofit call made with `enqueue`. `onResponse` compares the
 * server's version with the installed one. A newer server version opens a `market:` details link.
 * An equal or older one shows a toast.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import android.net.Uri
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.api.UserApi
import com.melvario.moduleuser.data.model.UpdateModel
import kotlinx.android.synthetic.main.activity_about_us.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initData() {
        // The version name comes from `AppManager` here, while the update check below reads it
        // from `PackageManager`.
        mTvAboutUsVersionName.text = "您当前的版本为 ${AppManager.getInstance().versionName}"
    }

    override fun initView() {
        // Each tap builds the service and sends a new request, so repeated taps each get their own
        // callback.
        mBtAboutUsCheckUpdate.onClick {
            RetrofitFactory.getInstance().createService(UserApi::class.java)
                    .queryVersion(1)
                    .enqueue(object : Callback<UpdateModel> {
                        override fun onResponse(call: Call<UpdateModel>, response: Response<UpdateModel>) {
                            // The version is parsed as a float, then truncated, so "2.0" gives 2
                            // and "1.9" gives 1; it is compared with the installed major version.
                            // A missing body or field gives null and nothing happens.
                            val vnumber = response.body()?.versionInfo?.vnumber?.toFloat()?.toInt()
                            vnumber?.let {
                                // A newer server version opens the store listing
                                if (it > packageManager.getPackageInfo(packageName, 0).versionName.substringBefore(".").toInt()) {
                                    val uri = Uri.parse("market://details?id=YOUR_APP_ID")
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                } else {
                                    // This runs when the server version is equal to or lower than
                                    // the installed one.
                                    toast("您的版本已经是最新了。")
                                }
                            }
                        }

                        override fun onFailure(call: Call<UpdateModel>, t: Throwable) {
                        }
                    })
        }
    }
}
