/*
 * Runs ls -l on /dev/amstream_vbuf and stores part of each output line as the user's vbuf
 * permission.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.entity.MyUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class VbufPermissionChecker implements Runnable {
    
    final GloudApplication application;

    VbufPermissionChecker(GloudApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            Process p = Runtime.getRuntime().exec("ls -l /dev/amstream_vbuf");
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;

            while ((line = br.readLine()) != null) {

                String info = line + "\r\n";
                // Each line is split on "-" and the third piece is stored: "crw-rw-rw- 1 root"
                // gives "crw", "rw", "rw", so "rw" is saved. Each line overwrites the previous
                // value, so the last line wins.
                String[] permissions = info.split("-");
                MyUser.getInstances(application.getApplicationContext()).setVbufPermission(permissions[2]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
