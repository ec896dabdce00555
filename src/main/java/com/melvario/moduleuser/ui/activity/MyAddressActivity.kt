/*
 * Lists the user's addresses for editing, or for picking one when the screen is opened with
 * isSelectAddress true. The adapter is built lazily on its first use in initView, along with a
 * footer button and click handlers. The list is loaded in onResume from the view model's
 * getDefaultAddress, so it is fetched again each time the screen comes back to the foreground. A
 * picked address is sent over LiveEventBus rather than as an activity result. Editing opens
 * EditAddressActivity, with an ADDRESS_ID for an existing entry or none for a new one.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import android.graphics.Color
import android.util.ArrayMap
import android.util.TypedValue
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.AddressViewModel
import com.melvario.moduleuser.data.vm.AddressViewModelFactory
import com.melvario.moduleuser.ui.adapter.MyAddressAdapter

@Route(path = "/moduleUser/address")
class MyAddressActivity : BaseMVVMActivity<AddressViewModel>() {

    /**
     * Read once from the launching intent. False means the list is only for browsing, and tapping
     * an item does nothing.
     */
    private val mIsSelectAddress by lazy {
        intent.getBooleanExtra("isSelectAddress", false)
    }

    private val mAdapter by lazy {
        MyAddressAdapter().apply {
            val footerView = Button(this@MyAddressActivity).apply {
                background = ContextCompat.getDrawable(applicationContext, R.drawable.shape_main_button_bg)
                text = "添加新地址"
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                onClick {
                    this@MyAddressActivity.startActivity(EditAddressActivity::class.java)
                }
            }
            addFooterView(footerView)
            // The footer container exists only after addFooterView creates it, so it is resized
            // afterwards. Its params are cast to RecyclerView.LayoutParams, so the footer has to
            // sit directly in the RecyclerView or the cast throws.
            footerLayout?.let {
                val layoutParams = it.layoutParams as RecyclerView.LayoutParams
                layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_40)
                layoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_35)
                layoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dp_35)
                layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_50)
                it.layoutParams = layoutParams
            }
            setOnItemClickListener { _, _, position ->
                if (mIsSelectAddress) {
                    val addressModel = getItem(position)
                    // Copies every field of the tapped address into a map keyed by field name and
                    // posts it under ACTION_RESULT_SELECT_ADDRESS for whichever screen observes
                    // that key. The screen then closes through onBackPressed.
                    val arrayMap = ArrayMap<String, Any>()
                    arrayMap["addressId"] = addressModel.addressId
                    arrayMap["name"] = addressModel.name
                    arrayMap["phone"] = addressModel.phone
                    arrayMap["address"] = addressModel.address
                    arrayMap["addtional"] = addressModel.addtional
                    arrayMap["defaultAddress"] = addressModel.defaultAddress
                    LiveEventBus.get<Any>("ACTION_RESULT_SELECT_ADDRESS").post(arrayMap)
                    onBackPressed()
                }
            }
            // Registers textView4 as a child click target; without this line the child listener
            // below never fires for it.
            addChildClickViewIds(R.id.textView4)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.textView4) {
                    val intent = Intent(this@MyAddressActivity, EditAddressActivity::class.java)
                    intent.putExtra("ADDRESS_ID",
                            getItem(position).addressId)
                    startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_address
    }

    override fun initData() {
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRvMyAddress).apply {
            adapter = mAdapter
        }
    }

    override fun createViewModel(): AddressViewModel {
        return ViewModelProviders.of(this, AddressViewModelFactory()).get(AddressViewModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Does the same as the footer button: it opens the editor with no ADDRESS_ID, which starts
        // a new address.
        if (v.id == R.id.mTvRight) {
            startActivity(EditAddressActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getDefaultAddress().observe(this, {
            mAdapter.setList(it.list)
        })
    }
}
