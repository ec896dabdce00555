/*
 * A base activity that registers itself with AppManager when created and has itself finished there
 * when destroyed. Unless a subclass calls setAutoInitDisabled(true) before super.onCreate,
 * onCreate sets the layout from getLayoutId() and then calls initView() and initData(), in that
 * order. It also keeps one LoadingDialog, closes it when either of two LiveEventBus events
 * arrives, and turns permission results into a single onPermissionResult callback. Every
 * getResources() call pins the font scale at 1.0.
 */
package com.melvario.libbase.ui.activity

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.widget.dialog.LoadingDialog

/**
 * Activity基类
 *
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * 对话框
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 是否跳过自动执行initView()和initData()
     */
    private var autoInitDisabled = false

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化UI
     */
    protected abstract fun initView()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 是否有权限
     *
     * @param permissions 权限
     * @return true 已授权
     */
    protected fun hasPermissions(vararg permissions: String): Boolean {
        // On an empty argument list all() returns true. Any status other than PERMISSION_DENIED
        // counts as granted.
        return permissions.all { ContextCompat.checkSelfPermission(applicationContext, it) != PackageManager.PERMISSION_DENIED }
    }

    /**
     * 关闭等待对话框
     */
    fun dismissLoadingDialog() {
        // Calls made while the activity is finishing are skipped. If dismiss throws, the reference
        // is dropped, so the next showLoadingDialog builds a new dialog.
        if (isFinishing) return
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            loadingDialog = null
            e.printStackTrace()
        }
    }

    /**
     * 请求权限
     *
     * @param permissions 权限
     */
    protected fun askPermissions(vararg permissions: String) {
        // The answer comes back through onRequestPermissionsResult under REQUEST_CODE_PERMISSIONS
        // and is reduced to one boolean there.
        ActivityCompat.requestPermissions(
                this,
                permissions,
                REQUEST_CODE_PERMISSIONS
        )
    }

    /**
     * 是否有权限
     *
     * @param granted true 已授权
     */
    protected open fun onPermissionResult(granted: Boolean) {}

    /**
     * 设置点击事件
     *
     * @param views 控件
     */
    protected fun bindClicks(vararg views: View) {
        // Each view gets this activity as its click target. The onClick below does nothing, so
        // subclasses override it to react.
        views.forEach { it.onClick(this) }
    }

    override fun onClick(v: View) {}
    /**
     * The font scale is forced back to 1.0 on every call, so the user's system font size never
     * scales text in this activity.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val config = resources.configuration
        config.fontScale = 1.0f
        resources.updateConfiguration(config, resources.displayMetrics)
        return resources
    }

    /**
     * This only has an effect when called before super.onCreate. BaseDataBindingActivity relies on
     * that.
     */
    protected fun setAutoInitDisabled(autoInitDisabled: Boolean) {
        this.autoInitDisabled = autoInitDisabled
    }

    /**
     * 显示等待对话框
     */
    fun showLoadingDialog() {
        if (isFinishing) return
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // If the same fragment instance is already showing, it is dismissed first so it is not
        // shown a second time.
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog?.show(supportFragmentManager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with finishActivity(this) in onDestroy.
        AppManager.getInstance().pushActivity(this)

        if (!autoInitDisabled) {
            // 设置布局
            val layoutId = getLayoutId()
            // A layout id of -1 means the subclass sets its own content view.
            if (layoutId != -1) {
                setContentView(layoutId)
            }
            // 加载parentView
            initView()
            // 加载数据
            initData()
        }

        // The observers are tied to this activity's lifecycle. A failed request or a nonzero
        // result code closes any loading dialog.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE").observe(
                this,
                Observer<Any> {
                    dismissLoadingDialog()
                })

        LiveEventBus.get<Any>("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO").observe(
                this,
                Observer<Any> {
                    dismissLoadingDialog()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.onDestroy()
        AppManager.getInstance().finishActivity(this)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // allGranted stays true only for a non-empty array with no denied entry. For example, [0,
        // 0] gives true and [0, -1] gives false.
        when (requestCode) {
            REQUEST_CODE_PERMISSIONS -> {
                // An empty grantResults means the request was interrupted: nothing was granted.
                var allGranted = grantResults.isNotEmpty()
                for (result in grantResults) {
                    // -1 is PERMISSION_DENIED. Results for other request codes are ignored.
                    if (result == PackageManager.PERMISSION_DENIED) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) {
                    onPermissionResult(true)
                } else {
                    onPermissionResult(false)
                }
            }
        }
    }

    /**
     * 0x111 is 273, which fits within the 16-bit request-code range that AppCompat accepts.
     */
    companion object {
        /**
         * 请求权限的requestCode
         */
        private const val REQUEST_CODE_PERMISSIONS = 0x111
    }
}
