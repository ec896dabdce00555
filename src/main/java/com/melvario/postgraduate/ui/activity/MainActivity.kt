/*
 * Hosts four tab fragments behind a bottom navigation view and switches between them by hiding and
 * showing, so each fragment keeps its state. initView installs the navigation listener and selects
 * Home. Each tap goes through showFragment with an index from 0 to 3. onNewIntent re-reads the
 * "select_page" extra through ARouter injection to jump to a tab. The study tab opens the login
 * route instead when the user is not logged in. initData registers observers that clear course
 * look progress on logout or logoff events, marks the first open as done and starts crash
 * reporting. Exiting takes two back presses within two seconds.
 */
package com.melvario.postgraduate.ui.activity

import android.content.Intent
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.ext.disableShiftMode
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.modulecourse.CourseModule
import com.melvario.modulecourse.ui.fragment.CourseFragment
import com.melvario.modulecourse.ui.fragment.StudyFragment
import com.melvario.moduleuser.ui.fragment.MineFragment
import com.melvario.postgraduate.R
import com.melvario.postgraduate.ui.fragment.HomeFragment
import crash.report.CrashReportInit

@Route(path = "/moduleApp/main")
/**
 * @description 主界面Activity，包含底部导航栏，用于切换首页、课程、学习、我的四个Fragment，双击返回键退出应用
 */
class MainActivity : BaseActivity() {

    /**
     * onNewIntent maps this value to a tab. Values other than 0, 1 and 3, including 2, leave the
     * current tab unchanged.
     */
    @Autowired(name = "select_page")
    @JvmField
    var selectPage: Int = 0

    /**
     * Time in milliseconds of the last back press that showed the toast. Its start value of 0
     * makes the first press always warn.
     */
    private var lastBackPressTime = 0L

