/*
 * Lets a user fill in a repair report and submit it with up to five photos. The report has a name,
 * phone, address, a two-level category and a description. Photos are kept in the shared static
 * list SelectedImages.images: onCreate resets it, onActivityResult appends to it, the grid adapter
 * reads it on every redraw and onDestroy clears it. On submit, checkdata must pass and the network
 * must be up; then a background task compresses and uploads each photo, joins the returned URLs
 * with commas and posts the form built by get_submit_String. The reply's flag decides between a
 * success dialog that closes the screen and a toast showing the server's content message.
 */
package valvanex.com.water_industry.activity._online.repaire;

import android.annotation.SuppressLint;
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

import com.android.hcframe.ToastUtil;
import com.bumptech.glide.Glide;
import com.ixletia.takephoto.activity.GalleryActivity;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.SelectedImages;

import java.io.File;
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

public class Online_AddRepairActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText describeEdit;
	private Spinner typeSpinner;
	private Spinner subtypeSpinner;
	private ArrayAdapter typeAdapter;
	private ArrayAdapter subtypeAdapter;
	private Button submitButton;
	private GridView photoGrid;
	private PhotoGridAdapter photoAdapter;
	private TextView askTimeText;
	private TextView contentText;
	private TextView replyTimeText;

	/**
	 * Report passed in under the "bean" extra, or null when the screen is opened without one; it
	 * decides below whether the category listener is registered.
	 */
	private repairModelBean repairModel;
	/**
	 * Request code that onActivityResult matches before accepting a newly taken photo.
	 */
	private static final int REQUEST_TAKE_PHOTO = 13107;
	private LinearLayout callLayout;
	private TextView hotlineText;
	/**
	 * File name for the photo being taken; makenowpicname sets it when the add popup opens and
	 * onActivityResult rebuilds the path from it, so it must stay unchanged between those two
	 * calls.
	 */
	private String picName="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online__repair);
		setBarUI("在线报修", 8);
		PluginResources.init(this);
		repairModel = (repairModelBean) getIntent().getSerializableExtra("bean");
		// Start with an empty shared list so that photos picked on an earlier screen are neither
		// shown nor uploaded here.
		SelectedImages.images = new ArrayList<ImageItem>();
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", "");
			ArrayList<String> paths = savedInstanceState.getStringArrayList("picPaths");
			if (paths != null) {
				for (String path : paths) {
					ImageItem item = new ImageItem();
					item.setImagePath(path);
					item.setImagename(new File(path).getName());
					SelectedImages.images.add(item);
				}
			}
		}
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.OR_name);
		phoneEdit = (EditText) findViewById(R.id.OR_phone);
		// Prefill the phone number from stored user data; the field stays editable.
		phoneEdit.setText(UserStorage.getPhoneNum(this));
		addressEdit = (EditText) findViewById(R.id.OR_address);
		describeEdit = (EditText) findViewById(R.id.OR_describe);
		typeSpinner = (Spinner) findViewById(R.id.OR_type);
		// Categories come from bxlb_spinner, and positions 0, 1 and 2 pair with the subtype arrays
		// bxnr0, bxnr1 and bxnr2 below.
		typeAdapter = ArrayAdapter.createFromResource(this,
				R.array.bxlb_spinner, android.R.layout.simple_spinner_item);
		typeAdapter
				.setDropDownViewResource(R.layout.common_spinner_item);
		typeSpinner.setAdapter(typeAdapter);
		subtypeSpinner =(Spinner)findViewById(R.id.OR_subtype);
		hotlineText=(TextView)findViewById(R.id.hotline);
		hotlineText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		callLayout=(LinearLayout)findViewById(R.id.Call_L);
		callLayout.setOnClickListener(this);
        // Only for a fresh report: choosing category 0, 1 or 2 swaps the subtype spinner to the
        // matching array, while any other position leaves the previous subtype list in place. A
        // Spinner also reports its initial selection, which fills the subtype list when the screen
        // first appears.
        if(repairModel==null){
            typeSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    subtypeAdapter = ArrayAdapter.createFromResource(Online_AddRepairActivity.this,
                                            R.array.bxnr0_spinner, android.R.layout.simple_spinner_item);
                                    subtypeAdapter
                                            .setDropDownViewResource(R.layout.common_spinner_item);
                                    subtypeSpinner.setAdapter(subtypeAdapter);
                                    break;
                                case 1:

                                    subtypeAdapter = ArrayAdapter.createFromResource(Online_AddRepairActivity.this,
                                            R.array.bxnr1_spinner, android.R.layout.simple_spinner_item);
                                    subtypeAdapter
                                            .setDropDownViewResource(R.layout.common_spinner_item);
                                    subtypeSpinner.setAdapter(subtypeAdapter);
                                    break;
                                case 2:

                                    subtypeAdapter = ArrayAdapter.createFromResource(Online_AddRepairActivity.this,
                                            R.array.bxnr2_spinner, android.R.layout.simple_spinner_item);
                                    subtypeAdapter
                                            .setDropDownViewResource(R.layout.common_spinner_item);
                                    subtypeSpinner.setAdapter(subtypeAdapter);
                                    break;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }
        askTimeText = (TextView) findViewById(R.id.asktime);
        contentText = (TextView) findViewById(R.id.content);
		replyTimeText = (TextView) findViewById(R.id.replytime);
		if (repairModel != null) {
			setData(repairModel);
		}
		//初始化负责添加图片
		Init();
	}

	/**
	 * Fills the form from a saved report by matching the category and subtype texts against the
	 * resource arrays through String2Postion. For example, if the type equals the second entry of
	 * bxlb_spinner, position 1 is selected and bxnr1_spinner is loaded. A text that matches
	 * nothing falls back to position 0. The subtype adapter is rebuilt here directly, and its
	 * selection is set after setAdapter so that it refers to the new list.
	 */
	public void setData(repairModelBean repairModel) {
		nameEdit.setText(repairModel.getUsername());
		phoneEdit.setText(repairModel.getPhone());
		addressEdit.setText(repairModel.getAddress());
		describeEdit.setText(repairModel.getDescribe());
		typeSpinner.setSelection(String2Postion(repairModel.getType(),getResources().getStringArray(R.array.bxlb_spinner)),true);
		switch (String2Postion(repairModel.getType(),getResources().getStringArray(R.array.bxlb_spinner))){
			case 0:
				subtypeAdapter = ArrayAdapter.createFromResource(Online_AddRepairActivity.this,
                        R.array.bxnr0_spinner, android.R.layout.simple_spinner_item);
				subtypeSpinner.setAdapter(subtypeAdapter);
				subtypeAdapter.notifyDataSetChanged();
                subtypeSpinner.setSelection(String2Postion(repairModel.getSubtype(),getResources().getStringArray(R.array.bxnr0_spinner)),true);
				break;
			case 1:

                subtypeAdapter = ArrayAdapter.createFromResource(Online_AddRepairActivity.this,
                        R.array.bxnr1_spinner, android.R.layout.simple_spinner_item);

                subtypeSpinner.setAdapter(subtypeAdapter);
				subtypeAdapter.notifyDataSetChanged();
                subtypeSpinner.setSelection(String2Postion(repairModel.getSubtype(),getResources().getStringArray(R.array.bxnr1_spinner)),true);
				break;
			case 2:

                subtypeAdapter = ArrayAdapter.createFromResource(Online_AddRepairActivity.this,
                        R.array.bxnr2_spinner, android.R.layout.simple_spinner_item);
                subtypeSpinner.setAdapter(subtypeAdapter);
				subtypeAdapter.notifyDataSetChanged();
                subtypeSpinner.setSelection(String2Postion(repairModel.getSubtype(),getResources().getStringArray(R.array.bxnr2_spinner)),true);
                break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			submit();
			break;
			case R.id.Call_L:
				IntentUtil.Call_service_Intent(this);
				break;
		default:
			break;
		}

	}

	public void submit() {
		 // Nothing happens when checkdata finds a blank field or NetworkSTATE reports no
		 // connection.
		 if(checkdata() && NetworkSTATE.isNetworkConnected(this)){
				new DataTask("提交数据...", this) {
					@Override
					protected String doInBackground(String... arg0) {
						// 在这里上传照片
						String uploadpics = "";
						// Photos are compressed, converted to bytes and uploaded one at a time.
						// The first failure (an empty reply, a resultcode other than "200", or any
						// exception) returns an error JSON at once, so the report is never posted
						// with only some of its photos.
						if (SelectedImages.images.size() > 0) {
							ArrayList<File> files = new ArrayList<File>();
							for (int i = 0; i < SelectedImages.images.size(); i++) {
                                try {
                                    String temp = FileUploader
                                            .uploadFile( getBytesFromFile
                                                    .Bitmap2Bytes(ImageCompress
                                                            .compressImage2(SelectedImages.images.get(i)
                                                                    .getImagePath())));
                                    if (temp.equals("")) {
                                        return Action
                                                .makeErrorJson("图片上传失败！请重试");
                                    } else {
                                        JSONObject ob = new JSONObject(temp);
                                        if (ob.getString("resultcode")
                                                .equals("200")) {
                                            uploadpics += ob.getString("url")
                                                    + ",";

                                        } else {
                                            return Action
                                                    .makeErrorJson(ob
                                                            .getString("errmsg"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return Action
                                            .makeErrorJson("图片上传失败！请重试");
                                }
                            }
							// Drop the trailing comma: uploads returning u1 and u2 build "u1,u2,"
							// and become "u1,u2". This line is reached only after at least one
							// successful upload, so there is always a comma to remove.
							uploadpics = uploadpics.substring(0,
									uploadpics.length() - 1);
						}
						// The user id and the encoded form go out in one request; with no photos,
						// picurls is sent with nothing after the equals sign.
						return Data_request.oa_OnlinRepair(UserStorage.getUserId(Online_AddRepairActivity.this),
								get_submit_String(uploadpics));
					}

					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						try {
							JSONObject jSONObject = new JSONObject(result);
							// A reply that is not JSON or has no flag key lands in the catch below
							// and shows the generic retry toast.
							if(jSONObject.getBoolean("flag")){
								AlertDialog.Builder builder = new AlertDialog.Builder(Online_AddRepairActivity.this);
								builder.setTitle("提交成功");
								builder.setMessage("感谢您的反馈");
								// The screen closes only when the user confirms, so the thank-you
								// message stays visible until then.
								builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Online_AddRepairActivity.this.finish();
									}
								});

								builder.show();
								
							}else{
								Toast.makeText(Online_AddRepairActivity.this, jSONObject.getString("content"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							
							Toast.makeText(Online_AddRepairActivity.this, "提交错误，请重试", Toast.LENGTH_SHORT).show();
						}
						
						
					}
				}.execute("");

		}
	}

	/**
	 * Joins file names with commas and adds no trailing comma: a.jpg and b.jpg give "a.jpg,b.jpg".
	 * An empty list leaves p as it was initialised.
	 */
	public String filetoString(ArrayList<File> uploadpics) {
		String p = "";
		for (int i = 0; i < uploadpics.size(); i++) {
			if (i == 0) {
				p += uploadpics.get(i).getName();
			} else {
				p += ("," + uploadpics.get(i).getName());
			}
		}
		return p;
	}

	/**
	 * Checks name, phone, address and description in that order and stops at the first one that is
	 * blank after trimming, setting an error on it and focusing it. Spinners and photos are not
	 * checked.
	 */
	public boolean checkdata() {
		boolean result = false;
		if (nameEdit.getText().toString().trim().equals("")) {
			nameEdit.setError("请填写姓名");
			nameEdit.requestFocus();
		} else if (phoneEdit.getText().toString().trim().equals("")) {
			phoneEdit.setError("请填写电话");
			phoneEdit.requestFocus();
		} else if (addressEdit.getText().toString().trim().equals("")) {
			addressEdit.setError("请填写地址");
			addressEdit.requestFocus();
		} else if (describeEdit.getText().toString().trim().equals("")) {
			describeEdit.setError("请填写描述");
			describeEdit.requestFocus();
		} else {
			result = true;
		}
		return result;

	}

	/**
	 * Builds the form body. Name, address, type, subtype and description are URL-encoded twice
	 * with UTF-8, so a space becomes "+" and then "%2B", and the receiver must decode twice to
	 * recover the text. Phone is URL-encoded once, and picurls is appended raw, so the commas
	 * between URLs pass through unchanged. If encoding throws, result is never assigned and keeps its initial value.
	 */
	public String get_submit_String(String uploadfiles) {
		String result = "";
		try {

			result = "repairModel.username="
					+ URLEncoder.encode(
							URLEncoder.encode(nameEdit.getText().toString()
									.trim(),"UTF-8"),"UTF-8")
					+ "&repairModel.address="
					+ URLEncoder.encode(
							URLEncoder.encode(addressEdit.getText().toString()
									.trim(),"UTF-8"),"UTF-8") + "&repairModel.phone="
					+ URLEncoder.encode(phoneEdit.getText().toString().trim(),"UTF-8")
					+ "&repairModel.type="
					+ URLEncoder.encode(URLEncoder.encode(typeSpinner
									.getSelectedItem().toString(),"UTF-8"),"UTF-8")
					+ "&repairModel.subtype="
					+ URLEncoder.encode(URLEncoder.encode(subtypeSpinner
							.getSelectedItem().toString(),"UTF-8"),"UTF-8")
					+ "&repairModel.describe="
					+ URLEncoder.encode(URLEncoder.encode(describeEdit
							.getText().toString().trim(),"UTF-8"),"UTF-8")
					+ "&repairModel.picurls=" + uploadfiles;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    /**
     * Linear search that returns the index of the first entry equal to string. For example, "B" in
     * {"A","B","C"} gives 1. No match also yields 0, which cannot be told apart from a match on
     * the first entry, and a null string throws.
     */
    public int String2Postion(String string,String[] list){
        int result = 0;
        for(int i=0;i<list.length;i++){
            if(string.equals(list[i])){
                result = i;
                Log.i("repair", i+"");
                return result;
            }
        }
        return result;
    }


	/**   
	* 显示添加图片的网格控件 
	*/ 
	public void Init() {

		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		// A transparent selector removes the pressed highlight from the grid cells.
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoGridAdapter(this);
		photoAdapter.notifyDataSetChanged();
		photoGrid.setAdapter(photoAdapter);
		//点击最后一项添加图片，其他项打开图片浏览
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The cell just past the last photo is the add cell (see getCount); it opens the
				// photo popup with a freshly generated file name. Any other cell opens
				// GalleryActivity at that photo's index.
				if (arg2 == SelectedImages.images.size()) {
					new PopupWindows(Online_AddRepairActivity.this, photoGrid,makenowpicname());
				} else {
					Intent intent = new Intent(Online_AddRepairActivity.this,
							GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", arg2);
					startActivity(intent);
				}
			}
		});
	}


	/** 
	 * 这里针对是否添加成功，进行是否显示添加照片选项 gridview 做了item 加减处理，在适配器里面重写getCount()
	 * 这里使用的是SD卡上的缓存图片,而不是使用的内存 
	 */ 
	@SuppressLint("HandlerLeak")
	public class PhotoGridAdapter extends BaseAdapter {
		private boolean shape;
		private int selectedPosition = -1;
		private LayoutInflater inflater;

		public PhotoGridAdapter(Context context) {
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
			return (SelectedImages.images.size() == 5) ? SelectedImages.images.size() : SelectedImages.images.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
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
			ViewHolder holder = null;
			// Reuse recycled cells and their cached ImageView so that findViewById runs only when
			// a cell is first inflated.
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

			if (position == SelectedImages.images.size()) {
				Glide.with(Online_AddRepairActivity.this).load(Integer.valueOf(R.drawable.icon_addpic_unfocused)).centerCrop().into(holder.image);
				if (position == 5) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Thumbnails are decoded as squares one fifth of the screen width wide and cropped
				// to fill the cell.
				Glide.with(Online_AddRepairActivity.this).load(SelectedImages.images.get(position).getImagePath())
						.override(ToastUtil.getScreenWidth() / 5, ToastUtil.getScreenWidth() / 5).centerCrop().into(holder.image);

			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_TAKE_PHOTO:
			// Ignored when five photos are already held or the capture did not return RESULT_OK.
			// The path is rebuilt from picName in the app's external pictures directory.
			if (SelectedImages.images.size()<5 && resultCode == RESULT_OK) {
				try {
					// If external storage is unavailable, getExternalFilesDir returns null; the
					// resulting exception is caught, so the photo is simply not added.
					File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(),picName);
					Log.i("filepath",f.getAbsolutePath());
					ImageItem takePhoto = new ImageItem();
					takePhoto.setImagePath(f.getAbsolutePath());
					takePhoto.setImagename(f.getName());
					SelectedImages.images.add(takePhoto);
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
	public String makenowpicname(){
		// Current milliseconds followed by a random number from 10000 to 109998. For example,
		// milliseconds 1234 and a random 10500 give "123410500.jpg".
		picName = String.valueOf(System.currentTimeMillis())+ (new Random().nextInt(99999) + 10000)+".jpg";
		return picName;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
		ArrayList<String> paths = new ArrayList<String>();
		for (ImageItem item : SelectedImages.images) {
			paths.add(item.getImagePath());
		}
		outState.putStringArrayList("picPaths", paths);
	}
	@Override
	protected void onRestart() {
		// Redraw the grid on return so it matches whatever the shared photo list now holds.
		photoAdapter.notifyDataSetChanged();
		super.onRestart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empty the shared static list so the next screen that uses it starts without these
		// photos.
		if(SelectedImages.images.size()>0){
			SelectedImages.images.clear();
		}
	}

	
	
}
