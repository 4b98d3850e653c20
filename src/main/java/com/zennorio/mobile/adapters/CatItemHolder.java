/*
 * Keeps one row's category name label and arrow image, linked to the MyGameCatListAdapter passed
 * in at construction.
 */
package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

  class CatItemHolder {
    final MyGameCatListAdapter adapter;
    CatItemHolder(MyGameCatListAdapter adapter){
      this.adapter = adapter;
    }
    TextView catName;
    ImageView arrow;
  }
