/*
 * Shows a bank-style savings screen: it reads the stored balance, currency label, interest
 * percentage and the earliest and latest dates from the DataHandler database, then works out an
 * average daily saving and projects it 10 and 20 years ahead with compound interest. All database
 * reads happen inside onCreateView between handler.open() and handler.close(), each taking column
 * 0 of a cursor's row. A balance of zero or less stops after the balance line and fills the other
 * fields with "Nil". onStart reports the screen view to Google Analytics.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

@SuppressLint("UseValueOf")
public class Bank extends Fragment {
	TextView dailysavings, bal, fut1, fut2, rateofinterest;
	DataHandler handler;
	View rootView;
	/**
	 * Placeholder only; onCreateView overwrites it with the stored balance before any use.
	 */
	float bankValue = 10;
	double future1,future2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().getActionBar().setNavigationMode(
				ActionBar.NAVIGATION_MODE_STANDARD);
		Bitmap bMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.titlebar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(),
				bMap);
		getActivity().getActionBar().setBackgroundDrawable(actionBarBackground);

		View rootView = inflater.inflate(R.layout.bank, container, false);

		bal = (TextView) rootView.findViewById(R.id.balance);
		fut1 = (TextView) rootView.findViewById(R.id.future1);
		fut2 = (TextView) rootView.findViewById(R.id.future2);
		dailysavings = (TextView) rootView.findViewById(R.id.dailysaving);
		rateofinterest = (TextView) rootView.findViewById(R.id.rateofinterest);

		handler = new DataHandler(rootView.getContext());
		handler.open();
		// Each query here is expected to return at least one row, since moveToFirst's result is
		// not checked before getFloat(0).
		Cursor getBankValue = handler.GetBankValue();
		getBankValue.moveToFirst();
		bankValue = getBankValue.getFloat(0);
		getBankValue.close();

		Cursor currency = handler.getCurrencyMode();
		currency.moveToFirst();
		final String CurrencyType=currency.getString(0);
		currency.close();
		bal.setText(CurrencyType+" "+bankValue);
		// Non-positive balances skip the interest and date queries entirely, so no division by the
		// day count happens for them.
		if (bankValue <= 0) {
			fut1.setText(" Nil");
			fut2.setText(" Nil");
			dailysavings.setText("Nil");
			rateofinterest.setText("Nil");
		} else {
			Cursor getInterestValue = handler.GetInterestValue();
			getInterestValue.moveToFirst();
			float interestValue = getInterestValue.getFloat(0);
			getInterestValue.close();
			// Converts the stored percentage to a fraction and a growth factor, e.g. 5 becomes
			// 0.05 and 1.05.
			float rateOfInterest = interestValue / 100;
			float rateOfInterest1=1+rateOfInterest;
			Cursor getMaxDate = handler.MaximumDate();
			getMaxDate.moveToFirst();
			String MaxDate = getMaxDate.getString(0);
			getMaxDate.close();

			Cursor getMinDate = handler.MinimumDate();
			getMinDate.moveToFirst();
			String MinDate = getMinDate.getString(0);
			getMinDate.close();

			Cursor NoOfDays = handler.getNoOfDays(MaxDate, MinDate);
			// Reads the last row of the day-count result rather than the first.
			NoOfDays.moveToLast();
			int days = NoOfDays.getInt(0);
			NoOfDays.close();
			// Counting inclusively makes a single day of records give 1 rather than 0, so the
			// division below never divides by zero.
			days++;
			// Math.round yields a whole number, e.g. a balance of 1000 over 9 days becomes 10 days
			// and a daily rate of 100.
			float currentrate = Math.round(bankValue / days);
			// Future value of a yearly deposit of the current daily rate after 10 and 20 years; at
			// a rate of 0 that is the plain sum of the deposits.
			future1=Math.round(365 * currentrate*(rateOfInterest == 0 ? 10 : (Math.pow(rateOfInterest1, 10)-1)/rateOfInterest));
			// With a daily rate of 100 and 5% interest this gives 36500 × (1.05^20 − 1) / 0.05,
			// about 1,206,900.
			future2=Math.round(365 * currentrate*(rateOfInterest == 0 ? 20 : (Math.pow(rateOfInterest1, 20)-1)/rateOfInterest));
		    // Groups thousands with commas and shows up to two decimals, which stay empty here
		    // because both values were rounded.
		    NumberFormat formatter = new DecimalFormat("#,###,###,###.##");
		    String number1 = formatter.format(future1);
		    String number2 = formatter.format(future2);
			fut1.setText(CurrencyType+" "+number1);
			fut2.setText(CurrencyType+" "+number2);
			dailysavings.setText(CurrencyType+" " + currentrate);
			rateofinterest.setText(interestValue+"%");
		}
		// Closed only after every cursor has been read and closed.
		handler.close();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
		easyTracker.set(Fields.SCREEN_NAME, "Fictious Bank Screen");
		easyTracker.send(MapBuilder.createAppView().build());
	}
}
