package pl.quanenex.commons.animation;

/**
 * Callback for FadeViewAnimator, called once each fade has ended.
 */
public interface AnimationFinishListener {
    /**
     * called when animation finished
     *
     * @param animationId resource id of the finished animation
     */
    void onAnimationFinished(int animationId);
}
