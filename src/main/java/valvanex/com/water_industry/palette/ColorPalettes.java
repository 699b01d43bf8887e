/*
 * Colour sets for charts: a fixed set for water-usage curves and a generated set of 25 distinct
 * colours.
 */
package valvanex.com.water_industry.palette;

import android.graphics.Color;

/**
 * 图表配色
 */
public class ColorPalettes {

    /**
     * 用水曲线：0 备用，1 一阶，2 二阶，3 三阶，4 非阶梯
     */
    public int[] getwaterColors() {
        return new int[]{
                Color.rgb(158, 158, 158),
                Color.rgb(67, 160, 71),
                Color.rgb(251, 140, 0),
                Color.rgb(229, 57, 53),
                Color.rgb(30, 136, 229)
        };
    }

    /**
     * 25种区分明显的颜色
     */
    public int[] get25Colors() {
        int[] colors = new int[25];
        for (int i = 0; i < colors.length; i++) {
            // Each step turns the hue by 137.5 degrees and alternates saturation and value so
            // neighbours differ. i=0 gives hue 0, saturation 0.75, value 0.85. i=1 gives 137.5,
            // 0.55, 0.7. i=3 gives 412.5 % 360 = 52.5, 0.55, 0.85.
            float[] hsv = {(i * 137.5f) % 360f, i % 2 == 0 ? 0.75f : 0.55f, i % 3 == 0 ? 0.85f : 0.7f};
            colors[i] = Color.HSVToColor(hsv);
        }
        return colors;
    }
}
