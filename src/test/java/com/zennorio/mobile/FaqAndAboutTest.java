/*
 * Checks the two tabbed text screens. On the FAQ screen a category list drives the answer list,
 * and on the about screen a category list drives a single text view. Each test waits for the
 * default tab's content to load before clicking the second tab.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.zennorio.mobile.activities.AboutActivity;
import com.zennorio.mobile.activities.FaqActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FaqAndAboutTest extends AppTest {

	@Test
	public void answersOfSecondCategoryShown() throws Exception {
		login(PHONE);
		FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
		ListView cats = activity.findViewById(R.id.faq_cat_list);
		ListView answers = activity.findViewById(R.id.faq_content_list);
		// The first category is shown on start with two answers; waiting for them means loading
		// finished before the click.
		await(() -> answers.getAdapter().getCount() == 2);
		cats.performItemClick(null, 1, 1);
		// The second category also holds two answers, so this count alone does not prove the
		// switch; the title and body checked below do.
		assertEquals(2, answers.getAdapter().getCount());
		// Building a row straight from the adapter, with no recycled view, avoids depending on
		// ListView layout in the test.
		View row = answers.getAdapter().getView(0, null, answers);
		assertEquals("1.存档保存在哪里？", ((TextView) row.findViewById(R.id.faq_content_title)).getText().toString());
		assertEquals("答案：存档保存在云端，退出游戏后自动上传，可在游戏详情的存档页继续。",
				((TextView) row.findViewById(R.id.faq_content_content)).getText().toString());
	}

	@Test
	public void disclaimerTabShown() throws Exception {
		login(PHONE);
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView content = activity.findViewById(R.id.about_content);
		await(() -> content.getText().toString().startsWith("云游戏让手机"));
		((ListView) activity.findViewById(R.id.about_cat_list)).performItemClick(null, 1, 1);
		assertEquals("本服务中的游戏内容由各游戏版权方提供，仅供个人娱乐使用。", content.getText().toString());
	}
}
