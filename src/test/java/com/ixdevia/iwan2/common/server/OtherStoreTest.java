/*
 * Tests OtherStore's typed values, both per user and without a user. Saving a type twice keeps the
 * latest value, found both through the signed-in user and by type alone. updateOther and
 * deleteOther each report one changed row. With nobody signed in, saveValue stores nothing and
 * returns null.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherStoreTest {
	private Context context;
	private OtherStore store;

	/**
	 * A fresh store on the Robolectric application for each test.
	 */
	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		store = new OtherStore(context);
	}

	@Test
	public void valuesAreSavedFoundByTypeAndMarkedSynced() {
		User user = SignedInUser.signIn(context, "alice");
		// Passed a null user, the value is still found under alice below, the user signed in.
		store.saveValue(null, Other.Type.sleepAim, "28800");
		// The second save replaces 28800 with 25200.
		store.saveValue(null, Other.Type.sleepAim, "25200");

		Other aim = store.findOther(user, Other.Type.sleepAim);
		assertEquals("25200", aim.getValue());
		assertFalse(aim.getSync());
		assertEquals("25200", store.findOtherByType(Other.Type.sleepAim).getValue());

		aim.setSync(true);
		// updateOther returns the number of rows changed, here 1.
		assertEquals(1, store.updateOther(aim));
		assertTrue(store.findOther(user, Other.Type.sleepAim).getSync());
		// A type that was never saved gives null.
		assertNull(store.findOther(user, Other.Type.sportAim));
	}

	@Test
	public void userlessValuesAreKeptOnePerType() {
		// No user is needed here, and the second value for the type replaces the first.
		store.saveTypeValue(Other.Type.netCoreVerInfo, "{\"vertion\":3}");
		store.saveTypeValue(Other.Type.netCoreVerInfo, "{\"vertion\":4}");

		assertEquals("{\"vertion\":4}", store.findOtherByType(Other.Type.netCoreVerInfo).getValue());
		Other first = store.findOtherByType(Other.Type.netCoreVerInfo);
		// One row is deleted, leaving none of this type.
		assertEquals(1, store.deleteOther(first));
		assertNull(store.findOtherByType(Other.Type.netCoreVerInfo));
		// No one is signed in, so a per-user value is not saved.
		assertNull(store.saveValue(null, Other.Type.sportAim, "8000"));
	}
}
