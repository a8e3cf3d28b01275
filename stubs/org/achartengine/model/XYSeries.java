package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for AChartEngine's XYSeries: a titled list of (x, y) points.
 */
public class XYSeries {

	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public String getTitle() {
		return title;
	}

	public List<double[]> getPoints() {
		return points;
	}
}
