/*
 * Runs a game session over a WebSocket. It sends activation, start and answer packets as JSON and
 * turns incoming JSON into Listener calls. Each incoming text message is parsed once only to read
 * its message type, then posted with the raw JSON to a Handler, which on its own thread picks the
 * model class and calls the listener. A background TimerThread adds up elapsed time, reports it
 * through its own Handler, and sends a 0,0 answer once the limit is passed. The expected order is
 * setActivationCode, connectWebSocket, startGame, and finally disconnectWebSocket, which stops the
 * timer and closes the socket.
 */
package pl.quanenex.aviv.web_socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.web_socket.model.GameAnswer;
import pl.quanenex.aviv.web_socket.model.GameFinish;
import pl.quanenex.aviv.web_socket.model.MsgType;
import pl.quanenex.aviv.web_socket.model.ScoreBoard;
import pl.quanenex.aviv.web_socket.model.ServerAnswer;
import pl.quanenex.aviv.web_socket.model.ServerAnswerStatus;
import pl.quanenex.aviv.web_socket.model.WSPacketMessage;

public class WebSocketClientHelper implements WebSocketClient.Listener {
    /**
     * 180000 ms is three minutes, the default limit for a game.
     */
    private static final long TIME_EXEEDED = 180000;

    private static final String TAG = WebSocketClientHelper.class.getSimpleName();

    private MyHandler handler;

    private WebSocketClient client;

    private WebSocketMsgCreator messageCreator;
    private ObjectMapper mapper;

    private String webSocketUrl;

    private TimerThread timerThread;

    private Listener listener;

    /**
     * setMaxGameTimeInMilis can change this. The timer loop reads it on every iteration, so a
     * change takes effect during a running game.
     */
    private long maxGameTimeInMilis = TIME_EXEEDED;
    /**
     * The positions of the last answer sent, which includes the 0,0 answer sent on timeout.
     */
    private Integer firstSelected;
    private Integer secondSelected;

    public WebSocketClientHelper(Context context, Listener listener) {
        this.webSocketUrl = context.getString(R.string.web_socket_url);
        this.client = new WebSocketClient(URI.create(webSocketUrl), this, null);
        // A Handler made with the no-argument constructor is bound to the Looper of the thread
        // that creates it. Parsed messages are therefore handled on the thread that built this
        // helper.
        this.handler = new MyHandler();
        this.mapper = initJsonMapper();
        this.listener = listener;
    }

