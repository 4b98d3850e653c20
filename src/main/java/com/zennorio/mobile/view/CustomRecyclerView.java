/*
 * Inflates a layout into this frame, finds its horizontal RecyclerView and attaches a new
 * GameRowRecyclerAdapter with a horizontal LinearLayoutManager. Game entities arrive later through
 * setGamelists. That method passes them to the adapter together with a RecyclerItemClickListener
 * bound to this view, then asks for a redraw.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameRowRecyclerAdapter;
import com.zennorio.mobile.entity.GameEntity;

import java.util.List;

/**
 * Frame layout that wraps a single horizontal RecyclerView backed by GameRowRecyclerAdapter.
 */
public class CustomRecyclerView extends FrameLayout {
	private View rootView;
	private RecyclerView recyclerView;
	private LinearLayoutManager linearLayoutManager;
	private GameRowRecyclerAdapter gameAdapter;
	Context mContext;

	public CustomRecyclerView(Context context) {
		super(context);
		mContext = context;
		initview();
	}

	public CustomRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initview();
	}

	public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initview();
	}

	private void initview() {
		// Inflating with attachToRoot true adds the layout as a child of this frame and returns
		// this frame. So rootView is this CustomRecyclerView, and the lookup below searches the
		// inflated children.
		rootView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_gamelist_item, this, true);
		recyclerView = (RecyclerView) rootView
				.findViewById(R.id.gamelist_recyclerview_horizontal);

		linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		gameAdapter = new GameRowRecyclerAdapter(mContext);
		recyclerView.setAdapter(gameAdapter);
		if (gamelists != null) {
			gameAdapter.setGameList(gamelists);
			gameAdapter
					.setOnItemClickLitener(new RecyclerItemClickListener(this));
		}
	}

	List<GameEntity> gamelists;

	public List<GameEntity> getGamelists() {
		return gamelists;
	}

	/**
	 * Stores the list, hands it to the adapter with the click listener and requests a redraw.
	 */
	public void setGamelists(List<GameEntity> gameentities) {
		// The reference is stored as given, so getGamelists returns the caller's own list. A new
		// RecyclerItemClickListener is attached on every call, before the adapter receives the
		// list.
		this.gamelists = gameentities;
		gameAdapter.setOnItemClickLitener(new RecyclerItemClickListener(this));
		gameAdapter.setGameList(gamelists);
		invalidate();
	}

}
