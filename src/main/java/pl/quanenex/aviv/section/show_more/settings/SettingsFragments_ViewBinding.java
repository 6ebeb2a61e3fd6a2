/*
 * Connects SettingsFragments to its layout: the constructor looks up each view in source, stores
 * it in the fragment's field, and attaches debounced click listeners that call the fragment's
 * action methods. The five view fields keep the clickable views so unbind can detach their
 * listeners later. unbind then nulls every field it set, which is why the fragment checks the
 * social buttons for null. Each instance binds once and can be unbound once.
 */
package pl.quanenex.aviv.section.show_more.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class SettingsFragments_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private SettingsFragments target;

  private View view2131296287;

  private View view2131296322;

  private View view2131296323;

  private View view2131296546;

  private View view2131296528;

  @UiThread
  public SettingsFragments_ViewBinding(SettingsFragments target, View source) {
    this.target = target;

    View view;
    target.profileAvatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'profileAvatar'", ImageView.class);
    target.profileAvatarPlus = Utils.findRequiredViewAsType(source, R.id.profile_avatar_plus, "field 'profileAvatarPlus'", ImageView.class);
    // The add-photo text is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.add_photo_tv, "field 'addPhotoTv' and method 'chooseProfileAvatar'");
    // castView fails if the found view is not a FontableTextView.
    target.addPhotoTv = Utils.castView(view, R.id.add_photo_tv, "field 'addPhotoTv'", FontableTextView.class);
    view2131296287 = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfileAvatar();
      }
    });
    target.settingsNameEt = Utils.findRequiredViewAsType(source, R.id.settings_name_et, "field 'settingsNameEt'", EditText.class);
    target.settingsLastNameEt = Utils.findRequiredViewAsType(source, R.id.settings_last_name_et, "field 'settingsLastNameEt'", EditText.class);
    target.settingsEmailEt = Utils.findRequiredViewAsType(source, R.id.settings_email_et, "field 'settingsEmailEt'", EditText.class);
    target.settingsEmailContainer = Utils.findRequiredViewAsType(source, R.id.settings_email_container, "field 'settingsEmailContainer'", LinearLayout.class);
    target.settingsPhoneEt = Utils.findRequiredViewAsType(source, R.id.settings_phone_et, "field 'settingsPhoneEt'", EditText.class);
    target.fbIcon = Utils.findRequiredViewAsType(source, R.id.fb_icon, "field 'fbIcon'", ImageView.class);
    // The Facebook button is stored for the fragment's visibility changes and also starts the
    // Facebook link.
    view = Utils.findRequiredView(source, R.id.button_sign_fb, "field 'buttonSignFb' and method 'facebookJoinAccountAction'");
    target.buttonSignFb = Utils.castView(view, R.id.button_sign_fb, "field 'buttonSignFb'", RelativeLayout.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookJoinAccountAction();
      }
    });
    target.gpIcon = Utils.findRequiredViewAsType(source, R.id.gp_icon, "field 'gpIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_sign_gp, "field 'buttonSignGp' and method 'googleJoinAccountAction'");
    target.buttonSignGp = Utils.castView(view, R.id.button_sign_gp, "field 'buttonSignGp'", RelativeLayout.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleJoinAccountAction();
      }
    });
    target.pushNotificationChb = Utils.findRequiredViewAsType(source, R.id.push_notification_chb, "field 'pushNotificationChb'", CheckBox.class);
    // The avatar container has no field, only a click handler, and shares chooseProfileAvatar with
    // the add-photo text.
    view = Utils.findRequiredView(source, R.id.settings_avatar_container, "method 'chooseProfileAvatar'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfileAvatar();
      }
    });
    // The save button only needs its click handler, which runs the validation and edit request in
    // saveAction.
    view = Utils.findRequiredView(source, R.id.save, "method 'saveAction'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the views be released even while the fragment object
    // lives on.
    target.profileAvatar = null;
    target.profileAvatarPlus = null;
    target.addPhotoTv = null;
    target.settingsNameEt = null;
    target.settingsLastNameEt = null;
    target.settingsEmailEt = null;
    target.settingsEmailContainer = null;
    target.settingsPhoneEt = null;
    target.fbIcon = null;
    target.buttonSignFb = null;
    target.gpIcon = null;
    target.buttonSignGp = null;
    target.pushNotificationChb = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
