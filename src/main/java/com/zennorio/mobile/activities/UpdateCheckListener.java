/*
 * Update-check callback: with status 0 and non-null update info, when c.b returns false for it,
 * the activity's checkUpdate receives the info's d and b fields and the info itself.
 */
package com.zennorio.mobile.activities;

class UpdateCheckListener implements com.umeng.update.l
{

    final MainActivity activity;
    
    UpdateCheckListener(MainActivity mainactivity){
        activity = mainactivity;
    }
    @Override
    public void a(int updateStatus, com.umeng.update.p updateInfo) {
        if (updateStatus == 0) {
            if (updateInfo != null) {
                if (!com.umeng.update.c.b(activity, updateInfo)) {
                    activity.checkUpdate(updateInfo.d, updateInfo.b, updateInfo);
                }
            }
        }
    }
}
