/*
 * Starts MainActivity once with native graphics and waits for the list to arrive and for every
 * visible image to receive a drawable. It then lets Picasso finish its fade-in. It prints the
 * toolbar title, the page shown, the item count and whether the banner is shown. It then draws the
 * whole window into a PNG. The list comes from the wallpapers.url system property, which ApiClient
 * reads on each call. Without that property, the url the fragment passes is used.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.lannetor.helloneighboroverwatch.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would, loads the list from -Dwallpapers.url and prints what the
 * screen shows; the screen is saved to target/start.png. Run by name only: mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Indexed by the pager's displayed child: 0 is loading, 1 the grid and 2 the error page, as
     * the tests read them.
     */
    private static final String[] PAGES = {"loading", "wallpapers", "error"};

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseFragmentWall wall = MainActivityTest.fragment(activity, "wallpapers");
        MainActivityTest.waitFor(() -> wall.pager.getDisplayedChild() != 0);
        MainActivityTest.waitFor(() -> {
            for (int i = 0; i < wall.recycler.getChildCount(); i++) {
                // Keeps waiting while any child ImageView lacks a drawable. With no children, as
                // on the error page, the check passes at once.
                if (((ImageView) wall.recycler.getChildAt(i)).getDrawable() == null) return false;
            }
            return true;
        });
        for (int i = 0; i < 5; i++) {
            // Each call advances 50 ms of looper time, so five calls give the fade-in 250 ms.
            MainActivityTest.idle(); // Picasso's fade-in
        }

        System.out.println("title:      " + wall.toolbar.getTitle());
        System.out.println("page:       " + PAGES[wall.pager.getDisplayedChild()]);
        System.out.println("wallpapers: " + wall.adapter.getItemCount());
        System.out.println("banner:     " + (((BaseActivityAd) activity).frameAd.getVisibility() == View.VISIBLE ? "shown" : "hidden"));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view. Drawing into it produces real
        // pixels because of the NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
