/*
 * Shows the summary screen as a fragment whose content is chosen by three action-bar tabs: yearly,
 * monthly and weekly. Each time the view is created, the old tabs are removed and three new ones
 * are added, each with a TabListener holding a fresh summary fragment. Selecting a tab puts its
 * fragment into the fragment_container view through the activity's support fragment manager, and
 * unselecting it removes that fragment. onStart reports the screen to Google Analytics.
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
public class Summary extends Fragment {

	/**
	 * The framework transaction passed to each callback goes unused; a support-library transaction
	 * is used instead, since the tab fragments are support fragments.
	 */
	public static class TabListener implements ActionBar.TabListener {
		private final FragmentActivity mActivity;
		private final Fragment mFragment;

		public TabListener(FragmentActivity activity, Fragment fragment) {
			mActivity = activity;
			mFragment = fragment;
		}

		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			if (mFragment != null) {

				// replace drops whatever fragment sits in the container, so only the selected
				// tab's fragment is shown.
				mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
			}
		}

		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			if (mFragment != null) {
				mActivity.getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
			}
		}

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	}

	TabHost tabHost;

	public Summary() {
	}

	private static final String YEARLY_VIEW = "YEARLY";
	private static final String MONTHLY_VIEW = "MONTHLY";
	private static final String WEEKLY_VIEW = "WEEKLY";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.summary, container, false);

		// SETTINGS THE TABS AND WEEKLY YEARLY MONTHLY DETAILS //

		ActionBar tabBar = getActivity().getActionBar();
		tabBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		YearlySummary yearlySummary = new YearlySummary();
		MonthlySummary monthlySummary = new MonthlySummary();
		WeeklySummary weeklySummary = new WeeklySummary();
		
		
		// Clearing first keeps repeated view creation from piling up duplicate tabs; the first tab
		// added becomes the selected one, so the yearly summary is shown first.
		tabBar.removeAllTabs();
		tabBar.addTab(tabBar.newTab().setText(YEARLY_VIEW).setTabListener(new TabListener(getActivity(), yearlySummary)));
		tabBar.addTab(tabBar.newTab().setText(MONTHLY_VIEW).setTabListener(new TabListener(getActivity(), monthlySummary)));
		tabBar.addTab(tabBar.newTab().setText(WEEKLY_VIEW).setTabListener(new TabListener(getActivity(), weeklySummary)));

		return rootView;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	    // Google Analytics screen tracking
	    EasyTracker easyTracker = EasyTracker.getInstance(getActivity());

	    // Fields.SCREEN_NAME sets the screen name that is sent with the app view hit below.
	    easyTracker.set(Fields.SCREEN_NAME, "Summary Screen");

	    easyTracker.send(MapBuilder.createAppView().build());
	}
	
}
