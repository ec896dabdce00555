/*
 * Stand-in for youth Banner 1.4 (the version the app calls is not served): a ViewPager of images
 * made by the app's ImageLoader, turning every delayTime ms while auto-play is on and shown, and
 * reporting page clicks by position.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images as ViewPager pages and, while auto-play is on and the view is attached, turns
 * one page every delayTime ms, jumping from the last page straight back to the first. Unlike youth
 * Banner, it draws no indicator, does not loop seamlessly, and keeps turning while touched. For a
 * transformer it cannot create, it throws IllegalArgumentException, where Banner only logs an
 * error.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageList) {
        images.clear();
        images.addAll(imageList);
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(turn);
        pager.setAdapter(new ImagesAdapter());
        if (autoPlay && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
