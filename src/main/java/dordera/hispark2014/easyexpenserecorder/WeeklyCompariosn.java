/*
 * Lets the user pick two weeks from a pair of spinners and draws a line chart comparing spending
 * per category across the weeks in that range. onCreateView fills both spinners with week labels
 * through weekcomparison, then wires the Compare button to ComparisonGraph. ComparisonGraph turns
 * the spinner positions back into week keys and hands them to DrawGraph, which queries the range,
 * builds one series per week and replaces any earlier chart. The handler opened in ComparisonGraph
 * stays open while DrawGraph reads through it, so DrawGraph depends on being called from there.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class WeeklyCompariosn extends Fragment {

	/* Component */
	View rootView;
	DataHandler handler;
	Button compare;
	private GraphicalView mChart;
	Context context;

	/* Variable */
	Spinner week1, week2;
	String selectedWeek1, selectedWeek2;
	int position1, position2;
	/**
	 * Number of distinct weeks, set by DistinctWeek; it sizes both the spinner label array and the
	 * key array in ComparisonGraph.
	 */
	int count;

	/* Database */
	SQLiteDatabase db;

	public WeeklyCompariosn() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.weekcomparison, container, false);

		// Runs before the button is wired, so both spinners already hold their week labels by the
		// time Compare can be pressed.
		weekcomparison();

		compare = (Button) rootView.findViewById(R.id.compare);
		context = rootView.getContext();

		compare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ComparisonGraph();
			}
		});

		return rootView;
	}

	private void ComparisonGraph() {

		handler = new DataHandler(rootView.getContext());
		handler.open();

		// Selected week in Spinner 1
		position1 = week1.getSelectedItemPosition();
		// Selected week in Spinner 2
		position2 = week2.getSelectedItemPosition();

		// Positive only when the first spinner's item sits further down the list than the
		// second's. For example, positions 3 and 1 give 2, while equal positions give 0 and end in
		// the toast.
		int minus = position1 - position2;

		String[] Week = new String[count];

		int i = 0;

		// This is the same getUniqueWeek query that produced the spinner labels, and a spinner
		// position is used directly as an index into Week.
		Cursor uniqueweek = handler.getUniqueWeek();

		if (uniqueweek.moveToFirst()) {

			do {

				// n reference to the weeknumber
				String n = uniqueweek.getString(0);
				Week[i] = n;
				i++;

			} while (uniqueweek.moveToNext());

		}
		uniqueweek.close();

		// Both positions are -1 while the spinners are empty. The difference is then 0, and
		// DrawGraph shows its toast without the keys.
		if (minus > 0) {
			// Keys are looked up only for a positive difference; otherwise the fields keep
			// whatever values they held before.
			selectedWeek1 = Week[position1];
			selectedWeek2 = Week[position2];
		}

		DrawGraph(selectedWeek1, selectedWeek2, minus);
		// Closed only after DrawGraph returns, because DrawGraph runs all its queries through this
		// open handler.
		handler.close();

	}

	/*
	 * Draw comparison graph for the weeks in the selected range
	 * 
	 * @selectedWeek1 week selected in the first spinner
	 * 
	 * @selectedWeek2 week selected in the second spinner
	 * 
	 * @difference difference between the spinner1 and spinner2 positions
	 */

	@SuppressLint("ResourceAsColor")
	private void DrawGraph(String selectedWeek1, String selectedWeek2,
			int difference) {

		if (difference > 0) {
			// Removing the previous chart first stops repeated Compare presses from stacking
			// charts in the container.
			if (mChart != null) {
				LinearLayout ll = (LinearLayout) rootView
						.findViewById(R.id.chart_container);
				ll.removeView(mChart);
			}
			int weekcolourcounter = 0;
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

			Cursor selectedweeks = handler.getRangeWeek(selectedWeek1,
					selectedWeek2);

			if (selectedweeks.moveToFirst()) {

				do {

					String weeks = selectedweeks.getString(0);

					// Retrieving the Weeks from the database
					Cursor getWeekalone = handler.WeekAlone(weeks);
					getWeekalone.moveToFirst();
					String week = getWeekalone.getString(0);
					getWeekalone.close();
					int addweek = Integer.parseInt(week);
					week = Integer.toString(addweek + 1);

					// Retrieving the year from the database
					Cursor getYearalone = handler.YearAlone(weeks);
					getYearalone.moveToFirst();
					String year = getYearalone.getString(0);
					getYearalone.close();

					String weekname = "Week: " + week + "  " + year;

					Cursor weekSpace = handler.getWeekSpace(weeks);
					weekSpace.moveToFirst();
					int num = weekSpace.getInt(0);
					weekSpace.close();

					// Sized by the week's count from getWeekSpace; any slot with no matching
					// record row stays 0 and is still plotted as a point.
					float[] data = new float[num];

					// Series for the current week of the range
					XYSeries week1 = new XYSeries(weekname);

					int i = 0;

					// Gets returned with column ID and values
					Cursor weekrecord = handler.getWeekRecord(weeks);

					// Check the first element and passes all the values to X&Y
					// axis
					if (weekrecord.moveToFirst()) {

						do {
							// Category ID of the record
							int id = weekrecord.getInt(0);

							System.out.println("ID=" + id);
							// Return the values of amount spent
							float sum = weekrecord.getFloat(1);

							data[i] = sum;

							i++;

						} while (weekrecord.moveToNext());

					}
					weekrecord.close();

					// Point j holds the week's j-th record amount, plotted at x = j so that it
					// sits over the j-th category label added below.
					for (int j = 0; j < num; j++) {

						week1.add(j, data[j]);

					}

					dataset.addSeries(week1);
					XYSeriesRenderer week1Renderer = new XYSeriesRenderer();
					int[] week1color = context.getResources().getIntArray(
							R.array.rainbow);

					// Each week in the range takes the next colour from the rainbow array, and the
					// counter wraps back to the first colour after 98 weeks.
					week1Renderer.setColor(week1color[weekcolourcounter]);
					weekcolourcounter++;
					if (weekcolourcounter == 98) {
						weekcolourcounter = 0;
					}
					week1Renderer.setPointStyle(PointStyle.CIRCLE);
					week1Renderer.setFillPoints(true);
					week1Renderer.setLineWidth(2);
					week1Renderer.setChartValuesTextSize(30f);
					week1Renderer.setDisplayChartValues(true);

					multiRenderer.addSeriesRenderer(week1Renderer);

				} while (selectedweeks.moveToNext());

			}
			selectedweeks.close();

			multiRenderer.setXLabels(0);
			multiRenderer.setPanEnabled(true, false);
			multiRenderer.setApplyBackgroundColor(true);

			int[] margins = new int[] { 0, 60, 50, 0 }; // top, left, bottom,
														// right

			multiRenderer.setMargins(margins);

			multiRenderer.setLabelsTextSize(20f);
			multiRenderer.setChartTitleTextSize(30f);
			multiRenderer.setAxisTitleTextSize(20f);
			multiRenderer.setLegendTextSize(20f);
			multiRenderer.setLegendHeight(30);
			multiRenderer.setPointSize(5f);
			multiRenderer.setFitLegend(true);
			multiRenderer.setBackgroundColor(Color.BLACK); // Background-Black
			multiRenderer.setChartTitle("Week Comparison");
			multiRenderer.setXTitle("Cateogry");
			multiRenderer.setYTitle("Amount in Rupees");

			multiRenderer.setZoomButtonsVisible(false);

			// CountID gives the size of the category name array. The names become x labels at
			// positions 0..counterid-1, the same x positions the series points use.
			Cursor categorycount = handler.CountID();
			categorycount.moveToFirst();

			int counterid = categorycount.getInt(0);
			categorycount.close();
			String[] CategoryName = new String[counterid];

			int l = 0;

			Cursor categoryname = handler.CategoryName();

			if (categoryname.moveToFirst()) {
				do {

					CategoryName[l] = categoryname.getString(0);
					l++;

				} while (categoryname.moveToNext());

			}
			categoryname.close();

			for (int i = 0; i < counterid; i++) {
				multiRenderer.addXTextLabel(i, CategoryName[i]);
			}

			LinearLayout chartContainer = (LinearLayout) rootView
					.findViewById(R.id.chart_container);

			// Draws one line per week in the range across the category axis.
			mChart = ChartFactory.getLineChartView(getActivity(), dataset,
					multiRenderer);
			chartContainer.addView(mChart);

		}

		else {
			// Reached when the first spinner's position is not past the second's, including when
			// both are equal.
			Toast.makeText(context, "\t\tSelect the Proper Range\n",
					Toast.LENGTH_LONG).show();

		}

	}

	/*
	 * Spinner is setup to give the weeks and years to calculate
	 */

	private void weekcomparison() {
		handler = new DataHandler(rootView.getContext());
		handler.open();
		// DistinctWeek reads through the handler, so it must come after open(); it sets count,
		// which sizes nameValues.
		DistinctWeek();

		String[] nameValues = new String[count];

		int i = 0;

		// Returns a Cursor object which contains all the week which match a
		// record in Database
		Cursor uniqueweek = handler.getUniqueWeek();

		String weekname;

		if (uniqueweek.moveToFirst()) {
			do {
				// n reference to the weeknumber
				String n = uniqueweek.getString(0);
				// Return the weeknumbers
				Cursor getWeekalone = handler.WeekAlone(n);
				getWeekalone.moveToFirst();
				String week = getWeekalone.getString(0);
				getWeekalone.close();
				// Shown one higher than stored, the same label format the other week screens use.
				int addweek = Integer.parseInt(week);
				week = Integer.toString(addweek + 1);
				Cursor getYearalone = handler.YearAlone(n);
				getYearalone.moveToFirst();
				String year = getYearalone.getString(0);
				getYearalone.close();
				weekname = "Week: " + week + "  " + year;
				nameValues[i] = weekname;
				i++;

			} while (uniqueweek.moveToNext());
		}
		uniqueweek.close();
		handler.close();

		week1 = (Spinner) rootView.findViewById(R.id.week1);
		week2 = (Spinner) rootView.findViewById(R.id.week2);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, nameValues);

		// Both spinners share one adapter, so their positions index the same list of week labels.
		week1.setAdapter(dataAdapter);
		week2.setAdapter(dataAdapter);

	}

	/**
	 * Reads the distinct-week count from the first row into count; the caller must open handler
	 * beforehand and close it afterwards.
	 */
	public void DistinctWeek() {

		Cursor distinctWeek = handler.getNoOfDistinctWeek();
		distinctWeek.moveToFirst();

		count = distinctWeek.getInt(0);
		distinctWeek.close();

	}

}
