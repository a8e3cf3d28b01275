/*
 * Records a day's expense per category and keeps a running balance in the database, called the
 * bank value, which is adjusted whenever a day is saved. onCreateView inflates the list and may
 * show the savings projection from NotificationMethod. It then sets the chosen date to today and
 * builds rows from the static parallel lists category_Name and category_Value. The save button
 * runs SavingExpense, which writes or rewrites the rows for expectdate, first undoing that date's
 * earlier effect on the bank value through UpdateBankValue; CounterMethod and addTotal then add
 * the new day's effect. The date menu item sets pic_date and expectdate through
 * SelectDateFragment, and every database step goes through the shared handler field, which several
 * methods close and replace.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint({ "SimpleDateFormat", "UseValueOf", "NewApi" })
public class HomePage extends Fragment implements OnClickListener {

	// Names and values are parallel lists: index i of one belongs to index i of the other. They
	// are static, so they outlive this fragment; loadCategory relies on this and only adds names
	// not already present.
	public static List<String> category_Name = new ArrayList<String>();
	public static List<Float> category_Value = new ArrayList<Float>();
	// Rows shown in the list, one per category in the same order; SavingExpense reads the typed
	// values back from here by index.
	List<RowItem> rowItems;
	ListView listview;
	Button saveButton,addCategoryButton;
	View rootView;
	Context context;
	// sys_date is today at midnight, set once in setCurrentDateOnView; pic_date is the chosen day.
	// A save is refused when pic_date is after sys_date.
	public Date sys_date;
	public Date pic_date;
	// expectdate is the chosen day in yyyy-MM-dd form, the key for every saved expense row and
	// bank-date record.
	String namevalue, expectdate;
	// Shared by all methods; CounterMethod, addTotal and UpdateBankValue close it and put a
	// freshly opened instance in its place, so code after those calls must use the field again,
	// not an earlier reference.
	DataHandler handler;
	CustomListViewAdapter adapter;
	static final int DATE_DIALOG_ID = 1;
	private int year;
	private int month;
	private int day;
	// count and datecount only change when their cursor has a row, so an empty result leaves the
	// value from an earlier save.
	int count;
	int datecount;
	// Caches of database values: counter is the count flag, counterincrement the increment value
	// that CounterMethod raises by one per save, bankValue the running balance; each is reloaded
	// before use.
	int counter,counterincrement = 0;
	float bankValue;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		// The title bar image is decoded and set as the action bar background each time the view
		// is created.
		Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.titlebar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(), bMap);
		getActivity().getActionBar().setBackgroundDrawable(actionBarBackground); 
	
		rootView = inflater.inflate(R.layout.home_page, container, false);
		saveButton = (Button) rootView.findViewById(R.id.saveButton);
		addCategoryButton = (Button) rootView.findViewById(R.id.addCategoryButton);
		// Runs after inflation because it builds its handler from rootView's context; it may open
		// the projection dialog right away.
		NotificationMethod();
		// Must run before any save: it sets sys_date, pic_date and expectdate, which SavingExpense
		// compares and uses as the row key.
		setCurrentDateOnView();
		addCategoryButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addNewCategrory();
				
			}
		});

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				handler = new DataHandler(rootView.getContext());
				handler.open();
				SavingExpense();
				// A refused date leaves the counter, the bank dates and the balance as they were.
				if (pic_date.compareTo(sys_date) > 0) {
					handler.close();
					return;
				}
				System.out.println("Enter in the save button");
				// SavingExpense closes the handler on the accepted path, so it is reopened here
				// before CounterMethod and the reads below.
				handler.open();
				// CounterMethod swaps in a new handler, and getINC below is read through that one.
				CounterMethod();
				Cursor getINC = handler.GetIncrementValue();
				getINC.moveToFirst();
				counterincrement = getINC.getInt(0);
				getINC.close();
				// At counterincrement 1, the first counted save, only CounterMethod's zero-balance
				// date record is made; from 2 on, addTotal folds the new day into the bank value.
				if(counterincrement>1){
					Cursor getBANK = handler.GetBankValue();
					getBANK.moveToFirst();
					bankValue = getBANK.getFloat(0);
					getBANK.close();
					addTotal(bankValue);
					}
				handler.close();
				
				// Refused dates returned above, so only accepted saves are reported to the
				// analytics tracker, after the database work.
				EasyTracker easyTracker = EasyTracker.getInstance(context);
				easyTracker.send(MapBuilder
						.createEvent("Save Expense", // Event category (required)
								"Save_Clicked", // Event action (required)
								"Save_button", // Event label
								null) // Event value
								.build());
				}
		});
		// Set after the listeners are attached but before any of them can run; addNewCategrory and
		// SavingExpense use it for dialogs and toasts.
		context = rootView.getContext();
		// loadCategory fills the static lists from the database before loadCategoryList turns them
		// into rows.
		loadCategory();
		loadCategoryList();
		return rootView;
	}
	// Shows the savings projection once the count flag is positive and the increment value exceeds
	// 1. The average daily saving is the bank value divided by getNoOfDays of the MaximumDate and
	// MinimumDate strings plus one, then projected as 365 days a year of saving at the stored
	// interest rate. Example: bank value 300 and a result of 29 give 30 days and 10 a day; at 5
	// percent the 10-year factor (1.05^10 − 1) / 0.05 is about 12.578, so 3650 × 12.578 rounds to
	// about 45,909.
	private void NotificationMethod()
	  {
		handler = new DataHandler(rootView.getContext());
		handler.open();
		Cursor getCounter = handler.getCountFlagValue();
		getCounter.moveToFirst();
		 counter = getCounter.getInt(0);
		getCounter.close();
		Cursor getINC = handler.GetIncrementValue();
		getINC.moveToFirst();
		counterincrement = getINC.getInt(0);
		getINC.close();
		if(counter>0 && counterincrement>1){
			Cursor getBANK = handler.GetBankValue();
			getBANK.moveToFirst();
			bankValue = getBANK.getFloat(0);
			getBANK.close();
			if(bankValue>0){
				Cursor getInterest = handler.GetInterestValue();
				getInterest.moveToFirst();
				// The stored rate is a percentage, so 5 becomes 0.05.
				float rateOfInterest = getInterest.getFloat(0) / 100;
				getInterest.close();
				float rateOfInterest1 = rateOfInterest + 1;
				Cursor getMaxDate = handler.MaximumDate();
				getMaxDate.moveToFirst();
				String maxDate = getMaxDate.getString(0);
				getMaxDate.close();
				Cursor getMinDate = handler.MinimumDate();
				getMinDate.moveToFirst();
				String minDate = getMinDate.getString(0);
				getMinDate.close();
				Cursor getDays = handler.getNoOfDays(maxDate, minDate);
				getDays.moveToLast();
				int days = getDays.getInt(0);
				getDays.close();
				// Adding one counts both end days; a result of 0, both dates the same, gives a
				// divisor of 1.
				days = days + 1;
				float currentrate = bankValue / days;
				// yearly saving compounded over 10 and 20 years; at a rate of 0 the plain sum
				double future1 = Math.round(365 * currentrate
						* (rateOfInterest == 0 ? 10 : (Math.pow(rateOfInterest1, 10) - 1) / rateOfInterest));
				double future2 = Math.round(365 * currentrate
						* (rateOfInterest == 0 ? 20 : (Math.pow(rateOfInterest1, 20) - 1) / rateOfInterest));
				// Groups thousands and shows at most two decimals; the rounded values have none,
				// so 45909 prints as 45,909.
				NumberFormat formatter = new DecimalFormat("#,###,###,###.##");
				String number1 = formatter.format(future1);
				String number2 = formatter.format(future2);
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.dialog);
				dialog.setTitle("Virtual Bank Account ");
				TextView txt = (TextView) dialog.findViewById(R.id.txt);
				Cursor getCurrency = handler.getCurrencyMode();
				getCurrency.moveToFirst();
				String currencyType = getCurrency.getString(0);
				getCurrency.close();
				// currentrate is printed unformatted, as the float's own text.
				txt.setText("\nAverage Daily Saving =" + currencyType + " " + currentrate
						+ "\n\nAfter 10 Years=" + currencyType + " " + number1
						+ "\n\nAfter 20 Years=" + currencyType + " " + number2);
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButton);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
			else {
				// A zero or negative balance gets a fixed message instead of a projection.
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.dialog);
				dialog.setTitle("Virtual Bank Account ");
				TextView txt = (TextView) dialog.findViewById(R.id.txt);
				txt.setText(" Your Average Daily Saving is either 0 or -ve");
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButton);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
		// Closes the handler whether or not a dialog was shown; the dialogs need no database
		// access afterwards.
		handler.close();
		
	  }
	
	
	// Replaces the handler with a freshly opened one and leaves it open for the caller. When the
	// count flag is positive it raises the stored increment value by one and records expectdate
	// with a zero bank value through SavingDate; with the flag at 0 it changes nothing.
	protected void CounterMethod() {
		handler.close();
		handler = new DataHandler(rootView.getContext());
		handler.open();
		Cursor getCounter = handler.getCountFlagValue();
		
		getCounter.moveToFirst();
		 counter = getCounter.getInt(0);
		 getCounter.close();
		 if(counter>0){
			
		 Cursor getincrcounter = handler.GetIncrementValue();
		 getincrcounter.moveToFirst();
		 counterincrement = getincrcounter.getInt(0);
		 getincrcounter.close();
		
		 counterincrement = counterincrement+1;
		 handler.PutIncrementValue(counterincrement);
		
		 handler.SavingDate(0, expectdate);
		 
		 
	 }
	}
	

	// Folds the chosen day into the bank value and stores the result both as the balance and
	// against expectdate. It acts only when getPrevoiusDateCounter reports a positive count. C is
	// this day's total over every id from getFlagValue, P the total for the date getPrevoiusDate
	// returns. The branch depends on whether GetCounterFuture returns 0; UpdateBankValue's
	// matching branches subtract exactly what these add for the same values.
	public void addTotal(float bank_Value){
		 
		 bankValue = bank_Value;
		 int get=0;
		 float previoustotal = 0;
		 float dummyPreviousvalue = 0;
		 float dummyFuturevalue = 0;
		 // Replaces the shared handler; the one opened by the save listener is closed here.
		 handler.close();
		 handler = new DataHandler(rootView.getContext());
			handler.open();
			Cursor getdateid = handler.getPrevoiusDateCounter(expectdate);
			getdateid.moveToFirst();
			int checkcount = getdateid.getInt(0);
			getdateid.close();
			if(checkcount>0){
			Cursor getid = handler.getFlagValue();
      	  if (getid.moveToFirst()) {
     		do {
     		get = getid.getInt(0);
     		Cursor getvalue = handler.getExpenseValue(get,expectdate);
    		getvalue.moveToFirst();
    		float str_get = getvalue.getFloat(0);
    		getvalue.close();
     		previoustotal = previoustotal+str_get;
     		
     		
     		}while (getid.moveToNext());
     		}
     		getid.close();
      	  
      	  Cursor getpreviousdate = handler.getPrevoiusDate(expectdate);
      	  getpreviousdate.moveToFirst();
      	  String predate = getpreviousdate.getString(0);
      	  getpreviousdate.close();
      	Cursor getid_check = handler.GetCounterFuture(expectdate);
    	getid_check.moveToFirst();
    	int counter_get_check = getid_check.getInt(0);
    	getid_check.close();
         	  
      	  
      	  Cursor getid1 = handler.getFlagValue();
      	  if (getid1.moveToFirst()) {
     		do {
     		get = getid1.getInt(0);
     		Cursor getvalue = handler.getExpenseValue(get,predate);
    		getvalue.moveToFirst();
    		float str_get = getvalue.getFloat(0);
    		getvalue.close();
     		dummyPreviousvalue = dummyPreviousvalue + str_get;
     		
     		}while (getid1.moveToNext());
     		System.out.println("Previous Expense==>" + dummyPreviousvalue);
     		}
     		getid1.close();
      	  
      	  // No later date: each gap day before expectdate is counted as spending P and the chosen
      	  // day as C. Example: a gap of 3, P 50 and C 40 add 2 × 50 + 50 − 40 = 110. A gap of
      	  // exactly 1 adds P − C; a gap of 0 or less adds nothing but the balance is still stored.
      	  if(counter_get_check == 0)
      	  {
      		Cursor CheckDiff = handler.DateDifference(expectdate,predate);
      	  	CheckDiff.moveToFirst();
      	  	int diff_no_of_days = CheckDiff.getInt(0);
      	  	CheckDiff.close();
      	  
      	  	if(diff_no_of_days ==1 ){
      	  		float value = dummyPreviousvalue - previoustotal;
  			bankValue = bankValue + value;
      	  		}
      	  	
      	  	if(diff_no_of_days > 1){
      	  		int k=1;
      	  			float dummy_value= diff_no_of_days-k;
      	  			float dummy_value_1 = dummy_value*dummyPreviousvalue;
      	  			float dummy_value_2 = dummy_value_1 + dummyPreviousvalue;
      	  			float dummy_value_3 = dummy_value_2 - previoustotal;
      	  			bankValue = bankValue + dummy_value_3;	
      	  		
      	  		
      	  	}
      	  	
      	  	handler.UpdateBankValue(bankValue);
      	  	
      	  	handler.SavingDate(bankValue, expectdate);
      	  }
      	  
      	  
      	  else
      	  {
      		  // A later date exists: value_A to value_E net out to bank + diff_1 × (C − P) − C,
      		  // with diff_1 the gap from expectdate to futuredate, and the future total F cancels.
      		  // Example: bank 100, diff_1 2, P 50, C 40, F 30 give 0, −20, −10, 30, 40, matching
      		  // 100 + 2 × (−10) − 40.
      		  Cursor getpreviousfuturedate = handler.getFutureDate(expectdate);
         	  getpreviousfuturedate.moveToFirst();
         	  String futuredate = getpreviousfuturedate.getString(0);
         	  getpreviousfuturedate.close();
         	 Cursor getid_future = handler.getFlagValue();
       	  if (getid_future.moveToFirst()) {
      		do {
      		get = getid_future.getInt(0);
      		Cursor getvalue = handler.getExpenseValue(get,futuredate);
     		getvalue.moveToFirst();
     		float str_get = getvalue.getFloat(0);
     		getvalue.close();
      		dummyFuturevalue = dummyFuturevalue + str_get;
      		System.out.println("Future Expense==>" + dummyFuturevalue);
      		
      		}while (getid_future.moveToNext());
      		}
      		getid_future.close();
        	   
         	 Cursor GetDifference = handler.DateDifference(futuredate,expectdate);
        	 GetDifference.moveToFirst();
        	 int diff_1 =  GetDifference.getInt(0);
        	 GetDifference.close();
        	 float value_A = bankValue-(diff_1 * dummyPreviousvalue);
        	 float value_B = value_A - (dummyPreviousvalue - dummyFuturevalue);
        	 float value_C = value_B + (dummyPreviousvalue - previoustotal);
        	 float value_D = value_C + ((diff_1-1) * previoustotal);
        	 float value_E = value_D + (previoustotal-dummyFuturevalue);
        	
        	 handler.UpdateBankValue(value_E);
        	 
        	 
        	 handler.SavingDate(value_E, expectdate);
        	 
        	
      	  }
			 
			}
		
	}
			
	// Sets sys_date, pic_date and expectdate to today. Calendar months start at 0, hence the +1.
	// The built string is not zero-padded, so a month of 3 gives "-3", but the parse accepts it
	// and formatting back yields "03", so expectdate is written in yyyy-MM-dd form.
	private void setCurrentDateOnView() {


		// get current date time with Calendar()
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH)+1;
		day = c.get(Calendar.DAY_OF_MONTH);
		final SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd");

		String syear = "" + year;
		String smonth = "-" + month;
		String sday = "-" + day;
		String y = syear + smonth + sday;
		System.out.println("string" + y);
		try {
			Date pickerdate = null;
			try {
				pickerdate = formatter.parse(y);
			    sys_date = pickerdate;
			    pic_date = pickerdate;
				System.out.println("sys_date" + sys_date);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			expectdate = formatter.format(pickerdate);

		} catch (android.net.ParseException e) {

			e.printStackTrace();
		}

	}

	// Called by SelectDateFragment with a 1-based month. It changes only pic_date and expectdate,
	// so sys_date stays the day the view was created and a later save compares the pick against
	// that day; the unpadded string is normalized as in setCurrentDateOnView.
	public void populateSetDate(int year, int month, int day) {

		final SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd");

		String syear = "" + year;
		String smonth = "-" + month;
		String sday = "-" + day;
		String y = syear + smonth + sday;
		System.out.println("string" + y);
		try {
			Date pickerdate = null;
			try {
				pickerdate = formatter.parse(y);
				pic_date = pickerdate;
				System.out.println("pic_date" + pic_date);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			expectdate = formatter.format(pickerdate);

		} catch (android.net.ParseException e) {

			e.printStackTrace();
		}
		
	}

	// Asks for a category name. A blank or whitespace-only name shows a toast and opens the dialog
	// again, repeating until a name is given or Cancel is pressed; other text goes to
	// addNameToDatabase untrimmed.
	protected void addNewCategrory() {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle("Add Your New Category");
		alert.setMessage("Category Name");

		// Set an EditText view to get user input

		final EditText input = new EditText(context);
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				namevalue = input.getText().toString();
				if (namevalue != null
						&& namevalue.trim().length() == 0) {
					Toast toast = Toast.makeText(context,
							"Enter Valid Category Name",
							Toast.LENGTH_LONG);
					toast.show();
					addNewCategrory();
				} else {

					addNameToDatabase(namevalue);

				}
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();
	}

	// Reopens the shared handler, which loadCategory set during onCreateView. n ends as the first
	// column of the last row getNo_Of_Items returns, or 0 when there are no rows. The name and a 0
	// value go in at index n of both static lists, which List.add only allows for n up to the list
	// size. The new row goes at the end of rowItems, a new adapter is attached, and the name is
	// inserted into the database.
	protected void addNameToDatabase(String namevalue) {

		handler.open();
		int n=0;
		Cursor getid = handler.getNo_Of_Items();
		if (getid.moveToFirst()) {
		do {
		n = getid.getInt(0);
		System.out.println("No Of Items in Default Category Table=" + n);	
		
		} while (getid.moveToNext());
		}
		getid.close();
	
		category_Name.add(n, namevalue);
		System.out.println("namevalue:::" + namevalue);
		System.out.println("String Array value after cinema"
				+ category_Name);

		category_Value.add(n, new Float(0));

		String keys_second = category_Name.get(n);
		float vals = category_Value.get(n);
		RowItem item1 = new RowItem(keys_second, vals);
		rowItems.add(item1);
		CustomListViewAdapter adapter = new CustomListViewAdapter(context,
				R.layout.list_item, rowItems);

		// Lets focusable views inside the rows take focus before the list itself does.
		listview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		listview.setAdapter(adapter);
		handler.insertAddCategoryName(keys_second);
	
	
        handler.close();
	}

	// Writes one row per category for expectdate, pairing the i-th id from getId with the i-th
	// typed value. A date after sys_date is refused with a toast and nothing is written. When the
	// table is empty or the date has no rows yet, the values are inserted. Otherwise
	// UpdateBankValue first removes the date's old effect on the bank value, then the date's rows
	// are deleted and written again.
	void SavingExpense() {

		if (pic_date.compareTo(sys_date) > 0) {
			Toast toast = Toast.makeText(context,
					"		Enter Correct Date\n", Toast.LENGTH_LONG);
			toast.show();
		} else {
			int size = category_Name.size();

			// rowItems mirrors category_Name, so its i-th value belongs to the i-th category.
			float[] get_ExpenseValue = new float[size];
			for (int i = 0; i < category_Name.size(); i++) {
				// getting values from ListView
				get_ExpenseValue[i] = rowItems.get(i).getcategoryvalue();
				System.out.println("GetExpenseValue==" + get_ExpenseValue[i]);
			}

			handler.open();
			Cursor checktable = handler.CheckingTable();

			if (checktable.moveToFirst()) {

				count = checktable.getInt(0);
			}
			checktable.close();

			int i = 0, get;
			// Holds up to 100 ids; the pairing with categories is by position, so it relies on
			// getId returning ids in category_Name's order.
			int[] get_value = new int[100];
			Cursor getid = handler.getId();
			if (getid.moveToFirst()) {
				do {
					get = getid.getInt(0);
					get_value[i] = get;
					System.out.println("id=" + get_value[i]);
					i = i + 1;
				} while (getid.moveToNext());
			}
			getid.close();
			if (count == 0) {
				
			
								for (i = 0; i < category_Name.size(); i++) {

					handler.insertSaveExpenseTableValue(get_value[i],
							get_ExpenseValue[i], expectdate);
					

				}
				handler.close();
				Toast toast = Toast.makeText(context,
						"		Your Expenses Are Saved\n", Toast.LENGTH_LONG);
				toast.show();

			} else {

				Cursor checkdate = handler.checkuserdate(expectdate);

				if (checkdate.moveToFirst()) {

					datecount = checkdate.getInt(0);
				}
				checkdate.close();
				if (datecount == 0) {
					
												for (i = 0; i < category_Name.size(); i++) {
						handler.insertSaveExpenseTableValue(get_value[i],
								get_ExpenseValue[i], expectdate);
					

					}
					handler.close();
					Toast toast = Toast.makeText(context,
							"		Your Expenses Are Saved\n", Toast.LENGTH_LONG);
					toast.show();

				} else {
					
				
						// Must run before deleteDateRecords, because it reads this date's old
						// totals from the database in order to subtract them. It also swaps in a
						// new handler, which the calls that follow use.
						UpdateBankValue(expectdate);
					
				
					handler.deleteDateRecords(expectdate);

					
					for (i = 0; i < category_Name.size(); i++) {
						handler.updateSaveExpenseTableValue(get_value[i],
								get_ExpenseValue[i], expectdate);
						

					}

					handler.close();
					Toast toast = Toast.makeText(context,
							"		Your Expenses Are Saved\n", Toast.LENGTH_LONG);
					toast.show();
				}

			}
			handler.close();
		}

	}
	 // Removes the stored date's current effect on the bank value before that date is overwritten,
	 // mirroring addTotal with the stored day total in place of the new one. Without a later date
	 // and with a gap of 1 or more, it subtracts (gap − 1) × P + P − current. With a later date,
	 // value_A to value_E net to bank + diff_1 × (P − current) + current, the inverse of
	 // addTotal's later-date formula. It writes only the balance, with no SavingDate record, and
	 // leaves its new handler open.
	 private void UpdateBankValue(String date)
	  {
		 int get=0;
		 float dummyCurrentvalue = 0;
		 float dummyPreviousvalue = 0;
		 float dummyFuturevalue = 0;
		 
		 handler.close();
		 handler = new DataHandler(rootView.getContext());
		 
			handler.open();
			Cursor getBANK = handler.GetBankValue();
			getBANK.moveToFirst();
			bankValue = getBANK.getFloat(0);
			getBANK.close();
			Cursor getINC = handler.GetIncrementValue();
			getINC.moveToFirst();
			counterincrement = getINC.getInt(0);
			getINC.close();
			if(counterincrement>1){
			
			
			
			Cursor getid_check = handler.GetCounterFuture(expectdate);
	    	getid_check.moveToFirst();
	    	int counter_get_check = getid_check.getInt(0);
	    	getid_check.close();
	         	 
	        Cursor getdateid = handler.getPrevoiusDateCounter(expectdate);
				getdateid.moveToFirst();
				int checkpreviouscount = getdateid.getInt(0);
				getdateid.close();
				if (checkpreviouscount > 0) {

					Cursor getpreviousdate = handler.getPrevoiusDate(expectdate);
					getpreviousdate.moveToFirst();

					String predate = getpreviousdate.getString(0);
					getpreviousdate.close();

					
					  Cursor getid2 = handler.getFlagValue(); if
					 (getid2.moveToFirst()) {
					  do { get = getid2.getInt(0); Cursor getvalue =handler.getExpenseValue(get,predate); getvalue.moveToFirst(); float
					  str_get = getvalue.getFloat(0);
					  getvalue.close();
					  dummyPreviousvalue = dummyPreviousvalue + str_get;
					  
					  
					  }while (getid2.moveToNext()); }
					  getid2.close();
					

					


						Cursor getid_one = handler.getFlagValue();
						if (getid_one.moveToFirst()) {
							do {
								get = getid_one.getInt(0);
								// The date's rows still hold the previous save's values here,
								// since deletion happens only after this method returns.
								Cursor getvalue = handler.getExpenseValue(get, date);
								getvalue.moveToFirst();
								float str_get = getvalue.getFloat(0);
								getvalue.close();
								dummyCurrentvalue = dummyCurrentvalue + str_get;

							} while (getid_one.moveToNext());
						}
						getid_one.close();

						if(counter_get_check == 0)
				      	  {
				      		Cursor CheckDiff = handler.DateDifference(expectdate,predate);
				      	  	CheckDiff.moveToFirst();
				      	  	int diff_no_of_days = CheckDiff.getInt(0);
				      	  	CheckDiff.close();
				      	  
				      	  	if(diff_no_of_days ==1 ){
				      	  		float value = dummyPreviousvalue - dummyCurrentvalue;
				  			bankValue = bankValue - value;
				      	  		}
				      	  	
				      	  	if(diff_no_of_days > 1){
				      	  		int k=1;
				      	  			float dummy_value= diff_no_of_days-k;
				      	  			float dummy_value_1 = dummy_value*dummyPreviousvalue;
				      	  			float dummy_value_2 = dummy_value_1 + (dummyPreviousvalue - dummyCurrentvalue);
				      	  			bankValue = bankValue - dummy_value_2;	
				      	  		
				      	  		
				      	  	}
				      	  	
				      	  	handler.UpdateBankValue(bankValue);
				      	  	
				      	  }
						
						else
				      	  {
							Cursor getpreviousfuturedate = handler.getFutureDate(expectdate);
				         	  getpreviousfuturedate.moveToFirst();
				         	  String futuredate = getpreviousfuturedate.getString(0);
				         	  getpreviousfuturedate.close();
							
				         	 Cursor getid_future = handler.getFlagValue();
				       	  if (getid_future.moveToFirst()) {
				      		do {
				      		get = getid_future.getInt(0);
				      		Cursor getvalue = handler.getExpenseValue(get,futuredate);
				     		getvalue.moveToFirst();
				     		float str_get = getvalue.getFloat(0);
				     		getvalue.close();
				      		dummyFuturevalue = dummyFuturevalue + str_get;
				      		
				      		}while (getid_future.moveToNext());
				      		System.out.println("Future Expense==>" + dummyFuturevalue);
				      		}
				      		getid_future.close();
				        	   
				         	 Cursor GetDifference = handler.DateDifference(futuredate,expectdate);
				        	 GetDifference.moveToFirst();
				        	 int diff_1 =  GetDifference.getInt(0);
				        	 GetDifference.close();
				        	 // With bank 40, diff_1 2, P 50, current 40 and F 30, value_A to
				        	 // value_E give 30, −10, 90, 80, 100, undoing addTotal's example.
				        	 float value_A = bankValue-(dummyPreviousvalue-dummyCurrentvalue);
				        	 float value_B = value_A - (diff_1-1) * dummyCurrentvalue;
				        	 float value_C = value_B + (diff_1 * dummyPreviousvalue);
				        	 float value_D = value_C - (dummyCurrentvalue - dummyFuturevalue);
				        	 float value_E = value_D + (dummyPreviousvalue - dummyFuturevalue);
				        	 
				        	 handler.UpdateBankValue(value_E);
				        	 
							
				      	  }
						}
			}
			
		
	  }
	 
	

	// Adds each database category name, read from column 1, that the static list lacks, paired
	// with a 0 value, so reopening the screen adds no duplicates. It sets handler to a new
	// instance and closes it.
	public void loadCategory() {
		handler = new DataHandler(rootView.getContext());
		
		handler.open();
		
		Cursor getid = handler.getCategoryname();
		if (getid.moveToFirst()) {
			do {
				String m = getid.getString(1);
				if(category_Name != null)
				{
					if(!(category_Name.contains(m))){
						
						category_Name.add(m);
						category_Value.add(new Float(0));
			
					}
					
			    }
			} while (getid.moveToNext());
		}
		getid.close();
		handler.close();
		
	}

	// Builds a fresh row list from the static lists at their current values and binds it to the
	// list view through a new adapter.
	public void loadCategoryList() {
		rowItems = new ArrayList<RowItem>();
	
		List<String> keys_first = new ArrayList<String>();
		keys_first.add("Add New Category...");
		
				for (int m = 0; m<category_Name.size(); m++) {
					String keys_second = category_Name.get(m);
					float vals = category_Value.get(m);
					RowItem item1 = new RowItem(keys_second,vals);
					rowItems.add(item1);
				}
	
		System.out.println("val" + category_Name);
		listview = (ListView) rootView.findViewById(R.id.list);
		adapter = new CustomListViewAdapter(rootView.getContext(),
				R.layout.list_item, rowItems);
		listview.setAdapter(adapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.home_actionbar, menu);
	}

	// The date action opens the picker with this fragment as target, so the picked date comes back
	// to populateSetDate.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_date:
			// Create an instance of the dialog fragment and show it
			DialogFragment newFragment = new SelectDateFragment();
			newFragment.setTargetFragment(this, 0);
			newFragment.show(getFragmentManager(), "DatePicker");
			return true;

		default:
			return super.onOptionsItemSelected(item);

		}

	}

	// Static, so that the fragment manager can recreate it, for example after a rotation.
	// onDateSet reaches the HomePage through the target fragment, which is restored with it.
	public static class SelectDateFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		/**
		 * Opens on today; onDateSet below adds 1 to the zero-based month before passing it on.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			// Use the current date as the default date in the picker
			final Calendar calendar = Calendar.getInstance();
			int yy = calendar.get(Calendar.YEAR);
			int mm = calendar.get(Calendar.MONTH);
			int dd = calendar.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, yy, mm, dd);
		}

		/**
		 * The cast expects the target set in onOptionsItemSelected, which is a HomePage.
		 */
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {

			((HomePage) getTargetFragment()).populateSetDate(yy, mm + 1, dd);

		}
	}

	@Override
	public void onClick(View arg0) {

	}

	// Reports a screen view under the name Home Screen each time the fragment starts.
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
		easyTracker.set(Fields.SCREEN_NAME, "Home Screen");

		easyTracker.send(MapBuilder.createAppView().build());
		
	}
}
