/*
 * Builds a bar chart of total expenses per week. onCreateView first asks DataHandler for the
 * number of distinct weeks, and that number sizes the value and label arrays. GetUnigueWeekRecords
 * then walks each week key, builds its label and total, and passes both arrays to DrawChart, which
 * adds the chart view to chart_container. The fields size and index carry state between these
 * steps, so the count query must run before the record walk.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class WeeklyChart extends Fragment {

	View rootView;
	private GraphicalView mChart;
	DataHandler handler;
	int size = 0;
	/**
	 * Next free slot in the value and name arrays; it advances only when a week returns a total
	 * row.
	 */
	int index;
	public int color_counter;
	Context context;
	SQLiteDatabase db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.chart, container, false);
		handler = new DataHandler(rootView.getContext());
		// Reset so that a re-created view fills the arrays from slot 0 instead of continuing after
		// the previous run.
		index = 0;
		context = rootView.getContext();

		// Must come first because it sets size, which GetUnigueWeekRecords uses to allocate its
		// arrays and DrawChart uses as its loop bound.
		NumberOfUniqueWeek();
		GetUnigueWeekRecords();

		return rootView;
	}

	/**
	 * Each week becomes its own series holding one point at x = i, so each bar gets its own colour
	 * and legend entry. Colours cycle through the rainbow array, and the counter wraps back to 0
	 * after 98 series.
	 */
	public void DrawChart(float value[], String name[]) {
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		color_counter = 0;

		for (int i = 0; i < size; i++) {

			XYSeries weekRecord = new XYSeries(" " + name[i]);
			weekRecord.add(i, value[i]);
			dataset.addSeries(weekRecord);
			XYSeriesRenderer weekRecordRenderer = new XYSeriesRenderer();
			int[] mColor = context.getResources().getIntArray(R.array.rainbow);
			weekRecordRenderer.setColor(mColor[color_counter]);
			color_counter++;
			if (color_counter == 98) {
				color_counter = 0;
			}
			weekRecordRenderer.setPointStyle(PointStyle.CIRCLE);
			weekRecordRenderer.setFillPoints(true);
			weekRecordRenderer.setLineWidth(2);
			weekRecordRenderer.setChartValuesTextSize(30f);
			weekRecordRenderer.setDisplayBoundingPoints(true);
			weekRecordRenderer.setDisplayChartValues(true);
			multiRenderer.addSeriesRenderer(weekRecordRenderer);

		}
		// Numeric x labels are hidden; the loop below puts each week's name under its bar at the
		// same x positions 0..size-1.
		multiRenderer.setXLabels(0);
		multiRenderer.setPanEnabled(true, false);
		int[] margins = new int[] { 0, 60, 50, 0 }; // top, left, bottom, right
		multiRenderer.setMargins(margins);
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setBackgroundColor(Color.BLACK);
		multiRenderer.setLabelsTextSize(20f);
		multiRenderer.setChartTitleTextSize(30f);
		multiRenderer.setAxisTitleTextSize(20f);
		multiRenderer.setLegendTextSize(20f);
		multiRenderer.setLegendHeight(30);
		multiRenderer.setBarWidth(40f);
		multiRenderer.setFitLegend(true);
		multiRenderer.setChartTitle("Week Records");
		multiRenderer.setXTitle("Weeks");
		multiRenderer.setYTitle("Total Expenses");
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setBarSpacing(1); // Spacing in between the bars

		for (int i = 0; i < size; i++) {
			multiRenderer.addXTextLabel(i, name[i]);
		}
		LinearLayout ll = (LinearLayout) rootView
				.findViewById(R.id.chart_container);
		mChart = ChartFactory.getBarChartView(getActivity(), dataset,
				multiRenderer, BarChart.Type.DEFAULT);
		ll.addView(mChart);

	}

	/**
	 * Opens its own DataHandler, reads the single count value from the first row into size, and
	 * closes the connection before returning.
	 */
	void NumberOfUniqueWeek() {
		handler = new DataHandler(rootView.getContext());
		handler.open();
		Cursor numUnigueweek = handler.getNumUniqueWeek();
		numUnigueweek.moveToFirst();
		size = numUnigueweek.getInt(0);
		numUnigueweek.close();

		handler.close();
	}

	private void GetUnigueWeekRecords() {

		// Opening the database to read the information
		handler.open();

		float[] value = new float[size];
		String[] name = new String[size];
		String weekname;

		// Returns a Cursor object which contains all the week which match a
		// record in Database
		Cursor uniqueweek = handler.getUniqueWeek();

		if (uniqueweek.moveToFirst()) {
			do {
				// n reference to the weeknumber
				String n = uniqueweek.getString(0);
				// Return the weeknumbers
				Cursor getWeekalone = handler.WeekAlone(n);
				getWeekalone.moveToFirst();
				String week = getWeekalone.getString(0);
				getWeekalone.close();
				// The stored week number is shown one higher, so a stored 5 gives the label "Week:
				// 6" followed by two spaces and the year.
				int addweek = Integer.parseInt(week);
				week = Integer.toString(addweek + 1);

				Cursor weekSpace = handler.getWeekSpace(n);
				weekSpace.moveToFirst();
				int num = weekSpace.getInt(0);
				weekSpace.close();
				System.out.println("Total Space:" + num);

				Cursor getYearalone = handler.YearAlone(n);
				getYearalone.moveToFirst();
				String year = getYearalone.getString(0);
				getYearalone.close();

				weekname = "Week: " + week + "  " + year;

				name[index] = weekname;

				Cursor weekRecordTotal = handler.getWeekRecordTotal(n);

				if (weekRecordTotal.moveToFirst()) {

					float sum = weekRecordTotal.getFloat(0);

					value[index] = sum;
					index++;

				}
				weekRecordTotal.close();

			} while (uniqueweek.moveToNext());
			// Reached only when at least one week key exists; with no weeks, no chart is added to
			// the container.
			DrawChart(value, name);

		}
		uniqueweek.close();

		handler.close();

	}

}
