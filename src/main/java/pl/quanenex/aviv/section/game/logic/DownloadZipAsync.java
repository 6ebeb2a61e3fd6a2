/*
 * Downloads a game's asset archive and unpacks it on a background thread, then hands the parsed
 * configuration to a listener on the UI thread. doInBackground posts to the game/prize URL and
 * streams the reply to packed/file.zip in the external cache, reporting progress from 0 to 100.
 * Only after a complete download does it empty unpacked/ and extract into it, reporting from 100
 * to MAX_PROGRESS. onPostExecute then reads the unpacked folder: a file whose name contains json
 * becomes a GameConfiguration, and every other file becomes a Uri looked up by name. The image
 * items get their Uris and are sorted by position before onFinish is called.
 */
package pl.quanenex.aviv.section.game.logic;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.user.AccessToken;

public class DownloadZipAsync extends AsyncTask<String, Integer, String> {
    /**
     * Upper end of the progress range: the download fills 0 to 100 and extraction fills 100 to
     * 200, so a bar using this max fills once over both.
     */
    public static final int MAX_PROGRESS = 200;
    private static final String TAG = DownloadZipAsync.class.getSimpleName();
    private static final String FILE_PATH_FOLDER = "/packed/";
    private static final String FILE_OUTPUT_FOLDER = "/unpacked/";
    private DownloadZipProgressListener listener;
    private Context context;
    /**
     * Set only when the whole reply was written; a failed request, an exception or a cancel leaves
     * it false and extraction is skipped.
     */
    private boolean isdownloaded = false;
    /**
     * Assigned just before the download writes; the unzip step reads from it.
     */
    public File zipFile;
    /**
     * Set by the unzip step; publishResult reports nothing while it is null.
     */
    public File folderUnzip;
    private Integer gameId;
    private Integer prizeId;

    public DownloadZipAsync(Context context, Integer gameId, Integer prizeId) {
        super();
        this.context = context;
        this.gameId = gameId;
        this.prizeId = prizeId;
    }

    public void setListener(DownloadZipProgressListener listener) {
        this.listener = listener;
    }

    public interface DownloadZipProgressListener {
        void onProgressUpdate(int progress);

        void onFinish(GameConfiguration gameConfiguration);
    }

    private void unZipDownloadedFile() {
        try {
            int size;
            // The counter starts at 1 so the last entry lands exactly on MAX_PROGRESS. Example:
            // four entries report 125, 150, 175 and 200.
            int unzipProgress = 1;

            ZipFile zf = new ZipFile(zipFile);
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(fis);
            ZipEntry ze;
            folderUnzip = new File(context.getExternalCacheDir() + FILE_OUTPUT_FOLDER);
            // An earlier game's files go first, so only this archive's files are read.
            FileUtils.deleteQuietly(folderUnzip);
            // Entry count from the archive's central directory, used only as the divisor for
            // progress.
            size = zf.size();
            // Entries are walked through the stream, but their data is read through the ZipFile.
            while ((ze = zis.getNextEntry()) != null) {
                unzipEntry(zf, ze, folderUnzip.getPath());
                // unzipping covers the second half of the progress range (100..MAX_PROGRESS)
                publishProgress(100 + (unzipProgress++) * 100 / size);
            }
            zis.close();
            zf.close();
        } catch (Exception e) {
            Log.e(TAG, "unzip", e);
        }
    }

    public String getUrl() {
        // Example: gameId 7 and prizeId 3 give base_api_url followed by games/7/playfor/3.
        return (context.getString(R.string.base_api_url) + "games/" + gameId + "/playfor/" + prizeId);
    }

    private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

        File outputFile = new File(outputDir, entry.getName());
        // skip entries whose path would leave the output folder
        if (!outputFile.getCanonicalPath().startsWith(new File(outputDir).getCanonicalPath() + File.separator)) {
            Log.w(TAG, "Skipping entry outside output dir: " + entry.getName());
            return;
        }

        // Directory entries only create the folder; file contents come as separate entries.
        if (entry.isDirectory()) {
            createDir(outputFile);
            return;
        }

