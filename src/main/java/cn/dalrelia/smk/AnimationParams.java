/*
 * Returns the platform input-method window animation style resource id, boxed.
 */
package cn.dalrelia.smk;

public class AnimationParams {
    public static Object getAnimParam() {
        Object animParam = android.R.style.Animation_InputMethod;
        return animParam;
    }
}
