/*
 * Lists a water account's bills and offers a button to pay the outstanding ones. It reports both
 * the outstanding fee total and the late-fee total to the host activity. The host must implement
 * FeeSumListener, which onAttach takes as the listener. Each setserv_code call clears the rows
 * shown and fetches either outstanding records or the bills of the current and two previous years.
 * It then fills the list and lets getUnpay pick the unpaid records and report the two sums. The
 * pay button hands those records and the account code to PayPageActivity.
 */
package valvanex.com.water_industry.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._waterfeepay.PayPageActivity;
import valvanex.com.water_industry.adapter.Payment_ListViewAdapter1;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.bean.usagetInfosBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

public class paymentInfoFragment1 extends Fragment implements View.OnClickListener {
    private ListView listView;
    private usagetInfosBean usageInfos;

    private Button payButton;
    private ArrayList<usagetInfoBean> unpaidList = new ArrayList<>();
    private TextView noUnpayText;
    private FeeSumListener sumListener;
    private String servCode;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // FeeSumListener.
        sumListener = (FeeSumListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_payment_info, container, false);
        listView = (ListView) v.findViewById(R.id.paymentInfoLv);
        // Removes the dividers between rows.
        listView.setDividerHeight(0);
        noUnpayText = (TextView) v.findViewById(R.id.nounpay);
        noUnpayText.setVisibility(View.GONE);
        payButton = (Button) v.findViewById(R.id.jqqf);
        payButton.setOnClickListener(this);

        return v;
    }


//unpay决定用欠费数据源还是近两年账单数据源


    public void setserv_code(final String serv_code, final boolean unpay) {
        servCode = serv_code;
        // Empties the previous result and shows the empty list at once, so the old account's rows
        // are not visible while the new query runs; skipped on the first call, when nothing has
        // been loaded.
        if (usageInfos != null) {
            usageInfos.getUsagetInfo().clear();
            listView.setAdapter(new Payment_ListViewAdapter1(getActivity(), usageInfos.getUsagetInfo(), serv_code));
        }

        // Without a network the list stays cleared and no request is made.
        if (NetworkSTATE.isNetworkConnected(getActivity()))
            new DataTask("查询数据...", getActivity()) {

                @Override
                protected String doInBackground(String... arg0) {
                    int year = Calendar.getInstance().get(Calendar.YEAR);

                    // For year Y the bill range runs from (Y-2)-01-01 to Y-12-31.
                    return unpay ?
                            Data_request.getUnPaymentUsage(serv_code) :
                            Data_request.usageMessage_UsagePojoList_withDate(serv_code, "&date_start=" + (year - 2) + "-01-01&date_end=" + year + "-12-31");
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    Log.i("payment", result);
                    try {
                        usageInfos = parseJson.parse_usagetInfosBean(result);

                        if (usageInfos.getUsagetInfo().size() == 0) {
                            noUnpayText.setVisibility(View.VISIBLE);
                            // No records: both sums are reported as 0 and the pay button is
                            // hidden.
                            sumListener.getSumUnPay(0, 0);
                            unpaidList.clear();
                            payButton.setVisibility(View.GONE);
                            if (unpay) {
                                noUnpayText.setText("无欠费记录");
                            } else {
                                noUnpayText.setText("无账单记录");
                            }

                        } else {
                            noUnpayText.setVisibility(View.GONE);
                            // getUnpay reports the sums itself; the pay button shows only when at
                            // least one record is unpaid.
                            getUnpay(usageInfos);
                            if (unpaidList.size() > 0) {
                                payButton.setVisibility(View.VISIBLE);
                            } else {
                                payButton.setVisibility(View.GONE);
                            }
                        }
                        listView.setAdapter(new Payment_ListViewAdapter1(getActivity(), usageInfos.getUsagetInfo(), serv_code));
                    } catch (Exception e) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "数据获取错误！", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("");
    }

    /**
     * A record counts as unpaid when its trimmed payment status is not "2" and its fee amount text
     * is not exactly "0". Fee and late fee are summed in hundredths and divided by 100 when
     * reported. One record with fee "10.5" and late fee "0.3" gives 1050 and 30, reported as late
     * fee 0.3 and fee 10.5.
     */
    public void getUnpay(usagetInfosBean bean) {
        unpaidList.clear();
        float unpay = 0;
        float latefeesum = 0;
        for (int i = 0; i < bean.getUsagetInfo().size(); i++) {
            if (!bean.getUsagetInfo().get(i).getPayment_status().trim().equals("2")
                    && !bean.getUsagetInfo().get(i).getFee_amount().equals("0")) {
                unpaidList.add(bean.getUsagetInfo().get(i));
                unpay += Float.parseFloat(bean.getUsagetInfo().get(i).getFee_amount()) * 100;
                latefeesum += Float.parseFloat(bean.getUsagetInfo().get(i).getLate_fee()) * 100;
            }
        }
        // The late fee comes first, then the fee, matching the parameter order of FeeSumListener.
        sumListener.getSumUnPay(latefeesum / 100, unpay / 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jqqf:
                // Sends the unpaid records as a Serializable extra, together with the code of the
                // last setserv_code call.
                getActivity().startActivity(new Intent(getActivity(), PayPageActivity.class)
                        .putExtra("beans", unpaidList).putExtra("serv_code", servCode));
                break;
            default:
                break;

        }
    }

    /**
     * Implemented by the host activity; receives the late-fee total and the fee total of the
     * unpaid records.
     */
    public interface FeeSumListener {
        public void getSumUnPay(float latefee, float fee);
    }

}
