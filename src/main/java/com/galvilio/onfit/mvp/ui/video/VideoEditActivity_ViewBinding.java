/*
 * Connects the video-editing screen's views to fields of a VideoEditActivity and later disconnects
 * them. The constructor looks up each view by id under the given root and stores it on the target.
 * It also wires the cancel, play and finish views to the target's single onViewClicked handler.
 * unbind reverses this by nulling those fields and removing the listeners, and it may run only
 * once after construction.
 */
package com.galvilio.onfit.mvp.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields; unbind sets it to null, which also marks
   * the binding as spent.
   */
  private VideoEditActivity target;

  /**
   * The three click views are kept apart from the activity fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View cancelClickView;

  private View playClickView;

  private View finishClickView;

  @UiThread
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the named
    // class; the quoted text names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mLinearVideo = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'mLinearVideo'", RelativeLayout.class);
    target.mVideoShootTipTv = Utils.findRequiredViewAsType(source, R.id.video_shoot_tip, "field 'mVideoShootTipTv'", AppCompatTextView.class);
    target.mVideoThumbRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_frames_recyclerView, "field 'mVideoThumbRecyclerView'", RecyclerView.class);
    target.mRedProgressIcon = Utils.findRequiredViewAsType(source, R.id.positon_icon, "field 'mRedProgressIcon'", AppCompatImageView.class);
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.seekBarLayout, "field 'mSeekBarLayout'", LinearLayoutCompat.class);
    target.videoFramesLayout = Utils.findRequiredViewAsType(source, R.id.videoFramesLayout, "field 'videoFramesLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", AppCompatTextView.class);
    cancelClickView = view;
    // All three listeners forward to the same onViewClicked, so the activity must tell the buttons
    // apart by the view passed in. The debouncing base class ignores further clicks until it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPlayView, "field 'mPlayView' and method 'onViewClicked'");
    target.mPlayView = Utils.castView(view, R.id.mPlayView, "field 'mPlayView'", AppCompatImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", AppCompatTextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoEditActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLinearVideo = null;
    target.mVideoShootTipTv = null;
    target.mVideoThumbRecyclerView = null;
    target.mRedProgressIcon = null;
    target.mSeekBarLayout = null;
    target.videoFramesLayout = null;
    target.cancelBtn = null;
    target.mPlayView = null;
    target.finishBtn = null;
    target.layout = null;

    // Removing the listeners drops the activity reference held by each anonymous listener.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
