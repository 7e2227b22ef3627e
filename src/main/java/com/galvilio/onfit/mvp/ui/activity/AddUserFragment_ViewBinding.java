/*
 * Connects AddUserFragment's view fields and click handler to its inflated layout, and removes
 * them again on unbind. The constructor looks up each required view and casts it to the field's
 * type. For eight clickable views (the avatar, the two gender icons, the birthday, height and
 * target weight entries, the next button and back), it attaches a debouncing listener that
 * forwards to onViewClicked and keeps the view in a field. unbind clears every fragment field the
 * constructor set, detaches those eight listeners, and throws if called twice.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.UserInfoClearEdittext;

public class AddUserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; it is null after unbind.
   */
  private AddUserFragment target;

  /**
   * This field and the seven below keep the clickable views only so unbind can detach their
   * listeners; the fragment's own fields for those views are cleared separately.
   */
  private View view2131296924;

  private View view2131296889;

  private View view2131296878;

  private View view2131296619;

  private View view2131296620;

  private View view2131296627;

  private View view2131296446;

  private View view2131296370;

  @UiThread
  public AddUserFragment_ViewBinding(final AddUserFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, raises an exception naming the quoted field, so
    // the layout and the fragment must agree on every id used here.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // A view that is both a field and a click source is looked up once, cast to the field type,
    // stored for unbind and then given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AppCompatImageView.class);
    view2131296924 = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by view
    // id; the debouncing base class ignores a second click until the main thread has handled the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'mIvMale' and method 'onViewClicked'");
    target.mIvMale = Utils.castView(view, R.id.iv_male, "field 'mIvMale'", AppCompatImageView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'mIvFemale' and method 'onViewClicked'");
    target.mIvFemale = Utils.castView(view, R.id.iv_female, "field 'mIvFemale'", AppCompatImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gender labels are plain fields; only taps on the gender icons above reach the click
    // handler.
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", AppCompatTextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", AppCompatTextView.class);
    // The email entry is bound as the clearable edit text type but gets no listener here.
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", UserInfoClearEdittext.class);
    // The birthday, height and target weight entries are bound as text views with click listeners,
    // so input for them goes through onViewClicked rather than typing.
    view = Utils.findRequiredView(source, R.id.edt_data_birthday, "field 'mEdtDataBirthday' and method 'onViewClicked'");
    target.mEdtDataBirthday = Utils.castView(view, R.id.edt_data_birthday, "field 'mEdtDataBirthday'", AppCompatTextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'mEdtDataHeight' and method 'onViewClicked'");
    target.mEdtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'mEdtDataHeight'", AppCompatTextView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_target_weight, "field 'mEdtTargetWeight' and method 'onViewClicked'");
    target.mEdtTargetWeight = Utils.castView(view, R.id.edt_target_weight, "field 'mEdtTargetWeight'", AppCompatTextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is bound to this switch here; its state is read only through the field.
    target.mScSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_switch_compat, "field 'mScSwitchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext' and method 'onViewClicked'");
    target.mBtnPrivacyAgreementNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext'", AppCompatButton.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is both an ImageView field and a click source, so it goes through the same find, cast
    // and listen sequence as the other clickable views.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are title texts, the pregnant-mode switch and its notice text; none of
    // them gets a listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNickTitle = Utils.findRequiredViewAsType(source, R.id.tv_nick_title, "field 'tvNickTitle'", AppCompatTextView.class);
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    target.tvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_title, "field 'tvTargetTitle'", AppCompatTextView.class);
    target.tvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_height_title, "field 'tvHeightTitle'", AppCompatTextView.class);
    target.tvAthleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_athlete_title, "field 'tvAthleteTitle'", AppCompatTextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tvSecret'", AppCompatTextView.class);
    target.tvPregnantMode = Utils.findRequiredViewAsType(source, R.id.tv_pregnant_mode, "field 'tvPregnantMode'", AppCompatTextView.class);
    target.mScPregnantMode = Utils.findRequiredViewAsType(source, R.id.sc_pregnant_mode, "field 'mScPregnantMode'", SwitchCompat.class);
    target.tvNoticePregnantMode = Utils.findRequiredViewAsType(source, R.id.tv_notice_pregnant_mode, "field 'tvNoticePregnantMode'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddUserFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is set back to null, including those whose views
    // are also kept below for listener removal.
    target.mToolbarTitle = null;
    target.mIvUserAvatar = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mEdtRegisterEmail = null;
    target.mEdtDataBirthday = null;
    target.mEdtDataHeight = null;
    target.mEdtTargetWeight = null;
    target.mScSwitchCompat = null;
    target.mBtnPrivacyAgreementNext = null;
    target.back = null;
    target.toolbar = null;
    target.tvNickTitle = null;
    target.tvBirthdayTitle = null;
    target.tvTargetTitle = null;
    target.tvHeightTitle = null;
    target.tvAthleteTitle = null;
    target.tvSecret = null;
    target.tvPregnantMode = null;
    target.mScPregnantMode = null;
    target.tvNoticePregnantMode = null;

    // Listeners are removed from the stored views before the references are dropped, so those
    // views no longer call into the fragment.
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
