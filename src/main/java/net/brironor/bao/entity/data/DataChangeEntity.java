/*
 * Generic holder pairing a current and an original value of type T with titles, images, redirects,
 * text alignment, colors, config and fonts.
 */
package net.brironor.bao.entity.data;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.uitls.ArrayMap2;

public class DataChangeEntity<T> {
    public T data;
    public T originalData;
    public List<String> titles = new ArrayList<>();
    public ArrayMap2<String, DataImage> dataImageMap = new ArrayMap2<>();
    /**
     * Defaults to -1, while sub_position defaults to 0.
     */
    public int position = -1;
    public int sub_position;
    public List<DataRedirectItem> redirect = new ArrayList<>();
    public List<DataTextAlignment> text_alignment = new ArrayList<>();
    public DataColor dataColor = new DataColor();
    public List<Config> config = new ArrayList<>();
    public ArrayMap2<String, DataFont> font = new ArrayMap2<>();
}
