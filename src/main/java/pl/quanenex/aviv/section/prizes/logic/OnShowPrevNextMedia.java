/*
 * Callback the prize adapter passes to each PrizeFragment for stepping to the previous or next
 * media.
 */
package pl.quanenex.aviv.section.prizes.logic;

public interface OnShowPrevNextMedia {

    public void onShowPreviousMedia();

    public void onShowNextMedia();
}
