/*
 * Lists the saves of the game whose id arrives as the "gameid" intent extra, in a horizontal
 * strip. SaveListLoader fills it through the onSaveListLoaded and onServerError callbacks, and it
 * is recreated on each resume. Starting from a save passes several checks in order: upload state,
 * region maintenance, user level or game privilege, then the start cooldown kept in
 * GameDetailActivity. Only after those checks are the save ids written into
 * GameActivity.m_GameInfo and GameActivity launched. Remote key A starts the selected save, X asks
 * to delete it, and B or Back dismisses open dialogs and closes the screen.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameSaveListsRecyclerAdapter;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.PreferenceHelper;
import com.zennorio.mobile.core.SaveListCallback;
import com.zennorio.mobile.core.SaveListLoader;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.SaveEntity;

import java.util.List;

/**
 * 存档列表Activity
 */

public class NewSaveActivity extends BaseActivity implements	AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,SaveListCallback{

	private MyUser user;
	
	/**
	 * Recreated in onCreate and again in every onResume while gameId is set.
	 */
	SaveListLoader saveListLoader;
	LoadingDialog promptDialog;
	private String gameInfo;
	private String gameId;
	
	LoadingDialog deleteDialog;
	
	LoadingDialog tipDialog;
	
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private GameSaveListsRecyclerAdapter saveListAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_select_save_layout);
		deleteDialog=new LoadingDialog(this);
		
		tipDialog=new LoadingDialog(this);
		
		// gameId must hold a decimal integer, because hasPrivilege and onSaveSelected parse it
		// with Integer.parseInt.
		gameInfo=getIntent().getStringExtra("gameinfo");
		gameId=getIntent().getStringExtra("gameid");
		promptDialog=new LoadingDialog(this);
		
		initViews();
		// Created after initViews so the adapter that its callbacks fill already exists.
		saveListLoader = new SaveListLoader(this, this,gameId);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 当前用户
		user = MyUser.getInstances(this);
		recyclerView= (RecyclerView) findViewById(R.id.gamesave_recyclerview_horizontal);
		saveListAdapter=new GameSaveListsRecyclerAdapter(this);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(saveListAdapter);
		saveListAdapter.setOnItemClickLitener(new SaveListItemClickListener(this));
		
		gobackLayout = (RelativeLayout) findViewById(R.id.selectsave_goback_layout);
		gobackLayout.setOnClickListener(new SaveCloseClickListener(this));
		
	}

	private long lastClickTime = 0;

	private float touchX = 0;
	private float touchY = 0;


	/**
	 * Each check below returns early or shows a message, and only a save that passes all of them
	 * launches the game.
	 */
	void onSaveSelected(int position) {
		if(saveListAdapter.getGame_saves()==null||saveListAdapter.getGame_saves().size()<=0){
			ToastHelper.makeToast(this, "您暂时没有存档", Toast.LENGTH_SHORT).show();
			return;
		}
		SaveEntity saveEntity = saveListAdapter.getGame_saves().get(position);
		// A save counts as not fully uploaded only when both its upload time is 0 and its
		// compressed MD5 is empty.
		if (saveEntity.getUpload_time() == 0&&"".equals(saveEntity.getCompressed_md5())) {
			Logger.log("存档未上传完，给用户提示");
			final LoadingDialog unuseDialog=new LoadingDialog(this);
			unuseDialog.showOneButtonDialog(this.getString(R.string.save_unuse1), new SaveDialogDismissClickListener(this,unuseDialog), this.getString(R.string.ok));
			unuseDialog.show();
			return;
		} else {
			long nowTime = System.currentTimeMillis();
			PreferenceHelper prefs=new PreferenceHelper(this, "set_xml");
			// WEIHUDAQU holds comma-separated region ids. If it is "3,7" and the user's server
			// region id is 7, the WEIHUDAQUCONTENT message is shown and nothing starts.
			String idsString=prefs.getString("WEIHUDAQU","");
			String messageString=prefs.getString("WEIHUDAQUCONTENT","");
			boolean inMaintenance=false;
			if(idsString!=null&&!"".equals(idsString)){
				String ids[]=idsString.split(",");
				for (String string : ids) {
					if(string.equals(String.valueOf(user.getServerRegionId()))){
						showMessage(messageString);
						inMaintenance=true;
						break;
					}
				}
			}
			if(inMaintenance){
				return;
			}
			// A user below the game's required level may still start it if hasPrivilege lists this
			// game.
			if (user.getUserlevel() < GameDetailActivity.gameDetail.getDetail().getLevel() && !hasPrivilege()) {
				ToastHelper.makeToast(this, getString(R.string.no_start_gaming), Toast.LENGTH_LONG).show();
			} else if(nowTime < (GameDetailActivity.lastStartTime + GameDetailActivity.startCooldownMillis)&&(GameDetailActivity.lastStartTime + GameDetailActivity.startCooldownMillis-nowTime)/1000!=0){
				showCountdown((GameDetailActivity.lastStartTime + GameDetailActivity.startCooldownMillis-nowTime)/1000);
			} else {
				
				// Save ids are written to the static game info before launching, since
				// GameActivity receives only the game id through the intent.
				GameActivity.m_GameInfo.save_id = saveEntity.getId();
				GameActivity.m_GameInfo.serial_id = saveEntity.getSerial_id();
				Logger.debug("Save 存档。。。。。》", "save_id====\t"+saveEntity.getId()+"  serial_id====" + saveEntity.getSerial_id());
				
				Intent intent = new Intent(this,GameActivity.class);
				intent.putExtra("GameId", Integer.parseInt(gameId));
				startActivity(intent);
			}
			
		}

	}

	/**
	 * Asks for confirmation only; DeleteSaveConfirmListener receives the chosen save and acts on
	 * the confirm button.
	 */
	void confirmDelete(final int pos) {
		if(saveListAdapter.getGame_saves()==null||saveListAdapter.getGame_saves().size()<=0){
			ToastHelper.makeToast(this, "您暂时没有存档", Toast.LENGTH_SHORT).show();
			return;
		}
		final SaveEntity saveEntity = saveListAdapter.getGame_saves().get(pos);
		Logger.debug("删除存档。。。。。》", saveEntity.toString());

		deleteDialog.showTwoButtonDialog("您确定要删除该存档", new DeleteSaveConfirmListener(this,saveEntity),this.getString(R.string.surce_text), new DeleteDialogCloseClickListener(this), this.getString(R.string.cellent_text));
		deleteDialog.show();
	}
	
	LoadingDialog messageDialog;
	private RelativeLayout gobackLayout;
	
	private void showMessage(String message){
		messageDialog=new LoadingDialog(this);
		messageDialog.showOneButtonDialog(message, new MessageDialogCloseClickListener(this),this.getString(R.string.surce_text));
		messageDialog.show();
		
	}
	/**
	 * Returns true only when some entry of the user's privilege list equals gameId numerically.
	 * For example, entries 12 and 34 with gameId "34" give true. A null or empty list gives false.
	 */
	private boolean hasPrivilege() {
		if(user.getPrivilege_game()==null||"".equals(user.getPrivilege_game())){
			return false;
		}
		boolean privileged = false;
		List<String> list = ServerApi.splitToList(user.getPrivilege_game());
		for (int i = 0; i < list.size(); i++) {
			if (Integer.parseInt(list.get(i)) == Integer.parseInt(gameId)) {
				privileged = true;
				break;
			}
		}
		return privileged;
	}

	

	/**
	 * The whole seconds are formatted into the ingameprompt string. Each call builds a fresh
	 * dialog and replaces the field.
	 */
	public void showCountdown(long seconds) {
		promptDialog=new LoadingDialog(this);
		promptDialog.showOneButtonDialog(String.format(getString(R.string.ingameprompt), seconds), new PromptDialogCloseClickListener(NewSaveActivity.this),this.getString(R.string.surce_text));
		promptDialog.show();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Keeps the adapter's highlighted position in step with the selection.
		SaveEntity saveEntity = saveListAdapter.getGame_saves()
				.get(position);
		saveListAdapter.setSelectPosition(position);
	}

	private int lastIndex = 0;
	private int tempIndex = 0;

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onServerError(String errorMsg) {
		ToastHelper.makeToast(NewSaveActivity.this, errorMsg, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSaveListLoaded(List<SaveEntity> list) {
		// Replaces whatever list the adapter held with the loader's result.
		saveListAdapter.setGame_saves(list);
	}

	/**
	 * 处理返回按钮
	 * 
	 */
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled=true;
		Logger.log("event.getAction()==" + event.getAction()+"---4");
		int remoteKeyCode = KeyEventMapper.translateKeyCode(event);
		int remoteKey = KeyCodeMapper.keyMap.get(remoteKeyCode);
		switch(remoteKey){
		
		case GameActivity.XINPUT_GAMEPAD_A:
			
			// A starts the save at the adapter's selected position, not at the focused view.
			onSaveSelected(saveListAdapter.getSelectPosition());
			
			break;
		case GameActivity.XINPUT_GAMEPAD_BACK:
		case GameActivity.XINPUT_GAMEPAD_B:
			// Open dialogs are dismissed before finish so none is left showing on the closing
			// activity.
			if (deleteDialog != null&&deleteDialog.isShowing()) {
				deleteDialog.dismiss();
			}
			if (promptDialog != null&&promptDialog.isShowing()) {
				promptDialog.dismiss();
			}
			if (tipDialog != null&&tipDialog.isShowing()) {
				tipDialog.dismiss();
			}
			
					

			finish();
			break;
		case GameActivity.XINPUT_GAMEPAD_X:
			// X opens the delete confirmation for the adapter's selected position.
			confirmDelete(saveListAdapter.getSelectPosition());
			break;
		default:
			// Keys that map to no handled button go to the default handling, and its result is
			// returned.
			handled=super.onKeyUp(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SaveEntity saveEntity = saveListAdapter.getGame_saves()
				.get(position);
		
			onSaveSelected(position);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the saves on each return to the foreground, skipping when gameId is empty.
		if(!StringUtil.isEmpty(gameId)){
			saveListLoader = new SaveListLoader(this,this, gameId);
		}
		com.umeng.a.b.a("NewSaveActivity");
		com.umeng.a.b.b(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("NewSaveActivity");
		com.umeng.a.b.a(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
