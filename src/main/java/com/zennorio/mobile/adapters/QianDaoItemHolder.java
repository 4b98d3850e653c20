/*
 * Holds one sign-in gallery cell's game image and game name label, linked to the
 * QianDaoGalleryAdapter given at construction.
 */
package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

    class QianDaoItemHolder {
        final QianDaoGalleryAdapter adapter;
        QianDaoItemHolder(QianDaoGalleryAdapter adapter){
            this.adapter = adapter;
        }
        ImageView gameImage;
        TextView gameName;
    }
