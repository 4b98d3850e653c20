/*
 * Callbacks for a server list screen: one start signal, separate results for the full, recent,
 * favorite, ping-sorted and filtered lists, and an error message.
 */
package com.zennorio.mobile.core;

import com.zennorio.mobile.entity.ServerEntity;

import java.util.List;

/**
 * 服务器列表加载回调接口
 */
public interface ServerListCallback {
    void onLoadStarted();

    void onServersLoaded(List<ServerEntity> servers);
    void onRecentLoaded(List<ServerEntity> recentServers);
    void onFavoriteLoaded(List<ServerEntity> favoriteServers);
    void onPingSorted(List<ServerEntity> pingSortedServers);
    void onFilterApplied(List<ServerEntity> filteredServers);

    void onError(String errorMessage);
}
