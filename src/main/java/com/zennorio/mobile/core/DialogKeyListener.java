/*
 * Turns key presses inside a dialog, mainly gamepad buttons, into key events the dialog already
 * handles. Each gamepad key is looked up in KeyCodeMapper.keyMap to get a mapped value. In normal
 * mode, one value becomes a D-pad center press, another becomes back, and another becomes delete;
 * back first hides the soft keyboard if it is showing. In modifier mode the mapped values are kept
 * as bits in metaState between down and up events, and holding the 0x1000 and 0x4000 buttons
 * together sends Enter. imeHidden records whether the keyboard was just hidden, so the next back
 * press reaches the dialog.
 */
package com.zennorio.mobile.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.activities.KeyCodeMapper;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
	private EditText editText;
	private boolean disableBackKey = false;
	private boolean imeHidden=false;
	private InputMethodManager inputMethodManager;
	private boolean modifierMode = false;
	private int metaState = 0;

	/**
	 * When modifierMode is true, gamepad keys take the bitmask path below and skip the
	 * single-button actions.
	 */
	public DialogKeyListener(boolean modifierMode){
		this.modifierMode = modifierMode;
	}

    public DialogKeyListener (){
        super();
    }

    /**
     * Any non-zero argument disables both the dialog's own back-key dismiss and the mapped back
     * button.
     */
    public DialogKeyListener(int disableBack)
    {
        super();
        if (disableBack != 0)
        {
            this.disableBackKey = true;
        }
    }



	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		int mappedKey = KeyEventMapper.translateKeyCode(event);
		int action = event.getAction();
		Logger.info("DialogKeyListener","onKey. keycode: " + event.getKeyCode() + " scancode: " + event.getScanCode() + " action: " + event.getAction());
		// A plain back key dismisses the dialog on release and is consumed. This does not happen
		// when the map gives back the value 0x2000, because the gamepad path handles that case, or
		// when back is disabled.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK  && KeyCodeMapper.keyMap.get(event.getKeyCode())!= 0x2000 && action== KeyEvent.ACTION_UP
                && !disableBackKey){
			dialog.dismiss();
			return true;
		}
		// gamepad buttons
		if ((mappedKey >= KeyEvent.KEYCODE_BUTTON_A && mappedKey <= KeyEvent.KEYCODE_BUTTON_MODE)
				|| (mappedKey >= KeyEvent.KEYCODE_BUTTON_1 && mappedKey <= KeyEvent.KEYCODE_BUTTON_16))
		{
			// This mapped value picks the action in normal mode. In modifier mode it is the bit
			// pattern added to or removed from metaState.
			int padAction = KeyCodeMapper.keyMap.get(mappedKey);

			
			if(!modifierMode)
			{
				if (padAction == 0x1000) {
					if(null != editText && editText.isFocusable())
					{
						imeHidden=false;
					}
					if (action == KeyEvent.ACTION_DOWN) {
						((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_DPAD_CENTER));
					}
					else if (action == KeyEvent.ACTION_UP) {
						((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,  KeyEvent.KEYCODE_DPAD_CENTER));
					}
					// BUTTON_3 is returned unconsumed after the synthetic center press, so the
					// dialog's default handling of the original key still runs.
					if(mappedKey == KeyEvent.KEYCODE_BUTTON_3){
						return false;
					}
				}
				else if(padAction == 0x2000 && !disableBackKey && (action == KeyEvent.ACTION_UP)){
					// The first mapped back release hides the keyboard for the edit field and sets
					// imeHidden. The next release finds imeHidden set and sends a real back key to
					// the dialog.
					if(null != inputMethodManager && inputMethodManager.isActive() && !imeHidden)
					{
						inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						imeHidden=true;
					}
					else
					{
						((Dialog)dialog).dispatchKeyEvent(new KeyEvent(action,KeyEvent.KEYCODE_BACK));
					}
				}
				else if(padAction == 0x4000){
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(action,KeyEvent.KEYCODE_DEL));

				}
				// In normal mode every gamepad key is consumed, even one with no mapped action;
				// BUTTON_3 above is the only case returned unconsumed.
				return true;
			}
			else
			{
				// A down event sets the button's bits and any other action clears them, so
				// metaState holds the buttons currently held. Example: a button mapped to 0x1000
				// goes down (0x1000), then one mapped to 0x4000 goes down (0x5000), and Enter is
				// sent.
				if (action == KeyEvent.ACTION_DOWN)
				{
					// Key Down Event
					metaState |= padAction;
				}
				else
				{
					// Key Up
					metaState &= ~padAction;
				}

				// The check runs on every gamepad event, so a further press or release while both
				// bits are held sends another Enter pair.
				if( ((metaState & 0x1000) != 0) && ((metaState & 0x4000) != 0) )
				{
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_ENTER));
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,  KeyEvent.KEYCODE_ENTER));
				}
				return true;
			}
		}
        else if((KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode() || KeyEvent.KEYCODE_ENTER == event.getKeyCode())&& null != editText && editText.isFocusable())
		{
			imeHidden=false;
		}
		return false;
	}
}
