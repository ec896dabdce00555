/*
 * Loads each banner slide's image with Glide, treating the slide data as an advertisement model
 * and showing a default home-banner image until the request completes.
 */
package com.melvario.postgraduate.ui.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvario.postgraduate.R
import com.melvario.postgraduate.data.model.AdvertisementListModel
import com.youth.banner.loader.ImageLoader

class BannerAdvertisementImageAdapter : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // The banner's data list must hold AdvertisementListModel items, because any other type
        // makes this cast throw.
        val advertisementUrl = (path as AdvertisementListModel).advertisementUrl
        Glide.with(context)
            .load(advertisementUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.icon_default_graduate_home_banner)
            )
            .into(imageView)
    }
}
