/*
 * Collects a water-connection application and submits it: the applicant's name, address, identity
 * document type and number, phone numbers, an optional SMS notice number, a front and back
 * identity photo, and one or more house-document photos. The two identity photo paths live in
 * frontPicPath and backPicPath, while house photos are kept in the shared static SelectedImages.images,
 * which the grid adapter reads and onDestroy clears. Photos arrive through onActivityResult from
 * popups, the camera or a viewer, told apart by the request codes declared here. Submitting first
 * runs onePotInsertCheck, then a DataTask uploads each photo in turn, builds a form string from
 * the returned URLs and fields with get_submit_String, and posts it.
 */
package valvanex.com.water_industry.activity._online.waterapply;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;
import com.bumptech.glide.Glide;
import com.ixletia.lib.util.charset.PhoneValidator;
import com.ixletia.takephoto.activity.GalleryActivity;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.SelectedImages;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.PhotoConfig;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.upload.FileUploader;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Action;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.IDCard;
import valvanex.com.water_industry.util.ImageCompress;
import valvanex.com.water_industry.util.getBytesFromFile;
import valvanex.com.water_industry.util.storage.UserStorage;
import valvanex.com.water_industry.view.NoScrollerGridView;
import valvanex.com.water_industry.view.OnePhotoViewActivity;
import valvanex.com.water_industry.view.OnephotoPopupWindows;
import valvanex.com.water_industry.view.PopupWindows;

/**
 * The activity is itself the click listener for both identity image views; their clicks are routed
 * through onClick.
 */
