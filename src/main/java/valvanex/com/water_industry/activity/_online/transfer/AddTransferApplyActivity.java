/*
 * Collects a property-transfer application: an account number, the new occupant's details and
 * contact phones, front and back ID photos, and one or more house-document photos. Then it uploads
 * everything and submits the form. Photo paths live in three string fields and the shared static
 * SelectedImages list, and they change as camera, crop and viewer results arrive in
 * onActivityResult. onePotInsert runs onePotInsertCheck first, then uploads each image on a
 * background DataTask. The returned URLs go to get_submit_String, and the resulting form string is
 * posted through Data_request.ordBusinessMid_insert. onDestroy clears the shared image list and
 * restores PhotoConfig.maxCount, because both outlive this screen.
 */
package valvanex.com.water_industry.activity._online.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.ixletia.lib.util.check.CheckUtil;
import com.ixletia.takephoto.activity.GalleryActivity;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PhotoConfig;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.SelectedImages;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.upload.FileUploader;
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
 * 过户申请
 */
public class AddTransferApplyActivity extends BaseActivity implements View.OnClickListener {
    private EditText houseNoEdit,nameEdit,telEdit,mobileEdit,addressEdit,identityNoEdit;
    private Spinner identityTypeSpinner;

    private ImageView identityFrontView, identityBackView;
    /**
     * Each path is "" when no photo is set. makenowpicname puts a bare file name here as soon as a
     * capture starts, and onActivityResult swaps in an absolute path on success or "" on failure,
     * so the value is a path only after a result arrives.
     */
    private String frontPicPath="", backPicPath="",housePicPath="";
    private NoScrollerGridView photoGrid;
    /**
     * The three take codes serve two purposes: onActivityResult uses them to route camera results,
     * and makenowpicname uses them to choose which path field to fill.
     */
    private static final int FRONT_PHOTO_TAKE = 0x1111;
    private static final int BACK_PHOTO_TAKE = 0x2222;
    private static final int HOUSE_PHOTO_TAKE = 0x3333;
    /**
     * Separate request codes for the full-size viewer and crop screens keep their results apart
     * from the camera results in onActivityResult.
     */
    private final int frontViewRequest = 0x11;
    private final int backViewRequest = 0x22;
    private final int frontCropRequest = 0x111;
    private final int backCropRequest = 0x222;

