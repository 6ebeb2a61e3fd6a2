/*
 * Describes the end-of-game message: the last answer under current_game, the message type under
 * msg_type and the results under score_board.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GameFinish {
    /**
     * Reuses GameAnswer, so the finished game's time, correctness and pursuit come in the same
     * shape as a per-answer reply.
     */
    @JsonProperty("current_game")
    private GameAnswer currentGame;

    @JsonProperty("msg_type")
    private MsgType msgType;

    @JsonProperty("score_board")
    private ScoreBoard scoreBoard;

    public void setCurrentGame(GameAnswer currentGame) {
        this.currentGame = currentGame;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public GameAnswer getCurrentGame() {
        return currentGame;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public ScoreBoard getScoreBoard() {
        return scoreBoard;
    }

    public void setScoreBoard(ScoreBoard scoreBoard) {
        this.scoreBoard = scoreBoard;
    }
}
