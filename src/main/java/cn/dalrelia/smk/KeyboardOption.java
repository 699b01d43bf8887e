package cn.dalrelia.smk;

/**
 * Keyboard options. 
 * Options can be set by interface SecureKeyboard.setOption().
 * It should start with capitalletter, and seperate by _.
 */
public enum KeyboardOption {
	/**
	 *	Need to show password.
	 *	Values: true or false
	 */
	IS_PASSWORD_NEED_SHOW,
	
	/**
	 * Encrypt when transmit.
	 * Values: true or false
	 */
	IS_ENCRYPT,
	
	
	/**
	 * Clear clipboard data when dalrelia edit start input
	 * Velues : true ,false
	 */
	IS_CLIP,
	
	/**
	 * Control id nedd keyboard effect
	 * cvalues : true,false
	 */
	IS_BUTTON_NEED_PRESS,
	
	
	/**
	 * Is use num button board.
	 * Values: true or false
	 */
	IS_NUMPAD,
	
	/**
	 * Is need watch outside event.
	 * Values: true or false
	 */
	IS_WATCH_OUTSIDE,
	
	/**
	 * Is need keyboard reorder after input a letter.
	 * Values: a int and is a mask.see SecureKeyboard.REORDER_MASK ...
	 */
	IS_REORDER,
	
	/**
	 * Maximum input length.
	 * Values: a int.
	 */
    MAX_LENGTH,
	
	/**
	 * Action call when keyboard show.
	 * Values: List<Action>
	 */
    KEYBOARD_SHOW_ACTION,
    
	/**
	 * Action call when keyboard hide.
	 * Values: List<Action>
	 */
    KEYBOARD_HIDE_ACTION,
    
	/**
	 * Regular expression to match user input.
	 * Values: String
	 */
    INPUT_REGEX,
    
    /**
     * Use to match user's password complexity requirements.
     * Default is no match.
     * Values: String
     */
    MATCH_REGEX,
    
	/**
	 * cipher key.
	 * Values: String
	 */
    CIPHER_KEY,
    
    /**
     * rsa public key
     * values: string
     */
    PUBLIC_KEY,
    
    /**
	 * ECC public key
	 * Values: byte[96]
	 */
    ECC_KEY,
    
    /**
     * whether need editview
     * Values: true or false
     */
    IS_NEED_TEXTVIEW,
    
    /**
     * Gallop Effect
     */
    IS_BUTTON_NEED_PRESS_ANIM;
}