    private PhotoAdapter photoAdapter;
    private CheckBox messageCheck,changeAcctCheck;
    private LinearLayout messagePhoneLayout;
    private RadioGroup perOtherGroup;
    private EditText otherPhoneEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            frontPicPath = savedInstanceState.getString("frontPicPath", "");
            backPicPath = savedInstanceState.getString("backPicPath", "");
            housePicPath = savedInstanceState.getString("housePicPath", "");
        }

        setContentView(R.layout.activity_one_meter_trans);
        setBarUI("过户申请", 4);
        // The gallery allows up to 99 photos while this screen is open; onDestroy sets the limit
        // back to 5.
        PhotoConfig.maxCount = 99;
        PluginResources.init(this);
        // Optional extras prefill the account number and address; a missing serv_code leaves the
        // field as the layout defines it.
        String servcode = getIntent().getStringExtra("serv_code");
        String addresss = getIntent().getStringExtra("address");
        houseNoEdit = (EditText) findViewById(R.id.tv_house_no);
        if (servcode != null) {
            houseNoEdit.setText(servcode);
        }
        nameEdit = (EditText) findViewById(R.id.new_name);
        telEdit = (EditText) findViewById(R.id.telphone);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        mobileEdit.setText(UserStorage.getPhoneNum(this));
        addressEdit = (EditText) findViewById(R.id.address);
        addressEdit.setText(addresss);
        identityNoEdit = (EditText) findViewById(R.id.identity_no);
        identityTypeSpinner = (Spinner) findViewById(R.id.identity_type);
        // Spinner entries come from the iden_type array, and position 0 is the only one whose
        // number gets ID-card validation in onePotInsertCheck.
        ArrayAdapter<CharSequence> _Adapter = ArrayAdapter
                .createFromResource(this, R.array.iden_type,
                        R.layout.spinner_text);
        // 样式显示
        _Adapter.setDropDownViewResource(R.layout.common_spinner_item);
        identityTypeSpinner.setAdapter(_Adapter);

        messageCheck = (CheckBox) findViewById(R.id.is_message);
        // Both boxes start checked, so is_message and change_acct are submitted as "1" unless the
        // user unchecks them.
        messageCheck.setChecked(true);
        changeAcctCheck = (CheckBox) findViewById(R.id.change_acct);
        changeAcctCheck.setChecked(true);

        identityBackView = (ImageView) findViewById(R.id.img_iden2);
        identityBackView.setOnClickListener(this);
        identityFrontView = (ImageView) findViewById(R.id.img_iden1);
        identityFrontView.setOnClickListener(this);

        messagePhoneLayout = (LinearLayout) findViewById(R.id.is_message_L);
        perOtherGroup = (RadioGroup) findViewById(R.id.per_other_RG);
        otherPhoneEdit = (EditText) findViewById(R.id.other_Edit);
        // This listener is registered before check(benren), so that initial check fires it and
        // hides the other-phone field from the start.
        perOtherGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.benren:otherPhoneEdit.setVisibility(View.INVISIBLE);break;
                    case R.id.qita:otherPhoneEdit.setVisibility(View.VISIBLE);break;
                }
            }
        });
        perOtherGroup.check(R.id.benren);
        // setChecked(true) ran before this listener was attached, so the message-phone layout
        // keeps its layout-defined visibility until the box is first toggled.
        messageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                messagePhoneLayout.setVisibility(b?View.VISIBLE:View.GONE);
            }
        });


        Init();
    }

    /**
     * Sets up the house-photo grid, whose adapter always shows one extra trailing cell for adding
     * a photo.
     */
    public void Init() {

        photoGrid = (NoScrollerGridView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoAdapter(this);
        photoGrid.setAdapter(photoAdapter);

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The add cell sits at index images.size(): with two photos, positions 0 and 1
                // open the gallery and position 2 opens the capture popup with a fresh house file
                // name.
                if (arg2 == SelectedImages.images.size()) {//如果点击的是最后一个才弹下面的提示框
                    new PopupWindows(AddTransferApplyActivity.this, photoGrid,makenowpicname(HOUSE_PHOTO_TAKE));
                } else {
                    Intent intent = new Intent(AddTransferApplyActivity.this,
                            GalleryActivity.class);
                    // GalleryActivity receives the tapped index as ID, so it can open on that
                    // photo within SelectedImages.
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", arg2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(final View view) {
        // Tapping an ID slot captures a new photo when none is set, or opens the viewer for the
        // existing one.
        switch (view.getId()) {
            case R.id.img_iden1:
                if (frontPicPath.equals("")) {
                    // makenowpicname has already stored a new name in frontPicPath by the time the
                    // popup exists, so cancelling must reset it to "" or the slot would look
                    // filled.
                    new OnephotoPopupWindows(this, identityFrontView, makenowpicname(FRONT_PHOTO_TAKE), frontCropRequest, FRONT_PHOTO_TAKE) {
                        @Override
                        public void Cancel() {
                            frontPicPath = "";
                        }
                    };
                } else {
                    // The viewer's RESULT_OK is handled in onActivityResult as a request to remove
                    // the photo and restore the placeholder.
                    startActivityForResult(new Intent(this, OnePhotoViewActivity.class).putExtra("pic", frontPicPath), frontViewRequest);
                }
                break;
            case R.id.img_iden2:
                if (backPicPath.equals("")) {
                    new OnephotoPopupWindows(this, identityBackView, makenowpicname(BACK_PHOTO_TAKE), backCropRequest, BACK_PHOTO_TAKE) {
                        @Override
                        public void Cancel() {
                            backPicPath = "";
                        }
                    };
                } else {
                    startActivityForResult(new Intent(this, OnePhotoViewActivity.class).putExtra("pic", backPicPath), backViewRequest);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, which gets an error message
     * and focus; it returns true only if every check passes. The view argument is not used.
     */
    public  boolean onePotInsertCheck(View v) {
        boolean valid = false;
        if (houseNoEdit.getText().toString().trim().equals("")) {
            houseNoEdit.setError("请填写户号");
            houseNoEdit.requestFocus();

        } else if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError("请填写住户姓名");
            nameEdit.requestFocus();

        }else if (addressEdit.getText().toString().trim().equals("")) {
            addressEdit.setError("请填写地址");
            addressEdit.requestFocus();

        }else if (!CheckUtil.isMobileNO(mobileEdit.getText().toString().trim())) {
            mobileEdit.setError("请填写正确的手机号码");
            mobileEdit.requestFocus();

        }  else if (identityNoEdit.getText().toString().trim().equals("")){
            identityNoEdit.setError("请填写证件号码");
            identityNoEdit.requestFocus();

        }else {
            try {
                // IDCard.IDCardValidate is treated as returning "" for a valid number and a
                // message otherwise; any exception it throws is reported as a generic ID error.
                if (identityTypeSpinner.getSelectedItemPosition() ==0) {//选中身份证时才需要校验
                    String id_res = IDCard.IDCardValidate(identityNoEdit.getText().toString().trim());
                    if (!id_res.equals("")) {
                        identityNoEdit.setError(id_res);
                        identityNoEdit.requestFocus();
                        return valid;
                    }
                }
            } catch (Exception e) {
                identityNoEdit.setError("身份证号码错误");
                identityNoEdit.requestFocus();
                return valid;
            }

            // The alternate phone is validated only while its field is visible, which is only when
            // the second radio option is selected.
            if (otherPhoneEdit.getVisibility() ==View.VISIBLE&&!CheckUtil.isMobileNO(otherPhoneEdit.getText().toString().trim())) {
                otherPhoneEdit.setError("请填写正确的手机号码");
                otherPhoneEdit.requestFocus();

            } else if (!CheckUtil.isMobileNO(mobileEdit.getText().toString().trim())) {
                mobileEdit.setError("请填写正确的手机号码");
                mobileEdit.requestFocus();

            } else if (!(new File(frontPicPath).exists())) {
                Toast.makeText(this, "请拍摄身份证正面照", Toast.LENGTH_SHORT).show();
                frontPicPath = "";

            } else if (!(new File(backPicPath).exists())) {
                Toast.makeText(this, "请拍摄身份证背面照", Toast.LENGTH_SHORT).show();
                backPicPath = "";
            }else if(SelectedImages.images.size()==0){
                Toast.makeText(this, "请拍摄房产证或购房合同照片", Toast.LENGTH_SHORT).show();
            } else {
                valid = true;
            }
        }
        return valid;
    }
    /**
     * Submits only after validation passes and a network connection is found; with no connection
     * the method returns without any message.
     */
    public void onePotInsert(final View v) {
        if (!onePotInsertCheck(v)){
            return;
        }
        if(NetworkSTATE.isNetworkConnected(this)){
            new DataTask("提交...", this) {
                @Override
                protected String doInBackground(String... arg0) {
                    try {
                        // Each image is compressed, turned into bytes and uploaded on the
                        // background thread; the front photo goes first, then the back, then each
                        // house photo in list order.
                        byte[] imageBytes = getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4((new File(frontPicPath)).getAbsolutePath()));
                        String frontUrl = FileUploader.uploadFile(imageBytes);
                        if(frontUrl.equals("")){
                            return Action.makeErrorJson("图片上传失败！请重试");
                        }
                        // The upload response is JSON: resultcode "200" carries the file's url,
                        // anything else carries errmsg. An empty response or any exception becomes
                        // an error JSON instead of a submission.
                        JSONObject ob = new JSONObject(frontUrl);
                        if(ob.getString("resultcode").equals("200")){
                            frontUrl =ob.getString("url");
                        }else{
                            return Action.makeErrorJson(ob.getString("errmsg"));
                        }
                        imageBytes = getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4((new File(backPicPath)).getAbsolutePath()));
                        String backUrl = FileUploader.uploadFile(imageBytes);
                        if(backUrl.equals("")){
                            return Action.makeErrorJson("图片上传失败！请重试");
                        }
                        ob = new JSONObject(backUrl);
                        if(ob.getString("resultcode").equals("200")){
                            backUrl=ob.getString("url");
                        }else{
                            return Action.makeErrorJson(ob.getString("errmsg"));
                        }
                        // House URLs are joined with commas; for uploads returning a and b the
                        // string grows to "a,b," and the substring drops the final comma to give
                        // "a,b".
                        String housePics="";
                        if(SelectedImages.images.size()>0){
                            List<String> pics = new ArrayList<>();
                            for(int i=0;i<SelectedImages.images.size();i++){
                                byte[] itemBytes = getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(SelectedImages.images.get(i).getImagePath()));
                                String itemResult = FileUploader.uploadFile(itemBytes);
                                if(itemResult.equals("")){
                                    return Action.makeErrorJson("图片上传失败！请重试");
                                }
                                ob = new JSONObject(itemResult);
                                if(ob.getString("resultcode").equals("200")){
                                    housePics += ob.getString("url")+",";
                                }else{
                                    return Action.makeErrorJson(ob.getString("errmsg"));
                                }
                            }
                            housePics = housePics.substring(0,housePics.length()-1);

                        }

                        // Form parameters are built only once every upload has succeeded, so a
                        // partial upload never reaches ordBusinessMid_insert.
                        String params = get_submit_String(frontUrl,backUrl,housePics);


                        return     Data_request.ordBusinessMid_insert(params);

                    } catch (Exception e) {
                        e.printStackTrace();
                        return Action.makeErrorJson("图片上传失败！请重试");
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The button is made clickable again on both completion and cancellation,
                    // whatever the result.
                    v.setClickable(true);
                    try {
                        JSONObject ob = new JSONObject(result);
                        // Both error JSON and the server reply are read through flag; false shows
                        // content as a toast, true shows a dialog whose button closes the screen.
                        if (!ob.getBoolean("flag"))
                            Toast.makeText(AddTransferApplyActivity.this, ob.getString("content"), Toast.LENGTH_SHORT).show();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddTransferApplyActivity.this);
                            builder.setTitle("提交成功");
                            builder.setMessage("我们会尽快处理");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    AddTransferApplyActivity.this.finish();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any result that cannot be parsed or lacks the expected keys ends up
                        // here.
                        Toast.makeText(AddTransferApplyActivity.this, "服务端返回数据错误", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    v.setClickable(true);
                }
            }.execute("");
        }
    }

    /**
     * Builds an ampersand-joined form string from the current field values plus the three
     * uploaded-image arguments: s1 front URL, s2 back URL, s3 comma-joined house URLs. Any
     * exception returns "".
     */
    public  String get_submit_String(String s1, String s2, String s3) {
        try {
            String houseNo = "&ordBusinessMidEdit.serv_code="+URLEncoder.encode(houseNoEdit.getText().toString().trim(), "UTF-8");
            // The link_name pair comes first in the concatenation, which is why it alone has no
            // leading ampersand.
            String name = "ordBusinessMidEdit.link_name=" + URLEncoder.encode(nameEdit.getText().toString().trim(), "UTF-8");
            String identype = "&ordBusinessMidEdit.iden_type="
                    + identityTypeSpinner.getSelectedItem().toString();
            String telphone = "&ordBusinessMidEdit.link_phone=" + URLEncoder.encode(telEdit.getText().toString().trim(), "UTF-8");
            String mobile = "&ordBusinessMidEdit.link_mobile=" + URLEncoder.encode(mobileEdit.getText().toString().trim(), "UTF-8");
            String address = "&ordBusinessMidEdit.link_address=" + URLEncoder.encode(addressEdit.getText().toString().trim(), "UTF-8");
            String identyno = "&ordBusinessMidEdit.iden_no=" + URLEncoder.encode(identityNoEdit.getText().toString().trim(), "UTF-8");

            String is_message = "&ordBusinessMidEdit.is_message=" + (messageCheck.isChecked() ? "1" : "0");
            String str1 = "&ordBusinessMidEdit.img_iden1=" + s1;
            String str2 = "&ordBusinessMidEdit.img_iden2=" + s2;
            String str3 = "&ordBusinessMidEdit.img_house=" +s3;

            String change_act = "&ordBusinessMidEdit.change_acct=" + (changeAcctCheck.isChecked() ? "1" : "0");

            // ord_type is always 18 for this form, and subscribe_type is passed through from the
            // launching intent.
            String code = "&ordBusinessMidEdit.ord_type=" + 18;
            String phone = "&ordBusinessMidEdit.app_phone=" + UserStorage.getPhoneNum(this) + "&ordBusinessMidEdit.subscribe_type=" + getIntent().getStringExtra("subscribe_type");
            String params = name + identype + telphone + mobile + address + identyno + is_message + str1 + str2 + str3 + change_act + houseNo + code + phone;
            // message_phone is added only when messaging is enabled; it is the stored account
            // phone when the first radio option is chosen, otherwise the typed alternate number.
            if(messageCheck.isChecked()) {
                String other = "&ordBusinessMidEdit.message_phone="+URLEncoder.encode(perOtherGroup.getCheckedRadioButtonId()==R.id.benren?UserStorage.getPhoneNum(this):otherPhoneEdit.getText().toString().trim(), "UTF-8");
                params+=other;
            }
            return params;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return "";

    }


    /**
     * Creates a unique bare JPEG file name and also stores it in the path field matching the take
     * code, so later results know which file to load; an unknown code returns "" and stores
     * nothing.
     */
    public String makenowpicname(int take) {
        String path="";
        switch (take) {
            case FRONT_PHOTO_TAKE:
                // The name is the millisecond clock followed by nextInt(99999)+10000, a number
                // from 10000 to 109998; a random draw of 5 adds "10005" before ".jpg".
                frontPicPath = String.valueOf(System.currentTimeMillis()) + (new Random().nextInt(99999) + 10000) + ".jpg";
                path = frontPicPath;
                break;
            case BACK_PHOTO_TAKE:
                backPicPath = String.valueOf(System.currentTimeMillis()) + (new Random().nextInt(99999) + 10000) + ".jpg";
                path = backPicPath;
                break;
            case HOUSE_PHOTO_TAKE:
                housePicPath = String.valueOf(System.currentTimeMillis()) + (new Random().nextInt(99999) + 10000) + ".jpg";
                path = housePicPath;
                break;
        }
        return path;
    }

    /**
     * Launches the camera to write directly into the app's external pictures folder, under a name
     * made by makenowpicname for the given take code.
     */
    public void photo(int takepic) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // getExternalFilesDir is the same folder onActivityResult uses to find the file
                // again from the stored bare name.
                File pic_file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), makenowpicname(takepic));
                Log.i("filepath", pic_file.getAbsolutePath());
                Uri pic_uri = Uri.fromFile(pic_file);


                intent.putExtra("orientation", 0);

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        pic_uri);
                // The take code doubles as the request code, so onActivityResult can tell which
                // slot the photo belongs to.
                startActivityForResult(intent, takepic);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File pic_file;

        switch(requestCode) {
            case BACK_PHOTO_TAKE://调用照相机后的返回
                if (resultCode == Activity.RESULT_OK) {

                    // backPicPath still holds the bare name here, so it is resolved against the
                    // pictures folder and then replaced by the absolute path.
                    pic_file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), backPicPath);

                    Log.i("filepath", pic_file.getAbsolutePath());
                    // Thumbnails are sized to a third by a quarter of screen width and
                    // center-cropped.
                    Glide.with(this).load(pic_file).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(identityBackView);

                    backPicPath = pic_file.getAbsolutePath();
                } else {
                    backPicPath = "";
                }
                break;
            case FRONT_PHOTO_TAKE:
                if (resultCode == Activity.RESULT_OK) {
                    pic_file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), frontPicPath);
                    Log.i("filepath", pic_file.getAbsolutePath());
                    Glide.with(this).load(pic_file).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(identityFrontView);

                    frontPicPath = pic_file.getAbsolutePath();
                } else {
                    frontPicPath = "";
                }
                break;

            case HOUSE_PHOTO_TAKE:
                if (resultCode == Activity.RESULT_OK) {
                    // House photos are appended to the shared SelectedImages list instead of a
                    // field, and the adapter is notified so the new photo appears ahead of the add
                    // cell.
                    pic_file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), housePicPath);

                    Log.i("filepath", pic_file.getAbsolutePath());
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(pic_file.getAbsolutePath());
                    takePhoto.setImagename(pic_file.getName());
                    SelectedImages.images.add(takePhoto);
                    photoAdapter.notifyDataSetChanged();
                }
                break;

            // When the viewer returns OK, the photo is dropped: the path goes back to "" and the
            // placeholder drawable is shown, so the next tap starts a new capture.
            case frontViewRequest:
                if (resultCode == Activity.RESULT_OK) {
                    frontPicPath = "";
                    identityFrontView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.addphoto_press));
                }
                break;
            case backViewRequest:
                if (resultCode == Activity.RESULT_OK) {
                    backPicPath = "";
                    identityBackView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.addphoto_press));
                }
                break;
            // A crop result replaces the path with the cropped file's location, returned in the
            // "pic" extra.
            case frontCropRequest:
                if (resultCode == Activity.RESULT_OK) {
                    frontPicPath = data.getExtras().getString("pic");
                    Glide.with(this).load(frontPicPath).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(identityFrontView);
                } else {
                    frontPicPath = "";
                }
                break;
            case backCropRequest:
                if (resultCode == Activity.RESULT_OK) {
                    backPicPath = data.getExtras().getString("pic");
                    Glide.with(this).load(backPicPath).override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4).centerCrop().into(identityBackView);
                } else {
                    backPicPath = "";
                }
                break;
        }
    }

    /**
     * Builds decode options that downsample by sampleSize; a size of 2, for example, decodes at
     * half width and half height.
     */
    private BitmapFactory.Options createSampleOptions(int sampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = sampleSize;
        return options;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("frontPicPath", frontPicPath);
        outState.putString("backPicPath", backPicPath);
        outState.putString("housePicPath", housePicPath);
    }

    /**
     * Refreshes the grid from the shared list each time the screen returns to the front, so it
     * matches whatever SelectedImages holds then.
     */
    @Override
    protected void onRestart() {
        photoAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    /**
     * SelectedImages is static, so clearing it here stops photos from this form showing up on the
     * next screen that uses the picker.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SelectedImages.images.size() > 0)
            SelectedImages.images.clear();
        PhotoConfig.maxCount = 5;
    }
    /**
     * The grid adapter reads straight from SelectedImages and keeps no list of its own.
     */
    @SuppressLint("HandlerLeak")
    public class PhotoAdapter extends BaseAdapter {

        private LayoutInflater inflater; // 视图容器
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public PhotoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
        }

        public int getCount() {
            // One cell per selected image plus the add cell, so an empty list still shows a single
            // cell.
            return (SelectedImages.images.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        /**
         * Reuses cell views through a PhotoHolder tag and loads either the add icon or the photo
         * thumbnail at a fifth of screen width.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            final PhotoHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new PhotoHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);

                convertView.setTag(holder);
            } else {

                holder = (PhotoHolder) convertView.getTag();
            }

            // The position equal to the list size is always the trailing add cell.
            if (position == SelectedImages.images.size()) {
                Glide.with(AddTransferApplyActivity.this).load(R.drawable.icon_addpic_unfocused).centerCrop().into(holder.imageView);
            } else {
                Glide.with(AddTransferApplyActivity.this).load(SelectedImages.images.get(position).getImagePath()).override(ToastUtil.getScreenWidth() / 5, ToastUtil.getScreenWidth() / 5).centerCrop().into(holder.imageView);
            }

            return convertView;
        }

        public class PhotoHolder {
            public ImageView imageView;
        }

    }
}
