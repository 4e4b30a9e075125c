/*
 * Keeps a first-in, first-out queue of JSON packets in a SQLite table, each row holding the
 * serialized JSON, an integer type and a rid string. The constructor opens one writable connection
 * and keeps it in db for every later call, so after CloseDb the object cannot be used. add appends
 * a row, getFirstPacket returns the row with the lowest id, and deletePacket removes a row by id,
 * so reading the first packet and then deleting it drains rows in insertion order; getPacketCount
 * reports how many remain.
 */
package com.dortevex.ptvservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.appcelerator.kroll.common.Log;
import org.json.JSONObject;

public class CacheDb extends SQLiteOpenHelper {
    private String createSQL = "CREATE TABLE IF NOT EXISTS packets(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, data TEXT NOT NULL, type INTEGER NOT NULL, rid TEXT NOT NULL)";

    private SQLiteDatabase db = null;

    public static final String DATABASE_NAME = "ptvcache.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "packets";

    public CacheDb(Context context)    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate on first use of the file, so the table exists before any
        // other method runs.
        db = this.getWritableDatabase();
    }

    public void CloseDb(){
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void add(int type, String rid, JSONObject data) {
        try {
            // Mutates the caller's object by adding the insert time in whole seconds; 12,345 ms
            // becomes 12.
            data.put("time", System.currentTimeMillis()/1000L);
            ContentValues values = new ContentValues();
            values.put("data", data.toString());
            values.put("type", type);
            values.put("rid", rid);
            // insert signals failure by returning -1 rather than throwing, so such failures are
            // not logged; JSON and other exceptions are caught and logged.
            db.insert(TABLE_NAME, null, values);
        }catch(Exception ex){
            Log.v("addPosition Exception",ex.getMessage());
        }
    }

    public void deletePacket(long id){
        // Define 'where' part of query.
        String selection = "id = ?";
// Specify arguments in placeholder order.
        String[] selectionArgs = { Long.toString(id) };
// Issue SQL statement.
        db.delete(TABLE_NAME, selection, selectionArgs);
    }

    public PacketRecord getFirstPacket(){
        String[] projection = {
                "id",
                "data",
                "type",
                "rid"
        };

        // LIMIT 1 is appended to the ORDER BY clause, so only the row with the smallest id is
        // read; AUTOINCREMENT ids only grow, which makes that row the oldest remaining packet.
        String sortOrder =
                "id ASC LIMIT 1";

        Cursor cursor = db.query(
                TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        ArrayList<PacketRecord> results = new ArrayList<>();
// add the selected rows to the result
        while(cursor.moveToNext()) {
            long itemId = cursor.getLong(
                    cursor.getColumnIndexOrThrow("id"));
            String data = cursor.getString(
                    cursor.getColumnIndexOrThrow("data"));
            int type = cursor.getInt(
                    cursor.getColumnIndexOrThrow("type"));
            String rid = cursor.getString(
                    cursor.getColumnIndexOrThrow("rid"));
            results.add(new PacketRecord(itemId, data, type, rid));
        }
        cursor.close();
        // An empty table yields null rather than an exception.
        if(results.size() > 0) {
            return results.get(0);
        }else{
            return null;
        }
    }

    public long getPacketCount(){
        return DatabaseUtils.queryNumEntries(db, TABLE_NAME);
    }
}
