/*
 * Hands out a PromoteReporter for a channel name. create always returns a DefaultReporter,
 * whichever channel is given. That reporter only logs, and on activation it also writes false to
 * the first-activation preference.
 */
package unnamed;

import net.brironor.bao.uitls.PrefHelper;

/**
 * 推广渠道（应用市场）的激活、次日留存上报
 * <p>
 * 每个有推广合作的渠道对应一个 PromoteReporter。目前没有接入任何渠道的上报接口，
 * 所有渠道都用 DefaultReporter：不发送请求，只记下激活已处理。
 */
public class PromoteReporterFactory {

    public interface PromoteReporter {
        /**
         * 新用户首次启动（激活）
         */
        void activation();

        /**
         * 首次启动之后的某天再次启动（留存）
         */
        void dailyRetention();
    }

    /**
     * Builds a new reporter on every call; nothing is cached per channel.
     */
    public static PromoteReporter create(String channel) {
        return new DefaultReporter(channel);
    }

    /**
     * 没有上报接口的渠道
     */
    private static class DefaultReporter implements PromoteReporter {

        private final String channel;

        DefaultReporter(String channel) {
            this.channel = channel;
        }

        @Override
        public void activation() {
            // The log line comes first; the preference write after it is what records activation
            // as handled.
            Logger.d("PromoteReporter", "渠道 " + channel + " 没有激活上报接口");
            // 激活只处理一次，LaunchActivity 据此不再调用 activation
            PrefHelper.DATA.put("boolean_first_activation", false);
        }

        @Override
        public void dailyRetention() {
            // Logs only and changes no state, so repeated calls have no effect beyond the log
            // line.
            Logger.d("PromoteReporter", "渠道 " + channel + " 没有留存上报接口");
        }
    }
}
