package io.togoto.imagezoomcrop;

import android.net.Uri;

import java.io.File;

public class Utils {

    /**
     * @param photoPath path of the image file
     * @return file Uri for the given path
     */
    static public Uri getImageUri(String photoPath) {
        File photoFile = new File(photoPath);
        // The result is a file-scheme Uri; a relative path stays relative, since no absolute path
        // is resolved here.
        return Uri.fromFile(photoFile);
    }
}