    /**
     * The keys 0–3 are the indices passed to showFragment. The fragments are created once and then
     * reused through hide and show; after a recreation the restored ones are found by their tag.
     */
    private val fragmentMap: ArrayMap<Int, Fragment> by lazy {
        ArrayMap<Int, Fragment>().apply {
            // The tags "0" to "3" match index.toString() passed to add in showFragment, which is
            // what lets findFragmentByTag find them again.
            put(0, supportFragmentManager.findFragmentByTag("0") ?: HomeFragment())
            put(1, supportFragmentManager.findFragmentByTag("1") ?: CourseFragment())
            put(2, supportFragmentManager.findFragmentByTag("2") ?: StudyFragment())
            put(3, supportFragmentManager.findFragmentByTag("3") ?: MineFragment())
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData() {
        // The observers are bound to this activity's lifecycle and are shared singleton instances,
        // so both events lead to the same cleanup.
        LiveEventBus.get<Any>("ACTION_APP_LOGOUT").observe(this, LogoutObserver.instance)
        LiveEventBus.get<Any>("ACTION_APP_LOGOFF").observe(this, LogoffObserver.instance)
        // 标记主页只第一次打开
        SPUtil.setFirstOpen(false)
        // 崩溃采集
        CrashReportInit.init(this, "YOUR_CRASH_APP_ID", false)
    }

    override fun initView() {
        initBottomNav()
    }

    override fun onBackPressed() {
        // 双击返回退出应用
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 and 11500 ms differ by 1500, which is not over 2000, so the
        // app exits. A press at 12500 instead would differ by 2500, so the toast shows again and
        // the timer restarts.
        if (currentTime - lastBackPressTime > 2000) {
            toast("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            AppManager.getInstance().exitApp(applicationContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must run before inject, or the injector would read the extra from the old
        // launch intent.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        // Setting the selected item fires the navigation listener, which does the actual fragment
        // switch.
        when (selectPage) {
            0 -> selectNavItem(R.id.nav_home)
            1 -> selectNavItem(R.id.nav_course)
            3 -> selectNavItem(R.id.nav_mine)
        }
    }

    /**
     * 重置所有底部导航项的图标为未选中状态
     */
    private fun resetNavIcons() {
        // All four icons go back to their default drawables before the tapped item gets its
        // selected icon.
        findViewById<BottomNavigationView>(R.id.mBnvMain).also { nav ->
            nav.menu.findItem(R.id.nav_home).setIcon(R.drawable.ic_nav_home_default)
            nav.menu.findItem(R.id.nav_course).setIcon(R.drawable.ic_nav_course_default)
            nav.menu.findItem(R.id.nav_learn).setIcon(R.drawable.ic_nav_learn_default)
            nav.menu.findItem(R.id.nav_mine).setIcon(R.drawable.ic_mine_default)
        }
    }

    private fun hideAllFragments(transaction: FragmentTransaction) {
        // Only fragments that are visible are hidden. All changes go into the caller's single
        // transaction.
        fragmentMap.forEach { (_, value) ->
            if (value.isVisible) {
                transaction.hide(value)
            }
        }
    }

    private fun initBottomNav() {
        // Clearing the tint list makes the default and selected drawables show in their own colors
        // instead of being tinted by the view.
        findViewById<BottomNavigationView>(R.id.mBnvMain).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.mBnvMain).disableShiftMode()

        findViewById<BottomNavigationView>(R.id.mBnvMain).setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.nav_home -> {
                    resetNavIcons()
                    item.setIcon(R.drawable.ic_nav_home_selected)
                    showFragment(0)
                    true
                }
                R.id.nav_course -> {
                    resetNavIcons()
                    item.setIcon(R.drawable.ic_nav_course_selected)
                    showFragment(1)
                    true
                }
                R.id.nav_learn -> {
                    // Returning false keeps the previous item selected and its icons untouched
                    // while the login screen opens.
                    if (SPUtil.isLoggedIn()) {
                        resetNavIcons()
                        item.setIcon(R.drawable.ic_nav_learn_selected)
                        showFragment(2)
                        true
                    } else {
                        ARouter.getInstance().build("/moduleUser/login").navigation()
                        false
                    }
                }
                R.id.nav_mine -> {
                    resetNavIcons()
                    item.setIcon(R.drawable.ic_nav_mine_selected)
                    showFragment(3)
                    true
                }
                else -> false
            }
        }

        // Setting the selected item triggers the listener, so Home is shown at startup.
        selectNavItem(R.id.nav_home)
    }

    private fun selectNavItem(@IdRes itemId: Int) {
        findViewById<BottomNavigationView>(R.id.mBnvMain).selectedItemId = itemId
    }

    /**
     * 根据索引显示对应的Fragment，若不存在则自动添加并隐藏其他Fragment
     * @param index Fragment在fragmentMap中的索引
     */
    private fun showFragment(index: Int) {
        // If the chosen fragment is already visible, the method returns before starting a
        // transaction, so reselecting a tab does nothing.
        var fragment: Fragment? = fragmentMap[index]
        if (fragment != null) {
            if (fragment.isVisible) {
                return
            }
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        hideAllFragments(fragmentTransaction)
        if (fragment == null) {
            // 这里不会为null
        } else if (fragment.isAdded) {
            // 不必操作
        } else {
            // A fragment is added only the first time, tagged with its index. Later calls just
            // show it.
            fragmentTransaction.add(R.id.mFlContainer, fragment, index.toString())
        }
        if (fragment != null) {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.commit()
    }

    /**
     * @description 退出登录事件观察者
     */
    class LogoutObserver : Observer<Any> {
        /**
         * 收到退出登录事件后执行的操作
         */
        override fun onChanged(t: Any) {
            // This does the same cleanup as LogoffObserver.
            CourseModule.clearLookProgress()
        }

        companion object {
            val instance = LogoutObserver()
        }
    }

    /**
     * @description 注销事件观察者
     */
    class LogoffObserver : Observer<Any> {
        /**
         * 收到注销事件后执行的操作
         */
        override fun onChanged(t: Any) {
            CourseModule.clearLookProgress()
        }

        companion object {
            val instance = LogoffObserver()
        }
    }

}
