/*
 * Lists the three kinds of packet the client sends.
 */
package pl.quanenex.aviv.web_socket;

public enum WebSocketMsgType {
    GAME_ACTIVATION,
    GAME_START,
    CLIENT_QUESTION
}
