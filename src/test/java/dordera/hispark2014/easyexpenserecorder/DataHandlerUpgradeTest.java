/*
 * Builds a version 1 database by hand, under the name that DataHandler opens, and then signs in.
 * It checks that the app adds the bank table holding one row with the rupee sign. It also checks
 * that a save on this database is counted once and records one date, as on a new install.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class DataHandlerUpgradeTest extends AppTestBase {

	@Test
	public void aVersionOneDatabaseGainsTheBankAndSavesAreCountedAsOnANewOne() {
		File path = RuntimeEnvironment.getApplication().getDatabasePath(DataHandler.DataBase_Name);
		// The databases directory may not exist before anything has opened a database, and
		// openOrCreateDatabase needs it.
		path.getParentFile().mkdirs();
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(path, null);
		v1.execSQL("create table Default_Category_Table(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,category text)");
		for (String name : DataHandler.cate_name) {
			ContentValues values = new ContentValues();
			values.put("category", name);
			v1.insert("Default_Category_Table", null, values);
		}
		v1.execSQL(DataHandler.Create_Save_Expense_Table);
		// Recorded as version 1, so the app's first open sees this older schema, which has only
		// the category names and the save table.
		v1.setVersion(1);
		v1.close();

		signIn();
		assertTrue(screen() instanceof HomePage);
		Cursor bank = db().getCurrencyMode();
		assertEquals(1, bank.getCount());
		bank.moveToFirst();
		assertEquals("\u20b9", bank.getString(0));

		db().updateDefaulttable_flag_1(2);
		type("Food", "25");
		save();
		assertEquals(1, getInt(db().GetIncrementValue()));
		assertEquals(1, db().MaximumDate().getCount());
	}
}
