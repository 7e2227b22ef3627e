/*
 * Lets the user select a time range of a video given by the "video_url" intent extra, then trims,
 * re-encodes, shrinks and uploads it. initData reads the source size, sets up the thumbnail strip
 * and starts loading the VideoView; once the player is prepared, the range seek bar and thumbnails
 * are built from its duration. Scrolling the strip and dragging the bar both rewrite the shared
 * leftProgressPos, rightProgressPos and scrollOffset fields, which playback, the red progress
 * marker and trimming all read. The finish button runs trimAndTranscode, then compressVideo when
 * needed, then uploadVideo on a worker thread, and presenter results arrive through the HomeView
 * callbacks.
 */
package com.galvilio.onfit.mvp.ui.video;

import com.otaliastudios.transcoder.source.ClipDataSource;
import com.otaliastudios.transcoder.source.UriDataSource;

import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;

import mvp.contract.HomeView;

import app.di.UserModule;

import iknow.android.utils.thread.UiThreadExecutor;
import com.iknow.android.features.trim.VideoTrimmerUtil;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icmp4decoder.ICMp4Decoder;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.MediaFileNames;
import com.blankj.utilcode.util.FileUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.video.widget.RangeSeekBarView;
import com.galvilio.onfit.mvp.ui.video.widget.SpacesItemDecoration2;
import com.jess.arms.di.component.AppComponent;
import com.vincent.videocompressor.VideoCompress;

import app.injection.UserComponent;

import app.metrics.WeightDataUtils;

import com.galvilio.onfit.app.base.EventMessage;

import logging.timber.LogRoot;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;

public class VideoEditActivity extends SuperActivity<UserPresenter> implements HomeView {

  // current playback position
  private long playPosition = 0;
  /**
   * Built on the first prepared callback; while it is null, the range bar and the thumbnails have
   * not been created yet.
   */
  private RangeSeekBarView rangeSeekBar;
  @BindView(R.id.video_loader)
  VideoView mVideoView;
  @BindView(R.id.video_frames_recyclerView)
  RecyclerView mVideoThumbRecyclerView;
  @BindView(R.id.videoFramesLayout)
  FrameLayout videoFramesLayout;
  @BindView(R.id.layout_timeline)
  RelativeLayout layout;
  @BindView(R.id.video_seek_layout)
  LinearLayoutCompat mSeekBarLayout;
  @BindView(R.id.positionIcon)
  AppCompatImageView mRedProgressIcon;
  @BindView(R.id.video_shoot_tip)
  AppCompatTextView mVideoShootTipTv;
  private VideoTrimmerAdapter trimmerAdapter;
  private ValueAnimator progressAnimator;
  /**
   * Main-thread handler that keeps reposting progressUpdater while playing; stopProgressAnimation
   * and onStop remove those callbacks.
   */
  private Handler handler = new Handler();
  private boolean scrolling;
  /**
   * Absolute end of the selected range in video milliseconds, that is, the bar's max value plus
   * scrollOffset; trimming stops here.
   */
  private long rightProgressPos;
  /**
   * Absolute start of the selected range in milliseconds; trimming, rewinds and scroll seeks all
   * start here.
   */
  private long leftProgressPos;
  /**
   * Milliseconds of video scrolled off the left edge of the thumbnail strip; added to the bar's
   * relative values to get absolute times.
   */
  private long scrollOffset = 0;
  /**
   * Pixel offset seen by the previous onScrolled call, compared with the new one.
   */
  private int lastScrollOffset;
  /**
   * Milliseconds of video per pixel of thumbnail strip, used to turn the strip's pixel scroll into
   * scrollOffset.
   */
  private float msPerPixel;
  /**
   * Pixels of bar width per millisecond of the initial selection window, used to place the red
   * marker.
   */
  private float pixelsPerMs;
  /**
   * Set in onPause and cleared by the next prepared callback.
   */
  private boolean wasPaused;
  private int scrollThreshold;
  private boolean scrollAdjusted;
  private Uri videoUri;
  @BindView(R.id.cancelBtn)
  AppCompatTextView cancelBtn;
  @BindView(R.id.finishBtn)
  AppCompatTextView finishBtn;
  private String videoUrl;
  /**
   * Player duration in milliseconds, known only after the video is prepared.
   */
  private int videoDuration;
  private int thumbnailCount;
  private int framesWidth = VideoTrimmerUtil.VIDEO_FRAMES_WIDTH;
  /**
   * Source width and height from readVideoSize, read before the player loads; both are 0 when the
   * metadata could not be read.
   */
  private int[] videoSize;
  @BindView(R.id.linearVideo)
  RelativeLayout mLinearVideo;
  @BindView(R.id.mPlayView)
  AppCompatImageView mPlayView;
  private VideoInfo videoInfo;
  /**
   * Path of the file handed to uploadVideo; written by compressVideo before it encodes, or by
   * trimAndTranscode when no compression is needed.
   */
  private String compressedPath;

