/*
 * Lists each month as an expanded group whose children are the categories with a positive expense
 * that month. loadExpenseRecords fills the groups SparseArray from the database, and
 * setListViewAdapter hands it to ExpandableListAdapter and opens every group.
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

public class MonthlySummary extends Fragment {

	SQLiteDatabase db;
	DataHandler handler;
	ExpandableListView listView;
	View rootView;
	/**
	 * Keys run 0, 1, 2 and on in month order with no gaps, since a key is used only when a group
	 * is appended.
	 */
	SparseArray<Group> groups = new SparseArray<Group>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.monthly, container, false);
		listView = (ExpandableListView) rootView.findViewById(R.id.listView);

		setListViewAdapter();
		return rootView;

	}

	private void setListViewAdapter() {
		loadExpenseRecords();
		ExpandableListAdapter adapter = new ExpandableListAdapter(
				getActivity(), groups);
		listView.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++)
			listView.expandGroup(i); // Expand the list by default
	}

	// Load all the expense records from the database
	private void loadExpenseRecords() {

		handler = new DataHandler(rootView.getContext());
		handler.open();
		Cursor uniquemonth = handler.getUniqueMonth();
		int num = 0;
		if (uniquemonth.moveToFirst()) {
			do {
				String n = uniquemonth.getString(0);
				Cursor getMonthName = handler.getMonthName(n);
				getMonthName.moveToFirst();
				String monthname = getMonthName.getString(0);
				getMonthName.close();
				Cursor getYearAlone = handler.getYearAlone(n);
				getYearAlone.moveToFirst();
				String year = getYearAlone.getString(0);
				getYearAlone.close();
				String month = monthname + " " + year;

				Group group = new Group(month);
				// Grab the each month one record
				Cursor monthrecord = handler.getMonthRecord(n);
				// A month with no record rows gets no group at all; a month whose every amount is
				// 0 gets a group with no children.
				if (monthrecord.moveToFirst()) {
					do {
						CategoryExpense expenseDetail = new CategoryExpense();
						int id = monthrecord.getInt(0);
						float sum = monthrecord.getFloat(1);
						Cursor categoryname = handler.getCategoryname(id);
						categoryname.moveToFirst();
						// Column 1 of the category row holds its name; the record's column 0
						// supplies the id.
						String name = categoryname.getString(1);
						categoryname.close();

						// Zero or negative amounts are left out; e.g. sums 120.5 and 0 give just
						// one child showing "120.5".
						if (sum > 0) {

							expenseDetail.setCategoryName(name);
							expenseDetail.setExpenseValue(Float.toString(sum));
							group.children.add(expenseDetail);
						}
					} while (monthrecord.moveToNext());
					monthrecord.close();
					groups.append(num, group);
					num++;

				}
			} while (uniquemonth.moveToNext());
		}
		uniquemonth.close();
		handler.close();

	}
}
