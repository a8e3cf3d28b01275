/*
 * Lets the user pick two months from matching spinners and plots the per-category expense lines
 * for every month in that range. onCreateView fills both spinners with "name year" labels for the
 * distinct months, in the order getUniqueMonth returns them. The compare button re-reads the raw
 * month keys in that same order, so spinner positions map to keys. DrawGraph then queries the
 * range, builds one line series per month and labels the x axis with category names, replacing any
 * chart drawn before. The count field, set once by DistinctMonth, sizes both the label and key
 * arrays.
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

public class MonthlyComparison extends Fragment {

	SQLiteDatabase db;
	DataHandler handler;
	Spinner month1; // This spinner displays first set of months
	Spinner month2; // This spinner displays second set months
	/**
	 * Distinct-month count from DistinctMonth; later also the length of the month key array.
	 */
	int count;
	Button compare;
	/**
	 * Raw month keys of the last valid selection, passed to the range query.
	 */
	String selectedMonth1;
	String selectedMonth2;
	Context context;
	int position1;
	int position2;

	private GraphicalView mChart;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.monthcomparison, container, false);

		monthcomparison();
		compare = (Button) rootView.findViewById(R.id.compare);
		context = rootView.getContext();

		compare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ComparisonGraph();

			}
		});
		return rootView;

	}

	private void ComparisonGraph() {

		// Opens the field handler that DrawGraph also queries, so DrawGraph must run before the
		// close at the end of this method.
		handler = new DataHandler(rootView.getContext());
		handler.open();

		position1 = month1.getSelectedItemPosition();
		position2 = month2.getSelectedItemPosition();

		// Positive only when the first spinner's choice sits further down the list than the
		// second's; e.g. positions 3 and 1 give 2 and select keys months[3] and months[1], while
		// equal positions give 0.
		int difference = position1 - position2;

		String[] months = new String[count];
		int index = 0;
		Cursor uniquemonth = handler.getUniqueMonth();
		if (uniquemonth.moveToFirst()) {
			do {	
				// Keys are stored raw, not as the display labels, since the database queries take
				// the raw value.
				months[index] = uniquemonth.getString(0);
				index++;
			} while (uniquemonth.moveToNext());

		}
		uniquemonth.close();
		// Both positions are -1 while the spinners are empty. The difference is then 0, and
		// DrawGraph shows its toast without the keys.
		if (difference > 0) {
			selectedMonth1 = months[position1];
			selectedMonth2 = months[position2];
		}
		DrawGraph(selectedMonth1, selectedMonth2, difference);
		handler.close();
	}
	
	private void DrawGraph(String selectedMonth1, String selectedMonth2,
			int difference) {
		
		// Any difference of zero or less skips drawing and shows the range toast instead.
		if (difference > 0) {

			// Removes the previous chart so repeated comparisons replace the graph instead of
			// stacking them.
			if (mChart != null) {
				LinearLayout chartContainer = (LinearLayout) rootView
						.findViewById(R.id.chart_container);
				chartContainer.removeView(mChart);
			}

			// ------------Drawing the graph-------------------------------
			int colourcounter = 0;
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			
			//Get Records of the range of month list selected by the user
			Cursor rangeMonth = handler.getRangeMonth(selectedMonth1,
					selectedMonth2);
			if (rangeMonth.moveToFirst()) {
				do {
					String months = rangeMonth.getString(0);
					Cursor getMonthName = handler.getMonthName(months);
					getMonthName.moveToFirst();
					String monthname = getMonthName.getString(0);
					getMonthName.close();
					Cursor getYearAlone = handler.getYearAlone(months);
					getYearAlone.moveToFirst();
					String year = getYearAlone.getString(0);
					getYearAlone.close();
					System.out.println("Year:" + year);
					String month = monthname + " " + year;
					// The month's record count sizes the data array, so point i comes from the
					// i-th record row.
					Cursor monthSpace = handler.getMonthSpace(months);
					monthSpace.moveToFirst();
					int num = monthSpace.getInt(0);
					monthSpace.close();
					System.out.println("Total Space:" + num);
					int index = 0;
					float[] data = new float[num];
					// Each month in the range becomes one line named with its label; e.g. three
					// months in range give three lines.
					XYSeries month1 = new XYSeries(month);
					// Grab the each month one record
					Cursor monthrecord = handler.getMonthRecord(months);
					if (monthrecord.moveToFirst()) {
						do {
							
							int id = monthrecord.getInt(0);
							System.out.println("ID=" + id);
							// Column 1 holds the amount; column 0 is the id, which is only
							// printed.
							float sum = monthrecord.getFloat(1);
							data[index] = sum;
							index++;
						} while (monthrecord.moveToNext());
					}
					monthrecord.close();
					// Point i is plotted at x = i, the same position that gets the i-th category
					// name as its label below.
					for (int i = 0; i < num; i++)
						month1.add(i, data[i]);
					dataset.addSeries(month1);
					XYSeriesRenderer month1Renderer = new XYSeriesRenderer();

					// Loads the colour array for each line and cycles through it, returning to the
					// first colour after 98 lines.
					month1Renderer.setColor(context.getResources()
							.getIntArray(R.array.rainbow)[colourcounter]);

					colourcounter++;
					if (colourcounter == 98)
						colourcounter = 0;

					month1Renderer.setPointStyle(PointStyle.CIRCLE);
					month1Renderer.setFillPoints(true);
					month1Renderer.setLineWidth(2);
					month1Renderer.setChartValuesTextSize(30);
					month1Renderer.setDisplayChartValues(true);
					multiRenderer.addSeriesRenderer(month1Renderer);

				} while (rangeMonth.moveToNext());
			}
			rangeMonth.close();

			multiRenderer.setXLabels(0);
			multiRenderer.setPanEnabled(true, false);
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setMargins(new int[] { 0, 60, 50, 0 });
			multiRenderer.setLabelsTextSize(20);
			multiRenderer.setChartTitleTextSize(30);
			multiRenderer.setAxisTitleTextSize(20);
			multiRenderer.setLegendTextSize(20);
			multiRenderer.setLegendHeight(30);
			multiRenderer.setFitLegend(true);
			multiRenderer.setPointSize(5);
			multiRenderer.setBackgroundColor(Color.BLACK);

			multiRenderer.setChartTitle("Month Comparison");
			multiRenderer.setXTitle("Cateogry");
			multiRenderer.setYTitle("Amount in Rupees");
			multiRenderer.setZoomButtonsVisible(false);

			// The record count of the default table sizes the label array that the category names
			// fill.
			Cursor countID = handler.CountID();
			countID.moveToFirst();
			int counterid = countID.getInt(0); //In the default table how many records
			countID.close();
			

			String[] categoryName = new String[counterid];
			int catgoryIndex = 0;
			Cursor getCategoryName = handler.CategoryName();
			if (getCategoryName.moveToFirst()) {
				do {
					
					categoryName[catgoryIndex] = getCategoryName.getString(0);
					catgoryIndex++;
				} while (getCategoryName.moveToNext());
			}
			getCategoryName.close();
			System.out.println("Category Names" + categoryName);
			for (int i = 0; i < counterid; i++)
				multiRenderer.addXTextLabel(i, categoryName[i]);
			LinearLayout chartContainer = (LinearLayout) rootView
					.findViewById(R.id.chart_container);

			// Builds a line chart, so each month's amounts are joined across the category
			// positions.
			mChart = ChartFactory.getLineChartView(getActivity(), dataset,
					multiRenderer);
			chartContainer.addView(mChart);
		} else{
			Toast.makeText(context, "\t\tSelect the Proper Range\n",
					Toast.LENGTH_LONG).show();//displays in UI
		}
		
	}

	private void monthcomparison() {
		handler = new DataHandler(rootView.getContext());
		handler.open();
		// Needs the handler opened just above; it sets count before the label array is sized from
		// it.
		DistinctMonth();
		String[] nameValues = new String[count];
		Cursor uniquemonth = handler.getUniqueMonth();
		int num = 0;
		if (uniquemonth.moveToFirst()) {

			do {
				String n = uniquemonth.getString(0);
				System.out.println("Month in the database=" + n);
				Cursor getMonthName = handler.getMonthName(n);
				getMonthName.moveToFirst();
				String monthname = getMonthName.getString(0);
				getMonthName.close();
				System.out.println("Categort Name" + monthname);
				Cursor getYearAlone = handler.getYearAlone(n);
				getYearAlone.moveToFirst();
				String year = getYearAlone.getString(0);
				getYearAlone.close();
				System.out.println("Year:" + year);
				String month = monthname + " " + year;

				// Fills labels in the same order as the keys, which ComparisonGraph depends on
				// when mapping positions.
				nameValues[num] = month;
				num++;

			} while (uniquemonth.moveToNext());

		}

		uniquemonth.close();
		handler.close();

		month1 = (Spinner) rootView.findViewById(R.id.month1);
		month2 = (Spinner) rootView.findViewById(R.id.month2);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, nameValues);

		// Both spinners share one adapter, so the same position means the same month in either.
		month1.setAdapter(adapter);
		month2.setAdapter(adapter);
		
	}

	// Gives the number of distinct months present in the database
	public void DistinctMonth() {
		Cursor numOfMonth = handler.getNoOfDistinctMonth();
		numOfMonth.moveToFirst();
		count = numOfMonth.getInt(0);
		numOfMonth.close();
		System.out.println("Number:" + count);
	}
}
