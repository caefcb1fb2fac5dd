/*
 * Configures MPAndroidChart line charts that compare two series of numbers on one left axis.
 * initLineChart sets the chart's look: marker view, highlight behaviour, x axis at the bottom,
 * left axis from zero, right axis hidden and a square legend above the chart on the right. Either
 * setData then turns two lists of numeric strings into two datasets, a blue current series and a
 * second series in the caller's colour, and redraws. The seven-argument overload also installs
 * x-axis text labels. Point i of each list is drawn at x = i.
 */
package com.norderix.qiaoqudao.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.view.MyMarkerView;

import java.util.ArrayList;

public class LineChartManager {

    /**
     * 初始化LineChart
     *
     * @param lineChart
     */
    public static void initLineChart(Context context,LineChart lineChart,int color,boolean isHighlight){
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);

        /***图表设置***/
        lineChart.setDrawGridBackground(false);
        //允许触摸
        lineChart.setTouchEnabled(true);
        //设置是否可以手势缩放
        lineChart.setScaleEnabled(false);

        // 设置是否可以通过拖动或点击来高亮指示器
        if (isHighlight) {
            lineChart.setHighlightPerDragEnabled(true);
            lineChart.setHighlightPerTapEnabled(true);
        } else {
            lineChart.setHighlightPerDragEnabled(false);
            lineChart.setHighlightPerTapEnabled(false);
        }

        // 不显示右下角标记
        lineChart.setDescription("");
        // 不显示边框
        lineChart.setDrawBorders(false);
        // 不显示网格
        lineChart.setDrawGridBackground(false);

        // 当chart.invalidate();没有数据时显示的文字
        lineChart.setNoDataText("数据还没加载出来呢！");

        // x坐标轴设置折线图X轴的各个值并设置文字颜色等
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(color);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        //设置值显示的位置
        //值显示在下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Shifts the first and last x labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);