  /**
   * Re-encodes srcPath at low quality into a timestamped file under DCIM/Camera and deletes the
   * source on success. If the result is still 5 MB or larger, it calls itself on that output, so
   * each pass deletes the previous file until one fits and uploadVideo runs.
   */
  private void compressVideo(String srcPath) {
    String localDestPath =
        String.format(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/Camera/"
                + System.currentTimeMillis()
                + "_tmp.mp4");
    // Set before encoding starts because onSuccess and uploadVideo read this field, not the local
    // variable.
    compressedPath = localDestPath;
    VideoCompress.compressVideoLow(
        srcPath,
        localDestPath,
        new VideoCompress.CompressListener() {
          @Override
          public void onStart() {
            showDefaultLoading();
          }

          @Override
          public void onSuccess() {
            hideDefaultLoading();
            LogRoot.debug("compress ---onSuccess " + compressedPath);
            FileUtils.delete(srcPath);
            long size = FileUtils.getLength(compressedPath);
            // 5 × 1024 × 1024 = 5,242,880 bytes, the same limit trimAndTranscode applies.
            if (size < 1024 * 1024 * 5) {

              uploadVideo();
            } else {
              compressVideo(compressedPath);
            }
          }

          @Override
          public void onProgress(float percent) {}

          @Override
          public void onFail() {
            // On failure the loader is hidden and a toast shown; the source file is kept and no
            // upload follows.
            hideDefaultLoading();
            Toast.makeText(VideoEditActivity.this, "视频压缩失败", Toast.LENGTH_SHORT).show();
          }
        });
  }

  /** 读取视频宽高的方式 */
  private int[] readVideoSize(String uri) {
    // Returns {width, height}; any exception while reading or parsing the metadata yields {0, 0}.
    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    int[] arrs = new int[2];
    try {
      if (uri != null) {
        HashMap<String, String> headers = new HashMap<String, String>();
        mmr.setDataSource(uri);
      }
      String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//播放时长单位为毫秒
      String s = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//获取视频的宽度
      String b = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//获取视频的高度
      // Integer.parseInt throws on a null string, so a missing width or height also ends in the
      // catch block with zeros.
      arrs[0] = Integer.parseInt(s);
      arrs[1] = Integer.parseInt(b);
      AppLogger.logVerbose("宽高 ", "playtime:" + d + " w=" + s +" h="+b);
    } catch (Exception ex) {
      arrs[0] = 0;
      arrs[1] = 0;
      Log.e("TAG", "MediaMetadataRetriever exception " + ex);
    } finally {
      try {
        // An IOException from release is rethrown unchecked, so it leaves this method instead of
        // becoming zeros.
        mmr.release();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }

    return arrs;
  }

  /** 初始化视频准备完毕、播放完回调事件 */
  private void initVideoListeners() {
    // Sets scale-to-fit before handing the player to onVideoPrepared; this callback can fire more
    // than once, which is why initRangeSeekBar guards against a second build.
    mVideoView.setOnPreparedListener(mp -> {
      mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);

      onVideoPrepared(mp);
    });
    mVideoView.setOnCompletionListener(mp -> {
      onPlaybackCompleted();
    });
  }

