package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

    class QianDaoItemHolder {
        final QianDaoGalleyAdapter adapter;
        QianDaoItemHolder(QianDaoGalleyAdapter adapter){
            this.adapter = adapter;
        }
        ImageView gameImage;
        TextView gameName;
    }
