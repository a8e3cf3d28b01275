/*
 * Unlike AChartEngine, where chart classes such as BarChart and LineChart do the drawing and the
 * renderer only holds settings, this class draws the whole chart itself in draw, which the stub
 * GraphicalView calls from onDraw.
 */
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small replacement for AChartEngine's XYMultipleSeriesRenderer: the settings of a whole chart,
 * and the drawing of a dataset with them, as bars or lines, with the chart title and the x text
 * labels. Pan, zoom, legend, axis title, x label count and bar spacing settings are taken but
 * change nothing drawn.
 */
public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();
	private int[] margins = { 20, 30, 10, 20 };
	private boolean applyBackgroundColor;
	private int backgroundColor = Color.BLACK;
	private float labelsTextSize = 10;
	private float chartTitleTextSize = 15;
	private String chartTitle = "";
	private float barWidth;
	private float pointSize = 3;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setBarWidth(float width) {
		barWidth = width;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public void setXLabels(int xLabels) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setAxisTitleTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setLegendHeight(int height) {
	}

	public void setFitLegend(boolean fit) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setBarSpacing(double spacing) {
	}

	/**
	 * Draws the dataset into a width x height area: series i in the colour of renderer i, its
	 * points as bars from 0 or as a line, the x range widened by half a step on each side.
	 */
	public void draw(Canvas canvas, int width, int height, XYMultipleSeriesDataset dataset, boolean bars) {
		if (applyBackgroundColor) {
			canvas.drawColor(backgroundColor);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.LTGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(chartTitleTextSize);
		canvas.drawText(chartTitle, width / 2f, margins[0] + chartTitleTextSize, paint);

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = 0;
		for (XYSeries series : dataset.getSeries()) {
			for (double[] p : series.getPoints()) {
				minX = Math.min(minX, p[0]);
				maxX = Math.max(maxX, p[0]);
				maxY = Math.max(maxY, p[1]);
			}
		}
		for (double x : xTextLabels.keySet()) {
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
		}
		if (minX > maxX) {
			return;
		}
		minX -= 0.5;
		maxX += 0.5;
		maxY = maxY > 0 ? maxY * 1.1 : 1;
		float left = margins[1], top = margins[0] + chartTitleTextSize * 2;
		float right = width - margins[3], bottom = height - margins[2] - labelsTextSize;
		float scaleX = (float) ((right - left) / (maxX - minX));
		float scaleY = (float) ((bottom - top) / maxY);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		// Only the x text labels are written. AChartEngine's XY charts also draw numeric axis
		// labels by default, which never appear here.
		paint.setTextSize(labelsTextSize);
		for (Map.Entry<Double, String> label : xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), left + (float) (label.getKey() - minX) * scaleX,
					bottom + labelsTextSize, paint);
		}
		for (int i = 0; i < dataset.getSeries().size(); i++) {
			XYSeriesRenderer r = renderers.get(i);
			paint.setColor(r.color);
			paint.setStrokeWidth(r.lineWidth);
			paint.setTextSize(r.chartValuesTextSize);
			float lastX = 0, lastY = 0;
			List<double[]> points = dataset.getSeries().get(i).getPoints();
			for (int j = 0; j < points.size(); j++) {
				float x = left + (float) (points.get(j)[0] - minX) * scaleX;
				float y = bottom - (float) points.get(j)[1] * scaleY;
				if (bars) {
					float half = (barWidth > 0 ? barWidth : scaleX / 2) / 2;
					canvas.drawRect(x - half, y, x + half, bottom, paint);
				} else {
					canvas.drawCircle(x, y, pointSize, paint);
					if (j > 0) {
						canvas.drawLine(lastX, lastY, x, y, paint);
					}
				}
				if (r.displayChartValues) {
					canvas.drawText(String.valueOf((float) points.get(j)[1]), x, y - 4, paint);
				}
				lastX = x;
				lastY = y;
			}
		}
	}
}
