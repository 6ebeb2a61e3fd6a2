/*
 * Fades one view in or out with two animations loaded from resource ids, using the
 * animationIsFinished flag to ignore new requests while one is running. fadeIn makes the view
 * visible before animating; each animation's end listener sets the final visibility, VISIBLE or
 * GONE, clears the busy flag and reports that animation's resource id to the optional
 * AnimationFinishListener. forceStopAnimation clears the view's animation and resets the flag so a
 * new fade can start at once.
 */
package pl.quanenex.commons.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FadeViewAnimator {
    private static final String TAG = FadeViewAnimator.class.getSimpleName();

    private final View view;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    /**
     * True when no fade is in progress; it starts true so the first fadeIn or fadeOut runs.
     */
    private boolean animationIsFinished;

    private AnimationFinishListener animationFinishListener;

    public FadeViewAnimator(final View view, final int idFadeInAnim, final int idFadeOutAnim) {
        this.view = view;
        animationIsFinished = true;

        Context context = view.getContext();
        fadeOutAnimation = AnimationUtils.loadAnimation(context, idFadeOutAnim);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIsFinished = true;
                // GONE is applied only after the fade-out ends, so the view stays visible while it
                // animates.
                view.setVisibility(View.GONE);
                if (animationFinishListener != null) {
                    animationFinishListener.onAnimationFinished(idFadeOutAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }
        });

        fadeInAnimation = AnimationUtils.loadAnimation(context, idFadeInAnim);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIsFinished = true;
                view.setVisibility(View.VISIBLE);
                if (animationFinishListener != null) {
                    animationFinishListener.onAnimationFinished(idFadeInAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }
        });
    }

    public void fadeOut() {
        // A call made while a fade runs is dropped, not queued; for example, fadeIn during a
        // fade-out does nothing.
        if (animationIsFinished) {
            animationIsFinished = false;
            view.startAnimation(fadeOutAnimation);
        }
    }

    public void fadeIn() {
        if (animationIsFinished) {
            animationIsFinished = false;
            // Visibility is set first, since a GONE view would not show the fade-in.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(fadeInAnimation);
        }
    }

    /**
     * force stop animation
     */
    public void forceStopAnimation() {
        // The flag is reset here so fadeIn and fadeOut accept requests again right after the stop.
        view.clearAnimation();
        animationIsFinished = true;
    }

    public void setAnimationFinishListener(AnimationFinishListener animationFinishListener) {
        this.animationFinishListener = animationFinishListener;
    }

    public boolean animationIsFinished() {
        return animationIsFinished;
    }
}
