package com.lannetor.helloneighboroverwatch.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.ui.activity.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Set<String> requested = new HashSet<>();
    private volatile MockResponse list;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/red.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getPath());
                return request.getPath().endsWith(".png") ? new MockResponse().setBody(new Buffer().write(png)) : list;
            }
        });
        server.start();
        System.setProperty("wallpapers.url", server.url("/wallpapers.json").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("wallpapers.url");
        server.shutdown();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static BaseFragmentWall fragment(MainActivity activity, String tag) {
        return (BaseFragmentWall) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void serve(String... names) {
        StringBuilder json = new StringBuilder("{\"wallpapers\": [");
        for (String name : names) {
            json.append(json.charAt(json.length() - 1) == '[' ? "\"" : ", \"").append(server.url(name)).append('"');
        }
        list = new MockResponse().setBody(json + "]}");
    }

    /** Starts MainActivity and waits until the wallpaper screen leaves its loading page. */
    private BaseFragmentWall start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        BaseFragmentWall wall = fragment(controller.get(), "wallpapers");
        waitFor(() -> wall.pager.getDisplayedChild() != 0);
        return wall;
    }

    @Test
    public void startsOnWallpaperScreenWithBannerHidden() throws InterruptedException {
        serve("/a.png");
        BaseFragmentWall wall = start();

        assertEquals(controller.get().getString(R.string.app_name), wall.toolbar.getTitle());
        waitFor(() -> controller.get().findViewById(R.id.frame_ad).getVisibility() == View.GONE);
        assertTrue(fragment(controller.get(), "favorites").isHidden());
    }

    @Test
    public void servedListFillsGridAndRequestsImages() throws InterruptedException {
        serve("/a.png", "/b.png", "/c.png");
        BaseFragmentWall wall = start();

        assertEquals(1, wall.pager.getDisplayedChild());
        assertEquals(3, wall.adapter.getItemCount());
        waitFor(() -> requested.containsAll(java.util.Arrays.asList("/a.png", "/b.png", "/c.png")));
    }

    @Test
    public void failedCallEmptyListAndMissingListShowErrorPageAndActionLoadsAgain() throws InterruptedException {
        list = new MockResponse().setResponseCode(500);
        BaseFragmentWall wall = start();
        assertEquals(2, wall.pager.getDisplayedChild());

        View action = wall.pager.findViewById(R.id.action);
        for (String body : new String[] {"{\"wallpapers\": []}", "{}"}) {
            list = new MockResponse().setBody(body);
            action.performClick();
            assertEquals(0, wall.pager.getDisplayedChild());
            waitFor(() -> wall.pager.getDisplayedChild() != 0);
            assertEquals(body, 2, wall.pager.getDisplayedChild());
        }

        serve("/a.png");
        action.performClick();
        waitFor(() -> wall.pager.getDisplayedChild() == 1);
        assertEquals(1, wall.adapter.getItemCount());
    }
}
