package com.prirator.alwaysshow.ui;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartProbeScratch {
    @Test
    public void probe() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final long t0 = System.currentTimeMillis();
        TestBackend.await(() -> {
            long t = System.currentTimeMillis() - t0;
            if (t % 500 < 15) {
                Field f = WelcomeActivity.class.getDeclaredField("advertisements");
                f.setAccessible(true);
                File dir = new File(app.getFilesDir(), "ad");
                System.out.println("[probe] t=" + t + " ads=" + f.get(w) + " files=" + Arrays.toString(dir.list())
                        + " iv=" + w.findViewById(R.id.iv_advertising).getVisibility()
                        + " jump=" + ((TextView) w.findViewById(R.id.tv_jump)).getText());
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        final boolean[] done = {false};
        File file = new File(new File(app.getFilesDir(), "ad"), "ad_yellow_120x200_.png");
        android.widget.ImageView iv = w.findViewById(R.id.iv_advertising);
        com.prirator.alwaysshow.service.AppManager.getReadingRecords().loadFile(iv, file,
            new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(iv) {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                        com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                    System.out.println("[probe] ready " + resource);
                    done[0] = true;
                }
                @Override
                public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                    System.out.println("[probe] failed " + e);
                    if (e != null) e.printStackTrace(System.out);
                    done[0] = true;
                }
            });
        TestBackend.await(() -> done[0]);
    }
}
