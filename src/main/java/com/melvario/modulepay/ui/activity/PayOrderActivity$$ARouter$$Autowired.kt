/*
 * Fills two list fields of a PayOrderActivity from string extras of its Intent through ARouter's
 * SerializationService. inject looks the service up once. For each field it parses the extra into
 * the declared List type through a TypeWrapper subclass that keeps the generic arguments. Without
 * a registered service, each field keeps its value and an error is logged.
 */
package com.melvario.modulepay.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `PayOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * target must be a PayOrderActivity, or the cast throws ClassCastException.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
         if (null != serializationService) {
                (target as PayOrderActivity).mActOtherCourse = serializationService!!.parseObject((target as PayOrderActivity).intent.getStringExtra("activityOtherCourse"), object : TypeWrapper<List<Map<String, String>>>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mActOtherCourse' in class 'PayOrderActivity' , then you should implement 'SerializationService' to support object auto inject!")
         }
        if (null != serializationService) {
                (target as PayOrderActivity).mActivityList = serializationService!!.parseObject((target as PayOrderActivity).intent.getStringExtra("activityList"), object : TypeWrapper<List<Map<String, Any>>>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mActivityList' in class 'PayOrderActivity' , then you should implement 'SerializationService' to support object auto inject!")
         }
     }
}
