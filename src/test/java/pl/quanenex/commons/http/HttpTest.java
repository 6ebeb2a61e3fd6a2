/*
 * Tests the commons HTTP client against a fresh GameServer on localhost, started before each test
 * and stopped after it. Requests are built with HttpEntity's builder (URL parameters, form
 * parameters or a JSON body) and sent through the Http singleton. Each response is wrapped in
 * HttpResultEntity. Its ensureSuccessStatusCode either returns the result for body parsing or
 * throws ClientErrorException for 4xx and ServerErrorException for 5xx.
 */
package pl.quanenex.commons.http;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gameserver.GameServer;
import pl.quanenex.commons.http.exception.ClientErrorException;
import pl.quanenex.commons.http.exception.ServerErrorException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The commons HTTP client against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private static final String API = "http://localhost:" + GameServer.HTTP_PORT + "/api/";

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps one test's writes out of the next.
        server = new GameServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void getWithQueryParams() throws Exception {
        // The value contains a space, so it has to be URL-encoded to reach the query string
        // intact.
        HttpEntity entity = new HttpEntity.Builder().addUrlParam("lang", "pl pl").build();
        HttpResultEntity result = new HttpResultEntity(Http.getInstance().execute(HttpMethod.GET, API + "games/2", entity), new ObjectMapper());
        Map<?, ?> game = result.ensureSuccessStatusCode().getBody(Map.class);
        // Jackson reads small JSON numbers into a Map as Integer, so the boxed 2 compares equal.
        assertEquals(2, game.get("id"));
    }

    @Test
    public void formPostAndErrorStatuses() throws Exception {
        HttpEntity token = new HttpEntity.Builder().addFormParam("grant_type", "password")
                .addFormParam("username", "anna@example.com").addFormParam("password", "secret1")
                .addFormParam("scope", null).build();
        Map<?, ?> answer = new HttpResultEntity(Http.getInstance().execute(HttpMethod.POST, API + "oauth/token", token), new ObjectMapper())
                .ensureSuccessStatusCode().getBody(Map.class);
        assertTrue(((String) answer.get("access_token")).startsWith("access-"));

        try {
            // Game 99 does not exist, so the 404 raises ClientErrorException, which still carries
            // the result and its status code.
            new HttpResultEntity(Http.getInstance().execute(HttpMethod.GET, API + "games/99", new HttpEntity()), new ObjectMapper())
                    .ensureSuccessStatusCode();
            fail("404 is a client error");
        } catch (ClientErrorException e) {
            assertEquals(404, e.getResult().getStatusCode());
        }
        try {
            new HttpResultEntity(Http.getInstance().execute(HttpMethod.POST, API + "user/register",
                    new HttpEntity.Builder().addJson("{not json").build()), new ObjectMapper()).ensureSuccessStatusCode();
            fail("500 is a server error");
        } catch (ServerErrorException e) {
            assertTrue(e.getMessage().startsWith("500"));
        }
    }
}
