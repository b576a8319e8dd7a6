package com.zenrofen.etdriver.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folder for photos the camera takes for the app (Pictures/etdriver on the shared storage; the
 * FileProvider shares it).
 */
public class PictureUtil {

    public static File getPictureDirectory() {
        // under the external storage root, where file_paths.xml's external-path points
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/etdriver");
    }

    // creates the folder if needed; true when it exists afterwards
    public static boolean mkdirPictureDirectory() {
        File dir = getPictureDirectory();
        return dir.isDirectory() || dir.mkdirs();
    }
}
