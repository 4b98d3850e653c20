/*
 * Holds one new-game gallery cell's name label, rounded image and background image, linked to the
 * NewGameGalleryItemAdapter passed to its constructor.
 */
package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

    class NewGameGalleryItemHolder {
        final NewGameGalleryItemAdapter adapter;
        NewGameGalleryItemHolder(NewGameGalleryItemAdapter adapter){
            this.adapter = adapter;
        }

        TextView name;
        RoundedImageView image;
        ImageView imageBg;
    }
