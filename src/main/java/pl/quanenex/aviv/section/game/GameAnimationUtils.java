/*
 * Runs the intro animations of the game screen: staggered zoom animators on the countdown
 * children, alpha fades that hide or show views, and a zoom-and-fade on a single label. The
 * animator-based methods inflate animator resources with the stored context and post a runnable to
 * mark the view visible or selected at the moment the animator's start delay ends. Only
 * showViewWithAnimation reports completion, through GameAnimationListener.
 */
package pl.quanenex.aviv.section.game;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import pl.quanenex.aviv.R;

public class GameAnimationUtils {

    interface GameAnimationListener {
        void onFinishAnimation();
    }

    /**
     * Used to inflate animator resources.
     */
    private Context context;

    public GameAnimationUtils(Context context) {
        this.context = context;
    }

    public void showCountDownAnimation(ViewGroup countDownContainer) {
        countDownContainer.setVisibility(View.VISIBLE);
        int childCount = countDownContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View animatingView = countDownContainer.getChildAt(i);
            AnimatorSet set = (AnimatorSet) AnimatorInflater
                    .loadAnimator(context, R.animator.zoom_in_out);
            // Child i starts after (i + 1) seconds: the first at 1000 ms, the third at 3000 ms.
            set.setStartDelay(1000 * i + 1000);
            set.setTarget(animatingView);
            set.start();
            setAnimationListener(set, animatingView);
        }
    }

    public void hideViewWithAnimation(View view) {
        hideViewWithAnimation(view, 0);
    }

    /**
     * Changes only alpha, so the view stays VISIBLE at zero opacity and keeps its place in the
     * layout; the view's property animator starts without an explicit start call.
     */
    public void hideViewWithAnimation(View view, int startDelay) {
        view.animate().alpha(0.0f)
                .setDuration(500L)
                .setStartDelay(startDelay);
    }

    public void showViewWithAnimation(final View view, int startDelay) {
        showViewWithAnimation(view, startDelay, null);
    }

    /**
     * Uses a view Animation, which changes only how the view is drawn and leaves its alpha
     * property unchanged, unlike hideViewWithAnimation. The view becomes VISIBLE when the fade
     * actually begins, after startDelay, and the listener, if any, is called when the fade ends.
     */
    public void showViewWithAnimation(final View view, int startDelay, final GameAnimationListener listener) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500L);
        fadeIn.setStartOffset(startDelay);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onFinishAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });

        view.startAnimation(fadeIn);
    }

    public void showFadeInAndOutAnimation(View view, int startOffset) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater
                .loadAnimator(context, R.animator.zoom_in_out_and_fade);
        set.setStartDelay(startOffset);
        set.setTarget(view);
        set.start();
        // Makes the view visible after the set's start delay, the moment its animation begins, so
        // it does not appear earlier; in playAnimation that is 4000 ms.
        view.postDelayed(createShowRunnable(view), set.getStartDelay());
    }

    private Runnable createShowRunnable(final View view) {
        return new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Keeps the view selected while its animator runs: a posted runnable selects it when the start
     * delay elapses, and the end callback clears the selection.
     */
    public void setAnimationListener(AnimatorSet set, View animatingView) {
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatingView.setSelected(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatingView.postDelayed(createSelectedRunnable(animatingView), set.getStartDelay());
    }

    private Runnable createSelectedRunnable(final View animatingView) {
        return new Runnable() {
            @Override
            public void run() {
                animatingView.setSelected(true);
            }
        };
    }

}
