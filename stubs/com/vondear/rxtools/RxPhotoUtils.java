// Stand-in for the RxTools library's RxPhotoUtils: starts the camera app for a photo.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the system camera with an output location in MediaStore. The photo's Uri is kept in
 * imageUriFromCamera, and the result arrives with request code 5001.
 */
public class RxPhotoUtils {

    private static final int GET_IMAGE_BY_CAMERA = 5001;

    /**
     * Where the camera writes the last photo that openCameraImage asked for.
     */
    public static Uri imageUriFromCamera;

    /**
     * Creates a new MediaStore image entry and starts ACTION_IMAGE_CAPTURE writing into it.
     */
    public static void openCameraImage(Activity activity) {
        imageUriFromCamera = createImagePathUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    private static Uri createImagePathUri(Activity activity) {
        String name = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
