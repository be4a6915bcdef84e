/*
 * Empty type with only a no-argument constructor; it holds no data.
 */
package net.brironor.bao.entity;

public class VideoInfo {
    public VideoInfo(){

    }
}
