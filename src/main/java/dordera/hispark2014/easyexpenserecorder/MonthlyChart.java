/*
 * Draws one bar per distinct month showing that month's expense total. onCreateView first counts
 * the distinct months, then walks the month keys, turning each into a "name year" label and
 * reading its total, and finally hands both arrays to DrawChart. The fields size and index carry
 * the count and the fill position between these steps, and context must be set before DrawChart
 * reads the colour array.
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

public class MonthlyChart extends Fragment {

	/**
	 * Position in the rainbow colour array for the next bar; DrawChart resets it to 0 on each
	 * call.
	 */
	public int color_counter;
	Context context;
	SQLiteDatabase db;
	DataHandler handler;
	/**
	 * size is the distinct-month count and the array length; index is the next free slot in the
	 * data and label arrays.
	 */
	int index, size = 0;
	private GraphicalView mChart;
	View rootView;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.monthlychart, container, false);

		handler = new DataHandler(rootView.getContext());


		// Restarts filling at slot 0 each time the view is created.
		index = 0;
		context = rootView.getContext();
		// This must run first: it sets size, and GetUniqueMonthRecords sizes its arrays from it.
		NumberOfUniqueMonth();

		GetUniqueMonthRecords();
		return rootView;

	}


	public void DrawChart(float[] data, String[] months) {

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		color_counter = 0;
		// Each month is its own series holding a single bar at x = i, so each bar gets its own
		// colour and legend entry.
		for (int i = 0; i < size; i++) {
			XYSeries month = new XYSeries(" " + months[i]);
			month.add(i, data[i]);
			dataset.addSeries(month);
			XYSeriesRenderer monthRenderer = new XYSeriesRenderer();
			int[] rainbow = context.getResources().getIntArray(R.array.rainbow);

			monthRenderer
					.setColor(rainbow[color_counter]);
			color_counter++;
			

			// Wraps the colour index, so for example the 99th month reuses the first colour.
			if (color_counter == 98)
				color_counter = 0;

			monthRenderer.setPointStyle(PointStyle.DIAMOND);
			monthRenderer.setFillPoints(true);
			monthRenderer.setLineWidth(30);
			monthRenderer.setChartValuesTextSize(30);
			monthRenderer.setDisplayChartValues(true);

			multiRenderer.addSeriesRenderer(monthRenderer);
		}
		// Hides numeric x labels; the loop below puts the month label under each bar position
		// instead.
		multiRenderer.setXLabels(0);
		multiRenderer.setPanEnabled(true, false);
		multiRenderer.setMargins(new int[] { 0, 60, 50, 0 });
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setBackgroundColor(Color.BLACK);
		multiRenderer.setLabelsTextSize(20);
		multiRenderer.setChartTitleTextSize(30);
		multiRenderer.setAxisTitleTextSize(20);
		multiRenderer.setLegendTextSize(20);
		multiRenderer.setLegendHeight(30);
		multiRenderer.setBarWidth(40);
		multiRenderer.setFitLegend(true);

		multiRenderer.setChartTitle("Monthly Records");
		multiRenderer.setXTitle("Months");
		multiRenderer.setYTitle("Total Expenses");
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setBarSpacing(1);

		for (int i = 0; i < size; i++)
			multiRenderer.addXTextLabel(i, months[i]);
		// The chart is added to the inflated layout's container, so this needs rootView from
		// onCreateView.
		LinearLayout chartContainer = (LinearLayout) rootView
				.findViewById(R.id.chart_container);

		mChart = ChartFactory.getBarChartView(getActivity(), dataset,
				multiRenderer, BarChart.Type.DEFAULT);
		chartContainer.addView(mChart);

	}

	// Returns the number of distinct months

	void NumberOfUniqueMonth() {
		// This uses a separate handler that it closes itself; GetUniqueMonthRecords opens the
		// field's handler again afterwards.
		handler = new DataHandler(rootView.getContext());
		handler.open();
		Cursor numUnigueMonth = handler.getCountUniqueMonth();
		numUnigueMonth.moveToFirst();
		size = numUnigueMonth.getInt(0);
		numUnigueMonth.close();
		handler.close();
	}

	private void GetUniqueMonthRecords() {
		handler.open();
		float[] data = new float[size];
		String[] monthName = new String[size];
		Cursor uniqueMonth = handler.getUniqueMonth();
		// With no month rows nothing is drawn and the container stays empty.
		if (uniqueMonth.moveToFirst()) {
			color_counter++;
			do {
				String n = uniqueMonth.getString(0);
				System.out.println("Month in the database=" + n);
				Cursor getMonthName = handler.getMonthName(n);
				getMonthName.moveToFirst();
				String monthname = getMonthName.getString(0);
				getMonthName.close();
				Cursor getYearAlone = handler.getYearAlone(n);
				getYearAlone.moveToFirst();
				String year = getYearAlone.getString(0);
				getYearAlone.close();
				// Label made of a month name followed by its year, built from two separate lookups
				// on the same month key.
				String month = monthname + " " + year;
				monthName[index] = month;

				Cursor monthRecordTotal = handler.getMonthRecordTotal(n);
				// index advances only when a total row comes back, keeping totals and labels at
				// the same positions.
				if (monthRecordTotal.moveToFirst()) {

					float total = monthRecordTotal.getFloat(0);
					System.out.println("Total" + total);
					data[index] = total;
					index++;
				}
				monthRecordTotal.close();

			} while (uniqueMonth.moveToNext());
			// The chart is drawn once, after the loop has filled both arrays.
			DrawChart(data, monthName);
		}
		uniqueMonth.close();
		handler.close();
	}

}
