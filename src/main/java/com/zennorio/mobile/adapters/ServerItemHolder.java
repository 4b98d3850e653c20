package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.view.TasksCompletedView;

    /**
     * Holds title, subtitle, status, detail, icon, badge and a progress view for one row.
     */
    class ServerItemHolder {
        final NewServerAdapter adapter;
        ServerItemHolder(NewServerAdapter adapter){
            this.adapter = adapter;
        }
        TextView title;
        TextView subtitle;
        TextView status;
        ImageView icon;
        ImageView badge;
        TasksCompletedView progressView;
        TextView detail;
    }
