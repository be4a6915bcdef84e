/*
 * A list of selectable items, each holding a selected int that getSelect and setSelect map to a
 * boolean.
 */
package net.brironor.bao.entity;

import java.io.Serializable;
import java.util.List;

public class LikeGameBean {
    public String is_selected;
    public List<Item> list;

    public static final class Item implements Serializable{
        public String id;
        public int selected;
        public String name;
        public String logo;
        public String desc;
        /**
         * Only exactly 1 counts as selected, so 0, 2 or -1 all read as false; setSelect writes
         * back only 1 or 0.
         */
        public boolean getSelect(){
            return selected==1;
        }
        public void setSelect(boolean select){
            selected=select?1:0;
        }
    }
}