  /** 初始化滑动条 */
  private void initRangeSeekBar() {
    // Later prepared callbacks return here, so the bar is never added twice.
    if (rangeSeekBar != null) return;

    leftProgressPos = 0;
    int thumbAreaSize;

    // Videos up to 15 s get 15 thumbnails across framesWidth, and the range covers the whole
    // video. Longer videos get 15 thumbnails per 15 s: a 40 s video gives (40000 / 15000) × 15 =
    // 40 thumbnails over framesWidth / 15 × 40 pixels, with the range starting at 0–15000 ms.
    if (videoDuration <= 15 * 1000) {
      thumbnailCount = 15;
      rightProgressPos = videoDuration;
      thumbAreaSize = framesWidth;
    } else {
      thumbnailCount = (int) ((videoDuration * 1.0f / (15 * 1000f)) * 15);
      rightProgressPos = 15000;
      thumbAreaSize = framesWidth / 15 * thumbnailCount;
    }

    // The spacing depends on thumbnailCount, so it is added only once the count is known.
    mVideoThumbRecyclerView.addItemDecoration(new SpacesItemDecoration2(VideoTrimmerUtil.RECYCLER_VIEW_PADDING, thumbnailCount));

    rangeSeekBar =
        new RangeSeekBarView(this, leftProgressPos, rightProgressPos);

    rangeSeekBar.setSelectedMinValue(leftProgressPos);
    rangeSeekBar.setSelectedMaxValue(rightProgressPos);
    rangeSeekBar.setStartEndTime(leftProgressPos, rightProgressPos);
    // Passes 3000 ms as the minimum shoot time, the same length trimAndTranscode checks.
    rangeSeekBar.setMinShootTime(3 * 1000L);
    rangeSeekBar.setNotifyWhileDragging(true);
    rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
    mSeekBarLayout.addView(rangeSeekBar);

    // With a framesWidth of 750 and a 40 s video, thumbAreaSize is 750 / 15 × 40 = 2000 px, so
    // msPerPixel is 20 and pixelsPerMs is 750 / 15000 = 0.05. Both values are computed once here.
    msPerPixel = videoDuration * 1.0f / thumbAreaSize * 1.0f;

    pixelsPerMs = framesWidth * 1.0f / (rightProgressPos - leftProgressPos);

  }

  /** 初始化缩略图列表 */
  private void initThumbnailList() {
    // Horizontal strip; scrolling it shifts the time window through scrollListener.
    mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    trimmerAdapter = new VideoTrimmerAdapter(this);
    mVideoThumbRecyclerView.setAdapter(trimmerAdapter);
    mVideoThumbRecyclerView.addOnScrollListener(scrollListener);
  }

  /** 计算滑动偏移 */
  private int computeScrollOffset() {
    // Pixel distance the strip has scrolled, treating every item as the first visible one's width:
    // first visible index 3, width 50 and left −20 give 3 × 50 + 20 = 170.
    LinearLayoutManager lm = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
    View firstVisibleItemView = lm.findViewByPosition(firstVisibleItemPosition);
    return firstVisibleItemPosition * firstVisibleItemView.getWidth() - firstVisibleItemView.getLeft();
  }

  /** 上传视频 */
  private void uploadVideo() {
    // Runs on a new thread. It sends the compressed mp4 through the presenter, converts it with
    // ICMp4Decoder into a timestamp-named .h264 file under DCIM/Camera, and sends that file too
    // only when the decoder reports success.
    new Thread(
            () -> {
              String videoFilePath = System.currentTimeMillis() + "";
              String uploadUrl =
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                      + "/Camera/"
                      + videoFilePath
                      + ".h264";
              // The video name comes from the user id and stays in videoInfo, which showRankResult
              // later saves.
              videoInfo.setVideo(MediaFileNames.buildVideoFileName(MKHelper.getUid()));
              MKHelper.saveLocalMp4Url(compressedPath);
              LogRoot.debug(MKHelper.getUid() + "  destPath " + compressedPath);
              LogRoot.debug(MKHelper.getUid() + "  uploadUrl " + uploadUrl);
              UserPresenter presenter1 = mPresenter;
              presenter1.uploadPhoto(compressedPath, "1");
              // decode returns its result code directly, so the H.264 upload waits for it on this
              // thread.
              ICMp4Decoder.ICMp4DecoderCode decodeResponse = ICMp4Decoder.decode(compressedPath, uploadUrl);
              LogRoot.debug("转码结果：" + decodeResponse.name());
              if (decodeResponse.equals(ICMp4Decoder.ICMp4DecoderCode.ICMp4DecoderCodeSuccess)) {
                mPresenter.uploadH264File(uploadUrl);
              }
            })
        .start();
  }

