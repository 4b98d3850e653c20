package com.zennorio.mobile.entity;

import android.view.InputDevice;

/**
 * Input state for one controller slot (GameActivity.m_GamePads, KeyCodeMapper.controllers and
 * GamePadManager.gamePadInfos are the same four slots). The constructor zeroes the axes and marks
 * it disconnected. Booleans and buttonFlags keep Java defaults of false and 0.
 */
public class GamePadInfo {
  public int buttonFlags;

  public int leftStickX;
  public int leftStickY;
  public int rightStickX;

  public int leftTrigger;
  public int rightTrigger;

  public int hatX;
  public int hatY;

  public boolean pressed;
  public boolean active;
  public boolean enabled;
  public boolean dirty;

  /** 0 = PC, 1 = x-box, 2 = android pad. */
  public int buttonState;

  public InputDevice m_Device;
  public boolean connected;
  public BetopBfmEntity m_BetopBfmEntity;

  public GamePadInfo(){
    rightStickX = 0;
    leftStickY = 0;
    leftStickX = 0;
    rightTrigger = 0;
    leftTrigger = 0;
    hatY = 0;
    hatX = 0;
    m_Device = null;
    connected = false;
  }

  public boolean isTheDeviceID(int deviceId) {
    return m_Device != null && m_Device.getId() == deviceId;
  }

  /** Frees the slot, as a new one. */
  public void clear() {
    buttonFlags = leftStickX = leftStickY = rightStickX = leftTrigger = rightTrigger = hatX = hatY = buttonState = 0;
    pressed = active = enabled = dirty = connected = false;
    m_Device = null;
    m_BetopBfmEntity = null;
  }
}
