/*
 * Unpacks a downloaded zip stream into the title's content directory and returns the parameters
 * used to start the content. writeToFile drives the process: it checks each entry's path and
 * creates its folders, then copies the entry through cipherHelper's output wrapper with
 * copyWithProgress, which updates the inherited byte counters and reports progress in steps of
 * five percent. An entry named imsmanifest.xml or tincan.xml is also buffered and parsed for its
 * start page. For epub content, entries go into a folder named after the .epub path, and that
 * folder is then zipped back into the .epub file.
 */
package app.download;

import android.util.Log;

import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.calls.NxBaseCallBack;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ExcludeFileFilter;
import net.lingala.zip4j.model.ZipParameters;

import org.xml.sax.SAXException;

import app.service.DownloadProgressListener;
import app.brivedex.BriveDexDelegate;
import manifest.Manifest;
import manifest.ManifestParser;
import data.ContentOptions;
import logging.Logger;

public class DownloadZipItemTask extends DownloadItemTask {

    public DownloadZipItemTask (EvteLixApplication anxApp, BriveDexDelegate briveDex, DownloadProgressListener downloadProgressListener, String resourceId, NxBaseCallBack callBack, boolean doScorm, String titleId, String userId, String organizationId, ContentOptions contentOptions) {
        super(anxApp, briveDex, downloadProgressListener, resourceId, callBack, doScorm, titleId, userId, organizationId, contentOptions);
    }

    /**
     * check if file name match ether title manifest or tincan.xml
     */
    private boolean isManifestEntry(final String file) {
        // Only the last path segment is compared, so "course/res/tincan.xml" matches; the
        // comparison is exact and case-sensitive.
        String  _file = file;
        if(_file.contains("/")) {
            _file = file.substring(_file.lastIndexOf('/') + 1, _file.length());
        }

        return _file.equals("imsmanifest.xml") || _file.equals("tincan.xml");
    }

    /**
     * A failed mkdirs throws, and when this runs inside writeToFile's try block the whole task
     * returns null.
     */
    private void ensureDirectory(final File dir) {
        if (dir.exists()) {
            return;
        }
        Log.v("DownloadZipItemTask", "Creating dir " + dir.getName());
        if (!dir.mkdirs()) {
            throw new RuntimeException("Can not create dir " + dir);
        }
    }