  /** 裁切视频 */
  private void trimAndTranscode() {
    // Ranges shorter than 3000 ms are rejected with a toast before anything is paused or the
    // loader is shown.
    long duration = (rightProgressPos - leftProgressPos);
    if (duration < 3000) {
      Toast.makeText(this, "视频长不足3秒,无法上传", Toast.LENGTH_SHORT).show();
      return;
    }
    mVideoView.pause();
    showDefaultLoading();

    SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    String ext = ".mp4";
    String fileName = s.format(new Date());

    // The output goes to the external storage root, named from the current time to the second.
    String destPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    String uriToVideo = destPath + "/trimmedVideo_666" + fileName + ext;
    // Both dimensions are scaled by one factor so neither exceeds its cap; 1080 × 1920 becomes 480 × 854.
    float scale = Math.min(1f, Math.min(480f / videoSize[0], 854f / videoSize[1]));
    int targetWidth = videoSize[0];
    if (scale < 1f) {
      // Halving, rounding and doubling keeps each side even: 720 × 1280 scales by 2/3 to 480 ×
      // 853.3, and the height becomes round(426.7) × 2 = 854.
      targetWidth = Math.round(videoSize[0] * scale / 2f) * 2;
    }
    int targetHeight = videoSize[1];
    if (scale < 1f) {
      targetHeight = Math.round(videoSize[1] * scale / 2f) * 2;
    }
    // The video track is re-encoded at exactly the target size, at 500 kbit/s and 30 fps, with a
    // key frame every 3 s.
    DefaultVideoStrategy format =
        DefaultVideoStrategy.exact(targetWidth, targetHeight)
            .bitRate(500_000L)
            .frameRate(30)
            .keyFrameInterval(3.0f)
            .build();
    UriDataSource dataSource = new UriDataSource(this, videoUri);
    // ClipDataSource takes microseconds, so the millisecond range is multiplied by 1000:
    // 2000–17000 ms becomes 2,000,000–17,000,000 µs.
    Transcoder.into(uriToVideo).addDataSource(new ClipDataSource(dataSource, leftProgressPos * 1000L, rightProgressPos * 1000L)).setVideoTrackStrategy(format).setListener(new TranscoderListener() {
      @Override
      public void onTranscodeProgress(double progress) {
        AppLogger.logVerbose("onTranscodeProgress", "onTranscodeProgress " + progress);
      }

      @Override
      public void onTranscodeFailed(Throwable exception) {
        AppLogger.logVerbose("onTranscodeFailed", "onTranscodeFailed ");
        hideDefaultLoading();
        Toast.makeText(VideoEditActivity.this, "视频裁剪失败", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onTranscodeCanceled() {
        AppLogger.logVerbose("onTranscodeCanceled", "onTranscodeCanceled ");
      }

      @Override
      public void onTranscodeCompleted(int i) {
        AppLogger.logVerbose("onTranscodeCompleted", "onTranscodeCompleted " + i);
        AppLogger.logVerbose("onFinishTrim 剪切结果路径 ", uriToVideo + " 大小 " + FileUtils.getLength(uriToVideo));
        // Files under 5 MB go straight to upload; larger ones go to compressVideo, which deletes
        // this trimmed file once it succeeds.
        if (FileUtils.getLength(uriToVideo) < 1024 * 1024 * 5) {
          compressedPath = uriToVideo;
          uploadVideo();
        } else {
          compressVideo(uriToVideo);
        }
      }
    }).transcode();
  }
  /** 停止动画 */
  private void stopProgressAnimation() {
    mRedProgressIcon.clearAnimation();
    // Polling callbacks are removed whether or not the animator is running.
    handler.removeCallbacks(progressUpdater);
    if (progressAnimator != null && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
  }

  /** 切换视频播放状态 */
  private void togglePlayback() {

    // The position is captured before toggling, so a restarted marker begins where playback
    // currently is.
    playPosition = mVideoView.getCurrentPosition();
    if (mVideoView.isPlaying()) {
      mVideoView.pause();
      stopProgressAnimation();
    } else {
      mVideoView.start();
      restartProgressAnimation();
    }
    setPlayIconState(mVideoView.isPlaying());
  }

  /** 开始动画 */
  private void startProgressAnimation() {
    if (mRedProgressIcon.getVisibility() == View.GONE) {
      mRedProgressIcon.setVisibility(View.VISIBLE);
    }
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRedProgressIcon.getLayoutParams();
    // The marker x is the strip padding plus the position within the visible window times
    // pixelsPerMs. With padding P, playPosition 5000, scrollOffset 2000, right 17000 and
    // pixelsPerMs 0.05, it moves from P + 150 to P + 750.
    int start = (int) (VideoTrimmerUtil.RECYCLER_VIEW_PADDING + (playPosition - scrollOffset) * pixelsPerMs);
    int end = (int) (VideoTrimmerUtil.RECYCLER_VIEW_PADDING + (rightProgressPos - scrollOffset) * pixelsPerMs);

    // The duration reduces to rightProgressPos − playPosition, 12000 ms in that example, so the
    // marker reaches the end as playback reaches the range end.
    progressAnimator = ValueAnimator.ofInt(start, end).setDuration((rightProgressPos - scrollOffset) - (playPosition - scrollOffset));
    progressAnimator.setInterpolator(new LinearInterpolator());
    progressAnimator.addUpdateListener(
        animation -> {
          // Each frame moves the marker by rewriting the left margin of the same params object.
          params.leftMargin = (int) animation.getAnimatedValue();
          mRedProgressIcon.setLayoutParams(params);
          Log.d(tagName, "----onAnimationUpdate--->>>>>>>" + playPosition);
        });

    progressAnimator.start();
  }

  /** 重开动画 */
  private void restartProgressAnimation() {
    // Stopping first removes any pending progressUpdater and cancels the old animator, so only one
    // poll loop and one animation run at a time.
    stopProgressAnimation();
    startProgressAnimation();
    handler.post(progressUpdater);
  }

  /** seek视频到指定位置 */
  private void seekTo(long msec) {
    // VideoView takes int milliseconds, so the long is narrowed.
    mVideoView.seekTo((int) msec);
    Log.d(tagName, "seekTo = " + msec);
  }

  /** 设置播放按钮状态 */
  private void setPlayIconState(boolean isPlaying) {
    mPlayView.setSelected(isPlaying);
  }

  /** 提取视频缩略图 */
  private void extractThumbnails(Context context, Uri uri, int thumbnailCount, long startMs, long endMs) {
    // Frames are taken from the whole video, 0 to videoDuration, and delivered one at a time; null
    // bitmaps are dropped, and the others are added to the adapter through UiThreadExecutor with
    // no delay.
    VideoTrimmerUtil.shootVideoThumbInBackground(
        context,
        uri,
        thumbnailCount,
        startMs, endMs,
        (bitmap, frameTime) -> {
          if (bitmap != null) {
            UiThreadExecutor.runTask("", ()->trimmerAdapter.addBitmap(bitmap), 0L);
          }
        });
  }

  /** 更新进度条位置 */
  private void updateVideoProgress() {

    // Polls the player by reposting progressUpdater. Once playback reaches rightProgressPos, it
    // resets playPosition to the range start, stops the marker and pauses, and the loop ends
    // because nothing is reposted.
    long currentPosition = mVideoView.getCurrentPosition();
    Log.d(tagName, "updateVideoProgress currentPosition = " + currentPosition);
    if (currentPosition >= rightProgressPos) {
      playPosition = leftProgressPos;
      stopProgressAnimation();
      pausePlayback();
      return;
    }
    handler.post(progressUpdater);
  }

  /**
   * A single Runnable instance, so handler.post and removeCallbacks refer to the same object.
   */
  private Runnable progressUpdater =
      new Runnable() {
        @Override
        public void run() {
          updateVideoProgress();
        }
      };

  /** 播放完毕 */
  private void onPlaybackCompleted() {
    // On completion the player rewinds to the range start and the play icon is cleared, but
    // playback does not restart.
    seekTo(leftProgressPos);
    mPlayView.setSelected(false);
    setPlayIconState(false);
  }

  /** 视频准备完毕 */
  private void onVideoPrepared(MediaPlayer mp) {
    ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();

    int videoWidth = mp.getVideoWidth();
    int videoHeight = mp.getVideoHeight();


    // The VideoView is stretched to mLinearVideo's current size.
    int layoutWidth = mLinearVideo.getWidth();
    int layoutHeight = mLinearVideo.getHeight();

        lp.width = layoutWidth;
        lp.height = layoutHeight;

    mVideoView.setLayoutParams(lp);
    // The duration is only known here, so the range bar and thumbnails are built after it.
    videoDuration = mVideoView.getDuration();

    // Both branches seek to the saved playPosition; the paused branch also clears wasPaused.
    if (!wasPaused) {
      seekTo((int) playPosition);
    } else {
      wasPaused = false;
      seekTo((int) playPosition);
    }
    // Read before initRangeSeekBar sets rangeSeekBar, so thumbnails are extracted only on the
    // first prepare.
    boolean firstPrepare = rangeSeekBar == null;
    initRangeSeekBar();
    if (firstPrepare) {
      extractThumbnails(this, videoUri, thumbnailCount, 0L, videoDuration);
    }
  }

  /** 滚动状态判断 */
  private final RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          Log.d(tagName, "newState = " + newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          scrolling = false;
          // Turns the strip's pixel scroll into scrollOffset and shifts the selected range by it.
          // With msPerPixel 20 and padding 35, a computed offset of 65 gives (65 + 35) × 20 = 2000
          // ms.
          int scrollOffset = computeScrollOffset();
          // A move smaller than scrollThreshold pixels returns early without updating
          // lastScrollOffset.
          if (Math.abs(lastScrollOffset - scrollOffset) < scrollThreshold) {
            scrollAdjusted = false;
            return;
          }
          scrollAdjusted = true;

          // An offset equal to minus the padding means the strip is back at its start, so the
          // range equals the bar's own values.
          if (scrollOffset == -VideoTrimmerUtil.RECYCLER_VIEW_PADDING) {
            // the first thumbnail
            VideoEditActivity.this.scrollOffset = 0;
            leftProgressPos = rangeSeekBar.getSelectedMinValue();
            rightProgressPos = rangeSeekBar.getSelectedMaxValue();
            rangeSeekBar.setStartEndTime(leftProgressPos, rightProgressPos);
          } else {
            scrolling = true;
            VideoEditActivity.this.scrollOffset =
                (long) (msPerPixel * (scrollOffset + VideoTrimmerUtil.RECYCLER_VIEW_PADDING));

            leftProgressPos = rangeSeekBar.getSelectedMinValue() + VideoEditActivity.this.scrollOffset;
            rightProgressPos = rangeSeekBar.getSelectedMaxValue() + VideoEditActivity.this.scrollOffset;
            Log.d(tagName, "onScrolled >>>> mLeftProgressPos = " + leftProgressPos);

            // Scrolling pauses playback, hides the marker and seeks to the new range start, so the
            // preview matches the window.
            playPosition = leftProgressPos;

            if (mVideoView.isPlaying()) {
              mVideoView.pause();
              setPlayIconState(false);
            }
            mRedProgressIcon.setVisibility(View.GONE);
            seekTo(leftProgressPos);
            rangeSeekBar.setStartEndTime(leftProgressPos, rightProgressPos);
            rangeSeekBar.invalidate();
          }
          lastScrollOffset = scrollOffset;
        }
      };

  private final RangeSeekBarView.OnRangeSeekBarChangeListener rangeChangeListener =
      new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(
            RangeSeekBarView bar,
            long minValue,
            long maxValue,
            int action,
            boolean isMin,
            RangeSeekBarView.Thumb pressedThumb) {

          Log.d(tagName, "-----minValue----->>>>>>" + minValue);
          Log.d(tagName, "-----maxValue----->>>>>>" + maxValue);

          // Bar values are relative to the visible window, and adding scrollOffset gives absolute
          // times: with scrollOffset 2000, a bar of 1000–9000 selects 3000–11000 ms.
          leftProgressPos = (minValue + scrollOffset);
          playPosition = leftProgressPos;
          rightProgressPos = (maxValue + scrollOffset);
          Log.d(tagName, "-----mLeftProgressPos----->>>>>>" + leftProgressPos);
          Log.d(tagName, "-----mRightProgressPos----->>>>>>" + rightProgressPos);
          switch (action) {
            case MotionEvent.ACTION_DOWN:
              scrolling = false;
              break;
            case MotionEvent.ACTION_UP:
              scrolling = false;
              // On release the preview returns to the range start.
              seekTo((int) leftProgressPos);
              break;
            case MotionEvent.ACTION_MOVE:
              scrolling = true;
              // While dragging, the video previews whichever thumb is held.
              seekTo((int) (pressedThumb == RangeSeekBarView.Thumb.MIN ? leftProgressPos : rightProgressPos));
              break;
            default:
              break;
          }
          rangeSeekBar.setStartEndTime(leftProgressPos, rightProgressPos);
        }
      };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mVideoView != null) {
      mVideoView.pause();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Read by onVideoPrepared when the player prepares again.
    wasPaused = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
    // A non-null animator means playback has been started at least once; only then is playback
    // stopped and the animator jumped to its end.
    if (progressAnimator != null) {
      mVideoView.stopPlayback();
      progressAnimator.end();
    }
    if (progressUpdater != null) {
      handler.removeCallbacks(progressUpdater);
    }
  }

