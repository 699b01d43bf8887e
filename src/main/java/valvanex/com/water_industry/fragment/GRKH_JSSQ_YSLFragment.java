/*
 * Shows one submitted work order: its name, phone, address and identity number, plus a three-step
 * progress bar. After onCreateView binds the views, a caller must pass the order in through
 * addData. addData stores the order type and status, relabels and locks or unlocks the fields, and
 * then calls updateStepStyle. onClick reads the stored type to open the matching form, or sends
 * the edited fields back to the server through change_tel in a background DataTask. The server's
 * reply is shown as a toast.
 */
package valvanex.com.water_industry.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;

public class GRKH_JSSQ_YSLFragment extends Fragment implements View.OnClickListener {
    private Button downloadContractButton;
    private Button changeTelButton;
    /**
     * This is a status code string, and addData is the only method that sets it. "0" leaves the
     * form editable, and updateStepStyle maps "0" to "3" onto the progress views.
     */
    private String orderStatus;
    private String orderId;
    private EditText nameEdit;
    private EditText linkNameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText orderApplyEdit;
    private EditText passEdit;
    private EditText passAgainEdit;
    private TextView clzView;
    private TextView shtgView;
    private TextView wcView;
    private TextView newNameLabel;
    private TextView identityNoLabel;
    private EditText identityNoEdit;
    /**
     * Set only in addData. It must be set before the download button is clicked, because onClick
     * calls equals on it.
     */
    private String orderType;
    private TextView addressLabel;
    private LinearLayout downloadContractLayout;
    private LinearLayout changeLayout;

