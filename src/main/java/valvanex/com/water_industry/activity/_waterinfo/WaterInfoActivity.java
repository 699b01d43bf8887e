/*
 * Hosts four information tabs in one container, each a fragment created lazily with a type string
 * that also serves as its fragment tag. currentFragment tracks the visible tab; each Show_ method
 * hides it and shows its own fragment in one transaction, so tabs keep their state instead of
 * being rebuilt. onCreate either recovers the fragments by tag after recreation or adds the
 * picture fragment as the default visible tab.
 */
package valvanex.com.water_industry.activity._waterinfo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.fragment.Water_InfoFragment;
import valvanex.com.water_industry.fragment.Water_Info_PicFragment;

public class WaterInfoActivity extends BaseActivity {

    private Water_InfoFragment announcementFragment;
    private Water_InfoFragment commonSenseFragment;
    private Water_InfoFragment policiesFragment;
    private Water_Info_PicFragment newsHighlightsFragment;
    /**
     * Fragment now shown; every Show_ method hides it, so it has to be set before any of them
     * runs.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_info);
        setBarUI("水务资讯", 4);

        RadioGroup  group=(RadioGroup)findViewById(R.id.water_if_Rg);
        // The checked button matches the default fragment added below.
        group.check(R.id.News_Highlights_Rb);

        FragmentManager fm = getFragmentManager();
        // After recreation the framework has already re-added earlier fragments, so they are
        // looked up by tag and the last one found not hidden becomes current; tabs never opened
        // stay null and are created when first chosen.
        if (savedInstanceState != null) {
            newsHighlightsFragment = (Water_Info_PicFragment) fm.findFragmentByTag("91");
            announcementFragment = (Water_InfoFragment) fm.findFragmentByTag("111");
            commonSenseFragment = (Water_InfoFragment) fm.findFragmentByTag("110");
            policiesFragment = (Water_InfoFragment) fm.findFragmentByTag("93");
            Fragment[] restored = {newsHighlightsFragment, announcementFragment, commonSenseFragment, policiesFragment};
            for (Fragment f : restored) {
                if (f != null && !f.isHidden()) currentFragment = f;
            }
            // If no restored fragment is visible, setup falls through and adds the default
            // fragment as on a fresh start.
            if (currentFragment != null) return;
        }
        FragmentTransaction transaction = fm.beginTransaction();

        newsHighlightsFragment=new Water_Info_PicFragment();
        Bundle value2=new Bundle();
        // The same string is passed as argument and used as the tag, which is how onCreate finds
        // the fragment again.
        value2.putString("water_info_type","91");
        newsHighlightsFragment.setArguments(value2);
        transaction.add(R.id.water_info_container,newsHighlightsFragment,"91");

        transaction.show(newsHighlightsFragment);
        transaction.commit();
        currentFragment=newsHighlightsFragment;
    }

    /**
     * Takes a View so it can serve as a click handler; if this tab is already current, hiding and
     * then showing it in the same transaction leaves it visible.
     */
    public void Show_News_Highlights(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(newsHighlightsFragment==null){
            Bundle value2=new Bundle();
            value2.putString("water_info_type","91");
            newsHighlightsFragment=new Water_Info_PicFragment();
            newsHighlightsFragment.setArguments(value2);
            transaction.add(R.id.water_info_container,newsHighlightsFragment,"91");
        }
        // Hiding rather than removing keeps the previous tab's fragment and its views alive for
        // the next switch.
        transaction.hide(currentFragment);
        transaction.show(newsHighlightsFragment);
        transaction.commit();
        currentFragment=newsHighlightsFragment;
    }

    public void Show_Water_Announcement(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Created and added only on first selection; later clicks reuse the same instance.
        if(announcementFragment==null){
            Bundle value2=new Bundle();
            value2.putString("water_info_type","111");
            announcementFragment=new Water_InfoFragment();
            announcementFragment.setArguments(value2);
            transaction.add(R.id.water_info_container,announcementFragment,"111");
        }
        transaction.hide(currentFragment);
        transaction.show(announcementFragment);
        transaction.commit();
        currentFragment=announcementFragment;
    }

    public void Show_common_sense(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(commonSenseFragment==null){
            Bundle value2=new Bundle();
            value2.putString("water_info_type","110");
            commonSenseFragment=new Water_InfoFragment();
            commonSenseFragment.setArguments(value2);
            transaction.add(R.id.water_info_container,commonSenseFragment,"110");
        }
        transaction.hide(currentFragment);
        transaction.show(commonSenseFragment);
        transaction.commit();
        currentFragment=commonSenseFragment;
    }

    public void Show_Policies(View v) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Same lazy pattern as the other tabs, with its own type string used as both argument and
        // tag.
        if(policiesFragment==null){
            Bundle value2=new Bundle();
            value2.putString("water_info_type","93");
            policiesFragment=new Water_InfoFragment();
            policiesFragment.setArguments(value2);
            transaction.add(R.id.water_info_container,policiesFragment,"93");
        }
        transaction.hide(currentFragment);
        transaction.show(policiesFragment);
        transaction.commit();
        currentFragment=policiesFragment;
    }
}
