package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.zennorio.mobile.activities.MainActivity;
import com.zennorio.mobile.activities.NewSelectServerActivity;
import com.zennorio.mobile.activities.NewSelectServersActivity;
import com.zennorio.mobile.entity.MyUser;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;

@Config(qualifiers = "w900dp-h500dp")
public class SelectServerRegionTest extends AppTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Looks the row up by adapter position; until that row is bound the holder is null and this
	 * throws.
	 */
	private static View row(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static RecyclerView regions() throws Exception {
		login(PHONE);
		RecyclerView list = Robolectric.buildActivity(NewSelectServersActivity.class).setup().get()
				.findViewById(R.id.recyclerview_game_servers);
		// Three rows, and row 1 showing its delay, mean the list and the delay measurement have
		// both arrived before any test taps.
		await(() -> list.getChildCount() == 3 && text(row(list, 1), R.id.delay_tv).startsWith("延迟"));
		return list;
	}

	@Test
	public void regionsArriveRatedAndATapChoosesOne() throws Exception {
		RecyclerView list = regions();
		assertEquals("华东一区", text(row(list, 0), R.id.server_item_name));
		// The rating depends on the measured network, so any of the three wordings passes.
		assertTrue(text(row(list, 0), R.id.server_text).matches("网络(良好|一般|较差)"));
		row(list, 0).performClick();
		await(() -> "带宽良好".equals(text(row(list, 0), R.id.sure_tv)));
		// The second tap on a tested region is what chooses it.
		row(list, 0).performClick();
		await(() -> ShadowToast.getLatestToast() != null && "您选择的大区是：华东一区".equals(toast()));
		NewSelectServersActivity activity = (NewSelectServersActivity) list.getContext();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		MyUser user = MyUser.getInstances(activity);
		assertEquals(1, user.getSelectServerID());
		assertEquals(8081, user.getGsm_port());
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("server_db").getPath(), null, 0);
				Cursor row = db.rawQuery("SELECT name FROM com_zennorio_mobile_entity_ServerEntity", null)) {
			row.moveToFirst();
			assertEquals("华东一区", row.getString(0));
		}
	}

	@Test
	public void regionUnderMaintenanceCannotBeTested() throws Exception {
		RecyclerView list = regions();
		// Row 2 is published as under maintenance, so a tap toasts instead of testing.
		assertEquals("维护中...", text(row(list, 2), R.id.server_text));
		row(list, 2).performClick();
		await(() -> ShadowToast.getLatestToast() != null && "维护中服务器不可测速".equals(toast()));
	}

	@Test
	public void gridVariantChoosesAndReportsTheTest() throws Exception {
		login(PHONE);
		NewSelectServerActivity activity = Robolectric.buildActivity(NewSelectServerActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.select_server_gridlayout);
		await(() -> grid.getChildCount() == 3 && text(grid.getChildAt(1), R.id.delay_tv).startsWith("延迟"));
		// Same two-tap flow as the list: the first tap tests, the second chooses and sends one
		// network report carrying the probed address.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		await(() -> "带宽一般".equals(text(grid.getChildAt(1), R.id.sure_tv)));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		await(() -> ApiServer.netReports.size() == 1);
		assertEquals("华南一区", text(activity.getWindow().getDecorView(), R.id.select_servername));
		assertEquals("127.0.0.1", ApiServer.netReports.get(0).getString("stsip"));
	}
}
