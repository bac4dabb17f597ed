/*
 * Queues xAPI statements as rows of the statements table and posts them to the LRS. add inserts
 * one row per statement; unsentStatements and sendStatements read the rows through query, ordered
 * by _id. sendStatements posts every row as one JSON array and deletes the rows up to the last id
 * it read only after a successful response, then reports through Callback.
 */
package lrs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtelix.content.tincan.DocumentContentProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import auth.AuthProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Statements (xAPI JSON) queued in the statements table of DocumentContentProvider until they are
 * posted to the LRS.
 */
public class StatementStore {

    /**
     * Outcome of sendStatements.
     */
    public interface Callback {
        /**
         * Gets the HTTP code and message, or the IOException text; the rows stay queued.
         */
        void onError(String error);

        void onComplete();
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    private final AuthProvider authProvider;
    private final String endpoint;

    public StatementStore(Context context, AuthProvider authProvider, String endpoint) {
        this.context = context;
        this.authProvider = authProvider;
        this.endpoint = endpoint;
    }

    /**
     * Queues a statement for the LRS.
     */
    public void add(String statement) {
        ContentValues values = new ContentValues();
        values.put("statement", statement);
        context.getContentResolver().insert(DocumentContentProvider.contentUri("/statements"), values);
    }

    /**
     * The queued statements, oldest first.
     */
    public List<String> unsentStatements() {
        List<String> statements = new ArrayList<>();
        Cursor cursor = query();
        if (cursor == null) {
            return statements;
        }
        try {
            while (cursor.moveToNext()) {
                statements.add(cursor.getString(cursor.getColumnIndexOrThrow("statement")));
            }
        } finally {
            cursor.close();
        }
        return statements;
    }

    /**
     * Posts the queued statements to the LRS in one batch, on the calling thread. They leave the
     * queue only once the LRS has stored them.
     */
    public void sendStatements(Callback callback) {
        List<String> statements = new ArrayList<>();
        // Ends as the _id of the newest row read, because query sorts by _id. With an empty queue
        // it stays 0, the body is "[]" and the delete below removes nothing.
        long lastId = 0;
        Cursor cursor = query();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    statements.add(cursor.getString(cursor.getColumnIndexOrThrow("statement")));
                    lastId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                }
            } finally {
                cursor.close();
            }
        }
        // Each row holds one statement as JSON text, so joining the rows with commas inside
        // brackets gives the batch array, e.g. rows {a} and {b} become [{a},{b}].
        Request request = new Request.Builder()
                .url(endpoint + "statements")
                .header("Authorization", authProvider.getAuthHeader())
                .header("X-Experience-API-Version", "1.0.3")
                .post(RequestBody.create("[" + TextUtils.join(",", statements) + "]", JSON))
                .build();
        // execute blocks the calling thread, and try-with-resources closes the response on every
        // path. A non-2xx response and a network failure both return here without touching the
        // table.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                callback.onError(response.code() + " " + response.message());
                return;
            }
        } catch (IOException e) {
            callback.onError(e.toString());
            return;
        }
        // Deleting by _id <= lastId, rather than clearing the table, keeps any row with a higher
        // _id, such as a statement with id 4 added while rows 1 to 3 were being sent.
        context.getContentResolver().delete(DocumentContentProvider.contentUri("/statements"),
                "_id <= ?", new String[]{String.valueOf(lastId)});
        callback.onComplete();
    }

    private Cursor query() {
        return context.getContentResolver().query(DocumentContentProvider.contentUri("/statements"),
                new String[]{"_id", "statement"}, null, null, "_id");
    }
}
