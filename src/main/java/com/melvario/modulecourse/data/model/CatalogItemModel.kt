/*
 * Holds one catalog entry, which can nest child entries in childListModel, as an observable
 * multi-type list item whose itemType is its type field. Three Bindable flags each notify
 * data-bound views through their BR id when set.
 */
package com.melvario.modulecourse.data.model

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melvario.modulecourse.BR

/**
 * With the default free of -1 the audition mark stays hidden, since only free equal to 0 shows it.
 */
data class CatalogItemModel(var syllabusId: Int = 0, var cName: String = "", var cImgUrl: String = "", var name:String="",
                            var url:String="", var type:Int=-1, var free:Int=-1,var isEVPI:Boolean=false,
                            var duration:String="00:00:00",var isOpen:Boolean=false,
                            var childListModel:ArrayList<CatalogItemModel> = arrayListOf(), var hasBuy: Boolean=false,
                            var downloaded: Boolean = false
                            ) : BaseObservable(),
    MultiItemEntity {

    @get:Bindable
    var isPlaying: Boolean = false
        set(value) {
            field = value
            // The id is playing rather than isPlaying because data binding drops the is prefix
            // from a Boolean getter name.
            notifyPropertyChanged(BR.playing)
        }

    @get:Bindable
    var selectMode: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectMode)
        }

    @get:Bindable
    var selected: Boolean = false
        set(value){
            field = value
            notifyPropertyChanged(BR.selected)
        }

    //试听标记的可见性，选择模式下隐藏
    fun auditionShow(): Int = if (selectMode) View.GONE else if (this.free == 0) View.VISIBLE else View.GONE
    override val itemType: Int get() = type
}
