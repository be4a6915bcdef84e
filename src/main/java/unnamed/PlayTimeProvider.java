/*
 * Exposes two boxed play-time values: the play time and the total viewing time.
 */
package unnamed;

/**
 * 描述:提供播放时长与观看总时长
 */
public interface PlayTimeProvider {
      Long getSendPlayTime();
      Long getSendTotalPlayTime();
}
