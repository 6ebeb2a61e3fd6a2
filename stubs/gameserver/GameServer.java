/*
 * Stand-in for the app's game server (a game's server is not rebuilt): a small in-memory server on
 * this machine with the REST API the app calls (base_api_url, simple_api_url) and the web-socket
 * memory game (web_socket_url, see GameSocket). Its data are a few categories, games, prizes,
 * products, winners and users; answers are built from each request and that data.
 * Run alone: GameServer.main, or the README's command.
 */
package gameserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GameServer {
    public static final int HTTP_PORT = 8380;
    public static final int WEB_SOCKET_PORT = 8381;
    public static final String FACEBOOK_TOKEN = "facebook-device-account";
    public static final String GOOGLE_CODE = "google-device-account";
    static final int EMAIL_TAKEN = 710;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String HOST = "http://localhost:" + HTTP_PORT;

    final ObjectMapper mapper = new ObjectMapper();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final List<Map<String, Object>> categories = new ArrayList<>();
    final Map<Integer, Map<String, Object>> games = new LinkedHashMap<>();
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> winners = new ArrayList<>();
    /** Finished runs: email, name, game_id, prize_id, time. */
    final List<Map<String, Object>> results = new ArrayList<>();
    /** Attempts bought and left, by user and game: "email/gameId" to {total, available}. */
    final Map<String, int[]> attempts = new HashMap<>();
    final Map<String, String> pushDevices = new HashMap<>();
    final Map<String, GameSocket.Session> sessions = new HashMap<>();

    private HttpServer http;
    private GameSocket socket;

    public static void main(String[] args) throws Exception {
        new GameServer().start();
        System.out.println("Game server stand-in: " + HOST + "/api/ and ws://localhost:" + WEB_SOCKET_PORT + "/game");
    }

    public GameServer() {
        seed();
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
        socket = new GameSocket(this, WEB_SOCKET_PORT);
        socket.setReuseAddr(true);
        socket.start();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        socket.stop();
    }

    /** Makes every access token handed out so far expire, as time would; refresh tokens stay. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    public synchronized Map<String, Object> user(String email) {
        return users.get(email);
    }

    public synchronized String pushDevice(String email) {
        return pushDevices.get(email);
    }

    // ---------------------------------------------------------------- data

    private void seed() {
        addCategory(1, "Cars", "ACTIVE", 3, 10, 2 * DAY_MILLIS + 3 * 60 * 60 * 1000L, null,
                Arrays.asList("Alfa", "Fiat", "Volvo"));
        addCategory(2, "Bikes", "ACTIVE", 2, 5, null, 0.45, Arrays.asList("Kross", "Romet"));
        addCategory(3, "Boats", "INACTIVE", 1, 20, null, 0.0, Collections.singletonList("Sail"));
        addGame(1, "ACTIVE", 10, 0.85, 60000, 2 * DAY_MILLIS + 3 * 60 * 60 * 1000L, "Alfa Romeo Giulia", "Fiat 500", "Volvo XC40");
        addGame(2, "ACTIVE", 5, 0.45, 2000, null, "Kross Level", "Romet Orkan");
        addGame(3, "FINISHED", 20, 1.0, 60000, null, "Sail boat");
        addProduct(1, "credits_100", "100 credits", "Starter", "", 100);
        addProduct(2, "credits_500", "550 credits", "Pro", "50 credits free", 550);
        addUser("anna@example.com", "secret1", "Anna", "Kowalska", "EMAIL", 50);
        addUser("piotr@example.com", "secret1", "Piotr", "Lis", "EMAIL", 0);
        results.add(result("ewa@example.com", "Ewa N.", 1, 12, 42000));
        results.add(result("anna@example.com", "Anna K.", 1, 11, 48000));
        results.add(result("anna@example.com", "Anna K.", 3, 31, 55000));
        results.add(result("piotr@example.com", "Piotr L.", 3, 31, 51000));
        attempts.put("anna@example.com/1", new int[]{3, 1});
        attempts.put("anna@example.com/2", new int[]{3, 3});
        attempts.put("anna@example.com/3", new int[]{3, 0});
        Map<String, Object> winner = map("id", 1, "first_name", "Ewa", "last_name", "Nowak", "quote", "I did not expect to win!",
                "date", "2026-11-30", "avatar", image("avatar_ewa"), "prize_name", "Fiat 500");
        winner.put("media", map("media_source", image("fiat_500")));
        winners.add(winner);
    }

    private void addCategory(int id, String name, String status, int prizes, int credits, Long countDown, Double progress, List<String> brands) {
        Map<String, Object> category = map("id", id, "name", name, "status", status, "number_of_cars", prizes,
                "credits_needed_to_play", credits, "active_game_id", id, "position", id,
                "count_down_to_finish_in_millis", countDown, "progress", progress);
        category.put("media", media(id, name.toLowerCase()));
        List<Map<String, Object>> brandList = new ArrayList<>();
        for (String brand : brands) {
            brandList.add(map("id", brandList.size() + 1, "name", brand,
                    "active_logo", image(brand.toLowerCase()), "inactive_logo", image(brand.toLowerCase() + "_grey")));
        }
        category.put("brands", brandList);
        categories.add(category);
    }

    private void addGame(int id, String status, int credits, double progress, int maxTime, Long countDown, String... prizeNames) {
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (String prizeName : prizeNames) {
            int prizeId = id * 10 + prizes.size() + 1;
            Map<String, Object> prize = map("id", prizeId, "position", prizes.size() + 1, "name", prizeName,
                    "description", prizeName + ", the prize of game " + id);
            prize.put("main_media", media(prizeId, "prize_" + prizeId));
            prize.put("media", Collections.singletonList(media(prizeId, "prize_" + prizeId)));
            prizes.add(prize);
        }
        Map<String, Object> game = map("id", id, "status", status, "credits_needed_to_play", credits, "games_per_price", 3,
                "progress", progress, "max_game_time_in_millis", maxTime, "count_down_to_finish_in_millis", countDown);
        game.put("prizes", prizes);
        games.put(id, game);
    }

    private void addProduct(int id, String storeId, String name, String secondaryName, String comment, int credits) {
        products.add(map("id", id, "name", name, "secondary_name", secondaryName, "comment", comment, "position", id,
                "android_store_id", storeId, "quantity_credits", credits, "icon", image("credit")));
    }

    public Map<String, Object> addUser(String email, String password, String firstName, String lastName, String accountType, int credits) {
        Map<String, Object> user = map("id", users.size() + 1, "first_name", firstName, "last_name", lastName, "email", email,
                "password", password, "credits", credits, "country_code", "PL", "games_played", 0, "games_won", 0,
                "notifications_enabled", true, "account_type", accountType, "phone_number", null, "avatar", null);
        users.put(email, user);
        return user;
    }

    private static Map<String, Object> result(String email, String name, int gameId, int prizeId, int time) {
        return map("email", email, "name", name, "game_id", gameId, "prize_id", prizeId, "time", time);
    }

    private static Map<String, Object> media(int id, String name) {
        return map("id", id, "position", 1, "media_type", "IMAGE", "media_source", image(name),
                "size", map("width", 64, "height", 36));
    }

    private static String image(String name) {
        return HOST + "/images/" + name + ".png";
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", Png.solid(64, 36, path.hashCode()));
            return;
        }
        if (path.equals("/share")) {
            sendShare(exchange);
            return;
        }
        String call = method + " " + path.replaceFirst("^/api/", "");
        String email = authorizedEmail(exchange);
        Matcher matcher;
        if (call.equals("GET prize/categories")) {
            json(exchange, 200, categories);
        } else if (call.equals("GET products")) {
            json(exchange, 200, products);
        } else if (call.equals("GET winners")) {
            json(exchange, 200, winners);
        } else if (call.equals("GET contact")) {
            json(exchange, 200, map("name", "Aviv prize games", "email", "contact@example.com",
                    "phone", "+48 22 000 00 00", "address", "ul. Prosta 1, 00-001 Warszawa"));
        } else if (call.equals("POST user/register")) {
            register(exchange, readJson(body));
        } else if (call.equals("POST oauth/token")) {
            token(exchange, form(body));
        } else if (call.equals("POST user/recover-password")) {
            boolean known = users.containsKey(form(body).get("email"));
            text(exchange, known ? 200 : 404, known ? "sent" : "unknown e-mail");
        } else if ((matcher = Pattern.compile("GET games/(\\d+)").matcher(call)).matches()) {
            Map<String, Object> game = games.get(Integer.valueOf(matcher.group(1)));
            if (game == null) {
                text(exchange, 404, "no such game");
            } else {
                Map<String, Object> answer = new LinkedHashMap<>(game);
                answer.put("best_score", bestTime((Integer) game.get("id")));
                json(exchange, 200, answer);
            }
        } else if (email == null) {
            text(exchange, 401, "unauthorized");
        } else if (call.equals("GET user/")) {
            json(exchange, 200, publicUser(users.get(email)));
        } else if (call.equals("POST user/")) {
            editUser(users.get(email), readJson(body));
            json(exchange, 200, map());
        } else if (call.equals("POST user/facebook") || call.equals("POST user/google-code")) {
            joinSocialAccount(exchange, users.get(email), form(body));
        } else if (call.equals("POST user/push-device/register")) {
            pushDevices.put(email, form(body).get("device_id"));
            text(exchange, 200, "registered");
        } else if (call.equals("POST user/push-device/unregister")) {
            pushDevices.remove(email);
            text(exchange, 200, "unregistered");
        } else if (call.equals("GET games/user")) {
            json(exchange, 200, userGames(email));
        } else if ((matcher = Pattern.compile("POST games/(\\d+)/canplayfor/(\\d+)").matcher(call)).matches()) {
            canPlayFor(exchange, email, Integer.valueOf(matcher.group(1)));
        } else if (call.equals("POST credits/spend")) {
            spendCredits(exchange, email, readJson(body));
        } else if ((matcher = Pattern.compile("POST games/(\\d+)/playfor/(\\d+)").matcher(call)).matches()) {
            playFor(exchange, email, Integer.valueOf(matcher.group(1)), Integer.valueOf(matcher.group(2)));
        } else if (call.equals("POST credits/register")) {
            registerPurchase(exchange, users.get(email), readJson(body));
        } else {
            text(exchange, 404, "no such call: " + call);
        }
    }

    private String authorizedEmail(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return accessTokens.get(authorization.substring("Bearer ".length()));
    }

    private void register(HttpExchange exchange, Map<String, Object> user) throws IOException {
        String email = (String) user.get("email");
        if (users.containsKey(email)) {
            json(exchange, 400, map("errors", Collections.singletonList(
                    map("field_key", "email", "reason", "already taken", "code", EMAIL_TAKEN))));
            return;
        }
        Map<String, Object> created = addUser(email, (String) user.get("password"), (String) user.get("first_name"),
                (String) user.get("last_name"), "EMAIL", 0);
        created.put("avatar", user.get("avatar") == null ? null : image("avatar_" + created.get("id")));
        created.put("notifications_enabled", user.get("notifications_enabled"));
        text(exchange, 200, "registered");
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grantType = String.valueOf(form.get("grant_type"));
        String email = null;
        if (grantType.equals("password")) {
            Map<String, Object> user = users.get(form.get("username"));
            email = user != null && user.get("password") != null && user.get("password").equals(form.get("password"))
                    ? form.get("username") : null;
        } else if (grantType.equals("refresh_token")) {
            email = refreshTokens.remove(form.get("refresh_token"));
        } else if (grantType.equals("facebook") && FACEBOOK_TOKEN.equals(form.get("facebook_token"))) {
            email = socialUser("facebook.player@example.com", "Facebook", "FACEBOOK");
        } else if (grantType.equals("google") && GOOGLE_CODE.equals(form.get("google_code"))) {
            email = socialUser("google.player@example.com", "Google", "GOOGLE");
        }
        if (email == null) {
            json(exchange, 400, map("error", "invalid_grant"));
        } else if (email.isEmpty()) {
            json(exchange, 409, map("error", "email_conflict"));
        } else {
            String accessToken = "access-" + UUID.randomUUID();
            String refreshToken = "refresh-" + UUID.randomUUID();
            accessTokens.put(accessToken, email);
            refreshTokens.put(refreshToken, email);
            json(exchange, 200, map("access_token", accessToken, "token_type", "Bearer",
                    "refresh_token", refreshToken, "expires_in", 3600));
        }
    }

    /** The e-mail of the social account, made on first sign in; "" when an e-mail account has it. */
    private String socialUser(String email, String lastName, String accountType) {
        Map<String, Object> user = users.get(email);
        if (user == null) {
            addUser(email, null, "Player", lastName, accountType, 0);
        } else if ("EMAIL".equals(user.get("account_type"))) {
            return "";
        }
        return email;
    }

    private static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> answer = new LinkedHashMap<>(user);
        answer.remove("password");
        return answer;
    }

    private void editUser(Map<String, Object> user, Map<String, Object> edited) {
        for (String key : Arrays.asList("first_name", "last_name", "phone_number", "notifications_enabled")) {
            user.put(key, edited.get(key));
        }
        if (edited.get("avatar") != null) {
            user.put("avatar", image("avatar_" + user.get("id")));
        }
    }

    private void joinSocialAccount(HttpExchange exchange, Map<String, Object> user, Map<String, String> form) throws IOException {
        boolean facebook = form.containsKey("facebook_token");
        if (facebook ? !FACEBOOK_TOKEN.equals(form.get("facebook_token")) : !GOOGLE_CODE.equals(form.get("google_code"))) {
            text(exchange, 400, "unknown account");
            return;
        }
        String type = (String) user.get("account_type");
        user.put("account_type", type.equals("EMAIL") ? (facebook ? "FACEBOOK" : "GOOGLE") : "MIX");
        text(exchange, 200, "joined");
    }

    private List<Map<String, Object>> userGames(String email) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> game : games.values()) {
            Integer gameId = (Integer) game.get("id");
            int[] bought = attempts.get(email + "/" + gameId);
            Integer userBest = bestTime(gameId, email);
            if (userBest == null) {
                continue;
            }
            Map<String, Object> prize = lastPrize(gameId, email, game);
            Map<String, Object> item = map("id", gameId, "status", game.get("status"), "best_score", bestTime(gameId),
                    "user_best_score", userBest, "credits_needed_to_play", game.get("credits_needed_to_play"),
                    "games_per_price", game.get("games_per_price"), "progress", game.get("progress"),
                    "max_game_time_in_millis", game.get("max_game_time_in_millis"),
                    "average_first_answer_time", userBest, "fastest_first_answer_time", userBest,
                    "user_attempts", bought == null ? 0 : bought[1], "count_of_spending", bought == null ? 0 : bought[0]);
            item.put("user_session_prize", map("id", prize.get("id"), "name", prize.get("name"), "main_media", prize.get("main_media")));
            answer.add(item);
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lastPrize(Integer gameId, String email, Map<String, Object> game) {
        List<Map<String, Object>> prizes = (List<Map<String, Object>>) game.get("prizes");
        Object prizeId = prizes.get(0).get("id");
        for (Map<String, Object> result : results) {
            if (result.get("email").equals(email) && result.get("game_id").equals(gameId)) {
                prizeId = result.get("prize_id");
            }
        }
        for (Map<String, Object> prize : prizes) {
            if (prize.get("id").equals(prizeId)) {
                return prize;
            }
        }
        return prizes.get(0);
    }

    Integer bestTime(Integer gameId) {
        return bestTime(gameId, null);
    }

    Integer bestTime(Integer gameId, String email) {
        Integer best = null;
        for (Map<String, Object> result : results) {
            if (result.get("game_id").equals(gameId) && (email == null || result.get("email").equals(email))) {
                Integer time = (Integer) result.get("time");
                best = best == null || time < best ? time : best;
            }
        }
        return best;
    }

    private void canPlayFor(HttpExchange exchange, String email, Integer gameId) throws IOException {
        Map<String, Object> game = games.get(gameId);
        int[] bought = attempts.get(email + "/" + gameId);
        if (game == null || !"ACTIVE".equals(game.get("status"))) {
            text(exchange, 410, "the game has expired");
        } else if (bought == null || bought[1] == 0) {
            text(exchange, 400, "spend credits to play");
        } else {
            json(exchange, 200, map("attempt", bought[0] - bought[1] + 1, "available_attempts", bought[1], "total_attempts", bought[0]));
        }
    }

    private void spendCredits(HttpExchange exchange, String email, Map<String, Object> buyIn) throws IOException {
        Map<String, Object> user = users.get(email);
        Map<String, Object> game = games.get(buyIn.get("game_id"));
        int amount = ((Number) buyIn.get("amount_of_credits")).intValue();
        int credits = (Integer) user.get("credits");
        if (game == null || amount < (Integer) game.get("credits_needed_to_play") || credits < amount) {
            text(exchange, 402, "not enough credits");
            return;
        }
        user.put("credits", credits - amount);
        int[] bought = attempts.computeIfAbsent(email + "/" + game.get("id"), key -> new int[2]);
        bought[0] += (Integer) game.get("games_per_price");
        bought[1] += (Integer) game.get("games_per_price");
        text(exchange, 200, "spent");
    }

    private void playFor(HttpExchange exchange, String email, Integer gameId, Integer prizeId) throws IOException {
        int[] bought = attempts.get(email + "/" + gameId);
        if (bought == null || bought[1] == 0) {
            text(exchange, 400, "no attempts left");
            return;
        }
        bought[1]--;
        GameSocket.Session session = new GameSocket.Session(email, gameId, prizeId, 2, 3);
        sessions.put(session.activationKey, session);
        send(exchange, 200, "application/zip", boardZip(session));
    }

    private byte[] boardZip(GameSocket.Session session) throws IOException {
        List<Map<String, Object>> images = new ArrayList<>();
        for (int position = 1; position <= session.cards.length; position++) {
            images.add(map("position", position, "file_name", "card_" + session.cards[position - 1] + ".png"));
        }
        Map<String, Object> configuration = map("game_type", "MEMORY", "images", images,
                "activation_key", session.activationKey, "memory_board", map("rows", session.rows, "columns", session.columns));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("configuration.json"));
            zip.write(mapper.writeValueAsBytes(configuration));
            for (int card = 0; card < session.cards.length / 2; card++) {
                zip.putNextEntry(new ZipEntry("card_" + card + ".png"));
                zip.write(Png.solid(32, 32, card * 0x3F6B21));
            }
        }
        return bytes.toByteArray();
    }

    private void registerPurchase(HttpExchange exchange, Map<String, Object> user, Map<String, Object> purchase) throws IOException {
        for (Map<String, Object> product : products) {
            if (product.get("android_store_id").equals(purchase.get("product_id")) && purchase.get("purchase_token") != null) {
                user.put("credits", (Integer) user.get("credits") + (Integer) product.get("quantity_credits"));
                text(exchange, 200, "registered");
                return;
            }
        }
        text(exchange, 400, "unknown product");
    }

    private void sendShare(HttpExchange exchange) throws IOException {
        String key = query(exchange).get("key");
        for (GameSocket.Session session : sessions.values()) {
            if (session.shareKey != null && session.shareKey.equals(key)) {
                text(exchange, 200, users.get(session.email).get("first_name") + " played game " + session.gameId
                        + " in " + session.time + " ms");
                return;
            }
        }
        text(exchange, 404, "no such score");
    }

    // ---------------------------------------------------------------- wire format

    @SuppressWarnings("unchecked")
    private Map<String, Object> readJson(byte[] body) throws IOException {
        return mapper.readValue(body, Map.class);
    }

    private static Map<String, String> form(byte[] body) {
        return decode(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return decode(query == null ? "" : query);
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                values.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private void json(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json", mapper.writeValueAsBytes(value));
    }

    private static void text(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
