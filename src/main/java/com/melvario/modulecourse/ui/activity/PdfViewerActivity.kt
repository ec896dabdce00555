/*
 * Displays a PDF in a PDFView with a page counter that updates on each page change. The source is
 * a URL from "pdfUrl", or, when that extra is null or empty, a local file at "pdfPath". The source
 * is opened on a pool thread, and the configured viewer is loaded on the UI thread. The network
 * stream is kept in pdfStream so that onDestroy can close it.
 */
package com.melvario.modulecourse.ui.activity

import android.annotation.SuppressLint
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.modulecourse.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL

class PdfViewerActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_pdf_viewer

    private var pdfStream: InputStream? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {
        showLoadingDialog()
        ThreadPools.threadPool.execute {
            val pdfUrl = intent.getStringExtra("pdfUrl")
            val pdfPath = intent.getStringExtra("pdfPath")
            var configurator: PDFView.Configurator
            if (pdfUrl.isNullOrEmpty()) {
                // pdfPath must be non-null when no URL is given, because the !! throws otherwise.
                configurator = findViewById<PDFView>(R.id.mPvPdfViewer).fromFile(File(pdfPath!!))
            } else {
                // A missing file or an unreachable host dismisses the dialog and shows a toast.
                try {
                    // The stream is opened on the pool thread because Android does not allow
                    // network I/O on the main thread.
                    pdfStream = URL(pdfUrl).openStream()
                } catch (e: IOException) {
                    e.printStackTrace()
                    dismissLoadingDialog()
                    runOnUiThread {
                        toast("pdf文件出错，请联系管理员")
                    }
                    return@execute
                }
                configurator = findViewById<PDFView>(R.id.mPvPdfViewer).fromStream(pdfStream)
            }
            runOnUiThread {
                configurator.apply {
                    defaultPage(0)
                    swipeHorizontal(false)
                    enableSwipe(true)
                    enableDoubletap(true)
                    onPageChange { page, pageCount ->
                        val currentPage = page + 1
                        findViewById<TextView>(R.id.mTvPdfViewerPage).text = "${currentPage}/${pageCount}"
                    }
                    // The loading dialog, shown before the pool task started, is closed on both a
                    // successful load and a load error.
                    onLoad {
                        dismissLoadingDialog()
                    }
                    onError {
                        dismissLoadingDialog()
                    }
                }.load()
            }
        }
    }

    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // This is null when the file branch was used or when opening the URL failed.
        pdfStream?.close()
    }
}