  public void setVideoSource(Uri videoUri) {
    // Keeps the uri for thumbnails and trimming, then starts loading it into the VideoView;
    // readiness is reported through the listener set in initVideoListeners.
    this.videoUri = videoUri;
    mVideoView.setVideoURI(videoUri);
    mVideoView.requestFocus();
    mVideoShootTipTv.setText(getResources().getString(R.string.loss_beyond_3s_upload));
  }


  @OnClick({R.id.cancelBtn, R.id.mPlayView, R.id.finishBtn})
  public void onViewClicked(View view) {
    // Cancel closes the screen without uploading, play toggles playback, and finish starts the
    // trim and upload chain.
    switch (view.getId()) {
      case R.id.cancelBtn:
        finish();
        break;
      case R.id.mPlayView:
        {
          togglePlayback();
          break;
        }
      case R.id.finishBtn:
        {
          trimAndTranscode();
          break;
        }
    }
  }

  public void pausePlayback() {
    // Does nothing when playback is already paused.
    if (mVideoView.isPlaying()) {
      seekTo(leftProgressPos);
      mVideoView.pause();
      setPlayIconState(false);
      mRedProgressIcon.setVisibility(View.GONE);
    }
  }
  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_video_trimer;
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Builds the injection component with this activity passed to UserModule and injects into this
    // activity.
    UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectVideoEdit(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Created first because uploadVideo and showRankResult fill it in later.
    videoInfo = new VideoInfo();

    // The adapter must exist before thumbnails arrive from the first prepared callback.
    initThumbnailList();
    videoUrl = getIntent().getStringExtra("video_url");
    // The size is read from the raw path string; trimAndTranscode depends on it for the target
    // dimensions.
    videoSize = readVideoSize(videoUrl);

    setVideoSource(Uri.parse(videoUrl));
    initVideoListeners();
  }

