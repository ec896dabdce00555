/*
 * Shows one information article. It reads infoId from the intent and loads its detail through
 * InformationViewModel, then sets the header title and renders the HTML content in a WebView with
 * JavaScript enabled. The WebView is paused and resumed along with the activity. On destroy it is
 * detached from its parent and torn down before the superclass runs.
 */
package com.melvario.modulemessage.ui.activity

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.modulemessage.R
import com.melvario.modulemessage.source.repository.InformationRepository
import com.melvario.modulemessage.data.vm.InformationViewModel
import com.melvario.modulemessage.data.vm.InformationViewModelFactory
import kotlinx.android.synthetic.main.activity_information.*

class InformationDetailActivity : BaseMVVMActivity<InformationViewModel>() {
    override fun getLayoutId() = R.layout.activity_information

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        //WebView加载web资源
        val webSettings = mWvInformationDetail.settings
        webSettings.javaScriptEnabled = true
    }

    override fun initData() {
        // A missing extra gives -1, which is passed to the repository unchanged.
        val infoId = intent.getIntExtra("infoId", -1)
        mViewModel.loadDetail(infoId).observe(this, {
            // When info is null nothing is set, leaving the title and page blank.
            it.info?.let { info ->
                mHbInformation.titleTextView.text = info.title
                // The HTML is loaded as a string with no base URL or history URL, so relative
                // links have no base to resolve against.
                mWvInformationDetail.loadDataWithBaseURL(null, info.content, "text/html", "utf-8", null)
            }


        })
    }

    override fun createViewModel(): InformationViewModel {
        return ViewModelProviders.of(this, InformationViewModelFactory(InformationRepository()))
            .get(InformationViewModel::class.java)
    }

    override fun onDestroy() {
        mWvInformationDetail.apply {
            // The WebView is taken out of its parent before it is stopped and destroyed, so it is
            // no longer attached to the layout when destroy() runs.
            val parent = mWvInformationDetail.parent as ViewGroup
            parent.removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory();
            removeAllViews();
            destroy();
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mWvInformationDetail.apply {
            onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        mWvInformationDetail.apply {
            onResume()
        }
    }
}
