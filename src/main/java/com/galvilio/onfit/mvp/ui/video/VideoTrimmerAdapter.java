/*
 * Shows a growing strip of video frame bitmaps in a RecyclerView, each in an image view of the
 * same fixed width. Frames arrive one at a time through addBitmap, and binding reads them back by
 * position from the shared list.
 */
package com.galvilio.onfit.mvp.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoTrimmerAdapter extends RecyclerView.Adapter {
  private final List frames = new ArrayList();
  private final LayoutInflater inflater;
  private final Context context;

  private int thumbWidth;
  public VideoTrimmerAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // Width left after 35dp margins on both sides, split into 15 slots with integer division. For
    // example, a 1080px screen at 3x density gives (1080 - 2*105) / 15 = 58px.
    this.thumbWidth = (ScreenUtils.getScreenWidth()-2*SizeUtils.dp2px(35.0F))/15;
  }

  public void addBitmap(Bitmap bitmap) {
    this.frames.add(bitmap);
    // Each append refreshes the whole list, not just the new row.
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ThumbnailHolder(inflater.inflate(R.layout.video_frame_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
    thumbnailHolder.thumbView.setImageBitmap((Bitmap) frames.get(position));
  }

  @Override
  public int getItemCount() {
    return frames.size();
  }

  private final class ThumbnailHolder extends RecyclerView.ViewHolder {
    ImageView thumbView;

    ThumbnailHolder(View itemView) {
      super(itemView);
      thumbView = itemView.findViewById(R.id.video_frame);
      // The cast requires the frame image to sit directly inside a LinearLayout in the item
      // layout; any other parent throws ClassCastException.
      LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) thumbView.getLayoutParams();
      layoutParams.width = thumbWidth;
      thumbView.setLayoutParams(layoutParams);
    }
  }
}
