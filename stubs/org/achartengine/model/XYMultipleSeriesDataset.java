package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for AChartEngine's XYMultipleSeriesDataset: the series of one chart, in order.
 */
public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public List<XYSeries> getSeries() {
		return series;
	}
}
