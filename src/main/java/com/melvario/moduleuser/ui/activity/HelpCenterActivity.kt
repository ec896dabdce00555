/*
 * Lists help topics from the user view model and opens them on tap. The lazily built adapter
 * routes each click by openType: 1 treats content as a URL for the web module via ARouter,
 * anything else passes content as HTML to HelpCenterDetailActivity. After each server result two
 * local entries for the user agreement and privacy policy, pointing at bundled asset pages, are
 * appended.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.HelpCenterModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.ui.adapter.HelpCenterAdapter
import kotlinx.android.synthetic.main.activity_help_center.*

class HelpCenterActivity : BaseMVVMActivity<UserViewModel>() {

    // Built lazily so the click listener can use the activity as the Intent context; initView is
    // its first user.
    private val adapter by lazy {
        HelpCenterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // The detail activity renders content as raw HTML, while the web route treats it
                // as a URL, so entries must set openType to match the kind of content.
                if (item.openType == 1) {
                    ARouter.getInstance()
                        .build("/moduleWeb/web")
                        .withString("DATA_WEB_URL", item.content)
                        .navigation()
                } else {
                    val intent = Intent(this@HelpCenterActivity, HelpCenterDetailActivity::class.java)
                    intent.putExtra("content", item.content)
                    intent.putExtra("typeName", item.typeName)
                    startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_help_center
    }

    override fun initData() {
        mViewModel.getHelpCenter().observe(this, {
            // setNewData replaces the list, so each emission ends with exactly the server items
            // followed by the two local entries, never duplicating them.
            adapter.setNewData(it.list as MutableList<HelpCenterModel>)
            adapter.addData(
                HelpCenterModel(
                    openType = 1,
                    typeName = "用户协议",
                    content = "file:///android_asset/user_protocol.html",
                    list = emptyList()
                )
            )
            adapter.addData(
                HelpCenterModel(
                    openType = 1,
                    typeName = "隐私政策",
                    content = "file:///android_asset/policy.html",
                    list = emptyList()
                )
            )
        })
    }

    override fun initView() {
        mRvHelpCenter.adapter = adapter
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }
}
