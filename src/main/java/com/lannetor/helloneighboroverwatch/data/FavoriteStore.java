/*
 * Keeps one list of urls per book name in the "favorites" SharedPreferences file, each list stored
 * as a JSON array string. init must be called before getInstance, which returns null until then.
 * add and remove read the whole list, change it and write it back with apply, which stores it
 * asynchronously. Both then show a short toast whose text is the given string resource.
 */
package com.lannetor.helloneighboroverwatch.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved urls by book, each book one JSON array in SharedPreferences, in the order they were added.
 */
public class FavoriteStore {
    private static FavoriteStore instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FavoriteStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new FavoriteStore(context);
    }

    public static FavoriteStore getInstance() {
        return instance;
    }

    public List<String> getAll(String book) {
        List<String> items = new ArrayList<>();
        try {
            // A missing book reads as "[]", so an unknown book gives an empty list. A stored value
            // that does not parse as a JSON array becomes an IllegalStateException.
            JSONArray array = new JSONArray(prefs.getString(book, "[]"));
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return items;
    }

    public void add(String book, String item, int msgRes) {
        List<String> items = getAll(book);
        // A url already present is skipped but the toast still shows. Tapping the same url twice
        // therefore keeps one copy in its first position.
        if (!items.contains(item)) {
            items.add(item);
            save(book, items);
        }
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
    }

    public void remove(String book, String item, int msgRes) {
        List<String> items = getAll(book);
        // A url not in the list leaves it unchanged, yet the list is still rewritten and the toast
        // shown.
        items.remove(item);
        save(book, items);
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
    }

    public void clear(String book) {
        prefs.edit().remove(book).apply();
    }

    private void save(String book, List<String> items) {
        prefs.edit().putString(book, new JSONArray(items).toString()).apply();
    }
}
