/*
 * Launches the MeiQia customer service chat for the configured group, then closes itself. initData
 * observes the group id from MessageViewModel. On a non-empty id it registers MeiQiaEventHandler
 * for lifecycle callbacks and builds an intent that schedules the chat to that group with the
 * redirect-group rule. On an empty id it shows a failure toast instead. Either way the activity
 * finishes after the first value arrives, so it never stays on screen.
 */
package com.melvario.modulemessage.ui.activity

import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.meiqia.core.MQScheduleRule
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.modulemessage.meiqia.MeiQiaEventHandler
import com.melvario.modulemessage.data.vm.MessageViewModel
import com.melvario.modulemessage.data.vm.MessageViewModelFactory

/**
 * 客服
 */
@Route(path = "/moduleMessage/customServiceAgent")
class CustomerServiceAgentActivity : BaseMVVMActivity<MessageViewModel>() {

    override fun getLayoutId(): Int = -1

    override fun initView() {

    }

    override fun initData() {
        //启动客服
        mViewModel.groupId.observe(this, {
            if (it.isNotEmpty()) {
                ARouter.getInstance().inject(this)
                MQConfig.setActivityLifecycleCallback(MeiQiaEventHandler())
                val intent = MQIntentBuilder(this)
                    .apply {
                        setScheduledGroup(it)
                        setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                    }
                    .build()
                startActivity(intent)
                // Finishing right after startActivity means Back from the chat skips this screen
                // and returns to the one that opened it.
                finish()
            } else {
                toast("启动客服失败！")
                finish()
            }
        })
    }

    /**
     * 创建viewModel
     */
    override fun createViewModel(): MessageViewModel {
        return ViewModelProviders.of(this, MessageViewModelFactory())
            .get(MessageViewModel::class.java)
    }
}
