/*
 * Single callback with no arguments for code that reacts to an action.
 */
package cn.dalrelia.smk;

public interface OnActionListener {

    void doActionFunction();
}
