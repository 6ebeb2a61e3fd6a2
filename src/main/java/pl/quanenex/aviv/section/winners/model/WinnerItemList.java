/*
 * A typed list of winners whose fixed serialVersionUID keeps serialized forms compatible.
 */
package pl.quanenex.aviv.section.winners.model;

import java.util.ArrayList;

public class WinnerItemList extends ArrayList<WinnerItem> {

    private static final long serialVersionUID = 8192333539004718480L;

}
