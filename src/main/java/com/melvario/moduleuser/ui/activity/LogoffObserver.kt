/*
 * Reacts to a finished account cancellation by closing the dialog that started it and sending the
 * user back to the app's main screen.
 */
package com.melvario.moduleuser.ui.activity

import android.content.DialogInterface
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.util.SPUtil
import com.melvario.libprovider.data.model.BaseModel

internal class LogoffObserver(private val di: DialogInterface): Observer<BaseModel> {

    /**
     * Any emitted model triggers the whole sequence, whatever it contains.
     */
    override fun onChanged(t: BaseModel) {
        di.dismiss()
        SPUtil.clearAll()
        LiveEventBus.get<Any>("ACTION_APP_LOGOFF").post(0)
        ARouter.getInstance().build("/moduleApp/main")
            .withInt("select_page", 0)
            .navigation()
    }

}
