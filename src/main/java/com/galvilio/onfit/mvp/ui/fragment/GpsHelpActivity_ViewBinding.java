/*
 * Wires GpsHelpActivity's five view fields to its layout. Taps on the close icon, the link text
 * and the open button all go to the activity's single onViewClicked(View), which switches on the
 * view id. unbind reverses this once: it nulls the fields, removes the three listeners, and throws
 * if called again. Every lookup is required, so a layout missing any of these ids, or holding a
 * different widget type, fails at bind time.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class GpsHelpActivity_ViewBinding implements Unbinder {
  private GpsHelpActivity target;

  /**
   * The three stored views let unbind detach their listeners after the activity's fields are
   * cleared.
   */
  private View viewClose;

  private View viewGpsHelpGoogleUrl;

  private View viewGpsHelpOpenBtn;

  @UiThread
  public GpsHelpActivity_ViewBinding(final GpsHelpActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same instance is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_help_google_url, "field 'gpsHelpGoogleUrl' and method 'onViewClicked'");
    target.gpsHelpGoogleUrl = Utils.castView(view, R.id.gps_help_google_url, "field 'gpsHelpGoogleUrl'", AppCompatTextView.class);
    viewGpsHelpGoogleUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two help texts are display-only and get no listener.
    target.gpsHelpText1 = Utils.findRequiredViewAsType(source, R.id.gps_help_text1, "field 'gpsHelpText1'", AppCompatTextView.class);
    target.gpsHelpText2 = Utils.findRequiredViewAsType(source, R.id.gps_help_text2, "field 'gpsHelpText2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.gps_help_open_btn, "field 'gpsHelpOpenBtn' and method 'onViewClicked'");
    target.gpsHelpOpenBtn = Utils.castView(view, R.id.gps_help_open_btn, "field 'gpsHelpOpenBtn'", AppCompatButton.class);
    viewGpsHelpOpenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GpsHelpActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.gpsHelpGoogleUrl = null;
    target.gpsHelpText1 = null;
    target.gpsHelpText2 = null;
    target.gpsHelpOpenBtn = null;

    // Setting each listener to null removes the anonymous classes' hold on the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGpsHelpGoogleUrl.setOnClickListener(null);
    viewGpsHelpGoogleUrl = null;
    viewGpsHelpOpenBtn.setOnClickListener(null);
    viewGpsHelpOpenBtn = null;
  }
}
