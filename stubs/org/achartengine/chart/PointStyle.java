package org.achartengine.chart;

/**
 * Small replacement for AChartEngine's PointStyle: the point shapes that the charts name.
 */
public enum PointStyle {
	CIRCLE, DIAMOND
}
