/*
 * Wraps the server's reply to a question: the message type under msg_type and the GameAnswer
 * verdict under game_answer, both nullable and filled through setters.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerAnswer {
    @JsonProperty("game_answer")
    private GameAnswer gameAnswer;

    @JsonProperty("msg_type")
    private MsgType msgType;

    public void setGameAnswer(GameAnswer gameAnswer) {
        this.gameAnswer = gameAnswer;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public GameAnswer getGameAnswer() {
        return gameAnswer;
    }

    public MsgType getMsgType() {
        return msgType;
    }
}
