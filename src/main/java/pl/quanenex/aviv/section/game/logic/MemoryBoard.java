package pl.quanenex.aviv.section.game.logic;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The size of the memory board in cards.
 */
public class MemoryBoard {
    /**
     * Rows times columns gives the card count; for example, 4 by 4 is 16 cards.
     */
    @JsonProperty("rows")
    private int rows;

    @JsonProperty("columns")
    private int columns;

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
