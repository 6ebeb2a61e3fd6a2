/*
 * Gives a list of GameItem its own class, so the request and cache calls can name
 * GameItemList.class.
 */
package pl.quanenex.aviv.section.show_more.model;

import java.util.ArrayList;

public class GameItemList extends ArrayList<GameItem> {
    private static final long serialVersionUID = 8192333539004718475L;
}
