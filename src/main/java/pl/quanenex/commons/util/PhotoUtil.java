/*
 * Prepares photos for display or upload by undoing the turn recorded in their EXIF orientation
 * tag. Both rotation paths read the tag with ExifInterface and share one helper that maps it to a
 * Matrix. getRotateBitmap decodes the file downsampled, rotates it and re-encodes it as JPEG, or
 * returns the raw file bytes when no turn is needed. rotateBitmapIfNeeded turns a bitmap that is
 * already decoded, and the readFile methods load a whole file into memory for the unrotated path.
 */
package pl.quanenex.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class PhotoUtil {

	private PhotoUtil() {

	}

	/**
	 * Returns the smaller of the two truncated size ratios, or 1 when either target is zero or the
	 * image does not exceed the target in both dimensions; for 4000x3000 against 1000x1000 the
	 * ratios are 4 and 3, so the result is 3.
	 */
	public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight){
		int heightRatio;
		int widthRatio;
		int inSampleSize = 1;

		if(reqHeight != 0 && reqWidth != 0) {
			if(height > reqHeight && width > reqWidth){
				heightRatio = (int) ((float) height / (float) reqHeight);
				widthRatio = (int) ((float) width / (float) reqWidth);
				if (heightRatio > widthRatio) {
					inSampleSize = widthRatio;
				} else {
					inSampleSize = heightRatio;
				}
			}
		}
		return inSampleSize;
	}

	/**
	 * The turn for an EXIF orientation, or null when none applies. Orientation 3 and values 6 and
	 * up are treated as rotated: 3 turns 180 degrees, 7 turns 270 and mirrors, 8 turns 270 and 6
	 * turns 90. An unparsable value throws NumberFormatException.
	 */
	private static Matrix getOrientationMatrix(String orientString) {
		if ((orientString == null) || "".equals(orientString)) {
			return null;
		}
		int orientation = Integer.parseInt(orientString);
		if (orientation < 6 && orientation != 3) {
			return null;
		}
		Matrix matrix = new Matrix();
		if (orientation == 8) {
			matrix.postRotate(270.0f);
		} else if (orientation == 7) {
			matrix.postRotate(270.0f);
			matrix.postScale(-1, 1);
		} else if (orientation == 3) {
			matrix.postRotate(180.0f);
		} else
			matrix.postRotate(90.0f);
		return matrix;
	}

	public static byte[] getRotateBitmap(File photoFile, int bmHeight, int bmWidth) {
		byte[] readFile = null;
		try {
			ExifInterface exif = new ExifInterface(photoFile.getPath());
			String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			// An unparsable orientation throws NumberFormatException, which the IOException handler
			// does not catch.
			Matrix matrix = getOrientationMatrix(orientString);
			if (matrix != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Downsamples toward a 1000 by 1000 target before rotating, so large photos are
				// decoded at a fraction of their size.
				options.inSampleSize = PhotoUtil.calculateInSampleSize(bmHeight, bmWidth, 1000, 1000);
				Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath(), options);

				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Re-encodes at quality 100, so the returned bytes hold the turn in their pixels
				// rather than in a tag.
				rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				readFile = baos.toByteArray();
			} else {
				readFile = readFile(photoFile);
			}

		} catch (IOException e) { /* File does not have readable EXIF information. */
		}
		// Stays null when reading the EXIF data or the file throws IOException.
		return readFile;
	}

	public static Bitmap rotateBitmapIfNeeded(Bitmap bitmap, String imagePath) {
		Bitmap checkBitmap = bitmap;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			Matrix matrix = getOrientationMatrix(orientString);
			if (matrix != null) {
				checkBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
			}
		} catch (IOException e) {
			/* File does not have readable EXIF information. */
		}
		// With no turn, or after an IOException, the caller's own bitmap instance comes back;
		// otherwise a new rotated copy is returned and the input is not recycled.
		return checkBitmap;
	}

	public static byte[] readFile(String filePath) throws IOException {
		File file = new File(filePath);

		return readFile(file);
	}

	public static byte[] readFile(File file) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			long longlength = raf.length();
			// The cast and the comparison reject files longer than Integer.MAX_VALUE bytes, which
			// no byte array could hold.
			int length = (int) longlength;
			if (length != longlength)
				throw new IOException("File size >= 2 GB");
			byte[] data = new byte[length];
			raf.readFully(data);
			return data;
		} finally {
			raf.close();
		}
	}

}
