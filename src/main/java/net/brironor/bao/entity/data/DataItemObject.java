/*
 * Generic item carrying a payload of type T with its type and name in two forms, item strings,
 * images, fonts, redirects, alignment, colors and config.
 */
package net.brironor.bao.entity.data;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.uitls.ArrayMap2;

public class DataItemObject<T> {
    public List<String> items = new ArrayList<>();
    public List<DataShowImg> show_img = new ArrayList<>();
    public ArrayMap2<String, DataFont> font = new ArrayMap2<>();
    public int position;
    public String type;
    public String type_cn;
    public String name;
    public String name_cn;
    public T data;
    public List<DataRedirectItem> redirect = new ArrayList<>();
    public List<DataTextAlignment> text_alignment = new ArrayList<>();
    public DataColor color = new DataColor();
    public int sub_position;
    public List<Config> config = new ArrayList<>();
    /**
     * A second DataShowImg list, separate from show_img; nothing in this class merges them, so
     * each is filled and read on its own.
     */
    public List<DataShowImg> show_image = new ArrayList<>();
}