  /**
   * The HomeView callbacks that are left empty do nothing on this screen.
   */
  @Override
  public void showMessage(String message) {}

  @Override
  public void launchActivity(Intent intent) {}

  @Override
  public void killMyself() {}

  @Override
  public void showHomeResult(MeasurementListsResponse data, int code) {}

  @Override
  public void showWeightDetail(WeightInfo data, int code) {}

  @Override
  public void showSummaryResult(AppSetResponse data, int code) {
    // Converts the returned app settings to a UserSettingEntity, stores it through
    // GreenDaoManager, posts EventMessage(129, -1L) on the default EventBus and closes the screen.
    LogRoot.debug(tagName + " onSettingSuccess");
    UserSettingEntity conv = WeightDataUtils.convertToUserSetting(data.getApp_set());
    GreenDaoManager.insertUserSetting(conv);
    hideDefaultLoading();
    EventBus.getDefault()
            .post(new EventMessage(129, -1L));
    finish();
  }

  @Override
  public void showCalories(SerCalResp data) {}

  @Override
  public void showRankResult(LoginInfo loginInfo, int code) {
    // Only result code 118 leads to saving. videoInfo gets an empty image, the H.264 path from the
    // response and type 1, and is then saved under VideoScaleSetting, using an existing setting id
    // or an empty one.
    if (code == 118) {
      videoInfo.setImg("");
      videoInfo.setH264(loginInfo.getPath());
      videoInfo.setType(1);
      UserSettingEntity videoScaleSetting = WeightDataUtils.getVideoScaleSetting();
      String id = "";
      if (videoScaleSetting != null) {
        id = videoScaleSetting.getSetting_id();
      }
      UserPresenter presenter1 = mPresenter;
      presenter1.saveUserSetting(videoInfo, "VideoScaleSetting", id, false);
    }
    LogRoot.debug("Video上传成功");
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void showLoading2() {}

  @Override
  public void hideLoading2() {}
}
