/*
 * Download callback for an update: the start and progress callbacks do nothing, and the completion
 * callback ignores its arguments, asks c.a for a file from the stored update info and passes any
 * non-null file to c.a.
 */
package com.zennorio.mobile.activities;

import java.io.File;

class UpdateDownloadListener implements com.umeng.update.b {
    
    final MainActivity activity;
    private final com.umeng.update.p updateInfo;
    
    UpdateDownloadListener(MainActivity mainactivity, com.umeng.update.p updateInfo){
        activity = mainactivity;
        this.updateInfo = updateInfo;
    }
    @Override
    public void a() {
    }

    @Override
    public void a(int progress) {
    }

    @Override
    public void a(int result, String file) {
        File downloadedFile = com.umeng.update.c.a(activity, updateInfo);
        if(downloadedFile != null){
            com.umeng.update.c.a(activity, downloadedFile);
        }
    }

}
