/*
 * Lets the user file a new complaint, or view an earlier one read-only when a repairModelBean
 * arrives in the "bean" extra. In compose mode the user fills the text fields and two spinners and
 * adds up to five photos through the grid. submit then validates with checkdata, uploads each
 * photo, and posts the form built by get_submit_String with the returned URLs. Selected photos
 * live in the static SelectedImages.images, which the grid adapter, the camera result
 * handler and the upload loop all read, and which onDestroy clears. In view mode the inputs are
 * disabled and the submit button and photo grid are hidden.
 */
package valvanex.com.water_industry.activity._online.server;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixletia.takephoto.activity.GalleryActivity;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.SelectedImages;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.repairModelBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.upload.FileUploader;
import valvanex.com.water_industry.util.Action;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.ImageCompress;
import valvanex.com.water_industry.util.IntentUtil;
import valvanex.com.water_industry.util.getBytesFromFile;
import valvanex.com.water_industry.util.storage.UserStorage;
import valvanex.com.water_industry.view.PopupWindows;

/**
 * 在线客服（新增投诉）
 * <p>
 * 新增流程：
 * 1.输入数据完整性验证
 * 2.上传图片至服务器
 * 3.提交数据至服务器
 */
public class Online_AddServiceActivity extends BaseActivity implements View.OnClickListener
{
    private repairModelBean bean;
    private TextView typeTv;
    private TextView subtypeTv;
    private Button submitBtn;

    private EditText nameEt;
    private EditText phoneEt;
    private EditText addressEt;
    private EditText describeEt;
    private Spinner typeSpinner;
    private Spinner subtypeSpinner;

    private TextView askTimeTv;
    private TextView contentTv;
    private TextView replyTimeTv;

