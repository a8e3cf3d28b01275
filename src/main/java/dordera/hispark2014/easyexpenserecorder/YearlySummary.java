/*
 * Builds an expandable list with one group per year, titled with the year number, whose children
 * are the categories with a positive amount for that year. loadExpenseRecords collects the groups
 * from DataHandler, then setListViewAdapter attaches them to the list and expands each one.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class YearlySummary extends Fragment {

	View rootView;
	DataHandler handler;
	SQLiteDatabase db;
	ExpandableListView listView;
	/**
	 * Keyed by consecutive integers from 0, in the order getUniqueYear returns the years.
	 */
	SparseArray<Group> groups = new SparseArray<Group>();

	public YearlySummary() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.yearly, container, false);
		listView = (ExpandableListView) rootView.findViewById(R.id.listView);
		// Set the adapter
		setListViewAdapter();

		return rootView;
	}

	private void setListViewAdapter() {

		loadExpenseRecords();

		ExpandableListAdapter adapter = new ExpandableListAdapter(
				getActivity(), groups);
		listView.setAdapter(adapter);

		for (int j = 0; j < adapter.getGroupCount(); j++)
			listView.expandGroup(j);

	}

	// Load all the expenses records
	private void loadExpenseRecords() {
		int t = 0;
		handler = new DataHandler(rootView.getContext());
		handler.open();

		Cursor uniqueyear = handler.getUniqueYear();

		if (uniqueyear.moveToFirst()) {

			do {

				// The year is read as an int and passed unchanged to getYearRecord;
				// Integer.toString of the same value becomes the group title.
				int n = uniqueyear.getInt(0);

				Group group = new Group(Integer.toString(n));

				Cursor yearrecord = handler.getYearRecord(n);

				if (yearrecord.moveToFirst()) {
					do {
						CategoryExpense newDetails = new CategoryExpense();

						// Category ID of the record
						int id = yearrecord.getInt(0);

						// Return the values of amount spent
						float sum = yearrecord.getFloat(1);

						Cursor categoryname = handler.getCategoryname(id);
						categoryname.moveToFirst();

						// Gets the category name from the database
						String name = categoryname.getString(1);
						categoryname.close();

						// Only categories with a positive amount are added to
						// the group
						if (sum > 0) {
							newDetails.setCategoryName(name);
							// Float.toString formats the amount, so 12.5f becomes "12.5".
							newDetails.setExpenseValue(Float.toString(sum));
							group.children.add(newDetails);
						}

					} while (yearrecord.moveToNext());
					yearrecord.close();
					// Only years with at least one record row get a group, but a year whose
					// amounts are all zero or less still gets an empty one.
					groups.append(t, group);
					t++;
				}

			} while (uniqueyear.moveToNext());

		}
		uniqueyear.close();

		handler.close();

	}

}
