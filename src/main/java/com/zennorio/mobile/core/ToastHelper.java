/*
 * Builds toasts with a custom view from layout_gloud_toast and keeps the latest one in static
 * fields behind one shared instance. Each makeToast call replaces the stored toast, so show,
 * setGravity and cancel act on the most recently made one. Before the first call, those methods do
 * nothing.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.R;

/**
 * Toast提示框
 */

public class ToastHelper {

    /**
     * Shared by all callers, and replaced rather than reused by each makeToast call.
     */
    private static Toast toast;
    private static TextView messageView;
    public static ToastHelper instance;

    /**
     * 从配置好的资源构建一个提示框
     *
     * @return the helper instance
     */
    public static ToastHelper makeToastFromResource(Context context, int resId, int duration) {
        String text = context.getResources().getString(resId);
        return makeToast(context, text, duration);
    }

    /**
     * 构造一个提示框
     *
     * @param context  the context
     * @param msg      the message of toast
     * @param duration the duration of toast showed
     * @return the helper instance
     */
    public static ToastHelper makeToast(Context context, String msg, int duration) {
        if (instance == null) {
            instance = new ToastHelper();
        }

        // The application context is used for both inflation and the Toast, so the static fields
        // hold no activity.
        View v = View.inflate(context.getApplicationContext(), R.layout.layout_gloud_toast, null);
        messageView = (TextView) v.findViewById(R.id.toast_tv);
        messageView.setText(msg);
        toast = new Toast(context.getApplicationContext());
        toast.setView(v);
        toast.setDuration(duration);

        return instance;
    }

    public void show() {
        if (toast != null)
            toast.show();
    }

    /**
     * 设置提示框显示的位置
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (toast != null)
            toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 取消显示
     */
    public void cancel() {
        if (toast != null)
            toast.cancel();
    }

}
