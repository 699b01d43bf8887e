/*
 * Collects a prize report (name, identity number, phone, content) and up to five pictures, then
 * submits it. The pictures live in the shared SelectedImages.images list. The grid shows them with
 * a trailing add cell, a tap on that cell opens PopupWindows with a file name made by
 * makenowpicname, and onActivityResult adds the captured file under that name. On submit,
 * checkdata validates the form first. A DataTask then uploads each picture, joins the returned
 * URLs and posts everything through Data_request.mobilereportinfo_insert. onDestroy empties the
 * shared list.
 */
package valvanex.com.water_industry.activity._online.prizereport;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;
import com.bumptech.glide.Glide;
import com.ixletia.takephoto.activity.GalleryActivity;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.SelectedImages;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.PriceBean;
import valvanex.com.water_industry.upload.FileUploader;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Action;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.IDCard;
import valvanex.com.water_industry.util.ImageCompress;
import valvanex.com.water_industry.util.getBytesFromFile;
import valvanex.com.water_industry.util.storage.UserStorage;
import valvanex.com.water_industry.view.PopupWindows;

public class AddReportPrizeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only activity results with this request code are turned into grid pictures.
     */
    private static final int TAKE_PICTURE = 13107;
    private PriceBean priceBean;
    private EditText nameEdit, linkPhoneEdit, idenNoEdit, contentEdit;
    private Spinner idenTypeSpinner;
    private Button submitButton;
    private GridView noScrollgridview;
    private PictureGridAdapter adapter;
    /**
     * File name for the capture in progress. makenowpicname sets it before a capture and
     * onActivityResult reads it to rebuild the path, so only one capture can be tracked at a time.
     */
    private String now_takepic_name = "";
    private LinearLayout pic_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            now_takepic_name = savedInstanceState.getString("now_takepic_name", "");
        }
        setContentView(R.layout.activity_report_prizes);
        setBarUI("有奖举报", 4);
        PluginResources.init(this);
        priceBean = (PriceBean) getIntent().getSerializableExtra("bean");

        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.name);
        linkPhoneEdit = (EditText) findViewById(R.id.link_phone);
        // The phone field is prefilled from the stored account number and stays editable.
        linkPhoneEdit.setText(UserStorage.getPhoneNum(this));
        idenNoEdit = (EditText) findViewById(R.id.iden_no);
        contentEdit = (EditText) findViewById(R.id.content);
        idenTypeSpinner = (Spinner) findViewById(R.id.iden_type);
        // Items come from the person_iden_type array. checkdata compares the selected text with
        // "身份证" to decide whether ID-number validation applies.
        ArrayAdapter<CharSequence> _Adapter = ArrayAdapter
                .createFromResource(this, R.array.person_iden_type, R.layout.spinner_text);
        _Adapter.setDropDownViewResource(R.layout.common_spinner_item);
        idenTypeSpinner.setAdapter(_Adapter);
        Init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                submit();
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing when validation fails or there is no network. Uploads and the insert call run
     * in doInBackground, and the result is handled in onPostExecute on the UI thread.
     */
    public void submit() {
        if (checkdata()) {
            if (NetworkSTATE.isNetworkConnected(AddReportPrizeActivity.this)) {
                new DataTask("提交数据...", AddReportPrizeActivity.this) {

                    protected String doInBackground(String... arg0) {
                        String s = "";
                        // With no pictures, s stays empty and img_path is posted with an empty
                        // value.
                        if (SelectedImages.images.size() > 0) {
                            List<File> files = new ArrayList<>();
                            for (int i = 0; i < SelectedImages.images.size(); i++) {

                                try {
                                    Log.i("pic_upload", i + "");
                                    // Each picture is compressed by ImageCompress.compressImage2,
                                    // turned into bytes and uploaded. The reply is JSON text
                                    // carrying resultcode, url or errmsg.
                                    String temp_url = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage2(SelectedImages.images.get(i).getImagePath())));
                                    // An empty reply, a non-200 resultcode or any exception
                                    // returns an error JSON at once. The report is then never
                                    // posted with only part of the pictures.
                                    if (temp_url.equals("")) {
                                        Log.i("pic_upload", i + "-false");
                                        return Action.makeErrorJson("图片上传失败！请重试");
                                    } else {
                                        Log.i("pic_upload", i + "-" + temp_url);
                                        JSONObject ob = new JSONObject(temp_url);
                                        if (ob.getString("resultcode").equals("200")) {
                                            // URLs build up with a trailing comma, which the step
                                            // below removes. Pictures returning "a" and "b" give
                                            // "a,b," and then "a,b".
                                            s += ob.getString("url") + ",";
                                        } else {
                                            return Action.makeErrorJson(ob.getString("errmsg"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return Action.makeErrorJson("图片上传失败！请重试");
                                }
                            }
                            // drop the trailing comma
                            s = s.substring(0, s.length() - 1);
                        }
                        // Both this insert reply and the early error JSON above are handled the
                        // same way in onPostExecute.
                        return Data_request.mobilereportinfo_insert(get_submit_String(s));
                    }

                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // If flag is true, a dialog opens whose OK button finishes the
                            // activity. Otherwise the content text is shown. Invalid JSON or a
                            // missing key falls to the catch and shows a generic retry toast.
                            if (jsonObject.getBoolean("flag")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        AddReportPrizeActivity.this);
                                builder.setTitle("提交成功");
                                builder.setMessage("感谢您的反馈");
                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                finish();
                                            }
                                        });
                                builder.show();
                            } else {
                                Toast.makeText(AddReportPrizeActivity.this,
                                        jsonObject.getString("content"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(AddReportPrizeActivity.this, "提交错误，请重试",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                }.execute("");
            }
        }

    }

    /**
     * Joins file names with commas and no trailing comma. For example, [a.jpg, b.jpg] gives
     * "a.jpg,b.jpg", and an empty list gives "".
     */
    public String filetoString(ArrayList<File> files) {
        String temp_file = "";
        for (int i = 0; i < files.size(); i++) {
            if (i == 0) {
                temp_file += files.get(i).getName();
            } else {
                temp_file += "," + files.get(i).getName();
            }
        }
        return temp_file;
    }

    /**
     * Checks the name, then the identity number, then (only for "身份证") its validity, then the
     * content. It stops at the first failure, setting the error on that field and moving focus to
     * it, so a blank name with blank content reports only the name.
     */
    public boolean checkdata() {
        if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError("请填写姓名");
            nameEdit.requestFocus();
            return false;
        } else if (idenNoEdit.getText().toString().trim().equals("")) {
            idenNoEdit.setError("请填写证件号码");
            idenNoEdit.requestFocus();
            return false;
        } else {
            if (idenTypeSpinner.getSelectedItem().equals("身份证")) {
                try {
                    // An empty return means the number is valid. Any other text is shown as the
                    // field error, and an exception is also treated as an invalid number.
                    String id_res = IDCard.IDCardValidate(idenNoEdit.getText().toString().trim());
                    if (!id_res.equals("")) {
                        idenNoEdit.setError(id_res);
                        idenNoEdit.requestFocus();
                        return false;
                    }
                } catch (Exception e) {
                    idenNoEdit.setError("身份证号码错误");
                    idenNoEdit.requestFocus();
                    return false;
                }

            }
            if (contentEdit.getText().toString().trim().equals("")) {
                contentEdit.setError("请填写举报内容");
                contentEdit.requestFocus();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Builds a form-style string of mobileReportInfoEdit.* pairs from the trimmed field values. s
     * is the comma-joined list of picture URLs.
     */
    public String get_submit_String(String s) {
        String ss = "mobileReportInfoEdit.name=" + encodeValue(nameEdit.getText().toString().trim()) +
                "&mobileReportInfoEdit.iden_no=" + encodeValue(idenNoEdit.getText().toString().trim()) +
                "&mobileReportInfoEdit.link_phone=" + encodeValue(linkPhoneEdit.getText().toString().trim()) +
                "&mobileReportInfoEdit.content=" + encodeValue(contentEdit.getText().toString().trim()) +
                "&mobileReportInfoEdit.img_path=" + s;
        return ss;

    }

    private static String encodeValue(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return v;
        }
    }

    /**
     * Returns the index of the first entry equal to s, or 0 when nothing matches, so a miss looks
     * the same as the first entry. "b" in ["a","b"] gives 1. s must be non-null.
     */
    public int String2Postion(String s, String[] resourceid) {
        for (int i = 0; i < resourceid.length; i++) {
            if (s.equals(resourceid[i])) {
                Log.i("repair", "" + i);
                return i;
            }

        }
        return 0;
    }

    public void Init() {
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector removes the default highlight when a cell is tapped.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PictureGridAdapter(this);
        noScrollgridview.setAdapter(adapter);

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // the last cell is the "add picture" button
                if (position == SelectedImages.images.size()) {

                    // Creating the name here means now_takepic_name is already set when the
                    // capture result comes back.
                    new PopupWindows(AddReportPrizeActivity.this, noScrollgridview, makenowpicname());


                } else {
                    // Opens the gallery on the tapped picture, passing the grid index as "ID"
                    // along with the fixed position value "1".
                    Intent intent = new Intent(AddReportPrizeActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }

            }
        });
    }

    @SuppressLint("HandlerLeak")
    public class PictureGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public PictureGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
        }

        /**
         * Shows one cell per picture plus the add cell, capped at five. Three pictures give 4
         * cells, four give 5, and five give 5 with no add cell.
         */
        public int getCount() {
            if (SelectedImages.images.size() == 5) {
                return 5;
            }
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
            ViewHolder holder = null;
            // A recycled cell keeps its ViewHolder in the tag, which avoids looking up the image
            // view again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The position equal to the list size is the add cell, since picture indexes run from
            // 0 to size-1.
            if (position == SelectedImages.images.size()) {
                Glide.with(AddReportPrizeActivity.this).load(R.drawable.icon_addpic_unfocused).centerCrop().into(holder.image);
                if (position == 5) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {

                // Thumbnails are decoded as a square one fifth of the screen width and
                // center-cropped, which keeps memory small for a five-wide grid.
                Glide.with(AddReportPrizeActivity.this)
                        .load(SelectedImages.images.get(position).getImagePath())
                        .override(ToastUtil.getScreenWidth() / 5, ToastUtil.getScreenWidth() / 5)
                        .centerCrop()
                        .into(holder.image);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;


        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:

                // A result that arrives with five pictures already selected is ignored, which
                // keeps the grid's cap. A cancelled capture (not RESULT_OK) adds nothing.
                if (SelectedImages.images.size() < 5) {
                    if (resultCode == RESULT_OK) {
                        try {
                            // The path is rebuilt from the app's external pictures directory and
                            // now_takepic_name. If getExternalFilesDir returns null, the
                            // NullPointerException is caught and no picture is added.
                            File temp_f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), now_takepic_name);
                            Log.i("filepath", temp_f.getAbsolutePath());
                            ImageItem takePhoto = new ImageItem();
                            takePhoto.setImagePath(temp_f.getAbsolutePath());
                            takePhoto.setImagename(temp_f.getName());
                            SelectedImages.images.add(takePhoto);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public String makenowpicname() {
        // The name is the current millis followed by a number from 10000 to 109998 (nextInt gives
        // 0..99998, plus 10000), then ".jpg". Millis 123 with nextInt 5 gives "12310005.jpg".
        now_takepic_name = String.valueOf(System.currentTimeMillis()) +
                (new Random().nextInt(99999) + 10000) + ".jpg";
        return now_takepic_name;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("now_takepic_name", now_takepic_name);
    }

    @Override
    protected void onRestart() {
        // Redraws the grid when this screen comes back, since the shared picture list can change
        // while it is stopped.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }

    protected void onDestroy() {
        super.onDestroy();
        // The list is shared at class level, so clearing it here stops this report's pictures from
        // appearing in the next form.
        if (SelectedImages.images.size() > 0) {
            SelectedImages.images.clear();
        }

    }
}
