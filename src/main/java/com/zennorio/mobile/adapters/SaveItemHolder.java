package com.zennorio.mobile.adapters;

import android.widget.TextView;

    /**
     * Holds only the time view; the adapter link is final.
     */
    class SaveItemHolder {
        final NewSaveAdapter adapter;
        SaveItemHolder(NewSaveAdapter adapter){
            this.adapter = adapter;
        }
        TextView timeText;
    }
