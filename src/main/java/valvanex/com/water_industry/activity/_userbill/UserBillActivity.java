/*
 * Lists payment information for one bound house number, chosen from a spinner, by handing that
 * entry's serv_code to a paymentInfoFragment. onCreate closes the screen when Temp_Data holds no
 * meter entries. Otherwise it adds the fragment, registers a callback that stores the fragment's
 * unpaid sum on the selected entry, and fills the spinner from the same shared list. selectedIndex
 * links the spinner choice, that callback and onRestart. A notice with two decoded images can be
 * shown until tapped, which clears its stored flag and recycles the bitmaps.
 */
package valvanex.com.water_industry.activity._userbill;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.pay_servcode_choose_ListAdapter;
import valvanex.com.water_industry.fragment.paymentInfoFragment;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.HzswStorage;

public class UserBillActivity extends BaseActivity implements View.OnClickListener {

    private paymentInfoFragment paymentFragment;
    private Fragment currentFragment;
    private Spinner houseNoSpinner;
    private int selectedIndex=-1;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the fragment with the last selected entry's serv_code and the unpay flag when
        // the activity comes back to the foreground.
        paymentFragment.setserv_code(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code(),unpay);
    }

    private boolean unpay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bill);
        setBarUI("用户账单", 4);
        // With an empty list no index is valid, so the activity finishes before any view or
        // fragment setup, and the rest of onCreate does not run.
        if(Temp_Data.mWatermeter_infoBeans.size()==0){
            Toast.makeText(this,"未绑定户号",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        unpay=getIntent().getBooleanExtra("unpay",false);

        firstNoticeLayout = (LinearLayout) findViewById(R.id.first_notice);
        firstNoticeLayout.setOnClickListener(this);
        // The images are decoded only while the stored flag is set, so both bitmap fields stay
        // null when the notice is hidden.
        if(HzswStorage.getQhyhNotice(this)){
            firstNoticeLayout.setVisibility(View.VISIBLE);
            noticeImage1 = (ImageView) findViewById(R.id.notice_iv1);
            noticeBitmap1 = decodeRaw(R.drawable.yhzd_qhyh);
            noticeImage1.setImageBitmap(noticeBitmap1);
            noticeImage2 = (ImageView) findViewById(R.id.notice_iv2);
            noticeBitmap2 = decodeRaw(R.drawable.yhzd_xqzy);
            noticeImage2.setImageBitmap(noticeBitmap2);
        }else {
            firstNoticeLayout.setVisibility(View.GONE);
        }
        houseNoSpinner = (Spinner) findViewById(R.id.tv_house_no);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment old = fm.findFragmentByTag("payment");
        if (old != null) {
            transaction.remove(old);
        }
        paymentFragment = new paymentInfoFragment();
        paymentFragment.setPaySum(new paymentInfoFragment.UnpaySumListener() {
            @Override
            public void get_unpay_sum(float ps) {
                // The fragment reports the unpaid total as a float, stored in string form on the
                // entry at selectedIndex; for example 12.5f becomes "12.5".
                Temp_Data.mWatermeter_infoBeans.get(selectedIndex).setUnpay_amount(ps+"");
            }
        });
        transaction.add(R.id.ub_F, paymentFragment, "payment");

        transaction.show(paymentFragment);
        transaction.commit();
        currentFragment = paymentFragment;

        // selectedIndex takes the same index as the spinner's initial selection, so onRestart and
        // the unpaid-sum callback refer to the entry the spinner shows.
        selectedIndex=Temp_Data.selectindex();
        houseNoSpinner.setAdapter(new pay_servcode_choose_ListAdapter(this));
        houseNoSpinner.setSelection(Temp_Data.selectindex());
        houseNoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection passes that entry's serv_code and the Intent's unpay flag to the
                // fragment, then records i for later callbacks and onRestart.
                paymentFragment.setserv_code(Temp_Data.mWatermeter_infoBeans.get(i).getServ_code(),unpay);
                selectedIndex=i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private ImageView noticeImage1, noticeImage2;
    private LinearLayout firstNoticeLayout;
    private Bitmap noticeBitmap1, noticeBitmap2;

    /**
     * Reads the resource as a raw stream; the finally block closes the stream whether or not
     * decoding succeeds and ignores errors on close.
     */
    private Bitmap decodeRaw(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
    public void ShowPayment_record(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only paymentFragment is ever added here, so currentFragment and paymentFragment are the
        // same fragment, and this step leaves it shown.
        transaction.hide(currentFragment);
        transaction.show(paymentFragment);
        transaction.commit();
        currentFragment = paymentFragment;
    }


    public void startpay(View view){
        // Opens the spinner's dropdown so the user can pick another house number.
        houseNoSpinner.performClick();
    }


    public void close_notice(View v){
        // Clearing the stored flag keeps the notice hidden on later visits; each bitmap is
        // recycled once and its field nulled so its memory can be freed before a collection is
        // requested.
        HzswStorage.setQhyhNotice(this, false);
        firstNoticeLayout.setVisibility(View.GONE);
        if (!noticeBitmap1.isRecycled()){
            noticeBitmap1.recycle();
            noticeBitmap1=null;
        }
        if (!noticeBitmap2.isRecycled()){
            noticeBitmap2.recycle();
            noticeBitmap2=null;
        }
        System.gc();
    }

    @Override
    public void onClick(View view) {
        // Only the notice layout registers this listener, so a tap anywhere on it dismisses the
        // notice.
        switch (view.getId()){
            case R.id.first_notice:
                close_notice(firstNoticeLayout);
                break;
        }
    }
}
