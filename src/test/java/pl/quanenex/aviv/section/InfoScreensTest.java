/*
 * Robolectric tests of three information screens, each run against the game server that the
 * AppHost rule starts fresh for the test. The winners list and the contact screen load from the
 * server, so those tests run the main looper until the expected content appears before asserting.
 * The terms screen is checked straight after setup, with no wait.
 */
package pl.quanenex.aviv.section;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.contact.ContactActivity;
import pl.quanenex.aviv.section.regulations.RegulationsActivity;
import pl.quanenex.aviv.section.winners.WinnerDetails;
import pl.quanenex.aviv.section.winners.WinnerListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Winners, contact and terms: what the server or the app has to show. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void winnersAndTheirDetails() throws Exception {
        WinnerListActivity winners = Robolectric.buildActivity(WinnerListActivity.class).setup().get();
        ListView list = winners.findViewById(R.id.list);
        // Exactly one child row means the server's single winner has been loaded and laid out.
        AppHost.waitFor(() -> list.getChildCount() == 1);
        // The row's texts are compared as a whole list, so both their order and their count
        // matter.
        assertEquals(List.of("Fiat 500", "Ewa Nowak", "2026-11-30"), AppHost.visibleTexts(list));
        // The row click should start the details screen; Robolectric only records that intent, so
        // the test builds the activity from it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(winners).getNextStartedActivity();
        WinnerDetails winner = Robolectric.buildActivity(WinnerDetails.class, details).setup().get();
        List<String> texts = AppHost.visibleTexts(winner.getWindow().getDecorView());
        // containsAll lets the details screen show other texts besides these.
        assertTrue(texts.containsAll(List.of("Fiat 500", "Ewa Nowak", "I did not expect to win!")));
    }

    @Test
    public void contactAsTheServerGivesIt() throws Exception {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Waits for one server value, then checks the rest together.
        AppHost.waitFor(() -> AppHost.visibleTexts(contact.getWindow().getDecorView()).contains("contact@example.com"));
        assertTrue(AppHost.visibleTexts(contact.getWindow().getDecorView()).containsAll(
                List.of("Aviv prize games", "+48 22 000 00 00", "ul. Prosta 1, 00-001 Warszawa")));
    }

    @Test
    public void terms() {
        RegulationsActivity terms = Robolectric.buildActivity(RegulationsActivity.class).setup().get();
        // get(0) requires the terms text to be the first visible text in layout order.
        assertTrue(AppHost.visibleTexts(terms.getWindow().getDecorView()).get(0).startsWith("1. The game is played for prizes"));
    }
}
