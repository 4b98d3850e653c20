/*
 * Turns a KeyEvent into the Android key code the game should see, using the raw Linux scan code
 * when the reported key code is missing or device-specific. Events from the two matched gamepad
 * names get their face, shoulder, select/start and stick buttons remapped by scan code, and they
 * return without further steps or logging. Every other event goes through three steps in order:
 * generic joystick buttons, function keys, then a fixed keyboard table. Each such event is logged
 * at the end. The class keeps no state that affects the result.
 */
package com.zennorio.mobile;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.zennorio.mobile.core.Logger;

public class KeyEventMapper {
    private static String TAG = "Utility";
    private static String lastDeviceName = null;
    /**
     * Returns the event's own key code unless one of the rules below replaces it.
     */
    public static int translateKeyCode(KeyEvent event) {
        int keycode = event.getKeyCode();
        int scancode = event.getScanCode();
        String deviceName = "";
        if (event.getDevice() != null && event.getDevice().getName() != null) {
            // The name is lower-cased so the name tests below match regardless of case. With no
            // device or no name the string stays empty, and no name test matches.
            deviceName = event.getDevice().getName().toLowerCase();
        }
        if (deviceName.contains("btp-2185") || deviceName.contains("hjc game [betop controller]")) {
            // Scan codes outside 304..315 keep the event's key code. Example: scan code 304 from
            // either pad returns KEYCODE_BUTTON_Y, whatever key code Android reported.
            switch (scancode) {
                case 304: keycode = KeyEvent.KEYCODE_BUTTON_Y; break;
                case 305: keycode = KeyEvent.KEYCODE_BUTTON_B; break;
                case 306: keycode = KeyEvent.KEYCODE_BUTTON_A; break;
                case 307: keycode = KeyEvent.KEYCODE_BUTTON_X; break;
                case 308: keycode = KeyEvent.KEYCODE_BUTTON_L1; break;
                case 309: keycode = KeyEvent.KEYCODE_BUTTON_R1; break;
                case 310: keycode = KeyEvent.KEYCODE_BUTTON_L2; break;
                case 311: keycode = KeyEvent.KEYCODE_BUTTON_R2; break;
                case 312: keycode = KeyEvent.KEYCODE_BUTTON_SELECT; break;
                case 313: keycode = KeyEvent.KEYCODE_BUTTON_START; break;
                case 314: keycode = KeyEvent.KEYCODE_BUTTON_THUMBL; break;
                case 315: keycode = KeyEvent.KEYCODE_BUTTON_THUMBR; break;
                default: break;
            }
        }else {
            // Applies only when Android gave no key code, the scan code is 288..299, and the
            // source has the joystick class bit or the device name contains betop. Example: scan
            // 290 gives KEYCODE_BUTTON_1 + 2, which is KEYCODE_BUTTON_3.
            if (keycode == 0 && (scancode >= 288 && scancode <= 299) && ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0 || deviceName.contains("betop"))) {
                keycode = scancode - 288 + KeyEvent.KEYCODE_BUTTON_1;
            }
            // Linux scan codes of F1..F10 and F11/F12
            if (scancode >= 59 && scancode <= 68) {
                // This step overrides any key code already set, even a nonzero one from Android.
                // Example: scan 61 gives KEYCODE_F1 + 2 = KEYCODE_F3; below, scan 87 gives F11 and
                // scan 88 gives F12.
                keycode = scancode - 59 + KeyEvent.KEYCODE_F1;
            } else if (scancode == 87 || scancode == 88) {
                keycode = scancode - 87 + KeyEvent.KEYCODE_F11;
            }

            // Map remaining Linux keyboard scan codes to Android key codes
            if (keycode == 0 && scancode != 0 && (event.getSource() & InputDevice.SOURCE_KEYBOARD) != 0) {
                // Reached only when no earlier step set a code and the source has the keyboard
                // bit. Scan codes not in the table fall to default and keep 0.
                switch (scancode) {
                    case 1:
                        keycode = KeyEvent.KEYCODE_ESCAPE;
                        break;

                    case 14:
                        keycode = KeyEvent.KEYCODE_DEL;
                        break;

                    case 29:
                        keycode = KeyEvent.KEYCODE_CTRL_LEFT;
                        break;

                    case 55:
                        keycode = KeyEvent.KEYCODE_NUMPAD_MULTIPLY;
                        break;

                    case 58:
                        keycode = KeyEvent.KEYCODE_CAPS_LOCK;
                        break;

                    case 69:
                        keycode = KeyEvent.KEYCODE_NUM_LOCK;
                        break;

                    case 70:
                        keycode = KeyEvent.KEYCODE_SCROLL_LOCK;
                        break;

                    case 71:
                        keycode = KeyEvent.KEYCODE_NUMPAD_7;
                        break;

                    case 72:
                        keycode = KeyEvent.KEYCODE_NUMPAD_8;
                        break;

                    case 73:
                        keycode = KeyEvent.KEYCODE_NUMPAD_9;
                        break;

                    case 74:
                        keycode = KeyEvent.KEYCODE_NUMPAD_SUBTRACT;
                        break;

                    case 75:
                        keycode = KeyEvent.KEYCODE_NUMPAD_4;
                        break;

                    case 76:
                        keycode = KeyEvent.KEYCODE_NUMPAD_5;
                        break;

                    case 77:
                        keycode = KeyEvent.KEYCODE_NUMPAD_6;
                        break;

                    case 78:
                        keycode = KeyEvent.KEYCODE_NUMPAD_ADD;
                        break;

                    case 79:
                        keycode = KeyEvent.KEYCODE_NUMPAD_1;
                        break;

                    case 80:
                        keycode = KeyEvent.KEYCODE_NUMPAD_2;
                        break;

                    case 81:
                        keycode = KeyEvent.KEYCODE_NUMPAD_3;
                        break;

                    case 82:
                        keycode = KeyEvent.KEYCODE_NUMPAD_0;
                        break;

                    case 83:
                        keycode = KeyEvent.KEYCODE_NUMPAD_DOT;
                        break;

                    case 96:
                        keycode = KeyEvent.KEYCODE_NUMPAD_ENTER;
                        break;

                    case 97:
                        keycode = KeyEvent.KEYCODE_CTRL_RIGHT;
                        break;

                    case 98:
                        keycode = KeyEvent.KEYCODE_NUMPAD_DIVIDE;
                        break;

                    case 99:
                        keycode = KeyEvent.KEYCODE_SYSRQ;
                        break;

                    case 110:
                        keycode = KeyEvent.KEYCODE_INSERT;
                        break;

                    case 111:
                        keycode = KeyEvent.KEYCODE_FORWARD_DEL;
                        break;

                    case 119:
                        keycode = KeyEvent.KEYCODE_BREAK;
                        break;

                    default:
                        break;
                }
            }
            // A 0 here means no rule matched. The event is still returned with key code 0, so
            // callers must cope with it.
            if (keycode == 0) {
                Logger.verbose(TAG, "unknown key event. scancode:" + event.getScanCode());
            }
            // Logs the raw scan code, the key code Android reported and the translated result side
            // by side.
            Logger.verbose(TAG, "event. scancode:" + event.getScanCode() + "event. Keycode:" + event.getKeyCode() + "Keycode:" + keycode);
        }
        return keycode;
    }

}
