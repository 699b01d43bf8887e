/*
 * Shows one year of water consumption as a chart of untiered usage plus three tier lines, together
 * with yearly totals, costs and remaining allowances in text views. onCreateView labels three year
 * buttons with the current year and the two before it, wires the radio group to selectYearLine and
 * binds all views. AddData later supplies a map of yearly beans keyed by the year as a decimal
 * string and draws the current year. createLineData both builds the chart data and fills every
 * summary label, so each chart redraw also refreshes the totals.
 */
package valvanex.com.water_industry.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.Water_ConsumptionBean;
import valvanex.com.water_industry.palette.ColorPalettes;

public class UseYearWaterFragmentLine extends Fragment {
    private TextView sumQ1;
    private TextView sumQ2;
    private TextView sumQ3;
    private TextView sumQ1m;
    private TextView sumQ2m;
    private TextView sumQ3m;
    private TextView sumWater;
    private TextView sumWaterm;
    private LineChart chart;
    private TextView sumQs;
    private TextView sumQsm;
    private TextView lastQ1;

    private TextView lastQ2;
    private TextView lastSumWater;

    /**
     * Starts empty, so the check of year5 during onCreateView reaches selectYearLine but draws
     * nothing until AddData supplies at least three years.
     */
    private HashMap<String, Water_ConsumptionBean> consumptionByYear = new HashMap<>();
    private int[] waterColors;
    private RadioGroup  yearsRadioGroup;
    private int currentYear;
    private RadioButton year3Button;
    private  RadioButton year4Button;
    private RadioButton year5Button;
    private LinearLayout step1Layout;
    private LinearLayout step2Layout;
    private LinearLayout step3Layout;
    private LinearLayout stepsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use_year_water, container, false);

        year3Button=(RadioButton)view.findViewById(R.id.year3);
        year4Button=(RadioButton)view.findViewById(R.id.year4);
        year5Button=(RadioButton)view.findViewById(R.id.year5);
        // currentYear is fixed here, so AddData and selectYearLine depend on onCreateView having
        // run. With current year Y, the buttons read Y-2, Y-1 and Y.
        Calendar nowDate= Calendar.getInstance();
        currentYear= nowDate.get(Calendar.YEAR);
        year3Button.setText(""+(currentYear-2));
        year4Button.setText(""+(currentYear-1));
        year5Button.setText(""+(currentYear+0));
        sumQ1 = (TextView) view.findViewById(R.id.sum_q1);
        sumQ2 = (TextView) view.findViewById(R.id.sum_q2);
        sumQ3 = (TextView) view.findViewById(R.id.sum_q3);
        sumQ1m = (TextView) view.findViewById(R.id.sum_q1m);
        sumQ2m = (TextView) view.findViewById(R.id.sum_q2m);
        sumQ3m = (TextView) view.findViewById(R.id.sum_q3m);

        sumQs = (TextView) view.findViewById(R.id.sum_qs);
        sumQsm = (TextView) view.findViewById(R.id.sum_qsm);

        sumWater = (TextView) view.findViewById(R.id.sum_water);
        sumWaterm = (TextView) view.findViewById(R.id.sum_waterm);
        lastQ1 = (TextView) view.findViewById(R.id.last_q1);
        lastQ2 = (TextView) view.findViewById(R.id.last_q2);
        lastSumWater= (TextView) view.findViewById(R.id.last_sum_water);

        step1Layout=(LinearLayout)view.findViewById(R.id.step1_L);
        step2Layout=(LinearLayout)view.findViewById(R.id.step2_L);
        step3Layout=(LinearLayout)view.findViewById(R.id.step3_L);
        stepsLayout=(LinearLayout)view.findViewById(R.id.steps_L);
        initView(view);
        yearsRadioGroup = (RadioGroup) view.findViewById(R.id.YearsRG);
        // The listener is attached before the check below, so programmatic selection goes through
        // the same path as a user tap.
        yearsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectYearLine(i);
            }
        });
        // Fires the listener once. Before AddData the map is empty, so selectYearLine returns
        // without drawing.
        yearsRadioGroup.check(R.id.year5);
        return view;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        leftAxis.setStartAtZero(false);
        // Both calls disable left grid lines, so no horizontal grid is drawn.
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(10f);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setSpaceBetweenLabels(9);

        Legend l  = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.CIRCLE);
        ColorPalettes cp=new ColorPalettes();
        // createDataSet indexes this array with 1 to 4, so the palette must supply at least five
        // colors.
        waterColors=cp.getwaterColors();

    }


    /**
     * The map must contain the current year's key whenever it is non-empty. A missing key passes
     * null to setChart, and createLineData then reads that bean's list.
     */
    public void AddData(HashMap<String, Water_ConsumptionBean> beans) {
        consumptionByYear = beans;
        if (beans.size() > 0) {

            setChart(consumptionByYear.get(""+(currentYear)),currentYear);
        }
    }





    /**
     * Receives the checked button id. year3, year4 and year5 map to two years back, one year back
     * and the current year, and the year number is passed on for the cutoff check in
     * createLineData.
     */
    public void selectYearLine(int v) {
            if (consumptionByYear.size()>=3) {
                switch (v) {
                    case R.id.year3:
                        setChart(consumptionByYear.get("" + (currentYear - 2)), currentYear - 2);
                        break;
                    case R.id.year4:
                        setChart(consumptionByYear.get("" + (currentYear - 1)), currentYear - 1);
                        break;
                    case R.id.year5:
                        setChart(consumptionByYear.get("" + (currentYear + 0)), currentYear);
                        break;
                }
            }
    }


    public void setChart(Water_ConsumptionBean bean,int year) {
        chart.setData(createLineData(bean,year));
        chart.invalidate(); // refresh
        chart.animateX(1000);
    }


    private LineData createLineData(Water_ConsumptionBean bean,int year) {
        LineData lineData = new LineData();
        // empty labels pad both ends of the x axis
        lineData.addXValue("");
        for (int i = 0; i < bean.getUsagetInfo().size(); i++) {
            lineData.addXValue(bean.getUsagetInfo().get(i).getCollection_dt());
        }
        lineData.addXValue("");

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals3 = new ArrayList<Entry>();
        ArrayList<Entry> yVals4 = new ArrayList<Entry>();
        float usageSum=0;
        float step1Sum=0;
        float step2Sum=0;
        float step3Sum=0;
        float amountSum=0;
        float billSum=0;
        // Entries use x index i from 1 to n, so record i-1 lands between the blank labels at index
        // 0 and n+1.
        for (int i = 1; i < bean.getUsagetInfo().size()+1; i++) {
            try {
                yVals4.add(new Entry(bean.getUsagetInfo().get(i-1).getCollection_usage(), i));
                // amounts are summed scaled by 10000 and divided back when displayed
                float usageQs =10000*bean.getUsagetInfo().get(i-1).getCollection_usage();
                billSum+=bean.getUsagetInfo().get(i-1).getFee_price()*usageQs;
                amountSum+=bean.getUsagetInfo().get(i-1).getFee_amount()*10000;
                usageSum += bean.getUsagetInfo().get(i-1).getCollection_usage();
                // The step lists are read by the same index as the usage list. If one is shorter,
                // the exception comes after that month's usage, bill and amount have already been
                // counted, so only that month's step values are dropped.
                yVals1.add(new Entry(bean.getStep1().get(i-1).getStep_usage(), i));
                step1Sum += bean.getStep1().get(i-1).getStep_usage();
                yVals2.add(new Entry(bean.getStep2().get(i-1).getStep_usage(), i));
                step2Sum += bean.getStep2().get(i-1).getStep_usage();
                yVals3.add(new Entry(bean.getStep3().get(i-1).getStep_usage(), i));
                step3Sum += bean.getStep3().get(i-1).getStep_usage();
            } catch (Exception ex) {
                // step data missing for a month is left out of the chart and the sums alike
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // df prints two decimals for money amounts, while df2 rounds volumes to whole numbers, so
        // 12.6 shows as "13".
        DecimalFormat df2 = new DecimalFormat("0");
        sumQsm.setText("" + df.format(billSum / 10000));
        sumQs.setText("" + df2.format(usageSum));
        sumQ1.setText("" + df2.format(step1Sum));
        lastQ1.setText(bean.getRest_q1());
        sumQ2.setText("" + df2.format(step2Sum));
        lastQ2.setText(bean.getRest_q2());
        sumQ3.setText("" + df2.format(step3Sum));
        // Each tier's volume is multiplied by its own fixed factor, so a tier-one total of 100
        // shows as "290.00".
        sumQ1m.setText("" + df.format(step1Sum * 2.9f));
        sumQ2m.setText("" + df.format(step2Sum * 3.85f));
        sumQ3m.setText("" + df.format(step3Sum * 6.7f));
        // For example, tier totals of 180 and 40 give 300 - 180 - 40 = "80". Years before 2015 and
        // years with no tier-one usage show "-" instead.
        lastSumWater.setText("" + df2.format(300-step1Sum-step2Sum));
        if(year<2015)
        {
            lastSumWater.setText("-");
        }
        // A positive tier-one total is the only test for showing all three tier rows and lines.
        // Otherwise the rows are removed from the layout with GONE and the chart carries only the
        // untiered line.
        if(step1Sum>0) {
            step1Layout.setVisibility(View.VISIBLE);
            lineData.addDataSet(createDataSet(yVals1, 1,"一阶"));
            step2Layout.setVisibility(View.VISIBLE);
            lineData.addDataSet(createDataSet(yVals2, 2,"二阶"));
            step3Layout.setVisibility(View.VISIBLE);
            lineData.addDataSet(createDataSet(yVals3, 3,"三阶"));
        }
        else
        {
            step1Layout.setVisibility(View.GONE);
            step2Layout.setVisibility(View.GONE);
            step3Layout.setVisibility(View.GONE);
            lastSumWater.setText("-");
        }
        stepsLayout.setVisibility(View.VISIBLE);
        // The untiered line is added after any tier lines, so it is always the last data set and
        // takes palette color 4.
        lineData.addDataSet(createDataSet(yVals4, 4,"非阶梯"));
        // The displayed total adds the untiered usage to all three tier totals.
        sumWater.setText(""+df2.format(usageSum+step1Sum+step2Sum+step3Sum));
        // For example, monthly fees of 20.5 and 14.3 accumulate to 348000 and show as "34.80".
        sumWaterm.setText(""+df.format(amountSum/10000));


        return lineData;
    }


    /**
     * The label is passed in rather than derived from the index, and the lines use a gentle cubic
     * curve with small circles at each point.
     */
    private LineDataSet createDataSet(ArrayList<Entry> entries, int index,String labels) {
        LineDataSet set1 = new LineDataSet(entries,labels);
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawCircles(true);
        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setColor(waterColors[index]);
        set1.setCircleColor(waterColors[index]);
        set1.setFillColor(waterColors[index]);
        set1.setDrawValues(true);
        set1.setValueTextSize(14f);
        set1.setValueTextColor(waterColors[index]);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        return set1;
    }
}
