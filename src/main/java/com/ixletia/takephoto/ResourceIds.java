/*
 * Gathers Android resource IDs from the generated R class into int constants, grouped by resource
 * type into nested classes for drawables, view IDs, colors, dimensions, animations, layouts,
 * strings, styles and one extra group. Other code can write ResourceIds.DrawableIds.x instead of
 * R.drawable.x; the values are the same, so either works with the same Android APIs. There is no
 * shared state and no call order: every field is final and is only read. Every field except
 * SeaIds.sea takes its value from R, so removing or renaming a resource stops compilation at the
 * line that names it.
 */
package com.ixletia.takephoto;

/**
 * Resource索引类
 * 
 * 
 */
public final class ResourceIds {

    /**
     * Drawable resource IDs. Each value is an int handle, not an image, so callers pass it to APIs
     * such as setImageResource or setBackgroundResource, or resolve it through Resources to get a
     * Drawable.
     */
    public static final class DrawableIds {
		/**
		 * Each value here is read straight from R.drawable, so the constant and the R field always
		 * hold the same ID. A drawable missing from the res folders makes its line fail to
		 * compile.
		 */
		public static final int bg_transparent = R.drawable.bg_transparent ;

		/** 版本修改记录 */
		public static final int iconfont_defaultbanbenxiugaijilu = R.drawable.iconfont_defaultbanbenxiugaijilu;
		/** 24小时电话 */
		public static final int iconfont_24xiaoshidianhua = R.drawable.iconfont_24xiaoshidianhua;
		public static final int icon_st = R.drawable.icon_st;
		public static final int icon_en = R.drawable.icon_en;
		/**
		 * right_arrow and arrow_right are two different drawable resources with different IDs.
		 * They are not aliases, so pick the one whose file is wanted.
		 */
		public static final int right_arrow = R.drawable.right_arrow;
		public static final int arrow_right = R.drawable.arrow_right;
		public static final int red_all_shape = R.drawable.red_all_shape;
		public static final int iconfont_dengdai = R.drawable.iconfont_dengdai ;
		public static final int iconfont_jiedianxiaoxituisong = R.drawable.iconfont_jiedianxiaoxituisong ;
		public static final int iconfont_wodedingdan24 = R.drawable.iconfont_wodedingdan24 ;
		public static final int iconfont_x = R.drawable.iconfont_x ;
		public static final int iconfont_xiugai= R.drawable.iconfont_xiugai ;
		public static final int iconfont_youfanhui= R.drawable.iconfont_youfanhui ;
		public static final int iconfont_tongbuzhong = R.drawable.iconfont_tongbuzhong ;
		public static final int iconfont_tulie = R.drawable.iconfont_tulie ;

		/** 故障自诊 */
		public static final int icon_gcoding = R.drawable.icon_gcoding;
		/**
		 * The ten icon_mark constants from a to j are independent IDs whose numbers are set by the
		 * resource build. Code must not work one out from another by adding an offset; it should
		 * name each constant directly.
		 */
		public static final int icon_marka = R.drawable.icon_marka;
		public static final int icon_markb = R.drawable.icon_markb ;
		public static final int icon_markc = R.drawable.icon_markc ;
		public static final int icon_markd = R.drawable.icon_markd ;
		public static final int icon_marke = R.drawable.icon_marke ;
		public static final int icon_markf = R.drawable.icon_markf ;
		public static final int icon_markg = R.drawable.icon_markg ;
		public static final int icon_markh = R.drawable.icon_markh ;
		public static final int icon_marki = R.drawable.icon_marki ;
		public static final int icon_markj = R.drawable.icon_markj ;

		public static final int icon_data_select = R.drawable.icon_data_select ;


		  //拍照
	    public static final int plubin_camera_del_focused = R.drawable.plubin_camera_del_focused;
	    //拍照   返回按钮
	    public static final int plugin_camera_album_back = R.drawable.plugin_camera_album_back;
	    //拍照   背景
	    public static final int plugin_camera_albumbackground = R.drawable.plugin_camera_albumbackground;
	    
	  //拍照返回（照相机）
	    public static final int plugin_camera_back_btn = R.drawable.plugin_camera_back_btn;
	    /**
	     * The normal and pressed back images are separate resources. Nothing here ties them
	     * together, so whatever switches between them on touch lives outside this class.
	     */
	    public static final int plugin_camera_back_btn_pressed = R.drawable.plugin_camera_back_btn_pressed;
	    //拍照5   底部栏
	    public static final int plugin_camera_bottom_bar = R.drawable.plugin_camera_bottom_bar;