        // Parent folders are made on demand, because an archive may list a file before its
        // directory entry or without one.
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }

        Log.v(TAG, "Extracting: " + entry);
        BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    private void createDir(File dir) {
        // An existing folder counts as success; only a failed mkdirs throws, and that aborts the
        // whole extraction.
        if (dir.exists()) {
            return;
        }
        Log.v(TAG, "Creating dir " + dir.getName());
        if (!dir.mkdirs()) {
            throw new RuntimeException("Can not create dir " + dir);
        }
    }

    private void downloadZipFile(String url) {
        int count;
        HttpURLConnection connection = null;
        FileOutputStream output = null;
        BufferedInputStream input = null;
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            // The request is a POST carrying the access token and fixed client headers; no body is
            // written.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip;charset=UTF-8");
            connection.setRequestProperty("X-Version", "0.0.1");
            connection.setRequestProperty("X-Platform", "ANDROID");
            connection.setRequestProperty("X-Lang", "PL");
            connection.setRequestProperty("Authorization", AccessToken.getAutorizationSp());
            connection.connect();
            connection.getResponseMessage();

            // A reply other than 200 returns before any file is touched, leaving isdownloaded
            // false.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "downloadZipFile Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                return;
            }
            // getContentLength returns -1 when the length is unknown, and then no download
            // progress is published.
            int fileLength = connection.getContentLength();
            File bd = new File(context.getExternalCacheDir() + FILE_PATH_FOLDER);
            if (!bd.exists()) {
                bd.mkdirs();
            }
            // The file name is fixed, so each run overwrites the previous archive.
            zipFile = new File(bd, "file.zip");
            output = new FileOutputStream(zipFile);
            input = new BufferedInputStream(connection.getInputStream());

            byte data[] = new byte[1024];
            long total = 0;
            // Reads 1024 bytes at a time until the end of the stream; a cancel seen between reads
            // returns without setting isdownloaded, so nothing is unpacked.
            while ((count = input.read(data)) != -1) {
                // allow cancelling the download
                if (isCancelled()) {
                    input.close();
                    return;
                }
                // Example: with 2048 bytes announced, the first full 1024-byte read reports 50 and
                // the second reports 100.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
            output.flush();
            isdownloaded = true;

        } catch (Exception e) {
            Log.e(TAG, "downloadZipFile exeption " + e.toString());
            isdownloaded = false;
        } finally {
            // Close failures are ignored so that the connection is still disconnected.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }

    }

    @Override
    protected String doInBackground(String... f_url) {
        // The task's parameters are not used; the URL comes from the ids given to the constructor.
        downloadZipFile(getUrl());
        if (isdownloaded) {
            unZipDownloadedFile();
        }
        return null;
    }

    /**
     * Sets up the mapper for the configuration file: unknown keys are ignored, snake_case keys map
     * to camelCase fields (file_name to fileName), and fields are set directly whatever their
     * visibility.
     */
    private ObjectMapper initJsonMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        objectMapper.setPropertyNamingStrategy(new PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy());
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

        return objectMapper;
    }

    public GameConfiguration getGameConfigurationFromFile(File file) {
        GameConfiguration response;
        try {

            InputStream is = new FileInputStream(file);

            // The whole file is taken in one read into a buffer sized by available(), then decoded
            // as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");


            ObjectMapper mapper = initJsonMapper();

            response = mapper.readValue(json, GameConfiguration.class);

        } catch (IOException ex) {
            ex.printStackTrace();
            response = null;
        }
        return response;

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null) {
            // Only the first value is forwarded; each publishProgress call in this task passes
            // exactly one.
            listener.onProgressUpdate(progress[0]);
        }
    }

    /**
     * Runs on the UI thread; nothing is reported if there is no listener or the unpack never
     * started or made no folder.
     */
    public void publishResult() {
        if (listener != null && folderUnzip != null) {
            File currentFile = null;
            GameConfiguration gameConfiguration = null;
            // Only top-level entries of the folder are listed; files inside subfolders are neither
            // parsed nor mapped.
            File[] files = folderUnzip.listFiles();
            if (files == null) {
                return;
            }
            Log.d("Files", "Size: " + files.length);
            HashMap<String, Uri> uriHashMap = new HashMap<String, Uri>();
            for (int i = 0; i < files.length; i++) {
                currentFile = files[i];
                // The name test is a substring match; if several names contain json, the last one
                // listed wins.
                if (currentFile.getName().contains("json")) {
                    gameConfiguration = getGameConfigurationFromFile(currentFile);
                } else {
                    // Keyed by bare file name, which is what each image item's fileName is matched
                    // against; an item with no matching file gets a null Uri.
                    uriHashMap.put(currentFile.getName(), Uri.fromFile(currentFile));
                }
                Log.d("Files", "FileName:" + files[i].getName());
            }
            if (gameConfiguration != null && gameConfiguration.getImages() != null) {
                for (ImagesItem imagesItem : gameConfiguration.getImages()) {
                    imagesItem.setPhotoUri(uriHashMap.get(imagesItem.getFileName()));
                }
            }
            if( gameConfiguration != null && gameConfiguration.getImages() != null) {
                Collections.sort(gameConfiguration.getImages(), new SortList());
            }
            // onFinish receives null when no json file was found or the file failed to parse.
            listener.onFinish(gameConfiguration);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // notifying UI about finish
        publishResult();
    }

    /**
     * Orders image items by ascending position.
     */
    class SortList implements Comparator<ImagesItem> {

        @Override
        public int compare(ImagesItem ip1, ImagesItem ip2) {
            return ip1.getPosition().compareTo(ip2.getPosition());
        }
    }
}
