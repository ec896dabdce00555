/*
 * Builds banner slides as rounded image views and fills each one through Glide with the image URL
 * of its BannerListModel, with no placeholder set.
 */
package com.melvario.postgraduate.ui.adapter

import android.content.Context
import android.widget.ImageView

import com.baijiayun.videoplayer.ui.R
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.melvario.postgraduate.data.model.BannerListModel
import com.youth.banner.loader.ImageLoader

class BannerImageAdapter : ImageLoader() {
    override fun createImageView(context: Context): ImageView {
        // Every slide view is a RoundedImageView whose corner radius is the dp_5 dimension from
        // the video player UI module's resources.
        val imageView = RoundedImageView(context)
        imageView.cornerRadius = context.resources.getDimension(R.dimen.dp_5)
        return imageView
    }

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // This cast throws unless the banner's data holds BannerListModel items.
        val bannerListModel = path as BannerListModel
        Glide.with(context)
            .load(bannerListModel.imageUrl)
            .into(imageView)
    }
}
