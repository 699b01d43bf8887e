/*
 * Holds fixed int identifiers grouped by kind in nested classes for colors, dimensions, drawables,
 * layouts, strings, styles and views, and each group keeps one upper 16 bits, such as 0x7f0c for
 * colors and 0x7f0d for views. Every field is a static final int set from a literal, so it is a
 * compile-time constant that Java copies into each class that reads it. Changing a value here
 * reaches those callers only after they are recompiled. The outer and nested classes hold no state
 * and no methods.
 */
package com.ixletia.a;

public final class AppResources {

	public static final class ColorIds {

		// colors
		public static final int transparent = 0x7f0c00e9;
		public static final int white = 0x7f0c00fb;
	}

	public static final class DimenIds {

		// dimens
		public static final int activity_horizontal_height = 0x7f070095;
		public static final int activity_horizontal_margin = 0x7f070006;
		public static final int activity_horizontal_width = 0x7f070096;
		public static final int activity_vertical_margin = 0x7f070007;
	}

	public static final class DrawableIds {

		// drawables
		public static final int animation1 = 0x7f020041;
		/**
		 * Frame values follow name order, not the numeric suffix: hz_ani_1 is 0x7f0200b2,
		 * hz_ani_10 to hz_ani_17 take 0x7f0200b3 to 0x7f0200ba, and hz_ani_2 is 0x7f0200bb, so
		 * adding n-1 to hz_ani_1 does not give frame n.
		 */
		public static final int hz_ani_1 = 0x7f0200b2;
		public static final int hz_ani_10 = 0x7f0200b3;
		public static final int hz_ani_11 = 0x7f0200b4;
		public static final int hz_ani_12 = 0x7f0200b5;
		public static final int hz_ani_13 = 0x7f0200b6;
		public static final int hz_ani_14 = 0x7f0200b7;
		public static final int hz_ani_15 = 0x7f0200b8;
		public static final int hz_ani_16 = 0x7f0200b9;
		public static final int hz_ani_17 = 0x7f0200ba;
		public static final int hz_ani_2 = 0x7f0200bb;
		public static final int hz_ani_3 = 0x7f0200bc;
		public static final int hz_ani_4 = 0x7f0200bd;
		public static final int hz_ani_5 = 0x7f0200be;
		public static final int hz_ani_6 = 0x7f0200bf;
		public static final int hz_ani_7 = 0x7f0200c0;
		public static final int hz_ani_8 = 0x7f0200c1;
		public static final int hz_ani_9 = 0x7f0200c2;
		/**
		 * Equal to HzResources.DrawableIds.hz_back (0x7f0200c3), so an int taken from either table
		 * compares equal to the other; editing only one copy would split them.
		 */
		public static final int hz_back = 0x7f0200c3;
		public static final int waitdioag_loadinggif = 0x7f0201fc;
		public static final int web_bg = 0x7f020208;
	}

	public static final class LayoutIds {

		// layouts
		public static final int bravero_paymen = 0x7f040084;
		public static final int waitdialog_layout = 0x7f0400b7;
	}

	public static final class StringIds {

		// strings
		public static final int action_settings = 0x7f060012;
		public static final int app_name = 0x7f060018;
		public static final int hello_world = 0x7f06006a;
	}

	public static final class StyleIds {

		// styles
		public static final int AppBaseTheme = 0x7f080001;
		public static final int AppTheme = 0x7f080003;
		public static final int dialog = 0x7f080137;
	}

	public static final class ViewIds {

		// views
		public static final int gif1 = 0x7f0d0008;
		public static final int layout_top = 0x7f0d000c;
		public static final int lin_title = 0x7f0d000d;
		public static final int linear_back = 0x7f0d000e;
		public static final int login_button = 0x7f0d000f;
		public static final int login_frame = 0x7f0d0010;
		public static final int login_image = 0x7f0d0011;
		public static final int onback = 0x7f0d0012;
		public static final int onback_src = 0x7f0d0013;
		public static final int text_line = 0x7f0d0018;
		public static final int top_layout = 0x7f0d001a;
		public static final int tv_title = 0x7f0d001b;
		public static final int wait_bravero = 0x7f0d001d;
		public static final int webview = 0x7f0d001e;
	}
}
