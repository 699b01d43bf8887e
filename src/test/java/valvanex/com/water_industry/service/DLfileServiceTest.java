/*
 * Inserts an application for serv code 7700001 through Data_request, reads it back as an
 * ordBusinessMidEdit, and opens One_meter_Apply_resultActivity with it. The download button must
 * start DLfileService. The test then runs that service by hand and waits until a file named after
 * the serv code exists in external storage and contains that code.
 */
package valvanex.com.water_industry.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity.One_meter_Apply_resultActivity;
import valvanex.com.water_industry.activity.user.AccountTestSupport;
import valvanex.com.water_industry.bean.ordBusinessMidEdit;
import valvanex.com.water_industry.util.Data_request;

/** Contract download: the result screen of an application starts DLfileService, which saves the contract. */
@RunWith(StandInTestRunner.class)
public class DLfileServiceTest {

    @Test
    public void resultScreenDownloadsTheContract() throws Exception {
        AccountTestSupport.loggedIn();
        // The insert body is form-encoded field=value pairs; the phone number and ord_type 01 are
        // what the select below filters on, and get(0) takes the first match.
        Data_request.ordBusinessMid_insert("ordBusinessMidEdit.ord_type=01&ordBusinessMidEdit.serv_code=7700001"
                + "&ordBusinessMidEdit.link_name=DL&ordBusinessMidEdit.app_phone=13700000099");
        String list = JSON.parseObject(Data_request.ordBusinessMid_select("13700000099", "01")).getString("datalist");
        ordBusinessMidEdit bean = JSON.parseArray(list, ordBusinessMidEdit.class).get(0);

        One_meter_Apply_resultActivity result = Robolectric.buildActivity(One_meter_Apply_resultActivity.class,
                new Intent().putExtra("bean", bean)).setup().get();
        result.findViewById(R.id.download_contract).performClick();
        // getNextStartedService only returns the intent; Robolectric does not run the service, so
        // it is built here from that intent.
        Intent started = shadowOf(result).getNextStartedService();
        assertEquals(DLfileService.class.getName(), started.getComponent().getClassName());

        // startCommand with flags 0 and start id 1 delivers the intent as a single start request.
        Robolectric.buildService(DLfileService.class, started).create().startCommand(0, 1);
        // The file is named after the serv code with a .doc suffix, in the root of external
        // storage.
        final File contract = new File(Environment.getExternalStorageDirectory(), "7700001.doc");
        // waitFor gives the download up to 20 seconds, idling the main looper between checks.
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contract.exists();
            }
        });
        // The file's bytes are read as UTF-8 and must contain the serv code, which shows the saved
        // contract belongs to this application.
        assertTrue(new String(Files.readAllBytes(contract.toPath()), "UTF-8").contains("7700001"));
    }
}
