/*
 * Non-generic list of BuyInPackage entries, usable directly as a class token.
 */
package pl.quanenex.aviv.section.buyin.model;

import java.util.ArrayList;

public class BuyInPackageList extends ArrayList<BuyInPackage> {

    private static final long serialVersionUID = 8202333539004718470L;
}
