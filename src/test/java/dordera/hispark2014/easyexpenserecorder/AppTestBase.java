package dordera.hispark2014.easyexpenserecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Starts the app as a user does and drives its screens: sign in, pick drawer rows, type amounts on
 * Home, pick a date and save.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final String[] ROWS = { "Home", "View Expense", "Summary", "Comparison", "Weekly Chart",
			"Monthly Chart", "Virtual Bank", "Settings" };

	ActivityController<SelectionActivity> controller;
	SelectionActivity activity;

	@Before
	public void clearCategories() {
		// Static in HomePage, so they would outlive one test's database.
		HomePage.category_Name.clear();
		HomePage.category_Value.clear();
	}

	/** MainActivity, then its sign-in button: the drawer activity on Home. */
	SelectionActivity signIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.sign_in_button).performClick();
		controller = Robolectric.buildActivity(SelectionActivity.class, shadowOf(main).getNextStartedActivity());
		activity = controller.setup().get();
		idle();
		return activity;
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	Fragment open(int row) {
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(null, row, row);
		idle();
		return screen();
	}

	Fragment screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	DataHandler db() {
		return new DataHandler(RuntimeEnvironment.getApplication()).open();
	}

	/** Types an amount into the Home row of the category. */
	void type(String category, String amount) {
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.categoryName)).getText().toString().equals(category)) {
				((EditText) row.findViewById(R.id.expenses)).setText(amount);
				return;
			}
		}
		throw new AssertionError("no row " + category);
	}

	/** The action bar's date item, then the picker set to the date and confirmed. */
	void pickDate(Calendar date) {
		shadowOf(activity).clickMenuItem(R.id.action_date);
		idle();
		confirmDate(date);
	}

	/** The shown picker set to the date and confirmed. */
	void confirmDate(Calendar date) {
		DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePicker");
		DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Types into the latest AlertDialog's text field and taps Ok. */
	AlertDialog answer(String text) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return dialog;
	}

	void save() {
		activity.findViewById(R.id.saveButton).performClick();
		idle();
	}

	/** Picks the date on Home, types the amounts (category, amount, ...) and saves. */
	void saveDay(Calendar date, String... amounts) {
		pickDate(date);
		for (int i = 0; i < amounts.length; i += 2) {
			type(amounts[i], amounts[i + 1]);
		}
		save();
	}

	/** The first column of the cursor's first row, as an int. */
	static int getInt(Cursor c) {
		c.moveToFirst();
		return c.getInt(0);
	}

	static Calendar day(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c;
	}

	static Calendar daysFromToday(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	static String text(Calendar date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	/** Food included; 150 saved yesterday and 130 today: the FAQ's example, a balance of 20. */
	void includeFoodAndSaveTwoDays() {
		db().updateDefaulttable_flag_1(2);
		saveDay(daysFromToday(-1), "Food", "150");
		saveDay(daysFromToday(0), "Food", "130");
	}
}
