/*
 * One pager page for a game category, built from a CategoriesMenu passed in the fragment
 * arguments. It fills in the price, name, prize count and a horizontal brand list, and shows the
 * category media either as an image through Glide or as a video played on a surface view. A
 * category with a finish date shows a countdown instead of a progress bar, an INACTIVE one shows a
 * lock, and an ACTIVE one opens the prizes screen when its image or video is tapped. The player is
 * released on pause and prepared again on resume from the saved position. Between onStart and
 * onStop the brand list scrolls by one item every three seconds.
 */
package pl.quanenex.aviv.section.home.category;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer.util.Util;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.player.ExtractorRendererBuilder;
import pl.quanenex.aviv.player.VideoLooper;
import pl.quanenex.aviv.player.VideoPlayer;
import pl.quanenex.aviv.section.home.category.logic.CarBrandAdapter;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.home.category.model.dto.MediaItem;
import pl.quanenex.aviv.section.home.category.model.dto.MediaSize;
import pl.quanenex.aviv.section.home.category.model.dto.MediaType;
import pl.quanenex.aviv.section.home.category.model.dto.Status;
import pl.quanenex.aviv.section.prizes.PrizesActivty;
import pl.quanenex.aviv.utils.TimeUtils;
import pl.quanenex.aviv.widget.CustomRecylerView;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class CategoryGameFragment extends AvivBaseFragment implements View.OnClickListener, SurfaceHolder.Callback {
    @BindView(R.id.horizontal_grid_view)CustomRecylerView horizontalGridView;
    @BindView(R.id.car_info_learn_more) FontableTextView carInfoLearnMore;
    @BindView(R.id.car_info_name)FontableTextView carInfoName;
    @BindView(R.id.car_info_price) FontableTextView carInfoPrice;
    @BindView(R.id.game_image)ImageView gameImage;
    @BindView(R.id.game_progress)ProgressBar gameProgress;
    @BindView(R.id.game_progress_tv)FontableTextView gameProgressTv;
    @BindView(R.id.number_of_cars_tv)FontableTextView numberOfCarsTv;
    @BindView(R.id.game_status) FontableTextView gameStatus;
    @BindView(R.id.lock) ImageView lock;
    @BindView(R.id.lock_text)FontableTextView lockText;
    @BindView(R.id.game_time_count_down) FontableTextView gameTimeCountDown;
    @BindView(R.id.game_over_container) LinearLayout gameOverContainer;
    @BindView(R.id.home_game_progress_container) RelativeLayout homeGameProgressContainer;
    @BindView(R.id.surface_view) VideoSurfaceView surfaceView;


    private CategoriesMenu game;
    private LinearLayoutManager layoutManager;
    private CountDownTimer timer;
    /**
     * The delay in milliseconds between automatic brand-list scrolls.
     */
    private static final int HANDLER_ITARATION_TIME = 3000;
    private Handler handler;

    private VideoPlayer player;
    /**
     * True between creating a player and calling prepare on it, so that prepare runs once for each
     * player instance.
     */
    private boolean playerNeedsPrepare;
    /**
     * Starts at 0 and is updated whenever the player is released, so a new player seeks to where
     * the old one stopped.
     */
    private long playerPosition;

    /**
     * The same key is used by getNewInstance to store the category and by getExtras to read it
     * back.
     */
    public static final String HOME_BUNDLE_KEY = "GamePagerFragment_GAME_BUNDLE_KEY";

    public static CategoryGameFragment getNewInstance(CategoriesMenu game) {
        CategoryGameFragment myFragment = new CategoryGameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(HOME_BUNDLE_KEY, game);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // When the key is absent, game stays null; registerViews and the later methods use game
        // without checking it.
        if (bundle.containsKey(HOME_BUNDLE_KEY)) {
            game = bundle.getParcelable(HOME_BUNDLE_KEY);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_game;
    }

    @Override
    protected void registerViews(View content) {
        if (game.getMedia() != null) {
            // Only IMAGE and VIDEO media show anything. Any other type leaves both the image and
            // the surface in their layout state.
            if (game.getMedia().getMediaType().equals(MediaType.IMAGE)) {
                Glide.with(this).load(game.getMedia().getMediaSource()).crossFade().into(gameImage);
            } else if (game.getMedia().getMediaType().equals(MediaType.VIDEO)) {
                setPlayer(content, game.getMedia());
            }
        }

        // String.format uses the default locale, so a price of 1234.5 shows as "1234.50" or
        // "1234,50", followed by a space and the currency.
        carInfoPrice.setText(String.format("%.2f", game.getLowestPrizeOfGame()) + " " + game.getLowestPricecurrency());
        setHorizontalGridView();
        gameImage.setOnClickListener(this);
        carInfoName.setText(game.getName());
        numberOfCarsTv.setText(getString(R.string.number_of_prizes, game.getNumberOfCars()));

        // A finish date chooses the countdown view; without one the progress bar is shown.
        if (game.getDateOfFinish() != null) {
            setTimeToFinish();
        } else {
            setGameProgress();
        }
        setCategoryStatus();
    }

    private void setTimeToFinish() {
        homeGameProgressContainer.setVisibility(View.GONE);
        gameOverContainer.setVisibility(View.VISIBLE);
        final long endMilis = game.getDateOfFinish().getTime();
        gameTimeCountDown.setText(TimeUtils.getFormatedTimeToGameOver(endMilis));

        // When the finish date has already passed, this value is zero or negative.
        long timeToEnd = endMilis - System.currentTimeMillis();

        timer = new CountDownTimer(timeToEnd, 1000) {

            // Each tick formats the text again from the fixed end time rather than from
            // millisUntilFinished. Once the view field is null, the timer cancels itself.
            public void onTick(long millisUntilFinished) {
                if (gameTimeCountDown != null) {
                    gameTimeCountDown.setText(TimeUtils.getFormatedTimeToGameOver(endMilis));
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                if (gameTimeCountDown != null) {
                    gameTimeCountDown.setText("");
                }
            }
        }.start();
    }

    private void setGameProgress() {
        // The progress is treated as a fraction of one; for example, 0.456 becomes 45.6, which the
        // cast truncates to 45 and displays as "45 %".
        int result = (int) (game.getProgress() * 100.0);
        gameProgressTv.setText(result + " %");
        gameProgress.setProgress(result);
    }

    private void setHorizontalGridView() {
        layoutManager = new LinearLayoutManager(getAvivActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontalGridView.setLayoutManager(layoutManager);
        horizontalGridView.setAdapter(new CarBrandAdapter(getAvivActivity(), game));
        horizontalGridView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setPlayer(View content, MediaItem mainMedia) {
        // The surface view is looked up again from the inflated content, and the image view is
        // hidden so that only the video shows.
        surfaceView = (VideoSurfaceView) content.findViewById(R.id.surface_view);
        gameImage.setVisibility(View.GONE);
        surfaceView.setOnClickListener(this);
        surfaceView.setCropVideo(true);
        MediaSize size = mainMedia.getSize();
        if (size != null) {
            // The two multiplications by 1F force float division; for example, 1920 by 1080 gives
            // a ratio of about 1.78. Without a size, the surface keeps its default ratio.
            surfaceView.setVideoWidthHeightRatio(size.getWidth() * 1F / size.getHeight() * 1F);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carInfoLearnMore.getLayoutParams();
        // The learn-more view is aligned to the bottom of the video surface.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.surface_view);
        surfaceView.setVisibility(View.VISIBLE);
        // The fragment receives the surface callbacks so that the player's surface can follow the
        // surface lifecycle.
        surfaceView.getHolder().addCallback(this);

        // onResume also calls preparePlayer. Because the player then already exists, that second
        // call only sets the surface and playback again.
        preparePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A video's player released on pause is prepared again, from the kept position.
        if (game.getMedia() != null && game.getMedia().getMediaType().equals(MediaType.VIDEO)) {
            preparePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released on pause and its position kept, so the video resumes from there
        // when onResume prepares it again.
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is saved before release so that the next preparePlayer can seek back to
            // it.
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;

        }
    }

    private void preparePlayer() {
        // A new player is built only when none exists; it seeks to the saved position and is
        // marked for prepare before prepare is called.
        if (player == null) {
            player = new VideoPlayer(getRendererBuilder());
            player.seekTo(playerPosition);
            playerNeedsPrepare = true;
            player.addListener(new VideoLooper(player, surfaceView));
        }

        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }

        // The surface may not exist yet, so surfaceCreated sets it again once it does.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(true);
    }

    private VideoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(getAvivActivity(), "Player");
        // The media source is parsed as a URI and read with ExoPlayer's fragmented MP4 extractor.
        return new ExtractorRendererBuilder(userAgent, Uri.parse(game.getMedia().getMediaSource()), null, new FragmentedMp4Extractor());
    }

    private void setCategoryStatus() {
        // Only INACTIVE changes the layout: it hides learn-more and progress, shows the lock and
        // greys the image.
        if (game.getStatus().equals(Status.INACTIVE)) {
            carInfoLearnMore.setVisibility(View.GONE);
            lockText.setVisibility(View.VISIBLE);
            lock.setVisibility(View.VISIBLE);
            gameStatus.setVisibility(View.GONE);
            gameProgress.setVisibility(View.GONE);
            gameProgressTv.setVisibility(View.GONE);
            gameImage.setBackgroundColor(getResources().getColor(R.color.disable_color));
        }
    }

    private void startPrizeDetail() {
        Intent intent = new Intent(getActivity(), PrizesActivty.class);
        // The whole category is passed to PrizesActivty as an extra.
        intent.putExtra(PrizesActivty.CATEGORY_KEY, game);
        startActivity(intent);
    }

    /**
     * Each run scrolls the list by the width of its first visible child and then calls
     * handlerStart again. That call creates a new Handler and posts the next step, so the field
     * always holds the handler with the single pending step. Nothing is posted when there are two
     * brands or fewer.
     */
    public void handlerStart() {
        handler = new Handler();
        if (game != null && game.getBrands() != null && game.getBrands().size() > 2) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    Log.d("handlerStart", "postDelayed() run");
                    if (horizontalGridView != null) {
                        View view = horizontalGridView.getChildAt(0);
                        if (view != null) {
                            horizontalGridView.smoothScrollBy(view.getWidth(), 0);
                        }
                    }
                    handlerStart();
                }
            }, HANDLER_ITARATION_TIME);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        handlerStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart always assigns handler before this can run, and clearing it removes the pending
        // scroll step that would otherwise post the next one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.game_image :
        case R.id.surface_view :
            // Only ACTIVE categories open the prizes screen; taps on other categories are ignored.
            if (game.getStatus().equals(Status.ACTIVE)) {
                startPrizeDetail();
            }
            break;

        default :
            break;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Reattaches a surface that is created again while the player is still alive.
        if (player != null) {
            player.setSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (player != null) {
            // The surface is detached from the player here because the surface is destroyed as
            // soon as this callback returns.
            player.blockingClearSurface();
        }
    }
}
