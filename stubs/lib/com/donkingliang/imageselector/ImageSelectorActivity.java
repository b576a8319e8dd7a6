// Stand-in for ImageSelector's picker screen: asks the system for an image (or a photo), copies it to a file, returns the path.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_CAMERA = "use_camera";
    public static final String EXTRA_SINGLE = "single";
    private static final int REQUEST_PICK = 1;
    private Uri photoUri;
    private boolean photoUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
            return;
        }
        // Choosing goes through the system chooser, not ImageSelector's own grid of the device's
        // images, and each chosen image is copied into the app's cache, so the returned paths
        // point at copies rather than at the original files.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // No limit is set on how many images may be chosen when single is false; the system picker
        // decides.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(EXTRA_SINGLE, true));
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A full-size photo goes to a new media entry; without one the camera returns a thumbnail.
            try {
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (RuntimeException e) {
                photoUri = null;
            }
            if (photoUri != null) {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            try {
                collect(data, paths);
            } catch (Exception e) {
                paths.clear();
            }
        }
        if (photoUri != null && !photoUsed) {
            try {
                getContentResolver().delete(photoUri, null, null); // the empty entry made for the camera
            } catch (RuntimeException ignored) {
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }

    private void collect(Intent data, ArrayList<String> paths) throws Exception {
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    paths.add(copy(clip.getItemAt(i).getUri()));
                }
            }
        } else if (data != null && data.getData() != null) {
            paths.add(copy(data.getData()));
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = newFile();
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            paths.add(file.getAbsolutePath());
        } else if (photoUri != null) {
            photoUsed = true;
            paths.add(copy(photoUri));
        }
    }

    private String copy(Uri uri) throws Exception {
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + dir.list().length + ".jpg");
    }
}
