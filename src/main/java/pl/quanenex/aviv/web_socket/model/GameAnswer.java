/*
 * Carries the server's verdict on one answer: the game time, whether the answer was correct, and
 * the pursuit value, under the JSON keys game_time, is_correct and pursuit.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GameAnswer {

    @JsonProperty("game_time")
    private Integer gameTime;

    /**
     * Boxed, so a message without is_correct leaves this null rather than false.
     */
    @JsonProperty("is_correct")
    private Boolean isCorrect;

    @JsonProperty("pursuit")
    private Integer pursuit;

    public void setGameTime(Integer gameTime) {
        this.gameTime = gameTime;
    }

    public void setIsCorrect(Boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setPursuit(Integer pursuit) {
        this.pursuit = pursuit;

    }

    public Integer getGameTime() {
        return gameTime;
    }

    public Boolean getIsCorrect() {
        return isCorrect;
    }

    public Integer getPursuit() {
        return pursuit;
    }

}
