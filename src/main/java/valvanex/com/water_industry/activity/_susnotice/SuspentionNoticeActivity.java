/*
 * Shows a single Water_InfoFragment, built with the type argument "97", inside wcs_container, and
 * checks saving_Rb in the radio group on every resume. The fragment is created in onResume only
 * while currentFragment is null, so later resumes reuse it rather than adding another copy.
 */
package valvanex.com.water_industry.activity._susnotice;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioGroup;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.fragment.Water_InfoFragment;

public class SuspentionNoticeActivity extends BaseActivity {

    private Water_InfoFragment waterInfoFragment;
    private Fragment currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_common_sense);
        setBarUI("停水公告", 4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((RadioGroup) findViewById(R.id.water_c_s_Rg)).check(R.id.saving_Rb);
        if (currentFragment == null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment left under the "97" tag, such as one the FragmentManager restored after
            // recreation, is removed in the same transaction so the container holds only the new
            // one.
            Fragment old = fm.findFragmentByTag("97");
            if (old != null) {
                transaction.remove(old);
            }
            waterInfoFragment = new Water_InfoFragment();
            Bundle arguments = new Bundle();
            arguments.putString("water_info_type", "97");
            waterInfoFragment.setArguments(arguments);
            transaction.add(R.id.wcs_container, waterInfoFragment, "97");
            transaction.show(waterInfoFragment);
            transaction.commit();
            currentFragment = waterInfoFragment;
        }

    }


}
