package com.ixdevia.iwan2.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * The profile photo's files and the crop step. A picked or taken photo comes back as request 2;
 * the cropped one as request 3, written to the camera file.
 */
public class PhotoHelper {

	public static final int REQUEST_CROP = 3;

	/** Where the cropped head image is written. */
	public static Uri getCameraUri(Activity activity) {
		return Uri.fromFile(new File(activity.getExternalCacheDir(), "head.jpg"));
	}

	/** Where a new photo is taken to before cropping. */
	public static Uri getCropUri(Activity activity) {
		return Uri.fromFile(new File(activity.getExternalCacheDir(), "head_source.jpg"));
	}

	/** Opens the system crop for a square head image of the photo at source. */
	public static void startCrop(Activity activity, Fragment fragment, Uri source) {
		Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
				.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", 200).putExtra("outputY", 200)
				.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri(activity));
		fragment.startActivityForResult(intent, REQUEST_CROP);
	}
}
