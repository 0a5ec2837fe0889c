/*
 * Builds SQL with QueryCaster from DataObject column lists and runs it through SQLiteHelper on
 * Robolectric's database. Each insert or update reads the DataObjects' current values. The test
 * therefore sets values between statements and then reads the rows back.
 */
package it.tallenex.aslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Environment;

import it.tallenex.aslib.sqlite.DataObject;
import it.tallenex.aslib.sqlite.DataObjectHelper.DataType;
import it.tallenex.aslib.sqlite.QueryCaster;
import it.tallenex.aslib.sqlite.SQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {

    private final QueryCaster caster = QueryCaster.getIstance();

    /**
     * Reads every row of comments as id:name:stars, taking the columns by position.
     */
    private List<String> rows(SQLiteHelper db) {
        Cursor c = db.getDatabase().rawQuery(caster.getQuery_SelectAll("comments"), null);
        List<String> result = new ArrayList<String>();
        while (c.moveToNext()) {
            result.add(c.getInt(0) + ":" + c.getString(1) + ":" + c.getInt(2));
        }
        c.close();
        return result;
    }

    @Test
    public void statementsFromDataObjectsRunOnTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteHelper db = new SQLiteHelper(app);
        // The true flag makes id the key: it is never set, yet rows get ids 1 and 2 in insert
        // order.
        DataObject id = new DataObject(DataType.Integer, true, "id");
        DataObject name = new DataObject(DataType.String, "name");
        DataObject stars = new DataObject(DataType.Integer, "stars");
        List<DataObject> row = Arrays.asList(id, name, stars);

        db.execSQL(caster.getCreateTableCommand("comments", row));
        // The apostrophe checks that quotes in text values survive the generated statement.
        name.setValue("it's fine");
        stars.setValue(4);
        db.execSQL(caster.getInsertCommand("comments", row));
        name.setValue("bad");
        stars.setValue(1);
        db.execSQL(caster.getInsertCommand("comments", row));
        assertEquals(Arrays.asList("1:it's fine:4", "2:bad:1"), rows(db));

        name.setValue("good");
        stars.setValue(5);
        // Only the row matching the id=2 clause takes the new values.
        db.execSQL(caster.getUpdateCommand("comments", row, "id=2"));
        db.execSQL(caster.deleteQuery("comments", "id=1"));
        assertEquals(Arrays.asList("2:good:5"), rows(db));

        // The copy lands in external storage and has the same byte count as the database file.
        SQLiteHelper.copyDataBase(app, SQLiteHelper.DATABASE_NAME);
        File copy = new File(Environment.getExternalStorageDirectory(), SQLiteHelper.DATABASE_NAME);
        assertEquals(app.getDatabasePath(SQLiteHelper.DATABASE_NAME).length(), copy.length());

        db.dropTableSQL("comments");
        Cursor tables = db.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] {"comments"});
        // No sqlite_master row named comments remains after the drop.
        assertFalse(tables.moveToFirst());
        tables.close();
        // Deleting the copy keeps the file from leaking into later tests.
        assertTrue(copy.delete());
        db.close();
    }

    @Test
    public void longColumnsHoldWholeNumbersAndANullTextStaysNull() {
        SQLiteHelper db = new SQLiteHelper(RuntimeEnvironment.getApplication());
        DataObject at = new DataObject(DataType.Long, "at");
        // body is never given a value, and at is the only column set.
        List<DataObject> row = Arrays.asList(new DataObject(DataType.Long, true, "id"), new DataObject(DataType.Text, "body"), at);
        db.execSQL(caster.getCreateTableCommand("notes", row));
        // 9007199254740993 is 2^53 + 1, which a double cannot hold exactly; reading it back
        // unchanged shows that the column keeps whole numbers.
        at.setValue(9007199254740993L);
        db.execSQL(caster.getInsertCommand("notes", row));

        Cursor c = db.getDatabase().rawQuery("SELECT id, body IS NULL, at FROM notes", null);
        assertTrue(c.moveToFirst());
        // The expected row: id 1, body IS NULL true as 1, and the long value unchanged.
        assertEquals(Arrays.asList(1L, 1L, 9007199254740993L), Arrays.asList(c.getLong(0), c.getLong(1), c.getLong(2)));
        c.close();
        db.close();
    }
}
