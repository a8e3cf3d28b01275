/*
 * Shows an expandable list with one group per week; each group's children are the categories with
 * a positive amount spent that week. loadExpenseRecords reads every week key, builds a labelled
 * Group and fills it with CategoryExpense children. setListViewAdapter then hands the collected
 * groups to an ExpandableListAdapter and expands each one.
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

public class WeeklySummary extends Fragment {

	View rootView;
	DataHandler handler;
	SQLiteDatabase db;
	ExpandableListView listView;
	/**
	 * Groups are keyed 0, 1, 2 and onward, in the order getUniqueWeek returns the weeks.
	 */
	SparseArray<Group> groups = new SparseArray<Group>();

	public WeeklySummary() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.weekly, container, false);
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

		// Every group starts expanded, so the category rows show without tapping.
		for (int j = 0; j < adapter.getGroupCount(); j++)
			listView.expandGroup(j);

	}

	private void loadExpenseRecords() {
		int t = 0;
		handler = new DataHandler(rootView.getContext());
		handler.open();

		System.out.println("Entered in the database");

		Cursor uniqueweek = handler.getUniqueWeek();

		if (uniqueweek.moveToFirst()) {

			do {
				String n = uniqueweek.getString(0);
				Cursor getWeekalone = handler.WeekAlone(n);
				getWeekalone.moveToFirst();
				String week = getWeekalone.getString(0);
				getWeekalone.close();
				int addweek = Integer.parseInt(week);
				// The label shows the stored week number plus one, so a stored 5 becomes "Week:
				// 6".
				week = Integer.toString(addweek + 1);
				Cursor getYearalone = handler.YearAlone(n);
				getYearalone.moveToFirst();
				String year = getYearalone.getString(0);
				getYearalone.close();
				String weekname = "Week: " + week + "  " + year;

				Group group = new Group(weekname);

				// Category IDs with the amount spent in this week
				Cursor weekrecord = handler.getWeekRecord(n);

				if (weekrecord.moveToFirst()) {
					do {
						CategoryExpense newDetails = new CategoryExpense();

						// Category ID of the record
						int id = weekrecord.getInt(0);

						// Return the values of amount spent
						float sum = weekrecord.getFloat(1);

						Cursor categoryname = handler.getCategoryname(id);
						categoryname.moveToFirst();

						// Gets the category name from the database
						String name = categoryname.getString(1);
						categoryname.close();

						// Only categories with a positive amount are added to
						// the group
						if (sum > 0) {
							newDetails.setCategoryName(name);
							newDetails.setExpenseValue(Float.toString(sum));
							group.children.add(newDetails);
						}

					} while (weekrecord.moveToNext());
					weekrecord.close();
					// The group is appended once the week has at least one record row, even if
					// every amount was zero or less and it ended up with no children. A week with
					// no rows gets no group, and t does not advance.
					groups.append(t, group);
					t++;
				}

			} while (uniqueweek.moveToNext());

		}
		uniqueweek.close();

		handler.close();

	}

}