    /**
     * Both paths are canonicalized, which resolves ".." and links; with root /data/t1 the entry
     * "../t2/a" gives /data/t2/a and is rejected. The separator is appended so that /data/t10/a
     * does not pass a plain prefix test against /data/t1.
     */
    private void checkEntryPath(final String rootDir, final String file) throws IOException {
        final File root = new File(rootDir).getCanonicalFile();
        final File target = new File(rootDir, file).getCanonicalFile();
        final String rootPath = root.getPath();
        final String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
        if (!target.equals(root) && !target.getPath().startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + file);
        }
    }

    /**
     * Zip entry names use '/', so "a/b/c.html" creates rootDir/a/b, while a top-level "c.html"
     * creates nothing.
     */
    private void ensureParentDirectory(final String rootDir, final String file) {
        final int i = file.lastIndexOf('/');
        if (i != -1) {
            final File parent = new File(rootDir, file.substring(0, i));

            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
    }

    /**
     * The entry is written to the file and to a memory buffer in one pass, because the zip stream
     * can be read only once; parsing then runs on the buffered copy.
     */
    private StartParams parseManifest(ZipInputStream zip, OutputStream out) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        copyWithProgress(zip, out, result);

        ManifestParser mParser = new ManifestParser();
        try {
            mParser.parse(new ByteArrayInputStream(result.toByteArray()));
        } catch (SAXException e) {
            Log.e("Utils", "Can't parse title manifest (badly formatted)", e);
        } catch (IOException e) {
            Log.e("Utils", "Can't read course manifest", e);
        }

        // Parse errors are only logged above, so the start parameters come from whatever the
        // parser holds afterwards.
        Manifest manifest = mParser.getManifest();
        manifest.getActivityId();
        StartParams startParams = new StartParams(manifest.getStartPage(), manifest.getParameters());
        Logger.log("Utils", "ActivityId: %s", manifest.getActivityId());
        Logger.log("Utils", "startPage: %s", startParams);

        return startParams;
    }

    private void copyEntry(InputStream in, OutputStream out) throws IOException {
        copyWithProgress(in, out, null);
    }

    /**
     * progressPercent holds the length of each 1 KB chunk. Example: totalBytes 2000,
     * downloadedBytes 1024 gives 51, which is reported if the last report was 46 or lower. A
     * cancel seen after a read drops that chunk unwritten.
     */
    private void copyWithProgress(InputStream in, OutputStream out, OutputStream and) throws IOException {
        byte[] buff = new byte[1024];
        while ((progressPercent = in.read(buff)) != -1) {
            if (cancelled) {
                break;
            }
            downloadedBytes += progressPercent;
            // A total of zero or less means the size is unknown, so no progress is reported.
            if (totalBytes > 0) {
                int percent = (int) (100 * downloadedBytes / totalBytes);
                if (lastReportedPercent + 5 <= percent) {
                    notifyProgress(resourceId, (int) (100 * downloadedBytes / totalBytes),
                            totalBytes - downloadedBytes);
                    lastReportedPercent = percent;
                }
            }
            out.write(buff, 0, progressPercent);

            if (and != null) {
                and.write(buff, 0, progressPercent);
            }
        }
    }

    @Override
    public StartParams writeToFile(InputStream inputStream, ContentUrlsObj contentUrlsObj) {
        ZipInputStream zipinputstream = null;

        OutputStream unZipStream = null;
        StartParams startParams = null;

        try
        {
            // For epub this also creates the target folder.
            final String storeDir = resolveStoreDir(contentUrlsObj);
            zipinputstream = new ZipInputStream(new BufferedInputStream(inputStream));

            long total = 0;

            ZipEntry zipentry;

            while ((zipentry = zipinputstream.getNextEntry()) != null)
            {
                // Cancellation between entries returns null instead of getResult().
                if(cancelled) {return null;}
                // getSize returns -1 for an unknown size, which lowers this sum.
                total += zipentry.getSize();
                final String fileName = zipentry.getName();
                // The path is checked before any folder is created, so a rejected entry creates
                // nothing on disk.
                checkEntryPath(storeDir, fileName);
                ensureParentDirectory(storeDir, fileName);
                if (zipentry.isDirectory()) {
                    ensureDirectory(new File(storeDir, fileName));
                    continue;
                }

                // Each entry gets its own stream, which is closed before the next entry is read.
                unZipStream = cipherHelper.wrapOutput(new FileOutputStream(new File(storeDir, fileName)));

                if (isManifestEntry(fileName)) {
                    startParams = parseManifest(zipinputstream, unZipStream);
                } else {
                    copyEntry(zipinputstream, unZipStream);
                }
                unZipStream.close();
            }

            // The summed size is stored only after extraction ends, so it does not change the
            // progress figures of this run.
            if (totalBytes <= 0) {
                totalBytes = total;
            }

        }
        catch (final Exception e)
        {
            application.analyticsModel.logError("DownloadZipItemTask downloading error", e);
            Logger.logError("DownloadZipItemTask", "downloading error: ", e);
            return null;
        } finally {
            try {
                zipinputstream.close();

                if (unZipStream != null && inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception f) {
                application.analyticsModel.logError("DownloadZipItemTask", f);
                Logger.logError("DownloadZipItemTask", "error f: ", f);
            }
        }

        // epub content is zipped back into an .epub file
        if (contentUrlsObj.getContentType().equals("epub")) {
            // Rebuilds the folder that resolveStoreDir used: ".../book.epub" becomes ".../book",
            // and filename is "book". replace removes every ".epub" in the path.
            String storeDir = contentUrlsObj.getStoreDir(application.getStorageMan().ensureContentDir(titleId)).replace(".epub", "");
            String filename = storeDir.substring(storeDir.lastIndexOf('/') + 1);
            // false for xml, ncx and opf files and for files without an extension, true for the rest
            ExcludeFileFilter zipEntryFilter = new ExcludeFileFilter() {
                @Override
                public boolean isExcluded(final File file) {
                    final String slash = file.getAbsolutePath();
                    final String file2 = file.getAbsolutePath().substring(
                            slash.lastIndexOf('/') + 1);
                    final int lastIndexOf = file2.lastIndexOf(".");
                    Boolean b = false;
                    if (lastIndexOf > 0) {
                        b = !(file2.substring(lastIndexOf).contains("xml") || file2
                                .substring(lastIndexOf).contains("ncx") || file2
                                .substring(lastIndexOf).contains("opf"));
                    }
                    return b;
                }
            };
            ZipParameters builder = new ZipParameters();
            builder.setExcludeFileFilter(zipEntryFilter);
            // Without the root folder, the folder's contents sit at the top level of the archive.
            builder.setIncludeRootFolder(false);

            // The folder path plus ".epub" gives back the original epub path, ".../book.epub".
            ZipFile zipFile = new ZipFile(
                    storeDir.substring(0, storeDir.lastIndexOf('/') + 1)+ filename + ".epub");
            try {
                zipFile.addFolder(new File(storeDir), builder);
            } catch (ZipException e) {
                // This is outside the try block, so the exception reaches the caller unchecked.
                throw new RuntimeException(e);
            }
            // For epub, the result is the .epub path, and any manifest parameters are replaced.
            startParams = new StartParams(contentUrlsObj.getStoreDir(application.getStorageMan().ensureContentDir(titleId)));
        }

        return startParams == null ? getResult() : startParams;
    }

    /**
     * Epub content is extracted into a sibling folder named after the file; other content goes
     * straight into the title's content directory.
     */
    protected String resolveStoreDir(ContentUrlsObj contentUrlsObj) {
        String storeDir;
        if (contentUrlsObj.getContentType().equals("epub")) {
            File storeDirFile = new File(contentUrlsObj.getStoreDir(application.getStorageMan().ensureContentDir(titleId)));
            storeDir = storeDirFile.getParent() + "/" + storeDirFile.getName().replace(".epub", "");
            ensureDirectory(new File(storeDir));
        } else {
            storeDir = application.getStorageMan().ensureContentDir(titleId);
        }

        return storeDir;
    }

    @Override
    protected String getUserAgent() {
        return null;
    }
}
