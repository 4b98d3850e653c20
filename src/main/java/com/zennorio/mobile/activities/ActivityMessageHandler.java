/*
 * Turns messages sent to this handler into UI actions, chosen by message.what: toasts,
 * LoadingDialog prompts, game info updates, hiding the loading view and finishing the activity.
 * Dialog buttons get the small listener classes in this package, which receive this handler so
 * they can reach its activity field. Because the two toast fields are static, a new toast of
 * either kind cancels the last one of that kind, even one shown by another handler instance.
 */
package com.zennorio.mobile.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.DialogKeyListener;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.core.ToastHelper;

// 后台主线程传回来的消息处理类
public final class ActivityMessageHandler extends Handler {

    /**
     * Static, so each kind keeps one live toast across handler instances, and that toast is
     * cancelled before it is replaced.
     */
    private static ToastHelper progressToast,loadingToast;
    /**
     * Same object as activity, held as a Context for the toast and dialog calls.
     */
    Context context;
    Activity activity;

    public ActivityMessageHandler(Activity activity) {
        this.activity = activity;
        context = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int time;
        String msg;
        switch (message.what) {
            // Case 0: a toast at bottom-left. The old loading toast is cancelled even when the new
            // text is empty, and in that case nothing new is shown.
            case 0:
                if(loadingToast!=null) loadingToast.cancel();
                // arg1 is passed to ToastHelper as the toast duration.
                time = message.arg1;
                msg = (String) message.obj;
                if(StringUtil.isNotEmpty(msg)) {
                    loadingToast = ToastHelper.makeToast(context, msg, time);
                    loadingToast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                    loadingToast.show();
                }
                break;
            // Case 1: a message dialog whose only button dismisses it and leaves the activity
            // open.
            case 1:
                LoadingDialog messageDialog = new LoadingDialog(context);
                messageDialog.showOneButtonDialog((String)message.obj,new DismissDialogListener(this,messageDialog),context.getString(R.string.yes));
                messageDialog.show();
                break;
            // Case 2: the same dialog, but its button also finishes the activity.
            case 2:
                LoadingDialog finishDialog = new LoadingDialog(context);
                finishDialog.showOneButtonDialog((String)message.obj, new MessageDialogFinishListener(this, finishDialog),context.getString(R.string.yes));
                finishDialog.show();
                break;
            // Case 9: a centred progress toast that replaces the previous one. Unlike case 0, the
            // text is not checked for emptiness.
            case 9:
                if(progressToast!=null) progressToast.cancel();
                time = message.arg1;
                progressToast = ToastHelper.makeToast(context, (String) message.obj, time);
                progressToast.setGravity(Gravity.CENTER, 0, 0);
                progressToast.show();
                break;
            // Case 10: a centred toast that is not tracked, followed at once by finishing the
            // activity.
            case 10:
                time = message.arg1;
                ToastHelper toast = ToastHelper.makeToast(context, (String) message.obj, time);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                activity.finish();
                break;
            // Cases 11 and 8 cast activity to GameActivity, so they throw ClassCastException for
            // any other activity.
            case 11:
                ((GameActivity) activity).updateGameInfo((String) message.obj);
                break;

            // Case 6: an exit confirmation with yes and no buttons. Its strings come from
            // activity.getText rather than context.getString.
            case 6:
                LoadingDialog confirmDialog = new LoadingDialog(activity);
                confirmDialog.showTwoButtonDialog(activity.getText(R.string.sure_exit).toString(),
                        new ExitGameConfirmListener(this, confirmDialog),activity.getText(R.string.yes).toString(),
                        new ExitGameCancelListener(this, confirmDialog), activity.getText(R.string.no).toString());
                confirmDialog.setOnKeyListener(new DialogKeyListener());
                confirmDialog.show();
                break;

            case 8:
                ((GameActivity) activity).hideLoading();
                break;

            // Case 13: a one-button prompt. Because of FinishOnDismissListener, the activity
            // finishes however the prompt is closed.
            case 13:
                LoadingDialog exitDialog=new LoadingDialog(context);
                exitDialog.showOneButtonDialog((String)message.obj,new ExitPromptDismissListener(this, exitDialog),context.getString(R.string.x_a_exit));
                exitDialog.setOnKeyListener(new DialogKeyListener(true));
                exitDialog.setOnDismissListener(new FinishOnDismissListener(this));
                // The prompt is not shown once the activity is already finishing.
                if(!((Activity)context).isFinishing())
                    exitDialog.show();
                break;
        }
    }
}
