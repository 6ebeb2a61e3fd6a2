/*
 * Jackson-mapped game settings holding the game type, activation key, memory board and list of
 * images. The snake_case JSON keys are bound to fields through @JsonProperty, and the plain
 * getters and setters exist for Jackson and for callers.
 */
package pl.quanenex.aviv.section.game.logic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GameConfiguration {
    @JsonProperty("game_type")
    private String gameType;

    @JsonProperty("images")
    private List<ImagesItem> images = null;

    @JsonProperty("activation_key")
    private String activationKey;

    @JsonProperty("memory_board")
    private MemoryBoard memoryBoard;

    public GameConfiguration() {
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setImages(List<ImagesItem> images) {
        this.images = images;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public void setMemoryBoard(MemoryBoard memoryBoard) {
        this.memoryBoard = memoryBoard;
    }

    public String getGameType() {
        return gameType;
    }

    public List<ImagesItem> getImages() {
        return images;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public MemoryBoard getMemoryBoard() {
        return memoryBoard;
    }

    /**
     * Prints every field, activationKey included, and uses the toString of each image and of the
     * board.
     */
    @Override
    public String toString() {
        return "GameConfiguration{" +
        "gameType='" + gameType + '\'' +
        ", images=" + images +
        ", activationKey='" + activationKey + '\'' +
        ", memoryBoard=" + memoryBoard +
        '}';
    }
}