    private  GridView photoGrid ;
    private LinearLayout replyLayout;
    private LinearLayout callLayout;
    private TextView hotlineTv;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPhotoName = savedInstanceState.getString("currentPhotoName", "");
        }
        setContentView(R.layout.activity_online__repair);
        setBarUI("在线客服", View.GONE);
        PluginResources.init(this);
        bean = (repairModelBean) getIntent().getSerializableExtra("bean");
        typeTv = (TextView) findViewById(R.id.typetv);
        // The layout's two type labels are overwritten here with the complaint category and
        // complaint content captions.
        typeTv.setText("投诉类别");
        subtypeTv = (TextView) findViewById(R.id.subtypetv);
        subtypeTv.setText("投诉内容");
        submitBtn = (Button) findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        nameEt = (EditText) findViewById(R.id.OR_name);
        phoneEt = (EditText) findViewById(R.id.OR_phone);
        addressEt = (EditText) findViewById(R.id.OR_address);
        describeEt = (EditText) findViewById(R.id.OR_describe);
        typeSpinner = (Spinner) findViewById(R.id.OR_type);
        // Spinner choices come from the string arrays tslx_spinner and tsnr_spinner. setData later
        // looks saved values up in the same arrays, so the two must stay in step.
        ArrayAdapter<CharSequence> _Adapter = ArrayAdapter.createFromResource(
                this, R.array.tslx_spinner, android.R.layout.simple_spinner_item);
        _Adapter.setDropDownViewResource(R.layout.common_spinner_item);
        typeSpinner.setAdapter(_Adapter);
        subtypeSpinner = (Spinner) findViewById(R.id.OR_subtype);
        ArrayAdapter<CharSequence> _Adapter1 = ArrayAdapter.createFromResource(
                this, R.array.tsnr_spinner, android.R.layout.simple_spinner_item);
        _Adapter1.setDropDownViewResource(R.layout.common_spinner_item);
        subtypeSpinner.setAdapter(_Adapter1);

        askTimeTv = (TextView) findViewById(R.id.asktime);
        contentTv = (TextView) findViewById(R.id.content);
        replyTimeTv = (TextView) findViewById(R.id.replytime);
        hotlineTv = (TextView) findViewById(R.id.hotline);
        hotlineTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //设置下划线

        //底部拨打客服热线
        callLayout = (LinearLayout) findViewById(R.id.Call_L);
        callLayout.setOnClickListener(this);
        // Init must run before the bean branch below, because it is what assigns photoGrid, and
        // the view-mode path hides photoGrid.
        Init();
        // A bean means an existing complaint: its fields are filled and locked, and the submit
        // button and photo grid are hidden so nothing can be sent again.
        if(bean!=null){

            setData(bean);
            setEditable(false);
            submitBtn.setVisibility(View.GONE);
            photoGrid.setVisibility(View.GONE);
            if(bean.getIsreply().equals("Y")){
                //已经回复
                setReplyData(bean);

            }

        }else {
            setEditable(true);
            // A new complaint starts with the logged-in user's stored phone number already filled
            // in.
            phoneEt.setText(UserStorage.getPhoneNum(this));
        }

    }

    /**
     * Labels each reply value. onCreate calls this only in view mode, and only when isreply is
     * exactly "Y".
     */
    public void setReplyData(repairModelBean repair){
        askTimeTv.setText("提问时间:"+repair.getAsktime());
        contentTv.setText("回复结果:"+repair.getContent());
        replyTimeTv.setText("回复时间:"+repair.getReplytime());
    }

    /**
     * 设置输入框是否可以编辑
     * @param flag
     */
    public void setEditable(boolean flag){
        nameEt.setEnabled(flag);
        phoneEt.setEnabled(flag);
        addressEt.setEnabled(flag);
        describeEt.setEnabled(flag);
        typeSpinner.setEnabled(flag);
        subtypeSpinner.setEnabled(flag);
    }
    /**
     * 设置数据
     * @param repair
     */
    public void setData(repairModelBean repair){
        nameEt.setText(repair.getUsername());
        phoneEt.setText(repair.getPhone());
        addressEt.setText(repair.getAddress());
        describeEt.setText(repair.getDescribe());
        typeSpinner.setSelection(String2Postion(repair.getType(),getResources().getStringArray(R.array.tslx_spinner)),true);
        subtypeSpinner.setSelection(String2Postion(repair.getSubtype(),getResources().getStringArray(R.array.tsnr_spinner)),true);

    }
    /**
     * Returns the index of the first entry equal to str, or 0 when nothing matches, so an unknown
     * saved value shows the first spinner item. For example, "b" in {"a","b"} gives 1 and "z"
     * gives 0.
     */
    public int String2Postion(String str ,String [] check)
    {
        int i;
        for (i=0;i<check.length;i++){
            boolean sef =str.equals(check[i]);
            if(sef){
                return i;
            }
        }
        return 0;
    }
    @Override
    public void onClick(View view)
    {
        // The submit button sends the form, and the hotline row at the bottom starts the service
        // call through IntentUtil.
        switch (view.getId()){
            case R.id.submit_btn:
                submit();
                break;
            case R.id.Call_L:
                IntentUtil.Call_service_Intent(this);
                break;
        }
    }

    /**
     * Checks name, phone, address and description in that order and stops at the first field that
     * is empty or only whitespace. That field gets an error mark and focus, so the user sees which
     * one is missing.
     */
    public boolean checkdata()
    {
        if(nameEt.getText().toString().trim().equals("")){
            nameEt.setError("请填写姓名");
            nameEt.requestFocus();
            return false;
        }
        if(phoneEt.getText().toString().trim().equals("")){
            phoneEt.setError("请填写电话");
            phoneEt.requestFocus();
            return false;
        }
        if(addressEt.getText().toString().trim().equals("")){
            addressEt.setError("请填写地址");
            addressEt.requestFocus();
            return false;
        }
        if(describeEt.getText().toString().trim().equals("")){
            describeEt.setError("请填写描述");
            describeEt.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Builds the form body sent with the complaint. Name, address, description and both spinner
     * texts are URL-encoded twice, so a space becomes "+" and then "%2B". Phone is URL-encoded
     * once, and uploadfiles is appended unencoded. uploadfiles is the comma-separated URL list from submit, or empty
     * when there are no photos.
     */
    public String get_submit_String(String uploadfiles){
        String upload_data = "";
        try
        {
            upload_data = "repairModel.username="+ URLEncoder.encode(URLEncoder.encode(nameEt.getText().toString().trim(),"UTF-8"),"UTF-8")//提交的姓名
                          +"&repairModel.address="+URLEncoder.encode(URLEncoder.encode(addressEt.getText().toString().trim(),"UTF-8"),"UTF-8")
                          +"&repairModel.phone="+ URLEncoder.encode(phoneEt.getText().toString().trim(),"UTF-8")
                          +"&repairModel.type="+URLEncoder.encode(URLEncoder.encode(typeSpinner.getSelectedItem().toString(),"UTF-8"),"UTF-8")
                          +"&repairModel.subtype="+URLEncoder.encode(URLEncoder.encode(subtypeSpinner.getSelectedItem().toString(),"UTF-8"),"UTF-8")
                          +"&repairModel.describe="+URLEncoder.encode(URLEncoder.encode(describeEt.getText().toString().trim(),"UTF-8"),"UTF-8")
                          +"&repairModel.picurls="+uploadfiles;
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return upload_data;
    }
    /**
     * checkdata runs before the network check, so field errors appear even when the device is
     * offline. The task below starts only when both pass.
     */
    public void submit(){
        if (checkdata() && NetworkSTATE.isNetworkConnected(this))
        {
            new DataTask("提交数据...",this)
            {
                @Override
                protected String doInBackground(String... arg0)
                {
                    // Photos are uploaded one by one before the form is sent. Any failed upload
                    // returns an error JSON at once, so the complaint is never submitted with only
                    // part of the photo set.
                    String uploadpics="";
                    if(SelectedImages.images.size()>0){
                        ArrayList<File>  photofiles = new ArrayList<>();
                        for(int i=0;i<SelectedImages.images.size();i++){
                            try
                            {
                                // Each selected image is compressed, turned into bytes and
                                // uploaded, and an empty reply counts as a failure.
                                String uploadresult = FileUploader.uploadFile(getBytesFromFile.Bitmap2Bytes(ImageCompress.compressImage2(SelectedImages.images.get(i).getImagePath())));
                                if(uploadresult.equals("")){
                                    //返回错误信息
                                    return Action.makeErrorJson("图片上传失败！请重试");
                                }else {
                                    JSONObject ob  = new JSONObject(uploadresult);
                                    // A resultcode of "200" appends the returned url plus a
                                    // trailing comma. Any other code returns the server's errmsg
                                    // as the error.
                                    if(ob.getString("resultcode").equals("200")){
                                        uploadpics+=ob.getString("url")+",";
                                    }else{
                                        return Action.makeErrorJson(ob.getString("errmsg"));
                                    }
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                                return Action.makeErrorJson("图片上传失败！请重试");
                            }
                        }
                        // Drops the trailing comma, so "u1,u2," becomes "u1,u2". This runs only
                        // after at least one successful upload, so the string is never empty here.
                        uploadpics=uploadpics.substring(0,uploadpics.length()-1);
                    }
                    // The returned string goes to onPostExecute, whether it is the server reply or
                    // the error JSON built above.
                    return Data_request.oa_OnlinTousu(UserStorage.getUserId(Online_AddServiceActivity.this),get_submit_String(uploadpics));
                }
                @Override
                protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);
                    try
                    {
                        JSONObject jSONObject = new JSONObject(result);
                        // A false "flag" shows the "content" message as a toast and keeps the form
                        // for another try. true opens a dialog whose confirm button closes this
                        // screen.
                        if(!jSONObject.getBoolean("flag")){
                            Toast.makeText(Online_AddServiceActivity.this,jSONObject.getString("content"),Toast.LENGTH_SHORT).show();
                        }else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Online_AddServiceActivity.this);
                            builder.setTitle("提交成功");
                            builder.setMessage("感谢您的反馈");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        // Reached when the result is not JSON or lacks the expected keys.
                        Toast.makeText(Online_AddServiceActivity.this,"提交错误，请重试",Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("");
        }
    }
    /**
     *  将图片集合转换为,号分隔的字符串
     * @param files
     * @return
     */
    public String filetoString(ArrayList<File> files){
        String result="";
        for(int i=0;i<files.size();i++){
            if(i==0){
                result+=files.get(i).getName();
            }else {
                result+=","+files.get(i).getName();
            }
        }
        return result;
    }
    /**
     * Name of the photo the camera result is read from. makenowpicname sets it when the add cell
     * is tapped, and onActivityResult reads it back.
     */
    private String currentPhotoName = "";
    private PhotoGridAdapter photoAdapter;

    /**
     * 初始化gridview
     */
    public void Init()
    {
        photoGrid = (GridView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index selectedList.size() is the add cell, because the adapter shows
                // one extra cell after the photos. A fresh file name is made before the popup
                // opens.
                if (position == SelectedImages.images.size()) {
                   new PopupWindows(Online_AddServiceActivity.this,photoGrid,makenowpicname());
                } else {
                    Intent intent = new Intent(Online_AddServiceActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 适配器类
     */
    @SuppressLint("HandlerLeak")
    public class PhotoGridAdapter extends BaseAdapter {
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
        }

        public PhotoGridAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Counts the photos plus the add cell, capped at five. With 2 photos there are 3 cells;
         * with 5 photos there are 5 cells and no add cell.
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

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        private LayoutInflater inflater;

        /**
         * Reuses the ViewHolder when a recycled view is given. The cell at index
         * selectedList.size() shows the add icon, and the other cells load their photo file
         * cropped to a fifth of the screen width.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.photoImage = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if ((position == SelectedImages.images.size())) {
                Glide.with(Online_AddServiceActivity.this).load(R.drawable.icon_addpic_unfocused).centerCrop().into(holder.photoImage);
                if (position == 5) {
                    holder.photoImage.setVisibility(View.GONE);
                }
            }else {
                Glide.with(Online_AddServiceActivity.this).load(SelectedImages.images.get(position).getImagePath()).override(com.android.hcframe.ToastUtil.getScreenWidth() / 5, com.android.hcframe.ToastUtil.getScreenWidth() / 5).centerCrop().into(holder.photoImage);

            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView photoImage;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PHOTO:
                if (SelectedImages.images.size() < 5) {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    try {
                        File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                                currentPhotoName);
                        Log.i("filepath", f.getAbsolutePath());
                        ImageItem s = new ImageItem();
                        s.setImagePath(f.getAbsolutePath());
                        s.setImagename(f.getName());
                        // Adding to the shared list and notifying the adapter is enough to show
                        // the new photo, since getCount and getView read that list directly.
                        SelectedImages.images.add(s);
                        photoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_PHOTO = 0x3333;

    /**
     * Builds a file name from the current time in milliseconds, then a random number from 10000 to
     * 109998, then ".jpg". It stores the name in currentPhotoName and returns it.
     */
    public String makenowpicname() {
        currentPhotoName = String.valueOf(System.currentTimeMillis())
                + (new Random().nextInt(99999) + 10000) + ".jpg";
        return currentPhotoName;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoName", currentPhotoName);
    }

    @Override
    protected void onRestart() {
        // Redraws the grid when the user returns to this screen, so it matches the shared
        // selection list after another screen was shown.
        photoAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Empties the static selection list, so photos picked here do not appear the next time a
        // screen reads it.
        super.onDestroy();
        if (SelectedImages.images.size() > 0) {
            SelectedImages.images.clear();
        }
    }
}
