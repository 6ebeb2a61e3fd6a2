/*
 * Plain holder for a game's time and pursuit value, bound by Jackson to the game_time and pursuit
 * keys through its setters; both are boxed and stay null when no value is set.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CurrentGame {
    @JsonProperty("game_time")
    private Integer gameTime;

    @JsonProperty("pursuit")
    private Integer pursuit;

    public void setGameTime(Integer gameTime) {
        this.gameTime = gameTime;
    }

    public void setPursuit(Integer pursuit) {
        this.pursuit = pursuit;
    }

    public Integer getGameTime() {
        return gameTime;
    }

    public Integer getPursuit() {
        return pursuit;
    }
}
