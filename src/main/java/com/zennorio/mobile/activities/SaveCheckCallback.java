/*
 * Checks the save state before a game launch and fills the static GameActivity.m_GameInfo. On
 * status 0 it records the serial id and login token. It then either launches with no save,
 * launches with the uploaded save, or shows a one-button dialog when the save is unfinished.
 * Launching means sending message 9046 to the activity's handler. A non-zero status or bad JSON
 * goes to NetErrorHandler, and a null, "null" or empty reply does nothing.
 */
package com.zennorio.mobile.activities;

import android.os.Message;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.entity.SerialEntity;

import org.json.JSONException;
import org.json.JSONObject;

class SaveCheckCallback implements com.zennorio.mobile.core.ResultCallback{
    final GameDetailActivity activity;

    SaveCheckCallback(GameDetailActivity activity, boolean archiveFlag) {
        this.activity = activity;
        this.archiveFlag = archiveFlag;
    }

    /**
     * Only logged; it does not change which branch runs.
     */
    private final boolean archiveFlag;

    @Override
    public void onResult(final String result) {
        Logger.log("存档返回值==>"+ result);
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                int status = jsonResult.getInt("status");
                switch (status) {
                    case 0:
                        JSONObject serialJson = jsonResult.getJSONObject("ret");
                        // Set from ret.id first; the uploaded-save branch overwrites it with the
                        // save's own serial id.
                        GameActivity.m_GameInfo.serial_id = serialJson.getInt("id");
                        GameActivity.m_GameInfo.login_token = activity.user.getToken();
                        SerialEntity entity = com.alibaba.fastjson.JSON.parseObject(serialJson.toString(), SerialEntity.class);
                        if(entity.getSave() == null){
                            Logger.log("有存档序列无存档"+archiveFlag);
                            // With no save, save_id is -1 and the launch message is sent at once.
                            GameActivity.m_GameInfo.save_id = -1;

                            Message msg = new Message();
                            msg.what = 9046;
                            activity.handler.sendMessage(msg);
                            break;
                        }
                        // Treated as unfinished only when upload_time is 0 and compressed_md5 is
                        // exactly empty; a null md5 falls through to the uploaded branch.
                        if(entity.getSave().getUpload_time() == 0 && "".equals(entity.getSave().getCompressed_md5())){
                            Logger.log( "存档未上传完，给用户提示");
                            LoadingDialog dialog = new LoadingDialog(activity);
                            // This path sends no launch message. What follows is left to
                            // SaveCheckDialogDismissListener, which receives this callback and the
                            // dialog.
                            dialog.showOneButtonDialog(activity.getString(R.string.save_unuse), new SaveCheckDialogDismissListener(this, dialog), activity.getString(R.string.ok));
                            dialog.show();
                        }else{
                            Logger.log("存档已经上传完成，上传已经完成。。。。");
                            GameActivity.m_GameInfo.save_id = entity.getSave().getId();
                            GameActivity.m_GameInfo.serial_id = entity.getSave().getSerial_id();
                            Message msg = new Message();
                            msg.what = 9046;
                            activity.handler.sendMessage(msg);
                        }
                        break;
                    default:
                        new NetErrorHandler(activity, status, jsonResult.getString("msg"));
                        break;
                }
            } catch (JSONException e) {
                new NetErrorHandler(activity, 997);
                e.printStackTrace();
            }
        }
    }
}
