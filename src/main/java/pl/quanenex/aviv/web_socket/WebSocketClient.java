/*
 * Wraps an okhttp web socket to a fixed URI: connect opens it with any extra headers, send and
 * disconnect act on the open socket, and an inner okhttp listener forwards each event to the
 * Listener given at construction.
 */
package pl.quanenex.aviv.web_socket;

import org.apache.http.message.BasicNameValuePair;

import java.net.URI;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A web socket to the game server; okhttp does the socket work on its own threads and the Listener
 * hears of each event there.
 */
public class WebSocketClient {
    /**
     * The WebSocket protocol's status code for a normal close.
     */
    private static final int NORMAL_CLOSURE = 1000;

    private final URI uri;
    private final Listener listener;
    private final List<BasicNameValuePair> extraHeaders;
    private final OkHttpClient httpClient = new OkHttpClient();
    private WebSocket socket;

    public WebSocketClient(URI uri, Listener listener, List<BasicNameValuePair> extraHeaders) {
        this.uri = uri;
        this.listener = listener;
        this.extraHeaders = extraHeaders;
    }

    public void connect() {
        // addHeader keeps duplicates, so repeated names in extraHeaders are all sent.
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (extraHeaders != null) {
            for (BasicNameValuePair header : extraHeaders) {
                request.addHeader(header.getName(), header.getValue());
            }
        }
        // newWebSocket returns at once and connects in the background; onConnect follows when the
        // handshake succeeds.
        socket = httpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                listener.onConnect();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                listener.onMessage(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with the same code to finish the close handshake;
                // onClosed then reports it.
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                listener.onDisconnect(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // okhttp reports failures as Throwable; ones that are not Exceptions are wrapped
                // so the Listener sees one type. After a failure okhttp sends no onClosed, so
                // onDisconnect is not called.
                listener.onError(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    public void disconnect() {
        // Before connect there is no socket and this does nothing; otherwise it starts a normal
        // close.
        if (socket != null) {
            socket.close(NORMAL_CLOSURE, null);
        }
    }

    /**
     * Messages sent before the socket opens wait in okhttp's queue until it does; those sent after
     * it closed are dropped.
     */
    public void send(String message) {
        socket.send(message);
    }

    public interface Listener {
        void onConnect();

        void onMessage(String message);

        void onMessage(byte[] data);

        void onDisconnect(int code, String reason);

        void onError(Exception error);
    }
}
