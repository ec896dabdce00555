/*
 * When ARouter injects into MainActivity, this copies the "select_page" int extra from the
 * activity's current intent into selectPage.
 */
package com.melvario.postgraduate.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		target as MainActivity
		// If the extra is absent, the field keeps its current value, for example 0 on a fresh
		// activity.
		target.selectPage = target.intent.getIntExtra("select_page", target.selectPage)
	}
}
