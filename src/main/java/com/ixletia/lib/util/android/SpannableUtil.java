/*
 * Builds SpannableStrings that enlarge character ranges: one range at 1.4x, or two ranges at 1.2x
 * each.
 */
package com.ixletia.lib.util.android;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

/**
 * 富文本工具类: 主要是进行文本使用自定义样式
 */
public class SpannableUtil {
	// 仅仅进行钱的比例的调整,返回一个富文本
	public static SpannableString getString(String string, int start,
			int length) {
		// 设置更改属性需要加载的文本上
		SpannableString sp1 = new SpannableString(string);
		// 更改字体大小,且为浮点类型,调整比例
		// 具体使用看情况进行更改,此处为调整字体
		sp1.setSpan(new RelativeSizeSpan(1.4f), start, start + length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp1;
	}

	// 仅仅进行钱的比例的调整,返回一个富文本
	public static SpannableString getString(String string, int start1,
			int length1, int start2, int length2) {
		// 设置更改属性需要加载的文本上
		SpannableString sp1 = new SpannableString(string);
		// 更改字体大小,且为浮点类型,调整比例
		// 具体使用看情况进行更改,此处为调整字体
		sp1.setSpan(new RelativeSizeSpan(1.2f), start1, start1 + length1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Each range covers [start, start + length): start 1 and length 4 on "¥12.50" enlarge
		// "12.5". EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge unenlarged. A range
		// past the end of the string makes setSpan throw IndexOutOfBoundsException.
		sp1.setSpan(new RelativeSizeSpan(1.2f), start2, start2 + length2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp1;
	}
}
