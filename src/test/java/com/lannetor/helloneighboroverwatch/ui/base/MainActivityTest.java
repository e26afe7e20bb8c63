/*
 * Runs MainActivity under Robolectric against a MockWebServer that answers every request with the
 * current list response and records each requested path. setUp points the wallpapers.url property
 * at that server, so ApiClient fetches the list from it, and serves a one-image list by default.
 * Each test first calls start, which waits until the wallpaper screen leaves its loading page. The
 * helpers step the main looper and also sleep a little in real time, because the server answers on
 * its own thread. The drawer helper steps the slide by hand. The tests cover the loading and error
 * pages, favorites, the drawer, the store links, layout modes, the banner and rotation.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.AdUnits;
import com.lannetor.helloneighboroverwatch.data.FavoriteStore;
import com.lannetor.helloneighboroverwatch.ui.activity.MainActivity;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the server's dispatcher thread adds paths while the test thread reads
     * them.
     */
    private final Set<String> requested = Collections.synchronizedSet(new HashSet<>());
    /**
     * Volatile so that a response a test swaps in is seen by the dispatcher thread on the next
     * request.
     */
    private volatile MockResponse list;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getPath());
                // Every path, whether the list or an image, gets this same response. The tests
                // check only that image paths were requested, not what came back for them.
                return list;
            }
        });
        // Must be set before any activity starts loading. tearDown clears it, so later tests and
        // other classes fetch from the url they were given.
        System.setProperty("wallpapers.url", server.url("/wallpapers.json").toString());
        serve("/a.png");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("wallpapers.url");
        server.shutdown();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms looper time plus a 20 ms sleep. A condition therefore gets
        // about two seconds of real time before the final assert fails it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle() throws InterruptedException {
        // Runs the main-looper tasks that fall due within the next 50 ms of looper time. The sleep
        // then lets the server and image threads post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    static BaseFragmentWall fragment(MainActivity activity, String tag) {
        return (BaseFragmentWall) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void serve(String... names) {
        // Example: serve("/a.png", "/b.png") builds {"wallpapers": ["<server>/a.png",
        // "<server>/b.png"]}. The urls are absolute urls on this same server, so the image
        // requests also reach the dispatcher and are recorded.
        StringJoiner json = new StringJoiner("\", \"", "{\"wallpapers\": [\"", "\"]}");
        for (String name : names) {
            json.add(server.url(name).toString());
        }
        list = new MockResponse().setBody(json.toString());
    }

    /** Starts MainActivity and waits until the wallpaper screen leaves its loading page. */
    private BaseFragmentWall start() throws InterruptedException {
        // Each call builds a fresh activity and replaces controller, so later lookups through
        // controller.get() see the newest one.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        BaseFragmentWall wall = fragment(controller.get(), "wallpapers");
        // Page 0 is the loading page. The tests read 1 as the filled grid and 2 as the error page.
        waitFor(() -> wall.pager.getDisplayedChild() != 0);
        return wall;
    }

    /** Opens the drawer from the shown screen's navigation icon and taps an entry. */
    private void tapDrawerEntry(BaseFragmentWall shown, int entry) throws InterruptedException {
        // Nothing draws here, so the drawer's slide is stepped by hand.
        DrawerLayout drawer = controller.get().findViewById(R.id.drawer);
        // The toolbar's first child is clicked as the navigation button that is expected to open
        // the drawer.
        shown.toolbar.getChildAt(0).performClick();
        waitFor(() -> {
            // computeScroll advances the drawer's settle animation by one step, as a drawn frame
            // would otherwise do.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        controller.get().findViewById(entry).performClick();
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        // A final idle lets the fragment transaction committed by the entry's click run before the
        // caller checks which fragment is hidden.
        idle();
    }

    @Test
    public void startsOnWallpaperScreenWithBannerHidden() throws InterruptedException {
        BaseFragmentWall wall = start();
        assertEquals(controller.get().getString(R.string.app_name), wall.toolbar.getTitle());
        // The banner frame is expected to be gone at start, since every ad load in these tests
        // fails with no fill.
        assertEquals(View.GONE, controller.get().findViewById(R.id.frame_ad).getVisibility());
        assertTrue(fragment(controller.get(), "favorites").isHidden());
    }

    @Test
    public void servedListFillsGridAndRequestsImages() throws InterruptedException {
        serve("/a.png", "/b.png", "/c.png");
        BaseFragmentWall wall = start();
        assertEquals(1, wall.pager.getDisplayedChild());
        assertEquals(3, wall.adapter.getItemCount());
        // Picasso requests the images in the background, so the test waits until all three paths
        // have arrived instead of asserting at once.
        waitFor(() -> requested.containsAll(Arrays.asList("/a.png", "/b.png", "/c.png")));
    }

    @Test
    public void failedCallEmptyListAndMissingListShowErrorPageAndActionLoadsAgain() throws InterruptedException {
        // A 500 reply makes the first list load fail, so the error page, 2, is expected.
        list = new MockResponse().setResponseCode(500);
        BaseFragmentWall wall = start();
        assertEquals(2, wall.pager.getDisplayedChild());

        View action = wall.pager.findViewById(R.id.action);
        // Each round sets the next reply: an empty list, a body with no wallpapers field, then a
        // valid one-image list. Only the last should reach the grid. A tap on the action must drop
        // to the loading page at once, before any reply is handled.
        for (String body : new String[] {"{\"wallpapers\": []}", "{}", null}) {
            if (body == null) serve("/a.png");
            else list = new MockResponse().setBody(body);
            action.performClick();
            assertEquals(0, wall.pager.getDisplayedChild());
            waitFor(() -> wall.pager.getDisplayedChild() != 0);
            assertEquals(body == null ? 1 : 2, wall.pager.getDisplayedChild());
        }
    }

    @Test
    public void tappedWallpapersAreListedInFavoritesAndTappedFavoritesRemoved() throws InterruptedException {
        serve("/a.png", "/b.png", "/c.png");
        BaseFragmentWall wall = start();
        waitFor(() -> wall.recycler.getChildCount() == 3);
        // Tapping 0, 1, 2 and then 0 again adds three urls. The repeated tap still shows the added
        // toast but stores no duplicate, so the favorites keep the grid's order.
        for (int position : new int[] {0, 1, 2, 0}) {
            wall.recycler.getChildAt(position).performClick();
        }
        assertEquals(controller.get().getString(R.string.notif_added_to_favorite), ShadowToast.getTextOfLatestToast());
        List<String> urls = new ArrayList<>(wall.adapter.getItems());

        BaseFragmentWall favorites = fragment(controller.get(), "favorites");
        tapDrawerEntry(wall, R.id.favorites);
        waitFor(() -> favorites.recycler.getChildCount() == 3);
        assertEquals(urls, favorites.adapter.getItems());

        // The middle one, then the second of the two left, then the last
        for (int position : new int[] {1, 1, 0}) {
            // Example: [a, b, c] with a tap at 1 leaves [a, c]. A second tap at 1 leaves [a], and
            // a tap at 0 leaves []. urls.remove(int) removes by index to mirror each tap.
            favorites.recycler.getChildAt(position).performClick();
            urls.remove(position);
            assertEquals(urls, favorites.adapter.getItems());
            assertEquals(urls, FavoriteStore.getInstance().getAll("Favorite"));
            // While favorites remain, the grid page is expected along with a visible first toolbar
            // menu item. Once the list is empty, the error page shows with its action hidden and
            // the no-favorite title.
            assertEquals(urls.isEmpty() ? 2 : 1, favorites.pager.getDisplayedChild());
            assertEquals(!urls.isEmpty(), favorites.toolbar.getMenu().getItem(0).isVisible());
            // Lets the recycler lay out the shorter list before the next tap picks a child by
            // index.
            idle();
        }
        assertEquals(controller.get().getString(R.string.notif_removed_from_favorite), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, favorites.pager.findViewById(R.id.action).getVisibility());
        assertEquals(controller.get().getString(R.string.notif_no_favorite),
                ((TextView) favorites.pager.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void favoritesSurviveNewActivityAndClearEmptiesThem() throws InterruptedException {
        BaseFragmentWall wall = start();
        waitFor(() -> wall.recycler.getChildCount() == 1);
        wall.recycler.getChildAt(0).performClick();
        // The first activity is destroyed before start builds another. The favorites must then
        // come from SharedPreferences, not from the old fragments.
        controller.pause().stop().destroy();

        tapDrawerEntry(start(), R.id.favorites);
        BaseFragmentWall favorites = fragment(controller.get(), "favorites");
        waitFor(() -> favorites.pager.getDisplayedChild() == 1);
        assertEquals(Collections.singletonList(server.url("/a.png").toString()), favorites.adapter.getItems());
        assertTrue(favorites.toolbar.getMenu().getItem(0).isVisible());

        // Clearing is expected to empty the stored book, switch to the error page and hide the
        // clear item.
        favorites.toolbar.getMenu().performIdentifierAction(R.id.clear, 0);
        waitFor(() -> favorites.pager.getDisplayedChild() == 2);
        assertTrue(FavoriteStore.getInstance().getAll("Favorite").isEmpty());
        assertFalse(favorites.toolbar.getMenu().getItem(0).isVisible());
    }

    @Test
    public void drawerEntriesShowTheirScreenAndHideTheOther() throws InterruptedException {
        BaseFragmentWall wall = start();
        BaseFragmentWall favorites = fragment(controller.get(), "favorites");
        tapDrawerEntry(wall, R.id.favorites);
        assertTrue(wall.isHidden());
        assertFalse(favorites.isHidden());

        tapDrawerEntry(favorites, R.id.wallpapers);
        assertFalse(wall.isHidden());
        assertTrue(favorites.isHidden());
    }

    @Test
    public void aboutAndUpdateOpenTheStorePage() throws InterruptedException {
        BaseFragmentWall wall = start();
        for (int id : new int[] {R.id.about, R.id.update}) {
            wall.toolbar.getMenu().performIdentifierAction(id, 0);
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.lannetor.helloneighbor.overwatch", intent.getDataString());
        }
    }

    @Test
    public void layoutModeSetsColumnsAndShapeAndIsKept() throws InterruptedException {
        BaseFragmentWall wall = start();
        Menu menu = wall.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.portrait).isChecked());

        menu.performIdentifierAction(R.id.landscape, 0);
        assertTrue(menu.findItem(R.id.landscape).isChecked());
        // Landscape mode is expected to give two columns while the device is upright. The cell
        // height then follows the adapter's rule: half the recycler's width, times 9, divided by
        // 16, in integer steps.
        assertEquals(2, wall.layoutManager.getSpanCount());
        waitFor(() -> wall.recycler.getChildCount() == 1);
        View item = wall.recycler.getChildAt(0);
        assertEquals(wall.recycler.getWidth() / 2 * 9 / 16, item.getLayoutParams().height);

        // The checked mode again changes nothing: the item is not created anew
        menu.performIdentifierAction(R.id.landscape, 0);
        idle();
        // The same child instance shows the grid was not rebuilt.
        assertSame(item, wall.recycler.getChildAt(0));

        // A second activity, built while the first still exists, must come back with landscape
        // checked and two columns, read from the saved settings.
        BaseFragmentWall next = start();
        assertTrue(next.toolbar.getMenu().findItem(R.id.landscape).isChecked());
        assertEquals(2, next.layoutManager.getSpanCount());
    }

    @Test
    public void bannerRotatesUnitsAndFollowsTheActivity() throws InterruptedException {
        start();
        ViewGroup frame = controller.get().findViewById(R.id.frame_ad);
        AdView ad = (AdView) frame.getChildAt(0);
        // A new activity is expected to show the first unit in AdUnits.
        assertEquals(AdUnits.AD_UNIT_IDS[0], ad.getAdUnitId());

        // The AdView reports its last call as a state string. After resume the state reads loading
        // rather than resumed, so resuming after a failed load is expected to start a new load.
        controller.pause();
        assertEquals("paused", ad.getState());
        controller.resume();
        assertEquals("loading", ad.getState());
        idle();
        // A successful load is played by hand through the listener, since these loads never
        // succeed on their own. After that, a pause and resume are expected to resume the banner
        // instead of loading it again.
        ad.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, frame.getVisibility());
        controller.pause().resume();
        assertEquals("resumed", ad.getState());

        // Each close is expected to replace the frame's child with a new AdView on the next unit,
        // wrapping from the last unit back to index 0.
        for (int unit : new int[] {1, 2, 0}) {
            ad.getAdListener().onAdClosed();
            ad = (AdView) frame.getChildAt(0);
            assertEquals(AdUnits.AD_UNIT_IDS[unit], ad.getAdUnitId());
        }
        // The new banner's load fails with no fill on the main looper, after which the frame is
        // expected to be hidden again.
        waitFor(() -> frame.getVisibility() == View.GONE);

        controller.pause().stop().destroy();
        // ad holds the last banner, and destroying the activity is expected to destroy it.
        assertEquals("destroyed", ad.getState());
    }

    @Test
    public void turningTheDeviceMovesTheBannerAndRecomputesColumns() throws InterruptedException {
        BaseFragmentWall wall = start();
        MainActivity activity = controller.get();
        ViewGroup frame = activity.findViewById(R.id.frame_ad);

        for (int turn = 1; turn <= 2; turn++) {
            AdView previous = (AdView) frame.getChildAt(0);
            // Qualifiers turn the device to landscape on the first turn and back to portrait on
            // the second.
            RuntimeEnvironment.setQualifiers(turn == 1 ? "+land" : "+port");
            controller.configurationChange();
            assertEquals("destroyed", previous.getState());
            // The same activity instance means the change is handled in place, while the old
            // banner is destroyed and the next unit takes its place.
            assertSame(activity, controller.get());
            assertEquals(AdUnits.AD_UNIT_IDS[turn], ((AdView) frame.getChildAt(0)).getAdUnitId());
            // Portrait mode is expected to give 5 columns in landscape and 3 when upright, for
            // both screens, including the hidden one.
            assertEquals(turn == 1 ? 5 : 3, wall.layoutManager.getSpanCount());
            assertEquals(turn == 1 ? 5 : 3, fragment(activity, "favorites").layoutManager.getSpanCount());
        }
    }
}
