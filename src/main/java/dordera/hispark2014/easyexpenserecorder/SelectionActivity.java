/*
 * Fills the drawer list with the nav_drawer_items titles. Each tap on a row goes through
 * displayView, which swaps the matching fragment into frame_container, marks the row, takes the
 * title from the same array and closes the drawer. The ActionBarDrawerToggle links the action
 * bar's home button to the drawer: it is registered as the drawer's listener, synced in
 * onPostCreate and given each menu item first in onOptionsItemSelected.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Holds the navigation drawer and puts the chosen screen into frame_container, Home first.
 */
public class SelectionActivity extends FragmentActivity {

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	String[] navMenuTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selection);

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, R.id.title,
				navMenuTitles));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// On a recreate, the fragment manager restores the fragment that was shown, so only a
		// first start puts Home in.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	/**
	 * Shows the screen of drawer row position. Standard navigation takes away the tabs that Summary
	 * or Comparison set, and with them the fragment of the selected tab.
	 */
	void displayView(int position) {
		Fragment fragment;
		// Positions follow the rows of nav_drawer_items, and 0 or any unmatched position falls to
		// HomePage. navMenuTitles[position] below still needs an entry for the position, or it
		// throws.
		switch (position) {
		case 1:
			fragment = new ViewExpense();
			break;
		case 2:
			fragment = new Summary();
			break;
		case 3:
			fragment = new Comparison();
			break;
		case 4:
			fragment = new WeeklyChart();
			break;
		case 5:
			fragment = new MonthlyChart();
			break;
		case 6:
			fragment = new Bank();
			break;
		case 7:
			fragment = new SettingsPage();
			break;
		default:
			fragment = new HomePage();
			break;
		}
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

		mDrawerList.setItemChecked(position, true);
		setTitle(navMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the drawer indicator in line with whether the drawer is open, once the
		// DrawerLayout has restored its state after onCreate.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes a home-button tap to open or close the drawer; any other item goes
		// to the default handling.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
