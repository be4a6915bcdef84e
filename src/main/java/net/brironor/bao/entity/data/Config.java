/*
 * Holds a color map from string keys to lists of strings.
 */
package net.brironor.bao.entity.data;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class Config {
    public ArrayMap<String, ArrayList<String>> color = new ArrayMap<>();
}