	    /**
	     * Cancel also has its normal and pressed images as two separate IDs, in the same way as
	     * the back button above.
	     */
	    public static final int plugin_camera_cancel = R.drawable.plugin_camera_cancel;
	    public static final int plugin_camera_cancel_pressed = R.drawable.plugin_camera_cancel_pressed;

	    public static final int plugin_camera_choose_back = R.drawable.plugin_camera_choose_back;

	    public static final int plugin_camera_choosed = R.drawable.plugin_camera_choosed;
	    //拍照清除
	    public static final int plugin_camera_del_unfocused = R.drawable.plugin_camera_del_unfocused;
	    public static final int plugin_camera_del_state = R.drawable.plugin_camera_del_state;
	    public static final int plugin_camera_filenum = R.drawable.plugin_camera_filenum;
	    //拍照16   
	    public static final int plugin_camera_no_pictures = R.drawable.plugin_camera_no_pictures;

	    public static final int plugin_camera_ok_btn_state = R.drawable.plugin_camera_ok_btn_state;

	    public static final int plugin_camera_pic_choose_selector = R.drawable.plugin_camera_pic_choose_selector;

	    /**
	     * The focused, pressed and unselected preview images are three independent IDs, and so are
	     * the three send images below. Each state has to be chosen explicitly by its constant.
	     */
	    public static final int plugin_camera_preview_focused = R.drawable.plugin_camera_preview_focused;
	    public static final int plugin_camera_preview_pressed = R.drawable.plugin_camera_preview_pressed;
	    public static final int plugin_camera_preview_unselected = R.drawable.plugin_camera_preview_unselected;
	    //确定
	    public static final int plugin_camera_send_focused = R.drawable.plugin_camera_send_focused;
	    public static final int plugin_camera_send_pressed = R.drawable.plugin_camera_send_pressed;
	    public static final int plugin_camera_send_unselected = R.drawable.plugin_camera_send_unselected;
	     //拍照3   选择框
	    public static final int icon_addpic_unfocused = R.drawable.icon_addpic_unfocused;
	    public static final int plugin_camera_title_bar = R.drawable.plugin_camera_title_bar;
	     //拍照16   返回按钮
	    public static final int plugin_camera_title_btn_back = R.drawable.plugin_camera_title_btn_back;
	    public static final int plugin_camera_title_btn_cancel = R.drawable.plugin_camera_title_btn_cancel;

	    
	    
	    
	   
	    //拍照18   
	    public static final int plugin_camera_title_btn_preview = com.ixletia.takephoto.R.drawable.plugin_camera_title_btn_preview;
	  //确认对话框的按钮
	    public static final int bt_queding = com.ixletia.takephoto.R.drawable.bt_queding;
	    /**
	     * These lines and the ones around them name com.ixletia.takephoto.R in full. ResourceIds
	     * sits in that same package and imports no other R, so it is the same class as the bare R
	     * used above, and the values match either way.
	     */
	    public static final int bt_quxiao = com.ixletia.takephoto.R.drawable.bt_quxiao;
	    //对话框图片
	    public static final int ic_launcher = com.ixletia.takephoto.R.drawable.ic_launcher; 
	    /**
	     * The queding and quxiao images each come as a focused and unfocused pair, next to the
	     * bt_queding and bt_quxiao drawables above. All of them are separate IDs.
	     */
	    public static final int icon_queding_focused = com.ixletia.takephoto.R.drawable.icon_queding_focused;
	    public static final int icon_queding_unfocused = com.ixletia.takephoto.R.drawable.icon_queding_unfocused;
	    public static final int icon_quxiao_focused = com.ixletia.takephoto.R.drawable.icon_quxiao_focused;       
	    public static final int icon_quxiao_unfocused = com.ixletia.takephoto.R.drawable.icon_quxiao_unfocused;

		/**
		 * bt_shanchu and its two icon_shanchu images follow the same pattern as the queding and
		 * quxiao groups: one bt_ drawable plus separate focused and unfocused IDs.
		 */
		public static final int bt_shanchu =  com.ixletia.takephoto.R.drawable.bt_shanchu;
		public static final int icon_shanchu_focused = com.ixletia.takephoto.R.drawable.icon_shanchu_focused;
		public static final int icon_shanchu_unfocused = com.ixletia.takephoto.R.drawable.icon_shanchu_unfocused;
		public static final int bt_nobgd = com.ixletia.takephoto.R.drawable.bt_nobgd;

    }

