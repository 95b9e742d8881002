/*
 * Brings the app's SQLite schema up to date on a background thread. For each of the fourteen
 * tables, it creates the table from its CREATE statement if the table is absent, or adds whichever
 * listed columns an existing table lacks. Four arrays drive the loop in doInBackground and are
 * matched by index: TableName, CreateTableQuery, tbl_name_object and tbl_type_object. Every
 * existence check and schema change goes through the MySQLiteHelper built in the constructor.
 * Afterwards onPostExecute, on the UI thread, stores the check flag in shared preferences and then
 * calls delegate, which the caller has to assign before the task finishes.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.ValviBex.Govinda.CallBackInterface.CheckDatabaseResponse;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;

/**
 * Takes no input and produces no value; its only effects are the database changes, the preference
 * flag and the completion callback.
 */
public class DataBaseCheckTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Built from the Context passed to the constructor and used for every table and column lookup
	 * and change in doInBackground.
	 */
	private MySQLiteHelper helper;
	/**
	 * Kept only so onPostExecute can write the check flag through SaveSharedPreference.
	 */
	private Context context;

	/**
	 * If you want to add any other table or column, change the arrays of the
	 * tables marked with an IMP. comment.
	 * 
	 */

	private Object[] SongTableColumnName = { "id", "sid", "smid", "sname",
			"srelesedate", "sartist", "slyrics", "slocaldate", "supdatedate",
			"ssongmodifydate", "smoviename", "slanguage", "smusic", "sactors" };// IMP.
	/**
	 * Pairs with SongTableColumnName by position, fourteen names to fourteen types, so the type at
	 * index i is the one handed to CreateField when column i is missing.
	 */
	private Object[] SongTableColumnType = { "integer primary key",
			"integer unique", "integer", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar" };// IMP.
	/**
	 * The name and type arrays are read only for tables that already exist, because a newly
	 * created table takes its columns from its CreateTableQuery entry. A new column therefore has
	 * to go both into that statement and into the matching name and type arrays.
	 */
	private Object[] FavouriteTableColumnName = { "fid", "fsid", "fsmid",
			"fsname", "fsrelesedate", "fsartist", "fslyrics", "fsmoviename",
			"fslanguage", "fsmusic", "fsactors" };// IMP.
	private Object[] FavouriteTableColumnType = { "integer primary key",
			"integer unique", "integer", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar" };// IMP.
	/**
	 * Five names and five types. PSID's type string "integer unique" is passed exactly as written
	 * if that column has to be added.
	 */
	private Object[] PlayerTableColumnName = { "PID", "PSID", "PSNAME",
			"PSPATH", "PSURL" };// IMP.
	private Object[] PlayerTableColumnType = { "integer primary key",
			"integer unique", "varchar", "varchar", "varchar" };// IMP.
	/**
	 * Three columns. Only RSID is an integer, and it is the primary key.
	 */
	private Object[] RecentSearchTableColumnName = { "RSID", "rsitemname",
			"rsitemtype" };// IMP.
	private Object[] RecentSearchTableColumnType = { "integer primary key",
			"varchar", "varchar" };// IMP.
	/**
	 * Two columns, whose order matches the TBL_SETTING statement.
	 */
	private Object[] SettingTblColumnName = { "STID", "STTIME" };// IMP.
	private Object[] SettingTblColumnType = { "integer primary key", "varchar" };// IMP.
	/**
	 * The order here differs from the TBL_DIALOGUES statement, which puts DCATEGORY last. This
	 * does not matter, because existing columns are looked up by name; only this array and
	 * DialoguesTblColumType must line up with each other.
	 */
	private Object[] DialoguesTblColumName = { "DID", "DMID", "DMNAME",
			"DHINDI", "DENGLISH", "DSTAR", "DCATEGORY", "DUPDATEDATE",
			"DRELEASEDATE" };// IMP.
	private Object[] DialoguesTblColumType = { "integer primary key",
			"integer", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar" };// IMP.

	/**
	 * Every column except MA_ID is varchar, including MA_PRIORITY_ID and MA_ENTRY_DATE.
	 */
	private Object[] MoreAppTblColumnName = { "MA_ID", "MA_ASSIGN_PACKAGE",
			"MA_APP_NAME", "MA_APP_PACKAGE", "MA_APP_LINK", "MA_APP_ICON",
			"MA_PRIORITY_ID", "MA_DESCRIPTION", "MA_ENTRY_DATE" };// IMP.
	private Object[] MoreAppTblColumnType = { "integer primary key", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar" };// IMP.

	/**
	 * Twenty-one names, matched by twenty-one types in MovieTblColumnType. The last one,
	 * misbyscroll, is the only integer column apart from the mid key.
	 */
	private Object[] MovieTblColumnName = { "mid", "mrelesedate", "mname",
			"mactors", "mupdatedate", "mmodifieddate", "mdescription",
			"mderctor", "mlanguage", "mcountry", "mawards", "mwriter",
			"mrated", "mruntime", "mgener", "mmetascore", "mimdbrating",
			"mimdbvotes", "mdialogupdatedate", "mwikilink", "misbyscroll" };// IMP.
	private Object[] MovieTblColumnType = { "integer primary key", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "integer" };// IMP.

	/**
	 * Thirty-four columns, with ACTOR_ID as the integer key and all the others varchar. The type
	 * array has the same thirty-four entries.
	 */
	private Object[] ActorProfileTblColumnName = { "ACTOR_ID", "ACTOR_NAME",
			"ACTOR_IMAGE", "ACTOR_TYPE", "GENDER", "BIOGRAPHY", "WIKI_LINK",
			"BIRTH_NAME", "NICK_NAME", "DATE_OF_BIRTH", "PLACE_OF_BIRTH",
			"HEIGHT", "WEIGHT", "ZODIAC_SIGN", "FATHER_NAME", "MOTHER_NAME",
			"SISTER_NAME", "BROTHER_NAME", "OCCUPATION", "NATIONALITY",
			"DEBUT_MOVIE", "RESIDENCE", "HAIR_COLOR", "EYE_COLOR",
			"MARITAL_STATUS", "RELIGION", "EDUCATION", "SPOUSE_NAME",
			"CHILDREN", "OTHER", "DESCRIPTION", "DEATH_DATE", "MODIFIED_DATE",
			"ENTRY_DATE" };
	private Object[] ActorProfileTblColumnType = { "integer primary key",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar"	};

	/**
	 * Same thirty-four columns as the actor profile, except that the first three use the SINGER_
	 * prefix; ACTOR_TYPE keeps its name in this table.
	 */
	private Object[] SingerProfileTblColumnName = { "SINGER_ID", "SINGER_NAME",
			"SINGER_IMAGE", "ACTOR_TYPE", "GENDER", "BIOGRAPHY", "WIKI_LINK",
			"BIRTH_NAME", "NICK_NAME", "DATE_OF_BIRTH", "PLACE_OF_BIRTH",
			"HEIGHT", "WEIGHT", "ZODIAC_SIGN", "FATHER_NAME", "MOTHER_NAME",
			"SISTER_NAME", "BROTHER_NAME", "OCCUPATION", "NATIONALITY",
			"DEBUT_MOVIE", "RESIDENCE", "HAIR_COLOR", "EYE_COLOR",
			"MARITAL_STATUS", "RELIGION", "EDUCATION", "SPOUSE_NAME",
			"CHILDREN", "OTHER", "DESCRIPTION", "DEATH_DATE", "MODIFIED_DATE",
			"ENTRY_DATE" };
	private Object[] SingerProfileTbLColumnType = { "integer primary key",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar" };

	/**
	 * This table has no id column; sid is its primary key. TBL_SHUFFLE_SONG uses the same column
	 * list.
	 */
	private Object[] PopularSongTBLColumnName = { "sid", "smid", "sname",
			"srelesedate", "sartist", "slyrics", "slocaldate", "supdatedate",
			"ssongmodifydate", "slanguage", "smusic", "sactors", "smoviename" };// IMP.
	/**
	 * This array has one entry per name in PopularSongTBLColumnName. The types are matched to names
	 * by index, so keep both arrays the same length when editing.
	 */
	private Object[] PopularSongTblColumnType = { "integer primary key",
			"integer", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar" };// IMP.
	private Object[] ShuffleSongTblColumnName = { "sid", "smid", "sname",
			"srelesedate", "sartist", "slyrics", "slocaldate", "supdatedate",
			"ssongmodifydate", "slanguage", "smusic", "sactors", "smoviename" };// IMP.
	private Object[] ShuffleSongTblColumnType = { "integer primary key",
			"integer", "varchar", "varchar", "varchar", "varchar", "varchar",
			"varchar", "varchar", "varchar", "varchar", "varchar", "varchar" };// IMP.
	/**
	 * ID is a plain integer with no key. This array lists TYPE last while the CREATE statement
	 * ends with MODIFIED_DATE, which is harmless because columns are matched by name.
	 */
	private Object[] AllNameTableColumnName = { "ID", "NAME", "SONG_COUNT",
			"MOVIE_COUNT", "DIALOGUES_COUNT", "FIRST_MOVIE", "LAST_MOVIE",
			"ENTRY_DATE", "MODIFIED_DATE", "TYPE" }; // IMP.
	private Object[] AllNameTableColumnType = { "integer", "varchar",
			"integer", "integer", "integer", "varchar", "varchar", "varchar",
			"varchar", "varchar" }; // IMP.

	// If you want to add any other table then in below contains all array of
	// column name and column type
	// Note that all array of column name and all array of column type should be
	// in same index.
	private Object[][] tbl_name_object = { SongTableColumnName,
			SongTableColumnName, SettingTblColumnName, FavouriteTableColumnName,
			PlayerTableColumnName, RecentSearchTableColumnName,
			DialoguesTblColumName, MoreAppTblColumnName, MovieTblColumnName,
			ActorProfileTblColumnName, SingerProfileTblColumnName,
			PopularSongTBLColumnName, ShuffleSongTblColumnName,
			AllNameTableColumnName };
	/**
	 * Row i gives the types for row i of tbl_name_object and for TableName[i]. TBL_SONG and
	 * TBL_SEARCH_SONG share the song arrays, which is why those arrays appear twice at the start
	 * of both lists.
	 */
	private Object[][] tbl_type_object = { SongTableColumnType,
			SongTableColumnType, SettingTblColumnType,
			FavouriteTableColumnType, PlayerTableColumnType,
			RecentSearchTableColumnType, DialoguesTblColumType,
			MoreAppTblColumnType, MovieTblColumnType,
			ActorProfileTblColumnType, SingerProfileTbLColumnType,
			PopularSongTblColumnType, ShuffleSongTblColumnType,
			AllNameTableColumnType };
	// If you want to add any other table then in below contains table name
	// Note that TableName array name and CreateTableQuery array of query should
	// be in same index.
	private String[] TableName = { "TBL_SONG", "TBL_SEARCH_SONG",
			"TBL_SETTING", "TBL_FAVOURITE", "TBL_PLAYER",
			"TBL_RECENT_SEARCH", "TBL_DIALOGUES", "TBL_MORE_APP", "TBL_MOVIE",
			"TBL_ACTOR_PROFILE", "TBL_SINGER_PROFILE",
			"TBL_POPULAR_SONG", "TBL_SHUFFLE_SONG", "TBL_ALL_NAME" };

	// If you want to add any other table create query then in below add your
	// create query.
	// Note that TableName array name and CreateTableQuery array of query should
	// be in same index.
	private String[] CreateTableQuery = {
			"create table TBL_SONG(id integer primary key, "
					+ " sid integer unique, smid integer, "
					+ "sname varchar, srelesedate varchar, sartist varchar,"
					+ "slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, smoviename varchar, slanguage varchar, smusic varchar, "
					+ "sactors varchar);",
			"create table TBL_SEARCH_SONG(id integer primary key, "
					+ " sid integer unique, smid integer, "
					+ "sname varchar, srelesedate varchar, sartist varchar, "
					+ "slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, smoviename varchar, slanguage varchar, "
					+ "smusic varchar, sactors varchar);",
			"create table TBL_SETTING( STID integer primary key, STTIME varchar  );",
			"create table TBL_FAVOURITE(fid integer primary key, "
					+ " fsid integer unique, fsmid integer, "
					+ "fsname varchar, fsrelesedate varchar, fsartist varchar, fslyrics varchar, fsmoviename varchar, fslanguage varchar, "
					+ "fsmusic varchar, fsactors varchar);",
			"create table TBL_PLAYER(PID integer primary key, PSID integer unique, PSNAME "
					+ "varchar, "
					+ " PSPATH varchar, "
					+ " PSURL varchar );",
			"create table TBL_RECENT_SEARCH ( RSID integer primary key, " +
					"rsitemname varchar , rsitemtype varchar );",
			"create table TBL_DIALOGUES(DID integer primary key, " +
					"DMID integer, " +
					"DMNAME varchar, " +
					"DHINDI varchar, " +
					"DENGLISH varchar, " +
					"DSTAR varchar, " +
					"DUPDATEDATE varchar, " +
					"DRELEASEDATE varchar, " +
					"DCATEGORY varchar );",
			"create table TBL_MORE_APP ( MA_ID integer primary key, " +
					"MA_ASSIGN_PACKAGE varchar, " +
					"MA_APP_NAME varchar, " +
					"MA_APP_PACKAGE varchar, " +
					"MA_APP_LINK varchar, " +
					"MA_APP_ICON varchar, " +
					"MA_PRIORITY_ID varchar, " +
					"MA_DESCRIPTION varchar, " +
					"MA_ENTRY_DATE varchar " +
					");" ,
			"create table TBL_MOVIE(" +
					" mid integer primary key, "+
					"mrelesedate varchar, " +
					"mname varchar, " +
					"mactors varchar, " +
					"mupdatedate varchar, " +
					"mmodifieddate varchar, " +
					"mdescription varchar, " +
					"mderctor varchar, " +
					"mlanguage varchar, " +
					"mcountry varchar, " +
					"mawards varchar, " +
					"mwriter varchar, " +
					"mrated varchar, " +
					"mruntime varchar, " +
					"mgener varchar, " +
					"mmetascore varchar, " +
					"mimdbrating varchar, " +
					"mimdbvotes varchar, " +
					"mdialogupdatedate varchar, " +
					"mwikilink varchar, " +
					"misbyscroll integer" +
					" );",
			"create table TBL_ACTOR_PROFILE ( " +
					"ACTOR_ID integer primary key, " +
					"ACTOR_NAME varchar, " +
					"ACTOR_IMAGE varchar, " +
					"ACTOR_TYPE varchar, " +
					"GENDER varchar, " +
					"BIOGRAPHY varchar, " +// 6
					"WIKI_LINK varchar, " +
					"BIRTH_NAME varchar, " +
					"NICK_NAME varchar, " +
					"DATE_OF_BIRTH varchar, " +
					"PLACE_OF_BIRTH varchar, " +
					"HEIGHT varchar, " +// 12	
					"WEIGHT varchar, " +
					"ZODIAC_SIGN varchar, " +
					"FATHER_NAME varchar, " +
					"MOTHER_NAME varchar, " +
					"SISTER_NAME varchar, " +
					"BROTHER_NAME varchar, " +// 18
					"OCCUPATION varchar, " +
					"NATIONALITY varchar, " +
					"DEBUT_MOVIE varchar, " +
					"RESIDENCE varchar, " +
					"HAIR_COLOR varchar, " +
					"EYE_COLOR varchar, " +// 24
					"MARITAL_STATUS varchar, " +
					"RELIGION varchar, " +
					"EDUCATION varchar, " +
					"SPOUSE_NAME varchar, " +
					"CHILDREN varchar, " +
					"OTHER varchar, " +// 30
					"DESCRIPTION varchar, " +
					"DEATH_DATE varchar, " +
					"MODIFIED_DATE varchar, " +
					"ENTRY_DATE varchar " +
					");"	,
			"create table TBL_SINGER_PROFILE ( " +
					"SINGER_ID integer primary key, " +
					"SINGER_NAME varchar, " +
					"SINGER_IMAGE varchar, " +
					"ACTOR_TYPE varchar, " +
					"GENDER varchar, " +
					"BIOGRAPHY varchar, " +// 6
					"WIKI_LINK varchar, " +
					"BIRTH_NAME varchar, " +
					"NICK_NAME varchar, " +
					"DATE_OF_BIRTH varchar, " +
					"PLACE_OF_BIRTH varchar, " +
					"HEIGHT varchar, " +// 12	
					"WEIGHT varchar, " +
					"ZODIAC_SIGN varchar, " +
					"FATHER_NAME varchar, " +
					"MOTHER_NAME varchar, " +
					"SISTER_NAME varchar, " +
					"BROTHER_NAME varchar, " +// 18
					"OCCUPATION varchar, " +
					"NATIONALITY varchar, " +
					"DEBUT_MOVIE varchar, " +
					"RESIDENCE varchar, " +
					"HAIR_COLOR varchar, " +
					"EYE_COLOR varchar, " +// 24
					"MARITAL_STATUS varchar, " +
					"RELIGION varchar, " +
					"EDUCATION varchar, " +
					"SPOUSE_NAME varchar, " +
					"CHILDREN varchar, " +
					"OTHER varchar, " +// 30
					"DESCRIPTION varchar, " +
					"DEATH_DATE varchar, " +
					"MODIFIED_DATE varchar, " +
					"ENTRY_DATE varchar " +
					");" ,
			"create table TBL_POPULAR_SONG(" +
					" sid integer primary key, " +
					"smid integer, " +
					"sname varchar, " +
					"srelesedate varchar, " +
					"sartist varchar, " +
					"slyrics varchar, " +
					"slocaldate varchar, " +
					"supdatedate varchar, " +
					"ssongmodifydate varchar, " +
					"slanguage varchar, " +
					"smusic varchar, " +
					"sactors varchar, " +
					"smoviename varchar" +
					" );",
			"create table TBL_SHUFFLE_SONG(" +
					" sid integer primary key, " +
					"smid integer, " +
					"sname varchar, " +
					"srelesedate varchar, " +
					"sartist varchar, " +
					"slyrics varchar, " +
					"slocaldate varchar, " +
					"supdatedate varchar, " +
					"ssongmodifydate varchar, " +
					"slanguage varchar, " +
					"smusic varchar, " +
					"sactors varchar, " +
					"smoviename varchar" +
					" );",
			"create table TBL_ALL_NAME (" +
					" ID integer, " +
					"NAME varchar, " +
					"SONG_COUNT  integer, " +
					"MOVIE_COUNT integer, " +
					"DIALOGUES_COUNT integer, " +
					"FIRST_MOVIE varchar, " +
					"LAST_MOVIE varchar, " +
					"ENTRY_DATE varchar, " +
					"TYPE varchar, " +
					"MODIFIED_DATE varchar" +
					" );"	};
	
	
	/**
	 * onPostExecute calls OnTaskComplete on this directly, so it has to be assigned before the
	 * task finishes.
	 */
	public CheckDatabaseResponse delegate = null;
	/**
	 * The helper is created here, on the calling thread. The Context is kept for the preference
	 * write at the end.
	 */
	public DataBaseCheckTask(Context context) {
		this.helper = new MySQLiteHelper(context);
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Walks the tables by index, using tbl_name_object.length as the bound. The same ort_i
		// selects the table name, its CREATE string and its name and type arrays, so all four
		// arrays must keep the same length and order. Example: ort_i = 2 reads TBL_SETTING, its
		// statement and the two setting arrays.
		for (int ort_i = 0; ort_i < tbl_name_object.length; ort_i++) {
			// A missing table is created whole from its statement, and its columns are not checked
			// on that pass. The per-column check runs only for tables that already existed.
			if (!helper.IsTableExists(TableName[ort_i])) {
				helper.CreateTable(CreateTableQuery[ort_i]);
			} else {
				// add any column that an existing table is missing
				Object[] name_t = tbl_name_object[ort_i];
				// Each listed column is checked against the live table by name. Columns in the
				// table that are not in the array are left as they are, and no column is removed
				// or given a new type.
				for (int inr_i = 0; inr_i < name_t.length; inr_i++) {
					String column_name = tbl_name_object[ort_i][inr_i]
							.toString();
					if (!helper.IsFieldExist(TableName[ort_i], column_name)) {
						// The name and the type come from the same inr_i. For example, if
						// TBL_PLAYER lacks PSURL (index 4), the type sent is varchar.
						helper.CreateField(TableName[ort_i],
								tbl_name_object[ort_i][inr_i].toString(),
								tbl_type_object[ort_i][inr_i].toString());
					}
				}
			}
		}
		return null;
	}
	 @Override
	protected void onPostExecute(Void result) {
		 // Runs on the UI thread once doInBackground has returned after all tables are processed.
		 super.onPostExecute(result);
		    // The flag is written before the callback, so a listener that reads it already sees
		    // true.
		    SaveSharedPreference.SetIsCheckDb(context, true);
		    delegate.OnTaskComplete();
	} 
}
