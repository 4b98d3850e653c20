/*
 * Receives the loaded list of saves, or a server error message.
 */
package com.zennorio.mobile.core;

import com.zennorio.mobile.entity.SaveEntity;

import java.util.List;

public interface SaveListCallback {
    void onSaveListLoaded(List<SaveEntity> saves);
    void onServerError(String error);
}
