/*
 * Switches the action bar into tab mode and offers two tabs, a weekly and a monthly comparison.
 * Each tab owns a TabListener that swaps its fragment into R.id.fragment_container through the
 * support fragment manager when selected and removes it when unselected. Tabs are cleared before
 * being added, so the bar holds only these two tabs each time the view is built. onStart reports
 * the screen view to Google Analytics.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Comparison extends Fragment {
	private static final String WEEKLY_VIEW = "WEEKLY COMPARISON";
	private static final String MONTHLY_VIEW = "MONTHLY COMPARISON";
	
	TabHost tabHost;

	@SuppressLint("NewApi")
	@TargetApi(11)
	public Comparison() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated layout is returned as this fragment's view; the tab content goes into a
		// separate container.
		View rootView = inflater.inflate(R.layout.summary, container, false);
		ActionBar actionbar = getActivity().getActionBar();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        MonthlyComparison monthview=new MonthlyComparison();
        WeeklyCompariosn weekview=new WeeklyCompariosn();
        
        // Without this, building the view again would append a second pair of tabs to the shared
        // action bar.
        actionbar.removeAllTabs();
        
        // As the first tab added, the weekly tab becomes selected, so its listener places the
        // weekly fragment first.
        actionbar.addTab(actionbar.newTab().setText(WEEKLY_VIEW)
                .setTabListener(new TabListener(getActivity(), weekview)));
        actionbar.addTab(actionbar.newTab().setText(MONTHLY_VIEW)
                .setTabListener(new TabListener(getActivity(), monthview)));
		return rootView;
	}
	
	@Override
	public void onStart() {
	    super.onStart();  // Always call the superclass method first
	    EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
	    easyTracker.set(Fields.SCREEN_NAME, "Comparison Screen");
	    easyTracker.send(MapBuilder.createAppView().build());

	    
	}

	/**
	 * Keeps one fragment instance per tab, so reselecting a tab after switching reuses that same
	 * fragment.
	 */
	public static class TabListener implements ActionBar.TabListener {
        private final Fragment mFragment;
        private final FragmentActivity mActivity;

        public TabListener(FragmentActivity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        /**
         * The framework transaction passed in is ignored, because the fragments are support
         * fragments and need a support transaction.
         */
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        	if (mFragment != null) {

                mActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commit();

            }
        }

        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        	if (mFragment != null) {

                // Removing on unselect leaves the container empty until the newly selected tab
                // replaces it.
                mActivity.getSupportFragmentManager().beginTransaction().remove(mFragment).commit();


            }

        }

        /**
         * Reselecting keeps the current fragment unchanged.
         */
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
           
        }
    }
}
