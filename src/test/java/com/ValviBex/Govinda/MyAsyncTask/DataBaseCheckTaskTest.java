/*
 * Runs the database-check task and checks the schema it leaves behind. The first test runs the
 * task from a fresh start, polls until its delegate reports, then parses each public static
 * TBL_*_CREATE statement on the helper and asks the helper that its table and every column exist.
 * The second test rebuilds the popular-song table without its two newest columns and checks that a
 * new check adds them.
 */
package com.ValviBex.Govinda.MyAsyncTask;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CallBackInterface.CheckDatabaseResponse;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataBaseCheckTaskTest {

    /** The first start's check creates every table and column that the helper's own CREATE statements name. */
    @Test
    public void firstStartCheckCreatesEveryTableAndColumnTheHelperUses() throws Exception {
        // A one-element array, because the anonymous delegate can only write to an effectively
        // final local.
        final boolean[] done = {false};
        DataBaseCheckTask task = new DataBaseCheckTask(RuntimeEnvironment.getApplication());
        task.delegate = new CheckDatabaseResponse() {
            @Override
            public void OnTaskComplete() {
                done[0] = true;
            }
        };
        task.execute();
        // Polls up to 200 times at 20 ms, about four seconds, idling the main looper each time so
        // the task's completion reaches the delegate.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the check reports back", done[0]);
        // The task also records in the saved preferences that the check has been done.
        assertTrue(SaveSharedPreference.GetIsCheckDb(RuntimeEnvironment.getApplication()));

        MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        int tables = 0;
        for (Field field : MySQLiteHelper.class.getFields()) {
            // getFields returns only public fields, and of those only static ones named like
            // TBL_..._CREATE are parsed.
            if (!Modifier.isStatic(field.getModifiers()) || !field.getName().matches("TBL_\\w+_CREATE")) {
                continue;
            }
            String create = ((String) field.get(null)).trim();
            // The table name is the text between the leading "create table" and the first "("; for
            // "create table T( a integer, b varchar )" that is "T", and the columns are "a" and
            // "b".
            String table = create.substring("create table".length(), create.indexOf('(')).trim();
            assertTrue(table, helper.IsTableExists(table));
            // Columns are split on commas and each name is the first word of its definition, so a
            // definition containing its own comma would be split wrongly.
            String columns = create.substring(create.indexOf('(') + 1, create.lastIndexOf(')'));
            for (String column : columns.split(",")) {
                String name = column.trim().split("\\s+")[0];
                assertTrue(table + "." + name, helper.IsFieldExist(table, name));
            }
            tables++;
        }
        // At least 14 statements must have been checked, so the test cannot pass by matching no
        // fields at all.
        assertTrue(tables >= 14);
    }

    /** A popular-song table from before its last two columns, as an upgraded install has it, gains them. */
    @Test
    public void anUpgradedPopularSongTableGainsItsLastTwoColumns() throws Exception {
        MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The table is recreated in its older shape, without the sactors and smoviename columns.
        db.execSQL("drop table TBL_POPULAR_SONG");
        db.execSQL("create table TBL_POPULAR_SONG( sid integer primary key, smid integer, sname varchar,"
                + " srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar,"
                + " ssongmodifydate varchar, slanguage varchar, smusic varchar );");
        // The check then runs on the upgraded database and has to add the two columns.
        AppTestSupport.checkDatabase(RuntimeEnvironment.getApplication());
        assertTrue(helper.IsFieldExist("TBL_POPULAR_SONG", "sactors"));
        assertTrue(helper.IsFieldExist("TBL_POPULAR_SONG", "smoviename"));
    }
}
