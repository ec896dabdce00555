/*
 * Data-binding observable base with an integer code and message, defaulting to 0 and empty.
 */
package com.melvario.libprovider.data.model

import androidx.databinding.BaseObservable

open class BaseModel : BaseObservable() {
    var code:Int = 0
    var msg:String = ""

}
