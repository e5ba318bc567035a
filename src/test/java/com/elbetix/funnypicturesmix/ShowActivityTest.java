/*
 * Robolectric tests for ShowActivity, each started through one helper with a TITLE extra. They
 * check the title and the index/count counter text, and that the back and forward buttons wrap
 * around the three pictures. They also check that asset streams opened while moving between
 * pictures are released again, and that the screen finishes itself when its first picture can't be
 * opened.
 */
package com.elbetix.funnypicturesmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.res.android.Registries;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

	/**
	 * setup() runs the activity through create, start and resume, so its views exist and are
	 * filled before any assertion reads them.
	 */
	private static ShowActivity start(String title) {
		Intent intent = new Intent().putExtra("TITLE", title);
		return Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
	}

	private static String counter(ShowActivity activity) {
		return ((TextView) activity.findViewById(R.id.message_index)).getText().toString();
	}

	@Test
	public void opensWithTitleCounterAndFirstPicture() {
		ShowActivity activity = start("Shapes");
		assertEquals("Shapes", ((TextView) activity.findViewById(R.id.message)).getText().toString());
		assertEquals("1/3", counter(activity));
		assertNotNull(((ImageView) activity.findViewById(R.id.image1)).getDrawable());
	}

	@Test
	public void buttonsStepThroughThePicturesAndWrapAround() {
		ShowActivity activity = start("Shapes");
		ImageView image = activity.findViewById(R.id.image1);
		activity.findViewById(R.id.btn_back1).performClick();
		// Back from the first picture wraps to the last, so 1/3 becomes 3/3.
		assertEquals("3/3", counter(activity));
		activity.findViewById(R.id.btn_forward1).performClick();
		assertEquals("1/3", counter(activity));
		activity.findViewById(R.id.btn_forward1).performClick();
		assertEquals("2/3", counter(activity));
		activity.findViewById(R.id.btn_back1).performClick();
		assertEquals("1/3", counter(activity));
		assertNotNull(image.getDrawable());
		assertFalse(activity.isFinishing());
	}

	private static Set<Long> openAssetStreams() {
		// Copies the keys of the native asset registry's map into a new set, so a later snapshot
		// can be compared against this one.
		return new HashSet<>(ReflectionHelpers.<Map<Long, ?>>getField(Registries.NATIVE_ASSET_REGISTRY, "nativeObjToIdMap").keySet());
	}

	@Test
	public void closesEveryPictureStreamItOpens() {
		Set<Long> before = openAssetStreams();
		ShowActivity activity = start("Shapes");
		activity.findViewById(R.id.btn_forward1).performClick();
		activity.findViewById(R.id.btn_back1).performClick();
		// Every stream still registered after the clicks must already have been there before the
		// activity started, so none it opened stay open.
		assertTrue(before.containsAll(openAssetStreams()));
	}

	@Test
	public void closesWhenThePictureCannotBeOpened() {
		// An empty TITLE makes the screen list img/ itself: its first entry can't be opened as a picture.
		assertTrue(start("").isFinishing());
	}
}
