/*
 * Keeps a persistent map from group keys to sets of item keys, stored as JSON under resKey in
 * shared preferences. The map decides when a downloaded title's files may be deleted. Every
 * constructor call reloads the map, and every add or removal writes the whole map back. The class
 * also reads and writes a small title.metadata property list that holds a start page key and a
 * file length.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dd.plist.PropertyListFormatException;
import com.google.gson.reflect.TypeToken;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import com.google.gson.Gson;

import org.xml.sax.SAXException;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

public class ResourceIndex {

    private final SharedPreferences prefs;
    private final Context context;
    /**
     * A group whose last item is removed is dropped from the map rather than kept as an empty set.
     */
    private Map<String, Set<String>> groups;

    public ResourceIndex(Context ctx, SharedPreferences prefs) {
        this.prefs = prefs;
        this.context = ctx;
        loadIndex();
    }

    private void loadIndex() {
        if (groups == null) {
            // An absent or empty stored value starts an empty HashMap. Otherwise Gson rebuilds the
            // map, and the anonymous TypeToken keeps the generic Map<String, Set<String>> type
            // that erasure would lose.
            String json = prefs.getString("resKey", "");
            if (!TextUtils.isEmpty(json)) {
                Gson mapper = new Gson();

                Type listOfList = new TypeToken<Map<String, Set<String>>>() {
                }.getType();
                groups = mapper.fromJson(json, listOfList);
            } else {
                groups = new HashMap<>();
            }
        }
    }

    private void saveIndex() {
        if (groups != null) {
            Gson mapper = new Gson();
            String json = mapper.toJson(groups);
            // commit writes synchronously on the calling thread, and its success flag is not
            // checked.
            prefs.edit().putString("resKey", json).commit();
        }
    }

    public void add(String itemKey, String groupKey) {
        // Creates the group's set on first use. Adding an item already present leaves the set as
        // it was but still saves.
        Set<String> keys = groups.get(groupKey);
        if (keys == null) {
            keys = new HashSet<>();
        }
        keys.add(itemKey);
        groups.put(groupKey, keys);
        saveIndex();
    }

    /**
     * Both flags reduce to whether the metaKey group is gone after the removal. Example: group t1
     * holding {a, b}; removing a leaves {b} and keeps the files, then removing b drops t1 and
     * deletes title t1.
     */
    public void remove(String metaKey, String branchInstanceKey) {
        if (!TextUtils.isEmpty(metaKey)) {
            if (contains(metaKey)) {
                boolean isOnlyKeyForInstance = removeFromGroup(branchInstanceKey, metaKey);
                boolean isOnlyInstanceForKey = isOrphan(branchInstanceKey, metaKey);

                if (isOnlyKeyForInstance && isOnlyInstanceForKey) {
                    StorageManager.deleteTitle(EvteLixApplication.getInstance(context), metaKey);
                }
            }
        }
    }

    public boolean removeFromGroup(String itemKey, String groupKey) {
        Set<String> keys = groups.get(groupKey);
        if (keys != null) {
            keys.remove(itemKey);
            if (keys.size() <= 0) {
                groups.remove(groupKey);
            }
        }
        saveIndex();
        // True when the group no longer exists, whether this call emptied it or it was absent. The
        // map is saved even when nothing changed.
        return isOrphan(itemKey, groupKey);
    }

    public List<String> groupsOnlyContaining(String resourcePath) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : groups.entrySet()) {
            Set<String> keys = entry.getValue();
            // Keeps only groups whose single member is resourcePath; groups that share it with
            // other items are skipped.
            if (keys.contains(resourcePath) && keys.size() == 1) {
                result.add(entry.getKey());
            }
        }
        return result;
    }


    public TitleMetadata readMetadata(File rootFolder) {
        File metadataFile = new File(rootFolder, "title.metadata");

        TitleMetadata result = null;
        try {
            NSDictionary dict = (NSDictionary) PropertyListParser.parse(metadataFile);
            // Parse and format errors are printed and give null. A missing key, or a fileLength
            // that is not an Integer, throws instead.
            String startPage = dict.get("startPageKey").toString();
            long fileLength = Long.valueOf((Integer) dict.get("fileLength").toJavaObject());
            result = new TitleMetadata(startPage, fileLength);
        } catch (IOException | PropertyListFormatException | ParserConfigurationException | SAXException | ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    public void writeMetadata(String startPageKey, long fileLength, File destDirFile) {
        NSDictionary rootDict = new NSDictionary();
        rootDict.put("startPageKey", startPageKey);
        rootDict.put("fileLength", fileLength);
        try {
            // Write errors are printed and not passed on, so the caller cannot tell whether the
            // file exists.
            PropertyListParser.saveAsXML(rootDict, new File(destDirFile, "title.metadata"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ResourceIndex getInstance(Context ctx) {
        // Each call builds a new instance with its own copy of the map, so instances do not see
        // each other's later changes.
        return new ResourceIndex(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
    }

    public boolean contains(String metaKey) {
        return groups.containsKey(metaKey);
    }

    public boolean isOrphan(String branchInstanceKey, String metaKey) {
        // Only the group key decides the result; branchInstanceKey is not consulted.
        boolean orphan = !contains(metaKey);
        return orphan;
    }

    public class TitleMetadata {
        private final String startPageKey;
        private final long fileLength;

        public TitleMetadata(String startPageKey, long fileLength) {

            this.startPageKey = startPageKey;
            this.fileLength = fileLength;
        }

        public long getFileLength() {
            return fileLength;
        }

        public String getStartPageKey() {
            return startPageKey;
        }
    }
}