    public GRKH_JSSQ_YSLFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is assigned here, so addData and onClick work only after the view has
        // been created.
        View view  = inflater.inflate(R.layout.fragment_grkh__jssq__ysl, container, false);
        nameEdit = (EditText)view.findViewById(R.id.new_name);
        linkNameEdit = (EditText)view.findViewById(R.id.link_name);
        phoneEdit = (EditText)view.findViewById(R.id.telphone);
        addressEdit = (EditText)view.findViewById(R.id.address);
        orderApplyEdit = (EditText)view.findViewById(R.id.order_apply);
        passEdit = (EditText)view.findViewById(R.id.user_pass);
        passAgainEdit = (EditText)view.findViewById(R.id.user_pass_again);
        newNameLabel = (TextView)view.findViewById(R.id.new_name_tv);
        changeTelButton = (Button) view.findViewById(R.id.chg_tel);
        changeTelButton.setOnClickListener(this);
        addressLabel = (TextView)view.findViewById(R.id.address_tv);
        downloadContractButton = (Button) view.findViewById(R.id.download_contract1);
        downloadContractButton.setOnClickListener(this);
        identityNoLabel = (TextView)view.findViewById(R.id.identity_no_tv);
        identityNoEdit = (EditText)view.findViewById(R.id.identity_no);
        clzView = (TextView) view.findViewById(R.id.clz);
        shtgView = (TextView)view.findViewById(R.id.shtg);
        wcView = (TextView)view.findViewById(R.id.wc);
        downloadContractLayout = (LinearLayout)view.findViewById(R.id.download_contract_L);
        changeLayout = (LinearLayout)view.findViewById(R.id.change_L);
        TextView processTextview = (TextView)view.findViewById(R.id.process_tv);
        // The caption passed here must match the fixed character offsets used in
        // Simple_ColorString.
        processTextview.setText(Simple_ColorString("处理进度中：绿色为该步骤已完成，蓝色为该步骤进行中，灰色为未进行,审核不通过为红色"));
        return view;
    }

    /**
     * Colors four two-character runs of the given text, at UTF-16 indexes 6 to 8, 16 to 18, 26 to
     * 28 and 39 to 41. In the caption built in onCreateView these are the green, blue, gray and
     * red color words. The string must be at least 41 characters long, or setSpan throws.
     */
    public SpannableString Simple_ColorString(String string) {
        SpannableString msp = new SpannableString(string);
        //改变部分文字颜色
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.billgreen)),6,8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.radio_blue)),16,18,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)),26,28,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.billred)),39,41,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return msp;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 填充工单数据，并按工单类型和状态调整界面
     * @param link_names 申请户名或申请单位
     * @param telphones 联系电话
     * @param addresss 地址
     * @param order_status 工单状态，为0时可修改
     * @param order_id 工单ID
     * @param order_type 工单类型：1--接水登记申请表，2--单位接水登记申请表，3--用户信息变更登记表
     * @param identity 身份证号或机构代码
     */
    public void addData(String link_names, String telphones, String addresss,String order_status,String order_id,String order_type,String identity){
        // order_type and order_status must not be null, because equals is called on them.
        nameEdit.setText(link_names);
        phoneEdit.setText(telphones);
        addressEdit.setText(addresss);
        identityNoEdit.setText(identity);
        this.orderStatus = order_status;
        this.orderId = order_id;
        this.orderType = order_type;
        // Any type other than "1", "2" or "3" keeps the labels, input type and download visibility
        // from the previous call or from the layout. Type "1" takes numeric input only, while
        // types "2" and "3" take visible free text, because an organization code can contain
        // letters.
        if (order_type.equals("1")){
            downloadContractLayout.setVisibility(View.GONE);
            newNameLabel.setText("申请户名");
            identityNoLabel.setText("身份证号");
            downloadContractButton.setText("接水登记申请表");
            identityNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (order_type.equals("2")){
            downloadContractLayout.setVisibility(View.VISIBLE);
            newNameLabel.setText("申请单位");
            identityNoLabel.setText("机构代码");
            downloadContractButton.setText("单位接水登记申请表");
            identityNoEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_TEXT_VARIATION_NORMAL);
        }else if (order_type.equals("3")){
            downloadContractLayout.setVisibility(View.VISIBLE);
            newNameLabel.setText("申请单位");
            identityNoLabel.setText("机构代码");
            addressLabel.setText("地址");
            downloadContractButton.setText("用户信息变更登记表");
            identityNoEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_TEXT_VARIATION_NORMAL);
        }
        // Only status "0" lets the user edit the fields and shows the change button layout. Every
        // other status locks the fields.
        if (order_status.equals("0")){
            nameEdit.setEnabled(true);
            phoneEdit.setEnabled(true);
            addressEdit.setEnabled(true);
            identityNoEdit.setEnabled(true);
            changeLayout.setVisibility(View.VISIBLE);
        }else {
            nameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            identityNoEdit.setEnabled(false);
            changeLayout.setVisibility(View.GONE);
        }
        updateStepStyle();
    }

    /**
     * 工单状态0--处理中，1--审核中，2--审核通过，3--审核不通过
     */
    private void updateStepStyle(){
        // In all four branches the last step stays gray, and a status outside "0" to "3" leaves
        // the views unchanged. For example, status "1" turns the first step green and the review
        // step blue with the text 审核中.
        if (orderStatus.equals("0")){
            clzView.setBackgroundResource(R.drawable.blue_all_shape);
            shtgView.setText("审核");
            shtgView.setBackgroundResource(R.drawable.gray_all_shape);
            wcView.setBackgroundResource(R.drawable.gray_all_shape);
        }else if (orderStatus.equals("1")){
            clzView.setBackgroundResource(R.drawable.green_all_shape);
            shtgView.setText("审核中");
            shtgView.setBackgroundResource(R.drawable.blue_all_shape);
            wcView.setBackgroundResource(R.drawable.gray_all_shape);
        }else if (orderStatus.equals("2")){
            clzView.setBackgroundResource(R.drawable.green_all_shape);
            shtgView.setText("审核通过");
            shtgView.setBackgroundResource(R.drawable.green_all_shape);
            wcView.setBackgroundResource(R.drawable.gray_all_shape);
        }else if (orderStatus.equals("3")){
            clzView.setBackgroundResource(R.drawable.green_all_shape);
            shtgView.setText("审核不通过");
            shtgView.setBackgroundResource(R.drawable.red_all_shape);
            wcView.setBackgroundResource(R.drawable.gray_all_shape);
        }
    }

    /**
     * 按工单类型打开对应登记表的下载地址
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Both cases depend on state set earlier: the download case needs orderType, and
        // change_tel needs orderId and the bound edit fields.
        switch (view.getId()){
            case R.id.download_contract1:
                Uri uri = null;
                if (orderType.equals("1")){
                    uri = Uri.parse("");
                }else if (orderType.equals("2")){
                    uri = Uri.parse("http://www.waterworks.example/order/download/fj5yhxibgdjb.doc");
                }else if (orderType.equals("3")){
                    uri = Uri.parse("http://www.waterworks.example/order/download/fj3dwyhjsdjb.doc");
                }
                // ACTION_VIEW hands the URI to whichever installed app handles it, usually a
                // browser, and that app performs the download.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(it);
                break;
            case R.id.chg_tel:
                change_tel();
                break;
        }
    }

    /**
     * 修改工单信息
     */
    public void change_tel() {
        // Only an empty phone is rejected; the field is not checked any further. When there is no
        // network connection below, the method returns without any message.
        if (phoneEdit.getText().toString().equals("")){
            phoneEdit.setError("请填写正确的联系电话号码");
            phoneEdit.requestFocus();
        }else {
            if (NetworkSTATE.isNetworkConnected(getActivity())){
                new DataTask("修改数据",getActivity()){

                    @Override
                    protected String doInBackground(String... arg0) {
                        String infoMessage="";
                        try {
                            // The phone and identity number are URL-encoded once, while the name
                            // and address are encoded twice, and orderId is appended unencoded.
                            // For example, a space in the name becomes "+" after the first pass
                            // and "%2B" after the second, and 水 becomes %E6%B0%B4 and then
                            // %25E6%25B0%25B4.
                            infoMessage = Data_request.oa_onePotInsert(
                                    "t_order.order_id=" + orderId +
                                            "&t_order.telphone=" + URLEncoder.encode(phoneEdit.getText().toString().trim(), "UTF-8") +
                                            "&option=update" +
                                            "&t_order.new_name=" + URLEncoder.encode(URLEncoder.encode(nameEdit.getText().toString().trim(), "UTF-8"), "UTF-8") +
                                            "&t_order.identity_no=" + URLEncoder.encode(identityNoEdit.getText().toString().trim(), "UTF-8") +
                                            "&t_order.address=" + URLEncoder.encode(URLEncoder.encode(addressEdit.getText().toString().trim(), "UTF-8"), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // On an encoding failure, the request is still sent, with an empty
                            // parameter string.
                            infoMessage = Data_request.oa_onePotInsert("");
                        }

                        return infoMessage;
                    }
                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        try {
                            // The reply is expected to contain an infoMessage object with a
                            // boolean result and an error string. A missing key or malformed JSON
                            // falls into the catch block below.
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("infoMessage");
                            // Whether the update succeeds or fails, the text shown is the server's
                            // error field.
                            if (jsonObject.getBoolean("result")){
                                Toast.makeText(getActivity(),jsonObject.getString("error"),Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getActivity(),jsonObject.getString("error"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(),"服务器返回数据错误，请重试",Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute("");
            }
        }
    }
}
