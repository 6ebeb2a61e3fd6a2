/*
 * Home screen that pages through game categories, with a circle indicator, a menu button, a
 * one-time tutorial overlay and a billing processor. On each resume, while no categories are held
 * yet, it asks the spice manager for a cached category list and then for a fresh one. It also
 * always requests the logged-in user so that the coin header can be shown. Each category result
 * builds a new pager adapter, and the indicator is set up as an infinite pager sized to the real
 * category count. Changing the page resets the header buttons, and back goes either to the next
 * page or to a double-back finisher.
 */
package pl.quanenex.aviv.section.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.home.category.logic.CategoriesGameRequest;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenuList;
import pl.quanenex.aviv.section.home.logic.adapter.HomeFragmentAdapter;
import pl.quanenex.aviv.section.home.menu.HomeMenuFragment;
import pl.quanenex.aviv.section.home.menu.MenuActivity;
import pl.quanenex.aviv.section.home.menu.logic.LoginUserRequest;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.aviv.user.LoginUser;
import pl.quanenex.aviv.utils.TutorialUtil;
import pl.quanenex.aviv.widget.viewpagerindicator.CirclePageIndicator;
import pl.quanenex.commons.util.DoubleBackFinisher;

public class HomeActivity extends AvivActivity implements RequestListener<CategoriesMenuList>, View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.home_view_pager) ViewPager homeViewPager;
    @BindView(R.id.indicator) CirclePageIndicator indicator;
    @BindView(R.id.tutorial_1) View tutorial1;

    List<CategoriesMenu> homeGamesList;
    HomeFragmentAdapter pagerAdapter;
    BillingProcessor bp;
    private DoubleBackFinisher finisher;

    private boolean isMenuVisable = false;
    private CategoriesGameRequest request;
    /**
     * Starts true. refreshAdapter centres the pager only while it is true, and showCategoryHeader
     * uses it to decide whether to show the indicator.
     */
    private boolean firstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finisher = new DoubleBackFinisher(this, R.string.press_back_again);
        setContentView(R.layout.activity_home);
        // The billing processor is created here, before onResume can run loadApiData and pass it
        // to CategoriesGameRequest. It is released in onDestroy.
        bp = new BillingProcessor(this, getString(R.string.base_64_billing_key), null);

        ButterKnife.bind(this);
        showMenuButton();
        indicator.setOnPageChangeListener(this);
        homeGamesList = new ArrayList<>();
        showIndicatior(true);
        showTutorial();
    }

    private void showTutorial() {
        // The overlay is made visible only when the tutorial has not been recorded as shown;
        // otherwise it keeps its layout visibility.
        if (TutorialUtil.tutorialWasShown(this, TutorialUtil.Tutorial.TUTORIAL_1) == false) {
            tutorial1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bp.release();
    }

    private void loadApiData() {
        // Categories are requested only while none are held, so returning to the screen does not
        // rebuild the pager. After a failure the list is still empty, so the next resume tries
        // again.
        if (homeGamesList == null || homeGamesList.isEmpty()) {
            request = new CategoriesGameRequest(CategoriesMenuList.class, this, bp);
            showProgressBar(true);

            // The cache read with ALWAYS_RETURNED gives any stored list regardless of age. The
            // execute with ALWAYS_EXPIRED then forces a network load under the same key and
            // listener, so onRequestSuccess can run twice, once with the cached list and once with
            // the fresh one.
            spiceManager.getFromCache(CategoriesMenuList.class, HomeActivity.class.getSimpleName(), DurationInMillis.ALWAYS_RETURNED, this);
            spiceManager.execute(request, HomeActivity.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, this);
        }

        // Runs on every resume whatever the state of the categories. Its failure is ignored.
        LoginUserRequest request = new LoginUserRequest(LoginUser.class, this);
        spiceManager.execute(request, HomeMenuFragment.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, new RequestListener<LoginUser>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(LoginUser aviveUser) {
                // The pager adapter exists only after a category result has arrived, so the coin
                // header is updated only once the pages are built.
                if (homeViewPager != null && pagerAdapter != null) {
                    int currentPosition = homeViewPager.getCurrentItem();
                    pagerAdapter.getItem(currentPosition);
                    showCoinsInHeader(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadApiData();
    }

    private void refreshAdapter(List<CategoriesMenu> list) {
        // A null or empty result becomes an empty list, so the pager is still given an adapter
        // with no pages.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<CategoriesMenu>();
        }
        homeGamesList.addAll(list);
        // The adapter gets this result only, while homeGamesList accumulates every list passed in.
        pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), list);
        homeViewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(homeViewPager);
        indicator.setmIsInfiniteViewPager(true);
        // The dots are sized by the real number of categories, which getRealCount returns
        // separately from the pager count that getCount returns.
        indicator.setmInfiniteViewPagerMaxItems(pagerAdapter.getRealCount());
        // Starting halfway through the pager count lets the user swipe both ways on the infinite
        // pager; for example, a count of 9 starts at item 4 through integer division.
        if (list.size() > 1 && firstEnter) {
            homeViewPager.setCurrentItem(pagerAdapter.getCount() / 2);
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        showProgressBar(false);
    }

    @Override
    public void onRequestSuccess(CategoriesMenuList result) {
        refreshAdapter(result);
        showProgressBar(false);
    }

    public void goToMenuOnViewPager() {
        Intent intent = new Intent(HomeActivity.this, MenuActivity.class);
        startActivity(intent);
        // Slide animations replace the default transition to the menu screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Handles the back and menu buttons here and passes every other view to the base activity.
        switch (view.getId()) {
        case R.id.main_back_button:
            onBackPressed();
            break;
        case R.id.show_menu_button:
            goToMenuOnViewPager();
            break;
        default:
            super.onClick(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void showIndicatior(boolean visable) {
        indicator.setVisibility(visable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageSelected(int pos) {
        showCategoryHeader();
    }

    /**
     * Each page change resets the header to the category state: menu button shown, log-out and
     * back buttons hidden, and coins shown when an access token is stored.
     */
    private void showCategoryHeader() {
        isMenuVisable = false;
        showMenuButton();
        hideLogOutButton();
        hideHeaderBackButton();

        if (AccessToken.getAccessTokenSp() != null) {
            showCoinsInHeader(true);
        }
        // A false flag is set back to true without showing the indicator; only a flag that is
        // already true shows it.
        if (firstEnter == false) {
            firstEnter = true;
        } else {
            showIndicatior(true);
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one category and the menu flag set, back moves the pager one page
        // forward. Otherwise the finisher built in onCreate handles it.
        if (homeViewPager != null && homeGamesList != null && homeGamesList.size() > 1 && isMenuVisable) {
            homeViewPager.setCurrentItem(homeViewPager.getCurrentItem() + 1);
        }
        else {
            finisher.clickBackButton();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Tapping the overlay hides it and records it as shown, so showTutorial leaves it hidden on
     * later creations.
     */
    @OnClick(R.id.tutorial_1)
    protected void hideTutorial() {
        tutorial1.setVisibility(View.GONE);
        TutorialUtil.saveTutorialWasShown(this, TutorialUtil.Tutorial.TUTORIAL_1);
    }

}