    /**
     * 控件索引类
     *
     */
    public static final class WidgetIds {
	    /**
	     * View IDs from R.id, used with findViewById on an inflated view tree. An ID finds a view
	     * only if that tree declares it; otherwise the lookup returns null, so callers must
	     * inflate the matching layout first.
	     */
	    public static final int back = com.ixletia.takephoto.R.id.back;
	    public static final int cancel = com.ixletia.takephoto.R.id.cancel;
	    public static final int choosedbt = com.ixletia.takephoto.R.id.choosedbt;
	    /**
	     * From here the class goes back to the bare R, which is the same class as the fully
	     * qualified name used in the lines above.
	     */
	    public static final int item_image_grid_text = R.id.item_image_grid_text;
	    public static final int gallery01 = R.id.gallery01;
	    public static final int image_view = R.id.image_view;
	    public static final int activity_selectimg_send = R.id.activity_selectimg_send;
	    public static final int toggle = R.id.toggle;
	    public static final int toggle_button = R.id.toggle_button;
	    public static final int bottom_layout = R.id.bottom_layout;
	    public static final int headview = R.id.headview;
	    public static final int myGrid = R.id.myGrid;
	    public static final int ok_button = R.id.ok_button;
	    public static final int gallery_back = R.id.gallery_back;
	    public static final int myText = R.id.myText;
	    public static final int gallery_del = R.id.gallery_del;
	    public static final int send_button = R.id.send_button;
	    /**
	     * Short IDs such as image, name, title and date can be declared in several layouts.
	     * findViewById searches only the tree it is called on, so one constant can reach different
	     * views in different rows or screens.
	     */
	    public static final int image = R.id.image;
	    public static final int name = R.id.name;
	    public static final int title = R.id.title;
	    public static final int date = R.id.date;
	    public static final int description = R.id.description;
	    public static final int degree = R.id.degree;
	    public static final int item_text = R.id.item_text;
	    public static final int is_read = R.id.is_read;
	    public static final int unread = R.id.unread;
	    public static final int item_delete = R.id.item_delete;


	    public static final int servname = R.id.servname;
	    public static final int servcode = R.id.servcode;
	    public static final int date_activated = R.id.date_activated;
	    public static final int count = R.id.count;
	    public static final int isselected = R.id.isselected;
	    public static final int detail = R.id.detail;

	    public static final int noScrollgridview = R.id.noScrollgridview;
	       //图片
	    public static final int item_grida_image = R.id.item_grida_image;
	    //选择相册/照相
	    public static final int ll_popup = R.id.ll_popup;
	    /**
	     * The camera, Photo and cancel popup entries are three separate view IDs, alongside
	     * ll_popup. Each click listener is attached by looking up its own ID.
	     */
	    public static final int item_popupwindows_camera = R.id.item_popupwindows_camera;
	    //照相框
	    public static final int item_popupwindows_Photo = R.id.item_popupwindows_Photo;
	    //照相框-取消
	    public static final int item_popupwindows_cancel = R.id.item_popupwindows_cancel;
	    public static final int parent = R.id.parent;
	    
	    public static final int preview = R.id.preview;
	 
    }

    /**
     * 颜色索引类
     *
     */
    public static final class ColorIds {
        /**
         * Color resource IDs, not ARGB values. Resolve them with Resources.getColor or
         * ContextCompat.getColor before calling setTextColor or setBackgroundColor, because those
         * methods take the color itself and would read the ID as a color.
         */
        public static final int color_toolbar = R.color.color_toolbar;

        public static final int color_toolbar_press = R.color.color_toolbar_press;

        /**
         * white, black and gray come from this app's R.color, not android.R.color, so their values
         * are whatever this app's colors file defines.
         */
        public static final int white = R.color.white;

        public static final int color_text_content = R.color.color_text_content;

        public static final int gray = R.color.gray;

        public static final int txt_gray = R.color.txt_gray;
        
        public static final int search_opaque = R.color.search_opaque;
        public static final int img_full_opaque = R.color.img_full_opaque;
        public static final int img_soft_opaque = R.color.img_soft_opaque;
        public static final int soft_opaque = R.color.soft_opaque;
        public static final int black = R.color.black;
        public static final int black_opaque = R.color.black_opaque;

		public static final int index_focus_bg = R.color.index_focus_bg ;

		public static final int notice_tran_bg =  R.color.notice_tran_bg ;

