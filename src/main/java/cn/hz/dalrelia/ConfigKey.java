/*
 * Keys of the keyboard config table, read through SecureKeyboard.getConfig. Callers must store
 * values of the type each reader casts to: Boolean flags, Integer for MAX_LENGTH and IS_REORDER,
 * and a SynKeyboardInputListener or null for SYN_KEYBOARD_INPUT.
 */
package cn.hz.dalrelia;

/**
 * 配置表，用于传递键盘的配置数据
 */
public enum ConfigKey {
	/** 实时获取键盘输入，应传递SynKeyboardInputListener对象 */
	SYN_KEYBOARD_INPUT,
	/** 是否需要显示密码 */
	IS_PASSWORD_NEED_SHOW,
	/** 是否需要加密 */
	IS_ENCRYPT,
	/** 是否需要按钮动画反馈 */
	IS_BUTTON_NEED_PRESS,
	/** 是否只显示数字键盘 */
	IS_NUMPAD,
	/** 是否需要点击外部时自动隐藏键盘 */
	IS_WATCH_OUTSIDE,
	/** 是否需要重排键盘 */
	IS_REORDER,
	/** 密码最大长度 */
	MAX_LENGTH,
	/** 键盘弹出时要执行的动作 */
	KEYBOARD_SHOW_ACTION,
	/** 键盘隐藏时要执行的动作 */
	KEYBOARD_HIDE_ACTION,
	/** 限制输入的正则表达式 */
	INPUT_REGEX,
	/** 匹配输入的正则表达式 */
	MATCH_REGEX,

	CIPHER_KEY, PUBLIC_KEY, ECC_KEY,
	/** 是否需要PasswordEditText */
	IS_NEED_TEXTVIEW,
	/** 是否需要特殊按键 */
	IS_NEED_SPECIAL
}
