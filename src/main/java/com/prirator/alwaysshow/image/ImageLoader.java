/*
 * Wraps Glide image loading for ImageViews, Bitmap targets and local files. Every Glide.with call
 * uses the application context, so requests follow the app's lifecycle rather than an activity's.
 * Most URL loaders start from buildRequest, which adds a FromApp header for http(s) URLs. They
 * then configure error and placeholder drawables and transformations, and deliver into an
 * anonymous SimpleTarget that sets the result on the view. The cache helpers clear Glide's memory
 * and disk caches, and disk clearing moves off the main thread when it is called there.
 */
package com.prirator.alwaysshow.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.prirator.alwaysshow.R;
import com.prirator.base.app.BaseApplication;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

	/**
	 * Empty body: calling it has no effect, and no other method here depends on it.
	 */
	public void initialize(Context applicationContext) {

	}

	/**
	 * Keeps the fetched source on disk (DiskCacheStrategy.SOURCE) but skips the memory cache, so
	 * each call decodes again from disk or network. A no-argument SimpleTarget asks for the
	 * image's original size, so no view measurement is involved.
	 */
	public void loadImage(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.error(R.drawable.found_icon_search_delete)
				.placeholder(R.drawable.loading)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.skipMemoryCache(true)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						// The cast assumes the request delivers a GlideDrawable; a different resource type
						// throws ClassCastException.
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					// Called from onResourceReady. The animation argument is ignored, so the
					// drawable is set directly.
					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Differs from loadImage in caching: the transformed result is stored on disk
	 * (DiskCacheStrategy.RESULT), and the memory cache stays in use.
	 */
	public void loadImageResult(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.error(R.drawable.found_icon_search_delete)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.placeholder(R.drawable.loading)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * override fixes the decode size in pixels, for example 200 by 120, instead of the original
	 * size a plain SimpleTarget would request.
	 */
	public void loadResizedImage(final ImageView imageView, String imageUrl, int width, int height) {
		this.buildRequest(imageUrl)
				.override(width, height)
				.error(R.drawable.found_icon_search_delete)
				.placeholder(R.drawable.loading)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * CenterCrop scales the image to cover the requested size, keeping the aspect ratio, and trims
	 * whatever overflows.
	 */
	public void loadCenterCropImage(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.bitmapTransform(new CenterCrop(BaseApplication.getAppContext()))
				.error(R.drawable.found_icon_search_delete)
				.placeholder(R.drawable.loading)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Transformations run in the order given, so CenterCrop runs first and
	 * CropCircleTransformation then cuts the circle from the already cropped bitmap.
	 */
	public void loadCircleImage(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.bitmapTransform(new CenterCrop(BaseApplication.getAppContext()),
						new CropCircleTransformation(BaseApplication.getAppContext()))
				.error(R.drawable.found_icon_search_delete)
				.placeholder(R.drawable.loading)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Loads a drawable resource id instead of a URL, so buildRequest and its header are bypassed;
	 * no placeholder or error drawable is configured.
	 */
	public void loadResourceImage(final ImageView imageView, @DrawableRes int resId) {
		Glide
				.with(BaseApplication.getAppContext())
				.load(resId)
				.bitmapTransform(new CenterCrop(BaseApplication.getAppContext()))
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Here the circle crop runs before FitCenter, the reverse of loadCircleImage's order, and the
	 * placeholder is a default avatar drawable rather than the loading image.
	 */
	public void loadAvatar(final ImageView imageView, String imageUrl) {
		Context context = BaseApplication.getAppContext();
		this.buildRequest(imageUrl)
				.bitmapTransform(
						new CropCircleTransformation(context),
						new FitCenter(BaseApplication.getAppContext())
				)
				.error(R.drawable.found_icon_search_delete)
				.placeholder(R.drawable.my_background_home_default_avatar)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * A null view returns before any resource lookup or request. The radius is
	 * R.dimen.cover_radius in pixels, and a margin of 0 keeps the rounded shape flush with the
	 * bitmap edges.
	 */
	public void loadRoundedCover(final ImageView imageView, String imageUrl) {
		if (imageView == null) {
			return;
		}
		int radius = BaseApplication
				.getAppContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.cover_radius);
		// Rounding runs before CenterCrop here, the opposite of loadRoundedResized. dontAnimate
		// turns off Glide's animation for this request.
		this.buildRequest(imageUrl)
				.bitmapTransform(
						new RoundedCornersTransformation(BaseApplication.getAppContext(), radius, 0),
						new CenterCrop(BaseApplication.getAppContext())
				)
				.error(R.drawable.found_icon_search_delete)
				.placeholder(R.drawable.loading)
				.dontAnimate()
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Rounds only the top corners (CornerType.TOP) of a resource drawable. Because it loads
	 * straight into the view, Glide takes the size from the view's layout.
	 */
	public void loadResourceRoundedCorners(final ImageView imageView, @DrawableRes int resId) {
		if (imageView == null) {
			return;
		}
		int radius = BaseApplication
				.getAppContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.cover_radius);
		Glide
				.with(BaseApplication.getAppContext())
				.load(resId)
				.bitmapTransform(new RoundedCornersTransformation(BaseApplication.getAppContext(), radius, 0, RoundedCornersTransformation.CornerType.TOP))
				.into(imageView);
	}

	/**
	 * With into(imageView), Glide binds the request to the view itself and clears any earlier
	 * request on that view. No placeholder or error drawable is configured.
	 */
	public void loadRoundedResized(final ImageView imageView, String imageUrl, int width, int height) {
		int radius = BaseApplication
				.getAppContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.cover_radius);
		// The two transformations go in this order: CenterCrop first, then the corner radius.
		this.buildRequest(imageUrl)
				.override(width, height)
				.bitmapTransform(new CenterCrop(BaseApplication.getAppContext()),
						new RoundedCornersTransformation(BaseApplication.getAppContext(), radius, 0))
				.into(imageView);
	}

	/**
	 * The blur (radius 5) runs first, then ColorFilterTransformation tints the blurred bitmap with
	 * banner_transparent_view_color. The color is read through imageView, so imageView must be
	 * non-null before any request starts.
	 */
	public void loadBannerWithOverlay(final ImageView imageView, String imageUrl) {
		int color = imageView.getResources().getColor(R.color.banner_transparent_view_color);

		this.buildRequest(imageUrl)
				.bitmapTransform(new BlurTransformation(BaseApplication.getAppContext(), 5),
						new ColorFilterTransformation(imageView.getContext(), color))
				.error(R.drawable.found_icon_search_delete)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Skips both the memory and the disk cache, so every call fetches and decodes from the source
	 * again.
	 */
	public void loadWithoutCache(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.placeholder(R.drawable.loading)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
						setDrawable((GlideDrawable) resource, glideAnimation);
					}

					public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Loads a local File into the caller-supplied target, not through buildRequest, with crossFade
	 * enabled.
	 */
	public void loadFile(ImageView imageView, File file, GlideDrawableImageViewTarget target) {

		Glide
				.with(BaseApplication.getAppContext())
				.load(file)
				.crossFade()
				.into(target);
	}

	private DrawableTypeRequest buildRequest(String url) {
		if (isUrl(url)) {
			LazyHeaders cacheHeader = new LazyHeaders.Builder()
					.addHeader("FromApp", "android").build();
			GlideUrl glideUrl = new GlideUrl(url, cacheHeader);
			return Glide
					.with(BaseApplication.getAppContext())
					.load(glideUrl);
		}

		return Glide
				.with(BaseApplication.getAppContext())
				.load(url);
	}

	/**
	 * Glide requires clearMemory to run on the main thread, so call this from the UI thread,
	 * unlike clearDiskCache, which handles either thread.
	 */
	public void clearMemory() {
		Glide.get(BaseApplication.getAppContext()).clearMemory();
	}

	public void clearDiskCache() {
		// On the main thread the work goes to a new Thread and the method returns at once, so
		// callers cannot tell when clearing finishes.
		if (Looper.myLooper() == Looper.getMainLooper()) { // 只能在子线程中调用
			new Thread(new Runnable() {
				@Override
				public void run() {
					Glide.get(BaseApplication.getAppContext()).clearDiskCache();
				}
			}).start();
		} else {
			Glide.get(BaseApplication.getAppContext()).clearDiskCache();
		}
	}

	/**
	 * asBitmap makes the request deliver a Bitmap to target, so the GlideDrawable cast used by the
	 * view loaders does not apply.
	 */
	public void loadBitmap(String imageUrl, Target<Bitmap> target) {
		this.buildRequest(imageUrl)
				.asBitmap()
				.into(target);
	}

	/**
	 * Lowercases before matching, so the scheme's letter case does not matter. A null url throws
	 * NullPointerException here, and that reaches every buildRequest caller.
	 */
	private boolean isUrl(String url) {
		url = url.toLowerCase();
		return url.startsWith("http://") || url.startsWith("https://");
	}
}