		/** 首页bg颜色*/
		public static final int yhzd = R.color.yhzd;
		public static final int swzx = R.color.swzx;
		public static final int xxfw = R.color.xxfw;
		public static final int wddh = R.color.wddh;
		public static final int wdxx = R.color.wdxx;
		public static final int xgsz = R.color.xgsz;
		public static final int jqrzs = R.color.jqrzs;
		public static final int yscs = R.color.yscs;


		/**
		 * The gradient start and end are two separate color IDs. A gradient built in code has to
		 * resolve both through Resources before it can use them.
		 */
		public static final int background_gradient_start = R.color.background_gradient_start;

        public static final int background_gradient_end = R.color.background_gradient_end;

		public static final int billgreen	=	R.color.billgreen ;

		public static final int orange  = R.color.orange;

		public static final int billred	= R.color.billred;

        public static final int text_selected = R.color.text_selected;


        /**
         * none_color is an ordinary color resource like the others; what it resolves to is set in
         * the colors file, not here.
         */
        public static final int none_color = R.color.none_color;

        public static final int red = R.color.red;

        public static final int green = R.color.green;

        public static final int orange_transparent = R.color.orange_transparent;

        public static final int light_blue = R.color.light_blue;

        public static final int radio_blue = R.color.radio_blue;

        public static final int yellow_bg = R.color.yellow_bg;

        public static final int yellow = R.color.yellow;

		public static final int amount_red = R.color.amount_red;
		
		public static final int amount_blue = R.color.amount_blue;
		//拍照
public static final int title_bg_color = R.color.title_bg_color;
		
		public static final int albumback = R.color.albumback;
		
	    /**
	     * holo_purple and holo_purple2 belong to this app's R.color, not to the framework's holo
	     * colors, and they are two distinct resources.
	     */
	    public static final int holo_purple2 = R.color.holo_purple2;
	    public static final int holo_purple = R.color.holo_purple;
	    public static final int default_background = R.color.default_background;
	    public static final int detail_background = R.color.detail_background;
        public static final int color_gray_line = R.color.color_gray_line;
		public static final int fastlane_background = R.color.fastlane_background;
        public static final int fl_sea_dark  = R.color.fl_sea_dark;
        public static final int fl_sea_light  = R.color.fl_sea_light;
        public static final int fl_sea_darker  = R.color.fl_sea_darker;
        public static final int fl_sea_primary  = R.color.fl_sea_primary;

		public static final int dimgrey = R.color.dimgrey;
		public static final int floralwhite = R.color.floralwhite;
    }


    /**
     * 尺寸索引类
     *
     */
    public static final class DimenIds {

        /**
         * Dimension resource IDs. Resolve them with Resources.getDimension, getDimensionPixelSize
         * or getDimensionPixelOffset, which convert dp or sp to pixels for the screen density; for
         * example, a value declared as 10dp yields 20 pixels where the density factor is 2.0.
         */
        public static final int activity_horizontal_height =  R.dimen.activity_horizontal_height;
        public static final int activity_horizontal_width = R.dimen.activity_horizontal_width;

        public static final int ui_10_dip = R.dimen.ui_10_dip;

        public static final int welcome_heading_margin_bottom = R.dimen.welcome_heading_margin_bottom;

        public static final int welcome_heading = R.dimen.welcome_heading;

        public static final int welcome_images_margin_top = R.dimen.welcome_images_margin_top;

        public static final int welcome_images_size = R.dimen.welcome_images_size;

        public static final int welcome_content = R.dimen.welcome_content;

        public static final int welcome_content_min_height =  R.dimen.welcome_content_min_height;

        public static final int welcome_text_margin =  R.dimen.welcome_text_margin;

        public static final int welcome_text_margin_bottom =  R.dimen.welcome_text_margin_bottom;


		public static final int widget_margin = R.dimen.widget_margin;

		public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;

		/**
		 * The horizontal and vertical activity margins are separate dimensions, so changing one in
		 * the dimens file leaves the other unchanged.
		 */
		public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
    }


    /**
     * 动画索引类
     *
     */
    public static final class AnimIds {
        /* Activity切换动画 */
        public static final int activity_translate_in = R.anim.activity_translate_in;

        /**
         * When used with Activity.overridePendingTransition, the entering animation goes as the
         * first argument and this exiting one as the second. The call takes effect only when made
         * right after startActivity or finish.
         */
        public static final int activity_translate_out = R.anim.activity_translate_out;
    }


    /**
     * 布局索引类
     *
     */
    public static final class LayoutIds {


        /**
         * Layout resource IDs for setContentView or LayoutInflater.inflate. The view IDs in
         * WidgetIds resolve only inside the layouts that declare them.
         */
        public static final int item_horizontal_slide_listview = R.layout.item_horizontal_slide_listview;

