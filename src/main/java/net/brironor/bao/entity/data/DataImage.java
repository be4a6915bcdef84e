/*
 * Image layout settings: string maps for logos, bottom strings and scale types, plus an image
 * index, a bottom key and two boolean layout switches.
 */
package net.brironor.bao.entity.data;

import net.brironor.bao.uitls.ArrayMap2;

public class DataImage {
    public boolean leftOrRight;

    public ArrayMap2<String, String> logos = new ArrayMap2();
    public ArrayMap2<String, String> bottomStrs = new ArrayMap2();
    public String img_index;
    public ArrayMap2<String, String> scaleTypes = new ArrayMap2();

    public String bottomKey;
    public boolean topAndBottom;
}
