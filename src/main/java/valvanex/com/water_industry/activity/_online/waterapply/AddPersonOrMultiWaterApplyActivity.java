/*
 * Relabels the inherited transfer form depending on whether orderType is "1", and hides its
 * old-name and house-number rows. checkdata then validates only the fields still shown.
 */
package valvanex.com.water_industry.activity._online.waterapply;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valvanex.com.water_industry.activity._online.transfer.AddTransferUnitApplyActivity;

/**个人接水申请(order_type 1)、单位接水申请(order_type 2)：与单位过户申请同一表单和提交，无原户名和户号
 */
public class AddPersonOrMultiWaterApplyActivity extends AddTransferUnitApplyActivity {
    private boolean person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any orderType other than "1", including null, is treated as the unit variant.
        person = "1".equals(orderType);
        setBarUI(person ? "个人客户接水申请" : "单位客户接水申请");
        // The identity label is reached as the first child of the field's parent, so this relies
        // on that layout order; the hidden rows are whole parent views.
        newNameText.setText(person ? "申请户名" : "申请单位");
        ((TextView) ((ViewGroup) identityNo.getParent()).getChildAt(0)).setText(person ? "身份证号" : "机构代码");
        ((View) tvOldName.getParent()).setVisibility(View.GONE);
        ((View) tvHouseNo.getParent()).setVisibility(View.GONE);
    }

    @Override
    public boolean checkdata() {
        if (tvNewName.getText().toString().trim().equals("")) {
            tvNewName.setError(person ? "请填写申请户名" : "请填写申请单位");
            tvNewName.requestFocus();
        } else if (identityNo.getText().toString().trim().equals("")) {
            identityNo.setError(person ? "请填写身份证号" : "请填写组织机构代码");
            identityNo.requestFocus();
        } else if (address.getText().toString().trim().equals("")) {
            address.setError("请填写地址");
            address.requestFocus();
        } else if (linkName.getText().toString().trim().equals("")) {
            linkName.setError("请填写联系人");
            linkName.requestFocus();
        } else if (telphone.getText().toString().trim().equals("")) {
            telphone.setError("请填写联系电话");
            telphone.requestFocus();
        } else if (orderApply.getText().toString().trim().equals("")) {
            orderApply.setError("请填写申请理由及要求");
            orderApply.requestFocus();
        } else if (userPass.getText().toString().trim().length() < 6) {
            userPass.setError("密码太短");
            userPass.requestFocus();
        } else if (!userPass.getText().toString().trim().equals(userPassAgain.getText().toString().trim())) {
            userPass.setError("两次密码输入不一致");
            userPass.requestFocus();
        } else {
            return true;
        }
        return false;
    }
}
