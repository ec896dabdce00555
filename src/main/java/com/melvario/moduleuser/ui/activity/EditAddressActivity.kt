/*
 * Edits an existing address or creates a new one, keeping the form's state in the AddressModel
 * held by the data binding. With no ADDRESS_ID in the intent the screen starts from an empty
 * model; otherwise the view model loads the address and the binding is filled from the reply. The
 * default switch and the area picker write straight into that bound model, and saveAddress reads
 * it back to pick add or update. Save and delete both show a loading dialog that is dismissed when
 * the view model's LiveData answers.
 */
package com.melvario.moduleuser.ui.activity

import androidx.lifecycle.ViewModelProviders
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.AddressModel
import com.melvario.moduleuser.data.model.AreaModel
import com.melvario.moduleuser.data.vm.AddressViewModel
import com.melvario.moduleuser.data.vm.AddressViewModelFactory
import com.melvario.moduleuser.databinding.ActivityEditAddressBinding
import java.io.BufferedReader
import java.io.InputStreamReader

class EditAddressActivity : BaseDataBindingActivity<AddressViewModel, ActivityEditAddressBinding>() {

    /**
     * -1 is the default when the extra is missing and marks "new address" mode; initData and
     * saveAddress both branch on it. The lazy delegate reads the intent on first use.
     */
    private val addressId by lazy { intent.getIntExtra("ADDRESS_ID", -1) }

    override fun getLayoutId() = R.layout.activity_edit_address

    override fun initView() {
        mBinding?.let {
            it.setActivity(this)
            // Maps the switch to the model's 1/0 flag; while no model is bound yet the safe call
            // makes this a no-op.
            it.defaultAddressSwitch.setOnCheckedChangeListener { _, isChecked ->
                mBinding?.addressModel?.defaultAddress = if (isChecked) 1 else 0
            }
        }
    }

    override fun initData() {
        // A fresh AddressModel is bound so the form has something to write into before any save.
        if (addressId == -1) mBinding?.setAddressModel(AddressModel())
        else
            mViewModel.getAddressById(addressId).observe(this, {
                mBinding?.setAddressModel(it.`object`)
            })
    }

    /**
     * 删除地址
     */
    fun deleteAddress() {
        showLoadingDialog()
        // Unlike save, this observer ignores the result code, so any emitted value closes the
        // dialog and the screen.
        mViewModel.deleteAddress(addressId).observe(this, {
            dismissLoadingDialog()
            toast("删除成功")
            finish()
        })
    }

    /**
     * 根据 id 是否为 -1 决定是添加地址还是修改地址
     */
    fun saveAddress() {
        // If the model isn't bound yet, for example while the load is still pending, nothing
        // happens. The phone check tests length only: a 10-character number shows the toast and
        // sends nothing.
        mBinding?.addressModel?.let { address ->
            if (address.phone.length != 11) toast("请输入正确的手机号")
            else {
                showLoadingDialog()
                if (addressId == -1) mViewModel.addAddress(
                    address.name, address.phone, address.address, address.addtional, address.defaultAddress
                ).observe(this, {
                    // The dialog closes on every reply, but a non-zero code leaves the screen open
                    // so the user can retry.
                    dismissLoadingDialog()
                    if (it.code == 0) {
                        toast("添加地址成功")
                        finish()
                    }
                })
                else mViewModel.updateAddress(
                    addressId, address.name, address.phone, address.address, address.addtional, address.defaultAddress
                ).observe(this, {
                    dismissLoadingDialog()
                    if (it.code == 0) {
                        toast("修改地址成功")
                        finish()
                    }
                })
            }
        }
    }

    /**
     * 展示省市区选择框
     */
    fun showAreaPicker() {
        val typeToken = object : TypeToken<List<AreaModel>>() {}.type
        // Only the first line is read, so the whole area.json array must sit on one line; use
        // closes the reader.
        val json = BufferedReader(InputStreamReader(assets.open("area.json"))).use { it.readLine() }
        val areaModels = Gson().fromJson<List<AreaModel>>(json, typeToken)
        val provinces = ArrayList<String>()
        val cities = ArrayList<List<String>>()
        val districts = ArrayList<List<List<String>>>()

        // Builds three parallel lists with shared indices: provinces[i], cities[i][j] and
        // districts[i][j][k] always describe the same branch of the tree.
        areaModels.forEach {
            provinces.add(it.area_name)
            val cityList = ArrayList<String>()
            val districtList = ArrayList<List<String>>()
            it.child.forEach { model ->
                cityList.add(model.area_name)
                val distList = ArrayList<String>()
                model.child.forEach { m -> distList.add(m.area_name) }
                districtList.add(distList)
            }
            cities.add(cityList)
            districts.add(districtList)
        }

        // Choosing indices 0, 1, 2 yields "provinces[0] cities[0][1] districts[0][1][2]" joined by
        // single spaces and stored as the address.
        val pvOptions = OptionsPickerBuilder(
            this, OnOptionsSelectListener { options1, options2, options3, _ ->
                val addressString = "${provinces[options1]} ${cities[options1][options2]} ${districts[options1][options2][options3]}"
                mBinding?.addressModel?.address = addressString
            }
        ).build<String>()
        // Passing all three levels makes the picker show linked columns, so the city column
        // follows the chosen province.
        pvOptions.setPicker(provinces, cities, districts)
        pvOptions.show()
    }

    override fun createViewModel(): AddressViewModel {
        return ViewModelProviders.of(this, AddressViewModelFactory()).get(AddressViewModel::class.java)
    }
}
