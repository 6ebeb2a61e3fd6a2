/*
 * Shows credit packages loaded from the server, lets the user buy one through Google Play in-app
 * billing, and then registers the purchase with the server. onCreate builds the BillingProcessor
 * first and hands it to BuyInRequest, which adds store price details to each package before
 * setDataForAdapter shows them. A tap stores the package in selectedItem and starts the purchase.
 * onProductPurchased consumes it and posts a BuyCreditsRequest built partly from selectedItem. On
 * success the user is reloaded so the header shows the new credit balance.
 */
package pl.quanenex.aviv.section.buyin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.buyin.logic.BuyCreditsRequest;
import pl.quanenex.aviv.section.buyin.logic.BuyInPackageAdapter;
import pl.quanenex.aviv.section.buyin.logic.BuyInRequest;
import pl.quanenex.aviv.section.buyin.model.BuyInPackage;
import pl.quanenex.aviv.section.buyin.model.BuyInPackageList;
import pl.quanenex.aviv.section.buyin.model.BuyInServer;
import pl.quanenex.aviv.section.home.menu.logic.LoginUserRequest;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.aviv.user.LoginUser;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class BuyInActivity extends AvivActivity implements RequestListener<BuyInPackageList>, BillingProcessor.IBillingHandler, AdapterView.OnItemClickListener {

  /**
   * Created in onCreate and released in onDestroy; it also gets first chance at activity results
   * from the purchase flow.
   */
  BillingProcessor bp;

  @BindView(R.id.credit_account_header)
  FontableTextView creditAccountHeader;
  @BindView(R.id.credit_account_points_count_header)
  FontableTextView creditAccountPointsCountHeader;
  @BindView(R.id.buyin_list)
  ListView buyinList;

  private BuyInPackageAdapter adapter;

  private BuyInRequest request;

  /**
   * Packages from the last onRequestSuccess; onItemClick indexes into them by row position, so
   * they must be the same data the adapter shows.
   */
  private List<BuyInPackage> list;

  /**
   * The package tapped most recently; onProductPurchased reads its currency and price value, so it
   * has to be set before a purchase completes.
   */
  private BuyInPackage selectedItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The billing processor is built before the request below because BuyInRequest uses it to look
    // up a store listing for each package.
    bp = new BillingProcessor(this, getString(R.string.base_64_billing_key), this);
    setContentView(R.layout.activity_buy_in);
    showHeaderBackButton();
    // Binding comes after setContentView because the bound views are looked up in the layout it
    // inflates.
    ButterKnife.bind(this);
    request = new BuyInRequest(this, bp);

    showProgressBar(true);
    // Loads the packages with this activity as listener, accepting a cached result up to one
    // second old; the progress bar stays visible until onRequestSuccess or onRequestFailure hides
    // it.
    spiceManager.execute(request, BuyInActivity.class, DurationInMillis.ONE_SECOND, this);
  }


  @Override
  public void onResume() {
    super.onResume();
    // The balance refresh runs only when an access token is stored. The cached user is read first,
    // whatever its age, and then a network request replaces it. Both use the same cache key and
    // listener type, so the header can show the cached balance before the fresh one arrives.
    if (AccessToken.getAccessTokenSp() != null) {
      LoginUserRequest userRequest = new LoginUserRequest(LoginUser.class, this);
      spiceManager.getFromCache(LoginUser.class, BuyInActivity.class.getSimpleName(), DurationInMillis.ALWAYS_RETURNED, new UserLoginRequestListener());
      spiceManager.execute(userRequest, BuyInActivity.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, new UserLoginRequestListener());
    }
  }

  /**
   * Keeps the list for position lookups, then installs a new adapter and click listener each time
   * data arrives.
   */
  public void setDataForAdapter(BuyInPackageList data) {
    list = data;
    adapter = new BuyInPackageAdapter(this, data);
    buyinList.setAdapter(adapter);
    buyinList.setOnItemClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The billing library gets the result first so the purchase flow can complete; only results it
    // does not handle reach the superclass.
    if (!bp.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    if (bp != null) {
      bp.release();
    }
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The row position indexes list directly, which works because the adapter was built from this
    // same list.
    selectedItem = list.get(position);
    bp.purchase(this, selectedItem.getAndroidStoreId());
  }

  @Override
  public void onRequestFailure(SpiceException spiceException) {
    showProgressBar(false);
  }

  @Override
  public void onRequestSuccess(BuyInPackageList buyInPackages) {
    showProgressBar(false);
    setDataForAdapter(buyInPackages);
  }

  @Override
  public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
    Log.d("onProductPurchased", productId + " transactionDetails:" + transactionDetails);
    // Consuming the purchase lets the same product be bought again. The server record carries the
    // purchase token, product id and package name from the transaction, plus the selected
    // package's currency and price value; its first argument is null.
    bp.consumePurchase(transactionDetails.productId);
    BuyInServer buyInServer = new BuyInServer(null, transactionDetails.purchaseToken, transactionDetails.productId, selectedItem.getDetails().currency, selectedItem.getDetails().priceValue, transactionDetails.purchaseInfo.parseResponseData().packageName);
    BuyCreditsRequest buyCreditsRequest = new BuyCreditsRequest(this, buyInServer);
    spiceManager.execute(buyCreditsRequest, BuyInActivity.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, new BuyInCreditsRequestListener());

  }

  @Override
  public void onPurchaseHistoryRestored() {

  }

  @Override
  public void onBillingError(int errorCode, Throwable throwable) {
    // Errors are only logged; the user sees no message.
    Log.e("onBillingError", "can not buy inapp error code: " + errorCode);
  }

  @Override
  public void onBillingInitialized() {

  }

  public class UserLoginRequestListener implements RequestListener<LoginUser> {

    @Override
    public void onRequestFailure(SpiceException spiceException) {
      Log.d("onRequestFailure", "UserLoginRequestListener spiceException: " + spiceException);
    }

    @Override
    public void onRequestSuccess(LoginUser loginUser) {
      if (loginUser != null) {
        // Concatenating with an empty string turns the credit count into text for the header.
        creditAccountPointsCountHeader.setText("" + loginUser.getCredits());
      }
    }
  }

  /**
   * Handles the server's reply to a credit registration: failure shows a generic error dialog, and
   * success starts a fresh user load so the header shows the new balance.
   */
  public class BuyInCreditsRequestListener implements RequestListener<String> {

    @Override
    public void onRequestFailure(SpiceException spiceException) {
      Log.d("onRequestFailure", "BuyInCreditsRequestListener spiceException: " + spiceException);
      new AlertDialog.Builder(BuyInActivity.this).setMessage(R.string.error_occurred).show();
    }

    @Override
    public void onRequestSuccess(String result) {
      LoginUserRequest userRequest = new LoginUserRequest(LoginUser.class, BuyInActivity.this);
      // ALWAYS_EXPIRED makes this go to the network instead of returning the cached user.
      spiceManager.execute(userRequest, BuyInActivity.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, new UserLoginRequestListener());
    }
  }
}
