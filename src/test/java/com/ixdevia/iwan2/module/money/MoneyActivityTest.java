/*
 * End-to-end check of the coins day page. A walk of 4200 steps is stored unsynced and uploaded to
 * the local cloud; a sync import for that day then brings back the coin totals the cloud computed,
 * and the page built for that day shows them. The LocalCloud rule supplies the server, the context
 * and the signed-in user. Each stage finishes later, so each one is awaited before the next: the
 * upload until no row is unsynced, and the import until the current gain record reads 4.
 */
package com.ixdevia.iwan2.module.money;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.LocalCloud;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.SportUploader;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The coins page shows the coins the cloud computed from the uploaded steps, once a sync's import
 * brought them.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

	@Rule
	public LocalCloud cloud = new LocalCloud();

	@Test
	public void dayPageShowsTheCoinsTheCloudComputed() throws Exception {
		User user = cloud.user;
		Calendar day = SignedInUser.at(2026, Calendar.MARCH, 10, 0, 0);
		Sport walk = new Sport();
		walk.setUser(user);
		walk.setStartTime(SignedInUser.at(2026, Calendar.MARCH, 10, 8, 0).getTime());
		walk.setStepCount(4200);
		// Marked unsynced so that the uploader picks up this row.
		walk.setSync(false);
		final Dao<Sport, Integer> sports = DatabaseHelper.getDataBaseHelper2(cloud.context).getSportDao();
		sports.create(walk);
		// Completion is detected by the rows' sync flags, not by this call returning.
		new SportUploader(cloud.context).uploadSportData(null);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// The upload is done once no row with sync set to false remains.
				return sports.queryForEq("sync", false).isEmpty();
			}
		});
		final OtherStore store = new OtherStore(cloud.context);
		final User owner = user;
		// Both ends of the sync range are the same day.
		String yyyyMMdd = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
		new SyncTask(cloud.context).sync(true, false, false, yyyyMMdd, yyyyMMdd, null);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Other total = store.findOther(owner, Other.Type.currentGain);
				// The 4200 uploaded steps come back from the cloud as a total of 4.
				return total != null && "4".equals(total.getValue());
			}
		});

		MoneyActivity activity = Robolectric.buildActivity(MoneyActivity.class,
				new Intent(cloud.context, MoneyActivity.class).putExtra("key1", day.getTime())).setup().get();
		// Idles the looper so that the pager's pages are built before the first child is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		DayView page = (DayView) pager.getChildAt(0);
		assertEquals("4", page.views.usedGainsText.getText().toString());
		// The current total is shown with one space on each side.
		assertEquals(" 4 ", page.views.currentGainsText.getText().toString());
		// One gain row, for the single walk.
		assertEquals(1, page.views.gainList.container.getChildCount());
	}
}
