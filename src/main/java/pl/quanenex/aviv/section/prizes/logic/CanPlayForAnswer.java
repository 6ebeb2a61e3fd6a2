/*
 * Parsed body of a 200 reply to the can-play request, holding three attempt counts from the keys
 * attempt, available_attempts and total_attempts; CanPlayAsync passes it to the attempts dialog.
 */
package pl.quanenex.aviv.section.prizes.logic;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CanPlayForAnswer {

    @JsonProperty("attempt")
    private Integer attempt;
    /**
     * A key missing from the reply leaves its field null.
     */
    @JsonProperty("available_attempts")
    private Integer availableAttempts;
    @JsonProperty("total_attempts")
    private Integer totalAttempts;

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    public Integer getAvailableAttempts() {
        return availableAttempts;
    }

    public void setAvailableAttempts(Integer availableAttempts) {
        this.availableAttempts = availableAttempts;
    }

    public Integer getTotalAttempts() {
        return totalAttempts;
    }

    public void setTotalAttempts(Integer totalAttempts) {
        this.totalAttempts = totalAttempts;
    }
}
