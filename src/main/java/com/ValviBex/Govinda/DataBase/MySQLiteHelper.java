/*
 * Keeps the app's songs, search songs, favourites, player entries, settings, recent searches,
 * dialogues, movies, actor and singer profiles, name records and more-app entries in one local
 * SQLite database, and maps rows to and from the GetterSetter model objects. As an
 * SQLiteOpenHelper, it builds fourteen tables in onCreate from the CREATE strings held as
 * constants, and onUpgrade drops them all and rebuilds them. Nearly every data method has the same
 * shape: it opens the writable database into the shared db field, runs one insert, update, delete
 * or query, and closes db in finally. Exceptions are caught inside the data methods, so a failure
 * shows up as a 0 result, an empty or partly filled list, or a default value rather than reaching
 * the caller.
 */
package com.ValviBex.Govinda.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ValviBex.Govinda.GetterSetter.ActorProfile;
import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.MoreAppModel;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.RecentSearch;
import com.ValviBex.Govinda.GetterSetter.SettingGetterSetter;
import com.ValviBex.Govinda.GetterSetter.SingerProfile;
import com.ValviBex.Govinda.GetterSetter.Song;

import java.util.ArrayList;

/**
 * Because it extends SQLiteOpenHelper, the framework decides when onCreate and onUpgrade run;
 * everything else is ordinary methods sharing one instance field. Many methods come in song and
 * search-song pairs that run the same statement against TBL_SONG and TBL_SEARCH_SONG, so a change
 * to one may be needed in its twin to keep them alike.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
	/**
	 * Passed to the superclass constructor along with DATABASE_NAME. When an installed database
	 * carries a lower version, SQLiteOpenHelper calls onUpgrade on the first open. onUpgrade here
	 * drops every table, so raising this number erases all stored songs, profiles, settings and
	 * searches on existing installs.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Name of the single database file that holds every table below; a different name would open a
	 * separate, empty database.
	 */
	public static final String DATABASE_NAME = "SERVICE_DB";

	/**
	 * Table names used by the CREATE strings, by the DROP statements in onUpgrade and by every
	 * query in the class. onCreate runs only for a new database file, so renaming a table here
	 * without raising DATABASE_VERSION leaves existing installs with the old table, and queries
	 * against the new name fail inside their catch blocks.
	 */
	public static final String TABLE_OF_SONG = "TBL_SONG";
	public static final String TABLE_OF_SEARCH_SONG = "TBL_SEARCH_SONG";
	public static final String TABLE_OF_SETTING = "TBL_SETTING";
	public static final String TABLE_OF_FAVOURITE = "TBL_FAVOURITE";
	public static final String TABLE_OF_PLAYER = "TBL_PLAYER";
	public static final String TABLE_OF_RECENT_SEARCH = "TBL_RECENT_SEARCH";
	public static final String TABLE_OF_DIALOGUES = "TBL_DIALOGUES";
	public static final String TABLE_OF_MORE_APP = "TBL_MORE_APP";
	public static final String TABLE_OF_ACTOR_PROFILE = "TBL_ACTOR_PROFILE";
	public static final String TABLE_OF_SINGER_PROFILE = "TBL_SINGER_PROFILE";
	public static final String TABLE_OF_MOVIE = "TBL_MOVIE";
	public static final String TABLE_OF_POPULAR_SONG = "TBL_POPULAR_SONG";
	public static final String TABLE_OF_SHUFFLE_SONG = "TBL_SHUFFLE_SONG";
	public static final String TABLE_OF_ALL_NAME = "TBL_ALL_NAME";
	
	/**
	 * Column type fragments spliced into the CREATE strings. An "integer primary key" column
	 * becomes the table's rowid, so the value a caller inserts there is also the value insert
	 * returns. An "integer unique" column makes a second row with the same value fail, which
	 * insert reports as -1.
	 */
	public static final String _int = "integer";
	public static final String _int_primary = "integer primary key";
	public static final String _int_uniqe = "integer unique";
	public static final String _varchar = "varchar";

	/**
	 * ID is the auto-assigned key of TBL_SONG and TBL_SEARCH_SONG; no insert in this class sets
	 * it, so SQLite picks the next rowid. S_ID is the song number callers pass, and every song
	 * update and delete matches on it. The popular and shuffle tables reuse the S_ constants as
	 * their column names.
	 */
	public static final String ID = "id";
	public static final String S_ID = "sid";
	public static final String S_M_ID = "smid";
	public static final String S_NAME = "sname";
	public static final String S_RELESE_DATE = "srelesedate";
	public static final String S_ARTIST = "sartist";
	public static final String S_LYRICS = "slyrics";
	/**
	 * The constant is named for a modified date but the column is called slocaldate; every query
	 * in this class goes through the constant, so the two stay in step.
	 */
	public static final String S_MODIFIED_DATE = "slocaldate";
	public static final String S_UPDATE_DATE = "supdatedate";
	public static final String S_SONG_MODIFIED_DATE = "ssongmodifydate";
	public static final String S_MOVIE_NAME = "smoviename";
	public static final String S_LANGUAGE = "slanguage";
	public static final String S_MUSIC = "smusic";
	public static final String S_ACTORS = "sactors";
	
	// TBL_SONG,TBL_SEARCH_SONG, POPULAR SONG, SHUFFLE SONG

	public static final String TBL_SONG_CREATE = "create table "
			+ TABLE_OF_SONG + "(" + ID + " " + _int_primary + ",  " + S_ID
			+ " " + _int_uniqe + ", " + S_M_ID + " " + _int + ", " + S_NAME
			+ " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar + ", "
			+ S_ARTIST + " " + _varchar + "," + S_LYRICS + " " + _varchar
			+ ", " + S_MODIFIED_DATE + " " + _varchar + ", " + S_UPDATE_DATE
			+ " " + _varchar + ", " + S_SONG_MODIFIED_DATE + " " + _varchar
			+ ", " + S_MOVIE_NAME + " " + _varchar + ", " + S_LANGUAGE + " "
			+ _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTORS
			+ " " + _varchar + ");";

	/**
	 * Same columns, order and types as TBL_SONG_CREATE, with sid unique here too. That lets the
	 * same Song field mapping, and GetSongObject, read rows from either table, and the search-song
	 * methods mirror the song ones column for column.
	 */
	public static final String TBL_SEARCH_SONG_CREATE = "create table "
			+ TABLE_OF_SEARCH_SONG + "(" + ID + " " + _int_primary + ",  "
			+ S_ID + " " + _int_uniqe + ", " + S_M_ID + " " + _int + ", "
			+ S_NAME + " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar
			+ ", " + S_ARTIST + " " + _varchar + ", " + S_LYRICS + " "
			+ _varchar + ", " + S_MODIFIED_DATE + " " + _varchar + ", "
			+ S_UPDATE_DATE + " " + _varchar + ", " + S_SONG_MODIFIED_DATE
			+ " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + ", "
			+ S_LANGUAGE + " " + _varchar + ", " + S_MUSIC + " " + _varchar
			+ ", " + S_ACTORS + " " + _varchar + ");";

	/**
	 * TBL_SETTING holds one time string per numeric STID key. AddSettingValue creates a row and
	 * UpdateSettingTABLE rewrites it. Because STID is the primary key, a second AddSettingValue
	 * with the same id fails and returns 0 instead of adding a duplicate.
	 */
	public static final String ST_ID = "STID";
	public static final String ST_LAST_CALL = "STTIME";
	public static final String TBL_SETTING_CREATE = "create table "
			+ TABLE_OF_SETTING + "( " + ST_ID + " " + _int_primary + ", "
			+ ST_LAST_CALL + " " + _varchar + "  );";

	// TBL_POPULAR_SONG

	public static final String TBL_POPULAR_SONG_CREATE = "create table "
			+ TABLE_OF_POPULAR_SONG + "( " + S_ID + " " + _int_primary
			+ ", " + S_M_ID + " " + _int + ", " + S_NAME + " " + _varchar + ", "
			+ S_RELESE_DATE + " " + _varchar + ", " + S_ARTIST + " " + _varchar
			+ ", " + S_LYRICS + " " + _varchar + ", " + S_MODIFIED_DATE + " "
			+ _varchar + ", " + S_UPDATE_DATE + " " + _varchar + ", "
			+ S_SONG_MODIFIED_DATE + " " + _varchar + ", " + S_LANGUAGE + " "
			+ _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTORS
			+ " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + " );";

	// TBL_SHUFFLE_SONG

	public static final String TBL_SHUFFLE_SONG_CREATE = "create table "
			+ TABLE_OF_SHUFFLE_SONG + "( " + S_ID + " " + _int_primary + ", "
			+ S_M_ID + " " + _int + ", " + S_NAME + " " + _varchar + ", "
			+ S_RELESE_DATE + " " + _varchar + ", " + S_ARTIST + " " + _varchar
			+ ", " + S_LYRICS + " " + _varchar + ", " + S_MODIFIED_DATE + " "
			+ _varchar + ", " + S_UPDATE_DATE + " " + _varchar + ", "
			+ S_SONG_MODIFIED_DATE + " " + _varchar + ", " + S_LANGUAGE + " "
			+ _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTORS
			+ " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + " );";

	/**
	 * Runs once, inside the open that first finds no database file, and creates all fourteen
	 * tables. The tables have no foreign keys, so the order of these statements doesn't matter.
	 * The CREATE strings declared further down are compile-time constants and already hold their
	 * full text when this runs. A new table must be added both here and to onUpgrade's drop list.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(TBL_SONG_CREATE);
		database.execSQL(TBL_SEARCH_SONG_CREATE);
		database.execSQL(TBL_SETTING_CREATE);
		database.execSQL(TBL_FAVOURITE_CREATE);
		database.execSQL(TBL_PLAYER_CREATE);
		database.execSQL(TBL_RECENT_SEARCH_CREATE);
		database.execSQL(TBL_DIALOG_CREATE);
		database.execSQL(TBL_MORE_APP_CREATE);
		database.execSQL(TBL_ACTOR_PROFILE_CREATE);
		database.execSQL(TBL_SINGER_PROFILE_CREATE);
		database.execSQL(TBL_MOVIE_CREATE);
		database.execSQL(TBL_POPULAR_SONG_CREATE);
		database.execSQL(TBL_SHUFFLE_SONG_CREATE);
		database.execSQL(TBL_ALL_NAME_CREATE);
	}

	/**
	 * Called when DATABASE_VERSION is higher than the stored version. No data is migrated: each
	 * table is dropped, IF EXISTS keeps an absent table from aborting the sequence, and onCreate
	 * then rebuilds the empty schema. Tables made through CreateTable are dropped only if their
	 * names appear in this list.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SONG);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SEARCH_SONG);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SETTING);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_FAVOURITE);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_PLAYER);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_RECENT_SEARCH);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_DIALOGUES);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_MORE_APP);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_ACTOR_PROFILE);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SINGER_PROFILE);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_MOVIE);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_POPULAR_SONG);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_SHUFFLE_SONG);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_OF_ALL_NAME);
		// Must follow the drops; without it the database would be left with no tables, and every
		// later query would fail into its catch block.
		onCreate(database);
	}

	/**
	 * Only records the name and version. Per SQLiteOpenHelper, the file is opened, and onCreate or
	 * onUpgrade run, on the first getWritableDatabase call, which each data method makes for
	 * itself.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * A null where clause deletes every row of TBL_POPULAR_SONG but keeps the table, so
	 * AddPopularSongList can fill it again afterwards.
	 */
	public void DeletePopularSongTable() {
		try {
			db = this.getWritableDatabase();

			db.delete(TABLE_OF_POPULAR_SONG, null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}
	/**
	 * Clears every row of TBL_SHUFFLE_SONG; the table and its columns stay, and only the contents
	 * go.
	 */
	public void DeleteShuffleSongTable() {
		try {
			db = this.getWritableDatabase();

			db.delete(TABLE_OF_SHUFFLE_SONG, null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Empties TBL_SONG. The table has no AUTOINCREMENT, so once it is empty SQLite starts the
	 * auto-assigned ID of later inserts again from 1.
	 */
	public void DeleteSongTable() {
		try {
			db = this.getWritableDatabase();

			db.delete(TABLE_OF_SONG, null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes up to count rows of TBL_SONG, choosing those whose srelesedate sorts highest. The
	 * column is varchar, so the comparison is textual: with "2015-01-09", "2014-12-30" and
	 * "2013-07-01" stored and count 2, the first two go and the last stays. count is spliced in as
	 * a number; 0 deletes nothing, and a count above the row total deletes every row.
	 */
	public void DeleteFirstNSong(int count) {
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db
					.rawQuery(
							"delete from "
									+ TABLE_OF_SONG
									+ " where "
									+ ID
									+ " in( select "
									+ ID
									+ " from "
									+ TABLE_OF_SONG
									+ " order by "
									+ S_RELESE_DATE
									+ " desc limit " + count + " )", null);

			// reading the cursor makes the delete statement run
			cursor.getCount();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	

	/**
	 * Removes every search-song row in one statement, leaving the table in place.
	 */
	public void DeleteSearchSongTable() {
		try {
			db = this.getWritableDatabase();

			db.delete(TABLE_OF_SEARCH_SONG, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Search-song counterpart of DeleteFirstNSong: it removes the count rows whose release date
	 * text sorts highest, matched through the auto ID column.
	 */
	public void DeleteFirstNSearchSong(int count) {
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("delete from " + TABLE_OF_SEARCH_SONG
					+ " where " + ID + " in( select " + ID + " from "
					+ TABLE_OF_SEARCH_SONG + " order by " + S_RELESE_DATE
					+ " desc limit " + count + " )", null);

			// reading the cursor makes the delete statement run
			cursor.getCount();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Column names for TBL_DIALOGUES. D_Id becomes its integer primary key, and D_MOVIE_Id links a
	 * dialogue to a movie number, which GetDialogByMovieId and DeleteDialoguesByMovieId match on;
	 * the remaining columns are text.
	 */
	public static final String D_Id = "DID";
	public static final String D_MOVIE_Id = "DMID";
	public static final String D_MOVIE_NAME = "DMNAME";
	public static final String D_HINDI = "DHINDI";
	public static final String D_ENGLISH = "DENGLISH";
	public static final String D_STAR = "DSTAR";
	public static final String D_CATEGORY = "DCATEGORY";
	public static final String D_UPDATE_DATE = "DUPDATEDATE";
	public static final String D_RELEASE_DATE = "DRELEASEDATE";
	/**
	 * Columns of TBL_ALL_NAME. ALL_ENTRY_DATE holds the same string as ENTRY_DATE, and
	 * ALL_MODIFIED_DATE the same as MODIFIED_DATE, so readers that look up ENTRY_DATE on this
	 * table still find the right column.
	 */
	public static final String ALL_ID = "ID";
	public static final String ALL_DIALOGUES_COUNT = "DIALOGUES_COUNT";
	public static final String ALL_NAME = "NAME";
	public static final String ALL_ENTRY_DATE = "ENTRY_DATE";
	public static final String ALL_MODIFIED_DATE = "MODIFIED_DATE";
	public static final String ALL_TYPE = "TYPE";
	public static final String ALL_SONG_COUNT = "SONG_COUNT";
	public static final String ALL_MOVIE_COUNT = "MOVIE_COUNT";
	public static final String ALL_FIRST_MOVIE = "FIRST_MOVIE";
	public static final String ALL_LAST_MOVIE = "LAST_MOVIE";

	/**
	 * D_Id is the primary key, so AddDialogues with an id already stored fails and returns 0; an
	 * existing row is changed through UpdateDialogues.
	 */
	public static final String TBL_DIALOG_CREATE = "create table "
			+ TABLE_OF_DIALOGUES + "(" + D_Id + " " + _int_primary + ", "
			+ D_MOVIE_Id + " " + _int + ", " + D_MOVIE_NAME + " " + _varchar
			+ ", " + D_HINDI + " " + _varchar + ", " + D_ENGLISH + " "
			+ _varchar + ", " + D_STAR + " " + _varchar + ", " + D_UPDATE_DATE
			+ " " + _varchar + ", " + D_RELEASE_DATE + " " + _varchar + ", "
			+ D_CATEGORY + " " + _varchar + " );";
	/**
	 * This table has no primary key or unique column, so the same ID and NAME can be inserted any
	 * number of times, and insert returns SQLite's hidden rowid rather than ALL_ID. Rows are
	 * removed only by type, through DeleteAllNameTable.
	 */
	public static final String TBL_ALL_NAME_CREATE = "create table "
			+ TABLE_OF_ALL_NAME + " ( " + ALL_ID + " " + _int + ", "
			+ ALL_NAME + " " + _varchar + ", " + ALL_SONG_COUNT + "  " + _int
			+ ", " + ALL_MOVIE_COUNT + " " + _int + ", "
			+ ALL_DIALOGUES_COUNT + " " + _int + ", " + ALL_FIRST_MOVIE + " "
			+ _varchar + ", " + ALL_LAST_MOVIE + " " + _varchar + ", "
			+ ALL_ENTRY_DATE + " " + _varchar + ", " + ALL_TYPE + " "
			+ _varchar + ", " + ALL_MODIFIED_DATE + " " + _varchar + " );";

	/**
	 * Shared handle that each data method assigns from getWritableDatabase and closes in finally.
	 * Since all methods use this one per-instance field, calls on one helper should run one at a
	 * time: a call's finally closes whatever handle the field holds at that moment.
	 */
	private SQLiteDatabase db;
	
	/**
	 * Runs the caller's complete SQL text as given, then logs it. A CREATE TABLE for a table that
	 * already exists throws; the catch prints the trace, and the log line is skipped.
	 * IsTableExists can check beforehand.
	 */
	public void CreateTable(String Create_Table_Query) {
		try {
			db = this.getWritableDatabase();
			
			db.execSQL(Create_Table_Query);
			// Logs the executed statement at error level under a blank-looking tag; it runs only
			// after execSQL succeeded.
			Log.e("______", ""+Create_Table_Query);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Adds one column by building ALTER TABLE text: for example ("TBL_MOVIE", "mposter",
	 * "varchar") runs "alter table TBL_MOVIE add column mposter varchar". Adding a column that
	 * already exists throws and is only printed, so IsFieldExist is the check that pairs with it.
	 * Existing rows get NULL in the new column.
	 */
	public void CreateField(String TABLENAME,String FIELDNAME,String TYPE){
		try {
			db = this.getWritableDatabase();
			
			db.execSQL("alter table "+ TABLENAME +" add column "+ FIELDNAME +" "+ TYPE);
			Log.e("______", "alter table "+ TABLENAME +" add column "+ FIELDNAME +" "+ TYPE);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Returns true when fieldname exactly matches a column name of tablename, compared
	 * case-sensitively with String.equals. The loop does not stop at a match; the flag only turns
	 * from false to true. An unknown table yields no rows, so the result stays false.
	 */
	public boolean IsFieldExist(String tablename,String fieldname) {

	    boolean isExist = false;

	    try {
	        db = this.getWritableDatabase();

	        String selectQuery = "PRAGMA table_info(" + tablename + ")";
	        Cursor cur = db.rawQuery(selectQuery, null);
	            if (cur.moveToFirst()) {
	                do {
	               // getColumnIndex gives -1 when the result has no such column; the guard keeps
	               // getString from being called with -1.
	               int columnIndex = cur.getColumnIndex("name");
	               if(columnIndex != -1 && cur.getString(columnIndex).equals(fieldname))
	                {
	                    isExist = true ;
	                }
	                } while(cur.moveToNext());
	            }
	        cur.close();
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    } finally {
	        db.close();
	    }
	    
	    return isExist;
	}
	
	/**
	 * Looks the name up in sqlite_master, which holds a row of type 'table' for each table. The
	 * name is bound as a parameter and compared with =, so it must match the stored spelling
	 * exactly, including case. Returns false both for an absent table and for any failure while
	 * querying.
	 */
	public boolean IsTableExists(String tableName) {
		boolean isExist = false;
		try {
			db = this.getWritableDatabase();
			Cursor cur = db
					.rawQuery(
							"select name from sqlite_master "
									+ " where type = 'table' and name = ?",
							new String[] { tableName });
			if (cur != null) {
				// A count above zero means a matching table row exists.
				if (cur.getCount() > 0){
					isExist = true;
					cur.close();
				}
					
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return isExist;

	}
	
	/**
	 * Inserts one TBL_ALL_NAME row and returns 1 on success, 0 otherwise. The parameters shadow
	 * the column-name constants of the same names, which is why each put qualifies the key with
	 * MySQLiteHelper. For the String parameters, an unqualified name would still compile and would
	 * use the passed value as the column name.
	 */
	public int AddAllName(int ALL_ID, String ALL_NAME, int ALL_SONG_COUNT,
			int ALL_DIALOGUES_COUNT, int ALL_MOVIE_COUNT, String ALL_FIRST_MOVIE,
			String ALL_LAST_MOVIE, String ALL_ENTRY_DATE, String ALL_MODIFIED_DATE, String ALL_TYPE) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.ALL_ID, ALL_ID);
			contentValues.put(MySQLiteHelper.ALL_NAME, ALL_NAME);
			contentValues.put(MySQLiteHelper.ALL_SONG_COUNT, ALL_SONG_COUNT);
			contentValues.put(MySQLiteHelper.ALL_DIALOGUES_COUNT, ALL_DIALOGUES_COUNT);
			contentValues.put(MySQLiteHelper.ALL_MOVIE_COUNT, ALL_MOVIE_COUNT);
			contentValues.put(MySQLiteHelper.ALL_FIRST_MOVIE, ALL_FIRST_MOVIE);
			contentValues.put(MySQLiteHelper.ALL_LAST_MOVIE, ALL_LAST_MOVIE);
			contentValues.put(MySQLiteHelper.ALL_ENTRY_DATE, ALL_ENTRY_DATE);
			contentValues.put(MySQLiteHelper.ALL_MODIFIED_DATE, ALL_MODIFIED_DATE);
			contentValues.put(MySQLiteHelper.ALL_TYPE, ALL_TYPE);

			// SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails, for
			// example on a constraint violation. It reports that failure through the return value
			// rather than an exception, so the catch below handles other errors.
			long l = db.insert(TABLE_OF_ALL_NAME, null, contentValues);
			// Only a positive rowid counts as success. This table has no integer primary key, so
			// rowids start at 1 and a successful insert passes. In tables whose key is a
			// caller-supplied integer, an id of 0 or below would be stored yet reported as 0.
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}
	
	/**
	 * Column names of TBL_MORE_APP. MA_ID is the integer primary key, and every other value, the
	 * priority included, is stored as varchar, so any ordering on MA_PRIORITY_ID would compare
	 * text.
	 */
	public static final String MA_ID = "MA_ID";
	public static final String MA_ASSIGN_PACKAGE = "MA_ASSIGN_PACKAGE";
	public static final String MA_APP_NAME = "MA_APP_NAME";
	public static final String MA_APP_PACKAGE = "MA_APP_PACKAGE";
	public static final String MA_APP_LINK = "MA_APP_LINK";
	public static final String MA_APP_ICON = "MA_APP_ICON";
	public static final String MA_PRIORITY_ID = "MA_PRIORITY_ID";
	public static final String MA_DESCRIPTION = "MA_DESCRIPTION";
	public static final String MA_ENTRY_DATE = "MA_ENTRY_DATE";

	public static final String TBL_MORE_APP_CREATE = "create table "
			+ TABLE_OF_MORE_APP + " ( " + MA_ID + " " + _int_primary + ", "
			+ MA_ASSIGN_PACKAGE + " " + _varchar + ", " + MA_APP_NAME + " "
			+ _varchar + ", " + MA_APP_PACKAGE + " " + _varchar + ", "
			+ MA_APP_LINK + " " + _varchar + ", " + MA_APP_ICON + " "
			+ _varchar + ", " + MA_PRIORITY_ID + " " + _varchar + ", "
			+ MA_DESCRIPTION + " " + _varchar + ", " + MA_ENTRY_DATE + " "
			+ _varchar + " );";

	/**
	 * Inserts one more-app row keyed by MA_ID and returns 1 on success. A repeated MA_ID violates
	 * the primary key, insert returns -1 and the method returns 0. Because the rowid equals MA_ID,
	 * an id of 0 or less is stored but still reported as 0.
	 */
	public int AddMoreAppData(int MA_ID, String MA_ASSIGN_PACKAGE,
			String MA_APP_NAME, String MA_APP_PACKAGE, String MA_APP_LINK,
			String MA_APP_ICON,String MA_PRIORITY_ID,String MA_DESCRIPTION,String MA_ENTRY_DATE) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.MA_ID, MA_ID);
			contentValues.put(MySQLiteHelper.MA_ASSIGN_PACKAGE, MA_ASSIGN_PACKAGE);
			contentValues.put(MySQLiteHelper.MA_APP_NAME, MA_APP_NAME);
			contentValues.put(MySQLiteHelper.MA_APP_PACKAGE, MA_APP_PACKAGE);
			contentValues.put(MySQLiteHelper.MA_APP_LINK, MA_APP_LINK);
			contentValues.put(MySQLiteHelper.MA_APP_ICON, MA_APP_ICON);
			contentValues.put(MySQLiteHelper.MA_PRIORITY_ID, MA_PRIORITY_ID);
			contentValues.put(MySQLiteHelper.MA_DESCRIPTION, MA_DESCRIPTION);
			contentValues.put(MySQLiteHelper.MA_ENTRY_DATE, MA_ENTRY_DATE);
			
			
			long l = db.insert(TABLE_OF_MORE_APP, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Deletes all more-app rows in one statement with no where clause.
	 */
	public void DeleteMoreAppTableData() {
		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_MORE_APP, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	
	/**
	 * Reads every TBL_SONG row into new Song objects, newest srelesedate text first. Columns are
	 * looked up by name, so the auto ID column is never read. On an empty table, or any failure,
	 * the list comes back holding whatever rows were read before the error, and nothing is printed
	 * because the catch is empty.
	 */
	public ArrayList<Song> getAllSongList() {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			SongList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " ORDER BY " + S_RELESE_DATE + " DESC ", null);

			// moveToFirst returns false on an empty result, but the do-while reads anyway. The
			// first getInt on a cursor with no current row then throws, and the catch turns that
			// into an empty list. Most list readers below rely on the same pattern.
			cursor.moveToFirst();
			do {

				Song song = new Song();
				// getInt returns 0 for a NULL integer column. The getString calls keep NULLs as
				// null, unlike GetSongObject, which replaces them with empty strings.
				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));
				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));
				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));
				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));
				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));
				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));
				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));
				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));
				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));

				SongList.add(song);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
		} finally {
			db.close();
		}
		return SongList;
	}

	/**
	 * Same mapping as getAllSongList but over TBL_SEARCH_SONG, ordered by srelesedate descending.
	 * Here a failure is printed before the partly filled or empty list is returned.
	 */
	public ArrayList<Song> getAllSearchSongList() {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			SongList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " ORDER BY " + S_RELESE_DATE + " DESC ", null);

			cursor.moveToFirst();
			do {

				Song song = new Song();
				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));
				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));
				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));
				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));
				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));
				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));
				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));
				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));
				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));
				SongList.add(song);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SongList;

	}

	/**
	 * Inserts a TBL_SONG row without an ID, letting SQLite assign one, and returns 1 on success.
	 * sid is unique, so inserting a song already stored fails and returns 0; UpdateSongList is the
	 * way to change it. The catch returns 0 without printing anything.
	 */
	public int AddSongList(int SId, int MId, String SongName, String Release_date,
			String Artist, String Lyrics, String Modified_date,
			String Update_date, String Song_modify_date, String Movie_name,
			String Langugae, String Music, String Actors) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.S_ID, SId);
			contentValues.put(MySQLiteHelper.S_M_ID, MId);
			contentValues.put(MySQLiteHelper.S_NAME, SongName);
			contentValues.put(MySQLiteHelper.S_RELESE_DATE,
					Release_date);
			contentValues.put(MySQLiteHelper.S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.S_MODIFIED_DATE,
					Modified_date);
			contentValues.put(MySQLiteHelper.S_UPDATE_DATE,
					Update_date);
			contentValues.put(MySQLiteHelper.S_SONG_MODIFIED_DATE,
					Song_modify_date);
			contentValues.put(MySQLiteHelper.S_MOVIE_NAME, Movie_name);
			contentValues.put(MySQLiteHelper.S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.S_ACTORS, Actors);

			long l = db.insert(TABLE_OF_SONG, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Rewrites every column of the row whose sid equals SId; sid itself is set to the same value.
	 * With SId 42, the clause is "sid =42". If no row has that sid, nothing is written and nothing
	 * is reported, because the affected-row count from update is discarded; an absent song has to
	 * be added with AddSongList.
	 */
	public void UpdateSongList(int SId, int MId, String SongName, String Release_date,
			String Artist, String Lyrics, String Modified_date,
			String Update_date, String Song_modify_date, String Movie_name,
			String Langugae, String Music, String Actors) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.S_ID, SId);
			contentValues.put(MySQLiteHelper.S_M_ID, MId);
			contentValues.put(MySQLiteHelper.S_NAME, SongName);
			contentValues.put(MySQLiteHelper.S_RELESE_DATE,
					Release_date);
			contentValues.put(MySQLiteHelper.S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.S_MODIFIED_DATE,
					Modified_date);
			contentValues.put(MySQLiteHelper.S_UPDATE_DATE,
					Update_date);
			contentValues.put(MySQLiteHelper.S_SONG_MODIFIED_DATE,
					Song_modify_date);
			contentValues.put(MySQLiteHelper.S_MOVIE_NAME, Movie_name);
			contentValues.put(MySQLiteHelper.S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.S_ACTORS, Actors);

			db.update(TABLE_OF_SONG, contentValues, S_ID + " =" + SId, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Removes the TBL_SONG row with this sid. The id goes into the clause as a number, and an
	 * unknown sid simply deletes nothing.
	 */
	public void DeleteSongBySongId(int SongId) {
		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SONG, S_ID + "=" + SongId, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Works on TBL_FAVOURITE through its own fsid column. F_S_ID is declared further down but, as
	 * a static constant, is already set when this runs.
	 */
	public void DeleteFavouriteSongBySongId(int SongId) {
		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_FAVOURITE, F_S_ID + "=" + SongId, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Removes at most one search-song row, since sid is unique in TBL_SEARCH_SONG.
	 */
	public void DeleteSearchSongBySongId(int SongId) {
		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SEARCH_SONG, S_ID + "=" + SongId, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Removes every search-song row whose smid equals MovieId, so all search songs of that movie
	 * go at once.
	 */
	public void DeleteSearchSongsByMovie(int MovieId) {
		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SEARCH_SONG, S_M_ID + "=" + MovieId, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Counterpart of AddSongList for TBL_SEARCH_SONG, with the same parameter order and the same
	 * unique-sid rule: a song already present returns 0. Unlike AddSongList, a failure here is
	 * printed.
	 */
	public int AddSearchSongList(int SId, int MId, String SongName,
			String Release_date, String Artist, String Lyrics,
			String Modified_date, String Update_date,
			String Song_modify_date, String Movie_name, String Langugae,
			String Music, String Actors) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.S_ID, SId);
			contentValues.put(MySQLiteHelper.S_M_ID, MId);
			contentValues.put(MySQLiteHelper.S_NAME, SongName);
			contentValues.put(MySQLiteHelper.S_RELESE_DATE,
					Release_date);
			contentValues.put(MySQLiteHelper.S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.S_MODIFIED_DATE,
					Modified_date);
			contentValues.put(MySQLiteHelper.S_UPDATE_DATE,
					Update_date);
			contentValues.put(MySQLiteHelper.S_SONG_MODIFIED_DATE,
					Song_modify_date);
			contentValues.put(MySQLiteHelper.S_MOVIE_NAME,
					Movie_name);
			contentValues.put(MySQLiteHelper.S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.S_ACTORS, Actors);

			long l = db.insert(TABLE_OF_SEARCH_SONG, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Counterpart of UpdateSongList for TBL_SEARCH_SONG: the row with the matching sid receives
	 * all thirteen values, and an unknown sid leaves the table unchanged.
	 */
	public void UpdateSearchSongList(int SId, int MId, String SongName,
			String Release_date, String Artist, String Lyrics,
			String Modified_date, String Update_date,
			String Song_modify_date, String Movie_name, String Langugae,
			String Music, String Actors) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.S_ID, SId);
			contentValues.put(MySQLiteHelper.S_M_ID, MId);
			contentValues.put(MySQLiteHelper.S_NAME, SongName);
			contentValues.put(MySQLiteHelper.S_RELESE_DATE,
					Release_date);
			contentValues.put(MySQLiteHelper.S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.S_MODIFIED_DATE,
					Modified_date);
			contentValues.put(MySQLiteHelper.S_UPDATE_DATE,
					Update_date);
			contentValues.put(MySQLiteHelper.S_SONG_MODIFIED_DATE,
					Song_modify_date);
			contentValues.put(MySQLiteHelper.S_MOVIE_NAME,
					Movie_name);
			contentValues.put(MySQLiteHelper.S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.S_ACTORS, Actors);

			db.update(TABLE_OF_SEARCH_SONG, contentValues, S_ID + " ="
					+ SId, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Columns of TBL_FAVOURITE. It keeps a copy of the song fields with the release date but
	 * without the modified, update and song-modify dates, so favourites read back without those
	 * three dates.
	 */
	public static final String F_ID = "fid";
	public static final String F_S_ID = "fsid";
	public static final String F_S_M_ID = "fsmid";
	public static final String F_S_NAME = "fsname";
	public static final String F_S_RELESE_DATE = "fsrelesedate";
	public static final String F_S_ARTIST = "fsartist";
	public static final String F_S_LYRICS = "fslyrics";
	public static final String F_S_MOVIE_NAME = "fsmoviename";
	public static final String F_S_LANGUAGE = "fslanguage";
	public static final String F_S_MUSIC = "fsmusic";
	public static final String F_S_ACTORS = "fsactors";

	/**
	 * fsid is unique, so a song can be a favourite only once. AddFavouriteSongList returns 0 for a
	 * song already marked, and DeleteFavouriteSongBySongId removes the mark.
	 */
	public static final String TBL_FAVOURITE_CREATE = "create table "
			+ TABLE_OF_FAVOURITE + "(" + F_ID + " " + _int_primary + ",  "
			+ F_S_ID + " " + _int_uniqe + ", " + F_S_M_ID + " " + _int + ", "
			+ F_S_NAME + " " + _varchar + ", " + F_S_RELESE_DATE + " "
			+ _varchar + ", " + F_S_ARTIST + " " + _varchar + ", "
			+ F_S_LYRICS + " " + _varchar + ", " + F_S_MOVIE_NAME + " "
			+ _varchar + ", " + F_S_LANGUAGE + " " + _varchar + ", "
			+ F_S_MUSIC + " " + _varchar + ", " + F_S_ACTORS + " " + _varchar
			+ ");";

	// TBL_PLAYER

	public static final String P_Id = "PID";
	/**
	 * Player table columns. PSID is the unique song number that the three getPlayerSong methods
	 * and UpdatePlayerSong match on, and each song has one name, path and URL string.
	 */
	public static final String P_S_Id = "PSID";
	public static final String P_S_NAME = "PSNAME";
	public static final String P_S_PATH = "PSPATH";
	public static final String P_S_URL = "PSURL";

	public static final String TBL_PLAYER_CREATE = "create table "
			+ TABLE_OF_PLAYER + "(" + P_Id + " " + _int_primary + ", "
			+ P_S_Id + " " + _int_uniqe + ", " + P_S_NAME + " " + _varchar
			+ ",  " + P_S_PATH + " " + _varchar + ",  " + P_S_URL + " "
			+ _varchar + " );";

	/**
	 * Returns the stored name for SongId, or "" when no row has it or the query fails. The loop
	 * assigns on each row and keeps the last, but PSID is unique, so there is at most one. An
	 * empty cursor makes the first getString throw; the catch prints it, and name keeps its ""
	 * start value.
	 */
	public String getPlayerSongName(int SongId) {
		String name = "";
		try {

			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select " + P_S_NAME + " from "
					+ TABLE_OF_PLAYER + " where " + P_S_Id + " = " + SongId,
					null);
			// The cursor must be positioned before the first read; on an empty result this call
			// leaves it on no row, and the read that follows throws.
			cursor.moveToFirst();
			do {
				name = cursor.getString(cursor.getColumnIndex(P_S_NAME));

			} while (cursor.moveToNext());
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return name;
	}

	/**
	 * Same lookup as getPlayerSongName, but for the path column. Here the catch is empty, so an
	 * unknown song yields "" without any trace.
	 */
	public String getPlayerSongPath(int SongId) {
		String name = "";
		try {

			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select " + P_S_PATH + " from "
					+ TABLE_OF_PLAYER + " where " + P_S_Id + " = " + SongId,
					null);
			cursor.moveToFirst();
			do {
				name = cursor.getString(cursor.getColumnIndex(P_S_PATH));

			} while (cursor.moveToNext());
			cursor.close();

		} catch (Exception ex) {

		} finally {
			db.close();
		}
		return name;
	}

	/**
	 * Returns the URL column for SongId, or "" when the song is not in the player table.
	 */
	public String getPlayerSongUrl(int SongId) {
		String name = "";
		try {

			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select " + P_S_URL + " from "
					+ TABLE_OF_PLAYER + " where " + P_S_Id + " = " + SongId,
					null);
			cursor.moveToFirst();
			do {
				name = cursor.getString(cursor.getColumnIndex(P_S_URL));

			} while (cursor.moveToNext());
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return name;
	}

	/**
	 * Inserts the player row for SongID and returns 1. Because PSID is unique, a second call for
	 * the same song fails and returns 0; an existing entry is changed with UpdatePlayerSong. PID
	 * is left for SQLite to assign.
	 */
	public int AddPlayerSong(int SongID, String SongName, String SongPath,
			String SongUrl) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.P_S_Id, SongID);
			contentValues.put(MySQLiteHelper.P_S_NAME, SongName);
			contentValues.put(MySQLiteHelper.P_S_PATH, SongPath);
			contentValues.put(MySQLiteHelper.P_S_URL, SongUrl);

			long l = db.insert(TABLE_OF_PLAYER, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Overwrites the name, path and URL of the row with this PSID. No row is created when the song
	 * is absent, and the affected count is not returned.
	 */
	public void UpdatePlayerSong(int SongID, String SongName, String SongPath,
			String SongUrl) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.P_S_Id, SongID);
			contentValues.put(MySQLiteHelper.P_S_NAME, SongName);
			contentValues.put(MySQLiteHelper.P_S_PATH, SongPath);
			contentValues.put(MySQLiteHelper.P_S_URL, SongUrl);

			db.update(TABLE_OF_PLAYER, contentValues, P_S_Id + " = " + SongID,
					null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Recent-search columns: an item name and a free-text item type, which the Get methods below
	 * filter on, with RSID as an auto-assigned key.
	 */
	public static final String RS_Id = "RSID";
	public static final String RS_ItemName = "rsitemname";
	public static final String RS_ItemType = "rsitemtype";

	public static final String TBL_RECENT_SEARCH_CREATE = "create table "
			+ TABLE_OF_RECENT_SEARCH + " ( " + RS_Id + " " + _int_primary
			+ ", " + RS_ItemName + " " + _varchar + " , " + RS_ItemType + " "
			+ _varchar + " );";

	/**
	 * Appends a recent search and returns 1. Nothing here prevents duplicates; IsInPresent can
	 * report whether the same name and type are already stored.
	 */
	public int AddRecentSearch(String ItemName, String ItemType) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.RS_ItemName, ItemName);
			contentValues.put(MySQLiteHelper.RS_ItemType, ItemType);

			long l = db.insert(TABLE_OF_RECENT_SEARCH, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Inserts the setting row for ID with its time string. A second insert for the same ID breaks
	 * the STID primary key and returns 0. Since STID is the rowid, an ID of 0 or below is stored
	 * but reported as 0.
	 */
	public int AddSettingValue(int ID, String Time) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.ST_ID, ID);
			contentValues.put(MySQLiteHelper.ST_LAST_CALL, Time);

			long l = db.insert(TABLE_OF_SETTING, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Sets the time of the setting row whose STID equals ID. If no such row exists nothing is
	 * written, so AddSettingValue has to run first for a new ID.
	 */
	public void UpdateSettingTABLE(int ID, String Time) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put(MySQLiteHelper.ST_ID, ID);

			contentValues.put(MySQLiteHelper.ST_LAST_CALL, Time);

			db.update(TABLE_OF_SETTING, contentValues, ST_ID + " =" + ID, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Returns the item names of recent searches whose type matches ItemName. The argument is bound
	 * as a LIKE pattern with no wildcards added, so "Actor" matches stored types "Actor" and
	 * "actor" (SQLite's LIKE ignores ASCII case) but not "ActorByDialogues". A % or _ in the
	 * argument acts as a wildcard.
	 */
	public String[] GetProfileNameByType(String ItemName) {
		String ItemNames[] = {};
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_RECENT_SEARCH + " where " + RS_ItemType
					+ " like ? ", new String[] { ItemName });
			// Sizing the array to the row count before reading gives each name its slot. With no
			// rows, the array already has length 0 when the first getString throws, so the caller
			// receives an empty array, not null.
			ItemNames = new String[cursor.getCount()];

			int a = 0;
			cursor.moveToFirst();
			do {
				// a counts filled slots. It stays below the array length because the loop runs
				// once per cursor row, the same count used to size the array.
				ItemNames[a] = cursor.getString(cursor.getColumnIndex(RS_ItemName));

				a++;

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return ItemNames;
	}

	/**
	 * Deletes by exact, case-sensitive type with =, unlike the LIKE lookups around it. A row typed
	 * "Actor" is deleted for "Actor" but kept for "actor", even though
	 * GetProfileNameByType("actor") still finds it.
	 */
	public void DeleteRecentSearchByType(String Type) {
		try {
			db = this.getWritableDatabase();

			db.delete(TABLE_OF_RECENT_SEARCH, RS_ItemType + "=?",
					new String[] { Type });

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Returns true when at least one recent search matches both Item and ItemType under LIKE.
	 * Matching therefore ignores ASCII case, and % or _ in either argument acts as a wildcard. The
	 * rows are copied into a list only so that its size can be tested.
	 */
	public boolean IsInPresent(String Item, String ItemType) {
		boolean is = false;
		ArrayList<RecentSearch> RecentSearchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			RecentSearchList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH
					+ " where " + RS_ItemName + " like ? and "
					+ RS_ItemType + " like ? ", new String[] { Item, ItemType });

			cursor.moveToFirst();
			do {
				RecentSearch search = new RecentSearch();
				search.ItemName = cursor.getString(cursor
						.getColumnIndex(RS_ItemName));
				search.ItemType = cursor.getString(cursor
						.getColumnIndex(RS_ItemType));

				RecentSearchList.add(search);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Also reached for an empty result, when the first read throws. It returns false, and
			// the finally still closes db before the method leaves.
			return is;
		} finally {
			db.close();
		}

		if (RecentSearchList.size() > 0) {
			is = true;
		}
		return is;

	}

	/**
	 * 'Actor' has no wildcard, so this returns rows whose type equals Actor in any ASCII case, and
	 * not types that only start with it, such as ActorByDialogues.
	 */
	public ArrayList<RecentSearch> GetRecentSearchActorName() {
		ArrayList<RecentSearch> FromRecentSearchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			FromRecentSearchList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH
					+ " where " + RS_ItemType + " like 'Actor' ", null);

			cursor.moveToFirst();
			do {
				RecentSearch search = new RecentSearch();
				search.ItemName = cursor.getString(cursor
						.getColumnIndex(RS_ItemName));
				search.ItemType = cursor.getString(cursor
						.getColumnIndex(RS_ItemType));

				FromRecentSearchList.add(search);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return FromRecentSearchList;

	}

	/**
	 * Same read as GetRecentSearchActorName, with the type literal ActorByDialogues.
	 */
	public ArrayList<RecentSearch> GetRecentSearchActorByDialogues() {
		ArrayList<RecentSearch> FromRecentSearchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			FromRecentSearchList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH
					+ " where " + RS_ItemType + " like 'ActorByDialogues' ",
					null);

			cursor.moveToFirst();
			do {
				RecentSearch search = new RecentSearch();
				search.ItemName = cursor.getString(cursor
						.getColumnIndex(RS_ItemName));
				search.ItemType = cursor.getString(cursor
						.getColumnIndex(RS_ItemType));

				FromRecentSearchList.add(search);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return FromRecentSearchList;

	}

	/**
	 * The % on both sides makes this match any type that contains "category" in any ASCII case,
	 * whether the word is the whole type or only part of it.
	 */
	public ArrayList<RecentSearch> GetRecentSearch_Category() {
		ArrayList<RecentSearch> FromRecentSearchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			FromRecentSearchList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH
					+ " where " + RS_ItemType + " like '%Category%' ", null);

			cursor.moveToFirst();
			do {
				RecentSearch search = new RecentSearch();
				search.ItemName = cursor.getString(cursor
						.getColumnIndex(RS_ItemName));
				search.ItemType = cursor.getString(cursor
						.getColumnIndex(RS_ItemType));

				FromRecentSearchList.add(search);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return FromRecentSearchList;

	}

	/**
	 * Returns the recent searches typed Singer in any ASCII case, mapped the same way as the actor
	 * reads.
	 */
	public ArrayList<RecentSearch> GetRecentSearchSingerName() {
		ArrayList<RecentSearch> FromRecentSearchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			FromRecentSearchList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH
					+ " where " + RS_ItemType + " like 'Singer' ", null);
			cursor.moveToFirst();
			do {

				RecentSearch search = new RecentSearch();
				search.ItemName = cursor.getString(cursor
						.getColumnIndex(RS_ItemName));
				search.ItemType = cursor.getString(cursor
						.getColumnIndex(RS_ItemType));

				FromRecentSearchList.add(search);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return FromRecentSearchList;

	}

	/**
	 * Returns every recent search of any type. There is no ORDER BY, so the list comes in whatever
	 * order SQLite returns, which is not guaranteed.
	 */
	public ArrayList<RecentSearch> GetAllRecentSearch() {
		ArrayList<RecentSearch> FromRecentSearchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			FromRecentSearchList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH,
					null);
			cursor.moveToFirst();
			do {

				RecentSearch search = new RecentSearch();
				search.ItemName = cursor.getString(cursor
						.getColumnIndex(RS_ItemName));
				search.ItemType = cursor.getString(cursor
						.getColumnIndex(RS_ItemType));

				FromRecentSearchList.add(search);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return FromRecentSearchList;

	}

	/**
	 * Reads all settings by column position rather than by name. Position 0 is STID and position 1
	 * is STTIME, as created in TBL_SETTING_CREATE, so putting another column ahead of them in that
	 * string would shift these reads. An empty table returns an empty list with nothing printed.
	 */
	public ArrayList<SettingGetterSetter> getAllSetting() {
		ArrayList<SettingGetterSetter> SettingList = new ArrayList<SettingGetterSetter>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			SettingList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_SETTING, null);
			cursor.moveToFirst();
			do {

				SettingGetterSetter ss = new SettingGetterSetter();
				// getInt(0) and getString(1) depend on select * returning STID first and STTIME
				// second.
				ss.Id = cursor.getInt(0);
				ss.Time = cursor.getString(1);

				SettingList.add(ss);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {

		} finally {
			db.close();
		}
		return SettingList;

	}

	/**
	 * Returns the setting for ID as a list of zero or one items, since STID is the primary key; ID
	 * is spliced into the clause as a number.
	 */
	public ArrayList<SettingGetterSetter> getSettingByID(int ID) {
		ArrayList<SettingGetterSetter> SearchSongList = new ArrayList<SettingGetterSetter>();
		try {
			db = this.getWritableDatabase();

			SearchSongList.clear();
			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SETTING
					+ " where " + ST_ID + " = " + ID, null);

			cursor.moveToFirst();
			do {

				SettingGetterSetter ss = new SettingGetterSetter();

				// Unlike getAllSetting, this reads by column name, so it does not depend on column
				// position.
				ss.Id = cursor.getInt(cursor.getColumnIndex(ST_ID));

				ss.Time = cursor.getString(cursor.getColumnIndex(ST_LAST_CALL));

				SearchSongList.add(ss);

			} while (cursor.moveToNext());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SearchSongList;

	}

	/**
	 * Reads all favourites into Song objects from the f-prefixed columns. The modified, update and
	 * song-modify date fields are not set, because TBL_FAVOURITE has no such columns, and NULL
	 * text values come through as null.
	 */
	public ArrayList<Song> getAllFavouriteSongList() {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_FAVOURITE,
					null);
			cursor.moveToFirst();
			do {
				Song song = new Song();

				// Favourite columns carry the f prefix, so the S_ constants used for the other
				// song tables would not find them here.
				song.SId = cursor.getInt(cursor.getColumnIndex(F_S_ID));

				song.MId = cursor.getInt(cursor.getColumnIndex(F_S_M_ID));

				song.SongName = cursor.getString(cursor
						.getColumnIndex(F_S_NAME));

				song.Release_date = cursor.getString(cursor
						.getColumnIndex(F_S_RELESE_DATE));

				song.Artist = cursor
						.getString(cursor.getColumnIndex(F_S_ARTIST));

				song.Lyrics = cursor
						.getString(cursor.getColumnIndex(F_S_LYRICS));

				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(F_S_MOVIE_NAME));

				song.Langugae = cursor.getString(cursor
						.getColumnIndex(F_S_LANGUAGE));

				song.Music = cursor.getString(cursor.getColumnIndex(F_S_MUSIC));

				song.Actors = cursor
						.getString(cursor.getColumnIndex(F_S_ACTORS));

				songList.add(song);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return songList;
	}

	/**
	 * Copies a song's fields into TBL_FAVOURITE and returns 1. A song that is already a favourite
	 * hits the unique fsid and returns 0, so the result also tells whether the song was newly
	 * added.
	 */
	public int AddFavouriteSongList(int SId, int MId, String SongName,
			String Release_date, String Artist, String Lyrics,
			String Movie_name, String Langugae, String Music, String Actors) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.F_S_ID, SId);
			contentValues.put(MySQLiteHelper.F_S_M_ID, MId);
			contentValues.put(MySQLiteHelper.F_S_NAME, SongName);
			contentValues.put(MySQLiteHelper.F_S_RELESE_DATE,
					Release_date);
			contentValues.put(MySQLiteHelper.F_S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.F_S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.F_S_MOVIE_NAME,
					Movie_name);
			contentValues.put(MySQLiteHelper.F_S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.F_S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.F_S_ACTORS, Actors);

			long l = db.insert(TABLE_OF_FAVOURITE, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Returns search songs whose actor text contains ActorName anywhere, ignoring ASCII case,
	 * newest srelesedate first. The name is wrapped in % and bound, so "an" would also match actor
	 * text such as "Xan, Y". NULL text columns stay null here.
	 */
	public ArrayList<Song> getSearchSongByActor(String ActorName) {
		ArrayList<Song> SearchSongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SearchSongList.clear();

			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_SEARCH_SONG + " where " + S_ACTORS
					+ " like ?  ORDER BY " + S_RELESE_DATE + " DESC ",
					new String[] { "%" + ActorName + "%" });

			cursor.moveToFirst();
			do {

				Song song = new Song();

				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));

				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));

				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));

				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));

				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));

				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));

				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));

				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));

				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));

				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));

				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));

				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));

				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));

				SearchSongList.add(song);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SearchSongList;

	}

	/**
	 * Returns the search songs of one movie. MovieId is written as a quoted text literal, but smid
	 * is declared integer, so SQLite converts the literal to a number before comparing; '7' still
	 * matches a stored 7.
	 */
	public ArrayList<Song> GetSearchSongByMovieId(int MovieId) {
		ArrayList<Song> SearchSongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;
			SearchSongList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " where " + S_M_ID + " = '" + MovieId + "'", null);

			cursor.moveToFirst();
			do {
				Song song = new Song();

				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));

				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));

				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));

				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));

				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));

				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));

				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));

				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));

				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));

				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));

				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));

				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));

				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));

				SearchSongList.add(song);
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SearchSongList;

	}

	/**
	 * Returns search songs whose artist text contains SingerName, matched as %SingerName% with
	 * ASCII case ignored and ordered by newest srelesedate first.
	 */
	public ArrayList<Song> getSearchSongBySinger(String SingerName) {
		ArrayList<Song> SearchSongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SearchSongList.clear();

			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_SEARCH_SONG + " where " + S_ARTIST
					+ " like ?  ORDER BY " + S_RELESE_DATE + " DESC ",
					new String[] { "%" + SingerName + "%" });

			cursor.moveToFirst();
			do {

				Song song = new Song();

				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));

				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));

				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));

				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));

				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));

				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));

				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));

				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));

				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));

				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));

				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));

				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));

				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));

				SearchSongList.add(song);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SearchSongList;

	}

	/**
	 * Returns the TBL_SONG rows for one movie number, using the same quoted-literal comparison
	 * against the integer smid as GetSearchSongByMovieId. There is no ORDER BY, so the row order
	 * is not fixed.
	 */
	public ArrayList<Song> getSongsByMovieId(int MovieId) {
		ArrayList<Song> SearchSongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SearchSongList.clear();

			Cursor cursor = null;

			cursor = db.rawQuery("select * from " + TABLE_OF_SONG + " where "
					+ S_M_ID + " = '" + MovieId + "'", null);

			cursor.moveToFirst();
			do {

				Song song = new Song();

				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));

				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));

				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));

				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));

				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));

				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));

				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));

				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));

				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));

				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));

				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));

				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));

				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));

				SearchSongList.add(song);
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SearchSongList;

	}

	// TBL_DIALOGUES

	public int AddDialogues(int Dia_Id, int MovieId, String MovieName,
			String Dia_Hindi, String Dia_English, String Star,
			String Category, String Dialog_Update_Date, String Release_Date) {
		// Inserts one dialogue with the caller's D_Id and returns 1. D_Id is the primary key and
		// therefore the rowid, so a duplicate id returns 0, and an id of 0 or below is stored but
		// reported as 0. Category comes before the two dates among the parameters but after them
		// in the table, which does not matter because values are put by column name.
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put(MySQLiteHelper.D_Id, Dia_Id);
			contentValues.put(MySQLiteHelper.D_MOVIE_Id, MovieId);
			contentValues.put(MySQLiteHelper.D_MOVIE_NAME, MovieName);
			contentValues.put(MySQLiteHelper.D_HINDI, Dia_Hindi);
			contentValues.put(MySQLiteHelper.D_ENGLISH, Dia_English);
			contentValues.put(MySQLiteHelper.D_STAR, Star);
			contentValues.put(MySQLiteHelper.D_CATEGORY, Category);
			contentValues.put(MySQLiteHelper.D_UPDATE_DATE,
					Dialog_Update_Date);
			contentValues.put(MySQLiteHelper.D_RELEASE_DATE,
					Release_Date);

			long l = db.insert(TABLE_OF_DIALOGUES, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}

	/**
	 * Replaces every field of the dialogue with this D_Id, including D_Id with its own value. An
	 * unknown id changes nothing, and that is not reported.
	 */
	public void UpdateDialogues(int Dia_Id, int MovieId, String MovieName,
			String Dia_Hindi, String Dia_English, String Star,
			String Category, String UpdateDate, String ReleseDate) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put(MySQLiteHelper.D_Id, Dia_Id);
			contentValues.put(MySQLiteHelper.D_MOVIE_Id, MovieId);
			contentValues.put(MySQLiteHelper.D_MOVIE_NAME, MovieName);
			contentValues.put(MySQLiteHelper.D_HINDI, Dia_Hindi);
			contentValues.put(MySQLiteHelper.D_ENGLISH, Dia_English);
			contentValues.put(MySQLiteHelper.D_STAR, Star);
			contentValues.put(MySQLiteHelper.D_CATEGORY, Category);
			contentValues.put(MySQLiteHelper.D_UPDATE_DATE, UpdateDate);
			contentValues.put(MySQLiteHelper.D_RELEASE_DATE,
					ReleseDate);

			db.update(TABLE_OF_DIALOGUES, contentValues, D_Id + " = " + Dia_Id,
					null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Returns dialogues whose star column equals ActorName exactly; = is case-sensitive, unlike
	 * the LIKE used by GetDialoguesByCategory. Rows are mapped by GetDialoguesObject, so NULLs
	 * arrive as empty strings, and the row order is not fixed.
	 */
	public ArrayList<DialogModel> GetDialoguesByActorName(String ActorName) {
		ArrayList<DialogModel> DialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();

			DialogList.clear();
			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_DIALOGUES + " where " + D_STAR.trim() + " = ?",
					new String[] { ActorName });
			cursor.moveToFirst();
			do {
				DialogList.add(GetDialoguesObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return DialogList;
	}

	/**
	 * Deletes every dialogue linked to movie number MId; the value goes into the clause as a
	 * number.
	 */
	public void DeleteDialoguesByMovieId(int MId) {
		try {

			db = this.getWritableDatabase();

			db.delete(TABLE_OF_DIALOGUES, D_MOVIE_Id + "=" + MId, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Returns name records of one type, matched with LIKE, so the type is compared ignoring ASCII
	 * case. The body repeats GetAllNameObject's mapping inline: counts are read with getInt, which
	 * gives 0 for NULL, and each text column is read twice so that a NULL can be replaced with "".
	 */
	public ArrayList<AllNameModel> GetAllNameByTypeAndCount(String TYPE) {
		ArrayList<AllNameModel> AllNameList = new ArrayList<AllNameModel>();
		AllNameList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db
					.rawQuery("select * from " + TABLE_OF_ALL_NAME
							+ " where " + ALL_TYPE + " like ? ",
							new String[] { TYPE });
			cursor.moveToFirst();
			do {
				AllNameModel AllNameModel = new AllNameModel();

				AllNameModel.Id = cursor.getInt(cursor
						.getColumnIndex(ALL_ID));
				AllNameModel.Name = (cursor.getString(cursor
						.getColumnIndex(ALL_NAME)) != null ? cursor
						.getString(cursor.getColumnIndex(ALL_NAME)) : "");
				AllNameModel.DialogueCount = cursor.getInt(cursor
						.getColumnIndex(ALL_DIALOGUES_COUNT));
				AllNameModel.SongCount = cursor.getInt(cursor
						.getColumnIndex(ALL_SONG_COUNT));
				AllNameModel.MovieCount = cursor.getInt(cursor
						.getColumnIndex(ALL_MOVIE_COUNT));
				AllNameModel.FirstMovie = (cursor.getString(cursor
						.getColumnIndex(ALL_FIRST_MOVIE)) != null ? cursor
						.getString(cursor.getColumnIndex(ALL_FIRST_MOVIE)) : "");
				AllNameModel.LastMovie = (cursor.getString(cursor
						.getColumnIndex(ALL_LAST_MOVIE)) != null ? cursor
						.getString(cursor.getColumnIndex(ALL_LAST_MOVIE)) : "");
				// ENTRY_DATE holds the same string as ALL_ENTRY_DATE, so this finds TBL_ALL_NAME's
				// ENTRY_DATE column.
				AllNameModel.EntryDate = (cursor.getString(cursor
						.getColumnIndex(ENTRY_DATE)) != null ? cursor
						.getString(cursor.getColumnIndex(ENTRY_DATE)) : "");
				AllNameModel.ModifiedDate = (cursor.getString(cursor
						.getColumnIndex(ALL_MODIFIED_DATE)) != null ? cursor
						.getString(cursor.getColumnIndex(ALL_MODIFIED_DATE)) : "");
				AllNameModel.Type = (cursor.getString(cursor
						.getColumnIndex(ALL_TYPE)) != null ? cursor
						.getString(cursor.getColumnIndex(ALL_TYPE)) : "");

				AllNameList.add(AllNameModel);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return AllNameList;
	}
	
	/**
	 * Removes all name records whose type equals TYPE exactly and case-sensitively; rows of other
	 * types are kept.
	 */
	public void DeleteAllNameTable(String TYPE) {
		try {

			db = this.getWritableDatabase();

			db.delete(TABLE_OF_ALL_NAME,  ALL_TYPE + " =?", new String[] { TYPE });

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}
	
	
	
	// TBL_ACTOR_PROFILE
	public static final String ACTOR_ID = "ACTOR_ID";
	/**
	 * Column names shared by TBL_ACTOR_PROFILE and TBL_SINGER_PROFILE. Every profile fact is
	 * stored as varchar, including height, weight and dates, so any ordering or comparison on them
	 * is textual.
	 */
	public static final String ACTOR_TYPE = "ACTOR_TYPE";
	public static final String ACTOR_NAME = "ACTOR_NAME";
	public static final String GENDER = "GENDER";
	public static final String BIOGRAPHY = "BIOGRAPHY";
	public static final String WIKI_LINK = "WIKI_LINK";
	public static final String BIRTH_NAME = "BIRTH_NAME";
	public static final String NICK_NAME = "NICK_NAME";
	public static final String DATE_OF_BIRTH = "DATE_OF_BIRTH";
	public static final String PLACE_OF_BIRTH = "PLACE_OF_BIRTH";
	public static final String HEIGHT = "HEIGHT";
	public static final String WEIGHT = "WEIGHT";
	public static final String ZODIAC_SIGN = "ZODIAC_SIGN";
	public static final String FATHER_NAME = "FATHER_NAME";
	public static final String MOTHER_NAME = "MOTHER_NAME";
	public static final String SISTER_NAME = "SISTER_NAME";
	public static final String BROTHER_NAME = "BROTHER_NAME";
	public static final String OCCUPATION = "OCCUPATION";
	public static final String NATIONALITY = "NATIONALITY";
	public static final String DEBUT_MOVIE = "DEBUT_MOVIE";
	public static final String RESIDENCE = "RESIDENCE";
	public static final String HAIR_COLOR = "HAIR_COLOR";
	public static final String EYE_COLOR = "EYE_COLOR";
	public static final String MARITAL_STATUS = "MARITAL_STATUS";
	public static final String RELIGION = "RELIGION";
	public static final String EDUCATION = "EDUCATION";
	public static final String SPOUSE_NAME = "SPOUSE_NAME";
	public static final String CHILDREN = "CHILDREN";
	public static final String OTHER = "OTHER";

	/**
	 * ACTOR_IMAGE is used only by the actor table. The singer table has SINGER_IMAGE instead, but
	 * it reuses DESCRIPTION, DEATH_DATE, MODIFIED_DATE and ENTRY_DATE.
	 */
	public static final String ACTOR_IMAGE = "ACTOR_IMAGE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String DEATH_DATE = "DEATH_DATE";
	public static final String MODIFIED_DATE = "MODIFIED_DATE";
	public static final String ENTRY_DATE = "ENTRY_DATE";
	

	/**
	 * ACTOR_ID is the primary key. The column order here differs from AddActorProfile's parameter
	 * order, which does not matter because values are put by column name.
	 */
	public static final String TBL_ACTOR_PROFILE_CREATE = "create table "
			+ TABLE_OF_ACTOR_PROFILE + " ( " + ACTOR_ID + " " + _int_primary + ", "
			+ ACTOR_NAME + " " + _varchar + ", " 
			+ ACTOR_IMAGE + " " + _varchar + ", " 
			+ ACTOR_TYPE + " " + _varchar + ", " 
			+ GENDER + " " + _varchar + ", " 
			+ BIOGRAPHY + " " + _varchar + ", " 
			+ WIKI_LINK + " " + _varchar + ", " 
			+ BIRTH_NAME + " " + _varchar + ", " 
			+ NICK_NAME + " " + _varchar + ", "
			+ DATE_OF_BIRTH + " " + _varchar + ", "
			+ PLACE_OF_BIRTH + " " + _varchar + ", " 
			+ HEIGHT + " " + _varchar + ", " 
			+ WEIGHT + " " + _varchar + ", " 
			+ ZODIAC_SIGN + " " + _varchar + ", " 
			+ FATHER_NAME + " " + _varchar + ", " 
			+ MOTHER_NAME + " " + _varchar + ", " 
			+ SISTER_NAME + " " + _varchar + ", " 
			+ BROTHER_NAME + " " + _varchar + ", " 
			+ OCCUPATION + " " + _varchar + ", " 
			+ NATIONALITY + " " + _varchar + ", "
			+ DEBUT_MOVIE + " " + _varchar + ", "
			+ RESIDENCE + " " + _varchar + ", " 
			+ HAIR_COLOR + " " + _varchar + ", " 
			+ EYE_COLOR + " " + _varchar + ", " 
			+ MARITAL_STATUS + " " + _varchar + ", " 
			+ RELIGION + " " + _varchar + ", " 
			+ EDUCATION + " " + _varchar + ", " 
			+ SPOUSE_NAME + " " + _varchar + ", "
			+ CHILDREN + " " + _varchar + ", " 
			+ OTHER + " " + _varchar + ", " 
			+ DESCRIPTION + " " + _varchar + ", " 
			+ DEATH_DATE + " " + _varchar + ", " 
			+ MODIFIED_DATE + " " + _varchar + ", " 
			+ ENTRY_DATE + " " + _varchar + " );";

	/**
	 * Inserts one actor profile of 34 values and returns 1. A repeated ACTOR_ID fails on the
	 * primary key and returns 0, and an id of 0 or below is stored yet reported as 0. The
	 * parameters shadow the column constants, so every key is qualified with MySQLiteHelper. The
	 * catch returns 0 without printing.
	 */
	public int AddActorProfile(int ACTOR_ID, String ACTOR_TYPE, String ACTOR_NAME,
			String GENDER, String BIOGRAPHY, String WIKI_LINK,String BIRTH_NAME,String NICK_NAME,String DATE_OF_BIRTH,String PLACE_OF_BIRTH,String HEIGHT,
			String WEIGHT,String ZODIAC_SIGN,String FATHER_NAME,String MOTHER_NAME,String SISTER_NAME,String BROTHER_NAME,String OCCUPATION,String NATIONALITY,
			String DEBUT_MOVIE,String RESIDENCE,String HAIR_COLOR,String EYE_COLOR,String MARITAL_STATUS,String RELIGION,String EDUCATION,String SPOUSE_NAME,
			String CHILDREN,String OTHER, String ACTOR_IMAGE,String DESCRIPTION,String DEATH_DATE, String MODIFIED_DATE,String ENTRY_DATE) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			
			contentValues.put(MySQLiteHelper.ACTOR_ID, ACTOR_ID);
			contentValues.put(MySQLiteHelper.ACTOR_TYPE, ACTOR_TYPE);
			contentValues.put(MySQLiteHelper.ACTOR_NAME, ACTOR_NAME);
			contentValues.put(MySQLiteHelper.GENDER, GENDER);
			contentValues.put(MySQLiteHelper.BIOGRAPHY, BIOGRAPHY);
			contentValues.put(MySQLiteHelper.WIKI_LINK, WIKI_LINK);
			contentValues.put(MySQLiteHelper.BIRTH_NAME, BIRTH_NAME);
			contentValues.put(MySQLiteHelper.NICK_NAME, NICK_NAME);
			contentValues.put(MySQLiteHelper.DATE_OF_BIRTH, DATE_OF_BIRTH);
			contentValues.put(MySQLiteHelper.PLACE_OF_BIRTH, PLACE_OF_BIRTH);
			contentValues.put(MySQLiteHelper.HEIGHT, HEIGHT);
			contentValues.put(MySQLiteHelper.WEIGHT, WEIGHT);
			contentValues.put(MySQLiteHelper.ZODIAC_SIGN, ZODIAC_SIGN);
			contentValues.put(MySQLiteHelper.FATHER_NAME, FATHER_NAME);
			contentValues.put(MySQLiteHelper.MOTHER_NAME, MOTHER_NAME);
			contentValues.put(MySQLiteHelper.SISTER_NAME, SISTER_NAME);
			contentValues.put(MySQLiteHelper.BROTHER_NAME, BROTHER_NAME);
			contentValues.put(MySQLiteHelper.OCCUPATION, OCCUPATION);
			contentValues.put(MySQLiteHelper.NATIONALITY, NATIONALITY);
			contentValues.put(MySQLiteHelper.DEBUT_MOVIE, DEBUT_MOVIE);
			contentValues.put(MySQLiteHelper.RESIDENCE, RESIDENCE);
			contentValues.put(MySQLiteHelper.HAIR_COLOR, HAIR_COLOR);
			contentValues.put(MySQLiteHelper.EYE_COLOR, EYE_COLOR);
			contentValues.put(MySQLiteHelper.MARITAL_STATUS, MARITAL_STATUS);
			contentValues.put(MySQLiteHelper.RELIGION, RELIGION);
			contentValues.put(MySQLiteHelper.EDUCATION, EDUCATION);
			contentValues.put(MySQLiteHelper.SPOUSE_NAME, SPOUSE_NAME);
			contentValues.put(MySQLiteHelper.CHILDREN, CHILDREN);
			contentValues.put(MySQLiteHelper.OTHER, OTHER);
			contentValues.put(MySQLiteHelper.ACTOR_IMAGE, ACTOR_IMAGE);
			contentValues.put(MySQLiteHelper.DESCRIPTION, DESCRIPTION);
			contentValues.put(MySQLiteHelper.DEATH_DATE, DEATH_DATE);
			contentValues.put(MySQLiteHelper.MODIFIED_DATE, MODIFIED_DATE);
			contentValues.put(MySQLiteHelper.ENTRY_DATE, ENTRY_DATE);
			
			
			long l = db.insert(TABLE_OF_ACTOR_PROFILE, null, contentValues);
			
			if (l > 0)
				return 1;
			
			return 0;
			
		} catch (Exception ex) {
			return 0;
		} finally {
			db.close();
		}

	}
	
	/**
	 * Returns name records matching both TYPE and Name under LIKE, with no wildcards added. Each
	 * is therefore an ASCII case-insensitive whole-value match unless the caller includes % or _.
	 * Rows are mapped by GetAllNameObject.
	 */
	public ArrayList<AllNameModel> GetAllListByTypeAndName(String TYPE,String Name) {
		ArrayList<AllNameModel> AllNameList = new ArrayList<AllNameModel>();
		AllNameList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_ALL_NAME
					+ " where " + ALL_TYPE + " like ? And " + ALL_NAME + " like ? ",
					new String[] { TYPE, Name });
			cursor.moveToFirst();
			do {
				AllNameList.add(GetAllNameObject(cursor));

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return AllNameList;
	}
	
	/**
	 * Returns all actor profiles, mapped by GetActorProfileObject, in no fixed order; an empty
	 * table gives an empty list after a printed trace.
	 */
	public ArrayList<ActorProfile> GetAllActorProfileList() {
		ArrayList<ActorProfile> ActorProfileList = new ArrayList<ActorProfile>();
		ActorProfileList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_ACTOR_PROFILE, null);
			cursor.moveToFirst();
			do {
				ActorProfileList.add(GetActorProfileObject(cursor));
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return ActorProfileList;
	}
	
	/**
	 * Returns actors whose birth date text begins with Month/Date. Month "06" and Date "05" make
	 * the pattern "06/05%", which matches any stored value starting with those five characters;
	 * values written in another layout do not match.
	 */
	public ArrayList<ActorProfile> GetActorProfileListByDateMonth(String Date,String Month) {
		ArrayList<ActorProfile> ActorProfileList = new ArrayList<ActorProfile>();
		ActorProfileList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_ACTOR_PROFILE + " where " + DATE_OF_BIRTH + " like ?", new String[] { Month + "/" + Date + "%" });
			cursor.moveToFirst();
			do {
				ActorProfileList.add(GetActorProfileObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return ActorProfileList;
	}
	
	/**
	 * Expects the cursor to be on a row that has every actor column. The id uses getInt, which
	 * gives 0 for NULL, and each text column is fetched twice so that a NULL becomes "". A result
	 * lacking one of these columns makes getColumnIndex return -1 and the read throw, which the
	 * calling method's catch absorbs.
	 */
	private ActorProfile GetActorProfileObject(Cursor cursor) {
		ActorProfile ActorProfileObject = new ActorProfile();
		ActorProfileObject.ActorID =  (cursor.getInt(cursor.getColumnIndex(ACTOR_ID)));
		ActorProfileObject.ActorType = (cursor.getString(cursor.getColumnIndex(ACTOR_TYPE)) != null ? cursor.getString(cursor.getColumnIndex(ACTOR_TYPE)) : "");
		ActorProfileObject.ActorName = (cursor.getString(cursor.getColumnIndex(ACTOR_NAME)) != null ? cursor.getString(cursor.getColumnIndex(ACTOR_NAME)) : "");
		ActorProfileObject.Gender = (cursor.getString(cursor.getColumnIndex(GENDER)) != null ? cursor.getString(cursor.getColumnIndex(GENDER)) : "");
		ActorProfileObject.Biography = (cursor.getString(cursor.getColumnIndex(BIOGRAPHY)) != null ? cursor.getString(cursor.getColumnIndex(BIOGRAPHY)) : "");
		ActorProfileObject.Wiki_Link = (cursor.getString(cursor.getColumnIndex(WIKI_LINK)) != null ? cursor.getString(cursor.getColumnIndex(WIKI_LINK)) : "");
		ActorProfileObject.BirthName = (cursor.getString(cursor.getColumnIndex(BIRTH_NAME)) != null ? cursor.getString(cursor.getColumnIndex(BIRTH_NAME)) : "");
		ActorProfileObject.NickName = (cursor.getString(cursor.getColumnIndex(NICK_NAME)) != null ? cursor.getString(cursor.getColumnIndex(NICK_NAME)) : "");
		ActorProfileObject.DateOfBirth = (cursor.getString(cursor.getColumnIndex(DATE_OF_BIRTH)) != null ? cursor.getString(cursor.getColumnIndex(DATE_OF_BIRTH)) : "");
		ActorProfileObject.PlaceOfBirth = (cursor.getString(cursor.getColumnIndex(PLACE_OF_BIRTH)) != null ? cursor.getString(cursor.getColumnIndex(PLACE_OF_BIRTH)) : "");
		ActorProfileObject.Height = (cursor.getString(cursor.getColumnIndex(HEIGHT)) != null ? cursor.getString(cursor.getColumnIndex(HEIGHT)) : "");
		ActorProfileObject.Weight = (cursor.getString(cursor.getColumnIndex(WEIGHT)) != null ? cursor.getString(cursor.getColumnIndex(WEIGHT)) : "");
		ActorProfileObject.ZodiacSign = (cursor.getString(cursor.getColumnIndex(ZODIAC_SIGN)) != null ? cursor.getString(cursor.getColumnIndex(ZODIAC_SIGN)) : "");
		ActorProfileObject.FatherName = (cursor.getString(cursor.getColumnIndex(FATHER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(FATHER_NAME)) : "");
		ActorProfileObject.MotherName = (cursor.getString(cursor.getColumnIndex(MOTHER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(MOTHER_NAME)) : "");
		ActorProfileObject.SisterName = (cursor.getString(cursor.getColumnIndex(SISTER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(SISTER_NAME)) : "");
		ActorProfileObject.BrotherName = (cursor.getString(cursor.getColumnIndex(BROTHER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(BROTHER_NAME)) : "");
		ActorProfileObject.Occupation = (cursor.getString(cursor.getColumnIndex(OCCUPATION)) != null ? cursor.getString(cursor.getColumnIndex(OCCUPATION)) : "");
		ActorProfileObject.Nationality = (cursor.getString(cursor.getColumnIndex(NATIONALITY)) != null ? cursor.getString(cursor.getColumnIndex(NATIONALITY)) : "");
		ActorProfileObject.DebutMovie = (cursor.getString(cursor.getColumnIndex(DEBUT_MOVIE)) != null ? cursor.getString(cursor.getColumnIndex(DEBUT_MOVIE)) : "");
		ActorProfileObject.Residance = (cursor.getString(cursor.getColumnIndex(RESIDENCE)) != null ? cursor.getString(cursor.getColumnIndex(RESIDENCE)) : "");
		ActorProfileObject.HairColor = (cursor.getString(cursor.getColumnIndex(HAIR_COLOR)) != null ? cursor.getString(cursor.getColumnIndex(HAIR_COLOR)) : "");
		ActorProfileObject.EyeColor = (cursor.getString(cursor.getColumnIndex(EYE_COLOR)) != null ? cursor.getString(cursor.getColumnIndex(EYE_COLOR)) : "");
		ActorProfileObject.MaritalStatus = (cursor.getString(cursor.getColumnIndex(MARITAL_STATUS)) != null ? cursor.getString(cursor.getColumnIndex(MARITAL_STATUS)) : "");
		ActorProfileObject.Religion = (cursor.getString(cursor.getColumnIndex(RELIGION)) != null ? cursor.getString(cursor.getColumnIndex(RELIGION)) : "");
		ActorProfileObject.Education = (cursor.getString(cursor.getColumnIndex(EDUCATION)) != null ? cursor.getString(cursor.getColumnIndex(EDUCATION)) : "");
		ActorProfileObject.SpouseName = (cursor.getString(cursor.getColumnIndex(SPOUSE_NAME)) != null ? cursor.getString(cursor.getColumnIndex(SPOUSE_NAME)) : "");
		ActorProfileObject.Children = (cursor.getString(cursor.getColumnIndex(CHILDREN)) != null ? cursor.getString(cursor.getColumnIndex(CHILDREN)) : "");
		ActorProfileObject.Other = (cursor.getString(cursor.getColumnIndex(OTHER)) != null ? cursor.getString(cursor.getColumnIndex(OTHER)) : "");
		ActorProfileObject.ActorImage = (cursor.getString(cursor.getColumnIndex(ACTOR_IMAGE)) != null ? cursor.getString(cursor.getColumnIndex(ACTOR_IMAGE)) : "");
		ActorProfileObject.Description = (cursor.getString(cursor.getColumnIndex(DESCRIPTION)) != null ? cursor.getString(cursor.getColumnIndex(DESCRIPTION)) : "");
		ActorProfileObject.DeathDate = (cursor.getString(cursor.getColumnIndex(DEATH_DATE)) != null ? cursor.getString(cursor.getColumnIndex(DEATH_DATE)) : "");
		ActorProfileObject.ModifyDate = (cursor.getString(cursor.getColumnIndex(MODIFIED_DATE)) != null ? cursor.getString(cursor.getColumnIndex(MODIFIED_DATE)) : "");
		ActorProfileObject.EntryDate = (cursor.getString(cursor.getColumnIndex(ENTRY_DATE)) != null ? cursor.getString(cursor.getColumnIndex(ENTRY_DATE)) : "");
		
		return ActorProfileObject;
	}
	/**
	 * Builds an AllNameModel from the current TBL_ALL_NAME row with the same rule: counts come
	 * from getInt and read 0 when NULL, and text fields fall back to "".
	 */
	private AllNameModel GetAllNameObject(Cursor cursor) {
		AllNameModel ActorProfileObject = new AllNameModel();
		
		ActorProfileObject.Id =  (cursor.getInt(cursor.getColumnIndex(ALL_ID)));
		ActorProfileObject.Name = (cursor.getString(cursor.getColumnIndex(ALL_NAME)) != null ? cursor.getString(cursor.getColumnIndex(ALL_NAME)) : "");
		ActorProfileObject.DialogueCount = (cursor.getInt(cursor.getColumnIndex(ALL_DIALOGUES_COUNT)));
		ActorProfileObject.SongCount = (cursor.getInt(cursor.getColumnIndex(ALL_SONG_COUNT)));
		ActorProfileObject.MovieCount = (cursor.getInt(cursor.getColumnIndex(ALL_MOVIE_COUNT)));
		ActorProfileObject.FirstMovie = (cursor.getString(cursor.getColumnIndex(ALL_FIRST_MOVIE)) != null ? cursor.getString(cursor.getColumnIndex(ALL_FIRST_MOVIE)) : "");
		ActorProfileObject.LastMovie = (cursor.getString(cursor.getColumnIndex(ALL_LAST_MOVIE)) != null ? cursor.getString(cursor.getColumnIndex(ALL_LAST_MOVIE)) : "");
		// ENTRY_DATE and ALL_ENTRY_DATE are the same string, so this reads the entry date column
		// of TBL_ALL_NAME.
		ActorProfileObject.EntryDate = (cursor.getString(cursor.getColumnIndex(ENTRY_DATE)) != null ? cursor.getString(cursor.getColumnIndex(ENTRY_DATE)) : "");
		ActorProfileObject.ModifiedDate = (cursor.getString(cursor.getColumnIndex(ALL_MODIFIED_DATE)) != null ? cursor.getString(cursor.getColumnIndex(ALL_MODIFIED_DATE)) : "");
		ActorProfileObject.Type = (cursor.getString(cursor.getColumnIndex(ALL_TYPE)) != null ? cursor.getString(cursor.getColumnIndex(ALL_TYPE)) : "");
		
		return ActorProfileObject;
	}
	
	/**
	 * Deletes every actor profile whose name contains ActorName, ignoring ASCII case, since the
	 * value is wrapped in %. A short fragment can therefore remove several profiles at once.
	 */
	public void DeleteActorProfileByActorName(String ActorName) {
		try {

			db = this.getWritableDatabase();

			db.delete(TABLE_OF_ACTOR_PROFILE, ACTOR_NAME + " like ?", new String[] { "%" + ActorName + "%" });

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}
	
	/**
	 * Returns the actor whose name matches ActorName under LIKE, with no wildcards added. When
	 * several rows match, the loop keeps the last one. With no match, or on failure, a new blank
	 * ActorProfile is returned, never null.
	 */
	public ActorProfile GetActorProfileByActorName(String ActorName) {
		ActorProfile ActorProfileObject = new ActorProfile();
		
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_ACTOR_PROFILE
					+ " where " + ACTOR_NAME + " like ? ",
					new String[] { ActorName });
			cursor.moveToFirst();
			do {
				
				ActorProfileObject = GetActorProfileObject(cursor);
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return ActorProfileObject;

	}
	
	
	
	
	
	
	// MOVIE
	public static final String M_ID = "mid";
	/**
	 * Movie columns are all varchar except mid, the primary key, and misbyscroll, an integer flag.
	 * Rows with misbyscroll 1 are the ones GetAllMovieList lists and DeleteMovieTableRecord
	 * removes. Rows with any other value survive that delete and are reached only through the id,
	 * actor, date and name lookups.
	 */
	public static final String M_RELESE_DATE = "mrelesedate";
	public static final String M_NAME = "mname";
	public static final String M_ACTORS = "mactors";
	public static final String M_UPDATE_DATE = "mupdatedate";
	public static final String M_MODIFIED_DATE = "mmodifieddate";
	public static final String M_DESCRIPTION = "mdescription";
	public static final String M_DIRECTOR = "mderctor";
	public static final String M_LANGAUGE = "mlanguage";
	public static final String M_COUNTRY = "mcountry";
	public static final String M_AWARDS = "mawards";
	public static final String M_WRITER = "mwriter";
	public static final String M_RATED = "mrated";
	public static final String M_RUNTIME = "mruntime";
	public static final String M_GENER = "mgener";
	public static final String M_METASCORE = "mmetascore";
	public static final String M_IMDBRATING = "mimdbrating";
	public static final String M_IMDBVOTES = "mimdbvotes";
	public static final String M_WIKILINK = "mwikilink";
	public static final String M_DIALOG_UPADATE_DATE = "mdialogupdatedate";
	public static final String M_IS_BY_SCROLL = "misbyscroll";
	
	public static final String TBL_MOVIE_CREATE = "create table "
			+ TABLE_OF_MOVIE + "( "
			+ M_ID + " " + _int_primary + ", " 
			+ M_RELESE_DATE + " " + _varchar + ", " 
			+ M_NAME + " " + _varchar + ", " 
			+ M_ACTORS + " " + _varchar + ", " 
			+ M_UPDATE_DATE + " " + _varchar + ", " 
			+ M_MODIFIED_DATE + " " + _varchar + ", " 
			+ M_DESCRIPTION + " " + _varchar + ", "
			+ M_DIRECTOR + " " + _varchar + ", " 
			+ M_LANGAUGE + " " + _varchar + ", " 
			+ M_COUNTRY + " " + _varchar + ", " 
			+ M_AWARDS + " " + _varchar + ", "
			+ M_WRITER + " " + _varchar + ", " 
			+ M_RATED + " " + _varchar + ", " 
			+ M_RUNTIME + " " + _varchar + ", " 
			+ M_GENER + " " + _varchar + ", "
			+ M_METASCORE + " " + _varchar + ", " 
			+ M_IMDBRATING + " " + _varchar + ", " 
			+ M_IMDBVOTES + " " + _varchar + ", " 
			+ M_DIALOG_UPADATE_DATE + " " + _varchar + ", " 
			+ M_WIKILINK + " " + _varchar + ", " 
			+ M_IS_BY_SCROLL + " " + _int 
			+ " );";
	
	
	
	/**
	 * Inserts one movie with its caller-given mid and returns 1. A duplicate mid fails and returns
	 * 0; a mid of 0 or below also returns 0, although that row is stored. MOVIE_IS_BY_SCROLL
	 * decides whether the row belongs to the set GetAllMovieList returns.
	 */
	public int AddMovieList(int MOVIE_ID, String MOVIE_RELEASE_DATE, String MOVIE_NAME,
			String MOVIE_ACTORS, String MOVIE_UPDATE_DATE, String MOVIE_MODIFIED_DATE,String MOVIE_DESCRIPTION,String MOVIE_DIRECTOR,String MOVIE_LANGAUGE,
			String MOVIE_COUNTRY,String MOVIE_AWARDS,String MOVIE_WRITER,String MOVIE_RATED,String MOVIE_RUNTIME,String MOVIE_GENER,String MOVIE_METASCORE,
			String MOVIE_IMDB_RATING,String MOVIE_IMDB_VOTE,String MOVIE_WIKILINK,String MOVIE_DIALOGUE_UPDATE_DATE, int MOVIE_IS_BY_SCROLL) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.M_ID, MOVIE_ID);
			contentValues.put(MySQLiteHelper.M_RELESE_DATE, MOVIE_RELEASE_DATE);
			contentValues.put(MySQLiteHelper.M_NAME, MOVIE_NAME);
			contentValues.put(MySQLiteHelper.M_ACTORS, MOVIE_ACTORS);
			contentValues.put(MySQLiteHelper.M_UPDATE_DATE, MOVIE_UPDATE_DATE);
			contentValues.put(MySQLiteHelper.M_MODIFIED_DATE, MOVIE_MODIFIED_DATE);
			contentValues.put(MySQLiteHelper.M_DESCRIPTION, MOVIE_DESCRIPTION);
			contentValues.put(MySQLiteHelper.M_DIRECTOR, MOVIE_DIRECTOR);
			contentValues.put(MySQLiteHelper.M_LANGAUGE, MOVIE_LANGAUGE);
			contentValues.put(MySQLiteHelper.M_COUNTRY, MOVIE_COUNTRY);
			contentValues.put(MySQLiteHelper.M_AWARDS, MOVIE_AWARDS);
			contentValues.put(MySQLiteHelper.M_WRITER, MOVIE_WRITER);
			contentValues.put(MySQLiteHelper.M_RATED, MOVIE_RATED);
			contentValues.put(MySQLiteHelper.M_RUNTIME, MOVIE_RUNTIME);
			contentValues.put(MySQLiteHelper.M_GENER, MOVIE_GENER);
			contentValues.put(MySQLiteHelper.M_METASCORE, MOVIE_METASCORE);
			contentValues.put(MySQLiteHelper.M_IMDBRATING, MOVIE_IMDB_RATING);
			contentValues.put(MySQLiteHelper.M_IMDBVOTES, MOVIE_IMDB_VOTE);
			contentValues.put(MySQLiteHelper.M_WIKILINK, MOVIE_WIKILINK);
			contentValues.put(MySQLiteHelper.M_DIALOG_UPADATE_DATE, MOVIE_DIALOGUE_UPDATE_DATE);
			contentValues.put(MySQLiteHelper.M_IS_BY_SCROLL, MOVIE_IS_BY_SCROLL);
			
			long l = db.insert(TABLE_OF_MOVIE, null, contentValues);
			if (l > 0)
				return 1;

			return 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}

	}
	
	/**
	 * Returns the movies flagged misbyscroll = 1, newest release date text first, mapped by
	 * GetMovieObject so that NULL text fields become "".
	 */
	public ArrayList<Movie> GetAllMovieList() {
		ArrayList<Movie> MovieList = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;

			MovieList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where "+ M_IS_BY_SCROLL +" = 1  ORDER BY " + M_RELESE_DATE + " DESC ", null);

			cursor.moveToFirst();
			do {
				MovieList.add(GetMovieObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return MovieList;
	}
	/**
	 * Returns a list of zero or one movie, since mid is the primary key; MovieId is spliced in as
	 * a number.
	 */
	public ArrayList<Movie> getMovieListById(int MovieId) {
		ArrayList<Movie> MovieList = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;

			MovieList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where "+ M_ID +" = "+ MovieId, null);

			cursor.moveToFirst();
			do {
				MovieList.add(GetMovieObject(cursor));

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return MovieList;
	}
	
	/**
	 * Looks up each id in turn through getMovieListById, which opens and closes the database once
	 * per id. Results keep the order of MOVIELIST, and repeated ids repeat their movie. If an id
	 * has no movie, get(0) on the empty list throws, the loop stops there, and only the movies
	 * found before it are returned: ids 3, 9, 4 with 9 absent give just movie 3.
	 */
	public ArrayList<Movie> getMovieListByIdAray(ArrayList<Integer> MOVIELIST) {
		ArrayList<Movie> MovieList = new ArrayList<Movie>();
		try {
			for (int i = 0; i < MOVIELIST.size(); i++) {
				// get(0) takes the single match for this id; with no match the list is empty, and
				// this throws.
				MovieList.add(getMovieListById(MOVIELIST.get(i)).get(0));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		return MovieList;
	}
	
	
	/**
	 * Returns movies whose actor text contains Name, ignoring ASCII case, newest release date text
	 * first; rows with any misbyscroll value are included.
	 */
	public ArrayList<Movie> GetMovieListByActorName(String Name) {
		ArrayList<Movie> MovieList = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;

			MovieList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where "+ M_ACTORS +" like ? ORDER BY " + M_RELESE_DATE + " DESC ", new String[] { "%" + Name + "%" });

			cursor.moveToFirst();
			do {
				MovieList.add(GetMovieObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return MovieList;
	}
	
	/**
	 * Matches release dates ending in Date-Month: Date "05" and Month "06" give "%05-06", so the
	 * stored value must end with exactly that text, and the leading % allows anything before it.
	 * This puts Date first with a dash, whereas the profile birthday lookups put Month first with
	 * a slash. No ORDER BY is applied.
	 */
	public ArrayList<Movie> GetMovieByMonthAndDate(String Date,String Month) {
		ArrayList<Movie> MovieList = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;

			MovieList.clear();

			cursor = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where "+ M_RELESE_DATE +" like ?", new String[] { "%" + Date + "-" + Month });

			cursor.moveToFirst();
			do {
				MovieList.add(GetMovieObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return MovieList;
	}

	/**
	 * Returns movies whose name contains MovieName anywhere, ignoring ASCII case; rows come in no
	 * fixed order.
	 */
	public ArrayList<Movie> GetMovieSearchByMovieName(String MovieName) {
		ArrayList<Movie> MovieList = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();

			MovieList.clear();

			Cursor cursor = db
					.rawQuery(
							"select * from " + TABLE_OF_MOVIE + " where "
									+ M_NAME + " like ?", new String[] { "%" + MovieName + "%" });

			cursor.moveToFirst();
			do {
				MovieList.add(GetMovieObject(cursor));
			} while (cursor.moveToNext());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return MovieList;

	}
	/**
	 * Maps the current TBL_MOVIE row. Every text field falls back to "" on NULL, while mid and
	 * misbyscroll are read with getInt and give 0 on NULL.
	 */
	private Movie GetMovieObject(Cursor cursor) {
		Movie Movie = new Movie();
		Movie.MovieId = cursor.getInt(cursor.getColumnIndex(M_ID));
		Movie.Release_date = cursor.getString(cursor.getColumnIndex(M_RELESE_DATE)) != null?cursor.getString(cursor
				.getColumnIndex(M_RELESE_DATE)):"";
		Movie.MovieName = cursor.getString(cursor.getColumnIndex(M_NAME)) != null?cursor.getString(cursor
				.getColumnIndex(M_NAME)):"";
		Movie.Actors_Actresses = cursor.getString(cursor.getColumnIndex(M_ACTORS)) != null?cursor.getString(cursor
				.getColumnIndex(M_ACTORS)):"";
		Movie.Update_date = cursor.getString(cursor.getColumnIndex(M_UPDATE_DATE)) != null?cursor.getString(cursor
				.getColumnIndex(M_UPDATE_DATE)):"";
		Movie.Modified_date= cursor.getString(cursor.getColumnIndex(M_MODIFIED_DATE)) != null?cursor.getString(cursor
				.getColumnIndex(M_MODIFIED_DATE)):"";
		Movie.Description = cursor.getString(cursor.getColumnIndex(M_DESCRIPTION)) != null?cursor.getString(cursor
				.getColumnIndex(M_DESCRIPTION)):"";
		Movie.Diector = cursor.getString(cursor.getColumnIndex(M_DIRECTOR)) != null?cursor.getString(cursor
				.getColumnIndex(M_DIRECTOR)):"";
		Movie.Language = cursor.getString(cursor.getColumnIndex(M_LANGAUGE)) != null?cursor.getString(cursor
				.getColumnIndex(M_LANGAUGE)):"";
		Movie.Country = cursor.getString(cursor.getColumnIndex(M_COUNTRY)) != null?cursor.getString(cursor
				.getColumnIndex(M_COUNTRY)):"";
		Movie.Awards = cursor.getString(cursor.getColumnIndex(M_AWARDS)) != null?cursor.getString(cursor
				.getColumnIndex(M_AWARDS)):"";
		Movie.Writer = cursor.getString(cursor.getColumnIndex(M_WRITER)) != null?cursor.getString(cursor
				.getColumnIndex(M_WRITER)):"";
		Movie.Rated = cursor.getString(cursor.getColumnIndex(M_RATED)) != null?cursor.getString(cursor
				.getColumnIndex(M_RATED)):"";
		Movie.Runtime = cursor.getString(cursor.getColumnIndex(M_RUNTIME)) != null?cursor.getString(cursor
				.getColumnIndex(M_RUNTIME)):"";
		Movie.Gener = cursor.getString(cursor.getColumnIndex(M_GENER)) != null?cursor.getString(cursor
				.getColumnIndex(M_GENER)):"";
		Movie.Metascore = cursor.getString(cursor.getColumnIndex(M_METASCORE)) != null?cursor.getString(cursor
				.getColumnIndex(M_METASCORE)):"";
		Movie.ImdbRating = cursor.getString(cursor.getColumnIndex(M_IMDBRATING)) != null?cursor.getString(cursor
				.getColumnIndex(M_IMDBRATING)):"";
		Movie.ImdbVotes = cursor.getString(cursor.getColumnIndex(M_IMDBVOTES)) != null?cursor.getString(cursor
				.getColumnIndex(M_IMDBVOTES)):"";
		Movie.WikiLink= cursor.getString(cursor.getColumnIndex(M_WIKILINK)) != null?cursor.getString(cursor
				.getColumnIndex(M_WIKILINK)):"";
		Movie.Dialogues_uapdate_date = cursor.getString(cursor.getColumnIndex(M_DIALOG_UPADATE_DATE)) != null?cursor.getString(cursor
				.getColumnIndex(M_DIALOG_UPADATE_DATE)):"";
		// A NULL flag reads as 0 here; in SQL, the = 1 filter of GetAllMovieList does not match
		// such a row either.
		Movie.IsByScroll = cursor.getInt(cursor.getColumnIndex(M_IS_BY_SCROLL));
		return Movie;
	}
	
	/**
	 * Deletes only the rows flagged misbyscroll = 1, so movies stored with another flag survive
	 * and the table is not emptied.
	 */
	public void DeleteMovieTableRecord() {
		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_MOVIE, M_IS_BY_SCROLL + " = 1", null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	
	
	
	// SINGER PROFILE
	
	public static final String SINGER_ID = "SINGER_ID";
	/**
	 * SINGER_ID is the singer table's primary key, and SINGER_NAME is the column the singer
	 * lookups and deletes match on. SINGER_IMAGE takes the place of ACTOR_IMAGE in this table.
	 */
	public static final String SINGER_NAME = "SINGER_NAME";
	public static final String SINGER_IMAGE = "SINGER_IMAGE";
	
	

	/**
	 * Reuses the actor profile column names, ACTOR_TYPE included, so GetSingerProfileObject can
	 * read the same facts with the same constants; only the id, name and image columns differ.
	 */
	public static final String TBL_SINGER_PROFILE_CREATE = "create table "
			+ TABLE_OF_SINGER_PROFILE + " ( " + SINGER_ID + " " + _int_primary + ", "
			+ SINGER_NAME + " " + _varchar + ", " 
			+ SINGER_IMAGE + " " + _varchar + ", " 
			+ ACTOR_TYPE + " " + _varchar + ", " 
			+ GENDER + " " + _varchar + ", " 
			+ BIOGRAPHY + " " + _varchar + ", " 
			+ WIKI_LINK + " " + _varchar + ", " 
			+ BIRTH_NAME + " " + _varchar + ", " 
			+ NICK_NAME + " " + _varchar + ", "
			+ DATE_OF_BIRTH + " " + _varchar + ", "
			+ PLACE_OF_BIRTH + " " + _varchar + ", " 
			+ HEIGHT + " " + _varchar + ", " 
			+ WEIGHT + " " + _varchar + ", " 
			+ ZODIAC_SIGN + " " + _varchar + ", " 
			+ FATHER_NAME + " " + _varchar + ", " 
			+ MOTHER_NAME + " " + _varchar + ", " 
			+ SISTER_NAME + " " + _varchar + ", " 
			+ BROTHER_NAME + " " + _varchar + ", " 
			+ OCCUPATION + " " + _varchar + ", " 
			+ NATIONALITY + " " + _varchar + ", "
			+ DEBUT_MOVIE + " " + _varchar + ", "
			+ RESIDENCE + " " + _varchar + ", " 
			+ HAIR_COLOR + " " + _varchar + ", " 
			+ EYE_COLOR + " " + _varchar + ", " 
			+ MARITAL_STATUS + " " + _varchar + ", " 
			+ RELIGION + " " + _varchar + ", " 
			+ EDUCATION + " " + _varchar + ", " 
			+ SPOUSE_NAME + " " + _varchar + ", "
			+ CHILDREN + " " + _varchar + ", " 
			+ OTHER + " " + _varchar + ", " 
			+ DESCRIPTION + " " + _varchar + ", " 
			+ DEATH_DATE + " " + _varchar + ", " 
			+ MODIFIED_DATE + " " + _varchar + ", " 
			+ ENTRY_DATE + " " + _varchar + " );";

	/**
	 * Inserts one singer profile of 34 values and returns 1. A repeated SINGER_ID fails on the
	 * primary key and returns 0, and an id of 0 or below is stored but reported as 0. The catch
	 * returns 0 without printing anything.
	 */
	public int AddSingerProfile(int SINGER_ID, String ACTOR_TYPE, String SINGER_NAME,
			String GENDER, String BIOGRAPHY, String WIKI_LINK,String BIRTH_NAME,String NICK_NAME,String DATE_OF_BIRTH,String PLACE_OF_BIRTH,String HEIGHT,
			String WEIGHT,String ZODIAC_SIGN,String FATHER_NAME,String MOTHER_NAME,String SISTER_NAME,String BROTHER_NAME,String OCCUPATION,String NATIONALITY,
			String DEBUT_MOVIE,String RESIDENCE,String HAIR_COLOR,String EYE_COLOR,String MARITAL_STATUS,String RELIGION,String EDUCATION,String SPOUSE_NAME,
			String CHILDREN,String OTHER, String SINGER_IMAGE,String DESCRIPTION,String DEATH_DATE, String MODIFIED_DATE,String ENTRY_DATE) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			
			contentValues.put(MySQLiteHelper.SINGER_ID, SINGER_ID);
			contentValues.put(MySQLiteHelper.ACTOR_TYPE, ACTOR_TYPE);
			contentValues.put(MySQLiteHelper.SINGER_NAME, SINGER_NAME);
			contentValues.put(MySQLiteHelper.GENDER, GENDER);
			contentValues.put(MySQLiteHelper.BIOGRAPHY, BIOGRAPHY);
			contentValues.put(MySQLiteHelper.WIKI_LINK, WIKI_LINK);
			contentValues.put(MySQLiteHelper.BIRTH_NAME, BIRTH_NAME);
			contentValues.put(MySQLiteHelper.NICK_NAME, NICK_NAME);
			contentValues.put(MySQLiteHelper.DATE_OF_BIRTH, DATE_OF_BIRTH);
			contentValues.put(MySQLiteHelper.PLACE_OF_BIRTH, PLACE_OF_BIRTH);
			contentValues.put(MySQLiteHelper.HEIGHT, HEIGHT);
			contentValues.put(MySQLiteHelper.WEIGHT, WEIGHT);
			contentValues.put(MySQLiteHelper.ZODIAC_SIGN, ZODIAC_SIGN);
			contentValues.put(MySQLiteHelper.FATHER_NAME, FATHER_NAME);
			contentValues.put(MySQLiteHelper.MOTHER_NAME, MOTHER_NAME);
			contentValues.put(MySQLiteHelper.SISTER_NAME, SISTER_NAME);
			contentValues.put(MySQLiteHelper.BROTHER_NAME, BROTHER_NAME);
			contentValues.put(MySQLiteHelper.OCCUPATION, OCCUPATION);
			contentValues.put(MySQLiteHelper.NATIONALITY, NATIONALITY);
			contentValues.put(MySQLiteHelper.DEBUT_MOVIE, DEBUT_MOVIE);
			contentValues.put(MySQLiteHelper.RESIDENCE, RESIDENCE);
			contentValues.put(MySQLiteHelper.HAIR_COLOR, HAIR_COLOR);
			contentValues.put(MySQLiteHelper.EYE_COLOR, EYE_COLOR);
			contentValues.put(MySQLiteHelper.MARITAL_STATUS, MARITAL_STATUS);
			contentValues.put(MySQLiteHelper.RELIGION, RELIGION);
			contentValues.put(MySQLiteHelper.EDUCATION, EDUCATION);
			contentValues.put(MySQLiteHelper.SPOUSE_NAME, SPOUSE_NAME);
			contentValues.put(MySQLiteHelper.CHILDREN, CHILDREN);
			contentValues.put(MySQLiteHelper.OTHER, OTHER);
			contentValues.put(MySQLiteHelper.SINGER_IMAGE, SINGER_IMAGE);
			contentValues.put(MySQLiteHelper.DESCRIPTION, DESCRIPTION);
			contentValues.put(MySQLiteHelper.DEATH_DATE, DEATH_DATE);
			contentValues.put(MySQLiteHelper.MODIFIED_DATE, MODIFIED_DATE);
			contentValues.put(MySQLiteHelper.ENTRY_DATE, ENTRY_DATE);
			
			
			long l = db.insert(TABLE_OF_SINGER_PROFILE, null, contentValues);
			
			if (l > 0)
				return 1;
			
			return 0;
			
		} catch (Exception ex) {
			return 0;
		} finally {
			db.close();
		}

	}
	
	/**
	 * Returns all singer profiles in no fixed order, mapped by GetSingerProfileObject.
	 */
	public ArrayList<SingerProfile> GetAllSingerProfileList() {
		ArrayList<SingerProfile> SingerProfileList = new ArrayList<SingerProfile>();
		SingerProfileList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SINGER_PROFILE, null);
			cursor.moveToFirst();
			do {
				SingerProfileList.add(GetSingerProfileObject(cursor));
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return SingerProfileList;
	}
	
	/**
	 * Returns singers whose birth date text starts with Month/Date, built the same way as the
	 * actor birthday lookup: for example, "06/05%".
	 */
	public ArrayList<SingerProfile> GetSingerProfileListByDateMonth(String Date,String Month) {
		ArrayList<SingerProfile> SingerProfileList = new ArrayList<SingerProfile>();
		SingerProfileList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SINGER_PROFILE + " where " + DATE_OF_BIRTH + " like ?", new String[] { Month + "/" + Date + "%" });
			cursor.moveToFirst();
			do {
				SingerProfileList.add(GetSingerProfileObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return SingerProfileList;
	}
	
	/**
	 * Singer counterpart of GetActorProfileObject, with the same null-to-empty rule and with
	 * SINGER_ID, SINGER_NAME and SINGER_IMAGE in place of the actor id, name and image.
	 */
	private SingerProfile GetSingerProfileObject(Cursor cursor) {
		SingerProfile SingerProfileObject = new SingerProfile();
		SingerProfileObject.SingerID =  (cursor.getInt(cursor.getColumnIndex(SINGER_ID)));
		SingerProfileObject.ActorType = (cursor.getString(cursor.getColumnIndex(ACTOR_TYPE)) != null ? cursor.getString(cursor.getColumnIndex(ACTOR_TYPE)) : "");
		SingerProfileObject.SingerName = (cursor.getString(cursor.getColumnIndex(SINGER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(SINGER_NAME)) : "");
		SingerProfileObject.Gender = (cursor.getString(cursor.getColumnIndex(GENDER)) != null ? cursor.getString(cursor.getColumnIndex(GENDER)) : "");
		SingerProfileObject.Biography = (cursor.getString(cursor.getColumnIndex(BIOGRAPHY)) != null ? cursor.getString(cursor.getColumnIndex(BIOGRAPHY)) : "");
		SingerProfileObject.Wiki_Link = (cursor.getString(cursor.getColumnIndex(WIKI_LINK)) != null ? cursor.getString(cursor.getColumnIndex(WIKI_LINK)) : "");
		SingerProfileObject.BirthName = (cursor.getString(cursor.getColumnIndex(BIRTH_NAME)) != null ? cursor.getString(cursor.getColumnIndex(BIRTH_NAME)) : "");
		SingerProfileObject.NickName = (cursor.getString(cursor.getColumnIndex(NICK_NAME)) != null ? cursor.getString(cursor.getColumnIndex(NICK_NAME)) : "");
		SingerProfileObject.DateOfBirth = (cursor.getString(cursor.getColumnIndex(DATE_OF_BIRTH)) != null ? cursor.getString(cursor.getColumnIndex(DATE_OF_BIRTH)) : "");
		SingerProfileObject.PlaceOfBirth = (cursor.getString(cursor.getColumnIndex(PLACE_OF_BIRTH)) != null ? cursor.getString(cursor.getColumnIndex(PLACE_OF_BIRTH)) : "");
		SingerProfileObject.Height = (cursor.getString(cursor.getColumnIndex(HEIGHT)) != null ? cursor.getString(cursor.getColumnIndex(HEIGHT)) : "");
		SingerProfileObject.Weight = (cursor.getString(cursor.getColumnIndex(WEIGHT)) != null ? cursor.getString(cursor.getColumnIndex(WEIGHT)) : "");
		SingerProfileObject.ZodiacSign = (cursor.getString(cursor.getColumnIndex(ZODIAC_SIGN)) != null ? cursor.getString(cursor.getColumnIndex(ZODIAC_SIGN)) : "");
		SingerProfileObject.FatherName = (cursor.getString(cursor.getColumnIndex(FATHER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(FATHER_NAME)) : "");
		SingerProfileObject.MotherName = (cursor.getString(cursor.getColumnIndex(MOTHER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(MOTHER_NAME)) : "");
		SingerProfileObject.SisterName = (cursor.getString(cursor.getColumnIndex(SISTER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(SISTER_NAME)) : "");
		SingerProfileObject.BrotherName = (cursor.getString(cursor.getColumnIndex(BROTHER_NAME)) != null ? cursor.getString(cursor.getColumnIndex(BROTHER_NAME)) : "");
		SingerProfileObject.Occupation = (cursor.getString(cursor.getColumnIndex(OCCUPATION)) != null ? cursor.getString(cursor.getColumnIndex(OCCUPATION)) : "");
		SingerProfileObject.Nationality = (cursor.getString(cursor.getColumnIndex(NATIONALITY)) != null ? cursor.getString(cursor.getColumnIndex(NATIONALITY)) : "");
		SingerProfileObject.DebutMovie = (cursor.getString(cursor.getColumnIndex(DEBUT_MOVIE)) != null ? cursor.getString(cursor.getColumnIndex(DEBUT_MOVIE)) : "");
		SingerProfileObject.Residance = (cursor.getString(cursor.getColumnIndex(RESIDENCE)) != null ? cursor.getString(cursor.getColumnIndex(RESIDENCE)) : "");
		SingerProfileObject.HairColor = (cursor.getString(cursor.getColumnIndex(HAIR_COLOR)) != null ? cursor.getString(cursor.getColumnIndex(HAIR_COLOR)) : "");
		SingerProfileObject.EyeColor = (cursor.getString(cursor.getColumnIndex(EYE_COLOR)) != null ? cursor.getString(cursor.getColumnIndex(EYE_COLOR)) : "");
		SingerProfileObject.MaritalStatus = (cursor.getString(cursor.getColumnIndex(MARITAL_STATUS)) != null ? cursor.getString(cursor.getColumnIndex(MARITAL_STATUS)) : "");
		SingerProfileObject.Religion = (cursor.getString(cursor.getColumnIndex(RELIGION)) != null ? cursor.getString(cursor.getColumnIndex(RELIGION)) : "");
		SingerProfileObject.Education = (cursor.getString(cursor.getColumnIndex(EDUCATION)) != null ? cursor.getString(cursor.getColumnIndex(EDUCATION)) : "");
		SingerProfileObject.SpouseName = (cursor.getString(cursor.getColumnIndex(SPOUSE_NAME)) != null ? cursor.getString(cursor.getColumnIndex(SPOUSE_NAME)) : "");
		SingerProfileObject.Children = (cursor.getString(cursor.getColumnIndex(CHILDREN)) != null ? cursor.getString(cursor.getColumnIndex(CHILDREN)) : "");
		SingerProfileObject.Other = (cursor.getString(cursor.getColumnIndex(OTHER)) != null ? cursor.getString(cursor.getColumnIndex(OTHER)) : "");
		SingerProfileObject.SingerImage = (cursor.getString(cursor.getColumnIndex(SINGER_IMAGE)) != null ? cursor.getString(cursor.getColumnIndex(SINGER_IMAGE)) : "");
		SingerProfileObject.Description = (cursor.getString(cursor.getColumnIndex(DESCRIPTION)) != null ? cursor.getString(cursor.getColumnIndex(DESCRIPTION)) : "");
		SingerProfileObject.DeathDate = (cursor.getString(cursor.getColumnIndex(DEATH_DATE)) != null ? cursor.getString(cursor.getColumnIndex(DEATH_DATE)) : "");
		SingerProfileObject.ModifyDate = (cursor.getString(cursor.getColumnIndex(MODIFIED_DATE)) != null ? cursor.getString(cursor.getColumnIndex(MODIFIED_DATE)) : "");
		SingerProfileObject.EntryDate = (cursor.getString(cursor.getColumnIndex(ENTRY_DATE)) != null ? cursor.getString(cursor.getColumnIndex(ENTRY_DATE)) : "");
		
		return SingerProfileObject;
	}
	
	/**
	 * Deletes every singer profile whose name contains SingerName in any ASCII case, so a short
	 * fragment may remove several rows.
	 */
	public void DeleteSingerProfileBySingerName(String SingerName) {
		try {

			db = this.getWritableDatabase();

			db.delete(TABLE_OF_SINGER_PROFILE, SINGER_NAME + " like ?", new String[] { "%" + SingerName + "%" });

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

	}
	
	/**
	 * Returns the last singer row whose name matches SingerName under LIKE with no wildcards
	 * added, or a new blank SingerProfile when nothing matches.
	 */
	public SingerProfile GetSingerProfileBySingerName(String SingerName) {
		SingerProfile SingerProfileObject = new SingerProfile();
		
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SINGER_PROFILE
					+ " where " + SINGER_NAME + " like ? ",
					new String[] { SingerName });
			cursor.moveToFirst();
			do {
				
				SingerProfileObject = GetSingerProfileObject(cursor);
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SingerProfileObject;

	}
	
	
	
	
	// MORE APP

	public ArrayList<MoreAppModel> GetAllMoreAppList() {
		// Reads every more-app row in no fixed order. The id is read with getInt. The other
		// fields, the priority included, are text, with NULL replaced by "".
		ArrayList<MoreAppModel> MoreAppList = new ArrayList<MoreAppModel>();
		try {
			db = this.getWritableDatabase();
			Cursor cursor = null;

			MoreAppList.clear();

			cursor = db.rawQuery(" select * from " + TABLE_OF_MORE_APP,
					null);

			cursor.moveToFirst();
			do {
				MoreAppModel MoreAppModel = new MoreAppModel();

				MoreAppModel.Assignapp_ID = cursor.getInt(cursor
						.getColumnIndex(MA_ID));
				
				// Each text field is read twice, once to test for NULL and again to take the
				// value, leaving "" in place of a NULL.
				MoreAppModel.Assignapp_Package = (cursor.getString(cursor
						.getColumnIndex(MA_ASSIGN_PACKAGE)) != null ? cursor
								.getString(cursor.getColumnIndex(MA_ASSIGN_PACKAGE)) : "");

				MoreAppModel.App_Name = (cursor.getString(cursor
						.getColumnIndex(MA_APP_NAME)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_APP_NAME)) : "");

				MoreAppModel.App_Package = (cursor.getString(cursor
						.getColumnIndex(MA_APP_PACKAGE)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_APP_PACKAGE)) : "");

				MoreAppModel.App_Link = (cursor.getString(cursor
						.getColumnIndex(MA_APP_LINK)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_APP_LINK)) : "");

				MoreAppModel.App_Icon = (cursor.getString(cursor
						.getColumnIndex(MA_APP_ICON)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_APP_ICON)) : "");

				MoreAppModel.PriorityID = (cursor.getString(cursor
						.getColumnIndex(MA_PRIORITY_ID)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_PRIORITY_ID)) : "");
				
				MoreAppModel.Description = (cursor.getString(cursor
						.getColumnIndex(MA_DESCRIPTION)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_DESCRIPTION)) : "");
				
				MoreAppModel.EntryDate = (cursor.getString(cursor
						.getColumnIndex(MA_ENTRY_DATE)) != null ? cursor
						.getString(cursor.getColumnIndex(MA_ENTRY_DATE)) : "");

				MoreAppList.add(MoreAppModel);
				
				

			} while (cursor.moveToNext());

			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return MoreAppList;

	}
	
	
	
	// DIALOGUES

	
	public ArrayList<DialogModel> GetAllDialogues() {
		// Returns every dialogue ordered by its update date text, descending. The ordering is
		// lexical, so it follows chronology only when every date uses the same fixed-width layout
		// with the most significant part first.
		ArrayList<DialogModel> DialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();

			DialogList.clear();
			Cursor cursor = db.rawQuery("select * from "+ TABLE_OF_DIALOGUES  + " ORDER BY " + D_UPDATE_DATE + " DESC ", null);
			cursor.moveToFirst();
			do {
				DialogList.add(GetDialoguesObject(cursor));

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return DialogList;
	}
	
	/**
	 * Returns the dialogues whose movie number equals Id, compared as a number; no ordering is
	 * applied.
	 */
	public ArrayList<DialogModel> GetDialogByMovieId(int Id) {
		ArrayList<DialogModel> DialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();

			DialogList.clear();
			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_DIALOGUES + " where " + D_MOVIE_Id + " = " + Id, null);
			cursor.moveToFirst();
			do {
				DialogList.add(GetDialoguesObject(cursor));
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return DialogList;
	}
	
	/**
	 * Maps the current TBL_DIALOGUES row: both ids come from getInt, and each text column is
	 * re-read so that a NULL becomes "". All three dialogue readers use it, so a field added here
	 * shows up in each of them.
	 */
	private DialogModel GetDialoguesObject(Cursor cursor) {
		DialogModel DialogueObject = new DialogModel();
		
		DialogueObject.Dia_Id = cursor.getInt(cursor
				.getColumnIndex(D_Id));
		DialogueObject.MovieId = cursor.getInt(cursor
				.getColumnIndex(D_MOVIE_Id));
		DialogueObject.MovieName = cursor.getString(cursor
				.getColumnIndex(D_MOVIE_NAME)) != null ? cursor
						.getString(cursor.getColumnIndex(D_MOVIE_NAME)) : "";
		DialogueObject.Dia_Hindi = (cursor.getString(cursor
				.getColumnIndex(D_HINDI)) != null ? cursor
				.getString(cursor.getColumnIndex(D_HINDI)) : "");
		DialogueObject.Dia_English = cursor.getString(cursor
				.getColumnIndex(D_ENGLISH))!= null ? cursor
						.getString(cursor.getColumnIndex(D_ENGLISH)) : "";
		DialogueObject.Star = cursor.getString(cursor
				.getColumnIndex(D_STAR))!= null ? cursor
						.getString(cursor.getColumnIndex(D_STAR)) : "";
		DialogueObject.Category = cursor.getString(cursor
				.getColumnIndex(D_CATEGORY))!= null ? cursor
						.getString(cursor.getColumnIndex(D_CATEGORY)) : "";
		DialogueObject.DialogUpdateDate = cursor.getString(cursor
				.getColumnIndex(D_UPDATE_DATE))!= null ? cursor
						.getString(cursor.getColumnIndex(D_UPDATE_DATE)) : "";
		DialogueObject.ReleaseDate = cursor.getString(cursor
				.getColumnIndex(D_RELEASE_DATE))!= null ? cursor
						.getString(cursor.getColumnIndex(D_RELEASE_DATE)) : "";
		
		return DialogueObject;
	}
	
	/**
	 * Returns dialogues whose category text contains Category in any ASCII case. Calling trim on
	 * the constant leaves "DCATEGORY" unchanged, since the name has no spaces.
	 */
	public ArrayList<DialogModel> GetDialoguesByCategory(String Category) {
		ArrayList<DialogModel> DialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();

			DialogList.clear();
			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_DIALOGUES + " where " + D_CATEGORY.trim() + " like ?",
					new String[] { "%" + Category + "%" });
			cursor.moveToFirst();
			do {
				DialogList.add(GetDialoguesObject(cursor));
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}

		return DialogList;
	}
	

	// POPULAR SONG

	public int AddPopularSongList(int SId, int MId, String SongName,
			String Release_date, String Artist, String Lyrics,
			String Modified_date, String Update_date,
			String Song_modify_date, String Actors,String Movie_name, String Langugae,
			String Music) {
		// Inserts into TBL_POPULAR_SONG, where sid itself is the primary key and rowid. Mind the
		// parameter order: Actors comes before Movie_name, and Langugae and Music come last,
		// unlike AddSongList. A duplicate sid fails and returns 0, and a sid of 0 or below is
		// stored but reported as 0.
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.S_ID, SId);
			contentValues.put(MySQLiteHelper.S_M_ID, MId);
			contentValues.put(MySQLiteHelper.S_NAME, SongName);
			contentValues.put(MySQLiteHelper.S_RELESE_DATE, Release_date);
			contentValues.put(MySQLiteHelper.S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.S_MODIFIED_DATE, Modified_date);
			contentValues.put(MySQLiteHelper.S_UPDATE_DATE, Update_date);
			contentValues.put(MySQLiteHelper.S_SONG_MODIFIED_DATE, Song_modify_date);
			contentValues.put(MySQLiteHelper.S_MOVIE_NAME,Movie_name);
			contentValues.put(MySQLiteHelper.S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.S_ACTORS, Actors);

			long l = db.insert(TABLE_OF_POPULAR_SONG, null, contentValues);
			
			if (l > 0)
				return 1;
			
			return 0;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}
	}

	/**
	 * Same as AddPopularSongList, with the same parameter order, but for TBL_SHUFFLE_SONG. The
	 * puts run in a different order but land in the same named columns.
	 */
	public int AddShuffleSongList(int SId, int MId, String SongName,
			String Release_date, String Artist, String Lyrics,
			String Modified_date, String Update_date,
			String Song_modify_date, String Actors,String Movie_name, String Langugae,
			String Music) {
		try {
			db = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(MySQLiteHelper.S_ID, SId);
			contentValues.put(MySQLiteHelper.S_M_ID, MId);
			contentValues.put(MySQLiteHelper.S_NAME, SongName);
			contentValues.put(MySQLiteHelper.S_RELESE_DATE, Release_date);
			contentValues.put(MySQLiteHelper.S_ARTIST, Artist);
			contentValues.put(MySQLiteHelper.S_LYRICS, Lyrics);
			contentValues.put(MySQLiteHelper.S_MODIFIED_DATE, Modified_date);
			contentValues.put(MySQLiteHelper.S_UPDATE_DATE, Update_date);
			contentValues.put(MySQLiteHelper.S_SONG_MODIFIED_DATE, Song_modify_date);
			contentValues.put(MySQLiteHelper.S_LANGUAGE, Langugae);
			contentValues.put(MySQLiteHelper.S_MUSIC, Music);
			contentValues.put(MySQLiteHelper.S_ACTORS, Actors);
			contentValues.put(MySQLiteHelper.S_MOVIE_NAME,Movie_name);

			long l = db.insert(TABLE_OF_SHUFFLE_SONG, null, contentValues);
			
			if (l > 0)
				return 1;
			
			return 0;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			db.close();
		}
	}
	
	/**
	 * Deletes up to count popular songs with the highest srelesedate text, choosing them by sid,
	 * the table's key. With count 3 and five rows, the three whose dates sort highest as text go
	 * and two remain; count 0 removes none.
	 */
	public void DeleteFirstNRecordOfPopularSong(int count) {
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db
					.rawQuery(
							"delete from "
									+ TABLE_OF_POPULAR_SONG
									+ " where "
									+ S_ID
									+ " in( select "
									+ S_ID
									+ " from "
									+ TABLE_OF_POPULAR_SONG
									+ " order by "
									+ S_RELESE_DATE
									+ " desc limit " + count + " )", null);
			
			// reading the cursor makes the delete statement run
			cursor.getCount();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Returns every popular song in no fixed order, mapped by GetSongObject so that NULL text
	 * fields become "". An empty table yields an empty list after a printed trace.
	 */
	public ArrayList<Song> GetAllPopularSong() {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			
			SongList.clear();
			
			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_POPULAR_SONG , null);
			
			cursor.moveToFirst();
			do {
				SongList.add(GetSongObject(cursor));
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SongList;
		
	}

	/**
	 * Returns the shuffle songs. The query applies no random ordering, so the list comes in
	 * whatever order SQLite returns.
	 */
	public ArrayList<Song> GetAllShuffleSongList() {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			
			SongList.clear();
			
			Cursor cursor = db.rawQuery("select * from "
					+ TABLE_OF_SHUFFLE_SONG , null);
			
			cursor.moveToFirst();
			do {
				SongList.add(GetSongObject(cursor));
				
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SongList;
		
	}
	
	/**
	 * Maps the current row of any of the four song tables, which all carry these S_ columns. sid
	 * and smid come from getInt and give 0 on NULL, and every text field becomes "" on NULL. The
	 * ID column of TBL_SONG and TBL_SEARCH_SONG is not read. The popular, shuffle, singer-name and
	 * both song-name readers use it; the other song readers map inline and keep nulls.
	 */
	private Song GetSongObject(Cursor cursor) {
		Song SongObject = new Song();
		SongObject.SId= cursor.getInt(cursor.getColumnIndex(S_ID));
		SongObject.MId= cursor.getInt(cursor.getColumnIndex(S_M_ID));
		SongObject.SongName = cursor.getString(cursor.getColumnIndex(S_NAME)) != null?cursor.getString(cursor
				.getColumnIndex(S_NAME)):"" ;
				SongObject.Release_date = cursor.getString(cursor.getColumnIndex(S_RELESE_DATE)) != null?cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE)):"" ;
						SongObject.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST)) != null?cursor.getString(cursor
								.getColumnIndex(S_ARTIST)):"" ;
								SongObject.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS)) != null?cursor.getString(cursor
										.getColumnIndex(S_LYRICS)):"" ;
										SongObject.Modified_date = cursor.getString(cursor.getColumnIndex(S_MODIFIED_DATE)) != null?cursor.getString(cursor
												.getColumnIndex(S_MODIFIED_DATE)):"" ;
												SongObject.Update_date= cursor.getString(cursor.getColumnIndex(S_UPDATE_DATE)) != null?cursor.getString(cursor
														.getColumnIndex(S_UPDATE_DATE)):"" ;
														SongObject.Song_modify_date= cursor.getString(cursor.getColumnIndex(S_SONG_MODIFIED_DATE)) != null?cursor.getString(cursor
																.getColumnIndex(S_SONG_MODIFIED_DATE)):"" ;
																SongObject.Movie_name= cursor.getString(cursor.getColumnIndex(S_MOVIE_NAME)) != null?cursor.getString(cursor
																		.getColumnIndex(S_MOVIE_NAME)):"" ;
																		SongObject.Actors= cursor.getString(cursor.getColumnIndex(S_ACTORS)) != null?cursor.getString(cursor
																				.getColumnIndex(S_ACTORS)):"" ;
																				SongObject.Langugae= cursor.getString(cursor.getColumnIndex(S_LANGUAGE)) != null?cursor.getString(cursor
																						.getColumnIndex(S_LANGUAGE)):"" ;
																						SongObject.Music= cursor.getString(cursor.getColumnIndex(S_MUSIC)) != null?cursor.getString(cursor
																								.getColumnIndex(S_MUSIC)):"" ;
																		return SongObject;
	}
	
	/**
	 * Returns songs whose artist text contains SingerName in any ASCII case, newest srelesedate
	 * text first, with NULLs turned into "" by GetSongObject.
	 */
	public ArrayList<Song> getSongBySingerName(String SingerName) {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SongList.clear();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_ARTIST + " like ?  ORDER BY "
					+ S_RELESE_DATE + " DESC ",
					new String[] { "%" + SingerName + "%" });

			cursor.moveToFirst();
			do {
				SongList.add(GetSongObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SongList;

	}
	
	/**
	 * TBL_SONG counterpart of getSearchSongByActor: songs whose actor text contains ActorName in
	 * any ASCII case, newest release first. It maps inline, so NULL text columns stay null here,
	 * unlike getSongBySingerName.
	 */
	public ArrayList<Song> getSongByActor(String ActorName) {
		ArrayList<Song> SearchSongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SearchSongList.clear();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_ACTORS + " like ?  ORDER BY "
					+ S_RELESE_DATE + " DESC ",
					new String[] { "%" + ActorName + "%" });

			cursor.moveToFirst();
			do {

				Song song = new Song();

				song.SId = cursor.getInt(cursor.getColumnIndex(S_ID));

				song.MId = cursor.getInt(cursor.getColumnIndex(S_M_ID));

				song.SongName = cursor.getString(cursor.getColumnIndex(S_NAME));

				song.Release_date = cursor.getString(cursor
						.getColumnIndex(S_RELESE_DATE));

				song.Artist = cursor.getString(cursor.getColumnIndex(S_ARTIST));

				song.Lyrics = cursor.getString(cursor.getColumnIndex(S_LYRICS));

				song.Modified_date = cursor.getString(cursor
						.getColumnIndex(S_MODIFIED_DATE));

				song.Update_date = cursor.getString(cursor
						.getColumnIndex(S_UPDATE_DATE));

				song.Song_modify_date = cursor.getString(cursor
						.getColumnIndex(S_SONG_MODIFIED_DATE));

				song.Movie_name = cursor.getString(cursor
						.getColumnIndex(S_MOVIE_NAME));

				song.Langugae = cursor.getString(cursor
						.getColumnIndex(S_LANGUAGE));

				song.Music = cursor.getString(cursor.getColumnIndex(S_MUSIC));

				song.Actors = cursor.getString(cursor.getColumnIndex(S_ACTORS));

				SearchSongList.add(song);

			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SearchSongList;

	}
	/**
	 * Returns songs whose name contains SongName anywhere, ignoring ASCII case, newest release
	 * first. Any % or _ in SongName acts as a wildcard, because the input is placed into the LIKE
	 * pattern as it is.
	 */
	public ArrayList<Song> GetSongBySongName(String SongName) {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SongList.clear();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_NAME + " like ?  ORDER BY "
					+ S_RELESE_DATE + " DESC ",
					new String[] { "%" + SongName + "%" });

			cursor.moveToFirst();
			do {
				SongList.add(GetSongObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SongList;

	}

	/**
	 * Same name search over TBL_SEARCH_SONG, so the results reflect whatever that table currently
	 * holds, not TBL_SONG.
	 */
	public ArrayList<Song> GetSearchSongBySongName(String SongName) {
		ArrayList<Song> SongList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();

			SongList.clear();

			Cursor cursor = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " where " + S_NAME + " like ?  ORDER BY "
					+ S_RELESE_DATE + " DESC ",
					new String[] { "%" + SongName + "%" });

			cursor.moveToFirst();
			do {
				SongList.add(GetSongObject(cursor));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return SongList;

	}
	
	
	}
