package com.zennorio.mobile.adapters;

import android.widget.ImageView;

import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

/**
 * Holds a rounded image and an icon view; the adapter link is final.
 */
class EditHeardImageViewHolder {
        final EditHeardImageGridViewAdapter adapter;
        EditHeardImageViewHolder(EditHeardImageGridViewAdapter adapter){
            this.adapter = adapter;
        }
        RoundedImageView image;
        ImageView select;
    }
