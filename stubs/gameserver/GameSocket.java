/*
 * Stand-in for the game server's web socket (part of the GameServer stand-in): one memory game per
 * activation key from the board's zip. GAME_ACTIVATION ties the connection to its game and
 * GAME_START starts the clock,
 * CLIENT_QUESTION turns a pair of cards (1-based positions) and gets GAME_ANSWER; the last pair
 * ends the game with GAME_FINISHED and SCORE_BOARD, as does the client's GAME_TIME_EXEEDED once a
 * question came past the game's time.
 */
package gameserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static gameserver.GameServer.map;

public class GameSocket extends WebSocketServer {
    private final GameServer server;
    /** The game each connection activated; the client names it in every packet but one. */
    private final Map<WebSocket, Session> connections = new HashMap<>();

    GameSocket(GameServer server, int port) {
        super(new InetSocketAddress("localhost", port));
        this.server = server;
    }

    /** One run of the memory game: which card lies at each position, and what is found. */
    static class Session {
        final String activationKey = UUID.randomUUID().toString();
        final String email;
        final Integer gameId;
        final Integer prizeId;
        final int rows;
        final int columns;
        final int[] cards;
        final Set<Integer> found = new HashSet<>();
        long startTime = -1;
        boolean timeExceeded;
        Integer time;
        String shareKey;

        Session(String email, Integer gameId, Integer prizeId, int rows, int columns) {
            this.email = email;
            this.gameId = gameId;
            this.prizeId = prizeId;
            this.rows = rows;
            this.columns = columns;
            List<Integer> deck = new ArrayList<>();
            for (int card = 0; card < rows * columns; card++) {
                deck.add(card / 2);
            }
            Collections.shuffle(deck);
            cards = deck.stream().mapToInt(Integer::intValue).toArray();
        }

        boolean finished() {
            return time != null;
        }
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        synchronized (server) {
            try {
                Map<?, ?> packet = server.mapper.readValue(message, Map.class);
                Session session = packet.get("activation_key") == null
                        ? connections.get(connection) : server.sessions.get(packet.get("activation_key"));
                String type = String.valueOf(packet.get("msg_type"));
                if (session == null || session.finished()) {
                    return;
                }
                long now = System.currentTimeMillis();
                if (type.equals("GAME_ACTIVATION")) {
                    connections.put(connection, session);
                    send(connection, map("msg_type", "GAME_ACTIVATED"));
                } else if (type.equals("GAME_START")) {
                    session.startTime = now;
                    send(connection, map("msg_type", "GAME_STARTED"));
                } else if (type.equals("CLIENT_QUESTION") && session.startTime >= 0) {
                    answer(connection, session, (Map<?, ?>) packet.get("client_question"), (int) (now - session.startTime));
                } else if (type.equals("GAME_TIME_EXEEDED") && session.timeExceeded) {
                    finish(connection, session, maxTime(session));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int maxTime(Session session) {
        return (Integer) server.games.get(session.gameId).get("max_game_time_in_millis");
    }

    private void answer(WebSocket connection, Session session, Map<?, ?> question, int gameTime) throws Exception {
        if (gameTime > maxTime(session)) {
            session.timeExceeded = true;
            send(connection, map("msg_type", "GAME_TIME_EXEEDED"));
            return;
        }
        int first = ((Number) question.get("first_img_position")).intValue();
        int second = ((Number) question.get("second_img_position")).intValue();
        boolean correct = first != second && first >= 1 && second >= 1 && first <= session.cards.length
                && second <= session.cards.length && session.cards[first - 1] == session.cards[second - 1]
                && !session.found.contains(first);
        if (correct) {
            session.found.add(first);
            session.found.add(second);
        }
        Integer best = server.bestTime(session.gameId);
        send(connection, map("msg_type", "GAME_ANSWER", "game_answer",
                map("is_correct", correct, "game_time", gameTime, "pursuit", best == null ? 0 : gameTime - best)));
        if (session.found.size() == session.cards.length) {
            finish(connection, session, gameTime);
        }
    }

    private void finish(WebSocket connection, Session session, int gameTime) throws Exception {
        Integer formerBest = server.bestTime(session.gameId);
        Map<String, Object> formerLeader = leader(session.gameId, null);
        String name = server.users.get(session.email).get("first_name") + " " + server.users.get(session.email).get("last_name");
        if (!session.timeExceeded) {
            server.results.add(map("email", session.email, "name", name, "game_id", session.gameId,
                    "prize_id", session.prizeId, "time", gameTime));
        }
        session.time = gameTime;
        session.shareKey = UUID.randomUUID().toString();
        int pursuit = formerBest == null ? 0 : gameTime - formerBest;
        Map<String, Object> leader = leader(session.gameId, null);
        Map<String, Object> player = leader(session.gameId, session.email);
        if (player == null) {
            player = map("name", name, "best_time", gameTime, "attempts", attemptsOf(session.email, session.gameId), "is_leader", false);
        }
        boolean playerLeads = Boolean.TRUE.equals(player.get("is_leader"));
        Map<String, Object> scoreBoard = map("leader", leader, "current_player", player,
                "former_leader", playerLeads && formerLeader != null && !formerLeader.get("email").equals(session.email) ? formerLeader : null,
                "score", gameTime, "pursuit", pursuit, "share_key", session.shareKey);
        send(connection, map("msg_type", "GAME_FINISHED", "current_game",
                map("game_time", gameTime, "pursuit", pursuit, "is_correct", !session.timeExceeded), "score_board", scoreBoard));
        send(connection, map("msg_type", "SCORE_BOARD", "score_board", scoreBoard));
    }

    /** The best run of the game, or of one player in it when the e-mail is given. */
    private Map<String, Object> leader(Integer gameId, String email) {
        Integer best = server.bestTime(gameId, email);
        Integer overall = server.bestTime(gameId);
        for (Map<String, Object> result : server.results) {
            if (result.get("game_id").equals(gameId) && result.get("time").equals(best)
                    && (email == null || result.get("email").equals(email))) {
                String owner = (String) result.get("email");
                return map("email", owner, "name", result.get("name"), "best_time", best,
                        "attempts", attemptsOf(owner, gameId), "is_leader", best.equals(overall));
            }
        }
        return null;
    }

    private int attemptsOf(String email, Integer gameId) {
        int[] bought = server.attempts.get(email + "/" + gameId);
        return bought == null ? 1 : bought[0] - bought[1];
    }

    private void send(WebSocket connection, Map<String, Object> packet) throws Exception {
        connection.send(server.mapper.writeValueAsString(packet));
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        synchronized (server) {
            connections.remove(connection);
        }
    }

    @Override
    public void onError(WebSocket connection, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
