/*
 * Builds the pdf and video directory paths under the app's external files directory once, when the
 * object first loads. The getters return those stored strings.
 */
package com.melvario.libprovider.storage

import com.melvario.libbase.common.AppManager

object StoragePaths {
    private val pdfDir: String =
        AppManager.getInstance().getAppContext().getExternalFilesDir("")?.absolutePath + "/pdfs"
    private val videoDir: String =
        AppManager.getInstance().getAppContext().getExternalFilesDir("")?.absolutePath + "/videos"

    fun getPdfDir(): String = pdfDir

    fun getVideoDir(): String = videoDir
}
