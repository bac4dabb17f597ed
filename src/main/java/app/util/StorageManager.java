/*
 * Picks a root folder for downloaded titles and keeps a hidden .content folder inside it. The root
 * is external storage under the package's Android/data path when that was asked for and is
 * writable, and the app's internal files dir otherwise. init must run before the path methods,
 * since it sets contentDir, and the constructor calls it. Titles are addressed by key as
 * subfolders of the content folder, and static helpers create or delete directory trees.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nornetor.newadvantagenx.EvteLixApplication;

import java.io.File;

import logging.Logger;

public class StorageManager {


    private final Context context;
    private boolean useExternal;
    File rootDir;
    File contentDir;

    public StorageManager(Context ctx, boolean useExternal) {
        this.context = ctx;
        this.useExternal = useExternal;
        init();
    }

    private boolean isExternalWritable() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // External storage is ready, or at least, available
            File dir = getExternalDir();
            if (dir == null) {
                return false;
            }
            if (!dir.exists()) {
                // The titles folder is created first so that canWrite tests a real directory; a
                // missing folder reports false.
                dir.mkdirs();
            }
            return getExternalDir().canWrite();
        }
        return false;
    }

    public static String ensureDir(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * Deletes children before their parent, since File.delete removes only empty directories. With
     * leaveBase true the top folder is emptied but kept.
     */
    public static void deleteRecursive(File file, boolean leaveBase) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child, false);
            }

        }

        if (!leaveBase) {
            file.delete();
        }
    }

    public static void deleteTitle(Context ctx, String metaKey) {
        if (!TextUtils.isEmpty(metaKey)) {
            // Goes through the application's shared StorageManager, so files are deleted from
            // whichever root that instance chose.
            EvteLixApplication.getInstance(ctx).getStorageMan().deleteByName(metaKey);
        }
    }

    private File getExternalDir() {
        File externalDir = Environment.getExternalStorageDirectory();

        // Example: package a.b gives <external>/Android/data/a.b/titles.
        return new File(externalDir, "Android/data/"+ context.getPackageName() + "/titles");
    }

    private void ensureDirs() {
        if (rootDir == null) {
            Logger.log("StorageManager", "Couldn't find an storage place!");
            return;
        }

        // contentDir is set before the writability checks, so it is assigned whenever a root
        // exists, even if the folders could not be created.
        contentDir = new File(rootDir, ".content");

        if (!rootDir.exists()) {
            if (!rootDir.mkdirs()) {
                Logger.log("StorageManager", "Can't create root dir at " + rootDir);
            }
        }

        if (!rootDir.canWrite()) {
            Logger.log("StorageManager", "Can't write at " + rootDir);
            return;
        }

        if (!contentDir.exists()) {
            if (!contentDir.mkdirs()) {
                Logger.log("StorageManager", "Can't create content dir at " + contentDir);
            }

        }
    }

    /**
     * External storage is used only when requested and writable. The internal files dir is used
     * otherwise.
     */
    private void chooseRoot() {
        // Reset first so that a later init call can switch between external and internal storage.
        rootDir = null;
        if (useExternal) {
            if (isExternalWritable()) {
                rootDir = getExternalDir();
            }
        }
        if (rootDir == null) {
            rootDir = context.getFilesDir();
        }
    }

    public void init() {
        chooseRoot();
        ensureDirs();
    }

    public void delete(File f) {
        deleteRecursive(f, false);
    }

    public void deleteByName(String metaKey) {
        // The key is resolved under contentDir, so .content/<metaKey> and everything inside it is
        // removed.
        delete(fileFor(metaKey));
    }

    public File getContentDir() {
        return contentDir;
    }

    public File fileFor(String path) {
        return new File(contentDir, path);
    }

    public String getContentPath() {
        return contentDir.getAbsolutePath() + "/";
    }

    public String getFileUrl(String titleKey, String path) {
        String contentPath = getContentPath();
        return "file:///" + contentPath + titleKey + "/" + path;
    }

    public String ensureContentDir(String dirPath) {
        // Creates the folder under the content path if it is missing, and returns the path string
        // whether or not mkdirs succeeded.
        return ensureDir(getContentPath() + dirPath);
    }

    public Boolean exists2(String path) {
        File f = fileFor(path);
        return f.exists();
    }

    @Override
    public String toString() {
        return "StorageManager(location=" + rootDir + ")";
    }
}
