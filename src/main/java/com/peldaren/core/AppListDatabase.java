/*
 * Stores a catalogue of apps in a single SQLite table and reads it back as AppInfo objects. Each
 * row holds the app's name, package, id, icon URL and icon image bytes. open() must be called
 * first, because it sets the shared database field that every insert and query uses. The read
 * methods catch every exception and fall back to an empty or partial list, false or 0 instead of
 * failing. The schema is at version 1, and an upgrade drops the table and discards stored rows.
 */
package com.peldaren.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.peldaren.ui.AppInfo;

import java.util.ArrayList;

public class AppListDatabase extends SQLiteOpenHelper {
    public static  String tableName = "tbl_Applist";
    /**
     * Every column except the autoincrement id is NOT NULL, so a row with any null value is
     * rejected; SQLiteDatabase.insert then returns -1 rather than throwing.
     */
    public static  String createTableSql = "CREATE TABLE `tbl_Applist` (\n" +
            "\t`id`\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
            "\t`appname`\tTEXT NOT NULL,\n" +
            "\t`packagename`\tTEXT NOT NULL,\n" +
            "\t`appid`\tTEXT NOT NULL,\n" +
            "\t`appiconurl`\tTEXT NOT NULL,\n" +
            "\t`appimage`\tBLOB NOT NULL\n" +
            ");";

    /**
     * Null until open() runs, and shared by every method below.
     */
    public SQLiteDatabase database;

    public AppListDatabase(Context context) {
        super(context, "existsampleco.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);

    }

    public void insertApp(String appName, String packageName, String appId, String appIconUrl, byte[] iconBytes){
        Log.e("TAG","Insert "+appName);
        ContentValues contentValues = new ContentValues();
        contentValues.put("appname", appName);
        contentValues.put("packagename", packageName);
        contentValues.put("appid", appId);
        contentValues.put("appiconurl", appIconUrl);
        contentValues.put("appimage", iconBytes);

        Log.e("==>",appIconUrl);
        // appid has no unique constraint, so inserting the same appid twice stores two rows;
        // containsApp can be checked first.
        database.insert(tableName, null, contentValues);
    }

    public ArrayList<AppInfo> getAllApps(){
        ArrayList < AppInfo > arrayList = new ArrayList<AppInfo>();
        try{
            String query = "SELECT  * FROM  tbl_Applist";
            Cursor crs = database.rawQuery(query, null);
            // Checking the count first keeps the do-while loop from reading an empty cursor.
            if (crs.getCount() > 0) {
                crs.moveToFirst();
                do {
                    AppInfo appInfo = new AppInfo();
                    appInfo.appName = crs.getString(crs.getColumnIndex("appname"));
                    appInfo.packageName = crs.getString(crs.getColumnIndex("packagename"));
                    appInfo.appId = crs.getString(crs.getColumnIndex("appid"));
                    appInfo.iconUrl = crs.getString(crs.getColumnIndex("appiconurl"));
                    appInfo.imageBytes = crs.getBlob(crs.getColumnIndex("appimage"));
                    arrayList.add(appInfo);
                } while (crs.moveToNext());
            }
            crs.close();
        }catch (Exception e){

        }
        return arrayList;
    }

    public boolean containsApp(String appId){
        boolean result=false;
        try{
            String query = "SELECT  * FROM  tbl_Applist where appid=?";
            // appId is bound to the ? placeholder rather than spliced into the SQL text.
            Cursor crs = database.rawQuery(query, new String[]{appId});
            if (crs.getCount() > 0) {
                result=true;
            }
            crs.close();
        }catch (Exception e){

        }
        return result;
    }

    public int getAppCount(){
        int result=0;
        try{
            String query = "SELECT  * FROM  tbl_Applist";
            // Counts rows by fetching all of them and asking the cursor for its size.
            Cursor crs = database.rawQuery(query, null);
           result=crs.getCount();
           crs.close();
        }catch (Exception e){

        }
        return result;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int i, final int i1) {
        // Runs when the version passed to the constructor is raised above the stored one. All rows
        // are lost and the table is recreated empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+tableName);
        onCreate(sqLiteDatabase);

    }

    public SQLiteDatabase open() {
        // On first use, getWritableDatabase creates the file and calls onCreate.
        database = getWritableDatabase();
        return database;
    }
}
