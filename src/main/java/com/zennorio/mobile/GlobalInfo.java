package com.zennorio.mobile;

/**
 * The game session (GameActivity.m_GameInfo) that the native client's startGame reads by field
 * name: the settings, the game's detail and save, and the game server the GSM allocated.
 */
public class GlobalInfo {
	public String client_type, login_token, gsm_ip, uuid, gameName, gs_ip, gsm_token;
	public boolean use_mediacodec, use_ffmpeg, use_audio_hard;
	public int gamepack_id, game_mode, gsm_port, sound_volume, video_width, video_height, video_bitrate, game_fps, gameType;
	public int game_id, gs_id, gsm_id, gs_tcp_port, gs_udp_port, is_leftover, price;
	public int low_bitrate, mid_bitrate, high_bitrate, max_player, account_id, save_id, serial_id;

	@Override
	public String toString() {
		return "GlobalInfo [game_id=" + game_id + ", gameName=" + gameName + ", save_id=" + save_id + ", serial_id="
				+ serial_id + ", gsm=" + gsm_ip + ":" + gsm_port + ", gsm_id=" + gsm_id + ", gs_id=" + gs_id + ", gs="
				+ gs_ip + ":" + gs_tcp_port + "/" + gs_udp_port + ", is_leftover=" + is_leftover + ", client_type="
				+ client_type + ", video=" + video_width + "x" + video_height + "@" + game_fps + " " + video_bitrate
				+ "kbps]";
	}
}
