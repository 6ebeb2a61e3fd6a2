package pl.quanenex.aviv.section.create_login;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.PhotoSelectActivity;

public class CreateLoginActivity extends PhotoSelectActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private CreateLoginAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_login_account);
        showHeaderBackButton(true, true);
        // Binding has to follow setContentView, or the view pager field cannot be found.
        ButterKnife.bind(this);
        setViewPager();
    }

    private void setViewPager() {
        adapter = new CreateLoginAdapter(this,  getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // start in the middle of the endless pager so it can be swiped both ways
        viewPager.setCurrentItem(1073741824);
        // Keeps one page on each side alive, so the neighbouring account or login page is ready to
        // swipe to.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onCropImageSelected(Uri resultUri) {
        // The cropped photo goes to the adapter, which passes it to the account page on screen.
        adapter.setChoosenFile(resultUri);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_in_form_up, R.anim.animation_out_from_down);
    }
}