public class AddMultiWaterApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter has no list of its own; it reads SelectedImages.images directly, so every change to
     * that list needs notifyDataSetChanged.
     */
    private GridAdapter gridAdapter;                    // 房产证照片
    private NoScrollerGridView photoGrid;               // 房产证

    private Spinner identityTypeSpinner;                // 身份证件类型
    private EditText nameEdit;                          // 姓名
    private EditText extraEdit;
    private EditText identityNoEdit;                    // 证件编号
    private EditText phoneEdit;                         // 固定电话
    private EditText mobileEdit;                        // 移动电话
    private EditText addressEdit;                       // 地址
    private EditText spareEdit;
    private Button spareButton1, spareButton2;
    private CheckBox isMessageCheckBox;                 // 是否短信提醒

    private LinearLayout isMessageLayout;
    private RadioGroup perOtherGroup;                   // 自己 or 他人
    private EditText otherEdit;                         // 其他手机

    private ImageView frontImageView, backImageView;    // 照片
    private String spareText;
    /**
     * An empty string means no photo. While a camera capture is pending it holds only the bare
     * generated file name; once a photo is in place it holds a full path.
     */
    private String frontPicPath = "";                   // 照片路径
    private String backPicPath = "";
    /**
     * Holds only the generated name of the pending house capture; the CAPTURE_HOUSE_CODE result
     * joins it to the pictures directory.
     */
    private String housePicPath = "";

    /**
     * Codes for viewer and popup results. All seven request codes differ, so the switch in
     * onActivityResult can tell each result apart.
     */
    private final int viewIden1Request = 0x11;
    private final int viewIden2Request = 0x22;
    private final int viewHouseRequest = 0x111;
    private final int viewPhotoRequest = 0x222;

    /**
     * These codes both select a name field in makenowpicname and serve as camera request codes in
     * photo.
     */
    private static final int CAPTURE_IDEN1_CODE = 0x1111;
    private static final int CAPTURE_IDEN2_CODE = 0x2222;
    private static final int CAPTURE_HOUSE_CODE = 0x3333;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            frontPicPath = savedInstanceState.getString("frontPicPath", "");
            backPicPath = savedInstanceState.getString("backPicPath", "");
            housePicPath = savedInstanceState.getString("housePicPath", "");
        }
        setContentView(R.layout.activity_one_meter_apply);
        setBarUI("接水申请", 4);
        // The photo limit is set before PluginResources.init and is set to 5 again in onDestroy.
        PhotoConfig.maxCount = 99;
        PluginResources.init(AddMultiWaterApplyActivity.this);

        nameEdit = (EditText) findViewById(R.id.new_name);
        phoneEdit = (EditText) findViewById(R.id.telphone);
        addressEdit = (EditText) findViewById(R.id.address);
        identityNoEdit = (EditText) findViewById(R.id.identity_no);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        // The mobile field is prefilled with the stored user phone, which get_submit_String also
        // sends as app_phone.
        mobileEdit.setText(UserStorage.getPhoneNum(AddMultiWaterApplyActivity.this));

        identityTypeSpinner = (Spinner) findViewById(R.id.identity_type);
        // The list comes from the iden_type array resource; only position 0 gets the IDCard check
        // in onePotInsertCheck.
        ArrayAdapter<CharSequence> _Adapter =
                ArrayAdapter.createFromResource(AddMultiWaterApplyActivity.this, R.array.iden_type, R.layout.spinner_text);
        _Adapter.setDropDownViewResource(R.layout.common_spinner_item);
        identityTypeSpinner.setAdapter(_Adapter);

        isMessageCheckBox = (CheckBox) findViewById(R.id.is_message);

        backImageView = (ImageView) findViewById(R.id.img_iden2);
        backImageView.setOnClickListener(this);
        frontImageView = (ImageView) findViewById(R.id.img_iden1);
        frontImageView.setOnClickListener(this);

        isMessageLayout = (LinearLayout) findViewById(R.id.is_message_L);
        perOtherGroup = (RadioGroup) findViewById(R.id.per_other_RG);
        otherEdit = (EditText) findViewById(R.id.other_Edit);

        // INVISIBLE keeps the field's space in the layout. The field's visibility also decides
        // whether onePotInsertCheck validates the other number.
        perOtherGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.benren:
                        otherEdit.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.qita:
                        otherEdit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // The listener is attached first, so if this call changes the selection, otherEdit starts
        // hidden.
        perOtherGroup.check(R.id.benren);

        isMessageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // GONE collapses the section. The checkbox state also decides is_message and
                // whether message_phone is sent.
                isMessageLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        // Init needs the content view already set, because it looks up the grid by id.
        Init();
    }

    public void Init() {

        photoGrid = (NoScrollerGridView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridAdapter = new GridAdapter(this);
        photoGrid.setAdapter(gridAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // getCount is the photo count plus one, so the index equal to the size is the
                // trailing add cell. For example, with 2 photos, cells 0 and 1 show photos and
                // cell 2 adds one.
                if (arg2 == SelectedImages.images.size()) {
                    // makenowpicname stores the new name in housePicPath as a side effect, and the
                    // CAPTURE_HOUSE_CODE result reads it later.
                    new PopupWindows(AddMultiWaterApplyActivity.this, photoGrid, makenowpicname(CAPTURE_HOUSE_CODE));
                } else {
                    // Any other cell opens the gallery at the tapped index, with the string "1"
                    // passed as position.
                    Intent intent = new Intent(AddMultiWaterApplyActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", arg2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_iden1:
                // An empty path opens the popup to get a photo. Its result comes back as
                // viewHouseRequest or CAPTURE_IDEN1_CODE, and both branches set frontPicPath.
                // makenowpicname fills frontPicPath at once, so the path stays non-empty until a
                // result or Cancel clears it.
                if (frontPicPath.equals("")) {
                    new OnephotoPopupWindows(AddMultiWaterApplyActivity.this, frontImageView, makenowpicname(CAPTURE_IDEN1_CODE), viewHouseRequest, CAPTURE_IDEN1_CODE) {
                        @Override
                        public void Cancel() {
                            // Resetting on cancel lets the next tap open the popup again instead
                            // of the viewer.
                            frontPicPath = "";
                        }
                    };
                } else {
                    // With a photo in place, the viewer opens; a RESULT_OK from it clears the
                    // photo in onActivityResult.
                    startActivityForResult(new Intent(AddMultiWaterApplyActivity.this, OnePhotoViewActivity.class)
                                    .putExtra("pic", frontPicPath)
                            , viewIden1Request);
                }

                break;
            case R.id.img_iden2:
                if (backPicPath.equals("")) {
                    // Same flow for the back photo; the popup result returns as viewPhotoRequest
                    // or CAPTURE_IDEN2_CODE.
                    new OnephotoPopupWindows(AddMultiWaterApplyActivity.this, backImageView, makenowpicname(CAPTURE_IDEN2_CODE), viewPhotoRequest, CAPTURE_IDEN2_CODE) {
                        @Override
                        public void Cancel() {
                            backPicPath = "";
                        }
                    };
                } else {
                    startActivityForResult(new Intent(AddMultiWaterApplyActivity.this, OnePhotoViewActivity.class)
                                    .putExtra("pic", backPicPath)
                            , viewIden2Request);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is reported either as a
     * field error with focus or as a toast. Returns true only if every check passes.
     */
    public boolean onePotInsertCheck(View view) {

        boolean temp = true;
        // Trimming makes whitespace-only input count as empty.
        if (nameEdit.getText().toString().trim().equals("")) {
            temp = false;
            nameEdit.setError("请填写住户姓名");
            nameEdit.requestFocus();
        } else if (addressEdit.getText().toString().trim().equals("")) {
            temp = false;
            addressEdit.setError("请填写装置地点");
            addressEdit.requestFocus();
        } else if (identityNoEdit.getText().toString().trim().equals("")) {
            temp = false;
            identityNoEdit.setError("请填写证件号码");
            identityNoEdit.requestFocus();
        } else {
            try {
                // IDCard.IDCardValidate returns an empty string when the number is valid; any
                // other string is shown as the error.
                if (identityTypeSpinner.getSelectedItemPosition() == 0) {
                    String iden = IDCard.IDCardValidate(identityNoEdit.getText().toString().trim());
                    if (!iden.equals("")) {
                        temp = false;
                        identityNoEdit.setError(iden);
                        identityNoEdit.requestFocus();
                        return temp;
                    }
                }
            } catch (Exception e) {
                // Any exception from the validator is reported as a generic wrong-ID error, and
                // the method returns at once.
                temp = false;
                identityNoEdit.setError("身份证号码错误");
                identityNoEdit.requestFocus();
                return temp;
            }

            // The other number is checked only when "other" is selected and the field is visible,
            // even if the SMS box is unchecked.
            if (otherEdit.getVisibility() == View.VISIBLE && !PhoneValidator.isMobileNO(otherEdit.getText().toString().trim())) {
                temp = false;
                otherEdit.setError("请填写正确的手机号码");
                otherEdit.requestFocus();
            } else if (!PhoneValidator.isMobileNO(mobileEdit.getText().toString().trim())) {
                temp = false;
                mobileEdit.setError("请填写正确的手机号码");
                mobileEdit.requestFocus();
            } else if (!new File(frontPicPath).exists()) {
                temp = false;
                Toast.makeText(AddMultiWaterApplyActivity.this, "请拍摄身份证正面照", Toast.LENGTH_SHORT).show();
                frontPicPath = "";
            } else if (!new File(backPicPath).exists()) {
                temp = false;
                Toast.makeText(AddMultiWaterApplyActivity.this, "请拍摄身份证背面照", Toast.LENGTH_SHORT).show();
                backPicPath = "";
            } else if (SelectedImages.images.size() == 0) {
                temp = false;
                Toast.makeText(AddMultiWaterApplyActivity.this, "请拍摄房产证或购房合同照片", Toast.LENGTH_SHORT).show();
            }
        }
        return temp;
    }

    /**
     * Nothing happens here if validation fails or there is no network. The task uploads front,
     * back, then house photos one after another, and any failure ends it with an error JSON.
     */
    public void onePotInsert(final View view) {

        if (onePotInsertCheck(view) && NetworkSTATE.isNetworkConnected(this)) {
            new DataTask("提交...", this) {
                @Override
                protected String doInBackground(String... arg0) {
                    try {
                        // Each image is compressed with ImageCompress.compressImage4, turned into
                        // bytes and uploaded. The reply is read as JSON with resultcode, plus url
                        // on success or errmsg on failure.
                        String result1 = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(new File(frontPicPath).getAbsolutePath())));
                        String url_iden1 = "", url_iden2 = "", url_house = "";
                        // An empty reply becomes a generic upload-failure error. A resultcode
                        // other than "200" returns the server's errmsg instead.
                        if (!result1.equals("")) {
                            JSONObject ob1 = new JSONObject(result1);
                            if (ob1.getString("resultcode").equals("200")) {
                                url_iden1 = ob1.getString("url");

                                // The back photo is uploaded only after the front upload returned
                                // "200".
                                String result2 = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(new File(backPicPath).getAbsolutePath())));
                                if (!result2.equals("")) {
                                    JSONObject ob2 = new JSONObject(result2);
                                    if (ob2.getString("resultcode").equals("200")) {
                                        url_iden2 = ob2.getString("url");

                                        if (SelectedImages.images.size() > 0) {
                                            List<String> url = new ArrayList<String>();
                                            // One failed house upload aborts the whole task. URLs
                                            // already collected are dropped and nothing is posted.
                                            for (int i = 0; i < SelectedImages.images.size(); i++) {
                                                try {
                                                    String result3 = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(SelectedImages.images.get(i).getImagePath())));
                                                    if (!result3.equals("")) {
                                                        JSONObject ob3 = new JSONObject(result3);
                                                        if (ob3.getString("resultcode").equals("200")) {
                                                            // Every URL is followed by a comma, for example
                                                            // "a,b,".
                                                            url_house += ob3.getString("url") + ",";
                                                        } else {
                                                            return Action.makeErrorJson(ob3.getString("errmsg"));
                                                        }
                                                    } else {
                                                        return Action.makeErrorJson("图片上传失败！请重试");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    return Action.makeErrorJson("图片上传失败！请重试");
                                                }
                                            }
                                            // Removes the trailing comma, so "a,b," becomes "a,b".
                                            // The loop reaches this line only after every photo
                                            // added a URL and comma, so the string is never empty
                                            // here.
                                            url_house = url_house.substring(0, url_house.length() - 1);
                                        }

                                        String submit_solr = get_submit_String(url_iden1, url_iden2, url_house);
                                        // The insert reply goes unchanged to onPostExecute.
                                        return Data_request.ordBusinessMid_insert(submit_solr);
                                    } else {
                                        return Action.makeErrorJson(ob2.getString("errmsg"));
                                    }
                                } else {
                                    return Action.makeErrorJson("图片上传失败！请重试");
                                }

                            } else {
                                return Action.makeErrorJson(ob1.getString("errmsg"));
                            }
                        } else {
                            return Action.makeErrorJson("图片上传失败！请重试");
                        }
                    } catch (Exception e) {
                        // Upload or JSON parse errors land here and fall through to the generic
                        // failure result below.
                        e.printStackTrace();
                    }
                    return Action.makeErrorJson("图片上传失败！请重试");
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The submit view is made clickable again whatever the result.
                    view.setClickable(true);
                    try {
                        JSONObject ob = new JSONObject(result);
                        // The reply must be JSON with a boolean flag. When it is false, content is
                        // shown as a toast; when true, a dialog appears whose button finishes the
                        // activity. A reply that won't parse shows a server-data-error toast.
                        if (!ob.getBoolean("flag")) {

                            Toast.makeText(AddMultiWaterApplyActivity.this, ob.getString("content"), Toast.LENGTH_SHORT).show();

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddMultiWaterApplyActivity.this);
                            builder.setTitle("提交成功");
                            builder.setMessage("我们会尽快处理");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    AddMultiWaterApplyActivity.this.finish();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(AddMultiWaterApplyActivity.this, "服务端返回数据错误", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    // A cancelled task also makes the submit view clickable again.
                    view.setClickable(true);
                }
            }.execute("");
        }

    }

    /**
     * Builds key=value pairs with keys prefixed by ordBusinessMidEdit., joined by "&" in a fixed
     * order; only the first pair has no leading "&". For example, name "A" with SMS unchecked
     * gives "ordBusinessMidEdit.link_name=A&ordBusinessMidEdit.iden_type=…", ending in
     * "&ordBusinessMidEdit.ord_type=01". The spinner's display text is sent as iden_type. Returns
     * "" if any step throws.
     */
    public String get_submit_String(String iden1, String iden2, String house) {
        try {
            String send_solr = "",
                    link_name = "ordBusinessMidEdit.link_name=" + URLEncoder.encode(nameEdit.getText().toString().trim(), "UTF-8"),
                    iden_type = "&ordBusinessMidEdit.iden_type=" + identityTypeSpinner.getSelectedItem().toString(),
                    link_phone = "&ordBusinessMidEdit.link_phone=" + URLEncoder.encode(phoneEdit.getText().toString().trim(), "UTF-8"),
                    link_mobile = "&ordBusinessMidEdit.link_mobile=" + URLEncoder.encode(mobileEdit.getText().toString().trim(), "UTF-8"),
                    link_address = "&ordBusinessMidEdit.link_address=" + URLEncoder.encode(addressEdit.getText().toString().trim(), "UTF-8"),
                    iden_no = "&ordBusinessMidEdit.iden_no=" + URLEncoder.encode(identityNoEdit.getText().toString().trim(), "UTF-8"),
                    is_message = "&ordBusinessMidEdit.is_message=" + (isMessageCheckBox.isChecked() ? "1" : "0"),
                    img_iden1 = "&ordBusinessMidEdit.img_iden1=" + iden1,
                    img_iden2 = "&ordBusinessMidEdit.img_iden2=" + iden2,
                    img_house = "&ordBusinessMidEdit.img_house=" + house,
                    app_phone = "&ordBusinessMidEdit.app_phone=" + UserStorage.getPhoneNum(AddMultiWaterApplyActivity.this),
                    ord_type = "&ordBusinessMidEdit.ord_type=" + "01",
                    message_phone = "";
            // message_phone is sent only when SMS is checked: the stored user phone if "self" is
            // selected, otherwise the typed other number.
            if (isMessageCheckBox.isChecked()) {
                message_phone = "&ordBusinessMidEdit.message_phone=" + URLEncoder.encode(perOtherGroup.getCheckedRadioButtonId() == R.id.benren ? UserStorage.getPhoneNum(AddMultiWaterApplyActivity.this) : otherEdit.getText().toString().trim(), "UTF-8");
            }

            send_solr = link_name + iden_type + link_phone + link_mobile + link_address + iden_no + is_message + img_iden1 + img_iden2 + img_house + app_phone + ord_type + message_phone;
            return send_solr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //按请求码生成并记录照片文件名
    public String makenowpicname(int take) {
        // The name is the current millis followed by 10000 plus nextInt(99999), a number from
        // 10000 to 109998, then ".jpg". For example, millis 123 and random 5 give "12310005.jpg".
        // The name is also stored in the path field matching the code; an unknown code returns ""
        // and stores nothing.
        String str = "";
        switch (take) {
            case CAPTURE_IDEN1_CODE:
                frontPicPath = String.valueOf(System.currentTimeMillis()) + (10000 + new Random().nextInt(99999)) + ".jpg";
                str = frontPicPath;
                break;
            case CAPTURE_IDEN2_CODE:
                backPicPath = String.valueOf(System.currentTimeMillis()) + (10000 + new Random().nextInt(99999)) + ".jpg";
                str = backPicPath;
                break;
            case CAPTURE_HOUSE_CODE:
                housePicPath = String.valueOf(System.currentTimeMillis()) + (10000 + new Random().nextInt(99999)) + ".jpg";
                str = housePicPath;
                break;
        }
        return str;
    }

    //申请添加图片。图片名生成
    public void photo(int takepic) {
        // The camera is launched only when external storage is mounted; otherwise a toast is
        // shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent;
            try {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  //跳转到相机Activity

                // The camera writes to the app's external pictures directory under the generated
                // name. onActivityResult rebuilds the same directory and name, so both places must
                // stay in step.
                File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), makenowpicname(takepic));   //传递路径

                Log.i("filepath", f.getAbsolutePath());  //拍照以后保存图片的路径
                Uri u = Uri.fromFile(f);
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);  //这里放入保存路径
                // Using takepic as the request code routes the result to the matching CAPTURE_*
                // case.
                startActivityForResult(intent, takepic);       //生成的请求码
            } catch (ActivityNotFoundException e) {
                Toast.makeText(AddMultiWaterApplyActivity.this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(AddMultiWaterApplyActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Viewer results with RESULT_OK remove a photo. Popup results supply a path in the "pic"
        // extra. Camera results rebuild the path from the stored name. A non-OK result clears the
        // identity path, so validation fails until a new photo is taken.
        switch (requestCode) {
            case viewIden1Request:
                if (resultCode == RESULT_OK) {
                    // The placeholder replaces the thumbnail, and the cleared path makes the next
                    // tap open the popup.
                    frontImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.addphoto_press));
                    frontPicPath = "";
                }
                break;
            case viewIden2Request:
                if (resultCode == RESULT_OK) {
                    backImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.addphoto_press));
                    backPicPath = "";
                }
                break;
            case viewHouseRequest:
                if (resultCode == RESULT_OK) {
                    // The thumbnail is sized to a third by a quarter of the screen width; for
                    // example, a 1080 px width gives 360 by 270.
                    frontPicPath = data.getExtras().getString("pic");
                    Glide.with(AddMultiWaterApplyActivity.this).load(frontPicPath).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(frontImageView);
                } else {
                    frontPicPath = "";
                }
                break;
            case viewPhotoRequest:
                if (resultCode == RESULT_OK) {
                    backPicPath = data.getExtras().getString("pic");
                    Glide.with(AddMultiWaterApplyActivity.this).load(backPicPath).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(backImageView);
                } else {
                    backPicPath = "";
                }
                break;
            case CAPTURE_IDEN1_CODE:
                if (resultCode == RESULT_OK) {
                    // frontPicPath still holds the bare name from makenowpicname. It is joined to
                    // the pictures directory, then replaced by the absolute path that the upload
                    // reads.
                    File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), frontPicPath);
                    Log.i("filepath", f.getAbsolutePath());
                    Glide.with(AddMultiWaterApplyActivity.this).load(f).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(frontImageView);
                    frontPicPath = f.getAbsolutePath();
                } else {
                    frontPicPath = "";
                }
                break;
            case CAPTURE_IDEN2_CODE:
                if (resultCode == RESULT_OK) {
                    File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), backPicPath);
                    Log.i("filepath", f.getAbsolutePath());
                    Glide.with(AddMultiWaterApplyActivity.this).load(f).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(backImageView);
                    backPicPath = f.getAbsolutePath();
                } else {
                    backPicPath = "";
                }
                break;
            case CAPTURE_HOUSE_CODE:
                // The capture is appended to the shared list and the grid is refreshed. On cancel
                // the list is unchanged, and the stale name is overwritten by the next capture.
                if (resultCode == RESULT_OK) {
                    File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), housePicPath);
                    Log.i("filepath", f.getAbsolutePath());
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(f.getAbsolutePath());
                    takePhoto.setImagename(f.getName());
                    SelectedImages.images.add(takePhoto);
                    gridAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private BitmapFactory.Options newSampleOptions(int sScale) {
        System.gc();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        opts.inSampleSize = sScale;
        return opts;
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private boolean shape;
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
        }

        @Override
        public int getCount() {
            // The extra cell is the add button.
            return (SelectedImages.images.size() + 1);
        }

        @Override
        public Object getItem(int arg0) {
            // Items are not exposed; callers index SelectedImages.images by position directly.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views keep their ImageView in a ViewHolder tag, so findViewById runs only
            // once per inflated cell.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The last cell shows the add icon. Photo cells are square thumbnails a fifth of the
            // screen width, for example 216 px on a 1080 px screen.
            if (position == SelectedImages.images.size()) {
                Glide.with(AddMultiWaterApplyActivity.this).load(R.drawable.icon_addpic_unfocused).centerCrop().into(holder.image);
            } else {
                Glide.with(AddMultiWaterApplyActivity.this).load(SelectedImages.images.get(position).getImagePath()).override(ToastUtil.getScreenWidth() / 5, ToastUtil.getScreenWidth() / 5).centerCrop().into(holder.image);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("frontPicPath", frontPicPath);
        outState.putString("backPicPath", backPicPath);
        outState.putString("housePicPath", housePicPath);
    }

    @Override
    protected void onRestart() {
        // The grid is refreshed on return, so it shows the current contents of the shared list
        // after another activity was in front.
        gridAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list is cleared so its photos don't carry over into the next use of the
        // picker, and the photo limit set in onCreate is set to 5.
        if (SelectedImages.images.size() > 0) {
            SelectedImages.images.clear();
        }
        PhotoConfig.maxCount = 5;
    }
}
