/*
 * Binds CreateAccountFragment to its layout with ButterKnife. The constructor looks up each view
 * in source by id, casts it and writes it into the fragment's field. For the four clickable views
 * it also adds a debouncing click listener that forwards to the matching fragment method.
 * References to those four views are kept so that unbind can clear their listeners. unbind nulls
 * every field and may run only once per binding.
 */
package pl.quanenex.aviv.section.create_login.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View view2131296514;

  private View view2131296324;

  private View view2131296286;

  private View view2131296287;

  @UiThread
  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the field.
    view = Utils.findRequiredView(source, R.id.profile_avatar, "field 'profileAvatar'");
    target.profileAvatar = Utils.castView(view, R.id.profile_avatar, "field 'profileAvatar'", ImageView.class);
    view2131296514 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start the chooser
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The avatar and the label both call addPhotoTvAction, while the add_photo container calls
        // addPhotoAction.
        target.addPhotoTvAction();
      }
    });
    // Views with no click handler are only looked up by type and are not kept for unbind.
    target.settingsNameEt = Utils.findRequiredViewAsType(source, R.id.settings_name_et, "field 'settingsNameEt'", EditText.class);
    target.settingsEmailEt = Utils.findRequiredViewAsType(source, R.id.settings_email_et, "field 'settingsEmailEt'", EditText.class);
    target.settingsPasswordEt = Utils.findRequiredViewAsType(source, R.id.settings_password_et, "field 'settingsPasswordEt'", EditText.class);
    target.settingsConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.settings_confirm_password_et, "field 'settingsConfirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_sign_in, "field 'buttonSignIn'");
    target.buttonSignIn = Utils.castView(view, R.id.button_sign_in, "field 'buttonSignIn'", FontableTextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeat taps are debounced, so a double tap cannot send a second registration request.
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", RelativeLayout.class);
    view2131296286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhotoAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo_tv, "field 'addPhotoTv'");
    target.addPhotoTv = Utils.castView(view, R.id.add_photo_tv, "field 'addPhotoTv'", FontableTextView.class);
    view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhotoTvAction();
      }
    });
    target.settingsLastNameEt = Utils.findRequiredViewAsType(source, R.id.settings_last_name_et, "field 'settingsLastNameEt'", EditText.class);
    target.pushNotificationChb = Utils.findRequiredViewAsType(source, R.id.push_notification_chb, "field 'pushNotificationChb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountFragment target = this.target;
    // A second unbind fails here instead of clearing a binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any further call fails the check above.
    this.target = null;

    target.profileAvatar = null;
    target.settingsNameEt = null;
    target.settingsEmailEt = null;
    target.settingsPasswordEt = null;
    target.settingsConfirmPasswordEt = null;
    target.buttonSignIn = null;
    target.addPhoto = null;
    target.addPhotoTv = null;
    target.settingsLastNameEt = null;
    target.pushNotificationChb = null;

    // Each anonymous listener captures the fragment, so it must be removed for the views to stop
    // holding the fragment.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296286.setOnClickListener(null);
    view2131296286 = null;
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
  }
}
