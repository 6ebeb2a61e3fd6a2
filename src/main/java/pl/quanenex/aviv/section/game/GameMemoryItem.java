/*
 * Empty item type used as the element type of GameMemoryAdapter and GameMemoryHolder.
 */
package pl.quanenex.aviv.section.game;

public class GameMemoryItem {
}
