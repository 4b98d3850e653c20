/*
 * Holds one hot-game cell's rounded image, name label and background image, linked to the
 * HotGameAdapter given at construction.
 */
package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

    class HotGameItemHolder {
        final HotGameAdapter adapter;
        HotGameItemHolder(HotGameAdapter adapter){
            this.adapter = adapter;
        }
        RoundedImageView image;
        TextView name;
        ImageView imageBg;
    }
