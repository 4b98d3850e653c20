package com.zennorio.mobile.entity;

import android.view.InputDevice;

/**
 * Input state for one controller slot (GameActivity.m_GamePads, KeyCodeMapper.controllers and
 * GamePadManager.gamePadInfos are the same four slots). The constructor zeroes the axes and marks
 * it disconnected. Booleans and buttonFlags keep Java defaults of false and 0.
 */
public class GamePadInfo {
  public int buttonFlags;

  public int leftStickY;
  public int rightStickX;
  public int rightStickY;

  public int rightTrigger;
  public int leftStickX;

  public int buttons;
  public int leftTrigger;

  public boolean rightStickOnRxRy;
  public boolean ignorePedals;
  public boolean brakeOnLeftTrigger;
  public boolean hasTriggerAxes;

  /** 0 = PC, 1 = x-box, 2 = android pad. */
  public int padMode;

  public InputDevice m_Device;
  public boolean connected;
  public BetopBfmEntity m_BetopBfmEntity;

  public GamePadInfo(){
    rightStickY = 0;
    rightStickX = 0;
    leftStickY = 0;
    leftStickX = 0;
    rightTrigger = 0;
    leftTrigger = 0;
    buttons = 0;
    m_Device = null;
    connected = false;
  }

  public boolean isTheDeviceID(int deviceId) {
    return m_Device != null && m_Device.getId() == deviceId;
  }

  /** Frees the slot, as a new one. */
  public void clear() {
    buttonFlags = leftStickY = rightStickX = rightStickY = rightTrigger = leftStickX = buttons = leftTrigger = padMode = 0;
    rightStickOnRxRy = ignorePedals = brakeOnLeftTrigger = hasTriggerAxes = connected = false;
    m_Device = null;
    m_BetopBfmEntity = null;
  }
}
