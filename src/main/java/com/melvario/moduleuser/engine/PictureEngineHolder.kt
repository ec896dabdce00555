package com.melvario.moduleuser.engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * 图片选择器的图片加载引擎（Glide）
 */
object PictureEngineHolder {

    val loadEngine: ImageEngine by lazy { createEngine() }

    fun createEngine(): ImageEngine = GlideEngine()

    private class GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }
    }
}
