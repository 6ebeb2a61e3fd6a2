/*
 * Robolectric tests of the credit purchase screen against the rule's game server, for a user whose
 * token setUp stores before each test. BillingProcessor.listForTest sets what the billing library
 * lists, and tearDown sets it back to null after each test. open waits until both packages are
 * listed and the header shows the starting balance of 50. The result is then checked both on
 * screen and in the server's record of the user.
 */
package pl.quanenex.aviv.section.buyin;

import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyInTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        BillingProcessor.listForTest(null);
    }

    @Test
    public void unpaidPurchaseBuysNothing() throws Exception {
        BuyInActivity buyIn = open();
        List<String> texts = AppHost.visibleTexts(buyIn.findViewById(R.id.buyin_list));
        assertTrue(texts.containsAll(List.of("Starter", "100 credits", "Pro", "550 credits", "50 credits free")));
        ListView list = buyIn.findViewById(R.id.buyin_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // With nothing expected to change there is no event to wait for, so the test sleeps, idles
        // the main looper once (the condition is always true), then checks that the balance stayed
        // at 50.
        Thread.sleep(300);
        AppHost.waitFor(() -> true);
        assertEquals(50, host.server.user("anna@example.com").get("credits"));
        assertEquals("50", credits(buyIn));
    }

    @Test
    public void paidPurchaseRegistersAndRaisesTheCredits() throws Exception {
        BillingProcessor.listForTest(new SkuDetails("credits_100", 4.99, "PLN"));
        BuyInActivity buyIn = open();
        ListView list = buyIn.findViewById(R.id.buyin_list);
        // The price button shows the listed price formatted as %.2f with the currency, in the
        // default locale.
        assertEquals(String.format("%.2f PLN", 4.99), list.getChildAt(0).<TextView>findViewById(R.id.buyin_package_price_button).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Paying for the 100-credit package should raise 50 to 150 on screen, then on the server.
        AppHost.waitFor(() -> "150".equals(credits(buyIn)));
        assertEquals(150, host.server.user("anna@example.com").get("credits"));
    }

    private static BuyInActivity open() throws InterruptedException {
        BuyInActivity buyIn = Robolectric.buildActivity(BuyInActivity.class).setup().get();
        ListView list = buyIn.findViewById(R.id.buyin_list);
        AppHost.waitFor(() -> list.getChildCount() == 2 && "50".equals(credits(buyIn)));
        return buyIn;
    }

    private static String credits(BuyInActivity buyIn) {
        return buyIn.<TextView>findViewById(R.id.credit_account_points_count_header).getText().toString();
    }
}
