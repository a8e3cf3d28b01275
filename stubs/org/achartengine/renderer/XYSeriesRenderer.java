package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Small replacement for AChartEngine's XYSeriesRenderer: how one series is drawn. The point style,
 * fill and bounding-point settings are taken but change nothing drawn.
 */
public class XYSeriesRenderer {

	int color;
	float lineWidth = 1;
	float chartValuesTextSize = 10;
	boolean displayChartValues;

	public void setColor(int color) {
		this.color = color;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setChartValuesTextSize(float size) {
		chartValuesTextSize = size;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setDisplayBoundingPoints(boolean display) {
	}
}
