/*
 * Builds the settings activity and finds the help row second from the end of its menu list. It
 * checks the row's title, clicks it, and reads the started intent for the web page class and the
 * help address in PARAM_01.
 */
package com.ixdevia.iwan2.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.module.list.item.ListItem;
import com.ixdevia.iwan2.module.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings list names its help row after the help page, which that row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void helpRowIsTitledHelpAndOpensTheHelpPage() {
		BaseMatteActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.menu_lv);
		// The position is counted from the end, so rows added above it don't move it; with 8 rows
		// it is position 6.
		int help = list.getCount() - 2;
		assertEquals("Help", ((ListItem) list.getItemAtPosition(help)).getTitle());

		// performItemClick needs a row view. The adapter builds one with no convertView, and the
		// position doubles as the item id.
		list.performItemClick(list.getAdapter().getView(help, null, list), help, help);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8765/app/help.html?username=xxx", opened.getStringExtra("PARAM_01"));
	}
}
