/*
 * Shows every category as a checkable row and, on confirm, writes each category's default-table
 * flag from its checkbox. onCreate opens the DataHandler, reads the category count and names, and
 * builds one map per name for CheckboxAdapter. The confirm listener later reads the adapter's
 * state map and the stored names back, turning each name into an id before updating. The handler
 * stays open from onCreate until onDestroy, so the listener can query it on any click.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class ListView_CheckBoxActivity extends Activity {

	Button cancel;
	DataHandler handler;
	CheckboxAdapter listItemAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		handler = new DataHandler(getBaseContext());
		handler.open();
		System.out.println("Entered in the checked box");
		Button getValue = (Button) findViewById(R.id.get_value); //accepts the input from the cbs
		cancel = (Button) findViewById(R.id.cancel);
		getValue.setOnClickListener(listener);
		ListView list = (ListView) findViewById(R.id.list);
		ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();

		Cursor getSize = handler.CategoryNameLength();
		getSize.moveToFirst();
		// The count query's first column sizes the name array; the cursor that follows fills it in
		// row order.
		int size = getSize.getInt(0);
		getSize.close();

		String[] name = new String[size];
		int catgoryIndex = 0;
		Cursor getCategoryName = handler.CategoryName();
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (getCategoryName.moveToFirst()) {
			do {
				name[catgoryIndex] = getCategoryName.getString(0);
				System.out.println("Strng" + name[catgoryIndex]);
				catgoryIndex++;
			} while (getCategoryName.moveToNext());
		}
		getCategoryName.close();

		for (int i = 0; i < size; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			System.out.println("Line1");
			// Each row map carries the icon and the category name under "friend_username", the key
			// the confirm listener reads back to find the category id.
			map.put("friend_image", R.drawable.icon);
			map.put("friend_username", name[i]);
			listData.add(map);
		}

		listItemAdapter = new CheckboxAdapter(this, listData);
		list.setAdapter(listItemAdapter);


	}

	@Override
	protected void onDestroy() {
		// Closes the handler opened in onCreate; the confirm listener depends on it until this
		// point.
		handler.close();
		super.onDestroy();
	}

	// This is the actual handler that decides what action to perform when
	// button is clicked
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Maps row position to checkbox state; a position with any entry counts as selected,
			// one with no entry as cleared.
			HashMap<Integer, Boolean> state = listItemAdapter.state;
			String options = "***Selected***" ;

			for (int j = 0; j < listItemAdapter.getCount(); j++) {
				System.out.println("state.get(" + j + ")=="
						+ state.get(j));
				// Selected rows set flag 1 and add their name to the toast; e.g. with rows A, B, C
				// and only B checked, B gets 1, A and C get 0, and the toast shows the header
				// followed by B.
				if (state.get(j) != null) {
					
					String username = ((HashMap) listItemAdapter.getItem(j))
							.get("friend_username").toString();
					Cursor getID = handler.getIdForCategory(username);
					getID.moveToFirst();
					int id = getID.getInt(0);
					getID.close();
					System.out.println("ID==" + id);
					handler.updateDefaulttable_flag_1(id);
					
					options= options+"\n"+username;

				}
				if (state.get(j) == null) {
					String username = ((HashMap) listItemAdapter.getItem(j))
							.get("friend_username").toString();
					Cursor getID = handler.getIdForCategory(username);
					getID.moveToFirst();
					int id = getID.getInt(0);
					getID.close();
					System.out.println("ID=="+id);
					handler.updateDefaulttable_flag_0(id);
					

				}

			}
			Toast.makeText(getApplicationContext(), options,
					Toast.LENGTH_LONG).show();
			// Closes the screen after every row is written, whether or not anything was checked.
			finish();
		}

	};
}
