/*
 * Plots one year of tiered water usage as three smoothed lines, one per pricing tier, with the
 * reading dates as x labels. Yearly data arrives through AddData as a map keyed by the year
 * written as a decimal string. AddData records the current calendar year and draws the year four
 * before it. selectYear maps five year buttons to offsets from four years back to the current
 * year, and each draw rebuilds the chart data from scratch through createLineData and
 * createDataSet, which take their colors from the palette loaded in initView.
 */
package valvanex.com.water_industry.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.bean.usagetInfosBean;
import valvanex.com.water_industry.palette.ColorPalettes;

public class UseYearWaterFragment extends Fragment {
    private TextView sumQ1;
    private TextView sumQ2;
    private TextView sumQ3;
    private TextView sumQ1m;
    private TextView sumQ2m;
    private TextView sumQ3m;
    private TextView sumWater;
    private TextView sumWaterm;
    private LineChart chart;
    /**
     * The map starts empty, so selectYear's size check fails until AddData supplies a map.
     */
    private HashMap<String, usagetInfosBean> usageByYear = new HashMap<>();
    private int[] colors;
    private RadioGroup  yearsRadioGroup;
    /**
     * Set only by AddData, and only when the supplied map is non-empty.
     */
    private int currentYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use_year_water, container, false);
        sumQ1 = (TextView) view.findViewById(R.id.sum_q1);
        sumQ2 = (TextView) view.findViewById(R.id.sum_q2);
        sumQ3 = (TextView) view.findViewById(R.id.sum_q3);
        sumQ1m = (TextView) view.findViewById(R.id.sum_q1m);
        sumQ2m = (TextView) view.findViewById(R.id.sum_q2m);
        sumQ3m = (TextView) view.findViewById(R.id.sum_q3m);
        sumWater = (TextView) view.findViewById(R.id.sum_water);
        sumWaterm = (TextView) view.findViewById(R.id.sum_waterm);

        // Runs before the radio group is looked up, so the chart and palette exist before any year
        // is selected.
        initView(view);
        yearsRadioGroup = (RadioGroup) view.findViewById(R.id.YearsRG);
        // Only marks the first year as checked; the chart stays empty until AddData is called.
        yearsRadioGroup.check(R.id.year1);
        return view;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void initView(View v) {
        chart = (LineChart) v.findViewById(R.id.Chart);

        // no description text
        chart.setDescription("");
        chart.setBackgroundColor(Color.WHITE);

        chart.setDrawGridBackground(false);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextSize(16f);
        rightAxis.setDrawAxisLine(true);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Lets the left axis begin near the smallest value instead of forcing zero.
        leftAxis.setStartAtZero(false);
        // This later call wins, so the left axis draws grid lines.
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(16f);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(14f);
        xAxis.setSpaceBetweenLabels(9);

        Legend l  = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        ColorPalettes cp=new ColorPalettes();
        // createDataSet indexes this array with tier numbers 1 to 3, so it must hold at least four
        // colors.
        colors=cp.get25Colors();

    }


    /**
     * If the current year is Y, the first draw looks up the string form of Y-4. That entry must be
     * present, because a null bean fails in createLineData when its list is read.
     */
    public void AddData(HashMap<String, usagetInfosBean> beans) {
        usageByYear = beans;
        if (beans.size() > 0) {
            Calendar nowDate= Calendar.getInstance();
            currentYear= nowDate.get(Calendar.YEAR);
            setChart(usageByYear.get("" + (currentYear - 4)));
        }
    }





    /**
     * Does nothing unless at least five years are loaded. Buttons year1 to year5 map to offsets
     * -4, -3, -2, -1 and 0 from the current year.
     */
    public void selectYear(View v) {
        if (usageByYear.size() >= 5) {
            switch (v.getId()) {
                case R.id.year1:

                    setChart(usageByYear.get("" + (currentYear - 4)));
                    break;
                case R.id.year2:
                    setChart(usageByYear.get("" + (currentYear - 3)));

                    break;
                case R.id.year3:
                    setChart(usageByYear.get("" + (currentYear - 2)));

                    break;
                case R.id.year4:
                    setChart(usageByYear.get("" + (currentYear - 1)));
                    break;
                case R.id.year5:
                    setChart(usageByYear.get("" + (currentYear +0)));

                    break;


            }
        }
    }

    public void setChart(usagetInfosBean bean) {
        // The chart data is replaced wholesale, invalidate forces a redraw, and animateX replays
        // the lines over one second.
        chart.setData(createLineData(bean));
        chart.invalidate(); // refresh
        chart.animateX(1000);
    }

    private LineData createLineData(usagetInfosBean bean) {
        LineData lineData = new LineData();
        // Each record contributes one x label, so record i sits at x index i on all three lines.
        for (int i = 0; i < bean.getUsagetInfo().size(); i++) {
            lineData.addXValue(bean.getUsagetInfo().get(i).getCollection_dt());
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals3 = new ArrayList<Entry>();
        for (int i = 0; i < bean.getUsagetInfo().size(); i++) {
            // Entries are added one tier at a time. A parse failure in tier two or three leaves
            // the earlier tiers' entries for that record in place, so the three lines can differ
            // in length.
            try{
            yVals1.add(new Entry(Float.parseFloat(bean.getUsagetInfo().get(i).getUsage_q1()), i));
            yVals2.add(new Entry(Float.parseFloat(bean.getUsagetInfo().get(i).getUsage_q2()), i));
            yVals3.add(new Entry(Float.parseFloat(bean.getUsagetInfo().get(i).getUsage_q3()), i));
            } catch (Exception ex) {
                // records with missing or non-numeric usage are skipped
            }

        }
        lineData.addDataSet(createDataSet(yVals1, 1));
        lineData.addDataSet(createDataSet(yVals2, 2));
        lineData.addDataSet(createDataSet(yVals3, 3));


        return lineData;
    }




    private LineDataSet createDataSet(ArrayList<Entry> entries, int index) {
        // The legend label embeds the tier number, so tier 2 becomes "第2梯度用水". The line, circles,
        // fill and value text all share one palette color.
        LineDataSet set1 = new LineDataSet(entries, "第" + index + "梯度用水");

        set1.setColor(colors[index]);
        set1.setLineWidth(2.5f);
        set1.setCircleColor(colors[index]);
        set1.setCircleSize(5f);
        set1.setFillColor(colors[index]);
        set1.setDrawCubic(true);
        set1.setDrawValues(true);
        set1.setValueTextSize(14f);
        set1.setValueTextColor(colors[index]);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        return set1;
    }
}
