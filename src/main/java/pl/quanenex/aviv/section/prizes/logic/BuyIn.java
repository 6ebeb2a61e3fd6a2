/*
 * JSON request body for spending credits on a game, written by BuyAsync with the explicit keys
 * amount_of_credits and game_id.
 */
package pl.quanenex.aviv.section.prizes.logic;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BuyIn {

    /**
     * Same key the mapper's snake_case strategy would give the field.
     */
    @JsonProperty("amount_of_credits")
    private Integer amountOfCredits;

    @JsonProperty("game_id")
    private Integer gameId;

    public BuyIn(Integer amountOfCredits, Integer gameId) {
        this.amountOfCredits = amountOfCredits;
        this.gameId = gameId;
    }

    public void setAmountOfCredits(Integer amountOfCredits) {
        this.amountOfCredits = amountOfCredits;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getAmountOfCredits() {
        return amountOfCredits;
    }

    public Integer getGameId() {
        return gameId;
    }
}
