/*
 * Photo viewer that adds a delete button. It reports RESULT_OK when the user chooses delete and
 * RESULT_CANCELED when it is left any other way.
 */
package valvanex.com.water_industry.view;

import android.os.Bundle;
import android.view.View;

/**
 * 查看一张已拍的照片（"pic"），删除时返回 RESULT_OK，返回键为 RESULT_CANCELED
 */
public class OnePhotoViewActivity extends PhotoViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving by back or the back button reports cancelled. Only the delete
        // click changes it to RESULT_OK. It relies on super.onCreate having assigned delButton.
        setResult(RESULT_CANCELED);
        delButton.setVisibility(View.VISIBLE);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
