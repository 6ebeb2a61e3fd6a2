/*
 * Names a concrete list type of categories, so a whole JSON array can be parsed into one class.
 */
package pl.quanenex.aviv.section.home.category.model.dto;

import java.util.ArrayList;

public class CategoriesMenuList extends ArrayList<CategoriesMenu> {

  private static final long serialVersionUID = 8192333539004718470L;
}
