/*
 * Binds image-picker rows: an item flagged as "add" shows the add-picture placeholder with its
 * delete button hidden, and any other item shows its local image with the delete button visible.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.upload.UploadMedia;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.GlideImageLoader;

import java.util.List;

public class QuestionImgPickAdapter extends BaseQuickAdapter<UploadMedia, BaseViewHolder> {

    @BindView(R.id.question_img)
    AppCompatImageView questionImg;

    @BindView(R.id.img_delete)
    AppCompatImageView img_delete;

    @BindView(R.id.root)
    RelativeLayout root;

    public QuestionImgPickAdapter(List data) {
        super(R.layout.item_question_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadMedia item) {

        // Rebinds the adapter's own fields to this row's views, so questionImg and img_delete
        // point at the row being bound only until the next convert.
        ButterKnife.bind(this, helper.itemView);
        // Taps on the delete button are reported through the adapter's child click listener.
        helper.addOnClickListener(R.id.img_delete);
        Context context = helper.itemView.getContext();


        if (item.isAdd()) {
            questionImg.setImageResource(R.drawable.iv_question_picadd);
            // INVISIBLE hides the button but keeps its layout space.
            img_delete.setVisibility(View.INVISIBLE);
        } else {
            img_delete.setVisibility(View.VISIBLE);
            // Loads the image from its local path through the no-cache loader.
            GlideImageLoader.loadBitmapNoCache(context, item.getStrPathLocal(), questionImg);
        }

    }
}
