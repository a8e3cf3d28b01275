package org.achartengine.chart;

/**
 * Small replacement for AChartEngine's BarChart: only the bar type that the charts pass.
 */
public class BarChart {

	public enum Type {
		DEFAULT
	}
}