        // y坐标轴
        /**
         * Y轴分为左右
         * */
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        // With the right axis off, the left axis is the only value scale shown, and both setData
        // overloads bind their datasets to it.
        axisRight.setEnabled(false);
        /**
         * 左Y轴分为：标签（label）、坐标线（axisLine）、网格线（gridLine）
         * */
        leftAxis.setTextColor(color);
        // 刻度线条
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(false);
        // Forces the value axis to begin at 0 even when all values are positive, so both series
        // share a common baseline.
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawAxisLine(false);
        // 图例（Legend）和描述（Description）
        Legend legend = lineChart.getLegend();
        // 图例的形式
        legend.setForm(Legend.LegendForm.SQUARE);// 样式
        legend.setTextSize(9f);// 字体
        legend.setTextColor(color);// 颜色
        // 显示位置 右上方
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        legend.setYOffset(-3f);
    }

    /**
     * Each string must parse as a float; otherwise Float.parseFloat throws NumberFormatException
     * and the chart is left unchanged. y1 and y2 may differ in length, and each line ends at its
     * own last index. type 0 labels the second series 昨天 (yesterday), and any other value gives
     * 上周同期 (same period last week). No x formatter is set here, so the x axis keeps whatever
     * formatter the chart already had, such as one installed by the seven-argument overload.
     */
    public static void setData(LineChart mChart,ArrayList<String> y1,ArrayList<String> y2 , int color,int type) {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < y1.size(); i++) {
            // Index i becomes the x position, e.g. y1 = ["3", "5.5"] gives points (0, 3) and (1,
            // 5.5).
            yVals1.add(new Entry(i, Float.parseFloat(y1.get(i))));
        }
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (int i = 0; i < y2.size(); i++) {
            yVals2.add(new Entry(i, Float.parseFloat(y2.get(i))));
        }

        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet set1 = new LineDataSet(yVals1, "今天");

        //以哪一个侧（左右两边）的轴
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The first series always uses the fixed holo blue, so only the second series follows the
        // caller's color.
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.WHITE);
        //线的宽度
        set1.setLineWidth(2f);
        //指示点的大小
        set1.setCircleRadius(1f);
        //使用目标填充时的透明度0-255
        set1.setFillAlpha(65);
        set1.setLabel("今天");
        set1.setDrawCircleHole(false);

        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet set2 = new LineDataSet(yVals2, "");

        //以哪一个侧（左右两边）的轴
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(color);
        set2.setCircleColor(Color.WHITE);
        //线的宽度
        set2.setLineWidth(2f);
        //指示点的大小
        set2.setCircleRadius(1.5f);
        //使用目标填充时的透明度0-255
        set2.setFillAlpha(65);
        set2.setDrawCircleHole(false);
        if (type == 0) {
            set2.setLabel("昨天");
        } else {
            set2.setLabel("上周同期");
        }

        // create a data object with the data sets
        // 窗体（Data）
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        set1.setMode(LineDataSet.Mode.LINEAR);
        set2.setMode(LineDataSet.Mode.LINEAR);

        //创建LineData 对象 属于LineChart折线图的数据集合
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        // 添加到图表中
        mChart.setData(data);


        //绘制图表
        mChart.invalidate();
        // Called after setData so the chart recomputes axis ranges and the legend for the new
        // datasets.
        mChart.notifyDataSetChanged();
    }

    /**
     * Works like the other setData, but x also holds one label per index for the x axis. flag
     * picks the first series' label: 0 gives 今天 (today), and anything else gives 最近7天 (last 7
     * days). x must have at least as many entries as the longer of y1 and y2, since the formatter
     * looks labels up by index.
     */
    public static void setData(LineChart mChart,ArrayList<String> x, ArrayList<String> y1,ArrayList<String> y2 , int color,int type,int flag) {

        XAxis xAxis = mChart.getXAxis();

        // Labels are drawn at 45 degrees so longer labels fit between neighbouring points.
        xAxis.setLabelRotationAngle(45f);
        LineChartXAxisValueFormatter formatter = new LineChartXAxisValueFormatter(x);
        //向X轴添加格式化器
        xAxis.setValueFormatter(formatter);

        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < y1.size(); i++) {
            yVals1.add(new Entry(i, Float.parseFloat(y1.get(i))));
        }
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (int i = 0; i < y2.size(); i++) {
            yVals2.add(new Entry(i, Float.parseFloat(y2.get(i))));
        }
        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet set1 = new LineDataSet(yVals1, "今天");

        //以哪一个侧（左右两边）的轴
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.WHITE);
        //线的宽度
        set1.setLineWidth(2f);
        //指示点的大小
        set1.setCircleRadius(1f);
        //使用目标填充时的透明度0-255
        set1.setFillAlpha(65);
        if (flag == 0) {
            set1.setLabel("今天");
        }else {
            set1.setLabel("最近7天");
        }
        set1.setDrawCircleHole(false);

        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet set2 = new LineDataSet(yVals2, "");

        //以哪一个侧（左右两边）的轴
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(color);
        set2.setCircleColor(Color.WHITE);
        //线的宽度
        set2.setLineWidth(2f);
        //指示点的大小
        set2.setCircleRadius(1.5f);
        //使用目标填充时的透明度0-255
        set2.setFillAlpha(65);
        set2.setDrawCircleHole(false);
        if (type == 0) {
            set2.setLabel("昨天");
        } else {
            set2.setLabel("上周同期");
        }

        // create a data object with the data sets
        // 窗体（Data）
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        set1.setMode(LineDataSet.Mode.LINEAR);
        set2.setMode(LineDataSet.Mode.LINEAR);

        //创建LineData 对象 属于LineChart折线图的数据集合
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        // 添加到图表中
        mChart.setData(data);
        //绘制图表
        mChart.invalidate();
        mChart.notifyDataSetChanged();
    }
}
