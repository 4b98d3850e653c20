/*
 * Holds one grid cell's rounded image and its selection-mark image, linked to the
 * EditHeadImageGridViewAdapter passed to its constructor for later lookups.
 */
package com.zennorio.mobile.adapters;

import android.widget.ImageView;

import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

class EditHeadImageViewHolder {
        final EditHeadImageGridViewAdapter adapter;
        EditHeadImageViewHolder(EditHeadImageGridViewAdapter adapter){
            this.adapter = adapter;
        }
        RoundedImageView image;
        ImageView select;
    }
