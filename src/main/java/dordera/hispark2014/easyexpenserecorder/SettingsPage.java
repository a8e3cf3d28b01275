/*
 * Builds the settings screen as a fragment: a list of six labelled icons whose click handler
 * picks, by row position, another screen, a dialog or a database update. The interest and currency
 * rows read the current value through a DataHandler, show it in a dialog and write the user's
 * choice back. The handler field is reopened for each such action and closed once the value is
 * read or written. Sign Out restarts MainActivity with a signInFlag extra and finishes the hosting
 * activity.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class SettingsPage extends Fragment {
	View rootView;

	boolean popup;

	ListView settingsList;

	ArrayList<String> settingsItems = new ArrayList<String>();
	ArrayList<Integer> settingsImage = new ArrayList<Integer>();
	String changeInterestValue;
	int index;
	public int yy;

	File myFile;

	TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;

	public SettingsPage() {
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Standard navigation hides the tabs that the summary screen puts on the same action bar.
		getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		popup = true;

		rootView = inflater.inflate(R.layout.settings_page, container, false);

		// GET THE LIST VIEW //
		settingsList = (ListView) rootView.findViewById(R.id.settingsListView);
		// Kept in a field because the click handler and the interest dialog build their intents,
		// dialogs and toasts from it.
		context = rootView.getContext();

		// GET THE SETTINGS LIST ADN IMAGE //
		settingsItems.add("Include/Exclude");
		settingsItems.add("Set Interest Value");
		settingsItems.add("Set Currency Mode");
		settingsItems.add("Sign Out");
		settingsItems.add("About Us");
		settingsItems.add("FAQ");

		// GET THE SETTINGS IMAGE//
		settingsImage.add(R.drawable.includeexclude);
		settingsImage.add(R.drawable.interestrate);
		settingsImage.add(R.drawable.currency);
		settingsImage.add(R.drawable.signout);
		settingsImage.add(R.drawable.aboutus);
		settingsImage.add(R.drawable.faq);

		// SPECIFY ADAPTER CLASS TO DISPLAY THE LIST VIEW //
		SettingsAdapter adapter = new SettingsAdapter(context, settingsImage, settingsItems);
		settingsList.setAdapter(adapter);

		// SET ON CLICK LISTENER FOR THE LISTVIEW ITEM//
		settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				if (position == 0) {

					// CALL ANOTHER ACTIVITY //

					Intent intent = new Intent(getActivity(), ListView_CheckBoxActivity.class);
					startActivity(intent);

				} else if (position == 1) {

					ChangeRateofInterest();

				} else if (position == 2) {

					// The position of each symbol in this array is both the radio index shown in
					// the dialog and the case number used when saving it.
					final String currency[] = { "฿", "$", "₹", "﷼", "£", "元", "€", "¥" };
					handler = new DataHandler(rootView.getContext());
					handler.open();

					Cursor getCurrency = handler.getCurrencyMode();
					getCurrency.moveToFirst();

					String data = getCurrency.getString(0);
					getCurrency.close();
					handler.close();
					System.out.println("CURRENCY IN DATABASE" + data);

					System.out.println("GEt INDEX_______________>" + index);

					// Finds the stored symbol's position so it is preselected; with "€" stored the
					// loop leaves index at 6. If no symbol matches, index keeps whatever it held
					// before, which is 0 on first use.
					for (int i = 0; i < currency.length; i++) {

						if (currency[i].equals(data)) {

							index = i;
						}

					}

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Select the Currency Mode");

					// Each tap on a radio item writes the new symbol to the database at once,
					// opening and closing its own handler; the Ok button only closes the dialog.
					builder.setSingleChoiceItems(currency, index, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {

							handler = new DataHandler(rootView.getContext());
							handler.open();

							switch (item) {

							case 0:

								handler.UpdateCurrencyMode("฿");

								break;

							case 1:

								handler.UpdateCurrencyMode("$");

								break;

							case 2:

								handler.UpdateCurrencyMode("₹");

								break;

							case 3:

								handler.UpdateCurrencyMode("﷼");

								break;

							case 4:

								handler.UpdateCurrencyMode("£");

								break;

							case 5:

								handler.UpdateCurrencyMode("元");

								break;

							case 6:

								handler.UpdateCurrencyMode("€");

								break;

							case 7:

								handler.UpdateCurrencyMode("¥");

								break;
							case 8:

								handler.UpdateCurrencyMode("₩");
								break;

							}
							handler.close();

						}
					});

					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {

							levelDialog.dismiss();

						}

					});

					// levelDialog is assigned before the dialog is shown, so the Ok listener above
					// can dismiss it through the field.
					levelDialog = builder.create();
					levelDialog.show();

				} else if (position == 3) {

					Intent intent = new Intent(context, MainActivity.class);
					Bundle extras = new Bundle();
					extras.putBoolean("signInFlag", true);
					intent.putExtras(extras);
					startActivity(intent);

					// Finishing the hosting activity takes it off the back stack, so Back from
					// MainActivity does not return to these settings.
					getActivity().finish();

				}

				else if (position == 4) {

					// A new About Us dialog is built on each click and is closed by its dismiss
					// button.
					final Dialog dialog = new Dialog(rootView.getContext());

					dialog.setContentView(R.layout.about_us);
					dialog.setTitle("About US");

					Button dialogButton = (Button) dialog.findViewById(R.id.dismiss);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();

				} else if (position == 5) {

					// CALL THE FAQ ACTIVITY //

					Intent intent = new Intent(getActivity(), FaqActivity.class);
					startActivity(intent);

				}

			}
		});

		return rootView;
	}

	AlertDialog levelDialog = null;
	PopupWindow popupWindow = null;
	Context context;
	DataHandler handler;

	/**
	 * Reads the saved interest rate and offers it for editing; the handler opened here stays open
	 * while the dialog is up and is closed by the Ok or Cancel button.
	 */
	protected void ChangeRateofInterest() {

		handler = new DataHandler(rootView.getContext());
		handler.open();

		Cursor getInterestValue = handler.GetInterestValue();
		// The rate is taken from the first column of the first row, which must exist for getFloat
		// to succeed.
		getInterestValue.moveToFirst();

		float interestvalue = getInterestValue.getFloat(0);
		getInterestValue.close();

		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle("Enter the Rate of Interest");
		alert.setMessage("Interest");

		// Set an EditText view to get user input
		final EditText input = new EditText(context);
		// The number class with the decimal flag limits typing to digits and a decimal point, the
		// form Float.parseFloat expects in the Ok handler.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Joining with an empty string shows the float in Java's format, for example 5.0 for a
		// stored rate of 5.
		input.setText(interestvalue + "");
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				changeInterestValue = input.getText().toString();
				// Blank, whitespace-only or a lone decimal point shows a toast and reopens this
				// dialog, so the user is asked again until a number is entered or Cancel is pressed.
				if (changeInterestValue != null && changeInterestValue.replace(".", "").trim().length() == 0) {

					Toast toast = Toast.makeText(context, "Please enter the Rate of Interest", Toast.LENGTH_LONG);
					toast.show();
					// The handler is closed before the repeat call because ChangeRateofInterest
					// opens a new one and stores it in the same field.
					handler.close();
					ChangeRateofInterest();

				} else {

					// For input such as 12.5 this saves 12.5, then closes the handler opened when
					// the dialog was built.
					float interestValue = Float.parseFloat(changeInterestValue);
					handler.SaveInterestValue(interestValue);
					handler.close();

				}

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				handler.close();
			}
		});

		alert.show();

	}

}
