package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

@SuppressLint("NewApi")
public class ViewExpense extends Fragment {

	Context context;
	View rootView;
	SQLiteDatabase db;
	ExpandableListView listView;
	DataHandler handler;

	public ViewExpense() {
	}

	File myFile;
	public int yy;
	SparseArray<Group> groups = new SparseArray<Group>();

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Below line inflates the menu on the actionbar
		setHasOptionsMenu(true);

		getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		rootView = inflater.inflate(R.layout.view_expense_page, container, false);

		// CALL THE LISTVIEW HERE //
		listView = (ExpandableListView) rootView.findViewById(R.id.listView);
		setListViewAdapter();

		return rootView;
	}

	// Fill the expandable list with the expense records
	private void setListViewAdapter() {
		
		// This must run before the adapter is built, because the adapter receives the filled
		// groups.
		loadExpenseRecords();

		// ITEM GRID ADAPTER - TO SET THE ITEM GRID DETAILS //
		ExpandableListAdapter adapter = new ExpandableListAdapter(getActivity(), groups);

		
		// SET THE ADAPTER TO THE LISTVIEW //
		listView.setAdapter(adapter);

		// Every date group is expanded, so all expenses are visible without tapping.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			listView.expandGroup(i);

	}

	
	// Load the records from the database
	private void loadExpenseRecords() {

		handler = new DataHandler(rootView.getContext());
		handler.open();
		
		// Get the dates from the database
		Cursor dates = handler.getdate();

		// i counts only dates that have at least one row, which keeps the group keys contiguous:
		// 0, 1, 2, and so on.
		int i = 0;
		if (dates.moveToFirst()) {
			do {

				String date = dates.getString(0);
				Group group = new Group(date);
				Cursor res = handler.getAllRows(date);

				if (res.moveToFirst()) {
					do {

						CategoryExpense expenses = new CategoryExpense();

						int catid = res.getInt(0);
						float value = res.getFloat(1);

						Cursor getCatnames = handler.getCategoryname(catid);

						getCatnames.moveToFirst();

						// The category name comes from column 1 of the category row.
						String catname = getCatnames.getString(1);
						getCatnames.close();
						
						// Checking if the saved value is greater than the zero

						if (value > 0) {

							expenses.setCategoryName(catname);
							expenses.setExpenseValue(Float.toString(value));
							group.children.add(expenses);
						}

					} while (res.moveToNext());
					res.close();

					groups.append(i, group);
					i++;

				}

			} while (dates.moveToNext());

		}
		dates.close();
		handler.close();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Google Analytics screen tracking
		EasyTracker easyTracker = EasyTracker.getInstance(getActivity());

		easyTracker.set(Fields.SCREEN_NAME, "View Expense Screen");

		easyTracker.send(MapBuilder.createAppView().build());
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.viewexpense, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnOptionValue = false;

		switch (item.getItemId()) {

		case R.id.exportdatabase:

			try {
				ExportDatabase();
			} catch (IOException e) {

				e.printStackTrace();
				// Nothing is shared when the file could not be written.
				Toast.makeText(getActivity(), "Could not export the expenses", Toast.LENGTH_LONG).show();
			}

			returnOptionValue = true;
			break;
		default:

			returnOptionValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnOptionValue;
	}

	// After exporting to the sdcard, exporting the database to the google drive
	private void ExportDatabase() throws IOException {

		// The CSV must be written before sharing, because ExportToDrive rebuilds the file name
		// from the yy that SavingToSDcard sets.
		SavingToSDcard();
		ExportToDrive();

	}

	private void ExportToDrive() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/csv");

		// This is the same path SavingToSDcard writes, external storage plus
		// "<year>_EXPENSE_RECORDS.csv".
		File file = new File(Environment.getExternalStorageDirectory() + "/" + yy + "_" + "EXPENSE_RECORDS.csv");
		System.out.println("imageeeeeeeeeee" + file);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

		// Setting the package sends the share only to the Google Drive app instead of showing a
		// chooser.
		intent.setPackage("com.google.android.apps.docs");
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getActivity(), "Google Drive is not installed", Toast.LENGTH_LONG).show();
		}

	}

	private void SavingToSDcard() throws IOException {

		OutputStreamWriter myOutWriter = null;
		try {

			handler = new DataHandler(rootView.getContext());
			handler.open();

			Calendar calendar = Calendar.getInstance();
			// yy is kept in a field so ExportToDrive can rebuild the same file name.
			yy = calendar.get(Calendar.YEAR);

			myFile = new File(Environment.getExternalStorageDirectory() + "/" + yy + "_" + "EXPENSE_RECORDS.csv");
			// The file is created if it is absent. The stream below then writes it from the start,
			// so each export replaces that year's file.
			myFile.createNewFile();

			// The header is "Date," followed by each category name and a comma, for example
			// "Date,Food,Travel,", ending with a trailing comma.
			String myData = "Date,";
			FileOutputStream fOut = new FileOutputStream(myFile);
			myOutWriter = new OutputStreamWriter(fOut);

			Cursor cursor = handler.CategoryName();

			if (cursor.moveToFirst()) {
				do {

					String myCategoryName = cursor.getString(0);
					myData += myCategoryName + ",";

				} while (cursor.moveToNext());

			}
			cursor.close();

			myOutWriter.append(myData);
			myOutWriter.append("\n");	 
			
			// Write one row of expense values per saved date
			Cursor cu = handler.getValueFromSaveExpenseTable();

			if (cu != null) {

				if (cu.moveToFirst()) {
					do {

						// Get the date the save the date in to myDate variable...
						String myDate = cu.getString(0);
						// Each data row is the date followed by one value per row from
						// getExpenseValue, for example "date,12.5,0.0,". The values line up with
						// the header columns only if both queries return categories in the same
						// order.
						myData = myDate + ",";

						Cursor c = handler.getExpenseValue(myDate);

						if (c.moveToFirst()) {
							do {

								// Get the values of the expense detail from the database pass in the myDate function as a parameter
								float data = c.getFloat(0);
								myData += data + ",";

							} while (c.moveToNext());
						}
						c.close();

						myOutWriter.append(myData);
						myOutWriter.append("\n");

					} while (cu.moveToNext());

				}

				myOutWriter.close();
				fOut.close();
				cu.close();

			}
		} catch (SQLiteException se) {

			Log.e(getClass().getSimpleName(), "Could not create or Open the database");
			System.out.println("ERROR" + se);
			// Passed on as a failed write, so that ExportDatabase shares no partial file.
			throw new IOException(se);

		} finally {

			// The handler and the file are closed whether or not writing succeeded.
			handler.close();
			if (myOutWriter != null)
				myOutWriter.close();
		}

	}
}
