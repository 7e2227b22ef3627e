/*
 * Binds MyVideoActivity's views for ButterKnife. The constructor looks up each required view in
 * source, assigns the activity's fields and routes clicks on six ids to onViewClicked, and unbind
 * clears those fields and listeners. Each lookup throws if the id is missing or has the wrong
 * type, and a second unbind throws IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; tip, choose and take have no
   * activity field of their own.
   */
  private View viewDelete;

  private View viewPlay;

  private View viewVideoStatus;

  private View viewTip;

  private View viewTake;

  private View viewChoose;

  @UiThread
  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    // A view that is both a field and a click target is found once, cast to the field type and
    // given a DebouncingOnClickListener, which drops a click that follows another too quickly
    // before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", AppCompatImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_status, "field 'videoStatus' and method 'onViewClicked'");
    target.videoStatus = Utils.castView(view, R.id.video_status, "field 'videoStatus'", AppCompatTextView.class);
    viewVideoStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", AppCompatImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btView and img are bound as fields only, with no listener.
    target.btView = Utils.findRequiredView(source, R.id.bt_view, "field 'btView'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tip, "method 'onViewClicked'");
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose, "method 'onViewClicked'");
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take, "method 'onViewClicked'");
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    // target doubles as the bound flag: it is nulled at once, so a repeated call fails here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.delete = null;
    target.videoStatus = null;
    target.play = null;
    target.btView = null;
    target.img = null;

    // Listeners are detached so the views no longer hold the anonymous classes, which reference
    // the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewVideoStatus.setOnClickListener(null);
    viewVideoStatus = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
  }
}