        public static final int item_horizontal_message = R.layout.item_horizontal_message;
	     /**
	      * From activity_selectimg on, the fully qualified R is used again; it is the same class
	      * as the bare R above.
	      */
	     public static final int activity_selectimg = com.ixletia.takephoto.R.layout.activity_selectimg;
	    public static final int plugin_camera_album = com.ixletia.takephoto.R.layout.plugin_camera_album;
	 	    
	    //拍照的照相部界面
	    public static final int plugin_camera_gallery = com.ixletia.takephoto.R.layout.plugin_camera_gallery;
	    
	  //照片选择
	    public static final int plugin_camera_select_imageview = com.ixletia.takephoto.R.layout.plugin_camera_select_imageview;
	    public static final int item_image_bucket = com.ixletia.takephoto.R.layout.item_image_bucket;
	    public static final int item_image_grid = com.ixletia.takephoto.R.layout.item_image_grid;
	    public static final int item_published_grida = com.ixletia.takephoto.R.layout.item_published_grida;
	    public static final int item_popupwindows= com.ixletia.takephoto.R.layout.item_popupwindows;
    }


    /**
     * sea 资源索引类
     *
     */
    public static final class SeaIds {
        /**
         * Unlike every other constant in ResourceIds, this value is a numeric literal rather than
         * a reference to R, so it stays the same whatever the resource build produces.
         */
        public static final int sea = 2131427344;
    }

    /**
     * 字符串索引类
     *
     */
    public static final class StringIds {

        /**
         * String resource IDs. Context.getString or Resources.getString returns the text for the
         * current locale, so one ID can give different text from different language folders.
         */
        public static final int app_name =  R.string.app_name;

		public static final int title_activity_report_prizes = R.string.title_activity_report_prizes;

		public static final int title_activity_report_prizes_list = R.string.title_activity_report_prizes_list;

		public static final int title_activity_water_contract_show = R.string.title_activity_water_contract_show;

        public static final int title_activity_jie_shui_list = R.string.title_activity_jie_shui_list;

        public static final int title_activity_info_chg = R.string.title_activity_info_chg;

        public static final int title_activity_hc_test = R.string.title_activity_hc_test;

        public static final int title_activity_message_detail = R.string.title_activity_message_detail;

        public static final int title_activity_chat = R.string.title_activity_chat;

        public static final int title_activity_support = R.string.title_activity_support;

		public static final int title_activity_pre_acceptance = R.string.title_activity_pre_acceptance;

		public static final int title_activity_online__repair__replyed = R.string.title_activity_online__repair__replyed;
    
    public static final int album = R.string.album;
    
    /**
     * StringIds.preview has the same name as WidgetIds.preview but is a string ID with its own
     * value; only the enclosing class tells the two apart.
     */
    public static final int preview = R.string.preview;
	
	public static final int camera_cancel = R.string.camera_cancel;
	
	public static final int invalidSD = R.string.invalidSD;
	
	public static final int finish = R.string.finish;
	
	public static final int unfinished = R.string.unfinished;
	
	public static final int photo = R.string.photo;
	
	public static final int no_photo = R.string.no_photo;
	
	public static final int only_choose_num = R.string.only_choose_num;
    }


    /**
     * 样式索引类
     *
     */
    public static final class StyleIds {

        /**
         * Style resource IDs from R.style. A style ID can be passed as the theme argument to
         * constructors such as Dialog(Context, int), and it applies only the attributes that style
         * defines.
         */
        public static final int Dialog = R.style.Dialog;

        public static final int commom_dialog = R.style.commom_dialog;

        public static final int common_Button = R.style.common_Button;

        public static final int common_FrameLayout = R.style.common_FrameLayout;

        public static final int common_LinearLayout = R.style.common_LinearLayout;

        /**
         * common_LinearLayout and common_LinearLayout1 are two distinct styles with distinct IDs,
         * so editing one in the styles file does not change the other.
         */
        public static final int common_LinearLayout1 = R.style.common_LinearLayout1;

        public static final int common_RelativeLayout = R.style.common_RelativeLayout;

        public static final int common_gridview = R.style.common_gridview;

        public static final int horizontal_line = R.style.horizontal_line;

        public static final int info_service_TextView = R.style.info_service_TextView;

        public static final int linear_height_48 = R.style.linear_height_48;

        public static final int notitle = R.style.notitle;

        public static final int spinner_style = R.style.spinner_style;

        public static final int watermeter_info_tv = R.style.watermeter_info_tv;
    }


}
