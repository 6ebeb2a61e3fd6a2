/*
 * Covers the app's entry screens under Robolectric against the AppHost server: the splash
 * hand-off, the home pager of served categories, the first tutorial, the double-back exit, the
 * logged-in credit count and the countdown formatter. The pager tests find pages by the category
 * name each one shows, using pageOf. pageOf only searches the pages the pager currently has
 * attached, so tests wait for a page before they use it.
 */
package pl.quanenex.aviv.section.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.SplashActivity;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.home.logic.adapter.HomeFragmentAdapter;
import pl.quanenex.aviv.section.home.menu.MenuActivity;
import pl.quanenex.aviv.section.prizes.PrizesActivty;
import pl.quanenex.aviv.utils.TimeUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void splashLeadsToHomeAndIsLeftBehind() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity[] next = new Activity[1];
        // The splash must start a HomeActivity and finish itself once it has done so.
        AppHost.waitFor(() -> (next[0] = AppHost.launchStarted()) != null);
        assertTrue(next[0] instanceof HomeActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeItsTimeOpensNothing() throws Exception {
        // The splash is destroyed right away, and then the main looper is idled 75 times with 20
        // ms sleeps, about 1.5 s of real time. No activity may be started in that time.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheServedCategoriesEndlessly() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        AppHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        HomeFragmentAdapter adapter = (HomeFragmentAdapter) pager.getAdapter();
        // Three categories are served, but the adapter reports 1000 pages so that swiping never
        // reaches an end. It opens at page 1000 / 2 = 500.
        assertEquals(3, adapter.getRealCount());
        assertEquals(1000, adapter.getCount());
        assertEquals(500, pager.getCurrentItem());
        // The indicator is drawn into a 320×24 bitmap, and it must draw one circle per real
        // category (three), not one per page.
        Canvas dots = new Canvas(Bitmap.createBitmap(320, 24, Bitmap.Config.ARGB_8888));
        home.findViewById(R.id.indicator).draw(dots);
        assertEquals(3, shadowOf(dots).getCirclePaintHistoryCount());
        // sorted by position: Cars, Bikes, Boats; page 500 is the third
        assertEquals("Boats", pageOf(pager, "Boats").<TextView>findViewById(R.id.car_info_name).getText().toString());

        // Boats is locked: the lock shows, "learn more" is hidden, and tapping the game image
        // starts nothing.
        View boats = pageOf(pager, "Boats");
        assertEquals(View.VISIBLE, boats.findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, boats.findViewById(R.id.car_info_learn_more).getVisibility());
        assertEquals("1 prizes", boats.<TextView>findViewById(R.id.number_of_cars_tv).getText().toString());
        boats.findViewById(R.id.game_image).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Page 501 maps to 501 % 3 = 0, which is Cars. The wait covers the time until that page is
        // attached.
        pager.setCurrentItem(501);
        AppHost.waitFor(() -> pageOf(pager, "Cars") != null);
        View cars = pageOf(pager, "Cars");
        // The countdown counts whole hours past 24, so a little over two days shows as 50 or 51
        // hours.
        assertTrue(cars.<TextView>findViewById(R.id.game_time_count_down).getText().toString().matches("5[01]h:\\d\\dm:\\d\\ds"));
        cars.findViewById(R.id.game_image).performClick();
        Intent prizes = shadowOf(home).getNextStartedActivity();
        assertEquals(PrizesActivty.class.getName(), prizes.getComponent().getClassName());
        CategoriesMenu category = prizes.getParcelableExtra("prize_activity_category_key");
        assertEquals("Cars", category.getName());
        // The category is written to a parcel and read back. setDataPosition(0) rewinds the parcel
        // so the read starts at the beginning, and the countdown must survive the round trip.
        Parcel parcel = Parcel.obtain();
        category.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(category.getCountDownToFinishInMillis(), CategoriesMenu.CREATOR.createFromParcel(parcel).getCountDownToFinishInMillis());

        // At item 501 the pager still keeps its neighbour page 502, which is 502 % 3 = 1, Bikes,
        // so that page can be read without swiping.
        View bikes = pageOf(pager, "Bikes");
        assertEquals("45 %", bikes.<TextView>findViewById(R.id.game_progress_tv).getText().toString());
    }

    @Test
    public void headerTutorialAndDoubleBack() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tutorial = home.findViewById(R.id.tutorial_1);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // Tapping the tutorial hides it, and a fresh HomeActivity starts with it already hidden,
        // so the dismissal outlasts the activity.
        tutorial.performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(HomeActivity.class).setup().get()
                .findViewById(R.id.tutorial_1).getVisibility());

        home.findViewById(R.id.show_menu_button).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows a toast and keeps the activity. The second one finishes
        // it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInHomeShowsTheUsersCredits() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView credits = home.findViewById(R.id.credits_count);
        // The credit count must be shown and must read the server's 50 for this user.
        AppHost.waitFor(() -> credits.isShown() && "50".contentEquals(credits.getText()));
        home.findViewById(R.id.credit_count_container).performClick();
        assertEquals("pl.quanenex.aviv.section.buyin.BuyInActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownShowsTheWholeTimeLeft() {
        // (2 × 24 + 3) h = 51 h, plus 30 s, so the expected text is "51h:00m:30s" with the hours
        // not wrapped into days.
        long twoDaysAndThreeHours = (2 * 24 + 3) * 60 * 60 * 1000L + 30_000;
        assertEquals("51h:00m:30s", TimeUtils.getFormatedTimeToGameOver(System.currentTimeMillis() + twoDaysAndThreeHours));
    }

    /** The page of the pager that shows the category, or null. */
    private static View pageOf(ViewPager pager, String category) {
        // Only attached children are searched, and a missing page gives null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView name = page.findViewById(R.id.car_info_name);
            if (name != null && category.contentEquals(name.getText())) {
                return page;
            }
        }
        return null;
    }
}
