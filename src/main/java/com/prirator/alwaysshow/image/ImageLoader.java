package com.prirator.alwaysshow.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.g.a.c;
import com.bumptech.glide.g.b.e;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.b.m;
import com.bumptech.glide.g_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.bumptech.glide.load.resource.b.b;
import com.bumptech.glide.load.resource.bitmap.f;
import com.prirator.alwaysshow.R;
import com.prirator.base.app.BaseApplication;

import java.io.File;

import jp.wasabeef.glide.transformations.d;
import jp.wasabeef.glide.transformations.i;

/**
 * Every request is built from BaseApplication's context, never from the view's own context.
 */
public class ImageLoader {

	public void initialize(Context applicationContext) {

	}

	/**
	 * Each load method starts from buildRequest, so an http or https URL always carries the
	 * FromApp header.
	 */
	public void loadImage(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.j(R.drawable.found_icon_search_delete)
				.d(R.drawable.loading)
				.a(c_2.SOURCE)
				.a(true)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						// The cast assumes the request delivers a b; a different resource type
						// throws ClassCastException.
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadImageResult(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.j(R.drawable.found_icon_search_delete)
				.a(c_2.RESULT)
				.d(R.drawable.loading)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadResizedImage(final ImageView imageView, String imageUrl, int width, int height) {
		this.buildRequest(imageUrl)
				.e(width, height)
				.j(R.drawable.found_icon_search_delete)
				.d(R.drawable.loading)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadCenterCropImage(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.a(new com.bumptech.glide.load.resource.bitmap.j(BaseApplication.getAppContext()))
				.j(R.drawable.found_icon_search_delete)
				.d(R.drawable.loading)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadCircleImage(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.a(new f(BaseApplication.getAppContext()))
				.j(R.drawable.found_icon_search_delete)
				.d(R.drawable.loading)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadResourceImage(final ImageView imageView, @DrawableRes int resId) {
		l
				.c(BaseApplication.getAppContext())
				.a(resId)
				.a(new f(BaseApplication.getAppContext()))
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadAvatar(final ImageView imageView, String imageUrl) {
		Context context = BaseApplication.getAppContext();
		this.buildRequest(imageUrl)
				.a(
						new d(context),
						new com.bumptech.glide.load.resource.bitmap.j(BaseApplication.getAppContext())
				)
				.j(R.drawable.found_icon_search_delete)
				.d(R.drawable.my_background_home_default_avatar)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadRoundedCover(final ImageView imageView, String imageUrl) {
		// A null view returns before any request is built or any resource is read.
		if (imageView == null) {
			return;
		}
		// The radius is in pixels, read from cover_radius, so it scales with screen density.
		int radius = BaseApplication
				.getAppContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.cover_radius);
		this.buildRequest(imageUrl)
				.a(
						new i(BaseApplication.getAppContext(), radius, 0),
						new f(BaseApplication.getAppContext())
				)
				.j(R.drawable.found_icon_search_delete)
				.d(R.drawable.loading)
				.g()
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadResourceRoundedCorners(final ImageView imageView, @DrawableRes int resId) {
		if (imageView == null) {
			return;
		}
		int radius = BaseApplication
				.getAppContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.cover_radius);
		// Delivers straight into imageView rather than through a custom target.
		l
				.c(BaseApplication.getAppContext())
				.a(resId)
				.a(new i(BaseApplication.getAppContext(), radius, 0, i.a_2.TOP))
				.a(imageView);
	}

	public void loadRoundedResized(final ImageView imageView, String imageUrl, int width, int height) {
		int radius = BaseApplication
				.getAppContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.cover_radius);
		// The two transformations go in this order: f first, then the corner radius.
		this.buildRequest(imageUrl)
				.e(width, height)
				.a(new f(BaseApplication.getAppContext()),
						new i(BaseApplication.getAppContext(), radius, 0))
				.a(imageView);
	}

	public void loadBannerWithOverlay(final ImageView imageView, String imageUrl) {
		// imageView must be non-null here, because its resources supply the overlay color.
		int color = imageView.getResources().getColor(R.color.banner_transparent_view_color);

		this.buildRequest(imageUrl)
				.a(new jp.wasabeef.glide.transformations.a_2(BaseApplication.getAppContext(), 5),
						new jp.wasabeef.glide.transformations.c(imageView.getContext(), color))
				.j(R.drawable.found_icon_search_delete)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	/**
	 * Passes NONE where loadImage passes SOURCE.
	 */
	public void loadWithoutCache(final ImageView imageView, String imageUrl) {
		this.buildRequest(imageUrl)
				.d(R.drawable.loading)
				.a(true)
				.a(c_2.NONE)
				.b(new j() {
					@Override
					public void onResourceReady(Object resource, c glideAnimation) {
						setDrawable((b) resource, glideAnimation);
					}

					public void setDrawable(b drawable, c<? super b> glideAnimation) {
						imageView.setImageDrawable(drawable);
					}
				});
	}

	public void loadFile(ImageView imageView, File file, e target) {

		l
				.c(BaseApplication.getAppContext())
				.a(file)
				.f()
				.b(target);
	}

	/**
	 * Both branches use the application context, so the request is not tied to one screen.
	 */
	private g_2 buildRequest(String url) {
		// A null url throws NullPointerException inside isUrl before any request is built.
		if (isUrl(url)) {
			// Only http and https URLs get the "FromApp: android" header; other strings, such as
			// file paths, go through without it.
			com.bumptech.glide.load.c.j cacheHeader = new com.bumptech.glide.load.c.j.a_2()
					.a("FromApp", "android").a();
			com.bumptech.glide.load.c.d glideUrl = new com.bumptech.glide.load.c.d(url, cacheHeader);
			return l
					.c(BaseApplication.getAppContext())
					.a(glideUrl);
		}

		return l
				.c(BaseApplication.getAppContext())
				.a(url);
	}

	public void clearMemory() {
		l.b(BaseApplication.getAppContext()).k();
	}

	public void clearDiskCache() {
		if (Looper.myLooper() == Looper.getMainLooper()) { // 只能在子线程中调用
			// Starts a new thread on every call made from the main thread; nothing limits how many
			// can overlap.
			new Thread(new Runnable() {
				@Override
				public void run() {
					l.b(BaseApplication.getAppContext()).l();
				}
			}).start();
		} else {
			l.b(BaseApplication.getAppContext()).l();
		}
	}

	public void loadBitmap(String imageUrl, m<Bitmap> target) {
		this.buildRequest(imageUrl)
				.j()
				.b(target);
	}

	private boolean isUrl(String url) {
		url = url.toLowerCase();
		return url.startsWith("http://") || url.startsWith("https://");
	}
}
