package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.view.TasksCompletedView;

    /**
     * Holds name, delay, status, sure text, select icon, expand view and a progress view for one row.
     */
    class ServerItemHolder {
        final NewServerAdapter adapter;
        ServerItemHolder(NewServerAdapter adapter){
            this.adapter = adapter;
        }
        TextView nameText;
        TextView delayText;
        TextView statusText;
        ImageView selectIcon;
        ImageView expandView;
        TasksCompletedView progressView;
        TextView sureText;
    }