    private static ObjectMapper initJsonMapper() {

        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are ignored, names are mapped between camelCase and snake_case (for
        // example msgType and "msg_type"), and fields are read and written whatever their access
        // modifier.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setPropertyNamingStrategy(new PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy());
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        return mapper;
    }

    public void setActivationCode(String activationCode) {
        this.messageCreator = new WebSocketMsgCreator(activationCode);
    }

    public void startGame() {
        // Without a non-blank activation code, the call does nothing: no timer starts and nothing
        // is sent.
        if (messageCreator != null && messageCreator.hasActivationCode()) {
            // A new timer is made on each call. As a Handler, it binds to the calling thread's
            // Looper, so that thread must have one, such as the main thread. Otherwise the Handler
            // constructor throws.
            this.timerThread = new TimerThread();
            new Thread(timerThread).start();

            // The timer starts first, so time is counted from when the activation and start
            // packets are sent.
            client.send(getStringJsonFromObject(messageCreator.getActivationMessage()));
            client.send(getStringJsonFromObject(messageCreator.getStartMessage()));
        }
    }

    /**
     * The timer thread also calls this. messageCreator must already be set by setActivationCode.
     */
    public void sendAnswer(Integer first, Integer second) {
        this.firstSelected = first;
        this.secondSelected = second;
        client.send(getStringJsonFromObject(messageCreator.getAnswerMessage(first, second)));
        Log.d(TAG, "sendAnswer: " + first + " " + second);

    }

    public Integer getFirstLastSelected() {
        return firstSelected;
    }

    public Integer getSecondLastSelected() {
        return secondSelected;
    }

    public String getStringJsonFromObject(WSPacketMessage data) {
        // Returns null if Jackson cannot serialize the packet.
        String output = null;

        try {
            output = mapper.writeValueAsString(data);
            Log.d(TAG, "getStringJsonFromObject " + output);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return output;
    }

    public void connectWebSocket() {
        client.connect();
    }

    public void disconnectWebSocket() {
        if (timerThread != null) {
            timerThread.stopTimer();
        }
        if (client != null) client.disconnect();
    }

    @Override
    public void onConnect() {

        Log.d(TAG, "Connected!");
    }

    @Override
    public void onMessage(String message) {

        Log.d(TAG, String.format("Got string message! %s", message));
        try {
            // Only ServerAnswerStatus is parsed here, to learn the type. The whole JSON is passed
            // on so that the handler can parse the specific model.
            ServerAnswerStatus result = mapper.readValue(message,
                    ServerAnswerStatus.class);
            processMessage(message, result.getMsgType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public <T> T getObjectFromString(String message, Class<T> className) {
        T result = null;
        try {
            result = mapper.readValue(message, className);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void processMessage(String json, MsgType type) {

        Message msg = new Message();
        // The enum ordinal goes in what, and handleMessage turns it back with
        // MsgType.values()[what].
        msg.what = type.ordinal();
        msg.obj = json;
        handler.sendMessage(msg);
    }

    public void setMaxGameTimeInMilis(long maxGameTimeInMilis) {
        this.maxGameTimeInMilis = maxGameTimeInMilis;
    }

    private void gameAnswer(String message) {

        ServerAnswer answer = getObjectFromString(message, ServerAnswer.class);
        if (listener != null) listener.onServerAnswer(answer.getGameAnswer());
    }

    private void gameStarted() {
        if (listener != null) listener.onGameStarted();
    }

    private void onGameFinish(String message) {
        // A finished game stops the timer, which also ends any repeated timeout answers.
        if (timerThread != null) timerThread.stopTimer();
        if (listener != null)
            listener.onGameFinish(getObjectFromString(message, GameFinish.class));
    }

    private void onScoreBoard(String message) {

        if (listener != null) {
            // The score board arrives inside a GameFinish-shaped message, and only its score board
            // is passed on.
            GameFinish answer = getObjectFromString(message, GameFinish.class);
            listener.onScoreBoard(answer.getScoreBoard());
        }
    }

    @Override
    public void onMessage(byte[] data) {

        try {
            Log.d(TAG, String.format("Got binary message! %s", new String(data, "UTF8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect(int code, String reason) {

        Log.d(TAG, String.format("Disconnected! Code: %d Reason: %s", code, reason));
        if (listener != null) {
            listener.onWebSocketDisconnect(code, reason);
        }
    }

    @Override
    public void onError(Exception error) {

        Log.e(TAG, "Error!", error);
        if (listener != null) {
            // Errors reach the listener through onWebSocketDisconnect, with a fixed code and the
            // exception's message.
            listener.onWebSocketDisconnect(-23234342, error.getMessage());
        }
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            int value = message.what;
            String jsonValue = (String) message.obj;
            MsgType type = MsgType.values()[value];
            switch (type) {
                case GAME_STARTED:
                    gameStarted();
                    break;
                case GAME_ANSWER:
                    gameAnswer(jsonValue);
                    break;
                case GAME_FINISHED:
                    onGameFinish(jsonValue);
                    break;
                case SCORE_BOARD:
                    onScoreBoard(jsonValue);
                    break;
                case GAME_TIME_EXEEDED:
                    // When the server reports that time is exceeded, a packet holding just that
                    // type is sent back.
                    client.send(getStringJsonFromObject(new WSPacketMessage(type)));
                    break;
            }
        }
    }

    /**
     * Acts both as a Runnable, whose run loop works on the background thread started in startGame,
     * and as a Handler, whose handleMessage runs on the Looper of the thread that created it. This
     * is how updateTime reaches that thread.
     */
    public class TimerThread extends Handler implements Runnable {

        private static final int SINGLE_TIME_ITERATION = 50;
        private int currentTime;
        public boolean start = true;

        public void stopTimer() {
            this.start = false;
        }

        @Override
        public void handleMessage(Message message) {
            listener.updateTime(this.currentTime);
        }

        @Override
        public void run() {
            while (start) {
                try {
                    long startTime, endTime;
                    startTime = System.currentTimeMillis();
                    Thread.sleep(SINGLE_TIME_ITERATION);
                    endTime = System.currentTimeMillis();
                    // The actual sleep time is added instead of a fixed 50, so delays are counted.
                    // For example, a sleep that returns after 53 ms adds 53.
                    long diff = (endTime - startTime);
                    currentTime += diff;
                    // An empty message is posted so that updateTime runs on the Handler's thread.
                    // That call reads currentTime when it is handled, not when it was posted.
                    this.sendEmptyMessage(0);

                    // once the time limit is passed, an empty answer is sent
                    if (currentTime > maxGameTimeInMilis) {
                        // Once past the limit, this runs on every iteration, about every 50 ms,
                        // until stopTimer is called by a finished game or a disconnect.
                        sendAnswer(0, 0);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the loop for good.
                    start = false;
                }
            }
        }
    }

    /**
     * Callbacks for game events and time updates. Except for onWebSocketDisconnect, each is called
     * on the thread of the Handler that delivers it.
     */
    public interface Listener {
        void onServerAnswer(GameAnswer gameAnswer);

        void updateTime(Integer currentTime);

        void onWebSocketError(Exception e);

        void onWebSocketDisconnect(int code, String reason);

        void onGameFinish(GameFinish gameFinish);

        void onGameStarted();

        void onScoreBoard(ScoreBoard scoreBoard);
    }
}
