/*
 * Lets the user edit the contact details of a water meter account and submit the change together
 * with photos of both sides of an identity card and one or more property photos. The form is
 * filled from the Watermeter_infoBean passed in the intent. Photos arrive through popups, the
 * camera and viewer screens, and all come back through onActivityResult, which records the chosen
 * file paths in the path fields. House photos are kept in the shared static SelectedImages.images,
 * which the grid adapter displays. On submit, onePotInsertCheck validates the form, then a
 * background task uploads every image, builds a form string from the returned URLs and sends it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;
import com.bumptech.glide.Glide;
import com.ixletia.takephoto.activity.GalleryActivity;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.PhotoConfig;
import com.ixletia.takephoto.util.SelectedImages;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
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

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton,
            submitButton;

    private EditText addressEdit, //地址
            nameEdit,//号主姓名
            telephoneEdit,//电话
            identityNoEdit;//身份证号码

    private Spinner identityTypeSpinner;
    private String servCode;
    //水表详细信息
    private Watermeter_infoBean waterMeterInfo;
    //身份证照片
    private ImageView identityFrontImage, identityBackImage;
    //是否短信通知
    private CheckBox messageCheckBox;

    //相册GridView
    private PhotoGridAdapter photoAdapter;

    private NoScrollerGridView photoGrid;
    //照片路径
    private String frontPhotoPath = "", backPhotoPath = "", housePhotoPath = "";
    //相机Code
    private static final int
            REQUEST_IDEN_FRONT = 0X1111,
            REQUEST_IDEN_BACK = 0X2222,
            REQUEST_HOUSE = 0X3333;
    /**
     * These are private final ints with constant initialisers, so they count as compile-time
     * constants and can serve as case labels; assigning them anywhere else would break the switch.
     */
    private final int frontViewCode = 17;
    private final int backViewCode = 34;
    private final int frontPhotoResultCode = 273;
    private final int backPhotoResultCode = 546;

    private String servType;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            frontPhotoPath = savedInstanceState.getString("frontPhotoPath", "");
            backPhotoPath = savedInstanceState.getString("backPhotoPath", "");
            housePhotoPath = savedInstanceState.getString("housePhotoPath", "");
        }
        setContentView(R.layout.activity_info_chg);
        setBarUI("资料修改", 4);
        // Raises the shared photo limit while this screen is open; onDestroy sets it back to 5.
        PhotoConfig.maxCount = 99;
        PluginResources.init(this);
        // The "bean" extra is required: every field below reads from it, so a missing extra fails
        // at the next line.
        waterMeterInfo = (Watermeter_infoBean) getIntent().getSerializableExtra("bean");

        servCode = waterMeterInfo.getServ_code();

        nameEdit = (EditText) findViewById(R.id.new_name);
        nameEdit.setText(waterMeterInfo.getServ_name());

        telephoneEdit = (EditText) findViewById(R.id.telphone);
        telephoneEdit.setText(waterMeterInfo.getLink_telephone());

        addressEdit = (EditText) findViewById(R.id.address);
        addressEdit.setText(waterMeterInfo.getServ_address());

        identityNoEdit = (EditText) findViewById(R.id.identity_no);
        identityNoEdit.setText(waterMeterInfo.getIden_no());

        identityTypeSpinner = (Spinner) findViewById(R.id.identity_type);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.iden_type, R.layout.spinner_text);
        adapter.setDropDownViewResource(R.layout.common_spinner_item);
        identityTypeSpinner.setAdapter(adapter);
        // Selects the spinner entry whose text equals the stored identity type. If no entry
        // matches, position 0 is selected.
        identityTypeSpinner.setSelection(String2Postion(waterMeterInfo.getIden_type(),getResources().getStringArray(R.array.iden_type)),true);
        messageCheckBox = (CheckBox) findViewById(R.id.is_message);
        // SMS notification starts checked; its state is sent as is_message 1 or 0.
        messageCheckBox.setChecked(true);

        identityBackImage = (ImageView) findViewById(R.id.img_iden2);
        identityBackImage.setOnClickListener(this);

        identityFrontImage = (ImageView) findViewById(R.id.img_iden1);
        identityFrontImage.setOnClickListener(this);
        Init();
    }
    /**
     * Linear search returning the index of the first element equal to input, or 0 when none
     * matches, so an unknown or empty value falls back to the first entry. input must not be null,
     * since equals is called on it.
     */
    public int String2Postion(String input,String[] array){

        for(int i = 0;i<(array.length);i++){
            String item = (String)array[i];
            if(input.equals(item)){
                return i;
            }else{
                continue;
            }
        }
        return 0;
    }

    /**
     * 相册功能初始化
     */
    public void Init() {

        // Sets up the house-photo grid. It has one cell per entry in SelectedImages.images plus a
        // trailing add cell.
        photoGrid = (NoScrollerGridView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter(this);
        photoAdapter.notifyDataSetChanged();
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index list.size() is the add cell. For example, with two photos,
                // positions 0 and 1 open the gallery and position 2 opens the capture popup with a
                // freshly generated file name.
                if (position == SelectedImages.images.size()) {
                    new PopupWindows(UserInfoActivity.this, photoGrid, makenowpicname(REQUEST_HOUSE));
                } else {
                    Intent intent = new Intent(UserInfoActivity.this, GalleryActivity.class);
                    // Opens the gallery at the tapped photo. The "position" extra is the fixed
                    // string "1", and the tapped index goes in "ID".
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);

                }
            }
        });
    }

    /*
   监听模块
    */
    @Override
    public void onClick(View ve) {
        // Each identity image works as a toggle. With no photo, it opens a capture popup. With a
        // photo, it opens the viewer, which can remove it.
        switch (ve.getId()) {
            case R.id.img_iden1:

                if (this.frontPhotoPath.equals("")) {

                    // makenowpicname stores the new name in frontPhotoPath before anything is
                    // captured. The Cancel override must clear it, or the next tap would open the
                    // viewer for a photo that does not exist.
                    OnephotoPopupWindows oppw = new OnephotoPopupWindows(this, identityFrontImage, makenowpicname(REQUEST_IDEN_FRONT), frontPhotoResultCode, REQUEST_IDEN_FRONT) {
                        @Override
                        public void Cancel() {
                            frontPhotoPath = "";
                        }
                    };
                } else {
                    // The viewer result comes back under frontViewCode, where RESULT_OK resets the
                    // image and the path.
                    startActivityForResult(new Intent(this, OnePhotoViewActivity.class)
                            .putExtra("pic", frontPhotoPath), frontViewCode);

                }
                break;
            case R.id.img_iden2:

                if (this.backPhotoPath.equals("")) {

                    OnephotoPopupWindows oppw = new OnephotoPopupWindows(this, identityBackImage, makenowpicname(REQUEST_IDEN_BACK), backPhotoResultCode, REQUEST_IDEN_BACK) {
                        @Override
                        public void Cancel() {
                            backPhotoPath = "";
                        }
                    };
                } else {
                    startActivityForResult(new Intent(this, OnePhotoViewActivity.class)
                            .putExtra("pic", backPhotoPath), backViewCode);

                }
                break;
        }
    }

    /**
     * 数据检测
     */
    public boolean onePotInsertCheck(View view) {

        // Checks fields in a fixed order and stops at the first failure, showing the error on that
        // field or in a toast. It returns true only when every check passes.
        boolean resulut;
        resulut = false;
        if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError("请填写住户姓名");
            nameEdit.requestFocus();
        } else if (addressEdit.getText().toString().trim().equals("")) {
            addressEdit.setError("请填写地址");
            addressEdit.requestFocus();
        } else if (identityNoEdit.getText().toString().trim().equals("")) {
            identityNoEdit.setError("请填写证件号码");
            identityNoEdit.requestFocus();
        }  else {
            try {
                // Only spinner position 0 gets number validation. IDCardValidate returns an empty
                // string when the number is valid and a message otherwise. Any exception it throws
                // is reported as a wrong ID number.
                if (identityTypeSpinner.getSelectedItemPosition() == 0) {
                    String id_res = IDCard.IDCardValidate(identityNoEdit.getText().toString().trim());
                    if (!id_res.equals("")) {
                        identityNoEdit.setError(id_res);
                        identityNoEdit.requestFocus();
                        return resulut;
                    }
                }
            } catch (Exception e) {
                identityNoEdit.setError("身份证号码错误");
                identityNoEdit.requestFocus();
                return resulut;
            }

            // Each identity photo path must name an existing file. On failure, the path is cleared
            // so the next tap on that image starts a new capture.
            if (!new File(this.frontPhotoPath).exists()) {

                Toast.makeText(UserInfoActivity.this, "请拍摄身份证正面照", Toast.LENGTH_SHORT).show();
                this.frontPhotoPath = "";
            } else if (!new File(this.backPhotoPath).exists()) {

                Toast.makeText(UserInfoActivity.this, "请拍摄身份证背面照", Toast.LENGTH_SHORT).show();
                this.backPhotoPath = "";
            } else if (SelectedImages.images.size() == 0) {

                Toast.makeText(UserInfoActivity.this, "请拍摄房产证或购房合同照片", Toast.LENGTH_SHORT).show();
            } else {

                resulut = true;
            }
        }

        return resulut;
    }

    public void onePotInsert(final View view) {
        // Nothing is sent unless validation passes and a network connection is present. The upload
        // and submit run in DataTask's doInBackground, and the result is handled on the UI thread.
        if (onePotInsertCheck(view) && NetworkSTATE.isNetworkConnected(this)) {
            new DataTask("提交...", this) {
                protected String doInBackground(String... args) {
                    try {
                        String img_iden1 = "";
                        String img_iden2 = "";
                        String img_house = "";
                        // Each image is compressed, turned into bytes and uploaded. An empty
                        // response or a JSON resultcode other than "200" stops the whole submit
                        // with an error JSON, so a later image is never uploaded after an earlier
                        // one fails.
                        String iden_url = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(new File(frontPhotoPath).getAbsolutePath())));
                        if (iden_url.equals("")) return Action.makeErrorJson("图片上传失败！请重试");
                        JSONObject json_temp = new JSONObject(iden_url);
                        if (json_temp.getString("resultcode").equals("200")) {//上传成功
                            img_iden1 = json_temp.getString("url");
                        } else return Action.makeErrorJson(json_temp.getString("errmsg"));
                        iden_url = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(new File(backPhotoPath).getAbsolutePath())));
                        if (iden_url.equals("")) return Action.makeErrorJson("图片上传失败！请重试");
                        json_temp = new JSONObject(iden_url);
                        if (json_temp.getString("resultcode").equals("200")) {//上传成功
                            img_iden2 = json_temp.getString("url");
                        } else return Action.makeErrorJson(json_temp.getString("errmsg"));
                        try {
                            if (SelectedImages.images.size() > 0) {
                                List<String> house_photo_url = new ArrayList<>();
                                for (int i = 0; i < SelectedImages.images.size(); i++) {
                                    // House photos are uploaded one at a time in list order. Each
                                    // URL is appended with a trailing comma.
                                    iden_url = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage4(SelectedImages.images.get(i).getImagePath())));
                                    if (iden_url.equals("")) return Action.makeErrorJson("图片上传失败！请重试");
                                    json_temp = new JSONObject(iden_url);
                                    if (json_temp.getString("resultcode").equals("200")) {//上传成功
                                        img_house += json_temp.getString("url") + ",";
                                    } else return Action.makeErrorJson(json_temp.getString("errmsg"));
                                }
                                // Drops the final comma. For example, URLs a and b build "a,b,"
                                // and end as "a,b". The size check above keeps this from running
                                // on an empty string.
                                img_house = img_house.substring(0, img_house.length() - 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Action.makeErrorJson("图片上传失败！请重试");
                        }

                        // The server's response string is returned unchanged and parsed in
                        // onPostExecute. Any exception not caught earlier falls through to the
                        // generic upload-failed error below.
                        return Data_request.ordBusinessMid_insert(get_submit_String(img_iden1, img_iden2, img_house));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return Action.makeErrorJson("图片上传失败！请重试");
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Makes the submit view clickable again on both success and failure, and also
                    // in onCancelled.
                    view.setClickable(true);
                    try {
                        JSONObject json_result = new JSONObject(result);
                        // The result JSON carries a boolean "flag". When it is false, "content"
                        // holds the message to show. When it is true, a dialog confirms submission
                        // and its button closes this screen.
                        if (!json_result.getBoolean("flag")) {
                            Toast.makeText(UserInfoActivity.this, json_result.getString("content"), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                            builder.setTitle("提交成功");
                            builder.setMessage("我们会尽快处理");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    UserInfoActivity.this.finish();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Shown when the result is not JSON or lacks "flag" or "content".
                        Toast.makeText(UserInfoActivity.this, "服务端返回数据错误", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    view.setClickable(true);
                }
            }.execute("");
        }
    }

    /**
     * Builds the request body as key=value pairs joined by "&", each key prefixed with
     * "ordBusinessMidEdit.". Typed values are URL-encoded as UTF-8. The order type is fixed at 20,
     * and app_phone and message_phone both carry the stored user phone number. Returns an empty
     * string if any step throws.
     */
    public String get_submit_String(String img_iden1, String img_iden2, String img_house) {
        try {
            String ordBusinessMidEdit_link_name = "ordBusinessMidEdit.link_name=" + URLEncoder.encode(nameEdit.getText().toString().trim(), "UTF-8");
            String identityTypeSpinner_selectedItem = "&ordBusinessMidEdit.iden_type=" + identityTypeSpinner.getSelectedItem().toString();
            String ordBusinessMidEdit_link_phone = "&ordBusinessMidEdit.link_phone=" + URLEncoder.encode(telephoneEdit.getText().toString().trim(), "UTF-8");
            String ordBusinessMidEdit_serv_code = "&ordBusinessMidEdit.serv_code=" + servCode;
            String ordBusinessMidEdit_link_address = "&ordBusinessMidEdit.link_address=" + URLEncoder.encode(addressEdit.getText().toString().trim(), "UTF-8");
            String ordBusinessMidEdit_iden_no = "&ordBusinessMidEdit.iden_no=" + URLEncoder.encode(identityNoEdit.getText().toString().trim(), "UTF-8");
            String ordBusinessMidEdit_is_message = "&ordBusinessMidEdit.is_message=" + (messageCheckBox.isChecked() ? "1" : "0");
            String ordBusinessMidEdit_img_iden1 = "&ordBusinessMidEdit.img_iden1=" + img_iden1;
            String ordBusinessMidEdit_img_iden2 = "&ordBusinessMidEdit.img_iden2=" + img_iden2;
            String ordBusinessMidEdit_img_house = "&ordBusinessMidEdit.img_house=" + img_house;
            String ordBusinessMidEdit_ord_type = "&ordBusinessMidEdit.ord_type=20";
            String ordBusinessMidEdit_app_phone = "&ordBusinessMidEdit.app_phone=" + UserStorage.getPhoneNum(this);
            String ordBusinessMidEdit_message_phone = "&ordBusinessMidEdit.message_phone=" + UserStorage.getPhoneNum(this);
            return ordBusinessMidEdit_link_name + identityTypeSpinner_selectedItem + ordBusinessMidEdit_link_phone
                    + ordBusinessMidEdit_serv_code + ordBusinessMidEdit_link_address + ordBusinessMidEdit_iden_no + ordBusinessMidEdit_is_message
                    + ordBusinessMidEdit_img_iden1 + ordBusinessMidEdit_img_iden2 + ordBusinessMidEdit_img_house + ordBusinessMidEdit_ord_type
                    + ordBusinessMidEdit_app_phone + ordBusinessMidEdit_message_phone;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * 生成文件名
     */
    public String makenowpicname(int take) {

        // Creates a name from the current millisecond time plus a random number from 10000 to
        // 109998, and stores it in the field for that request code. For example, time 123456 and
        // random 12345 give "12345612345.jpg". Unknown codes return an empty string and change no
        // field.
        switch (take) {

            case REQUEST_IDEN_FRONT:
                this.frontPhotoPath = String.valueOf(System.currentTimeMillis()) + (new Random().nextInt(99999) + 10000) + ".jpg";
                return this.frontPhotoPath;
            case REQUEST_IDEN_BACK:
                this.backPhotoPath = String.valueOf(System.currentTimeMillis()) + (new Random().nextInt(99999) + 10000) + ".jpg";
                return this.backPhotoPath;
            case REQUEST_HOUSE:
                this.housePhotoPath = String.valueOf(System.currentTimeMillis()) + (new Random().nextInt(99999) + 10000) + ".jpg";
                return this.housePhotoPath;
            default:
                return "";
        }

    }

    /**
     * 拍照
     */
    public void photo(int takepic) {


        // The camera can only write to app storage while external storage is mounted; otherwise a
        // toast is shown and nothing starts.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                // The file is placed in the app's external pictures directory. makenowpicname also
                // stores the bare name, which onActivityResult joins with the same directory to
                // find the capture.
                File reserve = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), makenowpicname(takepic));
                Log.i("filepath", reserve.getAbsolutePath());

                Uri file = Uri.fromFile(reserve);
                openCameraIntent.putExtra("orientation", 0);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, file);

                // The request code is the takepic value itself, so the result lands in the
                // matching REQUEST_* case.
                startActivityForResult(openCameraIntent, takepic);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(UserInfoActivity.this, "没有找到储存目录",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(UserInfoActivity.this, "没有储存卡",
                    Toast.LENGTH_LONG).show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes by request code. The viewer codes reset a photo. The popup result codes take a
        // path from the "pic" extra. The camera codes rebuild the capture file from the stored
        // name. resultCode -1 equals RESULT_OK.
        switch (requestCode) {
            case frontViewCode:
                if (resultCode == RESULT_OK) {

                    // RESULT_OK from the viewer removes the photo: the placeholder is restored and
                    // the path cleared, so the next tap offers capture again.
                    identityFrontImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.addphoto_press));
                    this.frontPhotoPath = "";
                }
                break;
            case backViewCode:
                if (resultCode == RESULT_OK) {
                    identityBackImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.addphoto_press));
                    this.backPhotoPath = "";
                }
                break;
            case frontPhotoResultCode:
                if (resultCode == RESULT_OK) {

                    // The popup returns the chosen image path in the "pic" extra. It is shown
                    // cropped to one third by one quarter of the screen width.
                    this.frontPhotoPath = data.getExtras().getString("pic");
                    Glide.with(this)
                            .load(this.frontPhotoPath)
                            .override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4)
                            .centerCrop().into(identityFrontImage);

                } else {
                    this.frontPhotoPath = "";
                }
                break;
            case backPhotoResultCode:
                if (resultCode == RESULT_OK) {

                    this.backPhotoPath = data.getExtras().getString("pic");
                    Glide.with(this)
                            .load(this.backPhotoPath)
                            .override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4)
                            .centerCrop()
                            .into(identityBackImage);
                } else {
                    this.backPhotoPath = "";
                }
                break;
            // 收集身份证图片
            case REQUEST_IDEN_FRONT:

                if (resultCode == RESULT_OK) {
                    // Looks in the directory that photo() used. If the camera wrote nothing, a
                    // toast is shown and the field is cleared, so the next tap starts a new
                    // capture.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), this.frontPhotoPath);
                    if (!file.exists()) {
                        ToastUtil.showToast(this, "照片保存失败，请重新拍摄");
                        this.frontPhotoPath = "";
                        break;
                    }
                    Log.i("filepath", file.getAbsolutePath());
                    Glide.with(this)
                            .load(file)
                            .override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4)
                            .centerCrop()
                            .into(identityFrontImage);
                    // Replaces the bare name with the absolute path, which the existence check and
                    // the upload both need.
                    this.frontPhotoPath = file.getAbsolutePath();
                } else {
                    this.frontPhotoPath = "";
                }
                break;
            case REQUEST_IDEN_BACK:
                if (resultCode == RESULT_OK) {
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), this.backPhotoPath);
                    if (!file.exists()) {
                        ToastUtil.showToast(this, "照片保存失败，请重新拍摄");
                        this.backPhotoPath = "";
                        break;
                    }
                    Log.i("filepath", file.getAbsolutePath());
                    Glide.with(this)
                            .load(file)
                            .override(ToastUtil.getScreenWidth() / 3, ToastUtil.getScreenWidth() / 4)
                            .centerCrop()
                            .into(identityBackImage);
                    this.backPhotoPath = file.getAbsolutePath();
                } else {
                    this.backPhotoPath = "";
                }
                break;
            case REQUEST_HOUSE:
                if (resultCode == RESULT_OK) {
                    // House captures are added to the shared list without an existence check, then
                    // the grid is refreshed to show the new cell.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), this.housePhotoPath);
                    Log.i("filepath", file.getAbsolutePath());
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(file.getAbsolutePath());
                    takePhoto.setImagename(file.getName());
                    SelectedImages.images.add(takePhoto);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 创建位图处理的参数
     *
     * @param sampleSize 缩放的倍数
     */
    private BitmapFactory.Options createOptions(int sampleSize) {
        // Builds decode options. inSampleSize scales both dimensions down by that factor, so 4
        // decodes a 4000x3000 image at 1000x750.
        System.gc();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;

        // 设置缩放比
        opts.inSampleSize = sampleSize;

        return opts;
    }

    /**
     * 相册显示
     */
    @SuppressLint("HandlerLeak")
    public class PhotoGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public PhotoGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
        }

        public int getCount() {
            // One more than the photo count, for the trailing add cell; an empty list still shows
            // that one cell.
            return (SelectedImages.images.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            PhotoViewHolder viewHolder = null;
            // Reuses recycled cells through a view holder stored in the tag, so findViewById runs
            // only when a cell is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                viewHolder = new PhotoViewHolder();
                viewHolder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PhotoViewHolder) convertView.getTag();
            }

            // The last position shows the add icon. Other positions load the stored image path at
            // one fifth of the screen width, square.
            if (position == SelectedImages.images.size()) {
                Glide.with(UserInfoActivity.this)
                        .load(R.drawable.icon_addpic_unfocused)
                        .centerCrop()
                        .into(viewHolder.imageView);
            } else {
                Glide.with(UserInfoActivity.this).
                        load(SelectedImages.images.get(position).getImagePath()).
                        override(ToastUtil.getScreenWidth() / 5, ToastUtil.getScreenWidth() / 5)
                        .centerCrop()
                        .into(viewHolder.imageView);
            }
            return convertView;
        }

        public class PhotoViewHolder {
            public ImageView imageView;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("frontPhotoPath", frontPhotoPath);
        outState.putString("backPhotoPath", backPhotoPath);
        outState.putString("housePhotoPath", housePhotoPath);
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid when the user returns, since the shared list may have changed while
        // another screen was shown.
        photoAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list and restores the photo limit, so the state from this screen does
        // not carry into the next one that uses them.
        if (SelectedImages.images.size() > 0) SelectedImages.images.clear();
        PhotoConfig.maxCount = 5;
    }
}
