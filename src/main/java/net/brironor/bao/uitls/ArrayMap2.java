/*
 * Extends LinkedHashMap so iteration follows insertion order, and adds lookups by position over
 * that order. Each positional lookup walks the entries from the start.
 */
package net.brironor.bao.uitls;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 保持插入顺序的 Map（数据表格的一行：列名 -> 值），可按位置取键和值。Gson 解析 JSON 对象时按字段顺序
 * 放入，所以 keyAt(0) 是第一列。
 */
public class ArrayMap2<K, V> extends LinkedHashMap<K, V> {

    public ArrayMap2() {
        super();
    }

    /**
     * 第 index 个键，越界时抛 IndexOutOfBoundsException
     */
    public K keyAt(int index) {
        return entryAt(index).getKey();
    }

    /**
     * 第 index 个值，越界时抛 IndexOutOfBoundsException
     */
    public V valueAt(int index) {
        return entryAt(index).getValue();
    }

    /**
     * Checks the bounds first, so a negative index also throws before any iteration. It then skips
     * index entries and returns the next one. For example, with {a=1, b=2}, entryAt(1) skips a and
     * returns b. Each lookup costs O(index), so reading every key by position is quadratic.
     */
    private Map.Entry<K, V> entryAt(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        Iterator<Map.Entry<K, V>> iterator = entrySet().iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }
}
